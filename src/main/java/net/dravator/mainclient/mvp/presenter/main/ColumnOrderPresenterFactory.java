/*
 * Builds ColumnOrderPresenter instances for dependency injection from five providers: the
 * ColumnOrderContract model and view, an RxErrorHandler, the Application and an AppManager. The
 * constructor, which is also reached through the static create method, only stores the providers.
 * get() pulls one value from each provider and passes them through newInstance to the presenter
 * constructor, in the order model, view, handler, application, app manager. newInstance can also
 * take ready-made values directly, without any provider.
 */
package net.dravator.mainclient.mvp.presenter.main;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.main.ColumnOrderContract;

/**
 * Dagger factory that creates {@link ColumnOrderPresenter}; each get() builds a new presenter.
 */
public final class ColumnOrderPresenterFactory implements Factory<ColumnOrderPresenter> {
    /**
     * The providers are kept as final fields and read only inside get(), so they are resolved at
     * request time rather than when the factory is built.
     */
    private final Provider<ColumnOrderContract.Model> modelProvider;

    private final Provider<ColumnOrderContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    public ColumnOrderPresenterFactory(Provider<ColumnOrderContract.Model> modelProvider,
            Provider<ColumnOrderContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.handlerProvider = handlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    public static ColumnOrderPresenterFactory create(Provider<ColumnOrderContract.Model> modelProvider,
            Provider<ColumnOrderContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        return new ColumnOrderPresenterFactory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }

    public static ColumnOrderPresenter newInstance(ColumnOrderContract.Model model,
            ColumnOrderContract.View rootView,
            RxErrorHandler handler,
            Application application,
            AppManager appManager) {
        // The five parameter types all differ, so passing arguments in the wrong order fails to
        // compile.
        return new ColumnOrderPresenter(model, rootView, handler, application, appManager);
    }

    @Override
    public ColumnOrderPresenter get() {
        // Arguments are evaluated left to right, so the providers are called in field order. If
        // one throws, the later ones are not called and no presenter is built.
        return newInstance(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
