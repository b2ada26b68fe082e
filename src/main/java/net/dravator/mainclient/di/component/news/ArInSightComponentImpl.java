/*
 * Implements ArInSightComponent by wiring a fixed chain of providers once at construction, then
 * handing a presenter to either AR activity when it is injected. An instance can only come from
 * builder(), which requires an ArInSightModule and an AppComponent before build() runs
 * initialize(). Five nested providers read shared objects from AppComponent on every request. The
 * model, contract model, view and presenter are wrapped in DoubleCheck, so each is created at most
 * once per component instance.
 */
package net.dravator.mainclient.di.component.news;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import app.factory.model.ArInSightModelFactory;
import net.dravator.mainclient.di.module.news.ArInSightModule;
import net.dravator.mainclient.di.module.news.ArInSightViewFactory;
import net.dravator.mainclient.mvp.contract.news.ArInSightContract;
import net.dravator.mainclient.mvp.model.data.news.ArInSightModel;
import net.dravator.mainclient.mvp.presenter.news.ArInSightPresenter;
import net.dravator.mainclient.mvp.presenter.news.ArInSightPresenterFactory;
import net.dravator.mainclient.mvp.ui.ar.ArInSightActivity;
import net.dravator.mainclient.mvp.ui.baiduAr.BaiduArInSightActivity;

public final class ArInSightComponentImpl implements ArInSightComponent {
  private Provider<Application> applicationProvider;

  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<ArInSightModel> modelProvider;

  private Provider<ArInSightContract.Model> modelContractProvider;

  private Provider<ArInSightContract.View> viewContractProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<ArInSightPresenter> presenterProvider;

  private Provider<Gson> gsonProvider;

  private ArInSightComponentImpl(ArInSightModule arInSightModuleParam, AppComponent appComponentParam) {

    initialize(arInSightModuleParam, appComponentParam);
  }

  public static ArInSightComponentBuilder builder() {
    return new ArInSightComponentBuilder();
  }

  /**
   * Assignment order matters because each factory receives provider fields that must already be
   * set; moving a line above the providers it consumes would pass null into that factory. For
   * example, the model needs the repository manager, Gson and application providers, the contract
   * model needs the model provider, and the presenter needs five earlier providers.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ArInSightModule arInSightModuleParam, final AppComponent appComponentParam) {

    this.repositoryManagerProvider = new ArInSightRepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new ArInSightGsonProvider(appComponentParam);
    this.applicationProvider = new ArInSightApplicationProvider(appComponentParam);
    // DoubleCheck caches the first result of get(), so the ArInSightModel is built once per
    // component and every later request reuses it, including the one from the contract model.
    this.modelProvider = DoubleCheck.provider(ArInSightModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // The full package name is needed because the imported factory on the line above already uses
    // the simple name ArInSightModelFactory; this one turns the model into the contract Model
    // through the module.
    this.modelContractProvider = DoubleCheck.provider(net.dravator.mainclient.di.module.news.ArInSightModelFactory.create(arInSightModuleParam, modelProvider));
    this.viewContractProvider = DoubleCheck.provider(ArInSightViewFactory.create(arInSightModuleParam));
    // These two providers are not cached: each get() asks AppComponent again.
    this.rxErrorHandlerProvider = new ArInSightRxErrorHandlerProvider(appComponentParam);
    this.appManagerProvider = new ArInSightAppManagerProvider(appComponentParam);
    // Because the presenter is cached per component, injecting both the standard and the Baidu
    // activity from one component instance gives them the same presenter object, while a new
    // component gives a new one.
    this.presenterProvider =
    DoubleCheck.provider(ArInSightPresenterFactory.create(
        modelContractProvider,
        viewContractProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        appManagerProvider));
  }

  @Override
  public void injectArInSight(ArInSightActivity activity) {
     injectArInSightActivity(activity);
   }

  @Override
  public void injectBaiduArInSight(BaiduArInSightActivity activity) {
     injectBaiduArInSightActivity(activity);
   }

  private ArInSightActivity injectArInSightActivity(ArInSightActivity instance) {

    // The first get() here creates the model, contract model, view and presenter on demand; later
    // injections reuse the cached objects.
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());

    return instance;
  }

  private BaiduArInSightActivity injectBaiduArInSightActivity(BaiduArInSightActivity instance) {

    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());

    return instance;
  }

  /**
   * Each setter rejects null at once with a NullPointerException; calling a setter twice keeps the
   * last value.
   */
  public static final class ArInSightComponentBuilder {
    private ArInSightModule arInSightModule;

    private AppComponent appComponent;

    private ArInSightComponentBuilder() {
    }

    public ArInSightComponent build() {
      // build() fails with IllegalStateException naming the first unset requirement, and the
      // module is checked first.
      Preconditions.checkBuilderRequirement(arInSightModule, ArInSightModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ArInSightComponentImpl(arInSightModule, appComponent);
    }

    public ArInSightComponentBuilder arInSightModule(ArInSightModule arInSightModule) {
      this.arInSightModule = Preconditions.checkNotNull(arInSightModule);
      return this;
    }

    public ArInSightComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Delegates to AppComponent on each get() without caching. checkNotNullFromComponent turns a
   * null from AppComponent into a NullPointerException right there, so null never reaches a
   * factory.
   */
  private static class ArInSightApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ArInSightApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      Application provided = appComponent.application();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  private static class ArInSightGsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    ArInSightGsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      Gson provided = appComponent.gson();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  private static class ArInSightRepositoryManagerProvider implements Provider<RepositoryManager> {
    private final AppComponent appComponent;

    ArInSightRepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      RepositoryManager provided = appComponent.repositoryManager();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  private static class ArInSightAppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    ArInSightAppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      AppManager provided = appComponent.appManager();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  private static class ArInSightRxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    ArInSightRxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      RxErrorHandler provided = appComponent.rxErrorHandler();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }
}
