/*
 * Builds NewKnowledgePresenter instances for dependency injection from five providers: the
 * NewKnowledgeContract model and view, an RxErrorHandler, the Application and an AppManager. The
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

import net.dravator.mainclient.mvp.contract.main.NewKnowledgeContract;

/**
 * Dagger factory that creates {@link NewKnowledgePresenter}; each get() builds a new presenter.
 */
public final class NewKnowledgePresenterFactory implements Factory<NewKnowledgePresenter> {
    /**
     * The providers are kept as final fields and read only inside get(), so they are resolved at
     * request time rather than when the factory is built.
     */
    private final Provider<NewKnowledgeContract.Model> modelProvider;

    private final Provider<NewKnowledgeContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    public NewKnowledgePresenterFactory(Provider<NewKnowledgeContract.Model> modelProvider,
            Provider<NewKnowledgeContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.handlerProvider = handlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    public static NewKnowledgePresenterFactory create(Provider<NewKnowledgeContract.Model> modelProvider,
            Provider<NewKnowledgeContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        return new NewKnowledgePresenterFactory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }

    public static NewKnowledgePresenter newInstance(NewKnowledgeContract.Model model,
            NewKnowledgeContract.View rootView,
            RxErrorHandler handler,
            Application application,
            AppManager appManager) {
        // The five parameter types all differ, so passing arguments in the wrong order fails to
        // compile.
        return new NewKnowledgePresenter(model, rootView, handler, application, appManager);
    }

    @Override
    public NewKnowledgePresenter get() {
        // Arguments are evaluated left to right, so the providers are called in field order. If
        // one throws, the later ones are not called and no presenter is built.
        return newInstance(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
