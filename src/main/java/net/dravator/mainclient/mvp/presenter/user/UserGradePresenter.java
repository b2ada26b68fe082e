/*
 * Loads the two lists shown on the grade page: the integral rules and the integral work entries.
 * Both methods build a BaseCommonParam from the caller's Context and fetch on the io scheduler
 * with RetryWithDelay(1, 2). They deliver on the main thread through an ErrorHandleSubscriber
 * using mErrorHandler. Work entries are split by type into two lists before they reach the view.
 * Each method calls getDataFailed when it gets nothing it can use.
 */
package net.dravator.mainclient.mvp.presenter.user;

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

import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.user.UserGradeContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.GradeRuleEnity;
import net.dravator.mainclient.mvp.model.entity.user.IntegralWorkEntity;

import scope.PageScope;

@PageScope
public class UserGradePresenter extends BasePresenter<UserGradeContract.Model, UserGradeContract.View> {
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;

    @Inject
    public UserGradePresenter(UserGradeContract.Model model, UserGradeContract.View rootView, RxErrorHandler handler,
                              Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * The param is built from the passed Context, not from the injected Application.
     */
    public void getIntegralRange(Context context) {
        BaseCommonParam headerParam = new BaseCommonParam(context);
        mModel.getIntegralRange(headerParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ArrayList<GradeRuleEnity>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<ArrayList<GradeRuleEnity>> response) {
                        // Any non-null response is passed on without a check of isSuccess, so
                        // handleIntegralRule can get a null list; getDataFailed runs only when the
                        // response itself is null.
                        if (response != null) {
                            ArrayList<GradeRuleEnity> gradeEnities = response.getData();
                            mRootView.handleIntegralRule(gradeEnities);
                        } else {
                            mRootView.getDataFailed();
                        }
                    }
                });
    }

    public void getIntegralWork(Context context) {
        BaseCommonParam headerParam = new BaseCommonParam(context);
        mModel.getIntegralWork(headerParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ArrayList<IntegralWorkEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<ArrayList<IntegralWorkEntity>> response) {
                        // The success flag is not read here: a null or empty data list is what
                        // triggers getDataFailed.
                        ArrayList<IntegralWorkEntity> list = response.getData();
                        if (list != null && list.size() > 0) {
                            List<IntegralWorkEntity> listMain = new ArrayList<>();
                            List<IntegralWorkEntity> listOther = new ArrayList<>();
                            // Type 1 goes to listOther and type 2 to listMain; other types are
                            // dropped. For example, types [1, 2, 3, 2] give one item in listOther
                            // and two in listMain. A list with only type 3 still reaches the view,
                            // as two empty lists.
                            for (IntegralWorkEntity intregralEnity : list) {
                                if (intregralEnity.getType() == 1) {
                                    listOther.add(intregralEnity);
                                } else if (intregralEnity.getType() == 2) {
                                    listMain.add(intregralEnity);
                                }
                            }
                            // The view gets listOther first and listMain second.
                            mRootView.handleIntegralResult(listOther, listMain);
                        } else {
                            mRootView.getDataFailed();
                        }
                    }
                });
    }

    /**
     * Calls super first and then clears the handler, manager and Application references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
