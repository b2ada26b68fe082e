/*
 * Wires the presenter for SpecialAreaCollectionActivity. Builder collects a
 * SpecialAreaCollectionModule and an AppComponent. The constructor then runs initialize once,
 * wrapping AppComponent getters in small Provider classes and chaining them through factories into
 * model, contract and presenter providers. These providers are kept in fields for the component's
 * lifetime. Nothing is built until injection calls presenter.get(), which creates the model, both
 * contracts and the presenter on first use and hands the presenter to BaseActivityInjector.
 */
package net.dravator.mainclient.di.component.news;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.factory.model.SpecialAreaCollectionModelFactory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.di.module.news.SpecialAreaCollectionModule;
import net.dravator.mainclient.di.module.news.SpecialAreaCollectionViewFactory;
import net.dravator.mainclient.mvp.contract.news.SpecialAreaCollectionContract;
import net.dravator.mainclient.mvp.model.data.news.SpecialAreaCollectionModel;
import net.dravator.mainclient.mvp.presenter.news.SpecialAreaCollectionPresenter;
import net.dravator.mainclient.mvp.presenter.news.SpecialAreaCollectionPresenterFactory;
import net.dravator.mainclient.mvp.ui.news.activity.SpecialAreaCollectionActivity;

public final class SpecialAreaCollectionComponent2 implements SpecialAreaCollectionComponent {
  /**
   * Memoized by DoubleCheck: the first get() builds the presenter, and every later get() on this
   * component returns that same instance, so repeated injections share one presenter.
   */
  private Provider<SpecialAreaCollectionPresenter> presenter;

  private Provider<SpecialAreaCollectionModel> model;

  /**
   * Not memoized: each get() asks the AppComponent again. Both the model factory and the presenter
   * factory read this provider.
   */
  private Provider<Application> application;

  private Provider<RxErrorHandler> rxErrorHandler;

  private Provider<SpecialAreaCollectionContract.View> viewContract;

  private Provider<SpecialAreaCollectionContract.Model> modelContract;

  private Provider<RepositoryManager> repositoryManager;

  private Provider<Gson> gson;

  private Provider<AppManager> appManager;

  /**
   * Only Builder.build() can call this, and it has already rejected a missing module or
   * AppComponent.
   */
  private SpecialAreaCollectionComponent2(SpecialAreaCollectionModule specialAreaCollectionModuleParam, AppComponent appComponentParam) {
    this.initialize(specialAreaCollectionModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each factory receives the provider fields by value when it is created. A
   * field that is still null at that moment would stay null inside the factory and fail on its
   * first get(). The AppComponent providers therefore come first, and the presenter, which needs
   * five other providers, comes last.
   */
  private void initialize(final SpecialAreaCollectionModule specialAreaCollectionModuleParam,
      final AppComponent appComponentParam) {
    this.repositoryManager = new RepositoryManagerProvider(appComponentParam);
    this.gson = new GsonProvider(appComponentParam);
    this.application = new ApplicationProvider(appComponentParam);
    // model is assigned inside the call so that the one memoized model provider is both kept in
    // the field and wrapped by the module's factory, which turns it into the contract type. The
    // two same-named factory classes sit in different packages, hence the fully qualified name.
    this.modelContract = DoubleCheck.provider(net.dravator.mainclient.di.module.news.SpecialAreaCollectionModelFactory.create(specialAreaCollectionModuleParam, this.model = DoubleCheck.provider(SpecialAreaCollectionModelFactory.create(repositoryManager, gson, application))));
    this.viewContract = DoubleCheck.provider(SpecialAreaCollectionViewFactory.create(specialAreaCollectionModuleParam));
    this.rxErrorHandler = new RxErrorHandlerProvider(appComponentParam);
    this.appManager = new AppManagerProvider(appComponentParam);
    this.presenter = DoubleCheck.provider(SpecialAreaCollectionPresenterFactory.create(modelContract, viewContract, rxErrorHandler, application, appManager));
  }

  @Override
  public void injectSpecialAreaCollection(SpecialAreaCollectionActivity specialAreaCollectionActivity) {
    injectSpecialAreaCollectionActivity(specialAreaCollectionActivity);
  }

  /**
   * The first presenter.get() here runs the whole lazy chain. injectSpecialAreaCollection ignores
   * the returned instance.
   */
  private SpecialAreaCollectionActivity injectSpecialAreaCollectionActivity(SpecialAreaCollectionActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenter.get());
    return instance;
  }

  /**
   * Both setters must be called before build(). Each setter throws NullPointerException on null at
   * once, and build() throws IllegalStateException naming the type of any part that was never set.
   */
  public static final class Builder {
    private SpecialAreaCollectionModule specialAreaCollectionModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder specialAreaCollectionModule(
        SpecialAreaCollectionModule specialAreaCollectionModuleParam) {
      this.specialAreaCollectionModule = Preconditions.checkNotNull(specialAreaCollectionModuleParam);
      return this;
    }

    public Builder appComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    public SpecialAreaCollectionComponent build() {
      Preconditions.checkBuilderRequirement(specialAreaCollectionModule, SpecialAreaCollectionModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SpecialAreaCollectionComponent2(specialAreaCollectionModule, appComponent);
    }
  }

  /**
   * Forwards to the AppComponent on every get() and throws NullPointerException if the getter
   * yields null, so no null reaches a factory.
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
