/*
 * Sends profile edits, a head image url and logout to the model, each as an Rx request run on the
 * io scheduler and reported on the main thread. The four field edits share updateUserInfo, which
 * retries and shows and hides loading. It runs a per-field success action only when the response
 * reports success, and that action patches the cached UserEntity through updateCachedUser before
 * notifying the view. Head image and logout use the same chain but handle success inline, and the
 * head image request shows no loading indicator. Rejected responses show the server message;
 * thrown errors go to mErrorHandler.
 */
package net.dravator.mainclient.mvp.presenter.user;

import android.app.Application;
import android.content.Context;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.user.PersonInfoContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.LoginOutEntity;
import net.dravator.mainclient.mvp.model.entity.user.UploadImageEntity;
import net.dravator.mainclient.mvp.model.entity.user.UserEntity;
import net.dravator.mainclient.mvp.model.entity.user.param.UpHeadParam;
import net.dravator.mainclient.mvp.model.entity.user.param.UserUpdateInfoParam;

import scope.SessionScope;

/**
 * Presenter for the personal info screen: nickname, introduction, birthday, sex and head image
 * updates, and logout. A successful update is written to the cached user before the view is told,
 * because the view reloads the user from the cache.
 */
@SessionScope
public class PersonInfoPresenter extends BasePresenter<PersonInfoContract.Model, PersonInfoContract.View> {
    /**
     * Set by injection and nulled in onDestroy; code that runs after destruction cannot rely on
     * them.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public PersonInfoPresenter(PersonInfoContract.Model model, PersonInfoContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    public void updateNickName(String nickname) {
        // Example: updateNickName("abc") sends uiName "abc". On success the cached nick becomes
        // "abc", then handleUpadateNickname receives the response and "abc".
        updateUserInfo(new UserUpdateInfoParam(mApplication).uiName(nickname), response -> {
            updateCachedUser(user -> user.setUsernick(nickname));
            mRootView.handleUpadateNickname(response, nickname);
        });
    }

    public void updateIntroduce(String introduce) {
        updateUserInfo(new UserUpdateInfoParam(mApplication).uiSignature(introduce), response -> {
            updateCachedUser(user -> user.setUserSignature(introduce));
            mRootView.handleUpdateIntroduce(response, introduce);
        });
    }

    public void updateBirthday(String birthday) {
        updateUserInfo(new UserUpdateInfoParam(mApplication).userBirthday(birthday), response -> {
            updateCachedUser(user -> user.setUserbirthday(birthday));
            mRootView.handleUpdateBirthday(response, birthday);
        });
    }

    /**
     * Sex codes: 1 male, 0 female, -1 hidden.
     */
    public void updateSex(int sex) {
        updateUserInfo(new UserUpdateInfoParam(mApplication).uiSex(sex), response -> {
            // The cache stores sex as text, so -1 is saved as "-1", while the view still receives
            // the int -1.
            updateCachedUser(user -> user.setUsersex(String.valueOf(sex)));
            mRootView.handleUpdateSex(response, sex);
        });
    }

    /**
     * Shared pipeline for every field edit. param carries the single changed field, and onSuccess
     * runs on the main thread only after the server reports success.
     */
    private void updateUserInfo(UserUpdateInfoParam param, Consumer<BaseResponse<String>> onSuccess) {
        // The first subscribeOn puts the model call on io. The later subscribeOn(mainThread) only
        // governs doOnSubscribe, so showLoading touches the view on the UI thread. doFinally hides
        // loading after success, error or disposal.
        mModel.updateUserInfo(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Skips hideLoading when mRootView is null at the moment the chain terminates.
                    if (mRootView != null) {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<String> response) {
                        if (response.isSuccess()) {
                            // Consumer.accept is declared to throw Exception, so the call must be
                            // wrapped.
                            try {
                                onSuccess.accept(response);
                            } catch (Exception e) {
                                // Sends an exception from the success action down the same error
                                // path as network failures instead of letting it escape onNext.
                                onError(e);
                            }
                        } else {
                            // A rejected update leaves both the cache and the view's field
                            // unchanged; only the server message is shown.
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Reads the whole cached user, mutates it in place and writes it back. When nothing is cached
     * the edit is skipped, but the caller still notifies the view.
     */
    private void updateCachedUser(UserUpdater updater) {
        UserEntity user = AppCacheUtils.getUserEntity(mApplication);
        if (user != null) {
            updater.update(user);
            AppCacheUtils.saveUserInfo(mApplication, user);
        }
    }

    /**
     * Lets each field edit pass a one-line lambda that changes a single UserEntity property.
     */
    private interface UserUpdater {
        void update(UserEntity user);
    }

    /**
     * Saves the uploaded head image url as the user's head image.
     */
    public void upDateUserHead(String url) {
        // The model only records a url already obtained elsewhere; no image bytes are sent here.
        mModel.updateUserHead(new UpHeadParam(mApplication).headimage(url))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<UploadImageEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<UploadImageEntity> response) {
                        if (response.isSuccess()) {
                            // The cache gets the url passed in, while the view receives the
                            // response data; the two are not compared.
                            AppCacheUtils.updateHeadImage(mApplication, url);
                            mRootView.handleUpdateUserHead(response.getData());
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * A successful logout reports user id 0 to the view, which then clears the cached user.
     */
    public void loginOut() {
        // Same threading, retry and loading pattern as updateUserInfo. Nothing in the cache is
        // touched here.
        mModel.loginOut()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mRootView != null) {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<LoginOutEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<LoginOutEntity> response) {
                        if (response.isSuccess()) {
                            mRootView.handleLoginOut(0L);
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Like UserCenterPresenter.checkLogined: the model offers no login check, so nothing is asked.
     */
    public void checkLogined(Context context) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Base cleanup runs first, then the injected references are dropped.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
