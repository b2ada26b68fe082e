/*
 * Supplies ColumnOrderPresenter instances to SubscribeSubDetailActivity from a ColumnOrderModule
 * and an AppComponent collected by the Builder. initialize chains providers: three adapters read
 * the repository manager, Gson and application from AppComponent. These feed a cached
 * ColumnOrderModel, which together with the module yields the cached contract Model, and the
 * module also yields the cached View. The presenter is not cached: each injection builds a new
 * one, reading the error handler, application and app manager from the stored AppComponent at that
 * moment.
 */
package net.dravator.mainclient.di.component.main;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.di.module.main.ColumnOrderContractModelFactory;
import net.dravator.mainclient.di.module.main.ColumnOrderModule;
import net.dravator.mainclient.di.module.main.ColumnOrderViewFactory;
import net.dravator.mainclient.mvp.contract.main.ColumnOrderContract;
import net.dravator.mainclient.mvp.model.data.main.ColumnOrderModel;
import net.dravator.mainclient.mvp.model.data.main.ColumnOrderModelFactory;
import net.dravator.mainclient.mvp.presenter.main.ColumnOrderPresenter;
import net.dravator.mainclient.mvp.ui.attention.activity.SubscribeSubDetailActivity;
import net.dravator.mainclient.mvp.ui.main.fragment.ChannelManagerFragment;

public final class DaggerChannelManagerComponent implements ChannelManagerComponent {

  /**
   * Kept because getColumnOrderPresenter reads three AppComponent objects directly at each
   * injection rather than through provider fields.
   */
  private final AppComponent appComponent;

  private Provider<ColumnOrderModel> columnOrderModel;

  private Provider<Application> application;

  private Provider<RepositoryManager> repositoryManager;

  private Provider<Gson> gson;

  private Provider<ColumnOrderContract.Model> model;

  private Provider<ColumnOrderContract.View> view;

  /**
   * appComponent is assigned before initialize runs; the presenter method depends on it, while
   * initialize reads only the builder.
   */
  private DaggerChannelManagerComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a fresh presenter on each call. model.get() and view.get() return the instances cached
   * by DoubleCheck, so successive presenters share one Model and one View. A null from any of the
   * three AppComponent methods throws NullPointerException here.
   */
  private ColumnOrderPresenter getColumnOrderPresenter() {
    return new ColumnOrderPresenter(
        model.get(),
        view.get(),
        Preconditions.checkNotNullFromComponent(appComponent.rxErrorHandler()),
        Preconditions.checkNotNullFromComponent(appComponent.application()),
        Preconditions.checkNotNullFromComponent(appComponent.appManager()));
  }

  /**
   * Providers are assigned in dependency order: repositoryManager, gson and application before
   * columnOrderModel, and columnOrderModel before model. Each field's current value is passed into
   * the next factory.
   */
  private void initialize(final Builder builder) {
    this.repositoryManager =
        new RepositoryManagerProvider(builder.appComponent);
    this.gson =
        new GsonProvider(builder.appComponent);
    this.application =
        new ApplicationProvider(builder.appComponent);
    this.columnOrderModel =
        DoubleCheck.provider(
            ColumnOrderModelFactory.create(
                repositoryManager, gson, application));
    // The Model and the View both come from the same module instance that was set on the builder.
    this.model =
        DoubleCheck.provider(
            ColumnOrderContractModelFactory.create(
                builder.channelManagerModule, columnOrderModel));
    this.view =
        DoubleCheck.provider(
            ColumnOrderViewFactory.create(builder.channelManagerModule));
  }

  /**
   * Each call passes a newly built presenter, so two activities injected through one component get
   * distinct presenters over the same Model and View.
   */
  private SubscribeSubDetailActivity injectSubscribeSubDetailActivity(SubscribeSubDetailActivity instance) {
    BaseActivityInjector.injectPresenter(instance, getColumnOrderPresenter());
    return instance;
  }

  @Override
  public void inject(ChannelManagerFragment fragment) {

  }

  @Override
  public void inject(SubscribeSubDetailActivity subscribeSubDetailActivity) {
    injectSubscribeSubDetailActivity(subscribeSubDetailActivity);
  }

  public static final class Builder {
    private ColumnOrderModule channelManagerModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder channelManagerModule(
            ColumnOrderModule channelManagerModule) {
      this.channelManagerModule = Preconditions.checkNotNull(channelManagerModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if either setter was skipped, so initialize never sees a null
     * module or AppComponent.
     */
    public ChannelManagerComponent build() {
      Preconditions.checkBuilderRequirement(channelManagerModule, ColumnOrderModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerChannelManagerComponent(this);
    }
  }

  /**
   * Calls AppComponent.application() afresh on each get(), with no caching, and throws if it
   * returns null. GsonProvider and RepositoryManagerProvider below do the same for their own
   * methods.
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
