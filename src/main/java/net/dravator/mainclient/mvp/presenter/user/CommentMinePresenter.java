/*
 * Fetches one page of comments from the model's myCommentList and hands the records to the view. A
 * loading indicator is shown while the request runs, it is retried once after two seconds, and
 * thrown errors go to the injected RxErrorHandler. The presenter keeps no paging state, so the
 * caller decides which page to request.
 */
package net.dravator.mainclient.mvp.presenter.user;

import android.app.Application;

import androidx.annotation.NonNull;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.user.CommentMineContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;

import scope.SessionScope;

/**
 * 我的评论
 */
@SessionScope
public class CommentMinePresenter extends BasePresenter<CommentMineContract.Model, CommentMineContract.View> {
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;

    @Inject
    public CommentMinePresenter(CommentMineContract.Model model, CommentMineContract.View rootView
            , RxErrorHandler handler
            , Application application
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * pageNo is passed straight to the model. The caller must track which page to ask for next.
     */
    public void myCommentList(int pageNo) {
        mModel.myCommentList(pageNo)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<ReportCommentEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<BaseListResponse<ReportCommentEntity>> data) {
                        // Only a successful response updates the view, and an unsuccessful one is
                        // dropped without a message. The flag passed with the list is true only
                        // when at least one record arrived. A null page body, a null record list
                        // and an empty one each give an empty list with false.
                        if (data.isSuccess()) {
                            BaseListResponse<ReportCommentEntity> baseListResponse = data.getData();
                            if (baseListResponse == null) {
                                mRootView.showMyComments(new ArrayList<ReportCommentEntity>(), false);
                            } else {
                                List<ReportCommentEntity> list = baseListResponse.getRecords();
                                if (list != null && !list.isEmpty()) {
                                    mRootView.showMyComments(list, true);
                                } else {
                                    mRootView.showMyComments(new ArrayList<ReportCommentEntity>(), false);
                                }
                            }
                        }
                    }
                });
    }


    @Override
    public void onDestroy() {
        // Base teardown runs first, and then the handler, app manager and application references
        // are released.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
