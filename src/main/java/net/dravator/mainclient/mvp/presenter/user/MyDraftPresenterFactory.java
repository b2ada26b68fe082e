/*
 * Stores five providers matching MyDraftPresenter's constructor. Each get call resolves them and
 * hands the values to that constructor. create is a static way to build the factory, and
 * newInstance lets a caller that already holds the values skip the providers. After construction
 * the factory only reads its fields.
 */
package net.dravator.mainclient.mvp.presenter.user;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.user.MyDraftContract;

/**
 * Dagger factory that creates {@link MyDraftPresenter}; each get() builds a new presenter.
 */
public final class MyDraftPresenterFactory implements Factory<MyDraftPresenter> {
    /**
     * One provider per presenter constructor argument, kept in the constructor's order and never
     * reassigned.
     */
    private final Provider<MyDraftContract.Model> modelProvider;

    private final Provider<MyDraftContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    public MyDraftPresenterFactory(Provider<MyDraftContract.Model> modelProvider,
            Provider<MyDraftContract.View> rootViewProvider,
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
     * Equivalent to calling the constructor, with no extra validation.
     */
    public static MyDraftPresenterFactory create(Provider<MyDraftContract.Model> modelProvider,
            Provider<MyDraftContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        return new MyDraftPresenterFactory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }

    /**
     * Constructs the presenter from ready values, so a caller can build one without any provider.
     * get reuses this method, so the two paths cannot drift apart.
     */
    public static MyDraftPresenter newInstance(MyDraftContract.Model model,
            MyDraftContract.View rootView,
            RxErrorHandler handler,
            Application application,
            AppManager appManager) {
        return new MyDraftPresenter(model, rootView, handler, application, appManager);
    }

    @Override
    public MyDraftPresenter get() {
        // The arguments are evaluated left to right, so each provider is asked exactly once per
        // call, model first and app manager last. An exception from any provider means no
        // presenter is built.
        return newInstance(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
