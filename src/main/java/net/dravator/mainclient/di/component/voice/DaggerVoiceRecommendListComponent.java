/*
 * Supplies a VoiceRecommendListPresenter to both AudioMoreListActivity and
 * AudioSpecialMoreListActivity from one graph. The Builder requires a VoiceRecommendListModule and
 * an AppComponent, and initialize wires providers in dependency order, forwarding app-wide objects
 * to AppComponent and caching the model, contracts and presenter per component. Each public inject
 * method on VoiceComponent hands off to a private helper that sets the presenter through
 * BaseActivityInjector. Because the presenter is memoized, both activities injected through one
 * component instance receive the same presenter, which also shares one module-supplied view;
 * separate instances from builder are needed for separate presenters.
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

import net.dravator.mainclient.di.module.voice.VoiceRecommendListModule;
import net.dravator.mainclient.di.module.voice.VoiceRecommendListModelFactory;
import net.dravator.mainclient.di.module.voice.VoiceRecommendListViewFactory;
import net.dravator.mainclient.mvp.contract.voice.VoiceRecommendListContract;
import net.dravator.mainclient.mvp.model.data.voice.VoiceRecommendListModel;
import net.dravator.mainclient.mvp.presenter.voice.VoiceRecommendListPresenter;
import net.dravator.mainclient.mvp.presenter.voice.VoiceRecommendListPresenterFactory;
import net.dravator.mainclient.mvp.ui.voice.activity.AudioMoreListActivity;
import net.dravator.mainclient.mvp.ui.voice.activity.AudioSpecialMoreListActivity;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerVoiceRecommendListComponent implements VoiceComponent {
  // Forwards each get to AppComponent; nothing is stored at this level.
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  // DoubleCheck keeps one VoiceRecommendListModel per component, shared by the contract binding.
  private Provider<VoiceRecommendListModel> modelProvider;

  private Provider<VoiceRecommendListContract.Model> modelContractProvider;

  private Provider<VoiceRecommendListContract.View> viewContractProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  // One cached presenter serves both injection methods of this component.
  private Provider<VoiceRecommendListPresenter> presenterProvider;

  private DaggerVoiceRecommendListComponent(VoiceRecommendListModule voiceRecommendListModuleParam,
      AppComponent appComponentParam) {
    initialize(voiceRecommendListModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Factories capture the provider fields passed to create, so every provider is assigned before
  // the line that hands it on; reordering would capture null fields and fail on first use.
  private void initialize(final VoiceRecommendListModule voiceRecommendListModuleParam,
      final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    // Fully qualified to avoid clashing with the imported module factory of the same simple name;
    // this one builds the concrete model from repository, Gson and Application.
    this.modelProvider = DoubleCheck.provider(net.dravator.mainclient.mvp.model.data.voice.VoiceRecommendListModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // The module converts the concrete model into VoiceRecommendListContract.Model for the
    // presenter factory.
    this.modelContractProvider = DoubleCheck.provider(VoiceRecommendListModelFactory.create(voiceRecommendListModuleParam, modelProvider));
    // Only one view binding exists, taken from the module instance, so both activities' presenter
    // uses that same view.
    this.viewContractProvider = DoubleCheck.provider(VoiceRecommendListViewFactory.create(voiceRecommendListModuleParam));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    this.presenterProvider = DoubleCheck.provider(VoiceRecommendListPresenterFactory.create(modelContractProvider, viewContractProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
  }

  // Delegates to the helper suffixed with 2, since a private method with the same name and
  // parameter type would duplicate this signature.
  @Override
  public void injectAudioMoreListActivity(AudioMoreListActivity audioMoreListActivity) {
    injectAudioMoreListActivity2(audioMoreListActivity);
  }

  // Same delegation for the special list screen; it draws on the identical cached presenter.
  @Override
  public void injectAudioSpecialMoreListActivity(
      AudioSpecialMoreListActivity audioSpecialMoreListActivity) {
    injectAudioSpecialMoreListActivity2(audioSpecialMoreListActivity);
  }

  // The first of either helper to run builds the cached model, contracts and presenter; the other
  // reuses them.
  private AudioMoreListActivity injectAudioMoreListActivity2(AudioMoreListActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  private AudioSpecialMoreListActivity injectAudioSpecialMoreListActivity2(
      AudioSpecialMoreListActivity instance) {
    // Gets the same presenter instance already given to AudioMoreListActivity if that injection
    // ran first on this component.
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  // Requires both inputs; the setters throw NullPointerException on null at call time.
  public static final class Builder {
    private VoiceRecommendListModule voiceRecommendListModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder module(VoiceRecommendListModule module) {
      this.voiceRecommendListModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public VoiceComponent build() {
      // Missing inputs stop build with IllegalStateException naming the absent class.
      Preconditions.checkBuilderRequirement(voiceRecommendListModule, VoiceRecommendListModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerVoiceRecommendListComponent(voiceRecommendListModule, appComponent);
    }
  }

  // Nested providers wrap AppComponent and pass get to one accessor each, rejecting a null result
  // with NullPointerException.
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
