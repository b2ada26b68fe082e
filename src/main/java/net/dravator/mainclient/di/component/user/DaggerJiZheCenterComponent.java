/*
 * Provides the JiZheCenterFragment with a JiZheNewsListPresenter, assembled from a
 * JiZheNewsListModule and a parent AppComponent. The Builder checks that both were given, and
 * initialize() wires providers so the news list model draws on AppComponent services, the module
 * adapts that model and supplies the view, and the presenter combines them. Creation is lazy: the
 * first injection resolves the chain, and the memoized model, view and presenter are then reused
 * by later injections through the same component.
 */
package net.dravator.mainclient.di.component.user;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import app.factory.JiZheNewsListModelFactory;

import com.dravator.xinhuasdk.base.fragment.BaseFragmentInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import net.dravator.mainclient.di.module.user.JiZheNewsListModule;
import net.dravator.mainclient.di.module.user.JiZheNewsListViewFactory;
import net.dravator.mainclient.mvp.contract.user.JiZheNewsListContract;
import net.dravator.mainclient.mvp.model.data.user.JiZheNewsListModel;
import net.dravator.mainclient.mvp.presenter.user.JiZheNewsListPresenter;
import net.dravator.mainclient.mvp.presenter.user.JiZheNewsListPresenterFactory;
import net.dravator.mainclient.mvp.ui.user.fragment.JiZheCenterFragment;

public final class DaggerJiZheCenterComponent implements JiZheCenterComponent {
  /**
   * Five fields, this one included, simply forward to the parent AppComponent on each get(); the
   * remaining four are memoized.
   */
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<JiZheNewsListModel> jiZheNewsListModelProvider;

  private Provider<JiZheNewsListContract.Model> getModelProvider;

  private Provider<JiZheNewsListContract.View> getViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Caches the presenter, so repeated injections through one component share a single
   * JiZheNewsListPresenter.
   */
  private Provider<JiZheNewsListPresenter> jiZheNewsListPresenterProvider;

  /**
   * Only Builder.build() calls this, after confirming both arguments are present.
   */
  private DaggerJiZheCenterComponent(JiZheNewsListModule jiZheNewsListModule, AppComponent appComponent) {

    initialize(jiZheNewsListModule, appComponent);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Providers are passed by current field value, so each must be assigned before it is handed to a
   * later create() call; reordering these steps would leave a dependent factory holding null.
   */
  private void initialize(JiZheNewsListModule jiZheNewsListModule, AppComponent appComponent) {

    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);

    this.gsonProvider = new GsonProvider(appComponent);

    this.applicationProvider = new ApplicationProvider(appComponent);

    // The app.factory JiZheNewsListModelFactory builds the concrete model from the repository
    // manager, Gson and Application on first get(), and DoubleCheck returns that same model
    // afterwards.
    this.jiZheNewsListModelProvider =
        dagger.internal.DoubleCheck.provider(JiZheNewsListModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));

    // Fully qualified because a class with the same simple name is already imported; this one
    // combines the module with the cached model to produce the contract model.
    this.getModelProvider =
        dagger.internal.DoubleCheck.provider(net.dravator.mainclient.di.module.user.JiZheNewsListModelFactory.create(jiZheNewsListModule, jiZheNewsListModelProvider));

    this.getViewProvider = dagger.internal.DoubleCheck.provider(JiZheNewsListViewFactory.create(jiZheNewsListModule));

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);

    this.appManagerProvider = new AppManagerProvider(appComponent);

    // First get() pulls the contract model, view, error handler, Application and AppManager into
    // the presenter factory; every later get() skips them and returns the stored presenter.
    this.jiZheNewsListPresenterProvider =
        dagger.internal.DoubleCheck.provider(JiZheNewsListPresenterFactory.create(
                getModelProvider,
                getViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  @Override
  public void injectJiZheCenterFragment(JiZheCenterFragment activity) {
    injectJiZheCenterFragment2(activity);
  }

  /**
   * This is where the lazy chain first runs; BaseFragmentInjector sets the presenter on the
   * fragment, and the caller ignores the returned instance.
   */
  private JiZheCenterFragment injectJiZheCenterFragment2(JiZheCenterFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, jiZheNewsListPresenterProvider.get());
    return instance;
  }

  /**
   * Forwards to AppComponent.appManager(); a null result throws a NullPointerException during the
   * first presenter build, not when the component is built.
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
   * build() needs both the module and the parent component; setters throw on null, and a setter
   * that was never called makes build() throw an IllegalStateException.
   */
  public static final class Builder {
    private JiZheNewsListModule jiZheNewsListModule;
    private AppComponent appComponent;

    private Builder() {}

    public JiZheCenterComponent build() {
      Preconditions.checkBuilderRequirement(jiZheNewsListModule, JiZheNewsListModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerJiZheCenterComponent(jiZheNewsListModule, appComponent);
    }

    public Builder jiZheNewsListModule(JiZheNewsListModule jiZheNewsListModule) {
      this.jiZheNewsListModule = Preconditions.checkNotNull(jiZheNewsListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
