/*
 * Builds the object graph that hands AudioLatestNewsActivity its VoiceNewsListPresenter. The
 * Builder collects a VoiceNewsListModule and an AppComponent, both required, and passes them to
 * initialize, which wires providers in dependency order. App-wide objects are requested from
 * AppComponent on every get, while the model, model contract, view contract and presenter are each
 * cached once per component instance. inject then resolves the presenter and gives it to
 * BaseActivityInjector, so two injections through one component share a single presenter.
 */
package net.dravator.mainclient.di.component.voice;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.di.module.voice.VoiceNewsListModule;
import net.dravator.mainclient.di.module.voice.VoiceNewsListModelFactory;
import net.dravator.mainclient.di.module.voice.VoiceNewsListViewFactory;
import net.dravator.mainclient.mvp.contract.voice.VoiceNewsListContract;
import net.dravator.mainclient.mvp.model.data.voice.VoiceNewsListModel;
import net.dravator.mainclient.mvp.presenter.voice.VoiceNewsListPresenter;
import net.dravator.mainclient.mvp.presenter.voice.VoiceNewsListPresenterFactory;
import net.dravator.mainclient.mvp.ui.voice.activity.AudioLatestNewsActivity;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAudioLatestNewsComponent implements AudioLatestNewsComponent {
  // Asks AppComponent on each get; whether the same RepositoryManager comes back depends on
  // AppComponent.
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  // Wrapped in DoubleCheck, so one VoiceNewsListModel is built per component and reused by the
  // model contract binding.
  private Provider<VoiceNewsListModel> modelProvider;

  private Provider<VoiceNewsListContract.Model> modelContractProvider;

  private Provider<VoiceNewsListContract.View> viewContractProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  // Cached presenter; every inject call on this component instance receives the same object.
  private Provider<VoiceNewsListPresenter> presenterProvider;

  private DaggerAudioLatestNewsComponent(VoiceNewsListModule voiceNewsListModuleParam,
      AppComponent appComponentParam) {
    initialize(voiceNewsListModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Assignment order matters: each factory captures the provider references it is given at create
  // time, so a field must be set before any later step passes it on; moving the presenter
  // assignment above the model contract assignment would hand the factory a null field.
  private void initialize(final VoiceNewsListModule voiceNewsListModuleParam,
      final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    // Fully qualified because the module's VoiceNewsListModelFactory is imported under the same
    // simple name; this one builds the concrete model from repository, Gson and Application.
    this.modelProvider = DoubleCheck.provider(net.dravator.mainclient.mvp.model.data.voice.VoiceNewsListModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // The module binding turns the concrete model into the contract Model type the presenter
    // factory takes.
    this.modelContractProvider = DoubleCheck.provider(VoiceNewsListModelFactory.create(voiceNewsListModuleParam, modelProvider));
    // The view comes from the module instance given to the builder, not from anything created
    // here.
    this.viewContractProvider = DoubleCheck.provider(VoiceNewsListViewFactory.create(voiceNewsListModuleParam));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    this.presenterProvider = DoubleCheck.provider(VoiceNewsListPresenterFactory.create(modelContractProvider, viewContractProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
  }

  @Override
  public void inject(AudioLatestNewsActivity audioLatestNewsActivity) {
    // The helper returns the instance, which this method drops.
    injectAudioLatestNewsActivity(audioLatestNewsActivity);
  }

  private AudioLatestNewsActivity injectAudioLatestNewsActivity(
      AudioLatestNewsActivity instance) {
    // The first call builds the model, both contracts and the presenter; later calls reuse the
    // cached objects.
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  // Both setters must run before build, and each rejects null immediately rather than at build
  // time.
  public static final class Builder {
    private VoiceNewsListModule voiceNewsListModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder module(VoiceNewsListModule module) {
      this.voiceNewsListModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AudioLatestNewsComponent build() {
      // Throws IllegalStateException naming the missing class if either setter was skipped, so no
      // half-wired component is created.
      Preconditions.checkBuilderRequirement(voiceNewsListModule, VoiceNewsListModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAudioLatestNewsComponent(voiceNewsListModule, appComponent);
    }
  }

  // All five nested providers follow one pattern: hold the AppComponent and forward each get to
  // its accessor, throwing NullPointerException if that accessor returns null.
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
