/*
 * Loads the child areas of a given area for the address list screen and hands them to the view. A
 * request is built with the parent id and run through the model on an IO thread, with retry and a
 * loading indicator. The view gets either the list, a server message, or a generic network
 * message. There are two constructors: the injected one keeps all dependencies, while the other
 * keeps only the model, view and error handler.
 */
package net.dravator.mainclient.mvp.presenter.handphoto;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoAddressListContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootAddressEntity;
import net.dravator.mainclient.mvp.model.entity.handphoto.param.HandShootAreaParam;

import scope.SessionScope;

/**
 * handPhotoChannel地址列表
 */
@SessionScope
public class HandPhotoAddressListPresenter extends BasePresenter<HandPhotoAddressListContract.Model, HandPhotoAddressListContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public HandPhotoAddressListPresenter(HandPhotoAddressListContract.Model model, HandPhotoAddressListContract.View rootView,
            RxErrorHandler errorHandler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = errorHandler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * id is sent as the parent id, so the result is the set of areas directly under that area.
     */
    public void getChileAreas(int id) {
        HandShootAreaParam handShootAreaParam = new HandShootAreaParam();
        handShootAreaParam.setParentId(id);
        mModel.getChildAreas(handShootAreaParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<HandShootAddressEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseResponse<List<HandShootAddressEntity>> listBaseResponse) {
                        // A successful response with null data calls no view method, so the
                        // loading indicator is hidden and the list is left as it was.
                        if (listBaseResponse.isSuccess()) {
                            if (listBaseResponse.getData() != null) {
                                mRootView.handChildAreas(listBaseResponse.getData());
                            }

                        } else {
                            mRootView.showMessage(listBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The string is read via MainApplication.getInstance() rather than
                        // mApplication, which the three-argument constructor leaves null. The
                        // throwable is not passed on to the error handler here.
                        mRootView.showMessage(MainApplication.getInstance().getApplicationContext().getString(R.string.network_not_geili));
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    public HandPhotoAddressListPresenter(HandPhotoAddressListContract.Model model, HandPhotoAddressListContract.View rootView,
            RxErrorHandler errorHandler) {
        super(model, rootView);
        this.mErrorHandler = errorHandler;
    }
}
