/*
 * Builds CollectionNewsPresenter instances through Dagger's Factory interface, from five
 * providers: model, view, RxErrorHandler, Application and AppManager. Callers either wrap the
 * providers with create and then call get, or skip the providers and pass ready values to
 * newInstance.
 */
package net.dravator.mainclient.mvp.presenter.user;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.user.CollectionNewsContract;

public final class CollectionNewsPresenterFactory implements Factory<CollectionNewsPresenter> {
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> appManagerProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<CollectionNewsContract.Model> modelProvider;
    private final Provider<CollectionNewsContract.View> viewProvider;

    /**
     * The constructor only stores the providers and fetches nothing until get is called. Its
     * parameter order (model, view, error handler, application, app manager) matches the presenter
     * constructor's order, not the order the fields are declared in.
     */
    public CollectionNewsPresenterFactory(Provider<CollectionNewsContract.Model> modelProvider, Provider<CollectionNewsContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public CollectionNewsPresenter get() {
        // Each call asks every provider again. Repeated calls therefore give separate presenters,
        // each built from whatever the providers return at that moment.
        return newInstance(this.modelProvider.get(), this.viewProvider.get(), this.errorHandlerProvider.get(), this.applicationProvider.get(), this.appManagerProvider.get());
    }

    public static CollectionNewsPresenterFactory create(Provider<CollectionNewsContract.Model> modelProvider, Provider<CollectionNewsContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        return new CollectionNewsPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
    }

    /**
     * Takes values that are already resolved and passes them, in the same order, straight to the
     * presenter's constructor.
     */
    public static CollectionNewsPresenter newInstance(CollectionNewsContract.Model model, CollectionNewsContract.View view, RxErrorHandler errorHandler, Application application, AppManager appManager) {
        return new CollectionNewsPresenter(model, view, errorHandler, application, appManager);
    }
}
