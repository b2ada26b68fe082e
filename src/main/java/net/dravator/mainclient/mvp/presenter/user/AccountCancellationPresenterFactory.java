/*
 * Supplies AccountCancellationPresenter objects by pulling a model, view, error handler,
 * application and app manager from five providers on each get() call. The same five values can
 * instead be passed straight to newInstance(), which is the single place where the presenter
 * constructor is called. The factory keeps no presenter, and any sharing between calls comes from
 * the providers themselves.
 */
package net.dravator.mainclient.mvp.presenter.user;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.user.AccountCancellationContract;

/**
 * Dagger factory that creates {@link AccountCancellationPresenter}; each get() builds a new presenter.
 */
public final class AccountCancellationPresenterFactory implements Factory<AccountCancellationPresenter> {
    /**
     * Each field holds a provider rather than a value, so nothing is resolved until get() runs.
     */
    private final Provider<AccountCancellationContract.Model> modelProvider;

    private final Provider<AccountCancellationContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    /**
     * The providers are stored without null checks; a null one only surfaces as a
     * NullPointerException inside get().
     */
    public AccountCancellationPresenterFactory(Provider<AccountCancellationContract.Model> modelProvider,
            Provider<AccountCancellationContract.View> rootViewProvider,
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
     * Static equivalent of the constructor, with the same argument order.
     */
    public static AccountCancellationPresenterFactory create(Provider<AccountCancellationContract.Model> modelProvider,
            Provider<AccountCancellationContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        return new AccountCancellationPresenterFactory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }

    /**
     * Both get() and direct callers go through this method, so a change to the presenter
     * constructor only needs to be matched here.
     */
    public static AccountCancellationPresenter newInstance(AccountCancellationContract.Model model,
            AccountCancellationContract.View rootView,
            RxErrorHandler handler,
            Application application,
            AppManager appManager) {
        return new AccountCancellationPresenter(model, rootView, handler, application, appManager);
    }

    @Override
    public AccountCancellationPresenter get() {
        // Arguments are evaluated left to right, so the model provider is queried first and the
        // app manager provider last.
        return newInstance(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
