/*
 * Handles a password change in two requests: sendCode asks UserService for a verification code and
 * updateUserPassword submits the new password. Nothing here enforces that order; each call
 * forwards the caller's parameter object straight to the service.
 */
package net.dravator.mainclient.mvp.model.data.user;

import com.google.gson.Gson;

import android.app.Application;

import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import io.reactivex.Observable;
import javax.inject.Inject;
import net.dravator.mainclient.mvp.model.api.service.UserService;
import net.dravator.mainclient.mvp.contract.user.UpdatePasswordContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.param.GetVerifyCodeParam;
import net.dravator.mainclient.mvp.model.entity.user.param.UpPasswordParam;
import scope.SessionScope;

/**
 * Model of UpdatePasswordContract: each call returns the service's lazy Observable; nothing is sent before
 * subscription.
 */
@SessionScope
public class UpdatePasswordModel extends BaseModel implements UpdatePasswordContract.Model {
    @Inject
    public UpdatePasswordModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse> sendCode(GetVerifyCodeParam mParam) {
        // Same getVerifyCode endpoint as UserAccount_V5Model.sendCode; the raw BaseResponse has no
        // typed payload.
        return mRepositoryManager.obtainRetrofitService(UserService.class).getVerifyCode(mParam);
    }

    @Override
    public Observable<BaseResponse<String>> updateUserPassword(UpPasswordParam mPassword) {
        // The String payload is passed through for the presenter to read.
        return mRepositoryManager.obtainRetrofitService(UserService.class).updatePassword(mPassword);
    }

}
