/*
 * Supplies AskMeActivity with its presenter. The Builder takes an AskMeModule and an AppComponent,
 * and the constructor lays out the provider graph once. Objects shared app-wide come from
 * AppComponent through thin adapter classes. The model, view and presenter are wrapped in
 * DoubleCheck, so each is created on first demand and then reused for the life of this component
 * instance.
 */
package net.dravator.mainclient.di.component.user;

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


import net.dravator.mainclient.di.module.user.AskMeModelFactory;
import net.dravator.mainclient.di.module.user.AskMeModule;
import net.dravator.mainclient.di.module.user.AskMeViewFactory;
import net.dravator.mainclient.mvp.contract.user.AskMeContract;
import net.dravator.mainclient.mvp.model.data.user.AskMeModel;
import net.dravator.mainclient.mvp.presenter.user.AskMePresenter;
import net.dravator.mainclient.mvp.presenter.user.AskMePresenterFactory;
import net.dravator.mainclient.mvp.ui.user.activity.AskMeActivity;

public final class DaggerAskMeComponent implements AskMeComponent {
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<AskMeModel> askMeModel;

  private Provider<AskMeContract.Model> modelProvider;

  private Provider<AskMeContract.View> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<AskMePresenter> presenterProvider;

  /**
   * Reached only from Builder.build after both arguments have passed the null checks.
   */
  private DaggerAskMeComponent(AskMeModule askMeModuleParam, AppComponent appComponentParam) {
    initialize(askMeModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The fields are filled top to bottom because later factories take earlier fields as inputs; a
   * field read before its assignment would still be null.
   */
  private void initialize(final AskMeModule askMeModuleParam,
      final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    // The concrete model is created once from the repository manager, Gson and Application, and
    // the next line feeds it into the module's contract-typed Model binding.
    this.askMeModel = DoubleCheck.provider(app.factory.AskMeModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.modelProvider = DoubleCheck.provider(AskMeModelFactory.create(askMeModuleParam, askMeModel));
    this.viewProvider = DoubleCheck.provider(AskMeViewFactory.create(askMeModuleParam));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    // Memoized, so repeated injections through this component share one presenter.
    this.presenterProvider = DoubleCheck.provider(AskMePresenterFactory.create(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
  }

  /**
   * The first call here triggers creation of the presenter and, through it, of the model and view;
   * later calls return the cached presenter.
   */
  private AskMeActivity fillAskMeActivity(AskMeActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Call once the activity exists; until then it holds no presenter from this component.
   */
  @Override
  public void inject(AskMeActivity askMeActivity) {
    fillAskMeActivity(askMeActivity);
  }

  /**
   * Collects the two required inputs; build rejects the call if either is still unset.
   */
  public static final class Builder {
    private AskMeModule askMeModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null argument fails here with NullPointerException instead of at build time.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder module(AskMeModule askMeModule) {
      this.askMeModule = Preconditions.checkNotNull(askMeModule);
      return this;
    }

    /**
     * Throws IllegalStateException if module or appComponent was never set; each call creates a
     * fresh component with its own memoized objects.
     */
    public AskMeComponent build() {
      Preconditions.checkBuilderRequirement(askMeModule, AskMeModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAskMeComponent(askMeModule, appComponent);
    }
  }

  /**
   * Delegates to AppComponent on every get() with no caching of its own, as do the other adapter
   * classes below.
   */
  private static class RepositoryManagerProvider implements Provider<RepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      // checkNotNullFromComponent turns a null result from AppComponent into a
      // NullPointerException.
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
}
