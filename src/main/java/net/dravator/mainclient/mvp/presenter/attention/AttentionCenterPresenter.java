/*
 * Loads subscribed and recommended accounts for normal and political channels and sends column
 * order changes, handing each result to the view. Each method asks the model for an Observable and
 * runs the same chain: request on the io scheduler with retry, doOnSubscribe and the subscriber on
 * the main thread, then RxUtils.bindToLifecycle with the view. Political results are reshaped
 * first: delPoliticsRoot keeps only the first root entry's items, and convertPolitics2Standard
 * maps accounts into RecommendOrderEntity, the type normalRec also delivers. normalAccounts and
 * politicsAccounts call showLoading without hideLoading; normalRec and politicsRec call
 * hideLoading in doFinally.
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
import net.dravator.mainclient.mvp.contract.attention.AttentionCenterContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.ColumnOrderReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.LatticeChildListEntity;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.RecommendOrderEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.DingYueListReqParamters;
import net.dravator.mainclient.mvp.model.entity.news.param.PolitcsListParamters;
import net.dravator.mainclient.mvp.model.entity.search.AccountEntity;
import net.dravator.mainclient.mvp.model.entity.search.SearchAccountEntity;

import scope.SessionScope;

@SessionScope
public class AttentionCenterPresenter extends BasePresenter<AttentionCenterContract.Model, AttentionCenterContract.View> {
    /**
     * Injected collaborators, cleared in onDestroy; mErrorHandler is handed to each
     * ErrorHandleSubscriber built below, so it must still be set when a request method runs.
     */
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;

    @Inject
    public AttentionCenterPresenter(AttentionCenterContract.Model model, AttentionCenterContract.View rootView
            , RxErrorHandler handler, Application application
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        // Base teardown runs first, then the injected references are dropped so the presenter
        // stops holding them.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * @param context 上下文
     * @miethod 获取普通频道的我的订阅信息
     */
    public void normalAccounts(Context context) {
        DingYueListReqParamters paramters = new DingYueListReqParamters(context);
        // The first subscribeOn puts the request on the io scheduler; the second, placed after
        // doOnSubscribe, makes showLoading run on the main thread, and observeOn delivers onNext
        // and onError there too. RetryWithDelay(2, 1) retries a failed request up to twice, one
        // second apart, before the error reaches the subscriber; since retryWhen sits above
        // doOnSubscribe, a retry repeats only the request and showLoading fires once.
        mModel.normalAccounts(paramters)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                    if (mRootView != null) {
                        mRootView.showLoading();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<LatticeChildListEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<List<LatticeChildListEntity>> listBaseResponse) {
                        // With no view attached nothing happens; otherwise a successful response
                        // passes its data list and a failed one shows the server's message.
                        if (mRootView != null) {
                            if (listBaseResponse.isSuccess()) {
                                mRootView.handleNormalAccount(listBaseResponse.getData());
                            } else {
                                mRootView.showMessage(listBaseResponse.getMessage());
                            }
                        }
                    }

                });
    }

    /**
     * Loads recommended accounts for normal channels into handleNormalRec; nothing is shown on
     * subscribe, but doFinally calls hideLoading after completion, error or disposal.
     */
    public void normalRec(Context context) {
        mModel.normalRecAccounts(1)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<RecommendOrderEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<RecommendOrderEntity>> listBaseResponse) {
                        if (listBaseResponse != null && listBaseResponse.isSuccess()) {
                            mRootView.handleNormalRec(listBaseResponse.getData());
                        } else {
                            mRootView.showMessage(listBaseResponse.getMessage());
                        }
                    }

                    // Overriding onError without calling super keeps the error from mErrorHandler;
                    // the view gets only the generic network-failure string.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        mRootView.showMessage(MainApplication.application
                                .getString(R.string.network_not_geili));
                    }
                });
    }

    /**
     * @param context    上下文
     * @param columnType 政务频道的类型
     * @miethod 获取政务频道的我的订阅信息
     */
    public void politicsAccounts(Context context, String columnType, final boolean isFresh) {
        // columnType is added to the request parameters; isFresh plays no part in the request and
        // is passed unchanged to the view together with the result.
        mModel.politicsAccounts(new PolitcsListParamters(context).columnType(columnType))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                    if (mRootView != null) {
                        mRootView.showLoading();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<LatticeChildListEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<List<LatticeChildListEntity>> listBaseResponse) {
                        if (listBaseResponse.isSuccess()) {
                            // The response is a wrapped tree, so delPoliticsRoot unwraps it and
                            // only the first top-level entry's items reach the view.
                            mRootView.handlePoliticsAccounts(delPoliticsRoot(listBaseResponse.getData()), isFresh);
                        } else {
                            mRootView.showMessage(listBaseResponse.getMessage());
                        }

                    }


                });
    }

    /**
     * @miethod 获取政务频道的 推荐订阅信息
     */
    public void politicsRec(String columnType) {
        // showLoading runs on subscribe and doFinally hides it on every outcome, both guarded by a
        // null check on the view.
        mModel.politicsRecAccounts(columnType)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                    if (mRootView != null) {
                        mRootView.showLoading();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mRootView != null) {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<SearchAccountEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@androidx.annotation.NonNull BaseResponse<SearchAccountEntity> listBaseResponse) {
                        if (listBaseResponse.isSuccess()) {
                            List<AccountEntity> accountEntityList = null;
                            // Both levels of nested data are null-checked; if either is missing,
                            // or the result list itself is null, convertPolitics2Standard turns
                            // the null into an empty list, so the view gets an empty list rather
                            // than null.
                            if (listBaseResponse.getData() != null && listBaseResponse.getData().getData() != null) {
                                accountEntityList = listBaseResponse.getData().getData().getResultList();
                            }
                            mRootView.handlePoliticsRec(convertPolitics2Standard(accountEntityList));
                        } else {
                            // Unlike the other methods, a non-success response here shows the
                            // generic network string instead of the server message.
                            mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
                        }
                    }

                    // As in normalRec, overriding onError without super keeps the error from
                    // mErrorHandler.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));

                    }
                });
    }

    /**
     * @miethod 把政务数据转换为标准的数据
     */
    private List<RecommendOrderEntity> convertPolitics2Standard(List<AccountEntity> accountEntityList) {
        // Null or empty input yields a new empty list. Otherwise each account becomes one
        // RecommendOrderEntity, in input order, built from its id, name, unselected thumbnail and
        // order flag; two accounts give a two-item list whose first entry carries the first
        // account's id.
        if (accountEntityList == null || accountEntityList.size() == 0) {
            return new ArrayList<>();
        }
        List<RecommendOrderEntity> result = new ArrayList<>();
        for (AccountEntity accountEntity : accountEntityList) {
            RecommendOrderEntity item = new RecommendOrderEntity(accountEntity.getId(), accountEntity.getName(),
                    accountEntity.getUnselectThumb(), accountEntity.getHasorder());
            result.add(item);
        }
        return result;
    }

    /**
     * Null or empty input returns a new empty list; otherwise only the first entry's items are
     * returned and later entries are dropped, e.g. [root with items a and b, other] gives [a, b].
     */
    private List<LatticeChildListEntity> delPoliticsRoot(List<LatticeChildListEntity> list) {
        if (list == null || list.size() == 0) {
            return new ArrayList<>();
        }
        return list.get(0).getItems();
    }


    /**
     * Sends a column order request built from type, columnId and opType, with no loading
     * indicator. columnId is final because the anonymous subscriber captures it, and it goes back
     * to handleOrderColumns with the whole response so the view can match the result to its
     * column.
     */
    public void subscribe(Context context, final int type, final String columnId, final int opType) {
        ColumnOrderReqParamter paramter = new ColumnOrderReqParamter(context);
        paramter.setOrderType(type);
        paramter.setColumnId(columnId);
        paramter.setOpType(opType);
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
                    public void onNext(@NonNull BaseResponse<NavChildEntity> navChildEntityBaseResponse) {
                        if (mRootView != null) {
                            if (navChildEntityBaseResponse.isSuccess()) {
                                mRootView.handleOrderColumns(columnId, navChildEntityBaseResponse);
                            } else {
                                mRootView.showMessage(navChildEntityBaseResponse.getMessage());
                            }
                        }
                    }
                });
    }
}
