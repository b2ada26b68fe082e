/*
 * Supplies a DingYueNavFragment with its presenter, built from a DingYueNavModule and the app-wide
 * AppComponent. Here the model and view are memoized per component, but the presenter is not:
 * createPresenter makes a new one for each injection. It reads the error handler, Application and
 * AppManager straight from the stored AppComponent rather than through provider fields. The
 * repository manager, Gson and Application reach the concrete model through adapter providers.
 */
package net.dravator.mainclient.di.component.main;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.di.module.main.DingYueNavModule;
import net.dravator.mainclient.di.module.main.DingYueNavModuleFactory;
import net.dravator.mainclient.di.module.main.DingYueNavViewFactory;
import net.dravator.mainclient.mvp.contract.main.DingYueNavContract;
import net.dravator.mainclient.mvp.model.data.main.DingYueNavModel;
import net.dravator.mainclient.mvp.model.data.main.DingYueNavModelFactory;
import net.dravator.mainclient.mvp.presenter.main.DingYueNavPresenter;
import net.dravator.mainclient.mvp.ui.main.fragment.DingYueNavFragment;

public final class DaggerDingYueNavComponent implements DingYueNavComponent {
  /**
   * Kept so createPresenter can pull the error handler, Application and AppManager directly from
   * the AppComponent on every call.
   */
  private final AppComponent component;

  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<DingYueNavModel> dingYueNavModelProvider;

  private Provider<DingYueNavContract.Model> modelProvider;

  private Provider<DingYueNavContract.View> viewProvider;

  private DaggerDingYueNavComponent(
      DingYueNavModule dingYueNavModuleParam, AppComponent appComponentParam) {
    this.component = appComponentParam;
    initialize(dingYueNavModuleParam, appComponentParam);
  }

  public static DingYueNavComponentBuilder builder() {
    return new DingYueNavComponentBuilder();
  }

  /**
   * Returns a new DingYueNavPresenter on every call. Model and view come from memoized providers,
   * so two fragments injected by one component get separate presenters that share one model and
   * one view. A null from the AppComponent throws NullPointerException here.
   */
  private DingYueNavPresenter createPresenter() {
    return new DingYueNavPresenter(
        modelProvider.get(),
        viewProvider.get(),
        Preconditions.checkNotNullFromComponent(component.rxErrorHandler()),
        Preconditions.checkNotNullFromComponent(component.application()),
        Preconditions.checkNotNullFromComponent(component.appManager()));
  }

  private void initialize(
      final DingYueNavModule dingYueNavModuleParam, final AppComponent appComponentParam) {

    // The adapters must exist before the model factory is created, because the factory captures
    // these provider references when it is constructed.
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(appComponentParam);

    this.gsonProvider = new GsonProvider(appComponentParam);

    this.applicationProvider = new ApplicationProvider(appComponentParam);

    // Memoized: the repository manager, Gson and Application are fetched once, when the model is
    // first requested.
    this.dingYueNavModelProvider =
        DoubleCheck.provider(
            DingYueNavModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));

    this.modelProvider =
        DoubleCheck.provider(
            DingYueNavModuleFactory.create(dingYueNavModuleParam, dingYueNavModelProvider));

    // The view is supplied by the module and cached after the first get().
    this.viewProvider =
        DoubleCheck.provider(DingYueNavViewFactory.create(dingYueNavModuleParam));
  }

  /**
   * Each injection builds the presenter anew through createPresenter.
   */
  private DingYueNavFragment injectFragment(DingYueNavFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  @Override
  public void injectDingYueNavFragment(DingYueNavFragment fragment) {
    injectFragment(fragment);
  }

  /**
   * Forwards to the AppComponent on each get() without caching; checkNotNullFromComponent rejects
   * a null result with NullPointerException.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent component;

    ApplicationProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNullFromComponent(component.application());
    }
  }

  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent component;

    GsonProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNullFromComponent(component.gson());
    }
  }

  private static class RepositoryManagerProvider implements Provider<RepositoryManager> {
    private final AppComponent component;

    RepositoryManagerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public RepositoryManager get() {
      return Preconditions.checkNotNullFromComponent(component.repositoryManager());
    }
  }

  /**
   * build() needs both module(...) and component(...) called first, in any order. A later call
   * overwrites the earlier value, and null arguments are rejected immediately.
   */
  public static final class DingYueNavComponentBuilder {
    private DingYueNavModule dingYueNavModule;

    private AppComponent appComponent;

    private DingYueNavComponentBuilder() {
    }

    public DingYueNavComponentBuilder component(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    public DingYueNavComponent build() {

      // Throws IllegalStateException if the module was never set; the next check does the same for
      // the AppComponent.
      Preconditions.checkBuilderRequirement(dingYueNavModule, DingYueNavModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDingYueNavComponent(dingYueNavModule, appComponent);
    }

    public DingYueNavComponentBuilder module(DingYueNavModule module) {
      this.dingYueNavModule = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
