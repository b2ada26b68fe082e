/*
 * Wires the Dagger graph for AudioSpecialAttentionFragment. Builder collects the module and
 * AppComponent, and initialize() turns them into providers. Adapter classes pull app-wide objects
 * from AppComponent on each get(). The model, contract model, view and presenter are each wrapped
 * in DoubleCheck, so one instance of each lives per component. The presenter is handed to the
 * fragment through BaseFragmentInjector.
 */
package net.dravator.mainclient.di.component.attention;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import app.attention.factory.AudioSpecialAttentionModelFactory;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import net.dravator.mainclient.di.module.attention.AudioSpecialAttentionModule;
import net.dravator.mainclient.di.module.attention.ProvideAudioSpecialAttentionModelFactory;
import net.dravator.mainclient.di.module.attention.ProvideAudioSpecialAttentionViewFactory;
import net.dravator.mainclient.mvp.contract.attention.AudioSpecialAttentionContract;
import net.dravator.mainclient.mvp.model.data.attention.AudioSpecialAttentionModel;
import net.dravator.mainclient.mvp.presenter.attention.AudioSpecialAttentionPresenter;
import net.dravator.mainclient.mvp.presenter.attention.AudioSpecialAttentionPresenterFactory;
import net.dravator.mainclient.mvp.ui.user.fragment.AudioSpecialAttentionFragment;

public final class AudioSpecialAttentionComponentImpl implements AudioSpecialAttentionComponent {
    private Provider<Application> applicationProvider;
    private Provider<AppManager> appManagerProvider;
    /**
     * Concrete model, created once and wrapped by audioSpecialAttentionContractModelProvider.
     */
    private Provider<AudioSpecialAttentionModel> audioSpecialAttentionModel;
    private Provider<AudioSpecialAttentionContract.Model> audioSpecialAttentionContractModelProvider;
    private Provider<AudioSpecialAttentionContract.View> audioSpecialAttentionContractViewProvider;
    /**
     * DoubleCheck-wrapped, so injecting several fragments with one component gives them all the
     * same presenter.
     */
    private Provider<AudioSpecialAttentionPresenter> audioSpecialAttentionPresenterProvider;
    private Provider<Gson> gsonProvider;
    private Provider<RepositoryManager> repositoryManagerProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    /**
     * Setters reject null immediately. build() fails unless both the module and AppComponent were
     * supplied.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private AudioSpecialAttentionModule audioSpecialAttentionModule;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder audioSpecialAttentionModule(AudioSpecialAttentionModule audioSpecialAttentionModule) {
            this.audioSpecialAttentionModule = Preconditions.checkNotNull(audioSpecialAttentionModule);
            return this;
        }

        public AudioSpecialAttentionComponent build() {
            Preconditions.checkBuilderRequirement(this.audioSpecialAttentionModule, AudioSpecialAttentionModule.class);
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new AudioSpecialAttentionComponentImpl(this.audioSpecialAttentionModule, this.appComponent);
        }
    }

    /**
     * Asks appComponent on every get() and fails if the answer is null. Both the model and
     * presenter factories use it.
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
     * Same delegation for AppManager, consumed only by the presenter factory.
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
     * Same delegation for Gson, consumed only by the model factory.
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
     * Same delegation for RepositoryManager, consumed only by the model factory.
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
     * Same delegation for RxErrorHandler, consumed only by the presenter factory.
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
     * Entry point for building the component, since Builder's constructor is private.
     */
    public static Builder builder() {
        return new Builder();
    }

    private AudioSpecialAttentionComponentImpl(AudioSpecialAttentionModule audioSpecialAttentionModule, AppComponent appComponent) {
        initialize(audioSpecialAttentionModule, appComponent);
    }

    /**
     * Each provider is read by the factory created right after it, so a field must be assigned
     * before any factory that uses it. Reordering would pass null into that factory.
     */
    private void initialize(AudioSpecialAttentionModule audioSpecialAttentionModule, AppComponent appComponent) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
        this.gsonProvider = new GsonProvider(appComponent);
        this.applicationProvider = new ApplicationProvider(appComponent);
        // Built from RepositoryManager, Gson and Application. DoubleCheck makes the first get()
        // create it and later calls reuse it.
        this.audioSpecialAttentionModel = DoubleCheck.provider(AudioSpecialAttentionModelFactory.create(this.repositoryManagerProvider, this.gsonProvider, this.applicationProvider));
        this.audioSpecialAttentionContractModelProvider = DoubleCheck.provider(ProvideAudioSpecialAttentionModelFactory.create(audioSpecialAttentionModule, this.audioSpecialAttentionModel));
        // The view depends only on the module.
        this.audioSpecialAttentionContractViewProvider = DoubleCheck.provider(ProvideAudioSpecialAttentionViewFactory.create(audioSpecialAttentionModule));
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
        this.appManagerProvider = new AppManagerProvider(appComponent);
        // Created last, since it depends on the contract model, view, RxErrorHandler, Application
        // and AppManager providers.
        this.audioSpecialAttentionPresenterProvider = DoubleCheck.provider(AudioSpecialAttentionPresenterFactory.create(this.audioSpecialAttentionContractModelProvider, this.audioSpecialAttentionContractViewProvider, this.rxErrorHandlerProvider, this.applicationProvider, this.appManagerProvider));
    }

    private AudioSpecialAttentionFragment injectAudioSpecialAttentionFragment(AudioSpecialAttentionFragment audioSpecialAttentionFragment) {
        // The first get() builds the presenter, and each later injection on this component reuses
        // it.
        BaseFragmentInjector.injectPresenter(audioSpecialAttentionFragment, (AudioSpecialAttentionPresenter) this.audioSpecialAttentionPresenterProvider.get());
        return audioSpecialAttentionFragment;
    }

    @Override
    public void inject(AudioSpecialAttentionFragment audioSpecialAttentionFragment) {
        // Injection works by side effect, so the returned fragment is not needed.
        injectAudioSpecialAttentionFragment(audioSpecialAttentionFragment);
    }
}
