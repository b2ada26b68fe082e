/*
 * Loads two lists for the grade screen, GradeRuleEnity ranges and IntegralWorkEntity items, each
 * returned as an ArrayList inside a BaseResponse. Both methods take a caller-built BaseCommonParam
 * and pass it to UserService unchanged through BaseModel's repository manager, so one parameter
 * object can serve both calls. The stored Gson and Application are cleared in onDestroy.
 */
package net.dravator.mainclient.mvp.model.data.user;

import android.app.Application;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.google.gson.Gson;
import io.reactivex.Observable;
import java.util.ArrayList;
import javax.inject.Inject;
import net.dravator.mainclient.mvp.contract.user.UserGradeContract;
import net.dravator.mainclient.mvp.model.api.service.UserService;
import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.GradeRuleEnity;
import net.dravator.mainclient.mvp.model.entity.user.IntegralWorkEntity;
import scope.SessionScope;

/**
 * Model of UserGradeContract: each call returns the service's lazy Observable; nothing is sent before
 * subscription.
 */
@SessionScope
public class UserGradeModel extends BaseModel implements UserGradeContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public UserGradeModel(RepositoryManager repositoryManager, Gson mGson, Application mApplication) {
        super(repositoryManager);
        this.mGson = mGson;
        this.mApplication = mApplication;
    }

    @Override
    public Observable<BaseResponse<ArrayList<GradeRuleEnity>>> getIntegralRange(BaseCommonParam commonParm) {
        // The parameter goes to the service exactly as received; the result list is not sorted or
        // filtered here.
        return mRepositoryManager.obtainRetrofitService(UserService.class).getIntegralRange(commonParm);
    }

    @Override
    public Observable<BaseResponse<ArrayList<IntegralWorkEntity>>> getIntegralWork(BaseCommonParam commonParm) {
        // Same shape as getIntegralRange, so the presenter can issue both with the same
        // BaseCommonParam.
        return mRepositoryManager.obtainRetrofitService(UserService.class).getIntegralWork(commonParm);
    }

    @Override
    public void onDestroy() {
        // Parent cleanup runs before the fields are nulled; nothing here reads them afterward.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

}
