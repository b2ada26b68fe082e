/*
 * Supplies BookDetailActivity with its presenter through a chain of providers set up once per
 * component. A builder takes the module and AppComponent, and initialize wires the adapters for
 * application-level objects and then the model, contract model, view and presenter. DoubleCheck
 * caches the last four, and inject passes the cached presenter to the activity through
 * BaseActivityInjector.
 */
package net.dravator.mainclient.di.component.book;

import android.app.Application;

import net.dravator.mainclient.mvp.model.data.book.BookDetailModel_Factory;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.di.module.book.BookDetailModule;
import net.dravator.mainclient.di.module.book.ProvideBookDetailModelFactory;
import net.dravator.mainclient.di.module.book.ProvideBookDetailViewFactory;
import net.dravator.mainclient.mvp.contract.book.BookDetailContract;
import net.dravator.mainclient.mvp.model.data.book.BookDetailModel;
import net.dravator.mainclient.mvp.presenter.book.BookDetailPresenter;
import net.dravator.mainclient.mvp.presenter.book.BookDetailPresenterFactory;
import net.dravator.mainclient.mvp.ui.book.activity.BookDetailActivity;

public final class BookDetailComponentImpl implements BookDetailComponent {
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Concrete book detail model, cached per component and wrapped by the contract Model provider
   * below.
   */
  private Provider<BookDetailModel> bookDetailModel;

  private Provider<BookDetailContract.Model> bookDetailContractModelProvider;

  private Provider<BookDetailContract.View> bookDetailContractViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<BookDetailPresenter> bookDetailPresenterProvider;

  private BookDetailComponentImpl(BookDetailModule bookDetailModuleParam, AppComponent appComponentParam) {

    initialize(bookDetailModuleParam, appComponentParam);

  }

  public static BookDetailComponentBuilder builder() {
    return new BookDetailComponentBuilder();
  }

  /**
   * Each line may only reference providers assigned above it. Factories store the provider objects
   * given to create, so a reordered line would pass a null field and fail later at get.
   */
  private void initialize(final BookDetailModule bookDetailModuleParam, final AppComponent appComponentParam) {

    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    // BookDetailModel_Factory receives the repository, Gson and Application providers, and
    // DoubleCheck makes its first product the only one this component returns.
    this.bookDetailModel = DoubleCheck.provider(BookDetailModel_Factory.create(
            repositoryManagerProvider, gsonProvider, applicationProvider));

    this.bookDetailContractModelProvider = DoubleCheck
        .provider(ProvideBookDetailModelFactory.create(bookDetailModuleParam, bookDetailModel));

    // The view comes solely from the module and is cached like the model.
    this.bookDetailContractViewProvider = DoubleCheck
        .provider(ProvideBookDetailViewFactory.create(bookDetailModuleParam));
    // Uncached adapters; each get calls AppComponent again.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);

    // The presenter factory receives the contract model, view, error handler, Application and
    // AppManager providers, and the wrapping keeps one presenter per component.
    this.bookDetailPresenterProvider = DoubleCheck
        .provider(BookDetailPresenterFactory.create(bookDetailContractModelProvider,
            bookDetailContractViewProvider, rxErrorHandlerProvider, applicationProvider,
            appManagerProvider));

  }

  /**
   * Every activity injected by this component receives the same presenter object.
   */
  @Override
  public void inject(BookDetailActivity bookDetailActivityParam) {
    injectBookDetailActivity(bookDetailActivityParam);
  }

  private BookDetailActivity injectBookDetailActivity(BookDetailActivity instance) {
    // The first get here builds the presenter if it does not exist yet, so failures in its
    // dependencies surface at injection.
    BaseActivityInjector.injectPresenter(instance, bookDetailPresenterProvider.get());
    return instance;
  }

  /**
   * Adapts AppComponent.application(); checkNotNullFromComponent throws NullPointerException if
   * that accessor gives null.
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

  /**
   * Gson adapter feeding the model factory, checked for null on each get.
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
      return Preconditions.checkNotNullFromComponent(appComponent.rxErrorHandler());
    }
  }

  /**
   * Both setters must run before build; their order is free, and a repeated call overwrites.
   */
  public static final class BookDetailComponentBuilder {
    private BookDetailModule bookDetailModule;

    private AppComponent appComponent;

    private BookDetailComponentBuilder() {
    }

    public BookDetailComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the class whose setter was
      // skipped.
      Preconditions.checkBuilderRequirement(bookDetailModule, BookDetailModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new BookDetailComponentImpl(bookDetailModule, appComponent);
    }

    public BookDetailComponentBuilder bookDetailModule(BookDetailModule bookDetailModule) {
      // Null is refused immediately with NullPointerException, leaving build to detect only
      // skipped setters.
      this.bookDetailModule = Preconditions.checkNotNull(bookDetailModule);
      return this;
    }

    public BookDetailComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
