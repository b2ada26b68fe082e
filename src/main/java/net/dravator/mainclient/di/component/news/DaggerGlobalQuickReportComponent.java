/*
 * Builds the object graph behind GlobalQuickReportActivity from a GlobalQuickReportModule and an
 * AppComponent. After the Builder confirms both are present, initialize links providers so the
 * repository manager, Gson and application feed a concrete model, the module adapts it to the
 * contract model and supplies the view, and the presenter receives those plus the error handler,
 * application and app manager. Calling inject resolves that chain on demand and passes the
 * resulting presenter to BaseActivityInjector, which places it on the activity.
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

import app.factory.model.GlobalQuickReportModelFactory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.di.module.news.GlobalQuickReportModule;
import net.dravator.mainclient.di.module.news.GlobalQuickReportViewFactory;
import net.dravator.mainclient.mvp.contract.news.GlobalQuickReportContract;
import net.dravator.mainclient.mvp.model.data.news.GlobalQuickReportModel;
import net.dravator.mainclient.mvp.presenter.news.GlobalQuickReportPresenter;
import net.dravator.mainclient.mvp.presenter.news.GlobalQuickReportPresenterFactory;
import net.dravator.mainclient.mvp.ui.news.activity.GlobalQuickReportActivity;

public final class DaggerGlobalQuickReportComponent implements GlobalQuickReportComponent2 {
  /**
   * The repository manager, Gson, application, error handler and app manager fields hold uncached
   * adapters over AppComponent; the other four fields are wrapped in DoubleCheck and yield one
   * instance each per component.
   */
  private Provider<RepositoryManager> repositoryManager;
  
  private Provider<Gson> gson;
  
  private Provider<Application> application;
  
  private Provider<GlobalQuickReportModel> globalQuickReportModel;
  
  /**
   * Typed as the contract's Model interface, which is the type the presenter factory receives; it
   * wraps the concrete model from the field above.
   */
  private Provider<GlobalQuickReportContract.Model> globalQuickReportContractModel;
  
  private Provider<GlobalQuickReportContract.View> globalQuickReportContractView;
  
  private Provider<RxErrorHandler> rxErrorHandler;
  
  private Provider<AppManager> appManager;
  
  private Provider<GlobalQuickReportPresenter> globalQuickReportPresenter;
  
  @Override
  public void inject(GlobalQuickReportActivity activity) {
    // The helper's return value is unused; only its effect on the activity matters.
    injectGlobalQuickReportActivity(activity);
  }
  
  public static final class Builder {
    private GlobalQuickReportModule module;
    
    private AppComponent component;
    
    public Builder setComponent(AppComponent component) {
      // Fails with NullPointerException immediately on a null argument, so a missing dependency is
      // caught where it was passed.
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
    
    public GlobalQuickReportComponent2 build() {
      // If either setter was skipped, build() throws IllegalStateException naming that class and
      // no component is created.
      Preconditions.checkBuilderRequirement(this.module, GlobalQuickReportModule.class);
      Preconditions.checkBuilderRequirement(this.component, AppComponent.class);
      return new DaggerGlobalQuickReportComponent(this.module, this.component);
    }
    
    public Builder setModule(GlobalQuickReportModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
    
    /**
     * Private so instances come only from builder().
     */
    private Builder() {}
  }
  
  private DaggerGlobalQuickReportComponent(GlobalQuickReportModule module, AppComponent component) {
    initialize(module, component);
  }
  
  public static Builder builder() {
    return new Builder();
  }
  
  /**
   * Each create call reads a field at the moment it runs, so the three AppComponent adapters must
   * exist before the model line, and the error handler and app manager before the presenter line;
   * otherwise a factory would capture null. No model or presenter is built yet.
   */
  private void initialize(GlobalQuickReportModule module, AppComponent component) {
    this.repositoryManager = new RepositoryManagerProvider(component);
    this.gson = new GsonProvider(component);
    this.application = new ApplicationProvider(component);
    this.globalQuickReportModel = DoubleCheck.provider(GlobalQuickReportModelFactory.create(this.repositoryManager, this.gson, this.application));
    // The full package name separates this module-side GlobalQuickReportModelFactory, given the
    // module and cached model, from the imported one given three AppComponent providers.
    this.globalQuickReportContractModel = DoubleCheck.provider(net.dravator.mainclient.di.module.news.GlobalQuickReportModelFactory.create(module, this.globalQuickReportModel));
    this.globalQuickReportContractView = DoubleCheck.provider(GlobalQuickReportViewFactory.create(module));
    this.rxErrorHandler = new RxErrorHandlerProvider(component);
    this.appManager = new AppManagerProvider(component);
    // The factory receives providers, not instances, so nothing in the chain is resolved until the
    // presenter's first get().
    this.globalQuickReportPresenter = DoubleCheck.provider(GlobalQuickReportPresenterFactory.create(this.globalQuickReportContractModel, this.globalQuickReportContractView, this.rxErrorHandler, this.application, this.appManager));
  }
  
  private GlobalQuickReportActivity injectGlobalQuickReportActivity(GlobalQuickReportActivity activity) {
    // First call constructs and caches the presenter; calling inject again with another activity
    // hands it the same presenter object.
    BaseActivityInjector.injectPresenter(activity, this.globalQuickReportPresenter.get());
    return activity;
  }
  
  /**
   * Wraps AppComponent.appManager(); there is no cache here, so each get() re-reads the component.
   */
  private static final class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent component;
    
    AppManagerProvider(AppComponent component) {
      this.component = component;
    }
    
    @Override
    public AppManager get() {
      // Throws NullPointerException if the component returns null, keeping null out of the
      // presenter.
      return Preconditions.checkNotNullFromComponent(this.component.appManager());
    }
  }
  
  /**
   * Same uncached pattern for application(); the model and presenter factories both hold this
   * single provider.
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
