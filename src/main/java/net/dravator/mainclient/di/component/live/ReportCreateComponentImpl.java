/*
 * Builds a ReportCreatePresenter and puts it into the live, voice and picture report fragments. A
 * Builder takes a ReportCreateModule and an AppComponent, both required, and initialize chains
 * providers in dependency order. The AppComponent-backed providers read through to it on every
 * call, while the model, view and presenter are wrapped in DoubleCheck, so each is made once per
 * component on first use and every inject call shares that presenter.
 */
package net.dravator.mainclient.di.component.live;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.di.factory.ReportCreateModelFactory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.di.module.live.ReportCreateModule;
import net.dravator.mainclient.di.module.live.ReportCreateViewFactory;
import net.dravator.mainclient.mvp.contract.live.ReportCreateContract;
import net.dravator.mainclient.mvp.model.data.live.ReportCreateModel;
import net.dravator.mainclient.mvp.presenter.live.ReportCreatePresenter;
import net.dravator.mainclient.mvp.presenter.live.ReportCreatePresenterFactory;
import net.dravator.mainclient.mvp.ui.live.fragment.ReportCreateLiveFragment;
import net.dravator.mainclient.mvp.ui.live.fragment.ReportCreatePictureFragment;
import net.dravator.mainclient.mvp.ui.live.fragment.ReportCreateVoiceFragment;

public final class ReportCreateComponentImpl implements ReportCreateComponent {
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Holds the concrete model, cached; modelProvider exposes it as the contract type.
   */
  private Provider<ReportCreateModel> reportCreateModelProvider;

  private Provider<ReportCreateContract.Model> modelProvider;

  private Provider<ReportCreateContract.View> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Cached, so the live, voice and picture fragments injected through one component all get the
   * same presenter object.
   */
  private Provider<ReportCreatePresenter> presenterProvider;

  /**
   * Private, so instances come only from Builder.build after both inputs pass their checks.
   */
  private ReportCreateComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory captures the provider fields passed to it when create runs, so any
   * field used as an argument must already be set. Moving the modelProvider line above
   * reportCreateModelProvider would hand that factory null. Nothing is built here; objects are
   * made on the first get().
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Builds the concrete ReportCreateModel from the repository manager, Gson and Application
    // providers.
    this.reportCreateModelProvider =
        DoubleCheck.provider(ReportCreateModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // Fully qualified because this factory shares its simple name with the imported one; it takes
    // the module and the concrete model provider and yields the contract Model.
    this.modelProvider =
        DoubleCheck.provider(net.dravator.mainclient.di.module.live.ReportCreateModelFactory.create(builder.module, reportCreateModelProvider));
    // The view comes from the module alone, with no AppComponent input.
    this.viewProvider =
        DoubleCheck.provider(ReportCreateViewFactory.create(builder.module));
    // Not cached: each get() asks the AppComponent again.
    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(builder.appComponent);
    this.appManagerProvider =
        new AppManagerProvider(builder.appComponent);
    // The first presenterProvider.get() walks the whole chain: the concrete model pulls repository
    // manager, Gson and Application; the module maps it to the contract Model; then the presenter
    // gets model, view, error handler, Application and app manager. Later calls return the cached
    // presenter.
    this.presenterProvider =
        DoubleCheck.provider(ReportCreatePresenterFactory.create(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
  }

  @Override
  public void inject(ReportCreateLiveFragment fragment) {
    populateLiveFragment(fragment);
  }

  @Override
  public void inject(ReportCreateVoiceFragment fragment) {
    populateVoiceFragment(fragment);
  }

  @Override
  public void inject(ReportCreatePictureFragment fragment) {
    populatePictureFragment(fragment);
  }

  /**
   * Sets the presenter through the base fragment injector; inject discards the returned instance.
   */
  private ReportCreateLiveFragment populateLiveFragment(ReportCreateLiveFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  private ReportCreatePictureFragment populatePictureFragment(
      ReportCreatePictureFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  private ReportCreateVoiceFragment populateVoiceFragment(ReportCreateVoiceFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ReportCreateModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException if module or appComponent was never set; each build call makes
     * a separate component with its own cached presenter.
     */
    public ReportCreateComponent build() {
      Preconditions.checkBuilderRequirement(module, ReportCreateModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ReportCreateComponentImpl(this);
    }

    /**
     * Rejects null at once with a NullPointerException rather than later in build.
     */
    public Builder module(ReportCreateModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts one AppComponent provision method to a Provider; the four classes below follow the same
   * pattern.
   */
  private static class RepositoryManagerProvider implements Provider<RepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      // Throws NullPointerException if the AppComponent method returns null.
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
}
