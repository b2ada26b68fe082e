/*
 * Wires the Dagger graph for the attention center fragments. Builder collects an
 * AttentionCenterModule and an AppComponent, and initialize() turns them into providers. Small
 * adapters fetch app-wide objects from AppComponent on every get(). The model, contract model,
 * view and presenter are wrapped in DoubleCheck, so each is built at most once per component. Both
 * inject methods hand that one presenter to their fragment through BaseFragmentInjector.
 */
package net.dravator.mainclient.di.component.attention;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import app.attention.factory.AttentionCenterModelFactory;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import net.dravator.mainclient.di.module.attention.AttentionCenterModule;
import net.dravator.mainclient.di.module.attention.ProvideAttentionCenterModelFactory;
import net.dravator.mainclient.di.module.attention.ProvideAttentionCenterViewFactory;
import net.dravator.mainclient.mvp.contract.attention.AttentionCenterContract;
import net.dravator.mainclient.mvp.model.data.attention.AttentionCenterModel;
import net.dravator.mainclient.mvp.presenter.attention.AttentionCenterPresenter;
import net.dravator.mainclient.mvp.presenter.attention.AttentionCenterPresenterFactory;
import net.dravator.mainclient.mvp.ui.attention.fragment.AttentionCenterFragment;
import net.dravator.mainclient.mvp.ui.attention.fragment.AttentionMorePageFragment;

public final class AttentionCenterComponentImpl implements AttentionCenterComponent {
    private Provider<Application> applicationProvider;
    private Provider<AppManager> appManagerProvider;
    /**
     * Concrete model, created once and then wrapped by attentionCenterContractModelProvider.
     */
    private Provider<AttentionCenterModel> attentionCenterModel;
    private Provider<AttentionCenterContract.Model> attentionCenterContractModelProvider;
    /**
     * Shared by both inject methods, so fragments injected by one component receive the same
     * presenter.
     */
    private Provider<AttentionCenterPresenter> attentionCenterPresenterProvider;
    private Provider<AttentionCenterContract.View> attentionCenterContractViewProvider;
    private Provider<Gson> gsonProvider;
    private Provider<RepositoryManager> repositoryManagerProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    /**
     * Both setters reject null at once. build() fails if either was never set, so the private
     * constructor only sees a module and an AppComponent that were supplied.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private AttentionCenterModule attentionCenterModule;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder attentionCenterModule(AttentionCenterModule attentionCenterModule) {
            this.attentionCenterModule = Preconditions.checkNotNull(attentionCenterModule);
            return this;
        }

        public AttentionCenterComponent build() {
            Preconditions.checkBuilderRequirement(this.attentionCenterModule, AttentionCenterModule.class);
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new AttentionCenterComponentImpl(this.attentionCenterModule, this.appComponent);
        }
    }

    /**
     * Not cached: every get() asks appComponent again and fails if it returns null. Used by both
     * the model and presenter factories.
     */
    private static class ApplicationProvider implements Provider<Application> {
        private final AppComponent appComponent;

        ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNullFromComponent(this.appComponent.application());
        }
    }

    /**
     * Same delegation pattern for AppManager, used only by the presenter factory.
     */
    private static class AppManagerProvider implements Provider<AppManager> {
        private final AppComponent appComponent;

        AppManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            return Preconditions.checkNotNullFromComponent(this.appComponent.appManager());
        }
    }

    /**
     * Same delegation pattern for Gson, used only by the model factory.
     */
    private static class GsonProvider implements Provider<Gson> {
        private final AppComponent appComponent;

        GsonProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Gson get() {
            return Preconditions.checkNotNullFromComponent(this.appComponent.gson());
        }
    }

    /**
     * Same delegation pattern for RepositoryManager, used only by the model factory.
     */
    private static class RepositoryManagerProvider implements Provider<RepositoryManager> {
        private final AppComponent appComponent;

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RepositoryManager get() {
            return Preconditions.checkNotNullFromComponent(this.appComponent.repositoryManager());
        }
    }

    /**
     * Same delegation pattern for RxErrorHandler, used only by the presenter factory.
     */
    private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final AppComponent appComponent;

        RxErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return Preconditions.checkNotNullFromComponent(this.appComponent.rxErrorHandler());
        }
    }

    /**
     * The only way to obtain a Builder, since its constructor is private.
     */
    public static Builder builder() {
        return new Builder();
    }

    private AttentionCenterComponentImpl(AttentionCenterModule attentionCenterModule, AppComponent appComponent) {
        initialize(attentionCenterModule, appComponent);
    }

    /**
     * Order matters here. Each field is passed to a factory as soon as it is assigned, so a
     * provider must be set before any factory that takes it. Moving an assignment below its first
     * use would hand that factory null.
     */
    private void initialize(AttentionCenterModule attentionCenterModule, AppComponent appComponent) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
        this.gsonProvider = new GsonProvider(appComponent);
        this.applicationProvider = new ApplicationProvider(appComponent);
        // The model takes RepositoryManager, Gson and Application. DoubleCheck creates it on first
        // use and returns the same instance afterwards.
        this.attentionCenterModel = DoubleCheck.provider(AttentionCenterModelFactory.create(this.repositoryManagerProvider, this.gsonProvider, this.applicationProvider));
        this.attentionCenterContractModelProvider = DoubleCheck.provider(ProvideAttentionCenterModelFactory.create(attentionCenterModule, this.attentionCenterModel));
        // The view comes from the module alone, with no other dependencies.
        this.attentionCenterContractViewProvider = DoubleCheck.provider(ProvideAttentionCenterViewFactory.create(attentionCenterModule));
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
        this.appManagerProvider = new AppManagerProvider(appComponent);
        // Built last because it needs the contract model, view, error handler, Application and
        // AppManager providers assigned above.
        this.attentionCenterPresenterProvider = DoubleCheck.provider(AttentionCenterPresenterFactory.create(this.attentionCenterContractModelProvider, this.attentionCenterContractViewProvider, this.rxErrorHandlerProvider, this.applicationProvider, this.appManagerProvider));
    }

    private AttentionCenterFragment injectAttentionCenterFragment(AttentionCenterFragment attentionCenterFragment) {
        // The first get() creates the presenter. Later calls on this component return the same
        // one.
        BaseFragmentInjector.injectPresenter(attentionCenterFragment, (AttentionCenterPresenter) this.attentionCenterPresenterProvider.get());
        return attentionCenterFragment;
    }

    private AttentionMorePageFragment injectAttentionMorePageFragment(AttentionMorePageFragment attentionMorePageFragment) {
        // Receives the same presenter instance as AttentionCenterFragment when both are injected
        // by one component.
        BaseFragmentInjector.injectPresenter(attentionMorePageFragment, (AttentionCenterPresenter) this.attentionCenterPresenterProvider.get());
        return attentionMorePageFragment;
    }

    @Override
    public void inject(AttentionCenterFragment attentionCenterFragment) {
        // The returned fragment is discarded, since injection works by side effect.
        injectAttentionCenterFragment(attentionCenterFragment);
    }

    @Override
    public void inject(AttentionMorePageFragment attentionMorePageFragment) {
        injectAttentionMorePageFragment(attentionMorePageFragment);
    }
}
