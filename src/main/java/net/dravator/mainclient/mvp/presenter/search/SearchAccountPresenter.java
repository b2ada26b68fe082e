/*
 * Runs account search and account ordering for one page. The two search methods fetch account
 * lists from the model, retry on failure and deliver on the main thread, then push the list to the
 * view or show the network message. orderChannel sends an order request and, on success, updates
 * the entity, AppCacheUtils and the view. It also keeps the last requested operation type for
 * getOtype.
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

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.search.SearchAccountContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.ColumnOrderReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.search.AccountEntity;
import net.dravator.mainclient.mvp.model.entity.search.SearchAccountDataEntity;

import scope.PageScope;

@PageScope
public class SearchAccountPresenter extends BasePresenter<SearchAccountContract.Model, SearchAccountContract.View> {

    private RxErrorHandler mErrorHandler;

    private Application mApplication;
    private AppManager mAppManager;

    /**
     * Last operation type passed to orderChannel; it stays 0 until the first call.
     */
    private int otype = 0;

    @Inject
    public SearchAccountPresenter(SearchAccountContract.Model model, SearchAccountContract.View rootView
            , RxErrorHandler handler
            , Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * First-call shortcut that delegates with isMore false.
     */
    public void getAccountList(String keyword, int page) {
        getAccountList(keyword, false, page);
    }

    /**
     * Same shortcut for getGovAccountList, passing isMore false.
     */
    public void getGovAccountList(String keyword) {
        getGovAccountList(keyword, false);
    }

    /**
     * Returns the value stored by the latest orderChannel call, whether or not that request
     * succeeded.
     */
    public int getOtype() {
        return otype;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    public void orderChannel(Context context, int ordrType, final AccountEntity accountEntity, final int otype, final int position) {
        // Stored before the request starts, so getOtype reports this value while the request is
        // pending and also after it fails.
        this.otype = otype;
        ColumnOrderReqParamter reqParamter = new ColumnOrderReqParamter(context);
        reqParamter.setOrderType(ordrType);
        // The id becomes a string by concatenation, e.g. id 42 becomes "42".
        reqParamter.setColumnId(accountEntity.getId() + "");
        reqParamter.setOpType(otype);
        // The io subscribeOn nearest the source decides where the request runs. The later
        // mainThread subscribeOn makes doOnSubscribe show loading on the main thread.
        // RetryWithDelay(1, 2) allows one retry, two seconds after a failure.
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
                        // Only a successful response changes state; a failed one leaves the
                        // entity, cache and view as they were, though loading is still hidden.
                        if (navChildEntityBaseResponse.isSuccess()) {
                            accountEntity.setHasorder(otype);
                            // Entity, cache and view all get the same otype. For example, otype 1
                            // for id 42 sets hasorder to 1 and caches "42" with 1, and then the
                            // view handles the row at position.
                            AppCacheUtils.updateSubscribe(accountEntity.getId() + "", otype);
                            mRootView.handleOrderColumn(navChildEntityBaseResponse, position);
                        }
                    }
                });


    }


    public void getAccountList(String keyword, boolean isMore, int page) {
        // The doOnSubscribe body is empty, so this request shows no loading indicator, yet
        // doFinally still hides it. RetryWithDelay(2, 1) allows two retries one second apart
        // before onError runs.
        mModel.getAccountList(keyword,  isMore, page)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<SearchAccountDataEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<SearchAccountDataEntity> searchAccountDataEntityBaseResponse) {
                        // A null or unsuccessful response shows the network message instead of a
                        // list.
                        if (searchAccountDataEntityBaseResponse !=null && searchAccountDataEntityBaseResponse.isSuccess()){
                            mRootView.showAccountList(searchAccountDataEntityBaseResponse.getData());
                        }else {
                            mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
                        }

                    }

                    // Overriding onError replaces the subscriber's default handling, so a failure
                    // that survives the retries only shows the network message.
                    @Override
                    public void onError(@NonNull Throwable t) {
                        mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
                    }
                });
    }

    /**
     * Uses the same chain as getAccountList but takes no page argument, and its results also go to
     * showAccountList.
     */
    public void getGovAccountList(String keyword, boolean isMore) {
        mModel.getGovAccountList(keyword,  isMore)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<SearchAccountDataEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@androidx.annotation.NonNull BaseResponse<SearchAccountDataEntity> searchAccountDataEntityBaseResponse) {
                        if (searchAccountDataEntityBaseResponse.isSuccess()) {
                            mRootView.showAccountList(searchAccountDataEntityBaseResponse.getData());

                        } else {
                            mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // Failures are printed and the network message is shown; mErrorHandler is
                        // not told, though doFinally still hides loading.
                        t.printStackTrace();
                        mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
                    }
                });
    }
}
