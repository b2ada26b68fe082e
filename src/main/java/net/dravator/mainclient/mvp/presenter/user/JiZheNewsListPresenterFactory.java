/*
 * Holds one provider for each constructor argument of JiZheNewsListPresenter. On demand it takes a
 * value from each provider and passes them to the presenter's constructor. Callers get the factory
 * through create or the constructor, then call get whenever a presenter is needed. newInstance
 * does the same construction step but takes ready values instead of providers. The factory's state
 * never changes after construction.
 */
package net.dravator.mainclient.mvp.presenter.user;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.user.JiZheNewsListContract;

/**
 * Dagger factory that creates {@link JiZheNewsListPresenter}; each get() builds a new presenter.
 */
public final class JiZheNewsListPresenterFactory implements Factory<JiZheNewsListPresenter> {
    /**
     * There are five providers, one per presenter constructor argument and in the same order. They
     * are only read, never reassigned, so one factory can serve any number of get calls.
     */
    private final Provider<JiZheNewsListContract.Model> modelProvider;

    private final Provider<JiZheNewsListContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    public JiZheNewsListPresenterFactory(Provider<JiZheNewsListContract.Model> modelProvider,
            Provider<JiZheNewsListContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.handlerProvider = handlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Static counterpart of the constructor that adds no checks or caching of its own.
     */
    public static JiZheNewsListPresenterFactory create(Provider<JiZheNewsListContract.Model> modelProvider,
            Provider<JiZheNewsListContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        return new JiZheNewsListPresenterFactory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }

    /**
     * Builds the presenter straight from supplied values without touching any provider. get goes
     * through here, so both paths share one constructor call.
     */
    public static JiZheNewsListPresenter newInstance(JiZheNewsListContract.Model model,
            JiZheNewsListContract.View rootView,
            RxErrorHandler handler,
            Application application,
            AppManager appManager) {
        return new JiZheNewsListPresenter(model, rootView, handler, application, appManager);
    }

    @Override
    public JiZheNewsListPresenter get() {
        // Java evaluates arguments left to right, so the providers are asked once each per call,
        // in constructor order. A provider that throws stops the build before any presenter
        // exists.
        return newInstance(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
