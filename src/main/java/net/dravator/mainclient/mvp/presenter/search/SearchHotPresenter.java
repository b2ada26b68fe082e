/*
 * Loads the hot search list and hands it to the view. getSearchHotList runs the model request on
 * an io thread with up to two retries one second apart and delivers the result on the main thread.
 * Failures go through the subscriber's default handling with mErrorHandler. No loading indicator
 * is shown or hidden. onDestroy releases the injected references.
 */
package net.dravator.mainclient.mvp.presenter.search;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.search.SearchHotContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.search.SearchHotPageEntity;

import scope.SessionScope;

@SessionScope
public class SearchHotPresenter extends BasePresenter<SearchHotContract.Model, SearchHotContract.View> {

    private RxErrorHandler mErrorHandler;

    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public SearchHotPresenter(SearchHotContract.Model model, SearchHotContract.View rootView
            , RxErrorHandler handler
            , Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * isUpdate goes to the model unchanged. The empty doOnSubscribe and doFinally bodies mean the
     * view gets no loading callbacks for this request.
     */
    public void getSearchHotList(boolean isUpdate) {
        mModel.getSearchHotList(isUpdate)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<SearchHotPageEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<SearchHotPageEntity>> listBaseResponse) {
                            // The data is forwarded without checking isSuccess, so the view
                            // receives whatever getData returns.
                            mRootView.showSearchHotList(listBaseResponse.getData());
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // Calling super keeps the default routing of the error to the handler
                        // given at subscription.
                        super.onError(t);
                    }
                });
    }


    /**
     * Nulling mErrorHandler does not change the handler reference already passed to a subscriber
     * that was created earlier.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
