/*
 * Fetches the user's own report list from UserService, paged by a BasePageListParam the caller
 * builds; unlike the other models here it carries PageScope rather than SessionScope.
 */
package net.dravator.mainclient.mvp.model.data.user;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.user.MyReportContract;
import net.dravator.mainclient.mvp.model.api.service.UserService;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.LiveItemEntity;

import scope.PageScope;

@PageScope
public class MyReportModel extends BaseModel implements MyReportContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public MyReportModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * Runs BaseModel's teardown and then drops the held references; the request method below needs
     * only the repository manager.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * The caller supplies the page param, so the page number is set outside this model.
     */
    @Override
    public Observable<BaseResponse<BaseListResponse<LiveItemEntity>>> requestMyReportList(final BasePageListParam param) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getMyReportList(param);
    }

}
