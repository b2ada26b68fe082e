/*
 * Supplies LocalSubListActivity with its presenter using a LocalSubListModule and an AppComponent,
 * both required by the Builder. initialize runs once from the constructor and builds a provider
 * chain: AppComponent services lead to a cached concrete model, the module wraps it as the
 * contract model and provides the contract view, and the presenter is assembled from those with
 * the error handler, application and app manager. inject asks the chain for the presenter and
 * passes it to BaseActivityInjector for the activity.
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

import app.factory.model.LocalSubListModelFactory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.di.module.news.LocalSubListModule;
import net.dravator.mainclient.di.module.news.LocalSubListViewFactory;
import net.dravator.mainclient.mvp.contract.news.LocalSubListContract;
import net.dravator.mainclient.mvp.model.data.news.LocalSubListModel;
import net.dravator.mainclient.mvp.presenter.news.LocalSubListPresenter;
import net.dravator.mainclient.mvp.presenter.news.LocalSubListPresenterFactory;
import net.dravator.mainclient.mvp.ui.main.activity.LocalSubListActivity;

public final class DaggerLocalSubListComponent implements LocalSubListComponent2 {
  /**
   * Adapters over AppComponent (this one, Gson, application, error handler, app manager) query the
   * component on each get(); the model, contract model, view and presenter fields cache their
   * first result.
   */
  private Provider<RepositoryManager> repositoryManager;
  
  private Provider<Gson> gson;
  
  private Provider<Application> application;
  
  private Provider<LocalSubListModel> localSubListModel;
  
  /**
   * Contract-typed wrapper around the concrete model; it is the model provider the presenter
   * factory is given.
   */
  private Provider<LocalSubListContract.Model> localSubListContractModel;
  
  private Provider<LocalSubListContract.View> localSubListContractView;
  
  private Provider<RxErrorHandler> rxErrorHandler;
  
  private Provider<AppManager> appManager;
  
  /**
   * Cached per component instance, so repeated inject calls on one component share a single
   * presenter.
   */
  private Provider<LocalSubListPresenter> localSubListPresenter;
  
  @Override
  public void inject(LocalSubListActivity activity) {
    injectLocalSubListActivity(activity);
  }
  
  public static final class Builder {
    private LocalSubListModule module;
    
    private AppComponent component;
    
    public Builder setComponent(AppComponent component) {
      // Rejects null with NullPointerException at once instead of deferring the failure to
      // build().
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
    
    public LocalSubListComponent2 build() {
      // Each missing requirement makes build() throw IllegalStateException naming that class;
      // repeated setter calls just replace the stored value.
      Preconditions.checkBuilderRequirement(this.module, LocalSubListModule.class);
      Preconditions.checkBuilderRequirement(this.component, AppComponent.class);
      return new DaggerLocalSubListComponent(this.module, this.component);
    }
    
    public Builder setModule(LocalSubListModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
    
    private Builder() {}
  }
  
  private DaggerLocalSubListComponent(LocalSubListModule module, AppComponent component) {
    initialize(module, component);
  }
  
  public static Builder builder() {
    return new Builder();
  }
  
  /**
   * Assignment order follows dependency order, because create captures whatever the field holds at
   * that moment: the AppComponent adapters before the model, the model before the contract model,
   * and the error handler and app manager before the presenter. Reordering would capture null.
   * Construction itself waits for the first get().
   */
  private void initialize(LocalSubListModule module, AppComponent component) {
    this.repositoryManager = new RepositoryManagerProvider(component);
    this.gson = new GsonProvider(component);
    this.application = new ApplicationProvider(component);
    this.localSubListModel = DoubleCheck.provider(LocalSubListModelFactory.create(this.repositoryManager, this.gson, this.application));
    // Fully qualified to tell this module-side LocalSubListModelFactory, taking the module and
    // cached model, apart from the imported one taking repository manager, Gson and application.
    this.localSubListContractModel = DoubleCheck.provider(net.dravator.mainclient.di.module.news.LocalSubListModelFactory.create(module, this.localSubListModel));
    // The view is produced from the module alone.
    this.localSubListContractView = DoubleCheck.provider(LocalSubListViewFactory.create(module));
    this.rxErrorHandler = new RxErrorHandlerProvider(component);
    this.appManager = new AppManagerProvider(component);
    this.localSubListPresenter = DoubleCheck.provider(LocalSubListPresenterFactory.create(this.localSubListContractModel, this.localSubListContractView, this.rxErrorHandler, this.application, this.appManager));
  }
  
  private LocalSubListActivity injectLocalSubListActivity(LocalSubListActivity activity) {
    // On the first inject, get() constructs the presenter and everything it needs that is not yet
    // cached; later calls return the stored presenter.
    BaseActivityInjector.injectPresenter(activity, this.localSubListPresenter.get());
    return activity;
  }
  
  /**
   * Uncached adapter from AppComponent.appManager() to Provider; every get() calls the component
   * again.
   */
  private static final class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent component;
    
    AppManagerProvider(AppComponent component) {
      this.component = component;
    }
    
    @Override
    public AppManager get() {
      // A null from the component becomes a NullPointerException here rather than a null
      // dependency.
      return Preconditions.checkNotNullFromComponent(this.component.appManager());
    }
  }
  
  /**
   * Same pattern for application(); one instance of this adapter serves both the model and the
   * presenter factories.
   */
  private static final class ApplicationProvider implements Provider<Application> {
    private final AppComponent component;
    
    ApplicationProvider(AppComponent component) {
      this.component = component;
    }
    
    @Override
    public Application get() {
      return Preconditions.checkNotNullFromComponent(this.component.application());
    }
  }
  
  private static final class GsonProvider implements Provider<Gson> {
    private final AppComponent component;
    
    GsonProvider(AppComponent component) {
      this.component = component;
    }
    
    @Override
    public Gson get() {
      return Preconditions.checkNotNullFromComponent(this.component.gson());
    }
  }
  
  private static final class RepositoryManagerProvider implements Provider<RepositoryManager> {
    private final AppComponent component;
    
    RepositoryManagerProvider(AppComponent component) {
      this.component = component;
    }
    
    @Override
    public RepositoryManager get() {
      return Preconditions.checkNotNullFromComponent(this.component.repositoryManager());
    }
  }
  
  private static final class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent component;
    
    RxErrorHandlerProvider(AppComponent component) {
      this.component = component;
    }
    
    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNullFromComponent(this.component.rxErrorHandler());
    }
  }
}
