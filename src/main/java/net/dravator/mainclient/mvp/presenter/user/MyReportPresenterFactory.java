/*
 * Bundles five providers matching MyReportPresenter's constructor and turns them into a presenter
 * each time get runs. get pulls the values and passes them through newInstance, which is also
 * usable on its own with values already at hand. create offers the same construction as the
 * constructor. The fields are fixed once the factory is built.
 */
package net.dravator.mainclient.mvp.presenter.user;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.user.MyReportContract;

/**
 * Dagger factory that creates {@link MyReportPresenter}; each get() builds a new presenter.
 */
public final class MyReportPresenterFactory implements Factory<MyReportPresenter> {
    /**
     * One provider per constructor argument, in the same order as the presenter's parameters. They
     * are not changed after construction.
     */
    private final Provider<MyReportContract.Model> modelProvider;

    private final Provider<MyReportContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    public MyReportPresenterFactory(Provider<MyReportContract.Model> modelProvider,
            Provider<MyReportContract.View> rootViewProvider,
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
     * Static factory method with the same effect as the constructor.
     */
    public static MyReportPresenterFactory create(Provider<MyReportContract.Model> modelProvider,
            Provider<MyReportContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        return new MyReportPresenterFactory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }

    /**
     * Builds a presenter from given values without consulting any provider. get delegates here, so
     * construction lives in one place.
     */
    public static MyReportPresenter newInstance(MyReportContract.Model model,
            MyReportContract.View rootView,
            RxErrorHandler handler,
            Application application,
            AppManager appManager) {
        return new MyReportPresenter(model, rootView, handler, application, appManager);
    }

    @Override
    public MyReportPresenter get() {
        // Providers are resolved left to right, once each per call. If one throws, the presenter
        // is never created.
        return newInstance(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
