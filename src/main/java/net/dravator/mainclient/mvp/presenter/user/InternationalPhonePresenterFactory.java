/*
 * Supplies InternationalPhonePresenter objects. The factory stores five providers, get() resolves
 * a model, view, error handler, application and app manager from them, and newInstance() builds
 * the presenter from those values. The factory caches nothing, so it creates a new presenter on
 * every call even though the presenter class has a session scope annotation.
 */
package net.dravator.mainclient.mvp.presenter.user;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.user.InternationalPhoneContract;

/**
 * Dagger factory that creates {@link InternationalPhonePresenter}; each get() builds a new presenter.
 */
public final class InternationalPhonePresenterFactory implements Factory<InternationalPhonePresenter> {
    /**
     * Providers defer each lookup until a presenter is actually built.
     */
    private final Provider<InternationalPhoneContract.Model> modelProvider;

    private final Provider<InternationalPhoneContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    /**
     * Assigned without checks; a null provider only shows up as a NullPointerException in get().
     */
    public InternationalPhonePresenterFactory(Provider<InternationalPhoneContract.Model> modelProvider,
            Provider<InternationalPhoneContract.View> rootViewProvider,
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
     * Static shortcut that does the same as the constructor.
     */
    public static InternationalPhonePresenterFactory create(Provider<InternationalPhoneContract.Model> modelProvider,
            Provider<InternationalPhoneContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        return new InternationalPhonePresenterFactory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }

    /**
     * The one call site of the presenter constructor, shared by get() and direct callers; keep the
     * parameter order aligned with it.
     */
    public static InternationalPhonePresenter newInstance(InternationalPhoneContract.Model model,
            InternationalPhoneContract.View rootView,
            RxErrorHandler handler,
            Application application,
            AppManager appManager) {
        return new InternationalPhonePresenter(model, rootView, handler, application, appManager);
    }

    @Override
    public InternationalPhonePresenter get() {
        // Provider calls run left to right, model first and app manager last.
        return newInstance(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
