/*
 * Sends the account-cancellation requests to UserService: normal cancellation, quick cancellation
 * and verification-code delivery. Each reply comes back as an Observable for the caller to
 * subscribe to. No method transforms the response, and onDestroy releases the injected Gson and
 * Application after base teardown.
 */
package net.dravator.mainclient.mvp.model.data.user;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.user.AccountCancellationContract;
import net.dravator.mainclient.mvp.model.api.service.UserService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.AccountCancellationEntity;
import net.dravator.mainclient.mvp.model.entity.user.param.GetVerifyCodeParam;
import net.dravator.mainclient.mvp.model.entity.user.param.LogoutParam;
import net.dravator.mainclient.mvp.model.entity.user.param.QuickLogoutParam;

import scope.PageScope;

@PageScope
public class AccountCancellationModel extends BaseModel implements AccountCancellationContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public AccountCancellationModel(RepositoryManager repositoryManager, Gson mGson, Application mApplication) {
        super(repositoryManager);
        this.mGson = mGson;
        this.mApplication = mApplication;
    }

    @Override
    public Observable<BaseResponse<AccountCancellationEntity>> logout(LogoutParam param) {
        // Cancellation takes a LogoutParam. quickLogout below uses a separate param type but
        // yields the same AccountCancellationEntity response.
        return mRepositoryManager.obtainRetrofitService(UserService.class).logout(param);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponse<AccountCancellationEntity>> quickLogout(QuickLogoutParam param) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).quickLogout(param);
    }

    @Override
    public Observable<BaseResponse> sendCode(GetVerifyCodeParam requestParam) {
        // The param goes unchanged to UserService getVerifyCode. The raw BaseResponse declares no
        // payload type, so any data it carries is untyped to the caller.
        return mRepositoryManager.obtainRetrofitService(UserService.class).getVerifyCode(requestParam);
    }
}
