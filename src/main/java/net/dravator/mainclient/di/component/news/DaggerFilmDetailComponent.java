/*
 * Wires a presenter into FilmDetailActivity from two inputs, a FilmDetailModule and an
 * AppComponent. The Builder collects and checks both before the private constructor runs
 * initialize once. initialize chains providers: services read from AppComponent feed the concrete
 * model, the module turns that into the contract model and supplies the contract view, and these,
 * with the error handler, application and app manager, feed the presenter. inject pulls one
 * presenter from that chain and hands it to the activity through BaseActivityInjector.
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

import app.factory.model.FilmDetailModelFactory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.di.module.news.FilmDetailModule;
import net.dravator.mainclient.di.module.news.FilmDetailViewFactory;
import net.dravator.mainclient.mvp.contract.news.FilmDetailContract;
import net.dravator.mainclient.mvp.model.data.news.FilmDetailModel;
import net.dravator.mainclient.mvp.presenter.news.FilmDetailPresenter;
import net.dravator.mainclient.mvp.presenter.news.FilmDetailPresenterFactory;
import net.dravator.mainclient.mvp.ui.video.activity.FilmDetailActivity;

public final class DaggerFilmDetailComponent implements FilmDetailComponent2 {
  private Provider<RepositoryManager> repositoryManager;
  
  private Provider<Gson> gson;
  
  private Provider<Application> application;
  
  /**
   * Concrete model, built at most once per component instance because DoubleCheck caches the first
   * result; the contract-model provider below reuses that one object.
   */
  private Provider<FilmDetailModel> filmDetailModel;
  
  private Provider<FilmDetailContract.Model> filmDetailContractModel;
  
  private Provider<FilmDetailContract.View> filmDetailContractView;
  
  private Provider<RxErrorHandler> rxErrorHandler;
  
  private Provider<AppManager> appManager;
  
  /**
   * Every inject on this component instance receives this same cached presenter; a component built
   * anew creates and caches its own.
   */
  private Provider<FilmDetailPresenter> filmDetailPresenter;
  
  @Override
  public void inject(FilmDetailActivity activity) {
    injectFilmDetailActivity(activity);
  }
  
  public static final class Builder {
    private FilmDetailModule module;
    
    private AppComponent component;
    
    public Builder setComponent(AppComponent component) {
      // A null argument throws NullPointerException here, at the call site, rather than later
      // inside build().
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
    
    public FilmDetailComponent2 build() {
      // Each check throws IllegalStateException naming the class whose setter was never called; a
      // setter called twice simply keeps its last value.
      Preconditions.checkBuilderRequirement(this.module, FilmDetailModule.class);
      Preconditions.checkBuilderRequirement(this.component, AppComponent.class);
      return new DaggerFilmDetailComponent(this.module, this.component);
    }
    
    public Builder setModule(FilmDetailModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
    
    private Builder() {}
  }
  
  private DaggerFilmDetailComponent(FilmDetailModule module, AppComponent component) {
    initialize(module, component);
  }
  
  public static Builder builder() {
    return new Builder();
  }
  
  /**
   * Order matters: each create call captures the field's current value, so a provider must be
   * assigned before any later line passes it on. Moving the error handler or app manager
   * assignment below the presenter line would hand the presenter factory null. Nothing is
   * constructed here; objects appear only on the first get().
   */
  private void initialize(FilmDetailModule module, AppComponent component) {
    this.repositoryManager = new RepositoryManagerProvider(component);
    this.gson = new GsonProvider(component);
    this.application = new ApplicationProvider(component);
    this.filmDetailModel = DoubleCheck.provider(FilmDetailModelFactory.create(this.repositoryManager, this.gson, this.application));
    // Written with its full package because two classes are named FilmDetailModelFactory: the
    // imported one is given repository manager, Gson and application, this one the module and the
    // cached concrete model.
    this.filmDetailContractModel = DoubleCheck.provider(net.dravator.mainclient.di.module.news.FilmDetailModelFactory.create(module, this.filmDetailModel));
    // The view comes from the module alone; no AppComponent service is involved.
    this.filmDetailContractView = DoubleCheck.provider(FilmDetailViewFactory.create(module));
    this.rxErrorHandler = new RxErrorHandlerProvider(component);
    this.appManager = new AppManagerProvider(component);
    this.filmDetailPresenter = DoubleCheck.provider(FilmDetailPresenterFactory.create(this.filmDetailContractModel, this.filmDetailContractView, this.rxErrorHandler, this.application, this.appManager));
  }
  
  private FilmDetailActivity injectFilmDetailActivity(FilmDetailActivity activity) {
    // The first get() builds the presenter and caches it; later injects skip construction and
    // return the same instance.
    BaseActivityInjector.injectPresenter(activity, this.filmDetailPresenter.get());
    return activity;
  }
  
  /**
   * Adapts AppComponent.appManager() to a Provider and keeps no cache of its own, so each get()
   * asks the component again.
   */
  private static final class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent component;
    
    AppManagerProvider(AppComponent component) {
      this.component = component;
    }
    
    @Override
    public AppManager get() {
      // A null from the component throws NullPointerException here instead of reaching the
      // presenter.
      return Preconditions.checkNotNullFromComponent(this.component.appManager());
    }
  }
  
  /**
   * Same uncached adapter, for application(); both the model factory and the presenter factory
   * share this one provider.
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
