/*
 * Backs the user center with three reads: third-party login, the user's grade data and an extended
 * info entity. getUserIntegral and getExtendInfo send no parameter object from here, while
 * threeLogin forwards the caller's ThreeLoginParam. All three go to UserService through
 * BaseModel's repository manager, and onDestroy clears the stored Gson and Application.
 */
package net.dravator.mainclient.mvp.model.data.user;

import android.app.Application;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.google.gson.Gson;
import io.reactivex.Observable;
import javax.inject.Inject;
import net.dravator.mainclient.mvp.contract.user.UserCenterContract;
import net.dravator.mainclient.mvp.model.api.service.UserService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.UserAskReplyNumEntity;
import net.dravator.mainclient.mvp.model.entity.user.UserEntity;
import net.dravator.mainclient.mvp.model.entity.user.UserGradeEnity;
import net.dravator.mainclient.mvp.model.entity.user.param.ThreeLoginParam;
import scope.SessionScope;

/**
 * Model of UserCenterContract: each call returns the service's lazy Observable; nothing is sent before
 * subscription.
 */
@SessionScope
public class UserCenterModel extends BaseModel implements UserCenterContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public UserCenterModel(RepositoryManager repositoryManager, Gson mGson, Application mApplication) {
        super(repositoryManager);
        this.mGson = mGson;
        this.mApplication = mApplication;
    }

    @Override
    public Observable<BaseResponse<UserEntity>> threeLogin(ThreeLoginParam param) {
        // Same login_three_account endpoint as UserAccount_V5Model.threeLogin; both return
        // BaseResponse<UserEntity>.
        return mRepositoryManager.obtainRetrofitService(UserService.class).login_three_account(param);
    }

    @Override
    public Observable<BaseResponse<UserGradeEnity>> getUserIntegral() {
        // No argument is passed; the result is typed as UserGradeEnity.
        return mRepositoryManager.obtainRetrofitService(UserService.class).getUserIntegral();
    }

    @Override
    public Observable<BaseResponse<UserAskReplyNumEntity>> getExtendInfo() {
        // Also argument-free; the result is typed as UserAskReplyNumEntity.
        return mRepositoryManager.obtainRetrofitService(UserService.class).getExtendInfo();
    }

    @Override
    public void onDestroy() {
        // Base cleanup first, then both references are released.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

}
