/*
 * Dagger-built implementation of HandPhotoTopicChooseComponent: initialize builds a chain of
 * providers once, and inject pulls the presenter from the end of that chain into the fragment.
 * AppComponent values reach the chain through small adapter providers. The model, contract model,
 * view and presenter are wrapped in DoubleCheck, so each is created once per component instance
 * and reused. The builder must receive both the module and the AppComponent before build.
 */
package net.dravator.mainclient.di.component.handphoto;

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

import net.dravator.mainclient.di.module.handphoto.HandPhotoTopicChooseModule;
import net.dravator.mainclient.di.module.handphoto.HandPhotoTopicChooseViewFactory;
import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoTopicChooseContract;
import net.dravator.mainclient.mvp.model.data.handphoto.HandPhotoTopicChooseModel;
import net.dravator.mainclient.mvp.model.data.handphoto.HandPhotoTopicChooseModelFactory;
import net.dravator.mainclient.mvp.presenter.handphoto.HandPhotoTopicChoosePresenter;
import net.dravator.mainclient.mvp.presenter.handphoto.HandPhotoTopicChoosePresenterFactory;
import net.dravator.mainclient.mvp.ui.handphoto.fragment.HandPhotoTopicChooseFragment;

/**
 * Wires HandPhotoTopicChooseFragment with a HandPhotoTopicChoosePresenter built from HandPhotoTopicChooseModule and AppComponent. Instances come only from
 * builder(), because the constructor is private.
 */
public final class DaggerHandPhotoTopicChooseComponent implements HandPhotoTopicChooseComponent {
  /**
   * Reads the app-wide RepositoryManager from AppComponent on each get; it is not cached here.
   */
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Concrete model, created once from the repository manager, Gson and application.
   */
  private Provider<HandPhotoTopicChooseModel> modelProvider;

  /**
   * The module's binding of the concrete model to the contract's Model type.
   */
  private Provider<HandPhotoTopicChooseContract.Model> provideModelProvider;

  /**
   * The contract's View as the module supplies it.
   */
  private Provider<HandPhotoTopicChooseContract.View> provideViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Cached by DoubleCheck, so every inject on this component gets the same presenter instance.
   */
  private Provider<HandPhotoTopicChoosePresenter> presenterProvider;

  /**
   * Reachable only through Builder.build, which has already checked both arguments for null.
   */
  private DaggerHandPhotoTopicChooseComponent(HandPhotoTopicChooseModule handPhotoTopicChooseModuleParam, AppComponent appComponentParam) {
    initialize(handPhotoTopicChooseModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order; a factory created before a provider it takes
   * would receive null.
   */
  private void initialize(final HandPhotoTopicChooseModule handPhotoTopicChooseModuleParam, final AppComponent appComponentParam) {
    // These three only wrap AppComponent and need nothing else, so they come first.
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    // This is the model factory from the mvp.model package; the fully qualified one on the next
    // line is the module's factory with the same simple name.
    this.modelProvider = DoubleCheck.provider(HandPhotoTopicChooseModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideModelProvider = DoubleCheck.provider(net.dravator.mainclient.di.module.handphoto.HandPhotoTopicChooseModelFactory.create(handPhotoTopicChooseModuleParam, modelProvider));
    this.provideViewProvider = DoubleCheck.provider(HandPhotoTopicChooseViewFactory.create(handPhotoTopicChooseModuleParam));
    // Needed only by the presenter, so it is assigned just before it.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    // Created last because it takes the model, view, error handler, application and app manager
    // providers assigned above.
    this.presenterProvider = DoubleCheck.provider(HandPhotoTopicChoosePresenterFactory.create(provideModelProvider, provideViewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
  }

  /**
   * Delegates to the private method, which returns the instance it filled.
   */
  @Override
  public void inject(HandPhotoTopicChooseFragment handPhotoTopicChooseFragment) {
    injectHandPhotoTopicChooseFragment(handPhotoTopicChooseFragment);
  }

  /**
   * The first call creates the presenter along with its model and view; later calls reuse them.
   */
  private HandPhotoTopicChooseFragment injectHandPhotoTopicChooseFragment(HandPhotoTopicChooseFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private HandPhotoTopicChooseModule handPhotoTopicChooseModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder handPhotoTopicChooseModule(HandPhotoTopicChooseModule handPhotoTopicChooseModule) {
      // Rejects null at once with a NullPointerException, before build is reached.
      this.handPhotoTopicChooseModule = Preconditions.checkNotNull(handPhotoTopicChooseModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Fails with IllegalStateException unless both the module and the AppComponent were supplied.
     */
    public HandPhotoTopicChooseComponent build() {
      Preconditions.checkBuilderRequirement(handPhotoTopicChooseModule, HandPhotoTopicChooseModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerHandPhotoTopicChooseComponent(handPhotoTopicChooseModule, appComponent);
    }
  }

  /**
   * Adapter that asks AppComponent anew on each get and throws a NullPointerException if it
   * returns null.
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

  /**
   * Same adapter pattern, for Gson.
   */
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

  /**
   * Supplies the Application used by both the model and the presenter.
   */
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

  /**
   * Supplies the RxErrorHandler, which only the presenter takes.
   */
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

  /**
   * Supplies the AppManager, which only the presenter takes.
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
}
