/*
 * Supplies one CommentListPresenter to five comment-related fragments: CommentListFragment, the
 * two read-and-chat fragments and the two video-chat fragments. Builder requires a
 * CommentListModule and an AppComponent. initialize wires shared-service adapters, a cached
 * concrete model, a contract-typed model and a view from the module, and a cached presenter. Every
 * public inject method delegates to a private one that obtains the presenter and hands it to
 * BaseFragmentInjector. Any fragments injected through one component instance share a single
 * presenter and its single view.
 */
package net.dravator.mainclient.di.component.user;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;


import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.dravator.xinhuasdk.base.fragment.BaseFragmentInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import net.dravator.mainclient.di.module.user.CommentListModelFactory;
import net.dravator.mainclient.di.module.user.CommentListModule;
import net.dravator.mainclient.di.module.user.CommentListViewFactory;
import net.dravator.mainclient.mvp.contract.user.CommentListContract;
import net.dravator.mainclient.mvp.model.data.user.CommentListModel;
import net.dravator.mainclient.mvp.presenter.user.CommentListPresenter;
import net.dravator.mainclient.mvp.presenter.user.CommentListPresenterFactory;
import net.dravator.mainclient.mvp.ui.live.fragment.ReadAndChatRecycViewFragment;
import net.dravator.mainclient.mvp.ui.live.fragment.ReadAndChatReplyFragment;
import net.dravator.mainclient.mvp.ui.user.fragment.CommentListFragment;
import net.dravator.mainclient.mvp.ui.video.fragment.VideoChatRecycViewFragment;
import net.dravator.mainclient.mvp.ui.video.fragment.VideoChatReplyFragment;

/**
 * The class implements ChatFragmentComponent, and Builder.build() returns it under that interface.
 */
public final class DaggerCommentListComponent implements ChatFragmentComponent {
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<CommentListModel> commentListModelProvider;

  private Provider<CommentListContract.Model> commentListModelInterfaceProvider;

  private Provider<CommentListContract.View> commentListViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<CommentListPresenter> commentListPresenterProvider;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Provider fields must be assigned before they are passed on. The presenter line needs the
   * model-interface, view, error-handler, application and app-manager providers to exist already.
   */
  private void initialize(final CommentListModule commentListModuleParam, final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    // The fully qualified app.factory factory builds the concrete model from the repository
    // manager, Gson and Application. DoubleCheck ensures it runs at most once.
    this.commentListModelProvider = DoubleCheck.provider(app.factory.CommentListModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // The module adapts the cached concrete model to CommentListContract.Model for the presenter.
    this.commentListModelInterfaceProvider = DoubleCheck.provider(CommentListModelFactory.create(commentListModuleParam, commentListModelProvider));
    // The view comes from the module passed to the builder. With several fragments on one
    // component they all see this one view object.
    this.commentListViewProvider = DoubleCheck.provider(CommentListViewFactory.create(commentListModuleParam));
    // These adapters are left uncached, so the AppComponent is queried on every get().
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    // Memoized: the first inject call creates model, view and presenter, and the other four
    // fragment types reuse that presenter when injected through the same component.
    this.commentListPresenterProvider = DoubleCheck.provider(CommentListPresenterFactory.create(commentListModelInterfaceProvider, commentListViewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
  }

  /**
   * The private injectors are suffixed 2 to avoid clashing with the interface method names below.
   * Each simply fetches the presenter and passes it on.
   */
  private CommentListFragment injectCommentListFragment2(CommentListFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, commentListPresenterProvider.get());
    return instance;
  }

  /**
   * Same pattern as the other injectors: the presenter is shared, not created per fragment.
   */
  private ReadAndChatRecycViewFragment injectReadAndChatRecycViewFragment2(
      ReadAndChatRecycViewFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, commentListPresenterProvider.get());
    return instance;
  }

  private ReadAndChatReplyFragment injectReadAndChatReplyFragment2(ReadAndChatReplyFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, commentListPresenterProvider.get());
    return instance;
  }

  /**
   * Video-chat fragments use the same CommentListPresenter as the read-and-chat and comment-list
   * fragments.
   */
  private VideoChatRecycViewFragment injectVideoChatRecycViewFragment2(
      VideoChatRecycViewFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, commentListPresenterProvider.get());
    return instance;
  }

  private VideoChatReplyFragment injectVideoChatReplyFragment2(VideoChatReplyFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, commentListPresenterProvider.get());
    return instance;
  }

  /**
   * This is a public ChatFragmentComponent method. It forwards to the matching private injector
   * and drops the returned fragment.
   */
  @Override
  public void injectVideoChatReplyFragment(VideoChatReplyFragment fragment) {
    injectVideoChatReplyFragment2(fragment);
  }

  @Override
  public void injectReadAndChatReplyFragment(ReadAndChatReplyFragment fragment) {
    injectReadAndChatReplyFragment2(fragment);
  }

  /**
   * The first of these calls on a component instance is the one that actually builds the presenter
   * graph.
   */
  @Override
  public void injectCommentListFragment(CommentListFragment fragment) {
    injectCommentListFragment2(fragment);
  }

  @Override
  public void injectVideoChatRecycViewFragment(VideoChatRecycViewFragment fragment) {
    injectVideoChatRecycViewFragment2(fragment);
  }

  @Override
  public void injectReadAndChatRecycViewFragment(ReadAndChatRecycViewFragment fragment) {
    injectReadAndChatRecycViewFragment2(fragment);
  }

  /**
   * Only Builder.build() calls this, after confirming both arguments are set.
   */
  private DaggerCommentListComponent(CommentListModule commentListModuleParam,
      AppComponent appComponentParam) {
    initialize(commentListModuleParam, appComponentParam);
  }

  public static final class Builder {
    private CommentListModule commentListModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * checkBuilderRequirement throws IllegalStateException if commentListModule or appComponent
     * was not provided.
     */
    public ChatFragmentComponent build() {
      Preconditions.checkBuilderRequirement(commentListModule, CommentListModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerCommentListComponent(commentListModule, appComponent);
    }

    public Builder commentListModule(CommentListModule commentListModule) {
      // Rejects null immediately with NullPointerException. Repeated calls keep only the last
      // module.
      this.commentListModule = Preconditions.checkNotNull(commentListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each adapter below delegates get() to the AppComponent. checkNotNullFromComponent throws
   * NullPointerException when the component returns null.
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

  /**
   * Application feeds both the model factory and the presenter factory.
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
   * Gson is consumed only by the concrete-model factory.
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
   * Read once, when the concrete model is first built, because the model provider that uses it is
   * cached.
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
}
