/*
 * Sends column order requests and loads accounts for a location for its view, showing a loading
 * indicator during the account request. orderChannel fills a ColumnOrderReqParamter, sends it
 * through the model and returns the response with the channel id to handleOrderColumns;
 * politicsRecAll fetches accounts, converts them with convertPolitics2Standard and passes the list
 * to handleLocateAccountsData. Requests run on an io thread, retry, deliver on the main thread and
 * are bound to the view's lifecycle. The last op type sent is kept for getOtype.
 */
package net.dravator.mainclient.mvp.presenter.attention;

import android.app.Application;
import android.content.Context;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.attention.DetailNoChildContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.ColumnOrderReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.LatticeChildListEntity;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.search.AccountEntity;
import net.dravator.mainclient.mvp.model.entity.search.SearchAccountEntity;

import scope.SessionScope;

@SessionScope
public class DetailNoChildPresenter extends BasePresenter<DetailNoChildContract.Model, DetailNoChildContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    public final static int TPYE_CANCLE = 0;
    public final static int TPYE_ORDER = 1;

    /**
     * Starts at TPYE_CANCLE, so getOtype returns 0 before any orderChannel call.
     */
    private int otype = TPYE_CANCLE;

    @Inject
    public DetailNoChildPresenter(DetailNoChildContract.Model model, DetailNoChildContract.View rootView
            , RxErrorHandler errorHandler, Application application
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = errorHandler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * Copies id, name, hasorder, unselectThumb and examine of each account into a new
     * LatticeChildListEntity, keeping order; null or empty input gives an empty list rather than
     * null.
     */
    private List<LatticeChildListEntity> convertPolitics2Standard(List<AccountEntity> srcList) {
        if (srcList == null || srcList.size() == 0)
            return new ArrayList<>();
        List<LatticeChildListEntity> list = new ArrayList<>();
        LatticeChildListEntity listEntity;
        for (AccountEntity accountEntity : srcList) {
            listEntity = new LatticeChildListEntity();
            // Concatenation makes the id a string, e.g. 7 becomes "7".
            listEntity.setId("" + accountEntity.getId());
            listEntity.setName(accountEntity.getName());
            listEntity.setHasorder(accountEntity.getHasorder());
            listEntity.setUnselectThumb(accountEntity.getUnselectThumb());
            listEntity.setExamine(accountEntity.getExamine());
            list.add(listEntity);
        }
        return list;
    }

    /**
     * Drops the injected references after base teardown so they are not held past destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    public int getOtype() {
        return otype;
    }

    public void orderChannel(Context context, int orderId, final String channelId, int otype) {
        // The otype parameter is both the stored field and the request's op type, while orderId
        // becomes the order type; the field changes before sending, whatever the outcome.
        this.otype = otype;
        ColumnOrderReqParamter paramter = new ColumnOrderReqParamter(context);
        paramter.setOrderType(orderId);
        paramter.setColumnId(channelId);
        paramter.setOpType(otype);
        // The first subscribeOn runs the request on an io thread; RetryWithDelay(2, 1)
        // resubscribes up to twice, a second apart, before the subscriber sees an error.
        mModel.orderColumns(paramter)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<NavChildEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<NavChildEntity> createPollVoteDataBaseResponse) {
                        // The captured channelId is returned with the response so the view can
                        // match it to its column.
                        if (mRootView != null)
                            mRootView.handleOrderColumns(channelId, createPollVoteDataBaseResponse);
                    }
                });
    }

    public void politicsRecAll(String locate) {
        mModel.getLocateAccount(locate)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                    // Runs on the main thread because of the subscribeOn(mainThread) that follows,
                    // so the view can show its indicator as the subscription starts.
                    mRootView.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally fires after completion, error or disposal, so the indicator is
                    // hidden on every outcome.
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<SearchAccountEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@androidx.annotation.NonNull BaseResponse<SearchAccountEntity> historyRecordDataBaseResponse) {
                        // A failed response shows the server's own message instead of a fixed
                        // string.
                        if (historyRecordDataBaseResponse.isSuccess()) {
                            // Checks each level of response data for null; a missing level gives
                            // null, which the converter maps to an empty list.
                            List<AccountEntity> list = historyRecordDataBaseResponse.getData() == null ? null : (historyRecordDataBaseResponse.getData().getData() == null ? null : historyRecordDataBaseResponse.getData().getData().getResultList());
                            mRootView.handleLocateAccountsData(convertPolitics2Standard(list));
                        }else {
                            mRootView.showMessage(historyRecordDataBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Failures are printed, passed to the error handler and shown as a network message.
                        e.printStackTrace();
                        super.onError(e);
                        // Skips the message when no view is attached.
                        if (mRootView != null)
                            mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
                    }
                });
    }
}
