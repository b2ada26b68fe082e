/*
 * Supplies MyCommentActivity with a CommentMinePresenter built from a CommentMineModule and a
 * parent AppComponent. After the Builder validates both inputs, initialize() lays out a provider
 * chain. AppComponent services feed the CommentMineModel, the module wraps that model as the
 * contract model and provides the view, and the presenter factory draws on all of them. Nothing is
 * built until the activity is injected, and the model, view and presenter are then cached for the
 * lifetime of the component.
 */
package net.dravator.mainclient.di.component.user;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import app.factory.CommentMineModelFactory;

import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import net.dravator.mainclient.di.module.user.CommentMineModule;
import net.dravator.mainclient.di.module.user.CommentMineViewFactory;
import net.dravator.mainclient.di.module.user.ProvideCommentMineModelFactory;
import net.dravator.mainclient.mvp.contract.user.CommentMineContract;
import net.dravator.mainclient.mvp.model.data.user.CommentMineModel;
import net.dravator.mainclient.mvp.presenter.user.CommentMinePresenter;
import net.dravator.mainclient.mvp.presenter.user.CommentMinePresenterFactory;
import net.dravator.mainclient.mvp.ui.user.activity.MyCommentActivity;

public final class DaggerMyCommentComponent implements MyCommentComponent {
  /**
   * Backed by AppComponent and uncached, like the gson, application, error handler and app manager
   * fields; each get() asks the parent again.
   */
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<CommentMineModel> commentMineModelProvider;

  private Provider<CommentMineContract.Model> getModelProvider;

  private Provider<CommentMineContract.View> getViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Memoized presenter: one CommentMinePresenter per component instance, shared by every activity
   * injected through it.
   */
  private Provider<CommentMinePresenter> commentMinePresenterProvider;

  /**
   * Reached only via Builder.build(), which guarantees neither argument is null.
   */
  private DaggerMyCommentComponent(CommentMineModule commentMineModule, AppComponent appComponent) {

    initialize(commentMineModule, appComponent);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Each create() receives the field values as they stand at that line, so providers are assigned
   * before the factories that consume them; swapping two steps would pass null into a factory.
   */
  private void initialize(CommentMineModule commentMineModule, AppComponent appComponent) {

    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);

    this.gsonProvider = new GsonProvider(appComponent);

    this.applicationProvider = new ApplicationProvider(appComponent);

    // On first get() this builds a CommentMineModel from the repository manager, Gson and
    // Application, and DoubleCheck then keeps returning that first model.
    this.commentMineModelProvider =
        dagger.internal.DoubleCheck.provider(CommentMineModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));

    // The module-level factory turns the cached concrete model into the CommentMineContract.Model
    // the presenter needs.
    this.getModelProvider =
        dagger.internal.DoubleCheck.provider(ProvideCommentMineModelFactory.create(commentMineModule, commentMineModelProvider));

    this.getViewProvider = dagger.internal.DoubleCheck.provider(CommentMineViewFactory.create(commentMineModule));

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);

    this.appManagerProvider = new AppManagerProvider(appComponent);

    // A first get() resolves the model, view, error handler, Application and AppManager for the
    // presenter factory; later calls reuse the result.
    this.commentMinePresenterProvider =
        dagger.internal.DoubleCheck.provider(CommentMinePresenterFactory.create(
                getModelProvider,
                getViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  @Override
  public void injectMyCommentActivity(MyCommentActivity activity) {
    injectMyCommentActivity2(activity);
  }

  /**
   * Requesting the presenter here triggers the chain for the first time; BaseActivityInjector
   * assigns it to the activity, and the public method does not use the returned value.
   */
  private MyCommentActivity injectMyCommentActivity2(MyCommentActivity instance) {
    BaseActivityInjector.injectPresenter(instance, commentMinePresenterProvider.get());
    return instance;
  }

  /**
   * Maps AppComponent.appManager() to a Provider; a null result throws a NullPointerException when
   * the presenter is first built.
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
   * Both the module and the parent component must be set; setters reject null at once, and build()
   * throws an IllegalStateException for a missing one.
   */
  public static final class Builder {
    private CommentMineModule commentMineModule;
    private AppComponent appComponent;

    private Builder() {}

    public MyCommentComponent build() {
      Preconditions.checkBuilderRequirement(commentMineModule, CommentMineModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMyCommentComponent(commentMineModule, appComponent);
    }

    public Builder commentMineModule(CommentMineModule commentMineModule) {
      this.commentMineModule = Preconditions.checkNotNull(commentMineModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
