/*
 * Sends column order requests and loads accounts for a location on behalf of its view.
 * orderChannel fills a ColumnOrderReqParamter, sends it through the model and returns the response
 * with the column id to handleOrderColumns; politicsRecAll fetches accounts, converts them with
 * convertPolitics2Standard and hands the list to handleLocateAccountsData. Both requests run on an
 * io thread, retry on failure, deliver on the main thread and are tied to the view's lifecycle via
 * RxUtils. The last opType sent is kept for getOtype.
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
import net.dravator.mainclient.mvp.contract.attention.DetailHasChildContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.ColumnOrderReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.LatticeChildListEntity;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.search.AccountEntity;
import net.dravator.mainclient.mvp.model.entity.search.SearchAccountEntity;

import scope.SessionScope;

@SessionScope
public class DetailHasChildPresenter extends BasePresenter<DetailHasChildContract.Model, DetailHasChildContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    /**
     * The otype field starts at TPYE_CANCLE, so getOtype returns 0 until orderChannel is called.
     */
    public final static int TPYE_CANCLE = 0;
    public final static int TPYE_ORDER = 1;

    private int otype = TPYE_CANCLE;

    @Inject
    public DetailHasChildPresenter(DetailHasChildContract.Model model, DetailHasChildContract.View rootView
            , RxErrorHandler errorHandler, Application application
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = errorHandler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * Copies id, name, hasorder, unselectThumb and examine of each account into a new
     * LatticeChildListEntity in source order; a null or empty source yields an empty list, never
     * null.
     */
    private List<LatticeChildListEntity> convertPolitics2Standard(List<AccountEntity> srcList) {
        if (srcList == null || srcList.size() == 0)
            return new ArrayList<>();
        List<LatticeChildListEntity> list = new ArrayList<>();
        LatticeChildListEntity listEntity;
        for (AccountEntity accountEntity : srcList) {
            listEntity = new LatticeChildListEntity();
            // Concatenation turns the id into text, e.g. 42 becomes "42".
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
     * References are cleared after the base teardown so the destroyed presenter no longer holds
     * the error handler, app manager or application.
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

    public void orderChannel(Context context, final int otype, final String id, final int opType) {
        // The field takes opType, while the parameter named otype becomes the request's order
        // type; the field is set before sending, so it changes even if the request fails.
        this.otype = opType;
        ColumnOrderReqParamter paramter = new ColumnOrderReqParamter(context);
        paramter.setOrderType(otype);
        paramter.setColumnId(id);
        paramter.setOpType(opType);
        // The first subscribeOn places the request on an io thread; the later one only moves the
        // empty doOnSubscribe hook. RetryWithDelay(2, 1) resubscribes up to twice, a second apart,
        // before an error reaches the subscriber.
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
                        // The captured id travels back with the response so the view knows which
                        // column it concerns.
                        if (mRootView != null)
                            mRootView.handleOrderColumns(id, createPollVoteDataBaseResponse);
                    }
                });
    }

    public void politicsRecAll(String locate) {
        mModel.getLocateAccount(locate)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<SearchAccountEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@androidx.annotation.NonNull BaseResponse<SearchAccountEntity> historyRecordDataBaseResponse) {
                        // Only a successful response is unpacked; otherwise the fixed
                        // network_not_geili string is shown rather than the server's message.
                        if (historyRecordDataBaseResponse.isSuccess()) {
                            // Each level of response data is checked for null; a missing level
                            // gives null, which the converter turns into an empty list.
                            List<AccountEntity> list = historyRecordDataBaseResponse.getData() == null ? null : (historyRecordDataBaseResponse.getData().getData() == null ? null : historyRecordDataBaseResponse.getData().getData().getResultList());
                            mRootView.handleLocateAccountsData(convertPolitics2Standard(list));
                        }else {
                            mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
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
