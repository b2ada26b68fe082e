/*
 * Wires the attention fragment to its presenter through a chain of providers. A
 * HandPhotoAttentionModule supplies the contract model and view, and an AppComponent supplies the
 * shared repository manager, Gson, Application, error handler and app manager. The Builder must
 * receive both before build, which creates the component and runs initialize once. Inside, the
 * model feeds the contract model, and contract model plus view plus the shared services feed the
 * presenter. The model, contract model, view and presenter providers are cached with DoubleCheck,
 * so one component injects the same presenter every time.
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

import net.dravator.mainclient.mvp.model.data.handphoto.HandPhotoAttentionModel_Factory;

import net.dravator.mainclient.di.module.handphoto.HandPhotoAttentionModule;
import net.dravator.mainclient.di.module.handphoto.ProvideHandPhotoAttentionModelFactory;
import net.dravator.mainclient.di.module.handphoto.ProvideHandPhotoAttentionViewFactory;
import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoAttentionContract;
import net.dravator.mainclient.mvp.model.data.handphoto.HandPhotoAttentionModel;
import net.dravator.mainclient.mvp.presenter.handphoto.HandPhotoAttentionPresenter;
import net.dravator.mainclient.mvp.presenter.handphoto.HandPhotoAttentionPresenterFactory;
import net.dravator.mainclient.mvp.ui.handphoto.fragment.HandPhotoAttentionFragment;

public final class DaggerHandPhotoAttentionComponent implements HandPhotoAttentionComponent {
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  /**
   * Cached per component, so the contract model below is always created from the same model
   * instance.
   */
  private Provider<HandPhotoAttentionModel> model;

  private Provider<HandPhotoAttentionContract.Model> contractModel;

  private Provider<Application> applicationProvider;

  private Provider<HandPhotoAttentionContract.View> contractView;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Nothing is built here until the first presenter.get(). From then on, this component keeps
   * returning the same presenter object.
   */
  private Provider<HandPhotoAttentionPresenter> presenter;

  private DaggerHandPhotoAttentionComponent(
      HandPhotoAttentionModule handPhotoAttentionModuleParam, AppComponent appComponentParam) {

    initialize(handPhotoAttentionModuleParam, appComponentParam);
  }

  /**
   * The constructor is private, so this builder is the only way to get a component.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  private void initialize(
      final HandPhotoAttentionModule handPhotoAttentionModuleParam,
      final AppComponent appComponentParam) {
    // Besides building the model provider, this statement fills three fields through the nested
    // assignments. The presenter wiring at the end relies on applicationProvider already being set
    // by this point. Moving this statement later would hand the presenter factory a null provider.
    this.model =
        DoubleCheck.provider(
            HandPhotoAttentionModel_Factory.create(
                this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam),
                this.gsonProvider = new GsonProvider(appComponentParam),
                this.applicationProvider =
                    new ApplicationProvider(appComponentParam)));

    // Depends on the model field assigned just above, so the two statements must keep this order.
    this.contractModel =
        DoubleCheck.provider(
            ProvideHandPhotoAttentionModelFactory.create(
                handPhotoAttentionModuleParam, model));

    this.contractView =
        DoubleCheck.provider(ProvideHandPhotoAttentionViewFactory.create(handPhotoAttentionModuleParam));
    // Left unwrapped, so every get() asks the AppComponent again; any caching of these services is
    // the AppComponent's concern.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);

    this.presenter =
        DoubleCheck.provider(
            HandPhotoAttentionPresenterFactory.create(
                contractModel,
                contractView,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  @Override
  public void inject(HandPhotoAttentionFragment fragment) {
    injectAttentionFragment(fragment);
  }

  private HandPhotoAttentionFragment injectAttentionFragment(HandPhotoAttentionFragment instance) {
    // This is the moment the presenter graph is actually built, when the fragment is first
    // injected. BaseFragmentInjector then sets the presenter on the fragment. The returned
    // instance is not used by inject.
    BaseFragmentInjector.injectPresenter(instance, presenter.get());
    return instance;
  }

  public static final class Builder {
    private HandPhotoAttentionModule handPhotoAttentionModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder handPhotoAttentionModule(HandPhotoAttentionModule handPhotoAttentionModule) {
      // A null module fails here with NullPointerException rather than later in build. A second
      // call simply overwrites the first value.
      this.handPhotoAttentionModule =
          Preconditions.checkNotNull(handPhotoAttentionModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public HandPhotoAttentionComponent build() {
      // If either setter was skipped, build throws IllegalStateException naming the missing class,
      // and no component is created.
      Preconditions.checkBuilderRequirement(handPhotoAttentionModule, HandPhotoAttentionModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerHandPhotoAttentionComponent(handPhotoAttentionModule, appComponent);
    }
  }

  /**
   * Each get() calls AppComponent.application(). A null result becomes a NullPointerException
   * through checkNotNullFromComponent, so null never reaches the model or presenter.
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
   * Only the presenter factory consumes this adapter. It follows the same null check as the
   * others.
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
   * Consumed by the model factory. The Gson instance is fetched from the AppComponent each time
   * get() is called.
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
}
