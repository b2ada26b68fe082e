/*
 * Loads a book's details and performs a points exchange for a book, feeding the results to the
 * detail view. Each request follows the same chain: fetch from the model on an IO thread, retry on
 * failure, show loading while it runs, return to the main thread, then hide loading when it ends.
 * Book details get extra processing before they reach the view: book-level fields are copied onto
 * every chapter. Success responses go to the view's handlers. Unsuccessful responses and errors
 * become messages.
 */
package net.dravator.mainclient.mvp.presenter.book;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.book.BookDetailContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.knowledge.BookChapter;
import net.dravator.mainclient.mvp.model.entity.knowledge.BookDetail;

import scope.SessionScope;

@SessionScope
public class BookDetailPresenter extends BasePresenter<BookDetailContract.Model, BookDetailContract.View> {
    /**
     * Given to each ErrorHandleSubscriber so that stream errors pass through the shared
     * RxErrorHandler. mApplication supplies string resources for the messages shown to the user.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public BookDetailPresenter(BookDetailContract.Model model, BookDetailContract.View rootView,
            RxErrorHandler errorHandler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = errorHandler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * refresh is not used to build the request; it is passed through unchanged to handleBookDetail
     * so the view can tell a reload from a first load.
     */
    public void getBookDetail(long plateId,final boolean refresh) {
        // The first subscribeOn(io) sets where the model request runs. The later
        // subscribeOn(mainThread) makes doOnSubscribe, and so showLoading, run on the main thread.
        // RetryWithDelay(2, 1) resubscribes up to twice, one second apart, before an error reaches
        // the subscriber.
        mModel.getBookDetail(plateId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseResponse<BookDetail>, BaseResponse<BookDetail>>() {
                    @Override
                    public BaseResponse<BookDetail> apply(BaseResponse<BookDetail> bookDetailBaseResponse) throws Exception {
                        // Chapters are only filled in when the data and a non-empty chapter list
                        // are both present. Otherwise the response passes through untouched, so a
                        // null list never reaches the loop.
                        if(bookDetailBaseResponse.getData()  != null && bookDetailBaseResponse.getData().getContentsResponses() != null && !bookDetailBaseResponse.getData().getContentsResponses().isEmpty()){
                            List<BookChapter> contentsResponses = bookDetailBaseResponse.getData().getContentsResponses();
                            // Each chapter is updated in place, and the response object itself is
                            // returned, so handleBookDetail receives the enriched chapters inside
                            // the same BookDetail.
                            for (int i = 0; i < contentsResponses.size(); i++) {
                                BookChapter bookChapter = contentsResponses.get(i);
                                bookChapter.setCover(bookDetailBaseResponse.getData().getCover());
                                bookChapter.setAuthor(bookDetailBaseResponse.getData().getAuthor());
                                bookChapter.setBuyStatus(bookDetailBaseResponse.getData().getBuyStatus());
                                // Positions are 1-based in list order: a book with three chapters
                                // gives them positions 1, 2 and 3.
                                bookChapter.setChapterPosition(i+1);
                                bookChapter.setBookId(bookDetailBaseResponse.getData().getId());
                            }
                        }
                        return bookDetailBaseResponse;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BookDetail>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<BookDetail> baseResponse) {
                        // A non-success response still ends in onNext, so only its message is
                        // shown and handleBookDetail is not called.
                        if (baseResponse.isSuccess()) {
                            mRootView.handleBookDetail(baseResponse.getData(),refresh);
                        } else {
                            mRootView.showMessage(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError routes the throwable to the RxErrorHandler first. The
                        // generic network message is then shown whatever the error type.
                        super.onError(t);
                        mRootView.showMessage(mApplication.getString(R.string.network_not_geili));
                    }
                });
    }

    public void integralExchange(long id) {
        mModel.integralExchange(id)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Boolean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<Boolean> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            mRootView.handleBookExchange(baseResponse.getData(),mApplication.getString(R.string.exchange_success));
                        } else {
                            mRootView.handleBookExchange(false,baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.handleBookExchange(false,null);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and drops the references held by this presenter.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
