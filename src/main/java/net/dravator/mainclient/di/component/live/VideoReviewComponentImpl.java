/*
 * Provides VideoReviewRecycViewFragment with a VideoReviewPresenter. A Builder demands a
 * VideoReviewModule and an AppComponent, and initialize connects AppComponent services, the
 * concrete model, the contract model, the module's view and finally the presenter. Model, view and
 * presenter are each built lazily and kept for the life of the component, whereas AppComponent
 * lookups happen on every get().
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

import app.di.factory.VideoReviewModelFactory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.di.module.live.VideoReviewModule;
import net.dravator.mainclient.di.module.live.VideoReviewViewFactory;
import net.dravator.mainclient.mvp.contract.live.VideoReviewContract;
import net.dravator.mainclient.mvp.model.data.live.VideoReviewModel;
import net.dravator.mainclient.mvp.presenter.live.VideoReviewPresenter;
import net.dravator.mainclient.mvp.presenter.live.VideoReviewPresenterFactory;
import net.dravator.mainclient.mvp.ui.live.fragment.VideoReviewRecycViewFragment;

public final class VideoReviewComponentImpl implements VideoReviewComponent {
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Concrete model, created once and handed to the module's contract-model binding.
   */
  private Provider<VideoReviewModel> videoReviewModelProvider;

  private Provider<VideoReviewContract.Model> modelProvider;

  private Provider<VideoReviewContract.View> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * One presenter per component; injecting several fragments through one instance shares it.
   */
  private Provider<VideoReviewPresenter> presenterProvider;

  /**
   * Only built through Builder.build once both inputs are checked.
   */
  private VideoReviewComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Since each factory captures the provider fields given to it, every provider must be set before
   * the line that passes it on, or null would be captured. Nothing is constructed until a first
   * get().
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Concrete VideoReviewModel from repository manager, Gson and Application.
    this.videoReviewModelProvider =
        DoubleCheck.provider(VideoReviewModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // Fully qualified because of the same-named imported factory; the module exposes the concrete
    // model as VideoReviewContract.Model.
    this.modelProvider =
        DoubleCheck.provider(net.dravator.mainclient.di.module.live.VideoReviewModelFactory.create(builder.module, videoReviewModelProvider));
    // View binding from the module only.
    this.viewProvider =
        DoubleCheck.provider(VideoReviewViewFactory.create(builder.module));
    // Not memoized; reads the AppComponent each time.
    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(builder.appComponent);
    this.appManagerProvider =
        new AppManagerProvider(builder.appComponent);
    // The first get() builds model, view and presenter in turn; later calls return the stored
    // presenter.
    this.presenterProvider =
        DoubleCheck.provider(VideoReviewPresenterFactory.create(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
  }

  @Override
  public void inject(VideoReviewRecycViewFragment fragment) {
    populateRecycViewFragment(fragment);
  }

  /**
   * Injects the presenter through BaseFragmentInjector; inject ignores the returned fragment.
   */
  private VideoReviewRecycViewFragment populateRecycViewFragment(
      VideoReviewRecycViewFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private VideoReviewModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException if a required input was not set; each build produces its own
     * presenter cache.
     */
    public VideoReviewComponent build() {
      Preconditions.checkBuilderRequirement(module, VideoReviewModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new VideoReviewComponentImpl(this);
    }

    /**
     * Throws NullPointerException at once for a null module.
     */
    public Builder module(VideoReviewModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Turns one AppComponent provision method into a Provider; the following four classes mirror it.
   */
  private static class RepositoryManagerProvider implements Provider<RepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      // A null from the AppComponent throws NullPointerException.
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
