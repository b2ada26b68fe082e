/*
 * Builds and injects the presenter for a FlashNewsListFragment from a FlashNewsListModule and the
 * app-wide AppComponent. Five adapter providers read the repository manager, Gson, Application,
 * error handler and AppManager from the AppComponent. The concrete model is built from the first
 * three and passed through the module as the contract model, and the module also supplies the
 * view. Model, view and presenter sit behind DoubleCheck, so each is created on its first get()
 * and reused for the life of this component.
 */
package net.dravator.mainclient.di.component.main;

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

import net.dravator.mainclient.di.module.main.FlashNewsListModule;
import net.dravator.mainclient.di.module.main.FlashNewsListModule_ProvideModelFactory;
import net.dravator.mainclient.di.module.main.FlashNewsListModule_ProvideViewFactory;
import net.dravator.mainclient.mvp.contract.main.FlashNewsListContract;
import net.dravator.mainclient.mvp.model.data.main.FlashNewsListModel;
import net.dravator.mainclient.mvp.model.data.main.FlashNewsListModelFactory;
import net.dravator.mainclient.mvp.presenter.main.FlashNewsListPresenter;
import net.dravator.mainclient.mvp.presenter.main.FlashNewsListPresenterFactory;
import net.dravator.mainclient.mvp.ui.main.fragment.FlashNewsListFragment;

/**
 * All provider fields are filled by initialize during construction and never reassigned
 * afterwards.
 */
public final class DaggerFlashNewsListComponent implements FlashNewsListComponent {
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Holds the concrete model, which modelProvider hands out as the contract type via the module.
   */
  private Provider<FlashNewsListModel> flashNewsListModelProvider;

  private Provider<FlashNewsListContract.Model> modelProvider;

  private Provider<FlashNewsListContract.View> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<FlashNewsListPresenter> presenterProvider;

  private DaggerFlashNewsListComponent(
      FlashNewsListModule flashNewsListModuleParam, AppComponent appComponentParam) {

    initialize(flashNewsListModuleParam, appComponentParam);
  }

  public static FlashNewsListComponentBuilder builder() {
    return new FlashNewsListComponentBuilder();
  }

  private void initialize(
      final FlashNewsListModule flashNewsListModuleParam, final AppComponent appComponentParam) {

    // Assignment order follows dependencies: each factory captures the provider references it is
    // given, so every provider must exist before a factory that uses it is created.
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(appComponentParam);

    this.gsonProvider = new GsonProvider(appComponentParam);

    this.applicationProvider = new ApplicationProvider(appComponentParam);

    // Memoized; the three AppComponent objects are read only when the model is first requested,
    // and every later get() returns that same model.
    this.flashNewsListModelProvider =
        DoubleCheck.provider(
            FlashNewsListModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));

    // The module's model method receives the cached concrete model, so the contract model is also
    // a single instance per component.
    this.modelProvider =
        DoubleCheck.provider(
            FlashNewsListModule_ProvideModelFactory.create(
                flashNewsListModuleParam, flashNewsListModelProvider));

    // The view comes from the module and is cached after the first request.
    this.viewProvider =
        DoubleCheck.provider(FlashNewsListModule_ProvideViewFactory.create(flashNewsListModuleParam));

    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(appComponentParam);

    this.appManagerProvider = new AppManagerProvider(appComponentParam);

    // Memoized, so every fragment injected through this component instance receives the same
    // presenter. For example, injecting a second fragment with the same component reuses the first
    // one's presenter and its view.
    this.presenterProvider =
        DoubleCheck.provider(
            FlashNewsListPresenterFactory.create(
                modelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  /**
   * The first presenterProvider.get() builds the full chain; a null returned by the AppComponent
   * raises NullPointerException at this point.
   */
  private FlashNewsListFragment injectFragment(FlashNewsListFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void injectFlashNewsListFragment(FlashNewsListFragment fragment) {
    injectFragment(fragment);
  }

  /**
   * Like the other adapters below, this asks the AppComponent on every get() and does not cache
   * the result.
   */
  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent component;

    AppManagerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNullFromComponent(component.appManager());
    }
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent component;

    RxErrorHandlerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public RxErrorHandler get() {
      // checkNotNullFromComponent throws NullPointerException if the AppComponent hands back null.
      return Preconditions.checkNotNullFromComponent(component.rxErrorHandler());
    }
  }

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
   * Both module(...) and component(...) must be called before build(), in any order. Calling
   * either again replaces the stored value, and null is rejected at once with
   * NullPointerException.
   */
  public static final class FlashNewsListComponentBuilder {
    private FlashNewsListModule flashNewsListModule;

    private AppComponent appComponent;

    private FlashNewsListComponentBuilder() {
    }

    public FlashNewsListComponentBuilder component(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    public FlashNewsListComponent build() {

      // Throws IllegalStateException if module(...) was skipped; the next line checks
      // component(...) the same way.
      Preconditions.checkBuilderRequirement(flashNewsListModule, FlashNewsListModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFlashNewsListComponent(flashNewsListModule, appComponent);
    }

    public FlashNewsListComponentBuilder module(FlashNewsListModule module) {
      this.flashNewsListModule = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
