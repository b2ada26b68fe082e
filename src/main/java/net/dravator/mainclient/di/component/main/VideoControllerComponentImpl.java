/*
 * Builds the object graph for VideoControllerFragment and gives the fragment its presenter. A
 * Builder collects an AppComponent and a VideoControllerModule, and the constructor links
 * providers once: adapters over AppComponent feed VideoControllerModelFactory, the module's
 * provide-model and provide-view factories yield the contract Model and View, and
 * VideoControllerPresenterFactory combines them with the error handler, Application and
 * AppManager. DoubleCheck caches the model, contract model, view and presenter, so each is created
 * at most once per component instance, and only when inject first needs the presenter.
 */
package net.dravator.mainclient.di.component.main;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.dravator.xinhuasdk.base.fragment.BaseFragmentInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import net.dravator.mainclient.di.module.main.VideoControllerModule;
import net.dravator.mainclient.di.module.main.VideoControllerModule_ProvideModelFactory;
import net.dravator.mainclient.di.module.main.VideoControllerModule_ProvideViewFactory;
import net.dravator.mainclient.mvp.contract.main.VideoControllerContract;
import net.dravator.mainclient.mvp.model.data.main.VideoControllerModel;
import net.dravator.mainclient.mvp.model.data.main.VideoControllerModelFactory;
import net.dravator.mainclient.mvp.presenter.main.VideoControllerPresenter;
import net.dravator.mainclient.mvp.presenter.main.VideoControllerPresenterFactory;
import net.dravator.mainclient.mvp.ui.main.fragment.VideoControllerFragment;

/**
 * Obtainable only through Builder.build, because the constructor is private.
 */
public final class VideoControllerComponentImpl implements VideoControllerComponent {
  /**
   * Every provider field is assigned once in initialize; the DoubleCheck ones return the same
   * object for the component's lifetime.
   */
  private Provider<VideoControllerContract.Model> contractModelProvider;

  private Provider<VideoControllerContract.View> contractViewProvider;

  private Provider<VideoControllerPresenter> presenterProvider;

  private Provider<VideoControllerModel> videoControllerModelProvider;

  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Only wires providers; construction waits for the first get.
   */
  private VideoControllerComponentImpl(VideoControllerModule module, AppComponent appComponent) {

    initialize(module, appComponent);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Each factory stores the provider references passed to it, so every provider is assigned above
   * the factory that takes it; setting rxErrorHandlerProvider after the presenter factory would
   * give the presenter a null provider.
   */
  private void initialize(final VideoControllerModule module, final AppComponent appComponent) {
    // These AppComponent adapters cache nothing and ask appComponent on every get.
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(appComponent);
    this.gsonProvider =
        new GsonProvider(appComponent);
    this.applicationProvider =
        new ApplicationProvider(appComponent);
    // Cached, so the first get builds the model from the repository manager, Gson and Application,
    // and later gets reuse it.
    this.videoControllerModelProvider =
        DoubleCheck.provider(VideoControllerModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // VideoControllerModule's provide-model factory receives the cached concrete model and yields
    // the contract Model.
    this.contractModelProvider =
        DoubleCheck.provider(VideoControllerModule_ProvideModelFactory.create(module, videoControllerModelProvider));
    // The view depends only on the module and is cached, so a single view object is used within
    // this component.
    this.contractViewProvider =
        DoubleCheck.provider(VideoControllerModule_ProvideViewFactory.create(module));
    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(appComponent);
    this.appManagerProvider =
        new AppManagerProvider(appComponent);
    // Cached presenter: repeated inject calls on one component hand out the same presenter, so a
    // new presenter needs a new component.
    this.presenterProvider =
        DoubleCheck.provider(VideoControllerPresenterFactory.create(contractModelProvider, contractViewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
  }

  @Override
  public void inject(VideoControllerFragment fragment) {
    injectVideoControllerFragment(fragment);
  }

  /**
   * The first presenterProvider.get() here builds model, contract model, view and presenter in
   * dependency order; later calls reuse them.
   */
  private VideoControllerFragment injectVideoControllerFragment(
      VideoControllerFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Both setters must be called before build; a setter called twice keeps its last value.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private VideoControllerModule module;

    private Builder() {
    }

    /**
     * checkNotNull throws NullPointerException at once on a null argument.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Same null rule as appComponent.
     */
    public Builder module(VideoControllerModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Throws IllegalStateException if module or appComponent is unset, checking module first.
     */
    public VideoControllerComponent build() {
      Preconditions.checkBuilderRequirement(module, VideoControllerModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new VideoControllerComponentImpl(module, appComponent);
    }
  }

  /**
   * Provider adapter over AppComponent.gson(), queried on every get.
   */
  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      // checkNotNullFromComponent throws NullPointerException if AppComponent returns null for
      // this non-nullable binding.
      return Preconditions.checkNotNullFromComponent(appComponent.gson());
    }
  }

  /**
   * Same pattern, over appComponent.appManager().
   */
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

  /**
   * Same pattern, over appComponent.repositoryManager().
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

  /**
   * Same pattern, over appComponent.rxErrorHandler().
   */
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

  /**
   * Same pattern, over appComponent.application().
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
}
