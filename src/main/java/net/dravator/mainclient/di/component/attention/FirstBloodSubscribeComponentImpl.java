/*
 * Wires the Dagger graph for FirstBloodSubscirbeActivity using the AttentionToChannel model, view
 * and presenter. Builder collects the module and AppComponent, and initialize() creates providers
 * from them. Adapter classes fetch app-wide objects from AppComponent on each get(). DoubleCheck
 * keeps one model, contract model, view and presenter per component. Unlike the fragment
 * components, the presenter is handed over through BaseActivityInjector.
 */
package net.dravator.mainclient.di.component.attention;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import app.attention.factory.AttentionToChannelModelFactory;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import net.dravator.mainclient.di.module.attention.AttentionToChannelModule;
import net.dravator.mainclient.di.module.attention.ProvideAttentionToChannelModelFactory;
import net.dravator.mainclient.di.module.attention.ProvideAttentionToChannelViewFactory;
import net.dravator.mainclient.mvp.contract.attention.AttentionToChannelContract;
import net.dravator.mainclient.mvp.model.data.attention.AttentionToChannelModel;
import net.dravator.mainclient.mvp.presenter.attention.AttentionToChannelPresenter;
import net.dravator.mainclient.mvp.presenter.attention.AttentionToChannelPresenterFactory;
import net.dravator.mainclient.mvp.ui.attention.activity.FirstBloodSubscirbeActivity;

public final class FirstBloodSubscribeComponentImpl implements FirstBloodSubscribeComponent {
    private Provider<Application> applicationProvider;
    private Provider<AppManager> appManagerProvider;
    private Provider<AttentionToChannelPresenter> attentionToChannelPresenterProvider;
    private Provider<Gson> gsonProvider;
    /**
     * Despite the firstBloodSubscribe prefix, this and the next two fields hold AttentionToChannel
     * types.
     */
    private Provider<AttentionToChannelContract.Model> firstBloodSubscribeContractModelProvider;
    /**
     * Concrete model, created once and wrapped by firstBloodSubscribeContractModelProvider.
     */
    private Provider<AttentionToChannelModel> firstBloodSubscribeModel;
    private Provider<AttentionToChannelContract.View> firstBloodSubscribeContractViewProvider;
    private Provider<RepositoryManager> repositoryManagerProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    /**
     * Both setters reject null. build() fails unless the module and AppComponent were both set.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private AttentionToChannelModule attentionToChannelModule;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder attentionToChannelModule(AttentionToChannelModule attentionToChannelModule) {
            this.attentionToChannelModule = Preconditions.checkNotNull(attentionToChannelModule);
            return this;
        }

        public FirstBloodSubscribeComponent build() {
            Preconditions.checkBuilderRequirement(this.attentionToChannelModule, AttentionToChannelModule.class);
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new FirstBloodSubscribeComponentImpl(this.attentionToChannelModule, this.appComponent);
        }
    }

    /**
     * Asks appComponent each time and fails on a null result. Used by the model and presenter
     * factories.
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
     * Same delegation for AppManager, read only by the presenter factory.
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
     * Same delegation for Gson, read only by the model factory.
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
     * Same delegation for RepositoryManager, read only by the model factory.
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
     * Same delegation for RxErrorHandler, read only by the presenter factory.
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
     * The only route to a Builder, as its constructor is private.
     */
    public static Builder builder() {
        return new Builder();
    }

    private FirstBloodSubscribeComponentImpl(AttentionToChannelModule attentionToChannelModule, AppComponent appComponent) {
        initialize(attentionToChannelModule, appComponent);
    }

    /**
     * A factory takes each provider field as it stands when the factory is created, so providers
     * are assigned before the factories that use them. Moving one lower would pass null.
     */
    private void initialize(AttentionToChannelModule attentionToChannelModule, AppComponent appComponent) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
        this.gsonProvider = new GsonProvider(appComponent);
        this.applicationProvider = new ApplicationProvider(appComponent);
        // Built from RepositoryManager, Gson and Application. DoubleCheck creates it once and
        // returns it thereafter.
        this.firstBloodSubscribeModel = DoubleCheck.provider(AttentionToChannelModelFactory.create(this.repositoryManagerProvider, this.gsonProvider, this.applicationProvider));
        this.firstBloodSubscribeContractModelProvider = DoubleCheck.provider(ProvideAttentionToChannelModelFactory.create(attentionToChannelModule, this.firstBloodSubscribeModel));
        // The view comes from the module with no other inputs.
        this.firstBloodSubscribeContractViewProvider = DoubleCheck.provider(ProvideAttentionToChannelViewFactory.create(attentionToChannelModule));
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
        this.appManagerProvider = new AppManagerProvider(appComponent);
        // Created last because it needs the contract model, view, RxErrorHandler, Application and
        // AppManager providers.
        this.attentionToChannelPresenterProvider = DoubleCheck.provider(AttentionToChannelPresenterFactory.create(this.firstBloodSubscribeContractModelProvider, this.firstBloodSubscribeContractViewProvider, this.rxErrorHandlerProvider, this.applicationProvider, this.appManagerProvider));
    }

    private FirstBloodSubscirbeActivity injectFirstBloodSubscirbeActivity(FirstBloodSubscirbeActivity firstBloodSubscirbeActivity) {
        // The first get() builds the presenter. Injecting again with this component reuses the
        // same instance.
        BaseActivityInjector.injectPresenter(firstBloodSubscirbeActivity, (AttentionToChannelPresenter) this.attentionToChannelPresenterProvider.get());
        return firstBloodSubscirbeActivity;
    }

    @Override
    public void inject(FirstBloodSubscirbeActivity firstBloodSubscirbeActivity) {
        // The returned activity is discarded, since injection works by side effect.
        injectFirstBloodSubscirbeActivity(firstBloodSubscirbeActivity);
    }
}
