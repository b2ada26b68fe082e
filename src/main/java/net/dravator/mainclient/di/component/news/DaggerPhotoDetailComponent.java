/*
 * Supplies PhotoDetailActivity with a presenter built from the photo detail model, a view from
 * PhotoDetailModule, and services read from an AppComponent. The Builder requires both inputs, and
 * initialize links providers in dependency order. The model, contract model, view and presenter
 * providers are wrapped in DoubleCheck, so each is built once per component and then reused.
 * Construction waits until injectPhotoDetail first calls presenterProvider.get().
 */
package net.dravator.mainclient.di.component.news;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.factory.model.PhotoDetailModelFactory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import net.dravator.mainclient.di.module.news.PhotoDetailModule;
import net.dravator.mainclient.di.module.news.PhotoDetailViewFactory;
import net.dravator.mainclient.mvp.contract.news.PhotoDetailContract;
import net.dravator.mainclient.mvp.model.data.news.PhotoDetailModel;
import net.dravator.mainclient.mvp.presenter.news.PhotoDetailPresenter;
import net.dravator.mainclient.mvp.presenter.news.PhotoDetailPresenter_Factory;
import net.dravator.mainclient.mvp.ui.news.activity.PhotoDetailActivity;

public final class DaggerPhotoDetailComponent implements PhotoDetailComponent {
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Cached raw model made from the repository manager, Gson and application; the contract model
   * provider below wraps this single instance.
   */
  private Provider<PhotoDetailModel> photoDetailModelProvider;

  private Provider<PhotoDetailContract.Model> modelProvider;

  private Provider<PhotoDetailContract.View> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Caches the presenter, so a second injectPhotoDetail call on the same component receives the
   * same object rather than a new one.
   */
  private Provider<PhotoDetailPresenter> presenterProvider;

  /**
   * Reached only through Builder.build, after both arguments have passed their checks.
   */
  private DaggerPhotoDetailComponent(
      PhotoDetailModule photoDetailModuleParam, AppComponent appComponentParam) {

    initialize(photoDetailModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Inputs come before consumers: each create call captures the provider fields as they stand at
   * that moment, so moving a line below its consumer would hand the factory null.
   */
  private void initialize(final PhotoDetailModule photoDetailModuleParam,
      final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.photoDetailModelProvider =
        DoubleCheck.provider(
            PhotoDetailModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // Fully qualified to tell it apart from the imported
    // app.factory.model.PhotoDetailModelFactory; this variant takes the module.
    this.modelProvider =
        DoubleCheck.provider(
            net.dravator.mainclient.di.module.news.PhotoDetailModelFactory.create(
                photoDetailModuleParam, photoDetailModelProvider));
    this.viewProvider =
        DoubleCheck.provider(PhotoDetailViewFactory.create(photoDetailModuleParam));
    // Like the first three adapters, these two are not cached, and each get goes back to the
    // AppComponent.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    this.presenterProvider =
        DoubleCheck.provider(
            PhotoDetailPresenter_Factory.create(
                modelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  /**
   * Delegates to the private helper and drops its return value.
   */
  @Override
  public void injectPhotoDetail(PhotoDetailActivity photoDetailActivity) {
    injectPhotoDetailActivity(photoDetailActivity);
  }

  /**
   * The first get walks the whole chain: the presenter needs the model, the model needs the raw
   * model, and the raw model needs the repository manager, Gson and application.
   */
  private PhotoDetailActivity injectPhotoDetailActivity(PhotoDetailActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Both setters must run before build. A null argument fails in the setter, and an input that was
   * never set fails in build with an exception naming the missing class.
   */
  public static final class Builder {
    private PhotoDetailModule photoDetailModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public PhotoDetailComponent build() {
      Preconditions.checkBuilderRequirement(photoDetailModule, PhotoDetailModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPhotoDetailComponent(photoDetailModule, appComponent);
    }

    public Builder photoDetailModule(PhotoDetailModule photoDetailModule) {
      this.photoDetailModule = Preconditions.checkNotNull(photoDetailModule);
      return this;
    }

    public Builder component(AppComponent component) {
      this.appComponent = Preconditions.checkNotNull(component);
      return this;
    }
  }

  /**
   * Each adapter calls one AppComponent accessor per get and throws if that accessor returns null.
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
}
