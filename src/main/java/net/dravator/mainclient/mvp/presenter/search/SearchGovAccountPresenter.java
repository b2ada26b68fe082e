/*
 * Sends order requests for account entries. It uses SearchAccountContract, so it shares its model
 * and view types with SearchAccountPresenter. orderChannel builds a ColumnOrderReqParamter from
 * the entity id and both type values and sends it through the model. On success it marks the
 * entity and tells the view which position changed. onDestroy drops the three injected references
 * after the parent teardown.
 */
package net.dravator.mainclient.mvp.presenter.search;

import android.app.Application;
import android.content.Context;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.search.SearchAccountContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.ColumnOrderReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.search.AccountEntity;

import scope.PageScope;

@PageScope
public class SearchGovAccountPresenter extends BasePresenter<SearchAccountContract.Model, SearchAccountContract.View> {

    private RxErrorHandler mErrorHandler;

    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public SearchGovAccountPresenter(SearchAccountContract.Model model, SearchAccountContract.View rootView
            , RxErrorHandler handler
            , Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * Unlike SearchAccountPresenter.orderChannel, this version keeps no otype field and does not
     * touch AppCacheUtils.
     */
    public void orderChannel(Context context, int ordrType, final AccountEntity accountEntity, final int otype, final int position) {
        ColumnOrderReqParamter reqParamter = new ColumnOrderReqParamter(context);
        reqParamter.setOrderType(ordrType);
        reqParamter.setColumnId(accountEntity.getId() + "");
        reqParamter.setOpType(otype);
        // One retry two seconds after a failure. Loading is shown on the main thread at
        // subscription and hidden when the stream ends, whether it succeeds or fails.
        mModel.orderColumns(reqParamter)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<NavChildEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<NavChildEntity> navChildEntityBaseResponse) {
                        if (navChildEntityBaseResponse.isSuccess()) {
                            // The entity is marked with 1 whatever otype was sent, e.g. a
                            // successful request with otype 0 still leaves hasorder at 1.
                            accountEntity.setHasorder(1);
                            mRootView.handleOrderColumn(navChildEntityBaseResponse, position);
                        }
                    }
                });


    }

}
