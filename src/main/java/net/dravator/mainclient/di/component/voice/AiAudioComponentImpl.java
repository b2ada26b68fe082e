/*
 * Dagger component implementation that builds the AI audio screen's model, view and presenter and
 * injects that presenter into an AiAudioActivity. It is created only through builder(), which
 * requires an AiAudioModule and an AppComponent, and the constructor wires every provider once in
 * initialize(). Shared objects such as the repository manager, Gson, application, error handler
 * and app manager come from AppComponent through small delegating providers. The model, view and
 * presenter providers are memoized, so one component instance produces a single presenter that
 * every inject call reuses.
 */
package net.dravator.mainclient.di.component.voice;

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

import net.dravator.mainclient.di.module.voice.AiAudioModule;
import net.dravator.mainclient.di.module.voice.AiAudioViewFactory;
import net.dravator.mainclient.mvp.contract.voice.AiAudioContract;
import net.dravator.mainclient.mvp.model.data.voice.AiAudioModel;
import net.dravator.mainclient.mvp.model.data.voice.AiAudioModelFactory;
import net.dravator.mainclient.mvp.presenter.voice.AiAudioPresenter;
import net.dravator.mainclient.mvp.presenter.voice.AiAudioPresenterFactory;
import net.dravator.mainclient.mvp.ui.voice.activity.AiAudioActivity;

public final class AiAudioComponentImpl implements AiAudioComponent {
  /**
   * Every provider field is assigned once in initialize() and only read afterwards.
   */
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<AiAudioModel> aiAudioModelProvider;

  private Provider<AiAudioContract.Model> modelProvider;

  private Provider<AiAudioContract.View> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<AiAudioPresenter> presenterProvider;

  /**
   * Private, so construction goes through Builder.build(), which has already checked that both
   * arguments are non-null.
   */
  private AiAudioComponentImpl(AiAudioModule aiAudioModuleParam, AppComponent appComponentParam) {

    initialize(aiAudioModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each factory captures the provider references it is given. A provider
   * must be assigned before any factory that consumes it; moving the presenter step above the
   * model step would hand the presenter factory a null model provider.
   */
  private void initialize(final AiAudioModule aiAudioModuleParam, final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    // DoubleCheck memoizes the result: the first get() builds the AiAudioModel from the three
    // AppComponent-backed providers, and every later call returns that same instance.
    this.aiAudioModelProvider =
        DoubleCheck.provider(
            AiAudioModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // The module-package factory with the same simple name is written fully qualified to avoid the
    // import clash. It gets the AiAudioContract.Model from the module, given the concrete model
    // provider.
    this.modelProvider =
        DoubleCheck.provider(net.dravator.mainclient.di.module.voice.AiAudioModelFactory.create(aiAudioModuleParam, aiAudioModelProvider));
    this.viewProvider = DoubleCheck.provider(AiAudioViewFactory.create(aiAudioModuleParam));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    this.presenterProvider =
        DoubleCheck.provider(
            AiAudioPresenterFactory.create(
                modelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  /**
   * The first presenterProvider.get() triggers construction of the model, view and presenter.
   * Later calls on this component return that same presenter, whose view is whatever the module
   * supplied at first creation.
   */
  private AiAudioActivity injectAiAudioActivity(AiAudioActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(AiAudioActivity activity) {
    injectAiAudioActivity(activity);
  }

  /**
   * Both setters reject null at once through checkNotNull, and build() throws
   * IllegalStateException if either value was never set.
   */
  public static final class Builder {
    private AiAudioModule aiAudioModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder setAiAudioModule(AiAudioModule aiAudioModuleParam) {
      this.aiAudioModule = Preconditions.checkNotNull(aiAudioModuleParam);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    public AiAudioComponent build() {
      Preconditions.checkBuilderRequirement(aiAudioModule, AiAudioModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new AiAudioComponentImpl(aiAudioModule, appComponent);
    }
  }

  /**
   * These delegating providers call AppComponent again on every get() and cache nothing
   * themselves. checkNotNullFromComponent throws NullPointerException if the component returns
   * null.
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

  /**
   * Only the presenter factory consumes the error handler and the app manager, so they are first
   * requested when the presenter is first built.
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
}
