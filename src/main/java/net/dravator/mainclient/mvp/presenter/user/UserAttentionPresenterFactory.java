/*
 * Creates UserAttentionPresenter objects from five javax.inject providers. The constructor and
 * create() only keep the providers; get() pulls one value from each of them and passes the values
 * to newInstance(), the single spot where the presenter constructor is called.
 */
package net.dravator.mainclient.mvp.presenter.user;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.user.UserAttentionContract;

/**
 * Dagger factory that creates {@link UserAttentionPresenter}; each get() builds a new presenter.
 */
public final class UserAttentionPresenterFactory implements Factory<UserAttentionPresenter> {
    /**
     * Resolved again on every get(); sharing a model between presenters depends on the provider's
     * binding, not on this class.
     */
    private final Provider<UserAttentionContract.Model> modelProvider;

    private final Provider<UserAttentionContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    /**
     * Stores the providers untouched; nothing is called or null-checked, so a null provider only
     * fails later, inside get().
     */
    public UserAttentionPresenterFactory(Provider<UserAttentionContract.Model> modelProvider,
            Provider<UserAttentionContract.View> rootViewProvider,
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
     * Static counterpart of the constructor; each call yields a new factory.
     */
    public static UserAttentionPresenterFactory create(Provider<UserAttentionContract.Model> modelProvider,
            Provider<UserAttentionContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        return new UserAttentionPresenterFactory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }

    /**
     * Builds the presenter directly from values for callers without providers; get() also ends
     * here.
     */
    public static UserAttentionPresenter newInstance(UserAttentionContract.Model model,
            UserAttentionContract.View rootView,
            RxErrorHandler handler,
            Application application,
            AppManager appManager) {
        return new UserAttentionPresenter(model, rootView, handler, application, appManager);
    }

    @Override
    public UserAttentionPresenter get() {
        // Resolves the providers left to right, once each per call, and returns a new presenter.
        return newInstance(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
