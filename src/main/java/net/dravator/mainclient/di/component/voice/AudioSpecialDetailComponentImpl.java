/*
 * Dagger component implementation for the audio special detail screen that injects a
 * VoiceContentDetailPresenter into an AudioSpecialDetailActivity. It reuses the VoiceContentDetail
 * model, view and presenter types. A Builder collects a VoiceContentDetailModule and an
 * AppComponent, and the constructor links every provider in initialize(). Objects from
 * AppComponent are reached through small delegating providers. The concrete model, contract model,
 * view and presenter are memoized with DoubleCheck, so each is made once per component instance
 * and the presenter stays the same across inject calls.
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

import net.dravator.mainclient.di.module.voice.VoiceContentDetailModule;
import net.dravator.mainclient.di.module.voice.VoiceContentDetailViewFactory;
import net.dravator.mainclient.mvp.contract.voice.VoiceContentDetailContract;
import net.dravator.mainclient.mvp.model.data.voice.VoiceContentDetailModel;
import net.dravator.mainclient.mvp.model.data.voice.VoiceContentDetailModelFactory;
import net.dravator.mainclient.mvp.presenter.voice.VoiceContentDetailPresenter;
import net.dravator.mainclient.mvp.presenter.voice.VoiceContentDetailPresenterFactory;
import net.dravator.mainclient.mvp.ui.voice.activity.AudioSpecialDetailActivity;

public final class AudioSpecialDetailComponentImpl implements AudioSpecialDetailComponent {
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Provider of the concrete VoiceContentDetailModel, later passed to the module-side factory to
   * obtain the contract model.
   */
  private Provider<VoiceContentDetailModel> audioSpecialDetailModelProvider;

  private Provider<VoiceContentDetailContract.Model> modelProvider;

  private Provider<VoiceContentDetailContract.View> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<VoiceContentDetailPresenter> presenterProvider;

  /**
   * Private; Builder.build() is the only caller, and it guarantees that both arguments are
   * non-null.
   */
  private AudioSpecialDetailComponentImpl(VoiceContentDetailModule audioSpecialDetailModuleParam, AppComponent appComponentParam) {

    initialize(audioSpecialDetailModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Steps run in dependency order because every factory stores the provider references passed in
   * at creation. A provider that is still null at that point would stay null inside the factory.
   */
  private void initialize(final VoiceContentDetailModule audioSpecialDetailModuleParam, final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    // The first get() builds the VoiceContentDetailModel from the repository manager, Gson and
    // application and caches it; later calls return the cached instance.
    this.audioSpecialDetailModelProvider =
        DoubleCheck.provider(
            VoiceContentDetailModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // Fully qualified so this module-package factory does not clash with the imported
    // model-package factory of the same simple name. It yields the
    // VoiceContentDetailContract.Model from the module.
    this.modelProvider =
        DoubleCheck.provider(
            net.dravator.mainclient.di.module.voice.VoiceContentDetailModelFactory.create(
                audioSpecialDetailModuleParam, audioSpecialDetailModelProvider));
    // The view comes only from the module given to the builder and is cached after first use.
    this.viewProvider =
        DoubleCheck.provider(VoiceContentDetailViewFactory.create(audioSpecialDetailModuleParam));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    // The presenter takes the model and view plus the error handler, application and app manager.
    // Because it is memoized, its dependencies are resolved only on the first get().
    this.presenterProvider =
        DoubleCheck.provider(
            VoiceContentDetailPresenterFactory.create(
                modelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  /**
   * Calling presenterProvider.get() here first triggers the whole model, view and presenter
   * construction. A second inject on the same component reuses that presenter.
   */
  private AudioSpecialDetailActivity injectAudioSpecialDetailActivity(
      AudioSpecialDetailActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(AudioSpecialDetailActivity activity) {
    injectAudioSpecialDetailActivity(activity);
  }

  /**
   * setAudioSpecialDetailModule takes the VoiceContentDetailModule. Each setter throws
   * NullPointerException on null, and build() throws IllegalStateException if a setter was never
   * called.
   */
  public static final class Builder {
    private VoiceContentDetailModule audioSpecialDetailModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder setAudioSpecialDetailModule(VoiceContentDetailModule audioSpecialDetailModuleParam) {
      this.audioSpecialDetailModule = Preconditions.checkNotNull(audioSpecialDetailModuleParam);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    public AudioSpecialDetailComponent build() {
      Preconditions.checkBuilderRequirement(audioSpecialDetailModule, VoiceContentDetailModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new AudioSpecialDetailComponentImpl(audioSpecialDetailModule, appComponent);
    }
  }

  /**
   * Delegates to AppComponent on each get() without caching and turns a null result into a
   * NullPointerException through checkNotNullFromComponent. The four sibling providers below
   * follow the same pattern.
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
