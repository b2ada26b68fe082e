/*
 * A dependency-injection factory for BookDetailPresenter, built on Dagger's Factory interface. It
 * keeps one provider for each of the five constructor arguments. Every get() asks each provider
 * for a value and constructs a new presenter. The static helpers create the factory, or build a
 * presenter directly from ready values without any providers.
 */
package net.dravator.mainclient.mvp.presenter.book;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.book.BookDetailContract;

public final class BookDetailPresenterFactory implements Factory<BookDetailPresenter> {
  private final Provider<BookDetailContract.Model> modelProvider;

  private final Provider<BookDetailContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public BookDetailPresenterFactory(
      Provider<BookDetailContract.Model> modelProvider,
      Provider<BookDetailContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Makes no instance of its own. Each call queries all five providers again and returns a freshly
   * constructed presenter, so any reuse of instances must come from the providers or from whatever
   * wraps this factory.
   */
  @Override
  public BookDetailPresenter get() {
    return newBookDetailPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
  }

  public static BookDetailPresenterFactory create(
      Provider<BookDetailContract.Model> modelProvider,
      Provider<BookDetailContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new BookDetailPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }

  /**
   * Skips the providers entirely. It passes the given objects straight to the injected constructor
   * in the same argument order.
   */
  public static BookDetailPresenter newBookDetailPresenter(BookDetailContract.Model model, BookDetailContract.View view, RxErrorHandler errorHandler, Application application, AppManager appManager) {
    return new BookDetailPresenter(model, view, errorHandler, application, appManager);
  }
}
