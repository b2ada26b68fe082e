/*
 * Drives the user home view with three requests: loading home data for a user id, changing
 * attention on a user and supporting a user. Each request builds a parameter object from
 * mApplication and sets one id on it, then takes the matching observable from mModel. The
 * observable subscribes on the io scheduler with one delayed retry and switches to the Android
 * main thread. Results arrive through an ErrorHandleSubscriber bound to mErrorHandler.
 */
package net.dravator.mainclient.mvp.presenter.user;

import android.app.Application;

import com.dravator.xinhuasdk.base.AppComponentProvider;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.user.UserHomeContract;
import net.dravator.mainclient.mvp.model.data.user.UserHomeModel;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.UserHomeInfoBean;
import net.dravator.mainclient.mvp.model.entity.user.param.ChangeAttentionRequestParamter;
import net.dravator.mainclient.mvp.model.entity.user.param.SupportUserParam;
import net.dravator.mainclient.mvp.model.entity.user.param.UserHomeRequestParamter;

import scope.SessionScope;

/**
 * Presenter for a reporter's home page: the reporter info, following and supporting the
 * reporter. The view receives whole responses and checks the status itself; it may be null when
 * the presenter is built without injection (ranking list rows only send support).
 */
@SessionScope
public class UserHomePresenter extends BasePresenter<UserHomeContract.Model, UserHomeContract.View> {
    /**
     * Gets every failure that reaches the subscribers below; cleared in onDestroy.
     */
    private RxErrorHandler mErrorHandler;
    /**
     * Passed to each request parameter constructor; once onDestroy sets it to null, a new request
     * would pass null there.
     */
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public UserHomePresenter(UserHomeContract.Model model, UserHomeContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * Constructor for use without injection. The application must implement AppComponentProvider.
     */
    public UserHomePresenter(Application application, UserHomeContract.View rootView) {
        // Arguments are evaluated left to right, so newModel() runs first; every cast throws
        // ClassCastException if the application does not implement AppComponentProvider.
        this(newModel(application), rootView,
                ((AppComponentProvider) application).getAppComponent().rxErrorHandler(),
                application,
                ((AppComponentProvider) application).getAppComponent().appManager());
    }

    private static UserHomeContract.Model newModel(Application application) {
        // This path always builds its own model from the app component's repository manager and
        // Gson plus the application, not an injected one.
        AppComponent appComponent = ((AppComponentProvider) application).getAppComponent();
        return new UserHomeModel(appComponent.repositoryManager(), appComponent.gson(), application);
    }

    public void getUserHomeData(String userId) {
        UserHomeRequestParamter param = new UserHomeRequestParamter(mApplication);
        param.setReporterUserId(userId);
        // With RetryWithDelay(1, 2), a first failure waits and resubscribes once, and a second
        // failure goes to onError. observeOn comes after the retry, so the view callbacks run on
        // the main thread.
        mModel.getUserHomeData(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<UserHomeInfoBean>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<UserHomeInfoBean> response) {
                        // Every callback in this class checks the view for null before using it.
                        if (mRootView == null) {
                            return;
                        }
                        // Only a successful response reaches handleUserHomeData; otherwise the
                        // server's message text is shown.
                        if (response.isSuccess()) {
                            mRootView.handleUserHomeData(response);
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // super.onError passes the failure to mErrorHandler first; the view then
                        // gets showMessage with null instead of a text.
                        super.onError(t);
                        if (mRootView != null) {
                            mRootView.showMessage(null);
                        }
                    }
                });
    }

    public void userChangeAttention(int attentionUserId) {
        ChangeAttentionRequestParamter param = new ChangeAttentionRequestParamter(mApplication);
        param.setAttentionUserId(attentionUserId);
        // Success is not checked here: the whole response goes to the view, which must inspect it.
        // With no onError override, a failure after the retry reaches only mErrorHandler.
        mModel.userChangeAttention(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<String> response) {
                        if (mRootView != null) {
                            mRootView.handleUserChangeAttention(response);
                        }
                    }
                });
    }

    public void supportUser(int supportUserId) {
        SupportUserParam param = new SupportUserParam(mApplication);
        param.setSupportUserId(supportUserId);
        // Same retry and threading as getUserHomeData, but a failure after the retry is not passed
        // to the view; only mErrorHandler receives it.
        mModel.support(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Boolean>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<Boolean> response) {
                        if (mRootView == null) {
                            return;
                        }
                        if (response.isSuccess()) {
                            mRootView.handleSupport(response);
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // After this the presenter holds no error handler, application or app manager, so any
        // request made later would run with nulls.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
