/*
 * Supplies one presenter, wired from a HandPhotoHomeNewsModule and an AppComponent, to three
 * different screens: a hand photo fragment, the home news activity and a search result fragment.
 * The Builder requires both inputs, and initialize wires the providers once: shared services from
 * the AppComponent feed the model, the model feeds the contract model, and these plus the module's
 * view feed the presenter. The presenter provider is wrapped in DoubleCheck. As a result, the
 * three inject methods on the same component instance all hand out the same presenter object.
 */
package net.dravator.mainclient.di.component.handphoto;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.model.data.handphoto.HandPhotoHomeNewsModel_Factory;

import net.dravator.mainclient.di.module.handphoto.HandPhotoHomeNewsModule;
import net.dravator.mainclient.di.module.handphoto.ProvideHandPhotoHomeNewsModelFactory;
import net.dravator.mainclient.di.module.handphoto.ProvideHandPhotoHomeNewsViewFactory;
import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoHomeNewsContract;
import net.dravator.mainclient.mvp.model.data.handphoto.HandPhotoHomeNewsModel;
import net.dravator.mainclient.mvp.presenter.handphoto.HandPhotoHomeNewsPresenter;
import net.dravator.mainclient.mvp.presenter.handphoto.HandPhotoHomeNewsPresenterFactory;
import net.dravator.mainclient.mvp.ui.handphoto.activity.HandPhotoHomeNewsActivity;
import net.dravator.mainclient.mvp.ui.main.fragment.HandPhotoFragment;
import net.dravator.mainclient.mvp.ui.search.fragment.HandPhotoSearchResultFragment;

public final class DaggerHandPhotoHomeNewsComponent implements HandPhotoHomeComponent {
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  /**
   * Built from the repository manager, Gson and Application providers and cached, so one component
   * never creates a second model.
   */
  private Provider<HandPhotoHomeNewsModel> model;

  private Provider<HandPhotoHomeNewsContract.Model> contractModel;

  private Provider<Application> applicationProvider;

  private Provider<HandPhotoHomeNewsContract.View> contractView;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Shared by all three injection targets. Injecting a fragment and the activity through one
   * component gives both the identical presenter instance, so they also share its view and model.
   */
  private Provider<HandPhotoHomeNewsPresenter> presenter;

  private DaggerHandPhotoHomeNewsComponent(
      HandPhotoHomeNewsModule handPhotoHomeNewsModuleParam, AppComponent appComponentParam) {

    initialize(handPhotoHomeNewsModuleParam, appComponentParam);
  }

  /**
   * Because the constructor is private, instances come only from this builder.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  private void initialize(
      final HandPhotoHomeNewsModule handPhotoHomeNewsModuleParam,
      final AppComponent appComponentParam) {
    // The nested assignments set repositoryManagerProvider, gsonProvider and applicationProvider
    // as a side effect of building the model provider. The presenter wiring below passes
    // applicationProvider again, so this statement must run first or the presenter factory would
    // get null.
    this.model =
        DoubleCheck.provider(
            HandPhotoHomeNewsModel_Factory.create(
                this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam),
                this.gsonProvider = new GsonProvider(appComponentParam),
                this.applicationProvider =
                    new ApplicationProvider(appComponentParam)));

    // Reads the model field, so it must follow the statement above.
    this.contractModel =
        DoubleCheck.provider(
            ProvideHandPhotoHomeNewsModelFactory.create(
                handPhotoHomeNewsModuleParam, model));

    // There is one view per component, taken from the module at most once. All three targets
    // therefore get a presenter bound to that single view.
    this.contractView =
        DoubleCheck.provider(ProvideHandPhotoHomeNewsViewFactory.create(handPhotoHomeNewsModuleParam));
    // Not cached here: every get() re-queries the AppComponent.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);

    this.presenter =
        DoubleCheck.provider(
            HandPhotoHomeNewsPresenterFactory.create(
                contractModel,
                contractView,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  @Override
  public void injectFragment(HandPhotoFragment fragment) {
    injectHandPhotoFragment(fragment);
  }

  @Override
  public void injectHomeNews(HandPhotoHomeNewsActivity activity) {
    injectHomeNewsActivity(activity);
  }

  @Override
  public void injectSearchResult(HandPhotoSearchResultFragment fragment) {
    injectSearchResultFragment(fragment);
  }

  private HandPhotoFragment injectHandPhotoFragment(HandPhotoFragment instance) {
    // The first of the three injectors to run triggers the presenter build; the others reuse it.
    // The return value is not used by injectFragment.
    BaseFragmentInjector.injectPresenter(instance, presenter.get());
    return instance;
  }

  private HandPhotoHomeNewsActivity injectHomeNewsActivity(HandPhotoHomeNewsActivity instance) {
    // Activities go through BaseActivityInjector rather than the fragment injector, but they
    // receive the same cached presenter.
    BaseActivityInjector.injectPresenter(instance, presenter.get());
    return instance;
  }

  private HandPhotoSearchResultFragment injectSearchResultFragment(
      HandPhotoSearchResultFragment instance) {
    // Same presenter as the other two targets, delivered via the fragment injector.
    BaseFragmentInjector.injectPresenter(instance, presenter.get());
    return instance;
  }

  public static final class Builder {
    private HandPhotoHomeNewsModule handPhotoHomeNewsModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder handPhotoHomeNewsModule(HandPhotoHomeNewsModule handPhotoHomeNewsModule) {
      // A null module throws NullPointerException here at once. Repeated calls replace the stored
      // module.
      this.handPhotoHomeNewsModule =
          Preconditions.checkNotNull(handPhotoHomeNewsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public HandPhotoHomeComponent build() {
      // build throws IllegalStateException naming the class if either the module or the
      // AppComponent was never supplied.
      Preconditions.checkBuilderRequirement(handPhotoHomeNewsModule, HandPhotoHomeNewsModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerHandPhotoHomeNewsComponent(handPhotoHomeNewsModule, appComponent);
    }
  }

  /**
   * Calls AppComponent.application() on each get(). checkNotNullFromComponent throws
   * NullPointerException if that returns null, so the model and presenter never see a null
   * Application.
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
   * Used only by the presenter factory, with the same per-call lookup and null check.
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
   * Feeds only the model factory. A null Gson fails here when the model is first built.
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
