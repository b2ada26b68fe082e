/*
 * Implements NewsDetailWapComponent for an activity. Providers read shared objects from the
 * AppComponent, and NewsDetailModule turns a NewsDetailModel into the contract model and supplies
 * the view; these build one NewsDetailPresenter. Builder.module() and appComponent() gather the
 * inputs, build() checks them, and the private constructor assembles the providers once in
 * initialize(). On inject(), the presenter is created on first request together with its model
 * chain, and BaseActivityInjector places it on the activity. DoubleCheck wrapping makes the model,
 * contract model, view and presenter single instances per component object.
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

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.di.module.news.NewsDetailModule;
import net.dravator.mainclient.di.module.news.NewsDetailViewFactory;
import net.dravator.mainclient.mvp.contract.news.NewsDetailContract;
import net.dravator.mainclient.mvp.model.data.news.NewsDetailModel;
import net.dravator.mainclient.mvp.presenter.news.NewsDetailPresenter;
import net.dravator.mainclient.mvp.presenter.news.NewsDetailPresenterFactory;
import net.dravator.mainclient.mvp.ui.news.activity.NewsDetailWapActivity;

import app.factory.model.NewsDetailModelFactory;

/**
 * Wires NewsDetailWapActivity with a NewsDetailPresenter built from NewsDetailModule and AppComponent. Instances come only from
 * builder(), because the constructor is private.
 */
public final class ActivityComponentBuilder implements NewsDetailWapComponent {
  /**
   * Not cached: each get() on this or the other AppComponent-backed providers calls the
   * AppComponent anew.
   */
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Built from the repository manager provider alone, unlike the models in the other components,
   * which also take Gson and Application.
   */
  private Provider<NewsDetailModel> modelProvider;

  private Provider<NewsDetailContract.Model> provideModelProvider;

  private Provider<NewsDetailContract.View> provideViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * The single entry point that inject() reads; it reaches every other cached provider.
   */
  private Provider<NewsDetailPresenter> presenterProvider;

  private ActivityComponentBuilder(NewsDetailModule newsDetailModuleParam, AppComponent appComponentParam) {
    initialize(newsDetailModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order; a factory created before a provider it takes
   * would receive null.
   */
  private void initialize(final NewsDetailModule newsDetailModuleParam, final AppComponent appComponentParam) {
    // The wrappers only keep the AppComponent reference, so nothing is fetched from it during
    // initialize().
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    // The simple name NewsDetailModelFactory resolves to the imported app.factory.model class,
    // which takes only the repository manager provider.
    this.modelProvider = DoubleCheck.provider(NewsDetailModelFactory.create(repositoryManagerProvider));
    // Fully qualified because another class with the same simple name is already imported; this
    // one adapts the module and modelProvider into the contract model, so it must follow the line
    // above.
    this.provideModelProvider = DoubleCheck.provider(net.dravator.mainclient.di.module.news.NewsDetailModelFactory.create(newsDetailModuleParam, modelProvider));
    // Depends only on the module, so it is free of the model chain.
    this.provideViewProvider = DoubleCheck.provider(NewsDetailViewFactory.create(newsDetailModuleParam));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    // Needs all five providers above, so it is assigned last; applicationProvider reaches the
    // presenter directly rather than through the model.
    this.presenterProvider = DoubleCheck.provider(NewsDetailPresenterFactory.create(provideModelProvider, provideViewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
  }

  @Override
  public void inject(NewsDetailWapActivity newsDetailWapActivity) {
    // The returned activity is discarded; the call works on the passed instance.
    injectNewsDetailWapActivity(newsDetailWapActivity);
  }

  private NewsDetailWapActivity injectNewsDetailWapActivity(NewsDetailWapActivity instance) {
    // The first call here constructs the presenter, contract model, NewsDetailModel and view.
    // Injecting another activity through the same component reuses that presenter.
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Each setter throws NullPointerException on null and returns the builder. Calling one twice
   * keeps the later value; build() then checks that neither field is still unset.
   */
  public static final class Builder {
    private NewsDetailModule newsDetailModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder module(NewsDetailModule newsDetailModule) {
      this.newsDetailModule = Preconditions.checkNotNull(newsDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Fails with IllegalStateException unless both the module and the AppComponent were supplied.
     */
    public NewsDetailWapComponent build() {
      Preconditions.checkBuilderRequirement(newsDetailModule, NewsDetailModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ActivityComponentBuilder(newsDetailModule, appComponent);
    }
  }

  /**
   * get() throws NullPointerException if appComponent.repositoryManager() returns null, instead of
   * handing null to the model factory.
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
