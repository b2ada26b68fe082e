/*
 * Builds the presenter for MainPageFragment from a MainPageModule and an AppComponent. Through
 * Builder.build(), initialize links providers in dependency order: AppComponent adapters feed the
 * model factory, and the module wraps that model as the contract model and supplies the view.
 * These, together with the error handler, Application and app manager, feed the presenter factory.
 * The model, contract model, view and presenter are cached per component instance. inject is the
 * only entry point, and each call receives the same presenter.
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

import net.dravator.mainclient.di.module.main.MainPageModule;
import net.dravator.mainclient.di.module.main.MainPageModule_ProvideModelFactory;
import net.dravator.mainclient.di.module.main.MainPageViewFactory;
import net.dravator.mainclient.mvp.contract.main.MainPageContract;
import net.dravator.mainclient.mvp.model.data.main.MainPageModel;
import net.dravator.mainclient.mvp.model.data.main.MainPageModelFactory;
import net.dravator.mainclient.mvp.presenter.main.MainPagePresenter;
import net.dravator.mainclient.mvp.presenter.main.MainPagePresenterFactory;
import net.dravator.mainclient.mvp.ui.main.fragment.MainPageFragment;

public final class MainPageComponent2 implements MainPageComponent {
  private Provider<RepositoryManager> repositoryManager;

  private Provider<Gson> gson;

  private Provider<Application> application;

  private Provider<MainPageModel> mainPageModel;

  private Provider<MainPageContract.Model> mainPageContractModel;

  private Provider<MainPageContract.View> mainPageContractView;

  private Provider<RxErrorHandler> rxErrorHandler;

  private Provider<AppManager> appManager;

  private Provider<MainPagePresenter> mainPagePresenter;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every factory gets providers that already exist, which is why the model line precedes the
   * contract model line and the presenter line comes last.
   */
  private void initialize(final MainPageModule mainPageModuleParam,
      final AppComponent appComponentParam) {
    this.repositoryManager = new RepositoryManagerProvider(appComponentParam);
    this.gson = new GsonProvider(appComponentParam);
    this.application = new ApplicationProvider(appComponentParam);
    // The Application provider built above is reused here and again for the presenter, but it is
    // not cached, so each get() calls appComponent.application().
    this.mainPageModel = DoubleCheck.provider(MainPageModelFactory.create(repositoryManager, gson, application));
    this.mainPageContractModel = DoubleCheck.provider(MainPageModule_ProvideModelFactory.create(mainPageModuleParam, mainPageModel));
    this.mainPageContractView = DoubleCheck.provider(MainPageViewFactory.create(mainPageModuleParam));
    this.rxErrorHandler = new RxErrorHandlerProvider(appComponentParam);
    this.appManager = new AppManagerProvider(appComponentParam);
    // DoubleCheck means a second inject call, even for a different fragment, returns the presenter
    // created by the first.
    this.mainPagePresenter = DoubleCheck.provider(MainPagePresenterFactory.create(mainPageContractModel, mainPageContractView, rxErrorHandler, application, appManager));
  }

  private MainPageFragment injectMainPageFragment(MainPageFragment instance) {
    // Reaching the presenter here is what first runs all the cached factories.
    BaseFragmentInjector.injectPresenter(instance, mainPagePresenter.get());
    return instance;
  }

  @Override
  public void inject(MainPageFragment mainPageFragment) {
    injectMainPageFragment(mainPageFragment);
  }

  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      // Throws NullPointerException if the AppComponent has no Gson to give, and this happens only
      // when the model is first built.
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

  public static final class Builder {
    private MainPageModule mainPageModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder mainPageModule(MainPageModule mainPageModule) {
      // Null is rejected at the setter, so build() only ever sees a missing value, never a null
      // one.
      this.mainPageModule = Preconditions.checkNotNull(mainPageModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MainPageComponent build() {
      // Throws IllegalStateException when the module or the AppComponent was never supplied.
      Preconditions.checkBuilderRequirement(mainPageModule, MainPageModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new MainPageComponent2(mainPageModule, appComponent);
    }
  }

  /**
   * Reachable only through Builder.build(), after both inputs have been checked.
   */
  private MainPageComponent2(MainPageModule mainPageModuleParam, AppComponent appComponentParam) {
    initialize(mainPageModuleParam, appComponentParam);
  }
}
