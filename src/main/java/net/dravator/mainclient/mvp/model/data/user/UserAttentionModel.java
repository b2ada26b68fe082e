/*
 * Sends a change-attention request for another user. changeAttention is the only request and the
 * only place mApplication is read: it seeds a ChangeAttentionRequestParamter with the Application,
 * sets the target id, and sends it to UserService through BaseModel's repository manager.
 */
package net.dravator.mainclient.mvp.model.data.user;

import android.app.Application;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.google.gson.Gson;
import io.reactivex.Observable;
import javax.inject.Inject;
import net.dravator.mainclient.mvp.model.entity.user.param.ChangeAttentionRequestParamter;
import net.dravator.mainclient.mvp.model.api.service.UserService;
import net.dravator.mainclient.mvp.contract.user.UserAttentionContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import scope.SessionScope;

/**
 * Model of UserAttentionContract: each call returns the service's lazy Observable; nothing is sent before
 * subscription.
 */
@SessionScope
public class UserAttentionModel extends BaseModel implements UserAttentionContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public UserAttentionModel(RepositoryManager repositoryManager, Gson mGson, Application mApplication) {
        super(repositoryManager);
        this.mGson = mGson;
        this.mApplication = mApplication;
    }

    @Override
    public Observable<BaseResponse<String>> changeAttention(int userId) {
        // A new parameter is built per call, so two calls never share one; after onDestroy it
        // would be built with a null Application.
        ChangeAttentionRequestParamter param = new ChangeAttentionRequestParamter(mApplication);
        // userId goes in unchecked, so 0 or a negative id is sent as is.
        param.setAttentionUserId(userId);
        return mRepositoryManager.obtainRetrofitService(UserService.class).userChangeAttention(param);
    }

    @Override
    public void onDestroy() {
        // Runs base cleanup before dropping the Application that changeAttention depends on.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

}
