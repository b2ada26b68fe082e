/*
 * Creates and hands over the presenter for HandPhotoPictureDetailActivity. Its Builder requires a
 * HandPhotoPictureDetailModule and an AppComponent before build() will construct it. initialize()
 * then links providers in dependency order. The AppComponent supplies shared services such as the
 * repository manager, Gson, Application, error handler and AppManager. The module supplies the
 * model and view. When inject() runs, the presenter is built through those providers, stored by
 * DoubleCheck, and passed to BaseActivityInjector for the activity.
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

import net.dravator.mainclient.mvp.model.data.handphoto.HandPhotoPictureDetailModelFactory;

import net.dravator.mainclient.di.module.handphoto.HandPhotoPictureDetailModule;
import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoPictureDetailContract;
import net.dravator.mainclient.mvp.model.data.handphoto.HandPhotoPictureDetailModel;
import net.dravator.mainclient.mvp.presenter.handphoto.HandPhotoPictureDetailPresenter;
import net.dravator.mainclient.mvp.presenter.handphoto.HandPhotoPictureDetailPresenterFactory;
import net.dravator.mainclient.mvp.ui.handphoto.activity.HandPhotoPictureDetailActivity;

public final class HandPhotoPictureDetailComponent implements HandPhotoPictureDetailComponent2 {
  /**
   * Concrete model, cached per component; the module-based modelProvider below is built from it
   * rather than from the AppComponent directly.
   */
  private Provider<HandPhotoPictureDetailModel> handPhotoPictureDetailModel;

  private Provider<HandPhotoPictureDetailContract.Model> modelProvider;

  private Provider<HandPhotoPictureDetailContract.View> viewProvider;

  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Cached presenter provider; the only field read outside initialize().
   */
  private Provider<HandPhotoPictureDetailPresenter> presenterProvider;

  /**
   * Private, so only build() can call it, after both requirements are checked.
   */
  private HandPhotoPictureDetailComponent(
      HandPhotoPictureDetailModule handPhotoPictureDetailModuleParam,
      AppComponent appComponent) {
    initialize(handPhotoPictureDetailModuleParam, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final HandPhotoPictureDetailModule handPhotoPictureDetailModuleParam,
      final AppComponent appComponent) {
    // These wrap the AppComponent calls without caching, and must exist before the model factory
    // below takes references to them.
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(appComponent);
    this.gsonProvider =
        new GsonProvider(appComponent);
    this.applicationProvider =
        new ApplicationProvider(appComponent);
    // On the first get(), DoubleCheck runs the factory with the three providers and stores the
    // result; later calls return that stored model.
    this.handPhotoPictureDetailModel =
        DoubleCheck.provider(
            HandPhotoPictureDetailModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // Takes the module instance and the cached concrete model; wrapping again in DoubleCheck keeps
    // the module's result single per component.
    this.modelProvider =
        DoubleCheck.provider(
            net.dravator.mainclient.di.module.handphoto.HandPhotoPictureDetailModule_ProvideHandPhotoPictureDetailModelFactory.create(
                handPhotoPictureDetailModuleParam, handPhotoPictureDetailModel));
    // Uses only the module, so the view is whatever that module instance yields, cached after the
    // first get().
    this.viewProvider =
        DoubleCheck.provider(
            net.dravator.mainclient.di.module.handphoto.HandPhotoPictureDetailModule_ProvideHandPhotoPictureDetailViewFactory.create(
                handPhotoPictureDetailModuleParam));
    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(appComponent);
    this.appManagerProvider =
        new AppManagerProvider(appComponent);
    // The presenter factory gets providers, not objects, so nothing below is resolved until
    // inject() calls get().
    this.presenterProvider =
        DoubleCheck.provider(
            HandPhotoPictureDetailPresenterFactory.create(
                modelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  /**
   * Repeated calls with different activities reuse one presenter as long as the same component
   * instance is used; a new component yields a new presenter.
   */
  @Override
  public void inject(HandPhotoPictureDetailActivity activity) {
    injectHandPhotoPictureDetailActivity(activity);
  }

  private HandPhotoPictureDetailActivity injectHandPhotoPictureDetailActivity(
      HandPhotoPictureDetailActivity instance) {
    // The activity variant of the injector is used here, where the fragment screens use
    // BaseFragmentInjector.
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private HandPhotoPictureDetailModule handPhotoPictureDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both checkBuilderRequirement calls throw IllegalStateException when a setter was skipped;
     * the result is typed as the interface.
     */
    public HandPhotoPictureDetailComponent2 build() {
      Preconditions.checkBuilderRequirement(
          handPhotoPictureDetailModule, HandPhotoPictureDetailModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new HandPhotoPictureDetailComponent(handPhotoPictureDetailModule, appComponent);
    }

    /**
     * A null module throws NullPointerException here; a second call overwrites the first value.
     */
    public Builder handPhotoPictureDetailModule(
        HandPhotoPictureDetailModule handPhotoPictureDetailModule) {
      this.handPhotoPictureDetailModule = Preconditions.checkNotNull(handPhotoPictureDetailModule);
      return this;
    }

    /**
     * Stores the AppComponent for every nested provider created in initialize().
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each get() calls repositoryManager() again; any sharing of the instance depends on the
   * AppComponent, not this class.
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

    /**
     * Called by both the model factory and the presenter factory, since applicationProvider is
     * passed to each.
     */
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

    /**
     * A null from appManager() throws NullPointerException from checkNotNullFromComponent while
     * the presenter is being built.
     */
    @Override
    public AppManager get() {
      return Preconditions.checkNotNullFromComponent(appComponent.appManager());
    }
  }
}
