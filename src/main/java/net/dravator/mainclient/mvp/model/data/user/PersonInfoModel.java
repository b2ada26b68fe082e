/*
 * Backs the personal info screen with four UserService calls: logging out, updating profile
 * fields, updating the head image and requesting STS data. Each call returns the service
 * observable unchanged, and no state is kept between calls.
 */
package net.dravator.mainclient.mvp.model.data.user;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.user.PersonInfoContract;
import net.dravator.mainclient.mvp.model.api.service.UserService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.LoginOutEntity;
import net.dravator.mainclient.mvp.model.entity.user.UploadImageEntity;
import net.dravator.mainclient.mvp.model.entity.user.param.STSParam;
import net.dravator.mainclient.mvp.model.entity.user.param.UpHeadParam;
import net.dravator.mainclient.mvp.model.entity.user.param.UserUpdateInfoParam;

import scope.SessionScope;

@SessionScope
public class PersonInfoModel extends BaseModel implements PersonInfoContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public PersonInfoModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * Takes no parameters, so the request carries nothing from this model.
     */
    @Override
    public Observable<BaseResponse<LoginOutEntity>> loginOut() {
        return mRepositoryManager.obtainRetrofitService(UserService.class).loginOut();
    }

    /**
     * The whole update param is passed through, and the reply body is a plain string.
     */
    @Override
    public Observable<BaseResponse<String>> updateUserInfo(final UserUpdateInfoParam param) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).updateUserInfo(param);
    }

    /**
     * Answers with an UploadImageEntity, unlike the profile update, which answers with a plain
     * string.
     */
    @Override
    public Observable<BaseResponse<UploadImageEntity>> updateUserHead(final UpHeadParam param) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).upDateUserHead(param);
    }

    /**
     * Sends an STSParam built fresh on each call, with no field set on it here.
     */
    @Override
    public Observable<BaseResponse<Object>> sts() {
        STSParam param=new STSParam();
        return mRepositoryManager.obtainRetrofitService(UserService.class).sts(param);
    }

}
