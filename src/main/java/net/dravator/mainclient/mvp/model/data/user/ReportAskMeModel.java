/*
 * Lists the questions a user asked and updates a user's ask state. Both methods forward the
 * caller's parameter object to UserService as it is, so paging and state values must be set by the
 * presenter before the call. Requests go through the repository manager held by BaseModel, and the
 * model keeps no fields of its own.
 */
package net.dravator.mainclient.mvp.model.data.user;

import com.google.gson.Gson;

import android.app.Application;

import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import io.reactivex.Observable;
import javax.inject.Inject;
import net.dravator.mainclient.mvp.contract.user.ReportAskMeContract;
import net.dravator.mainclient.mvp.model.api.service.UserService;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.MyQuestionChildEntity;
import net.dravator.mainclient.mvp.model.entity.user.param.MyProblemListRequestParamter;
import net.dravator.mainclient.mvp.model.entity.user.param.UpdateUserStateRequestParamter;
import scope.SessionScope;

/**
 * Model of ReportAskMeContract: each call returns the service's lazy Observable; nothing is sent before
 * subscription.
 */
@SessionScope
public class ReportAskMeModel extends BaseModel implements ReportAskMeContract.Model {
    @Inject
    public ReportAskMeModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<BaseListResponse<MyQuestionChildEntity>>> getMyQuestionList(MyProblemListRequestParamter mRequestParamter) {
        // No paging or mapping is added here; page state lives only in the passed
        // MyProblemListRequestParamter.
        return mRepositoryManager.obtainRetrofitService(UserService.class).getMyQuestionList(mRequestParamter);
    }

    @Override
    public Observable<BaseResponse<String>> requestUserAskState(UpdateUserStateRequestParamter mRequestParamter) {
        // The String payload is not inspected here; the presenter reads it from the BaseResponse.
        return mRepositoryManager.obtainRetrofitService(UserService.class).requestUserAskState(mRequestParamter);
    }

}
