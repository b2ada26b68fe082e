/*
 * Groups the sign-in requests: a verification code request, password login, third-party login and
 * quick login, each forwarded to its own UserService endpoint through BaseModel's repository
 * manager. All three login paths return BaseResponse<UserEntity>, so the presenter can handle the
 * signed-in user the same way whichever path was taken. Gson and Application are held until
 * onDestroy nulls them.
 */
package net.dravator.mainclient.mvp.model.data.user;

import android.app.Application;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.google.gson.Gson;
import io.reactivex.Observable;
import javax.inject.Inject;
import net.dravator.mainclient.mvp.contract.user.UserAccount_V5Contract;
import net.dravator.mainclient.mvp.model.api.service.UserService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.UserEntity;
import net.dravator.mainclient.mvp.model.entity.user.param.GetVerifyCodeParam;
import net.dravator.mainclient.mvp.model.entity.user.param.LoginRequestParam;
import net.dravator.mainclient.mvp.model.entity.user.param.QuickLoginParam;
import net.dravator.mainclient.mvp.model.entity.user.param.ThreeLoginParam;
import scope.SessionScope;

/**
 * Model of UserAccount_V5Contract: each call returns the service's lazy Observable; nothing is sent before
 * subscription.
 */
@SessionScope
public class UserAccount_V5Model extends BaseModel implements UserAccount_V5Contract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public UserAccount_V5Model(RepositoryManager repositoryManager, Gson mGson, Application mApplication) {
        super(repositoryManager);
        this.mGson = mGson;
        this.mApplication = mApplication;
    }

    @Override
    public Observable<BaseResponse> sendCode(GetVerifyCodeParam param) {
        // Raw BaseResponse with no payload type, the same endpoint UpdatePasswordModel uses for
        // its code request.
        return mRepositoryManager.obtainRetrofitService(UserService.class).getVerifyCode(param);
    }

    @Override
    public Observable<BaseResponse<UserEntity>> login(LoginRequestParam mLoginRequestParam) {
        // The caller's LoginRequestParam is sent unchanged; no credential check happens in this
        // model.
        return mRepositoryManager.obtainRetrofitService(UserService.class).login(mLoginRequestParam);
    }

    @Override
    public Observable<BaseResponse<UserEntity>> threeLogin(ThreeLoginParam param) {
        // threeLogin maps to login_three_account, which UserCenterModel.threeLogin also calls.
        return mRepositoryManager.obtainRetrofitService(UserService.class).login_three_account(param);
    }

    @Override
    public Observable<BaseResponse<UserEntity>> quickLogin(QuickLoginParam param) {
        // Quick login has its own QuickLoginParam and endpoint, separate from the password login
        // above.
        return mRepositoryManager.obtainRetrofitService(UserService.class).quickLogin(param);
    }

    @Override
    public void onDestroy() {
        // The superclass cleans up first, then both references are cleared, so this instance
        // should not be reused after destroy.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

}
