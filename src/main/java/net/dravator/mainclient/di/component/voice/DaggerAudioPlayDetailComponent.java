/*
 * Wires the dependencies for AudioPlayDetailActivity and injects its VoicePlayDetailPresenter. A
 * Builder demands both a VoicePlayDetailModule and an AppComponent, then the constructor runs
 * initialize, which assigns providers so that each one exists before a later factory captures it.
 * Shared objects such as RepositoryManager, Gson and Application are forwarded from AppComponent
 * on request, whereas the model, its contract, the view contract and the presenter are memoized
 * per component. inject fetches the presenter and sets it through BaseActivityInjector.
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

import net.dravator.mainclient.di.module.voice.VoicePlayDetailModule;
import net.dravator.mainclient.di.module.voice.VoicePlayDetailModelFactory;
import net.dravator.mainclient.di.module.voice.VoicePlayDetailViewFactory;
import net.dravator.mainclient.mvp.contract.voice.VoicePlayDetailContract;
import net.dravator.mainclient.mvp.model.data.voice.VoicePlayDetailModel;
import net.dravator.mainclient.mvp.presenter.voice.VoicePlayDetailPresenter;
import net.dravator.mainclient.mvp.presenter.voice.VoicePlayDetailPresenterFactory;
import net.dravator.mainclient.mvp.ui.voice.activity.AudioPlayDetailActivity;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAudioPlayDetailComponent implements AudioPlayDetailComponent {
  // Forwarding provider; each get reaches AppComponent again rather than storing a result here.
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  // DoubleCheck keeps the first VoicePlayDetailModel, so the contract binding and presenter see
  // one model per component.
  private Provider<VoicePlayDetailModel> modelProvider;

  private Provider<VoicePlayDetailContract.Model> modelContractProvider;

  private Provider<VoicePlayDetailContract.View> viewContractProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  // Memoized, so repeated inject calls through one component share this presenter.
  private Provider<VoicePlayDetailPresenter> presenterProvider;

  private DaggerAudioPlayDetailComponent(VoicePlayDetailModule voicePlayDetailModuleParam,
      AppComponent appComponentParam) {
    initialize(voicePlayDetailModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Each factory receives provider fields at create time; assigning the presenter before the model
  // or view contract would capture null and fail when the presenter is first requested.
  private void initialize(final VoicePlayDetailModule voicePlayDetailModuleParam,
      final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    // Uses the full package name to tell the model-layer factory apart from the imported module
    // factory of the same simple name; it builds the model from repository, Gson and Application
    // providers.
    this.modelProvider = DoubleCheck.provider(net.dravator.mainclient.mvp.model.data.voice.VoicePlayDetailModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // The module maps the concrete model onto VoicePlayDetailContract.Model, the type the
    // presenter factory needs.
    this.modelContractProvider = DoubleCheck.provider(VoicePlayDetailModelFactory.create(voicePlayDetailModuleParam, modelProvider));
    // The view is read from the module passed to the builder; this component creates no view
    // itself.
    this.viewContractProvider = DoubleCheck.provider(VoicePlayDetailViewFactory.create(voicePlayDetailModuleParam));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    this.presenterProvider = DoubleCheck.provider(VoicePlayDetailPresenterFactory.create(modelContractProvider, viewContractProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
  }

  @Override
  public void inject(AudioPlayDetailActivity audioPlayDetailActivity) {
    // Delegates to the private helper and ignores its returned instance.
    injectAudioPlayDetailActivity(audioPlayDetailActivity);
  }

  private AudioPlayDetailActivity injectAudioPlayDetailActivity(
      AudioPlayDetailActivity instance) {
    // The first get here builds the cached chain of model, contracts and presenter; later
    // injections reuse it.
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  // Collects the two required inputs; the setters throw NullPointerException on null at the point
  // of the call.
  public static final class Builder {
    private VoicePlayDetailModule voicePlayDetailModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder module(VoicePlayDetailModule module) {
      this.voicePlayDetailModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AudioPlayDetailComponent build() {
      // If either input was never set, build stops here with IllegalStateException naming the
      // absent class.
      Preconditions.checkBuilderRequirement(voicePlayDetailModule, VoicePlayDetailModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAudioPlayDetailComponent(voicePlayDetailModule, appComponent);
    }
  }

  // The nested providers each wrap the AppComponent and pass get through to one accessor,
  // rejecting a null result with NullPointerException.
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
