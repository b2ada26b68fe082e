/*
 * Builds one presenter and injects it into three screens: SubjectActivity, SubjectFastActivity and
 * MagazineDetailRecylerFragment. Builder needs a SubjectModule and an AppComponent. initialize
 * then wires AppComponent-backed providers through factories into cached model, contract and
 * presenter providers. Each inject method calls presenter.get(), which creates the chain on first
 * use. Activities receive the presenter through BaseActivityInjector and the fragment through
 * BaseFragmentInjector, so any targets injected by the same component instance share a single
 * presenter.
 */
package net.dravator.mainclient.di.component.news;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.factory.model.SubjectModelFactory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.di.module.news.SubjectModule;
import net.dravator.mainclient.di.module.news.SubjectViewFactory;
import net.dravator.mainclient.mvp.contract.news.SubjectContract;
import net.dravator.mainclient.mvp.model.data.news.SubjectModel;
import net.dravator.mainclient.mvp.presenter.news.SubjectPresenter;
import net.dravator.mainclient.mvp.presenter.news.SubjectPresenterFactory;
import net.dravator.mainclient.mvp.ui.news.activity.SubjectActivity;
import net.dravator.mainclient.mvp.ui.news.activity.SubjectFastActivity;
import net.dravator.mainclient.mvp.ui.news.fragment.MagazineDetailRecylerFragment;

public final class SubjectComponent2 implements SubjectComponent {
  /**
   * Because DoubleCheck caches the first instance, the activities and the fragment injected by one
   * component all receive the same presenter. A component built per screen keeps their presenters
   * apart.
   */
  private Provider<SubjectPresenter> presenter;

  private Provider<SubjectModel> model;

  private Provider<Application> application;

  private Provider<RxErrorHandler> rxErrorHandler;

  private Provider<SubjectContract.View> viewContract;

  private Provider<SubjectContract.Model> modelContract;

  /**
   * These AppComponent wrappers are not cached; every get() calls back into AppComponent.
   */
  private Provider<RepositoryManager> repositoryManager;

  private Provider<Gson> gson;

  private Provider<AppManager> appManager;

  /**
   * Only Builder.build() calls this, after both inputs have been checked for null.
   */
  private SubjectComponent2(SubjectModule subjectModuleParam, AppComponent appComponentParam) {
    this.initialize(subjectModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The assignment order follows the dependencies. repositoryManager, gson and application feed
   * the model, which feeds modelContract; the presenter needs modelContract, viewContract,
   * rxErrorHandler, application and appManager, so it comes last. A factory handed a field that is
   * not yet set would hold null and throw on its first get().
   */
  private void initialize(final SubjectModule subjectModuleParam, final AppComponent appComponentParam) {
    this.repositoryManager = new RepositoryManagerProvider(appComponentParam);
    this.gson = new GsonProvider(appComponentParam);
    this.application = new ApplicationProvider(appComponentParam);
    // Creates the cached SubjectModel provider, stores it in model and, in the same expression,
    // wraps it via the module's factory as SubjectContract.Model. The full package name separates
    // this factory from the imported one that shares its name.
    this.modelContract = DoubleCheck.provider(net.dravator.mainclient.di.module.news.SubjectModelFactory.create(subjectModuleParam, this.model = DoubleCheck.provider(SubjectModelFactory.create(repositoryManager, gson, application))));
    // The view contract depends only on the module.
    this.viewContract = DoubleCheck.provider(SubjectViewFactory.create(subjectModuleParam));
    this.rxErrorHandler = new RxErrorHandlerProvider(appComponentParam);
    this.appManager = new AppManagerProvider(appComponentParam);
    this.presenter = DoubleCheck.provider(SubjectPresenterFactory.create(modelContract, viewContract, rxErrorHandler, application, appManager));
  }

  /**
   * The three public inject methods each delegate to a private helper. The helpers differ only in
   * the target type and the injector used.
   */
  @Override
  public void injectSubjectFast(SubjectFastActivity subjectFastActivity) {
    injectSubjectFastActivity(subjectFastActivity);
  }

  @Override
  public void injectMagazineDetail(MagazineDetailRecylerFragment magazineDetailFragment) {
    injectMagazineDetailFragment(magazineDetailFragment);
  }

  @Override
  public void injectSubject(SubjectActivity subjectActivity) {
    injectSubjectActivity(subjectActivity);
  }

  /**
   * The fragment goes through BaseFragmentInjector instead of the activity injector, but it
   * receives the same cached presenter.
   */
  private MagazineDetailRecylerFragment injectMagazineDetailFragment(
      MagazineDetailRecylerFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, presenter.get());
    return instance;
  }

  private SubjectActivity injectSubjectActivity(SubjectActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenter.get());
    return instance;
  }

  private SubjectFastActivity injectSubjectFastActivity(SubjectFastActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenter.get());
    return instance;
  }

  /**
   * Both setters must run before build(). Null arguments fail at once with NullPointerException,
   * and an unset part makes build() throw IllegalStateException naming its type.
   */
  public static final class Builder {
    private SubjectModule subjectModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder subjectModule(SubjectModule subjectModuleParam) {
      this.subjectModule = Preconditions.checkNotNull(subjectModuleParam);
      return this;
    }

    public Builder appComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    public SubjectComponent build() {
      Preconditions.checkBuilderRequirement(subjectModule, SubjectModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SubjectComponent2(subjectModule, appComponent);
    }
  }

  /**
   * Delegates to AppComponent.appManager() on each get() and throws NullPointerException if that
   * returns null.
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
