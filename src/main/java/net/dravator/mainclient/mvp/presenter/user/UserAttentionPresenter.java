/*
 * Handles follow and unfollow on the user attention page. changeAttention sends the followed
 * user's id to the model. On a successful response it flips the entity's attention type in place
 * and tells the view which confirmation to show; otherwise it shows the server message. Thrown
 * errors are left to the ErrorHandleSubscriber, and onDestroy clears the injected references.
 */
package net.dravator.mainclient.mvp.presenter.user;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.user.UserAttentionContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.AttentionEntity;

import scope.PageScope;

@PageScope
public class UserAttentionPresenter extends BasePresenter<UserAttentionContract.Model, UserAttentionContract.View> {
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;

    @Inject
    public UserAttentionPresenter(UserAttentionContract.Model model, UserAttentionContract.View rootView, RxErrorHandler handler,
                                  Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    public void getMyAttentionList(int type) {
    }

    /**
     * The passed entity is shared with the caller and is changed only after the server confirms.
     * RetryWithDelay(2, 1) retries the request up to twice, one second apart.
     */
    public void changeAttention(AttentionEntity attentionEntity) {
        mModel.changeAttention(attentionEntity.getAttentionuserid())
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<String> rsp) {
                        if (rsp.isSuccess()) {
                            // Toggle rule: 0 becomes 1, and any other value becomes 0. For
                            // example, type 0 turns into 1 and the view gets attention_success;
                            // type 1 turns into 0 and gets cancel_attention_success.
                            attentionEntity.setAttentiontype(attentionEntity.getAttentiontype() == 0 ? 1 : 0);
                            mRootView.operateSuccess(attentionEntity.getAttentiontype() == 1 ? mApplication.getString(R.string.attention_success) : mApplication.getString(R.string.cancel_attention_success));
                        } else {
                            mRootView.showMessage(rsp.getMessage());
                        }
                    }
                });
    }

    /**
     * After this mApplication is null, so a response still handled on this path would fail in
     * getString.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
