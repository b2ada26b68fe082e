/*
 * Assembles the dependencies of VoiceNewsListSubFragment and injects its
 * VoiceNewsListSubPresenter. The Builder requires both a VoiceNewsListSubModule and an
 * AppComponent before build succeeds, and the constructor runs initialize once to wire every
 * provider. Objects owned by AppComponent are requested anew on each get, while model, model
 * contract, view contract and presenter are held once per component through DoubleCheck. inject
 * resolves the presenter and places it on the fragment via BaseFragmentInjector, the fragment
 * counterpart of the activity injector used by the sibling components.
 */
package net.dravator.mainclient.di.component.voice;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.di.module.voice.VoiceNewsListSubModule;
import net.dravator.mainclient.di.module.voice.VoiceNewsListSubModelFactory;
import net.dravator.mainclient.di.module.voice.VoiceNewsListSubViewFactory;
import net.dravator.mainclient.mvp.contract.voice.VoiceNewsListSubContract;
import net.dravator.mainclient.mvp.model.data.voice.VoiceNewsListSubModel;
import net.dravator.mainclient.mvp.presenter.voice.VoiceNewsListSubPresenter;
import net.dravator.mainclient.mvp.presenter.voice.VoiceNewsListSubPresenterFactory;
import net.dravator.mainclient.mvp.ui.voice.fragment.VoiceNewsListSubFragment;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerVoiceNewsListSubComponent implements VoiceNewsListSubComponent {
  // Looks up AppComponent's RepositoryManager on each get; this field stores no instance.
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  // Cached by DoubleCheck, so a single VoiceNewsListSubModel backs this component's model
  // contract.
  private Provider<VoiceNewsListSubModel> modelProvider;

  private Provider<VoiceNewsListSubContract.Model> modelContractProvider;

  private Provider<VoiceNewsListSubContract.View> viewContractProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  // Held once per component; injecting two fragments with one component gives both the same
  // presenter.
  private Provider<VoiceNewsListSubPresenter> presenterProvider;

  private DaggerVoiceNewsListSubComponent(VoiceNewsListSubModule voiceNewsListSubModuleParam,
      AppComponent appComponentParam) {
    initialize(voiceNewsListSubModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Steps run in dependency order because factories keep the provider references handed to create;
  // a provider assigned after its consumer would be captured as null.
  private void initialize(final VoiceNewsListSubModule voiceNewsListSubModuleParam,
      final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    // Full package name separates this model-layer factory from the imported module factory that
    // shares its simple name; it constructs the concrete model from repository, Gson and
    // Application.
    this.modelProvider = DoubleCheck.provider(net.dravator.mainclient.mvp.model.data.voice.VoiceNewsListSubModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // The module binding exposes the concrete model as VoiceNewsListSubContract.Model for the
    // presenter.
    this.modelContractProvider = DoubleCheck.provider(VoiceNewsListSubModelFactory.create(voiceNewsListSubModuleParam, modelProvider));
    // The view contract is taken from the module instance handed to the builder.
    this.viewContractProvider = DoubleCheck.provider(VoiceNewsListSubViewFactory.create(voiceNewsListSubModuleParam));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    this.presenterProvider = DoubleCheck.provider(VoiceNewsListSubPresenterFactory.create(modelContractProvider, viewContractProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
  }

  @Override
  public void inject(VoiceNewsListSubFragment voiceNewsListSubFragment) {
    // Calls the private helper and discards the fragment it returns.
    injectVoiceNewsListSubFragment(voiceNewsListSubFragment);
  }

  private VoiceNewsListSubFragment injectVoiceNewsListSubFragment(
      VoiceNewsListSubFragment instance) {
    // Fragments go through BaseFragmentInjector rather than the activity injector; the first call
    // here builds and caches the model, contracts and presenter.
    BaseFragmentInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  // Both inputs are mandatory; each setter fails with NullPointerException on null immediately.
  public static final class Builder {
    private VoiceNewsListSubModule voiceNewsListSubModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder module(VoiceNewsListSubModule module) {
      this.voiceNewsListSubModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public VoiceNewsListSubComponent build() {
      // A skipped setter surfaces here as IllegalStateException naming the missing class.
      Preconditions.checkBuilderRequirement(voiceNewsListSubModule, VoiceNewsListSubModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerVoiceNewsListSubComponent(voiceNewsListSubModule, appComponent);
    }
  }

  // Each nested provider keeps the AppComponent and forwards get to one accessor, throwing
  // NullPointerException when that accessor yields null.
  private static class RepositoryManagerProvider implements Provider<RepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      return Preconditions.checkNotNullFromComponent(appComponent.repositoryManager());
    }
  }

  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNullFromComponent(appComponent.gson());
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNullFromComponent(appComponent.application());
    }
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNullFromComponent(appComponent.rxErrorHandler());
    }
  }

  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNullFromComponent(appComponent.appManager());
    }
  }
}
