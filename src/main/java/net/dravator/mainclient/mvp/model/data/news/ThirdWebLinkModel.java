/*
 * Resolves a third-party web link through the detail service. The one request method returns the
 * Retrofit Observable from the repository manager directly, and the stored Gson and Application
 * are cleared in onDestroy.
 */
package net.dravator.mainclient.mvp.model.data.news;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.news.ThirdWebLinkContract;
import net.dravator.mainclient.mvp.model.api.service.NewsDetailService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.WebUrlBean;
import net.dravator.mainclient.mvp.model.entity.news.param.ThirdWebReqParam;

import scope.SessionScope;

@SessionScope
public class ThirdWebLinkModel extends BaseModel implements ThirdWebLinkContract.Model {

    private Gson mGson;
    private Application mApplication;

    @Inject
    public ThirdWebLinkModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        mGson = gson;
        mApplication = application;
    }

    /**
     * The ThirdWebReqParam is passed through unchanged. The WebUrlBean inside the BaseResponse is
     * whatever the endpoint returns; this class does not read or check it.
     */
    @Override
    public Observable<BaseResponse<WebUrlBean>> getWebUrl(ThirdWebReqParam parameter) {
        return mRepositoryManager.obtainRetrofitService(NewsDetailService.class).getWebUrl(parameter);
    }

    /**
     * Calls the base teardown first, then nulls the two fields set in the constructor.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
