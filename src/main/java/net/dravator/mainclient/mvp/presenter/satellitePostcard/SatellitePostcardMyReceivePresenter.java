/*
 * Drives a list screen for postcards a user has received and sent. It pages through both lists,
 * fetches a count, marks an item read and deletes a selection. Each request runs through the model
 * on an I/O thread, with the view's loading indicator shown on the main thread and hidden when the
 * chain ends, and results come back on the main thread. Successful responses go to view handlers,
 * failing ones show the server message, and errors show a fixed network string. Paged replies
 * first tell the view through noMoreData whether the records ran out, then hand over the list.
 */
package net.dravator.mainclient.mvp.presenter.satellitePostcard;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.dravator.xinhuasdk.base.AppComponentProvider;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.utils.HToast;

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
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.satellitePostcard.SatellitePostcardMyReceiveContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.satellitePostcard.PostCardReceiveEntity;
import net.dravator.mainclient.mvp.model.entity.satellitePostcard.PostCardRemoveList;

import scope.SessionScope;

@SessionScope
public class SatellitePostcardMyReceivePresenter extends BasePresenter<SatellitePostcardMyReceiveContract.Model, SatellitePostcardMyReceiveContract.View> {
    /**
     * Given to every ErrorHandleSubscriber; comes from injection or, with the activity
     * constructor, from the application's component.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;


    /**
     * Injected constructor; sets all three references, unlike the activity-based constructor
     * below.
     */
    @Inject
    public SatellitePostcardMyReceivePresenter(SatellitePostcardMyReceiveContract.Model model, SatellitePostcardMyReceiveContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * This constructor is not injected. mErrorHandler is always null at this point, so it is
     * always fetched from the application's component. The activity's Application must implement
     * AppComponentProvider, or the cast throws ClassCastException. Only the error handler and the
     * application are set on this path.
     */
    public SatellitePostcardMyReceivePresenter(Activity activity, SatellitePostcardMyReceiveContract.Model satellitePostcardMyReceiveModel, SatellitePostcardMyReceiveContract.View satellitePostcardMyReceiveView) {
        super(satellitePostcardMyReceiveModel, satellitePostcardMyReceiveView);
        this.mApplication = activity.getApplication();
        if (mErrorHandler == null) {
            this.mErrorHandler = ((AppComponentProvider) activity.getApplication()).getAppComponent().rxErrorHandler();
        }
    }



    /**
     * Fetches a single integer count from the model and passes the whole response to handGetCount
     * on success.
     */
    public void getCount() {
        mModel.getCount().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(this.mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Integer>>(mErrorHandler) {
                    // Overriding onError below without calling super skips the base subscriber's
                    // handling through mErrorHandler, so each failure left after the retries shows
                    // network_not_geili; the other requests here do the same.
                    @Override
                    public void onNext(@NonNull BaseResponse<Integer> stringBaseResponse) {
                        if (stringBaseResponse.isSuccess()) {
                            mRootView.handGetCount(stringBaseResponse);
                        } else {
                            mRootView.showMessage(stringBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(mApplication.getString(R.string.network_not_geili));
                    }
                });
    }


    /**
     * Loads page pageIndex of received postcards; the number goes straight to the model, so
     * whether paging starts at 0 or 1 is decided there.
     */
    public void  getMyReceive(int pageIndex){
        mModel.receiveList(pageIndex).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(this.mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<PostCardReceiveEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<BaseListResponse<PostCardReceiveEntity>> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            BaseListResponse<PostCardReceiveEntity> data = baseResponse.getData();
                            // With data present, noMoreData is first told whether this page's
                            // records are empty, then the records are shown; with no data the view
                            // gets null and noMoreData is not called, so its last paging state
                            // stays.
                            if (data!=null){
                                mRootView.noMoreData(data.isEmptyRecords());
                                mRootView.handleReceiveList(data.getRecords());
                            }else{
                                mRootView.handleReceiveList(null);
                            }
                        } else {
                            mRootView.showMessage(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(mApplication.getString(R.string.network_not_geili));
                    }
                });
    }


    /**
     * Same as getMyReceive but for sent postcards: model.sendlist, then handleSendlist, with the
     * same null-data path.
     */
    public void  getMySend(int pageIndex){
        mModel.sendlist(pageIndex).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(this.mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<PostCardReceiveEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<BaseListResponse<PostCardReceiveEntity>> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            BaseListResponse<PostCardReceiveEntity> data = baseResponse.getData();
                            if (data!=null){
                                mRootView.noMoreData(data.isEmptyRecords());
                                mRootView.handleSendlist(data.getRecords());
                            }else{
                                mRootView.handleSendlist(null);
                            }
                        } else {
                            mRootView.showMessage(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(mApplication.getString(R.string.network_not_geili));
                    }
                });
    }


    /**
     * Runs BasePresenter's teardown first, then clears the stored references; mAppManager is
     * already null if the activity constructor was used.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * Marks one item read and passes the same item object back to handRead alongside the response.
     */
    public void readState(PostCardReceiveEntity item) {
        // A null or empty id becomes 0 and is still sent, while a non-numeric id makes
        // Integer.parseInt throw NumberFormatException before any request: "12" gives 12, "" gives
        // 0, "a1" throws.
        int id = TextUtils.isEmpty(item.getId())?0:Integer.parseInt(item.getId());
        mModel.read(id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(this.mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        if (response.isSuccess()) {
                            mRootView.handRead(response,item);
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(mApplication.getString(R.string.network_not_geili));
                    }
                });
    }

    /**
     * 明信片删除
     */
    public void removeSendPostCard(List<String> ids) {
        // A null or empty selection shows the no_postcard_selected toast and returns, so no
        // request is sent.
        if (null == ids||ids.isEmpty()){
            HToast.show(R.string.no_postcard_selected);
            return;
        }
        if (!ids.isEmpty()) {
            // Copies the ids into a fresh ArrayList so the request holds its own list, whatever
            // list type the caller passed.
            List<String> idArrayList = new ArrayList<>();
            idArrayList.addAll(ids);
            PostCardRemoveList postCardRemoveList = new PostCardRemoveList();
            postCardRemoveList.setIds(idArrayList);
            // This chain has no doOnSubscribe, so showLoading is not called here, while doFinally
            // still calls hideLoading when the request ends.
            mModel.removeSendPostCard(postCardRemoveList).subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> mRootView.hideLoading())
                    .compose(RxUtils.bindToLifecycle(this.mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseResponse<Integer>>(mErrorHandler) {
                        @Override
                        public void onNext(@NonNull BaseResponse<Integer> response) {
                            if (response.isSuccess()) {
                                // On success the whole response, whose data is an Integer, goes to
                                // handleRemoveSendPostCard.
                                mRootView.handleRemoveSendPostCard(response);
                            } else {
                                mRootView.showMessage(response.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            mRootView.showMessage(mApplication.getString(R.string.network_not_geili));
                        }
                    });
        }

    }
}
