/*
 * Supplies ShortPlayActivity with a presenter whose model comes from ShortPlayModule wrapping a
 * raw model, whose view also comes from the module, and whose services are read from an
 * AppComponent. The Builder requires the module and the AppComponent before build. The provider
 * for each object the component builds is wrapped in DoubleCheck, so a component instance creates
 * the model, view and presenter once. The AppComponent lookups are not cached and run on every
 * request.
 */
package net.dravator.mainclient.di.component.news;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.factory.model.ShortPlayModelFactory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import net.dravator.mainclient.di.module.news.ShortPlayModule;
import net.dravator.mainclient.di.module.news.ShortPlayViewFactory;
import net.dravator.mainclient.mvp.contract.news.ShortPlayContract;
import net.dravator.mainclient.mvp.model.data.news.ShortPlayModel;
import net.dravator.mainclient.mvp.presenter.news.ShortPlayPresenter;
import net.dravator.mainclient.mvp.presenter.news.ShortPlayPresenter_Factory;
import net.dravator.mainclient.mvp.ui.video.activity.ShortPlayActivity;

public final class DaggerShortPlayComponent implements ShortPlayComponent {
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Raw model from the repository manager, Gson and application, cached so that repeated requests
   * from the contract model provider return one object.
   */
  private Provider<ShortPlayModel> shortPlayModelProvider;

  private Provider<ShortPlayContract.Model> modelProvider;

  private Provider<ShortPlayContract.View> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * First get builds the presenter and every object it needs, and later gets return the same
   * presenter.
   */
  private Provider<ShortPlayPresenter> presenterProvider;

  /**
   * Private constructor, so the checks in Builder.build always run before initialize.
   */
  private DaggerShortPlayComponent(
      ShortPlayModule shortPlayModuleParam, AppComponent appComponentParam) {

    initialize(shortPlayModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call takes the current value of its provider arguments, so every provider must be
   * assigned above the line that passes it on, or the factory would store null.
   */
  private void initialize(final ShortPlayModule shortPlayModuleParam,
      final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.shortPlayModelProvider =
        DoubleCheck.provider(
            ShortPlayModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // Fully qualified because app.factory.model.ShortPlayModelFactory is imported under the same
    // simple name; this one uses the module.
    this.modelProvider =
        DoubleCheck.provider(
            net.dravator.mainclient.di.module.news.ShortPlayModelFactory.create(
                shortPlayModuleParam, shortPlayModelProvider));
    // The view comes from the module and is cached, so the presenter is always given one view per
    // component.
    this.viewProvider =
        DoubleCheck.provider(ShortPlayViewFactory.create(shortPlayModuleParam));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    this.presenterProvider =
        DoubleCheck.provider(
            ShortPlayPresenter_Factory.create(
                modelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  @Override
  public void injectShortPlay(ShortPlayActivity shortPlayActivity) {
    injectShortPlayActivity(shortPlayActivity);
  }

  /**
   * Injecting twice from one component hands the activity the same cached presenter both times.
   */
  private ShortPlayActivity injectShortPlayActivity(ShortPlayActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Both setters must be called before build. Null is refused in the setters, and an input that
   * was never set makes build throw with the missing class named.
   */
  public static final class Builder {
    private ShortPlayModule shortPlayModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public ShortPlayComponent build() {
      Preconditions.checkBuilderRequirement(shortPlayModule, ShortPlayModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerShortPlayComponent(shortPlayModule, appComponent);
    }

    public Builder shortPlayModule(ShortPlayModule shortPlayModule) {
      this.shortPlayModule = Preconditions.checkNotNull(shortPlayModule);
      return this;
    }

    /**
     * The setter for the AppComponent is called component.
     */
    public Builder component(AppComponent component) {
      this.appComponent = Preconditions.checkNotNull(component);
      return this;
    }
  }

  /**
   * Every adapter below calls its AppComponent accessor on each get and throws if that accessor
   * returns null.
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
