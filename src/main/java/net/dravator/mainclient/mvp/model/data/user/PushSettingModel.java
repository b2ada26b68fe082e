/*
 * Reads and writes the account-wide push setting through UserService. Each call builds a fresh
 * request parameter from the stored Application plus the caller's int values. After onDestroy
 * nulls mApplication, any further call would build its parameter with a null Application, so the
 * model should not be reused once destroyed.
 */
package net.dravator.mainclient.mvp.model.data.user;

import android.app.Application;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.google.gson.Gson;
import io.reactivex.Observable;
import javax.inject.Inject;
import net.dravator.mainclient.mvp.model.entity.user.param.AccountNewsPushParam;
import net.dravator.mainclient.mvp.model.entity.user.param.AccountNewsPushSetParam;
import net.dravator.mainclient.mvp.model.api.service.UserService;
import net.dravator.mainclient.mvp.contract.user.PushSettingContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import scope.SessionScope;

/**
 * Model of PushSettingContract: each call returns the service's lazy Observable; nothing is sent before
 * subscription.
 */
@SessionScope
public class PushSettingModel extends BaseModel implements PushSettingContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public PushSettingModel(RepositoryManager repositoryManager, Gson mGson, Application mApplication) {
        super(repositoryManager);
        this.mGson = mGson;
        this.mApplication = mApplication;
    }

    @Override
    public Observable<BaseResponse<Boolean>> setAllAccountPushConfig(int type, int pushType) {
        // type and pushType reach AccountNewsPushSetParam as given, in that order and without
        // range checks; the Boolean result comes from the service response.
        return mRepositoryManager.obtainRetrofitService(UserService.class).setAllAccountPushConfig(new AccountNewsPushSetParam(mApplication, type, pushType));
    }

    @Override
    public Observable<BaseResponse<Integer>> getAllAccountPushConfig(int type) {
        // Read side of the same setting: only type is sent, and the response carries an Integer.
        return mRepositoryManager.obtainRetrofitService(UserService.class).allAccountPushConfig(new AccountNewsPushParam(mApplication, type));
    }

    @Override
    public void onDestroy() {
        // Cleared after super.onDestroy(); a later call would hand null to the parameter
        // constructors above.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

}
