/*
 * Wires the exchange record screen: it builds a model, view and presenter from an
 * ExchangeRecordModule and a parent AppComponent, then hands the presenter to an
 * ExchangeRecordFragment. The Builder collects both inputs, build() checks them, and initialize()
 * chains the providers so that each one feeds the next. Nothing is created at build time. The
 * first presenter request pulls the model, view and shared services through the chain, and the
 * memoized providers then keep one of each for the life of this component.
 */
package net.dravator.mainclient.di.component.user;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import app.factory.ExchangeRecordModelFactory;

import com.dravator.xinhuasdk.base.fragment.BaseFragmentInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import net.dravator.mainclient.di.module.user.ExchangeRecordModule;
import net.dravator.mainclient.di.module.user.ExchangeRecordViewFactory;
import net.dravator.mainclient.di.module.user.ProvideExchangeRecordModelFactory;
import net.dravator.mainclient.mvp.contract.user.ExchangeRecordContract;
import net.dravator.mainclient.mvp.model.data.user.ExchangeRecordModel;
import net.dravator.mainclient.mvp.presenter.user.ExchangeRecordPresenter;
import net.dravator.mainclient.mvp.presenter.user.ExchangeRecordPresenterFactory;
import net.dravator.mainclient.mvp.ui.user.fragment.ExchangeRecordFragment;

public final class DaggerExchangeRecordComponent implements ExchangeRecordComponent {
  /**
   * Like the other four AppComponent-backed fields, this asks the parent component again on every
   * get() with no caching; only the DoubleCheck-wrapped fields hold a single instance.
   */
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<ExchangeRecordModel> exchangeRecordModelProvider;

  private Provider<ExchangeRecordContract.Model> getModelProvider;

  private Provider<ExchangeRecordContract.View> getViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Memoized, so every fragment injected through one component instance gets the same presenter
   * object; a fresh presenter needs a fresh component.
   */
  private Provider<ExchangeRecordPresenter> exchangeRecordPresenterProvider;

  /**
   * Reachable only through Builder.build(), which has already made sure neither argument is null.
   */
  private DaggerExchangeRecordComponent(ExchangeRecordModule exchangeRecordModule, AppComponent appComponent) {

    initialize(exchangeRecordModule, appComponent);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Order matters: each create() call receives the current value of the fields passed to it, so a
   * provider must be assigned before any line that uses it; moving the presenter step above the
   * model step would hand its factory a null provider.
   */
  private void initialize(ExchangeRecordModule exchangeRecordModule, AppComponent appComponent) {

    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);

    this.gsonProvider = new GsonProvider(appComponent);

    this.applicationProvider = new ApplicationProvider(appComponent);

    // DoubleCheck.provider defers the factory until the first get() and then returns the cached
    // ExchangeRecordModel; the repository manager, Gson and Application are fetched from
    // AppComponent at that moment, not here.
    this.exchangeRecordModelProvider =
        dagger.internal.DoubleCheck.provider(ExchangeRecordModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));

    this.getModelProvider =
        dagger.internal.DoubleCheck.provider(ProvideExchangeRecordModelFactory.create(exchangeRecordModule, exchangeRecordModelProvider));

    this.getViewProvider = dagger.internal.DoubleCheck.provider(ExchangeRecordViewFactory.create(exchangeRecordModule));

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);

    this.appManagerProvider = new AppManagerProvider(appComponent);

    // Tracing a first get(): the presenter factory resolves the contract model, which resolves the
    // cached ExchangeRecordModel, along with the view, error handler, Application and AppManager;
    // a second get() returns the stored presenter without touching any of them.
    this.exchangeRecordPresenterProvider =
        dagger.internal.DoubleCheck.provider(ExchangeRecordPresenterFactory.create(
                getModelProvider,
                getViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  @Override
  public void injectExchangeRecordFragment(ExchangeRecordFragment fragment) {
    injectExchangeRecordFragment2(fragment);
  }

  /**
   * Asking for the presenter here is what first triggers the whole provider chain;
   * BaseFragmentInjector then sets it on the fragment, and the public method ignores the returned
   * instance.
   */
  private ExchangeRecordFragment injectExchangeRecordFragment2(ExchangeRecordFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, exchangeRecordPresenterProvider.get());
    return instance;
  }

  /**
   * Adapts an AppComponent accessor to a Provider; checkNotNullFromComponent throws a
   * NullPointerException if the parent returns null, so a missing AppManager fails at the first
   * presenter request, not at build time.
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

  /**
   * Both setters must be called before build(); each rejects null at once, and build() throws an
   * IllegalStateException naming whichever input was never set.
   */
  public static final class Builder {
    private ExchangeRecordModule exchangeRecordModule;
    private AppComponent appComponent;

    private Builder() {}

    public ExchangeRecordComponent build() {
      Preconditions.checkBuilderRequirement(exchangeRecordModule, ExchangeRecordModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerExchangeRecordComponent(exchangeRecordModule, appComponent);
    }

    public Builder exchangeRecordModule(ExchangeRecordModule exchangeRecordModule) {
      this.exchangeRecordModule = Preconditions.checkNotNull(exchangeRecordModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
