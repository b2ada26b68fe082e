/*
 * Wraps five providers matching PersonInfoPresenter's constructor and produces a presenter from
 * them on each get. get resolves every provider and passes the values through newInstance, which
 * callers can also use directly with ready values. create mirrors the constructor. The factory
 * never modifies its fields after construction.
 */
package net.dravator.mainclient.mvp.presenter.user;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.user.PersonInfoContract;

/**
 * Dagger factory that creates {@link PersonInfoPresenter}; each get() builds a new presenter.
 */
public final class PersonInfoPresenterFactory implements Factory<PersonInfoPresenter> {
    /**
     * One provider per presenter constructor argument, in parameter order. They are read only.
     */
    private final Provider<PersonInfoContract.Model> modelProvider;

    private final Provider<PersonInfoContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    public PersonInfoPresenterFactory(Provider<PersonInfoContract.Model> modelProvider,
            Provider<PersonInfoContract.View> rootViewProvider,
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
     * Static alternative to the constructor, with identical behaviour.
     */
    public static PersonInfoPresenterFactory create(Provider<PersonInfoContract.Model> modelProvider,
            Provider<PersonInfoContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        return new PersonInfoPresenterFactory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }

    /**
     * Calls the presenter constructor directly with supplied values and no providers involved. get
     * funnels through here as well.
     */
    public static PersonInfoPresenter newInstance(PersonInfoContract.Model model,
            PersonInfoContract.View rootView,
            RxErrorHandler handler,
            Application application,
            AppManager appManager) {
        return new PersonInfoPresenter(model, rootView, handler, application, appManager);
    }

    @Override
    public PersonInfoPresenter get() {
        // Arguments are evaluated left to right, so the model provider is asked first and the app
        // manager provider last, once each per call. Any provider exception aborts the build.
        return newInstance(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
