/*
 * Builds a per-screen object graph and uses it to give a HandPhotoChooseFragment its presenter.
 * The Builder takes a HandPhotoTopicChooseModule and an AppComponent, and initialize() chains
 * providers from them. Shared services come from the AppComponent, the model and view come through
 * the module, and the presenter is built from all of them. Nothing is created while the graph is
 * wired; objects are made on the first inject() call and, where wrapped in DoubleCheck, kept for
 * the life of this component instance.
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

import net.dravator.mainclient.mvp.model.data.handphoto.HandPhotoTopicChooseModelFactory;

import net.dravator.mainclient.di.module.handphoto.HandPhotoTopicChooseModule;
import net.dravator.mainclient.di.module.handphoto.HandPhotoTopicChooseViewFactory;
import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoTopicChooseContract;
import net.dravator.mainclient.mvp.model.data.handphoto.HandPhotoTopicChooseModel;
import net.dravator.mainclient.mvp.presenter.handphoto.HandPhotoTopicChoosePresenter;
import net.dravator.mainclient.mvp.presenter.handphoto.HandPhotoTopicChoosePresenterFactory;
import net.dravator.mainclient.mvp.ui.handphoto.fragment.HandPhotoChooseFragment;

public final class HandPhotoChooseComponent implements HandPhotoChooseComponent2 {
  private Provider<HandPhotoTopicChooseModel> handPhotoTopicChooseModel;

  private Provider<HandPhotoTopicChooseContract.Model> modelProvider;

  private Provider<HandPhotoTopicChooseContract.View> viewProvider;

  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<HandPhotoTopicChoosePresenter> presenterProvider;

  /**
   * Private, so the only way in is Builder.build(), which has already rejected a missing module or
   * AppComponent.
   */
  private HandPhotoChooseComponent(
      HandPhotoTopicChooseModule handPhotoTopicChooseModuleParam, AppComponent appComponent) {
    initialize(handPhotoTopicChooseModuleParam, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final HandPhotoTopicChooseModule handPhotoTopicChooseModuleParam,
      final AppComponent appComponent) {
    // The AppComponent-backed providers are assigned first because the factory calls below capture
    // these field references; assigning them later would hand null providers to those factories.
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(appComponent);
    this.gsonProvider =
        new GsonProvider(appComponent);
    this.applicationProvider =
        new ApplicationProvider(appComponent);
    // DoubleCheck.provider makes the model lazy and single per component: the first get() builds
    // it from the three providers and later get() calls return that same object.
    this.handPhotoTopicChooseModel =
        DoubleCheck.provider(
            HandPhotoTopicChooseModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // Written with its full package because the imported class of the same simple name, from the
    // model package, is the one used just above; this factory takes the module and the cached
    // model provider.
    this.modelProvider =
        DoubleCheck.provider(
            net.dravator.mainclient.di.module.handphoto.HandPhotoTopicChooseModelFactory.create(
                handPhotoTopicChooseModuleParam, handPhotoTopicChooseModel));
    // The view comes only from the module instance passed to the Builder, with no AppComponent
    // input.
    this.viewProvider =
        DoubleCheck.provider(
            HandPhotoTopicChooseViewFactory.create(
                handPhotoTopicChooseModuleParam));
    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(appComponent);
    this.appManagerProvider =
        new AppManagerProvider(appComponent);
    // Assigned last because it needs all five providers above; applicationProvider is the same one
    // given to the model, so both ask the same AppComponent.
    this.presenterProvider =
        DoubleCheck.provider(
            HandPhotoTopicChoosePresenterFactory.create(
                modelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  /**
   * Each call runs presenterProvider.get(), and because that provider is cached, two fragments
   * injected through one component instance receive the same presenter.
   */
  @Override
  public void inject(HandPhotoChooseFragment fragment) {
    injectHandPhotoChooseFragment(fragment);
  }

  /**
   * Returns the instance it was given so the call can be chained, though inject() ignores the
   * result.
   */
  private HandPhotoChooseFragment injectHandPhotoChooseFragment(HandPhotoChooseFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private HandPhotoTopicChooseModule handPhotoTopicChooseModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * checkBuilderRequirement throws IllegalStateException if either setter was never called; each
     * successful call creates a new component with its own empty caches.
     */
    public HandPhotoChooseComponent2 build() {
      Preconditions.checkBuilderRequirement(
          handPhotoTopicChooseModule, HandPhotoTopicChooseModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new HandPhotoChooseComponent(handPhotoTopicChooseModule, appComponent);
    }

    /**
     * A null argument throws NullPointerException here, not later at build(); calling the setter
     * again replaces the earlier module.
     */
    public Builder handPhotoTopicChooseModule(
        HandPhotoTopicChooseModule handPhotoTopicChooseModule) {
      this.handPhotoTopicChooseModule = Preconditions.checkNotNull(handPhotoTopicChooseModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Not cached: each get() asks the AppComponent again, so any reuse depends on that component; a
   * null result throws NullPointerException.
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

  /**
   * Like the providers above, it holds only the AppComponent reference and resolves the AppManager
   * when get() is called.
   */
  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      // Called only when the presenter factory asks for the AppManager, so a null from the
      // AppComponent surfaces then and not at build().
      return Preconditions.checkNotNullFromComponent(appComponent.appManager());
    }
  }
}
