/*
 * Keeps one provider for each argument of MyOrderPresenter's constructor and resolves them all
 * whenever get is called. The resulting values go to newInstance, which calls the constructor.
 * create and the public constructor are the two ways to obtain the factory. Nothing it holds
 * changes after it is built.
 */
package net.dravator.mainclient.mvp.presenter.user;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.user.MyOrderContract;

/**
 * Dagger factory that creates {@link MyOrderPresenter}; each get() builds a new presenter.
 */
public final class MyOrderPresenterFactory implements Factory<MyOrderPresenter> {
    /**
     * Five providers, matching the presenter constructor's parameters one to one and in order.
     * They are never reassigned.
     */
    private final Provider<MyOrderContract.Model> modelProvider;

    private final Provider<MyOrderContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    public MyOrderPresenterFactory(Provider<MyOrderContract.Model> modelProvider,
            Provider<MyOrderContract.View> rootViewProvider,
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
     * Static equivalent of new MyOrderPresenterFactory with the same arguments.
     */
    public static MyOrderPresenterFactory create(Provider<MyOrderContract.Model> modelProvider,
            Provider<MyOrderContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        return new MyOrderPresenterFactory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }

    /**
     * Direct construction from concrete values, bypassing the providers. Both get and outside
     * callers end in this single constructor call.
     */
    public static MyOrderPresenter newInstance(MyOrderContract.Model model,
            MyOrderContract.View rootView,
            RxErrorHandler handler,
            Application application,
            AppManager appManager) {
        return new MyOrderPresenter(model, rootView, handler, application, appManager);
    }

    @Override
    public MyOrderPresenter get() {
        // Each provider is queried once per get, in left-to-right argument order. What each
        // returns, a fresh or a shared object, depends only on that provider.
        return newInstance(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
