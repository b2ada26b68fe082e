/*
 * Serves the local news requests by obtaining a Retrofit proxy from the repository manager on each
 * call. NewsListService handles the three list queries, UserInteractiveService handles collecting,
 * and NewsDetailService handles likes. Five of the six calls pass their response through
 * BaseResult.from, while isSupport returns the service Observable as it is. No request is sent
 * until a returned Observable is subscribed.
 */
package net.dravator.mainclient.mvp.model.data.news;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.di.scope.ActivityScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.news.LocalNewsContract;
import net.dravator.mainclient.mvp.model.api.service.NewsDetailService;
import net.dravator.mainclient.mvp.model.api.service.NewsListService;
import net.dravator.mainclient.mvp.model.api.service.UserInteractiveService;
import net.dravator.mainclient.mvp.model.entity.base.BaseCommonRequest;
import net.dravator.mainclient.mvp.model.entity.base.BaseResult;
import net.dravator.mainclient.mvp.model.entity.news.NewsHomeListReqParameter;
import net.dravator.mainclient.mvp.model.entity.news.NewsIsSupportEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.CollectionParam;
import net.dravator.mainclient.mvp.model.entity.news.param.LocalInformationParam;
import net.dravator.mainclient.mvp.model.entity.news.param.NewsIdParam;

@ActivityScope
public class LocalNewsModel extends BaseModel implements LocalNewsContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public LocalNewsModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * Sends the param unchanged. BaseResult.from turns each response into the contract's
     * BaseResult<NewsMainEntity>.
     */
    @Override
    public Observable<BaseResult<NewsMainEntity>> getLocalList(LocalInformationParam param) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class)
                .getLocalList(param)
                .map(BaseResult::from);
    }

    /**
     * Forwards to the service method named getNewHomeList. The names differ, so search for both
     * when tracing this call.
     */
    @Override
    public Observable<BaseResult<NewsMainEntity>> getHomeNewsList(NewsHomeListReqParameter paramter) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class)
                .getNewHomeList(paramter)
                .map(BaseResult::from);
    }

    /**
     * Collecting goes through UserInteractiveService rather than NewsDetailService. It yields a
     * BaseResult with no payload type.
     */
    @Override
    public Observable<BaseResult> storeNews(CollectionParam param) {
        return mRepositoryManager.obtainRetrofitService(UserInteractiveService.class)
                .storeNews(param)
                .map(BaseResult::from);
    }

    /**
     * Same shape and parameter type as getHomeNewsList, but it calls the service's
     * getIndustryList.
     */
    @Override
    public Observable<BaseResult<NewsMainEntity>> getIndustryList(NewsHomeListReqParameter paramter) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class)
                .getIndustryList(paramter)
                .map(BaseResult::from);
    }



    /**
     * There is no map step, so the compiler requires the service to emit
     * BaseResult<NewsIsSupportEntity> itself. The whole request wrapper is sent.
     */
    @Override
    public Observable<BaseResult<NewsIsSupportEntity>> isSupport(BaseCommonRequest<NewsIdParam> request) {
        return mRepositoryManager.obtainRetrofitService(NewsDetailService.class)
                .isSupport(request);
    }

    /**
     * Only request.getBizParam() reaches the service, so the wrapper's other fields are not sent.
     * By contrast, isSupport sends the entire request.
     */
    @Override
    public Observable<BaseResult<Boolean>> support(BaseCommonRequest<NewsIdParam> request) {
        return mRepositoryManager.obtainRetrofitService(NewsDetailService.class)
                .support(request.getBizParam())
                .map(BaseResult::from);
    }


    /**
     * Runs base teardown first, then nulls the injected references held here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
