/*
 * Backs a user's home page with three requests: load the home info, change attention toward that
 * user, and send support. Each method forwards a caller-built parameter object to its own
 * UserService endpoint through BaseModel's repository manager and returns the service Observable
 * unchanged. Unlike UserAttentionModel, it builds no parameters itself, so the presenter must fill
 * in every field before calling.
 */
package net.dravator.mainclient.mvp.model.data.user;

import android.app.Application;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.google.gson.Gson;
import io.reactivex.Observable;
import javax.inject.Inject;
import net.dravator.mainclient.mvp.contract.user.UserHomeContract;
import net.dravator.mainclient.mvp.model.api.service.UserService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.UserHomeInfoBean;
import net.dravator.mainclient.mvp.model.entity.user.param.ChangeAttentionRequestParamter;
import net.dravator.mainclient.mvp.model.entity.user.param.SupportUserParam;
import net.dravator.mainclient.mvp.model.entity.user.param.UserHomeRequestParamter;
import scope.SessionScope;

/**
 * Model of UserHomeContract: each call returns the service's lazy Observable; nothing is sent before
 * subscription.
 */
@SessionScope
public class UserHomeModel extends BaseModel implements UserHomeContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public UserHomeModel(RepositoryManager repositoryManager, Gson mGson, Application mApplication) {
        super(repositoryManager);
        this.mGson = mGson;
        this.mApplication = mApplication;
    }

    @Override
    public Observable<BaseResponse<UserHomeInfoBean>> getUserHomeData(UserHomeRequestParamter mParamter) {
        // Returns BaseResponse<UserHomeInfoBean>; which user is loaded is decided entirely by
        // mParamter.
        return mRepositoryManager.obtainRetrofitService(UserService.class).getUserHomeInfo(mParamter);
    }

    @Override
    public Observable<BaseResponse<String>> userChangeAttention(ChangeAttentionRequestParamter mParamter) {
        // Same userChangeAttention endpoint as UserAttentionModel.changeAttention, but here the
        // caller supplies a fully built ChangeAttentionRequestParamter, including the target id.
        return mRepositoryManager.obtainRetrofitService(UserService.class).userChangeAttention(mParamter);
    }

    @Override
    public Observable<BaseResponse<Boolean>> support(SupportUserParam mSupportUserParam) {
        // The Boolean result is passed through; this model keeps no record of support already
        // given, so repeat calls each send a request.
        return mRepositoryManager.obtainRetrofitService(UserService.class).support(mSupportUserParam);
    }

    @Override
    public void onDestroy() {
        // Clears the stored references after base cleanup; no method here reads them, so calls
        // still work after destroy.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

}
