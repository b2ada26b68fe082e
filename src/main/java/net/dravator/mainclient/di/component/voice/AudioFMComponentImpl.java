/*
 * Dagger component implementation that assembles the FM audio screen and hands an AudioFMPresenter
 * to an AudioFMActivity on inject. The presenter is built from an AudioFMModel made from
 * AppComponent objects, plus the module's AudioFMContract model and view. builder() must receive
 * both an AudioFMModule and an AppComponent before build() creates the component, whose
 * constructor wires all providers in initialize(). The model, view and presenter providers are
 * wrapped in DoubleCheck, so each is created on first use and then shared for the life of this
 * component instance.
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

import net.dravator.mainclient.di.module.voice.AudioFMModule;
import net.dravator.mainclient.di.module.voice.AudioFMViewFactory;
import net.dravator.mainclient.mvp.contract.video.AudioFMContract;
import net.dravator.mainclient.mvp.model.data.voice.AudioFMModel;
import net.dravator.mainclient.mvp.model.data.voice.AudioFMModelFactory;
import net.dravator.mainclient.mvp.presenter.voice.AudioFMPresenter;
import net.dravator.mainclient.mvp.presenter.voice.AudioFMPresenterFactory;
import net.dravator.mainclient.mvp.ui.voice.activity.AudioFMActivity;

public final class AudioFMComponentImpl implements AudioFMComponent {
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<AudioFMModel> audioFMModelProvider;

  private Provider<AudioFMContract.Model> modelProvider;

  private Provider<AudioFMContract.View> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<AudioFMPresenter> presenterProvider;

  /**
   * Reached only from Builder.build(), after both arguments have passed the builder's null and
   * presence checks.
   */
  private AudioFMComponentImpl(AudioFMModule audioFMModuleParam, AppComponent appComponentParam) {

    initialize(audioFMModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before it is passed to a factory, because the factories keep the
   * references they receive. Reordering these steps would leave some factory holding a null
   * provider, which would fail at first get().
   */
  private void initialize(final AudioFMModule audioFMModuleParam, final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    // Built lazily on first request and then cached; the repository manager, Gson and application
    // are fetched from AppComponent only at that moment.
    this.audioFMModelProvider =
        DoubleCheck.provider(
            AudioFMModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // Fully qualified because the model-package AudioFMModelFactory is already imported. This one
    // asks the module for the AudioFMContract.Model, passing it the memoized concrete model
    // provider.
    this.modelProvider =
        DoubleCheck.provider(net.dravator.mainclient.di.module.voice.AudioFMModelFactory.create(audioFMModuleParam, audioFMModelProvider));
    // The view from the module is memoized, so the presenter always sees the one view object this
    // component resolved.
    this.viewProvider = DoubleCheck.provider(AudioFMViewFactory.create(audioFMModuleParam));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    this.presenterProvider =
        DoubleCheck.provider(
            AudioFMPresenterFactory.create(
                modelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  /**
   * presenterProvider.get() creates the presenter only on the first injection. Repeated inject
   * calls on the same component pass the identical presenter to each activity.
   */
  private AudioFMActivity injectAudioFMActivity(AudioFMActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(AudioFMActivity activity) {
    injectAudioFMActivity(activity);
  }

  /**
   * Each setter throws NullPointerException for null, and build() throws IllegalStateException
   * when a setter was skipped, so a built component always holds both dependencies.
   */
  public static final class Builder {
    private AudioFMModule audioFMModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder setAudioFMModule(AudioFMModule audioFMModuleParam) {
      this.audioFMModule = Preconditions.checkNotNull(audioFMModuleParam);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    public AudioFMComponent build() {
      Preconditions.checkBuilderRequirement(audioFMModule, AudioFMModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new AudioFMComponentImpl(audioFMModule, appComponent);
    }
  }

  /**
   * Every get() asks AppComponent again. A null from the component becomes a NullPointerException
   * via checkNotNullFromComponent instead of reaching a factory.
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

  /**
   * The application provider is passed to both the concrete model factory and the presenter
   * factory.
   */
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
