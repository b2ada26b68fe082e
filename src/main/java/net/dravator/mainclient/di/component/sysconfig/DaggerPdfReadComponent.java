/*
 * Wires the dependencies of PdfReadActivity and supplies its presenter. The builder requires a
 * PdfReadModule and an AppComponent. initialize then links providers so that RepositoryManager,
 * Gson and Application from the AppComponent build a PdfReadModel, and the module exposes it as
 * PdfReadContract.Model and provides the View. PdfReadPresenter_Factory combines the model, the
 * view, RxErrorHandler, Application and AppManager into the presenter. Because the presenter
 * provider is wrapped in DoubleCheck, every activity injected by one component instance gets the
 * same presenter.
 */
package net.dravator.mainclient.di.component.sysconfig;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.model.data.sysconfig.PdfReadModel_Factory;

import net.dravator.mainclient.di.module.sysconfig.PdfReadModelFactory;
import net.dravator.mainclient.di.module.sysconfig.PdfReadModule;
import net.dravator.mainclient.di.module.sysconfig.PdfReadViewFactory;
import net.dravator.mainclient.mvp.contract.sysconfig.PdfReadContract;
import net.dravator.mainclient.mvp.model.data.sysconfig.PdfReadModel;
import net.dravator.mainclient.mvp.presenter.sysconfig.PdfReadPresenter;
import net.dravator.mainclient.mvp.presenter.sysconfig.PdfReadPresenter_Factory;
import net.dravator.mainclient.mvp.ui.sysconfig.activity.PdfReadActivity;

public final class DaggerPdfReadComponent implements PdfReadComponent {
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<PdfReadModel> pdfReadModelProvider;

  private Provider<PdfReadContract.Model> modelProvider;

  private Provider<PdfReadContract.View> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<PdfReadPresenter> presenterProvider;

  /**
   * Reachable only through PdfReadComponentBuilder.build, which guarantees both arguments are
   * non-null.
   */
  private DaggerPdfReadComponent(PdfReadModule pdfReadModuleParam, AppComponent appComponentParam) {

    initialize(pdfReadModuleParam, appComponentParam);
  }

  public static PdfReadComponentBuilder builder() {
    return new PdfReadComponentBuilder();
  }

  private void initialize(final PdfReadModule pdfReadModuleParam,
      final AppComponent appComponentParam) {
    // These three adapters come first because PdfReadModel_Factory.create, a few lines below,
    // captures their current values; reordering would hand it null providers.
    this.repositoryManagerProvider = new PdfReadRepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new PdfReadGsonProvider(appComponentParam);
    this.applicationProvider = new PdfReadApplicationProvider(appComponentParam);
    // Wrapped so the model is created lazily on first request and then reused for the life of this
    // component.
    this.pdfReadModelProvider = DoubleCheck.provider(PdfReadModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.modelProvider = DoubleCheck.provider(PdfReadModelFactory.create(pdfReadModuleParam, pdfReadModelProvider));
    // The View comes from the module alone and needs nothing from the AppComponent.
    this.viewProvider = DoubleCheck.provider(PdfReadViewFactory.create(pdfReadModuleParam));
    this.rxErrorHandlerProvider = new PdfReadRxErrorHandlerProvider(appComponentParam);
    this.appManagerProvider = new PdfReadAppManagerProvider(appComponentParam);
    // Built last since it depends on every provider above. No presenter exists until inject first
    // asks for one.
    this.presenterProvider = DoubleCheck.provider(PdfReadPresenter_Factory.create(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
  }

  @Override
  public void inject(PdfReadActivity pdfReadActivity) {
    injectPdfReadActivity(pdfReadActivity);
  }

  private PdfReadActivity injectPdfReadActivity(PdfReadActivity instance) {
    // The first get() walks the chain from the AppComponent lookups through PdfReadModel, the
    // contract model and the view to the presenter. Later injections reuse the cached presenter.
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class PdfReadComponentBuilder {
    private PdfReadModule pdfReadModule;

    private AppComponent appComponent;

    private PdfReadComponentBuilder() {
    }

    public PdfReadComponentBuilder pdfReadModule(PdfReadModule pdfReadModule) {
      // Null is rejected immediately with NullPointerException.
      this.pdfReadModule = Preconditions.checkNotNull(pdfReadModule);
      return this;
    }

    public PdfReadComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Leaving either requirement unset makes build throw IllegalStateException naming that class.
     * Once both are set, the setter order does not matter.
     */
    public PdfReadComponent build() {
      Preconditions.checkBuilderRequirement(pdfReadModule, PdfReadModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPdfReadComponent(pdfReadModule, appComponent);
    }
  }

  /**
   * Each get asks the AppComponent anew, and a null result throws NullPointerException at that
   * point, so missing app-level bindings show up during injection rather than in build.
   */
  private static class PdfReadRepositoryManagerProvider implements Provider<RepositoryManager> {
    private final AppComponent appComponent;

    PdfReadRepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      return Preconditions.checkNotNullFromComponent(appComponent.repositoryManager());
    }
  }

  private static class PdfReadGsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    PdfReadGsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNullFromComponent(appComponent.gson());
    }
  }

  private static class PdfReadApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    PdfReadApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNullFromComponent(appComponent.application());
    }
  }

  private static class PdfReadRxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    PdfReadRxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNullFromComponent(appComponent.rxErrorHandler());
    }
  }

  private static class PdfReadAppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    PdfReadAppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNullFromComponent(appComponent.appManager());
    }
  }
}
