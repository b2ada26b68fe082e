/*
 * Implements PoliticsComponent with an OrderModule-based graph and injects an OrderPresenter into
 * both PoliticsFragment and AttentionChannelFragment. A Builder collects an AppComponent and an
 * OrderModule, and the constructor links providers once: adapters over AppComponent feed
 * OrderModelFactory, the module's provide-model and provide-view factories yield the contract
 * Model and View, and OrderPresenterFactory combines them with the error handler, Application and
 * AppManager. DoubleCheck caches the model, contract model, view and presenter, so a single
 * component instance creates each at most once.
 */
package net.dravator.mainclient.di.component.main;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.dravator.xinhuasdk.base.fragment.BaseFragmentInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import net.dravator.mainclient.di.module.main.OrderModule;
import net.dravator.mainclient.di.module.main.OrderModule_ProvideModelFactory;
import net.dravator.mainclient.di.module.main.OrderModule_ProvideViewFactory;
import net.dravator.mainclient.mvp.contract.main.OrderContract;
import net.dravator.mainclient.mvp.model.data.main.OrderModel;
import net.dravator.mainclient.mvp.model.data.main.OrderModelFactory;
import net.dravator.mainclient.mvp.presenter.main.OrderPresenter;
import net.dravator.mainclient.mvp.presenter.main.OrderPresenterFactory;
import net.dravator.mainclient.mvp.ui.main.fragment.AttentionChannelFragment;
import net.dravator.mainclient.mvp.ui.main.fragment.PoliticsFragment;

/**
 * Despite its name, the type it implements and build returns is PoliticsComponent; it can only be
 * created through Builder.build.
 */
public final class OrderComponentImpl implements PoliticsComponent {
  /**
   * Every provider field is assigned once in initialize; the DoubleCheck ones keep their first
   * result for the component's lifetime.
   */
  private Provider<OrderContract.Model> contractModelProvider;

  private Provider<OrderContract.View> contractViewProvider;

  private Provider<OrderPresenter> presenterProvider;

  private Provider<OrderModel> orderModelProvider;

  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Only wires providers; no object is constructed until a get reaches it.
   */
  private OrderComponentImpl(OrderModule module, AppComponent appComponent) {

    initialize(module, appComponent);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Factories store the provider references handed to them, so each provider is assigned before
   * any factory that takes it; reordering would pass nulls along.
   */
  private void initialize(final OrderModule module, final AppComponent appComponent) {
    // The AppComponent adapters cache nothing and ask appComponent on every get.
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(appComponent);
    this.gsonProvider =
        new GsonProvider(appComponent);
    this.applicationProvider =
        new ApplicationProvider(appComponent);
    // Cached, so the repository manager, Gson and Application are read once, when the first model
    // is built.
    this.orderModelProvider =
        DoubleCheck.provider(OrderModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // OrderModule's provide-model factory receives the cached OrderModel and yields the contract
    // Model.
    this.contractModelProvider =
        DoubleCheck.provider(OrderModule_ProvideModelFactory.create(module, orderModelProvider));
    // The view comes from OrderModule alone and is cached, so both injected fragments end up with
    // the presenter tied to this one view.
    this.contractViewProvider =
        DoubleCheck.provider(OrderModule_ProvideViewFactory.create(module));
    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(appComponent);
    this.appManagerProvider =
        new AppManagerProvider(appComponent);
    // Because the presenter is cached, a PoliticsFragment and an AttentionChannelFragment injected
    // through the same component instance share one presenter.
    this.presenterProvider =
        DoubleCheck.provider(OrderPresenterFactory.create(contractModelProvider, contractViewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
  }

  @Override
  public void inject(PoliticsFragment fragment) {
    injectPoliticsFragment(fragment);
  }

  @Override
  public void inject(AttentionChannelFragment fragment) {
    injectAttentionChannelFragment(fragment);
  }

  /**
   * The first presenterProvider.get(), from either inject method, builds the whole chain; later
   * calls return the cached presenter.
   */
  private AttentionChannelFragment injectAttentionChannelFragment(
      AttentionChannelFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Same injection as for AttentionChannelFragment, setting the shared presenter on the fragment.
   */
  private PoliticsFragment injectPoliticsFragment(PoliticsFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Both setters must run before build; a repeated call keeps its last value.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private OrderModule module;

    private Builder() {
    }

    /**
     * checkNotNull throws NullPointerException at once on a null argument.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Same null rule as appComponent.
     */
    public Builder module(OrderModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Throws IllegalStateException if module or appComponent is missing, checking module first.
     */
    public PoliticsComponent build() {
      Preconditions.checkBuilderRequirement(module, OrderModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new OrderComponentImpl(module, appComponent);
    }
  }

  /**
   * Provider adapter over AppComponent.gson(), queried on every get.
   */
  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      // checkNotNullFromComponent throws NullPointerException if AppComponent returns null for
      // this non-nullable binding.
      return Preconditions.checkNotNullFromComponent(appComponent.gson());
    }
  }

  /**
   * Same pattern, over appComponent.appManager().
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

  /**
   * Same pattern, over appComponent.repositoryManager().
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
   * Same pattern, over appComponent.rxErrorHandler().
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
   * Same pattern, over appComponent.application().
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
}
