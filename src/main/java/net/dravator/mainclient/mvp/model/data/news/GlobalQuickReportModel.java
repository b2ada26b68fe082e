/*
 * Model for GlobalQuickReportContract with a single request. getNewsList passes its parameter to
 * getNewHomeList on NewsListService and returns that Observable, so this list shares the home list
 * endpoint and its NewsMainEntity result.
 */
package net.dravator.mainclient.mvp.model.data.news;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.news.GlobalQuickReportContract;
import net.dravator.mainclient.mvp.model.api.service.NewsListService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsHomeListReqParameter;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;

import scope.SessionScope;

/**环球速报 MODLE层
 */
@SessionScope
public class GlobalQuickReportModel extends BaseModel implements GlobalQuickReportContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public GlobalQuickReportModel(RepositoryManager repositoryManager, Gson mGson, Application mApplication) {
        super(repositoryManager);
        this.mGson = mGson;
        this.mApplication = mApplication;
    }


    @Override
    public void onDestroy() {
        // Base cleanup runs before the two injected references are set to null.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }


    @Override
    public Observable<BaseResponse<NewsMainEntity>> getNewsList(NewsHomeListReqParameter requestParamter) {
        // The name differs from the service method it calls, so any change to the home list
        // endpoint also changes what this model returns.
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getNewHomeList(requestParamter);
    }


}
