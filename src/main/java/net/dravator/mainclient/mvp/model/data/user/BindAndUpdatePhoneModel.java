/*
 * Handles binding a phone number and changing it, each forwarded to UserService, and sends
 * verification codes. Results come back as Observables. Subscription, threading and error handling
 * belong to the caller, and the model only keeps Gson and Application until onDestroy.
 */
package net.dravator.mainclient.mvp.model.data.user;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.user.BindAndUpdatePhoneContract;
import net.dravator.mainclient.mvp.model.api.service.UserService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.UserEntity;
import net.dravator.mainclient.mvp.model.entity.user.param.BindingPhoneParam;
import net.dravator.mainclient.mvp.model.entity.user.param.ChangePhoneParam;
import net.dravator.mainclient.mvp.model.entity.user.param.GetVerifyCodeParam;

import scope.PageScope;

@PageScope
public class BindAndUpdatePhoneModel extends BaseModel implements BindAndUpdatePhoneContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public BindAndUpdatePhoneModel(RepositoryManager repositoryManager, Gson mGson, Application mApplication) {
        super(repositoryManager);
        this.mGson = mGson;
        this.mApplication = mApplication;
    }

    @Override
    public Observable<BaseResponse<UserEntity>> bindingPhone(BindingPhoneParam param) {
        // Binding returns the updated UserEntity, whereas changePhone below returns only a String.
        return mRepositoryManager.obtainRetrofitService(UserService.class).bindingPhone(param);
    }

    @Override
    public Observable<BaseResponse<String>> changePhone(ChangePhoneParam param) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).changePhone(param);
    }

    @Override
    public void onDestroy() {
        // Base teardown runs first, then the injected references are released.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponse> sendCode(GetVerifyCodeParam requestParam) {
        // Matches sendCode in AccountCancellationModel: the param goes straight to getVerifyCode
        // and the reply is an untyped BaseResponse.
        return mRepositoryManager.obtainRetrofitService(UserService.class).getVerifyCode(requestParam);
    }
}
