/*
 * Fetches the hot search words and passes them to the search view. getHotwords calls the model on
 * the io scheduler, retries failures and delivers the result on the main thread. It gives the view
 * either the returned list or null when the server reports failure. Request errors go only to the
 * RxErrorHandler through the default onError, so the view receives no call in that case.
 */
package net.dravator.mainclient.mvp.presenter.search;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.search.SearchContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.search.SearchHotEntity;

import scope.PageScope;

@PageScope
public class SearchPresenter extends BasePresenter<SearchContract.Model, SearchContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public SearchPresenter(SearchContract.Model model, SearchContract.View rootView
            , RxErrorHandler handler
            , Application application
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    public void getHotwords() {
        mModel.getHotwords()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ArrayList<SearchHotEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<ArrayList<SearchHotEntity>> response) {
                        // The data is forwarded as it comes, so showHotWords must accept null both
                        // for a failed response and for a successful one that carries no data.
                        if (response.isSuccess()) {
                            mRootView.showHotWords(response.getData());
                        } else {
                            mRootView.showHotWords(null);
                        }
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this the subscriber would be built with a null error handler, so getHotwords must
        // not run after onDestroy.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
