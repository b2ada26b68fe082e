/*
 * Loads the user's own question list and updates the user's ask state through UserService. Each
 * call is returned as an Observable, with no mapping or caching in between. Gson and Application
 * are kept only until onDestroy, which clears them after the base class is torn down.
 */
package net.dravator.mainclient.mvp.model.data.user;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.user.AskMeContract;
import net.dravator.mainclient.mvp.model.api.service.UserService;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.MyQuestionChildEntity;
import net.dravator.mainclient.mvp.model.entity.user.param.MyProblemListRequestParamter;
import net.dravator.mainclient.mvp.model.entity.user.param.UpdateUserStateRequestParamter;

import scope.SessionScope;

@SessionScope
public class AskMeModel extends BaseModel implements AskMeContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public AskMeModel(RepositoryManager repositoryManager, Gson mGson, Application mApplication) {
        super(repositoryManager);
        this.mGson = mGson;
        this.mApplication = mApplication;
    }

    @Override
    public Observable<BaseResponse<BaseListResponse<MyQuestionChildEntity>>> getMyQuestionList(MyProblemListRequestParamter paramter) {
        // Paging and filter values come from the parameter object exactly as given. The list
        // arrives inside a BaseListResponse, itself wrapped in a BaseResponse.
        return mRepositoryManager.obtainRetrofitService(UserService.class).getMyQuestionList(paramter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponse<String>> requestUserAskState(UpdateUserStateRequestParamter paramter) {
        // The server reply is kept as a String; no parsing happens here, so the caller interprets
        // it.
        return mRepositoryManager.obtainRetrofitService(UserService.class).requestUserAskState(paramter);
    }
}
