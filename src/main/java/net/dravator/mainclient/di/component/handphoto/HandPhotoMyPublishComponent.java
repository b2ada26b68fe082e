/*
 * Wires the objects a HandPhotoMyPublishFragment needs and places the resulting presenter into
 * that fragment. A Builder collects a HandPhotoMyPublishModule and an AppComponent, and the
 * private constructor passes both to initialize(), which links providers in the order each one
 * needs the one before. The AppComponent supplies the repository manager, Gson, Application, error
 * handler and AppManager. The module supplies the model and view. The model, view and presenter
 * are created lazily and then reused for as long as this component instance lives.
 */
package net.dravator.mainclient.di.component.handphoto;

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

import net.dravator.mainclient.mvp.model.data.handphoto.HandPhotoMyPublishModelFactory;

import net.dravator.mainclient.di.module.handphoto.HandPhotoMyPublishModule;
import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoMyPublishContract;
import net.dravator.mainclient.mvp.model.data.handphoto.HandPhotoMyPublishModel;
import net.dravator.mainclient.mvp.presenter.handphoto.HandPhotoMyPublishPresenter;
import net.dravator.mainclient.mvp.presenter.handphoto.HandPhotoMyPublishPresenterFactory;
import net.dravator.mainclient.mvp.ui.handphoto.fragment.HandPhotoMyPublishFragment;

public final class HandPhotoMyPublishComponent implements HandPhotoMyPublishComponent2 {
  private Provider<HandPhotoMyPublishModel> handPhotoMyPublishModel;

  private Provider<HandPhotoMyPublishContract.Model> modelProvider;

  private Provider<HandPhotoMyPublishContract.View> viewProvider;

  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<HandPhotoMyPublishPresenter> presenterProvider;

  /**
   * Reachable only through Builder.build(), so both arguments have already passed the builder's
   * null checks.
   */
  private HandPhotoMyPublishComponent(
      HandPhotoMyPublishModule handPhotoMyPublishModuleParam, AppComponent appComponent) {
    initialize(handPhotoMyPublishModuleParam, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final HandPhotoMyPublishModule handPhotoMyPublishModuleParam,
      final AppComponent appComponent) {
    // Each of these three holds the AppComponent and asks it on every get(); they are assigned
    // before the model factory because it captures them.
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(appComponent);
    this.gsonProvider =
        new GsonProvider(appComponent);
    this.applicationProvider =
        new ApplicationProvider(appComponent);
    // Cached with DoubleCheck, so the repository manager, Gson and Application are requested from
    // the AppComponent only when this model is first built.
    this.handPhotoMyPublishModel =
        DoubleCheck.provider(
            HandPhotoMyPublishModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // The module factory receives the cached concrete model provider, so it draws on one model
    // object per component instance.
    this.modelProvider =
        DoubleCheck.provider(
            net.dravator.mainclient.di.module.handphoto.HandPhotoMyPublishModule_ProvideHandPhotoMyPublishModelFactory.create(
                handPhotoMyPublishModuleParam, handPhotoMyPublishModel));
    // Depends only on the module, so its order among the other assignments is free, but it must
    // precede the presenter.
    this.viewProvider =
        DoubleCheck.provider(
            net.dravator.mainclient.di.module.handphoto.HandPhotoMyPublishModule_ProvideHandPhotoMyPublishViewFactory.create(
                handPhotoMyPublishModuleParam));
    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(appComponent);
    this.appManagerProvider =
        new AppManagerProvider(appComponent);
    // Built last from model, view, error handler, Application and AppManager providers; all must
    // be non-null here or the factory receives null.
    this.presenterProvider =
        DoubleCheck.provider(
            HandPhotoMyPublishPresenterFactory.create(
                modelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  /**
   * The first call builds the whole chain from presenter down to model; later calls reuse the
   * cached presenter.
   */
  @Override
  public void inject(HandPhotoMyPublishFragment fragment) {
    injectHandPhotoMyPublishFragment(fragment);
  }

  /**
   * The presenter is fetched inside this method, so any AppComponent or module failure shows up
   * during inject(), not during build().
   */
  private HandPhotoMyPublishFragment injectHandPhotoMyPublishFragment(
      HandPhotoMyPublishFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private HandPhotoMyPublishModule handPhotoMyPublishModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing type if handPhotoMyPublishModule() or
     * appComponent() was not called first.
     */
    public HandPhotoMyPublishComponent2 build() {
      Preconditions.checkBuilderRequirement(handPhotoMyPublishModule, HandPhotoMyPublishModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new HandPhotoMyPublishComponent(handPhotoMyPublishModule, appComponent);
    }

    /**
     * Rejects null at once with NullPointerException and returns the same Builder for chaining.
     */
    public Builder handPhotoMyPublishModule(HandPhotoMyPublishModule handPhotoMyPublishModule) {
      this.handPhotoMyPublishModule = Preconditions.checkNotNull(handPhotoMyPublishModule);
      return this;
    }

    /**
     * Only the reference is stored; nothing is read from the AppComponent until a provider's get()
     * runs.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Holds the AppComponent and fetches on each get() without caching; a null result throws
   * NullPointerException from checkNotNullFromComponent.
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

    /**
     * Reached through the presenter factory, which receives this provider rather than a resolved
     * handler.
     */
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

    /**
     * Same pattern as the other nested providers: ask the AppComponent, reject null, return it.
     */
    @Override
    public AppManager get() {
      return Preconditions.checkNotNullFromComponent(appComponent.appManager());
    }
  }
}
