/*
 * Wires one presenter, with its model and view, into six different fragment types, drawing shared
 * services from an AppComponent. The Builder collects a module and the AppComponent, build checks
 * that both are present, and initialize chains providers so the presenter factory reads the
 * contract model, view, error handler, application and app manager. Model, view and presenter
 * providers are wrapped in DoubleCheck, so each is made once per component instance, and every
 * inject method on that instance hands out the same presenter. Nothing is built until the first
 * inject call asks the presenter provider for a value.
 */
package net.dravator.mainclient.di.component.news;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.factory.model.NewsHomeModelFactory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.dravator.xinhuasdk.base.fragment.BaseFragmentInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import net.dravator.mainclient.di.module.news.NewsHomeModule;
import net.dravator.mainclient.di.module.news.NewsHomeViewFactory;
import net.dravator.mainclient.mvp.contract.news.NewsHomeContract;
import net.dravator.mainclient.mvp.model.data.news.NewsHomeModel;
import net.dravator.mainclient.mvp.presenter.news.NewsHomePresenter;
import net.dravator.mainclient.mvp.presenter.news.NewsHomePresenterFactory;
import net.dravator.mainclient.mvp.ui.main.fragment.IssueFragment;
import net.dravator.mainclient.mvp.ui.main.fragment.NewsHomeFragment;
import net.dravator.mainclient.mvp.ui.main.fragment.NewsLearnFragment;
import net.dravator.mainclient.mvp.ui.main.fragment.ShortVideoFragment;
import net.dravator.mainclient.mvp.ui.main.fragment.SubFieldFragment;
import net.dravator.mainclient.mvp.ui.main.fragment.TradeNewsFragment;

public final class DaggerNewsHomeFragmentComponent implements NewsFragmentComponent {
  /**
   * Adapter over the AppComponent; like the other adapters it asks the component again on every
   * get and caches nothing.
   */
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Raw model built from the repository manager, Gson and application; it is cached, so the
   * contract model below always wraps one instance.
   */
  private Provider<NewsHomeModel> newsHomeModelProvider;

  /**
   * The model as the contract type, obtained through the module from the raw model provider.
   */
  private Provider<NewsHomeContract.Model> modelProvider;

  private Provider<NewsHomeContract.View> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Last link of the chain: its first get builds the model, view and presenter, and later gets
   * return that same presenter.
   */
  private Provider<NewsHomePresenter> presenterProvider;

  /**
   * Private, so the only way in is Builder.build, which has already rejected a missing module or
   * AppComponent.
   */
  private DaggerNewsHomeFragmentComponent(
      NewsHomeModule newsHomeModuleParam, AppComponent appComponentParam) {

    initialize(newsHomeModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each create call copies the current value of the provider fields it
   * receives, so a provider must be assigned above its consumer or the factory would hold null.
   */
  private void initialize(final NewsHomeModule newsHomeModuleParam,
      final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.newsHomeModelProvider =
        DoubleCheck.provider(
            NewsHomeModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // Fully qualified because the imported app.factory.model.NewsHomeModelFactory has the same
    // simple name; this one goes through the module.
    this.modelProvider =
        DoubleCheck.provider(
            net.dravator.mainclient.di.module.news.NewsHomeModelFactory.create(
                newsHomeModuleParam, newsHomeModelProvider));
    this.viewProvider =
        DoubleCheck.provider(NewsHomeViewFactory.create(newsHomeModuleParam));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    // Only factories are linked here; the presenter constructor runs on the first get.
    this.presenterProvider =
        DoubleCheck.provider(
            NewsHomePresenterFactory.create(
                modelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  /**
   * Each public inject method delegates to a private helper, and all six helpers follow the same
   * pattern.
   */
  @Override
  public void injectNewsLearn(NewsLearnFragment newsLearnFragment) {
    injectNewsLearnFragment(newsLearnFragment);
  }

  @Override
  public void injectSubField(SubFieldFragment subFieldFragment) {
    injectSubFieldFragment(subFieldFragment);
  }

  @Override
  public void injectShortVideo(ShortVideoFragment shortVideoFragment) {
    injectShortVideoFragment(shortVideoFragment);
  }

  @Override
  public void injectNewsHome(NewsHomeFragment newsHomeFragment) {
    injectNewsHomeFragment(newsHomeFragment);
  }

  @Override
  public void injectIssue(IssueFragment issueFragment) {
    injectIssueFragment(issueFragment);
  }

  @Override
  public void injectTradeNews(TradeNewsFragment tradeNewsFragment) {
    injectTradeNewsFragment(tradeNewsFragment);
  }

  /**
   * Whichever fragment is injected first triggers construction. For example, injecting a
   * NewsHomeFragment and then a TradeNewsFragment from one component gives both the very same
   * presenter. The callers above ignore the returned instance.
   */
  private NewsHomeFragment injectNewsHomeFragment(NewsHomeFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  private ShortVideoFragment injectShortVideoFragment(ShortVideoFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  private SubFieldFragment injectSubFieldFragment(SubFieldFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  private NewsLearnFragment injectNewsLearnFragment(NewsLearnFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  private IssueFragment injectIssueFragment(IssueFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  private TradeNewsFragment injectTradeNewsFragment(TradeNewsFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Both setters must be called before build. A setter rejects null at once, while build fails
   * with an exception that names whichever input was never set.
   */
  public static final class Builder {
    private NewsHomeModule newsHomeModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public NewsFragmentComponent build() {
      Preconditions.checkBuilderRequirement(newsHomeModule, NewsHomeModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerNewsHomeFragmentComponent(newsHomeModule, appComponent);
    }

    public Builder newsHomeModule(NewsHomeModule newsHomeModule) {
      this.newsHomeModule = Preconditions.checkNotNull(newsHomeModule);
      return this;
    }

    /**
     * Supplies the AppComponent; the setter is named component, not appComponent.
     */
    public Builder component(AppComponent component) {
      this.appComponent = Preconditions.checkNotNull(component);
      return this;
    }
  }

  /**
   * All five adapters share one shape: they hold the AppComponent, call its accessor on each get,
   * and throw if the accessor returns null.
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
}
