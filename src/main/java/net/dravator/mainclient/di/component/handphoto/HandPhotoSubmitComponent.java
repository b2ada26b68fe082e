/*
 * Provides HandPhotoSubmitActivity with a presenter and builds everything that presenter depends
 * on. The Builder requires a HandPhotoSubmitModule and an AppComponent. The module type is written
 * with its full package name throughout rather than imported. initialize() sets up
 * AppComponent-backed providers first, then the cached model, view and presenter, each consuming
 * providers made before it. On inject(), the cached presenter is resolved, creating the chain on
 * first use, and handed to BaseActivityInjector.
 */
package net.dravator.mainclient.di.component.handphoto;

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

import net.dravator.mainclient.mvp.model.data.handphoto.HandPhotoSubmitModelFactory;

import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoSubmitContract;
import net.dravator.mainclient.mvp.model.data.handphoto.HandPhotoSubmitModel;
import net.dravator.mainclient.mvp.presenter.handphoto.HandPhotoSubmitPresenter;
import net.dravator.mainclient.mvp.presenter.handphoto.HandPhotoSubmitPresenterFactory;
import net.dravator.mainclient.mvp.ui.handphoto.activity.HandPhotoSubmitActivity;

public final class HandPhotoSubmitComponent implements HandPhotoSubmitComponent2 {
  /**
   * Concrete model shared through DoubleCheck, so modelProvider and anything else reading it see
   * one object per component.
   */
  private Provider<HandPhotoSubmitModel> handPhotoSubmitModel;

  private Provider<HandPhotoSubmitContract.Model> modelProvider;

  private Provider<HandPhotoSubmitContract.View> viewProvider;

  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Presenter cache; every inject() on this component instance reads from it.
   */
  private Provider<HandPhotoSubmitPresenter> presenterProvider;

  /**
   * Private, so it runs only from build() with both arguments known to be non-null.
   */
  private HandPhotoSubmitComponent(
      net.dravator.mainclient.di.module.handphoto.HandPhotoSubmitModule handPhotoSubmitModuleParam,
      AppComponent appComponent) {
    initialize(handPhotoSubmitModuleParam, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final net.dravator.mainclient.di.module.handphoto.HandPhotoSubmitModule
              handPhotoSubmitModuleParam,
      final AppComponent appComponent) {
    // Order matters: these three providers are passed by reference into the model factory, so they
    // must be assigned before it.
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(appComponent);
    this.gsonProvider =
        new GsonProvider(appComponent);
    this.applicationProvider =
        new ApplicationProvider(appComponent);
    // Lazy and single per component: built the first time a dependent asks for it, then reused.
    this.handPhotoSubmitModel =
        DoubleCheck.provider(
            HandPhotoSubmitModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // The module's model factory takes the module and the cached concrete model, and its own
    // result is cached too.
    this.modelProvider =
        DoubleCheck.provider(
            net.dravator.mainclient.di.module.handphoto.HandPhotoSubmitModule_ProvideHandPhotoSubmitModelFactory.create(
                handPhotoSubmitModuleParam, handPhotoSubmitModel));
    // Built from the module alone; cached after first use like the model.
    this.viewProvider =
        DoubleCheck.provider(
            net.dravator.mainclient.di.module.handphoto.HandPhotoSubmitModule_ProvideHandPhotoSubmitViewFactory.create(
                handPhotoSubmitModuleParam));
    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(appComponent);
    this.appManagerProvider =
        new AppManagerProvider(appComponent);
    // Last assignment because it consumes the model, view, error handler, Application and
    // AppManager providers set up above.
    this.presenterProvider =
        DoubleCheck.provider(
            HandPhotoSubmitPresenterFactory.create(
                modelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  /**
   * The return value of the helper is dropped; the effect is the presenter placed into the given
   * activity.
   */
  @Override
  public void inject(HandPhotoSubmitActivity activity) {
    injectHandPhotoSubmitActivity(activity);
  }

  private HandPhotoSubmitActivity injectHandPhotoSubmitActivity(HandPhotoSubmitActivity instance) {
    // The presenter and its model and view are created here on the first call, so failures from
    // the AppComponent or module show up at injection time.
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private net.dravator.mainclient.di.module.handphoto.HandPhotoSubmitModule handPhotoSubmitModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException if either required value was not set; otherwise each call
     * yields a fresh component with empty caches.
     */
    public HandPhotoSubmitComponent2 build() {
      Preconditions.checkBuilderRequirement(
          handPhotoSubmitModule,
          net.dravator.mainclient.di.module.handphoto.HandPhotoSubmitModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new HandPhotoSubmitComponent(handPhotoSubmitModule, appComponent);
    }

    /**
     * Rejects null with NullPointerException at once; returns this Builder so setters can be
     * chained.
     */
    public Builder handPhotoSubmitModule(
        net.dravator.mainclient.di.module.handphoto.HandPhotoSubmitModule handPhotoSubmitModule) {
      this.handPhotoSubmitModule = Preconditions.checkNotNull(handPhotoSubmitModule);
      return this;
    }

    /**
     * Only the reference is stored here; the nested providers read from it later.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Does not cache: each get() asks the AppComponent and throws NullPointerException if it returns
   * null.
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
     * Only the presenter factory receives this provider, so the handler is requested when the
     * presenter is built.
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
     * Same check as the other nested providers, applied to appManager().
     */
    @Override
    public AppManager get() {
      return Preconditions.checkNotNullFromComponent(appComponent.appManager());
    }
  }
}
