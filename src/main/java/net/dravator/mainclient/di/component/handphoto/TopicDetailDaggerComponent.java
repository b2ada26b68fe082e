/*
 * Assembles the HandPhotoTopicDetailComponent graph so a topic detail activity receives its
 * presenter. The Builder requires a HandPhotoTopicDetailModule and an AppComponent, and the
 * private constructor calls initialize once to link every provider. inject then pulls the
 * presenter and passes it to BaseActivityInjector. AppComponent-backed providers re-query
 * AppComponent on each get(). The detail model, contract model, view and presenter are memoized
 * with DoubleCheck, so one component creates each at most once. The repository manager, Gson and
 * Application build the detail model, the module turns it into the contract model, and the
 * presenter combines that with the view, error handler, application and app manager.
 */
package net.dravator.mainclient.di.component.handphoto;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.model.data.handphoto.TopicDetailModelFactory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import net.dravator.mainclient.di.module.handphoto.HandPhotoTopicDetailModule;
import net.dravator.mainclient.di.module.handphoto.ProvideHandPhotoTopicDetailViewFactory;
import net.dravator.mainclient.di.module.handphoto.HandPhotoTopicDetailModelFactory;
import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoTopicDetailContract;
import net.dravator.mainclient.mvp.model.data.handphoto.HandPhotoTopicDetailModel;
import net.dravator.mainclient.mvp.presenter.handphoto.HandPhotoTopicDetailPresenter;
import net.dravator.mainclient.mvp.presenter.handphoto.HandPhotoTopicDetailPresenterFactory;
import net.dravator.mainclient.mvp.ui.handphoto.activity.HandPhotoTopicDetailActivity;

/**
 * Provider fields are set only inside initialize, so after construction the graph does not change.
 */
public final class TopicDetailDaggerComponent implements HandPhotoTopicDetailComponent {
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Concrete model, memoized so that the contract model built from it always wraps the same
   * instance for this component.
   */
  private Provider<HandPhotoTopicDetailModel> topicDetailModelProvider;

  private Provider<HandPhotoTopicDetailContract.Model> topicDetailContractModelProvider;

  private Provider<HandPhotoTopicDetailContract.View> topicDetailViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Memoized, so if one component injects two activities, both receive the same presenter and,
   * through it, the same view and model.
   */
  private Provider<HandPhotoTopicDetailPresenter> topicDetailPresenterProvider;

  /**
   * Reachable only through Builder.build, which guarantees both arguments are non-null.
   */
  private TopicDetailDaggerComponent(
      HandPhotoTopicDetailModule topicDetailModuleParam, AppComponent appComponent) {
    initialize(topicDetailModuleParam, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call stores the Provider references it is given, so the fields must be filled in
   * dependency order. If the presenter were wired before appManagerProvider was assigned, its
   * factory would capture null.
   */
  private void initialize(
      final HandPhotoTopicDetailModule topicDetailModuleParam, final AppComponent appComponent) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
    this.gsonProvider = new GsonProvider(appComponent);
    this.applicationProvider = new ApplicationProvider(appComponent);
    // The detail model needs all three AppComponent-backed providers, which is why they are
    // assigned first.
    this.topicDetailModelProvider = DoubleCheck.provider(TopicDetailModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // The module supplies the contract model from the memoized detail model, so both the module
    // and the model provider must already exist.
    this.topicDetailContractModelProvider = DoubleCheck.provider(HandPhotoTopicDetailModelFactory.create(topicDetailModuleParam, topicDetailModelProvider));
    // The view comes from the module alone and does not depend on any AppComponent binding.
    this.topicDetailViewProvider = DoubleCheck.provider(ProvideHandPhotoTopicDetailViewFactory.create(topicDetailModuleParam));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
    this.appManagerProvider = new AppManagerProvider(appComponent);
    // This is the last step, because it needs the contract model, view, error handler, application
    // and app manager providers already in place.
    this.topicDetailPresenterProvider = DoubleCheck.provider(
        HandPhotoTopicDetailPresenterFactory.create(
            topicDetailContractModelProvider,
            topicDetailViewProvider,
            rxErrorHandlerProvider,
            applicationProvider,
            appManagerProvider));
  }

  /**
   * The first call creates the presenter and everything under it. Later calls on the same
   * component reuse the cached presenter and return the activity unchanged.
   */
  private HandPhotoTopicDetailActivity injectActivity(HandPhotoTopicDetailActivity instance) {
    BaseActivityInjector.injectPresenter(instance, topicDetailPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(HandPhotoTopicDetailActivity activity) {
    injectActivity(activity);
  }

  public static final class Builder {
    private HandPhotoTopicDetailModule topicDetailModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming whichever of topicDetailModule or appComponent is still
     * unset. The setters may be called in either order.
     */
    public HandPhotoTopicDetailComponent build() {
      Preconditions.checkBuilderRequirement(topicDetailModule, HandPhotoTopicDetailModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new TopicDetailDaggerComponent(topicDetailModule, appComponent);
    }

    /**
     * Null is rejected here with NullPointerException rather than deferred to build. A second call
     * replaces the earlier module.
     */
    public Builder topicDetailModule(HandPhotoTopicDetailModule topicDetailModule) {
      this.topicDetailModule = Preconditions.checkNotNull(topicDetailModule);
      return this;
    }

    /**
     * Keeps the AppComponent by reference. The forwarding providers query it lazily whenever get()
     * is called.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Wraps AppComponent.repositoryManager() without caching. A null result raises
   * NullPointerException on get(), not during build.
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

  /**
   * Same forwarding pattern for Gson. It is used only by the detail model factory.
   */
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

  /**
   * Forwards to AppComponent.application(). It is shared by both the detail model and the
   * presenter factories.
   */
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
   * Forwarding provider for the error handler, used only when the presenter is first created.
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

  /**
   * Forwarding provider for the app manager. A null from AppComponent surfaces only when inject
   * first builds the presenter.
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
}
