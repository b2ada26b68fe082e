/*
 * Dagger component implementation that satisfies AudioDownloadComponent by building a
 * VoiceDownloadPresenter and injecting it into an AudioDownloadActivity. builder() takes a
 * VoiceDownloadModule and an AppComponent; build() validates both, and the constructor wires the
 * providers in initialize(). Shared objects are pulled from AppComponent by delegating providers.
 * The concrete model, contract model, view and presenter are memoized, so nothing is constructed
 * until the first inject, and one presenter then serves every later inject on this instance.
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

import net.dravator.mainclient.di.module.voice.VoiceDownloadModule;
import net.dravator.mainclient.di.module.voice.VoiceDownloadViewFactory;
import net.dravator.mainclient.mvp.contract.voice.VoiceDownloadContract;
import net.dravator.mainclient.mvp.model.data.voice.VoiceDownloadModel;
import net.dravator.mainclient.mvp.model.data.voice.VoiceDownloadModelFactory;
import net.dravator.mainclient.mvp.presenter.voice.VoiceDownloadPresenter;
import net.dravator.mainclient.mvp.presenter.voice.VoiceDownloadPresenterFactory;
import net.dravator.mainclient.mvp.ui.voice.activity.AudioDownloadActivity;

public final class VoiceDownloadComponentImpl implements AudioDownloadComponent {
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Provider of the concrete download model, consumed only by the module-package factory that
   * produces the contract model.
   */
  private Provider<VoiceDownloadModel> voiceDownloadModelProvider;

  private Provider<VoiceDownloadContract.Model> modelProvider;

  private Provider<VoiceDownloadContract.View> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<VoiceDownloadPresenter> presenterProvider;

  /**
   * Called only from Builder.build(), once both arguments have been checked.
   */
  private VoiceDownloadComponentImpl(VoiceDownloadModule voiceDownloadModuleParam, AppComponent appComponentParam) {

    initialize(voiceDownloadModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Dependencies are assigned before their consumers because each factory keeps the provider
   * references it receives. Putting a step ahead of its inputs would pass a null provider into
   * that factory.
   */
  private void initialize(final VoiceDownloadModule voiceDownloadModuleParam, final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    // Memoized: the first request creates the VoiceDownloadModel from the repository manager, Gson
    // and application, and later requests get the same object.
    this.voiceDownloadModelProvider =
        DoubleCheck.provider(
            VoiceDownloadModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // Fully qualified to tell this module-package factory apart from the imported model-package
    // VoiceDownloadModelFactory. It obtains the VoiceDownloadContract.Model from the module using
    // the concrete model provider.
    this.modelProvider =
        DoubleCheck.provider(net.dravator.mainclient.di.module.voice.VoiceDownloadModelFactory.create(voiceDownloadModuleParam, voiceDownloadModelProvider));
    // The module alone supplies the view, which is cached after the first lookup.
    this.viewProvider = DoubleCheck.provider(VoiceDownloadViewFactory.create(voiceDownloadModuleParam));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    // Built from the memoized model and view plus three AppComponent-backed providers. DoubleCheck
    // makes the presenter a single instance per component.
    this.presenterProvider =
        DoubleCheck.provider(
            VoiceDownloadPresenterFactory.create(
                modelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  /**
   * The first get() here builds the whole chain. Repeat injections through the same component
   * receive that same presenter, with the view resolved at first creation.
   */
  private AudioDownloadActivity injectAudioDownloadActivity(AudioDownloadActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(AudioDownloadActivity activity) {
    injectAudioDownloadActivity(activity);
  }

  /**
   * Setters throw NullPointerException on null. build() throws IllegalStateException if the module
   * or AppComponent was never set, and returns the result typed as AudioDownloadComponent.
   */
  public static final class Builder {
    private VoiceDownloadModule voiceDownloadModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder setVoiceDownloadModule(VoiceDownloadModule voiceDownloadModuleParam) {
      this.voiceDownloadModule = Preconditions.checkNotNull(voiceDownloadModuleParam);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    public AudioDownloadComponent build() {
      Preconditions.checkBuilderRequirement(voiceDownloadModule, VoiceDownloadModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new VoiceDownloadComponentImpl(voiceDownloadModule, appComponent);
    }
  }

  /**
   * Each get() calls AppComponent afresh and rejects a null result with NullPointerException via
   * checkNotNullFromComponent. The providers below work the same way for their own objects.
   */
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
