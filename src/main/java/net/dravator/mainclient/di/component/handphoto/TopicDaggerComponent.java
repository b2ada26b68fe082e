/*
 * Builds the HandPhotoTopicComponent object graph so a topic fragment receives its presenter. A
 * Builder collects a HandPhotoTopicModule and an AppComponent, the constructor runs initialize
 * once to chain providers together, and inject hands the finished presenter to the fragment.
 * Providers backed by AppComponent forward every get() without caching. The model, contract model,
 * view and presenter providers are wrapped in DoubleCheck, so each object is created at most once
 * per component instance. Data runs from the repository manager, Gson and Application into the
 * topic model, through the module into the contract model, and then into the presenter with the
 * view, error handler, application and app manager.
 */
package net.dravator.mainclient.di.component.handphoto;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.model.data.handphoto.TopicModelFactory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.dravator.xinhuasdk.base.fragment.BaseFragmentInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import net.dravator.mainclient.di.module.handphoto.HandPhotoTopicModule;
import net.dravator.mainclient.di.module.handphoto.ProvideHandPhotoTopicModelFactory;
import net.dravator.mainclient.di.module.handphoto.ProvideHandPhotoTopicViewFactory;
import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoTopicContract;
import net.dravator.mainclient.mvp.model.data.handphoto.HandPhotoTopicModel;
import net.dravator.mainclient.mvp.presenter.handphoto.HandPhotoTopicPresenter;
import net.dravator.mainclient.mvp.presenter.handphoto.HandPhotoTopicPresenterFactory;
import net.dravator.mainclient.mvp.ui.handphoto.fragment.HandPhotoTopicFragment;

/**
 * Every provider field is assigned only in initialize, which runs once from the constructor, so
 * the wiring is fixed after construction.
 */
public final class TopicDaggerComponent implements HandPhotoTopicComponent {
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<HandPhotoTopicModel> topicModelProvider;

  private Provider<HandPhotoTopicContract.Model> topicContractModelProvider;

  private Provider<HandPhotoTopicContract.View> topicViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Because this provider is memoized, repeated inject calls on one component give every fragment
   * the same presenter object.
   */
  private Provider<HandPhotoTopicPresenter> topicPresenterProvider;

  /**
   * Private, so instances come only from Builder.build, which has already rejected a missing
   * module or AppComponent.
   */
  private TopicDaggerComponent(HandPhotoTopicModule topicModuleParam, AppComponent appComponent) {
    initialize(topicModuleParam, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters. Each factory create call captures the Provider objects passed to it
   * at that moment, so a field must be set before any factory that reads it. For example, moving
   * the presenter line above the rxErrorHandlerProvider line would hand the presenter factory a
   * null provider.
   */
  private void initialize(final HandPhotoTopicModule topicModuleParam, final AppComponent appComponent) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
    this.gsonProvider = new GsonProvider(appComponent);
    this.applicationProvider = new ApplicationProvider(appComponent);
    // The topic model is memoized, so the contract model, and through it the presenter, reuse one
    // HandPhotoTopicModel for this component.
    this.topicModelProvider = DoubleCheck.provider(TopicModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.topicContractModelProvider = DoubleCheck.provider(ProvideHandPhotoTopicModelFactory.create(topicModuleParam, topicModelProvider));
    // The view depends only on the module passed to the builder, and no AppComponent binding feeds
    // into it.
    this.topicViewProvider = DoubleCheck.provider(ProvideHandPhotoTopicViewFactory.create(topicModuleParam));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
    this.appManagerProvider = new AppManagerProvider(appComponent);
    // applicationProvider is shared with the model factory above. Since it is not memoized, each
    // get() asks AppComponent again.
    this.topicPresenterProvider = DoubleCheck.provider(HandPhotoTopicPresenterFactory.create(topicContractModelProvider, topicViewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
  }

  /**
   * Fetching the presenter here is lazy. The first inject call on a component triggers creation of
   * the whole model, view and presenter chain, and later calls reuse it.
   */
  private HandPhotoTopicFragment injectTopicFragment(HandPhotoTopicFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, topicPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(HandPhotoTopicFragment topicFragment) {
    injectTopicFragment(topicFragment);
  }

  public static final class Builder {
    private HandPhotoTopicModule topicModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming the missing type if topicModule or appComponent was
     * never set. The setters may be called in any order.
     */
    public HandPhotoTopicComponent build() {
      Preconditions.checkBuilderRequirement(topicModule, HandPhotoTopicModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new TopicDaggerComponent(topicModule, appComponent);
    }

    /**
     * A null argument fails right away with NullPointerException, so build only ever sees an unset
     * field and never an explicit null. Calling the setter twice keeps the last module.
     */
    public Builder topicModule(HandPhotoTopicModule topicModule) {
      this.topicModule = Preconditions.checkNotNull(topicModule);
      return this;
    }

    /**
     * Same null rule as topicModule. The AppComponent is kept by reference and queried later by
     * the forwarding providers.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent's provision method to a Provider and caches nothing. A null return from
   * AppComponent fails with NullPointerException at get() time, not when the component is built.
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
   * Same forwarding pattern as RepositoryManagerProvider, for Gson. It feeds only the topic model
   * factory.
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
   * Forwards to AppComponent's application. It is read by both the model and the presenter
   * factories.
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
   * Forwarding provider for the error handler, consumed only by the presenter factory.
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
   * Forwarding provider for the app manager, used only by the presenter factory. A null from
   * AppComponent surfaces on the first presenter creation.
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
