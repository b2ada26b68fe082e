/*
 * Supplies one VideoRecommendPresenter to two kinds of targets, ShortVideoRecyclerActivity and
 * VideoRecommendFragment. A Builder takes a VideoRecommendModule and an AppComponent, and
 * initialize links providers. The injection methods then push the presenter into the target
 * through BaseActivityInjector or BaseFragmentInjector. The concrete VideoRecommandModel, the
 * contract Model, the View and the presenter are each behind DoubleCheck, so within one component
 * instance they are created once, on first use, and shared. An activity and a fragment injected
 * through the same component therefore receive the very same presenter.
 */
package net.dravator.mainclient.di.component.news;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import dagger.internal.Preconditions;
import app.factory.model.VideoRecommandModelFactory;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import net.dravator.mainclient.di.module.news.VideoRecommendModule;
import net.dravator.mainclient.di.module.news.VideoRecommendModelFactory;
import net.dravator.mainclient.di.module.news.VideoRecommendViewFactory;
import net.dravator.mainclient.mvp.contract.news.VideoRecommendContract;
import net.dravator.mainclient.mvp.model.data.news.VideoRecommandModel;
import net.dravator.mainclient.mvp.presenter.news.VideoRecommendPresenter;
import net.dravator.mainclient.mvp.presenter.news.VideoRecommendPresenterFactory;
import net.dravator.mainclient.mvp.ui.video.activity.ShortVideoRecyclerActivity;
import net.dravator.mainclient.mvp.ui.video.fragment.VideoRecommendFragment;

public final class DaggerVideoRecommendComponent implements ShortVideoComponent {
  /**
   * No caching in these AppComponent adapters; each get() calls through again.
   */
  private Provider<AppManager> appManagerProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  /**
   * The concrete model, memoised, is fed into the module-level factory below as a provider.
   */
  private Provider<VideoRecommandModel> videoRecommandModelProvider;

  private Provider<VideoRecommendContract.Model> modelProvider;

  private Provider<VideoRecommendContract.View> viewProvider;

  private Provider<VideoRecommendPresenter> presenterProvider;

  private DaggerVideoRecommendComponent(
      VideoRecommendModule videoRecommendModuleParam, AppComponent appComponentParam) {

    // Both parameters were already null-checked by Builder.build, the only caller.
    initialize(videoRecommendModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final VideoRecommendModule videoRecommendModuleParam,
      final AppComponent appComponentParam) {
    // Adapters come first because the factory calls below read these fields at once; later
    // assignment would leave the factories holding null.
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    // Nothing runs yet: the factory is invoked on the first get() and its result is kept for the
    // component's lifetime.
    this.videoRecommandModelProvider =
        dagger.internal.DoubleCheck.provider(
            VideoRecommandModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // Uses the module's VideoRecommendModelFactory (the other,
    // app.factory.model.VideoRecommandModelFactory, differs in spelling). It turns the module plus
    // the concrete-model provider into the contract Model.
    this.modelProvider =
        dagger.internal.DoubleCheck.provider(
            VideoRecommendModelFactory.create(
                videoRecommendModuleParam, videoRecommandModelProvider));
    // The View comes from the module and is cached, so the presenter, the activity and the
    // fragment wired through this component all work against the same View object.
    this.viewProvider =
        dagger.internal.DoubleCheck.provider(VideoRecommendViewFactory.create(videoRecommendModuleParam));
    // Last assignment, since it needs the model and view providers above; its first get() triggers
    // the whole chain.
    this.presenterProvider =
        dagger.internal.DoubleCheck.provider(
            VideoRecommendPresenterFactory.create(
                modelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  @SuppressWarnings("unchecked")
  private ShortVideoRecyclerActivity injectShortVideoRecyclerActivityMembers(
      ShortVideoRecyclerActivity shortVideoRecyclerActivity) {
    // Activity path. The presenter is the same cached object the fragment path uses, so whichever
    // target is injected first causes the creation.
    BaseActivityInjector.injectPresenter(
        shortVideoRecyclerActivity, presenterProvider.get());
    return shortVideoRecyclerActivity;
  }

  @SuppressWarnings("unchecked")
  private VideoRecommendFragment injectVideoRecommendFragmentMembers(
      VideoRecommendFragment videoRecommendFragment) {
    // Fragment path through BaseFragmentInjector. It shares presenterProvider with the activity
    // path, so no second presenter is made for a fragment on the same component.
    BaseFragmentInjector.injectPresenter(videoRecommendFragment, presenterProvider.get());
    return videoRecommendFragment;
  }

  @Override
  public void injectShortVideoRecyclerActivity(ShortVideoRecyclerActivity shortVideoRecyclerActivity) {
    injectShortVideoRecyclerActivityMembers(shortVideoRecyclerActivity);
  }

  @Override
  public void injectVideoRecommendFragment(VideoRecommendFragment videoRecommendFragment) {
    injectVideoRecommendFragmentMembers(videoRecommendFragment);
  }

  public static final class Builder {
    private VideoRecommendModule videoRecommendModule;

    private AppComponent appComponent;

    private Builder() {}

    public ShortVideoComponent build() {
      // IllegalStateException if either part was never supplied. Several build() calls each give
      // their own cache over a shared module instance.
      Preconditions.checkBuilderRequirement(videoRecommendModule, VideoRecommendModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerVideoRecommendComponent(videoRecommendModule, appComponent);
    }

    public Builder videoRecommendModule(VideoRecommendModule videoRecommendModule) {
      // Null fails fast with NullPointerException. A repeated call replaces the stored module.
      this.videoRecommendModule = Preconditions.checkNotNull(videoRecommendModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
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

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      // A null RxErrorHandler from the AppComponent is reported here as a NullPointerException.
      return Preconditions.checkNotNullFromComponent(appComponent.rxErrorHandler());
    }
  }
}
