/*
 * Drives a postcard detail screen by turning calls from the view into requests on the injected
 * model and feeding the answers back. Every request method uses the same chain. The model call is
 * subscribed on an I/O thread, the view's loading indicator is shown on the main thread when the
 * chain starts and hidden when it ends, and results arrive on the main thread. A successful
 * response goes to a matching view handler, an unsuccessful one shows the server's message, and an
 * error shows a fixed network string. onDestroy clears the stored collaborators, so requests
 * belong between construction and destruction.
 */
package net.dravator.mainclient.mvp.presenter.satellitePostcard;

import android.app.Application;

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
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.satellitePostcard.SatellitePostcardDetailContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.satellitePostcard.PostCardDetailEntity;
import net.dravator.mainclient.mvp.model.entity.satellitePostcard.PostCardGenerateEntity;
import net.dravator.mainclient.mvp.model.entity.satellitePostcard.param.PostCardGenerateParam;
import net.dravator.mainclient.mvp.model.entity.satellitePostcard.param.PostcardSendParam;

import scope.SessionScope;

@SessionScope
public class SatellitePostcardDetailPresenter extends BasePresenter<SatellitePostcardDetailContract.Model, SatellitePostcardDetailContract.View> {
    /**
     * Passed to every ErrorHandleSubscriber this presenter creates; set by the constructor and
     * cleared in onDestroy.
     */
    private RxErrorHandler mErrorHandler;
    /**
     * Only used to look up the network_not_geili string when a request fails.
     */
    private Application mApplication;
    private AppManager mAppManager;


    /**
     * Built by dependency injection in the session scope; model and view go to BasePresenter,
     * which exposes them to this class as mModel and mRootView.
     */
    @Inject
    public SatellitePostcardDetailPresenter(SatellitePostcardDetailContract.Model model, SatellitePostcardDetailContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * Asks the model to generate a postcard for the given coordinates; the strings are copied into
     * the param unchanged, with no parsing or range checks here.
     */
    public void generate(String latitude, String longitude){
        PostCardGenerateParam param = new PostCardGenerateParam();
        param.setLatitude(latitude);
        param.setLongitude(longitude);
        // The first subscribeOn puts the model's source on an I/O thread, while the later
        // subscribeOn(mainThread) only governs the operators below it, so showLoading in
        // doOnSubscribe runs on the main thread. RetryWithDelay(2, 1) resubscribes after an error,
        // which in that library means up to two retries one second apart, before onError is
        // reached. doFinally hides loading on completion, error or disposal alike.
        mModel.generate(param).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(this.mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<PostCardGenerateEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<PostCardGenerateEntity> stringBaseResponse) {
                        // A response that arrives but reports failure is not treated as an error:
                        // the view gets the server message and no handler call.
                        if (stringBaseResponse.isSuccess()) {
                            mRootView.handleGenerate(stringBaseResponse);
                        } else {
                            mRootView.showMessage(stringBaseResponse.getMessage());
                        }
                    }
                    // Overriding onError without calling super skips the base subscriber's
                    // handling through mErrorHandler; every failure left after the retries shows
                    // the same network_not_geili text.
                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(mApplication.getString(R.string.network_not_geili));
                    }
                });
    }


    /**
     * Loads one postcard by id through the same chain as generate; a success goes to handleDetail
     * with the whole response, not just its data.
     */
    public void getDetail(int id) {
        mModel.getDetail(id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(this.mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<PostCardDetailEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<PostCardDetailEntity> stringBaseResponse) {
                        if (stringBaseResponse.isSuccess()) {
                            mRootView.handleDetail(stringBaseResponse);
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
     * Sends a new postcard: the ten arguments are copied one to one into a PostcardSendParam, with
     * style kept as an int and the time and coordinates passed as the strings given.
     */
    public void insert(String address,String content,String imgPath,String latitude
            ,String longitude,String receiverName,String sendTime,String senderName,String senderHeadImg,int style){
        PostcardSendParam param = new PostcardSendParam();
        param.setAddress(address);
        param.setContent(content);
        param.setImgPath(imgPath);
        param.setLatitude(latitude);
        param.setLongitude(longitude);
        param.setReceiverName(receiverName);
        param.setSendTime(sendTime);
        param.setSenderName(senderName);
        param.setSenderHeadImg(senderHeadImg);
        param.setStyle(style);
        mModel.insert(param).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(this.mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse stringBaseResponse) {
                        // The raw BaseResponse type is enough because only isSuccess and
                        // getMessage are read before the response reaches handleInsert.
                        if (stringBaseResponse.isSuccess()) {
                            mRootView.handleInsert(stringBaseResponse);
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
     * Runs BasePresenter's teardown first, then clears the three references this class stores.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * Sends this id to the model's read call with the same loading, retry and error behaviour as
     * the other requests; a success goes to handRead.
     */
    public void readState(int id) {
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
                            mRootView.handRead(response);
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
