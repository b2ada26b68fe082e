/*
 * Model for FeaturedVideoContract whose three methods each obtain NewsListService from the
 * repository manager and return its Observable without changing it. The requests cover a paged
 * list of featured video news, a list of years for a code, and week and day entries for a
 * WeekDayParam. Gson and Application are injected and then cleared in onDestroy(); no request
 * method reads them.
 */
package net.dravator.mainclient.mvp.model.data.news;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.news.FeaturedVideoContract;
import net.dravator.mainclient.mvp.model.api.service.NewsListService;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.learn.FeaturedVideoNewsListParam;
import net.dravator.mainclient.mvp.model.entity.learn.WeekDayParam;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.WeekDayInfo;

import scope.SessionScope;

@SessionScope
public class FeaturedVideoModel extends BaseModel implements FeaturedVideoContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public FeaturedVideoModel(RepositoryManager repositoryManager, Gson mGson, Application mApplication) {
        super(repositoryManager);
        this.mGson = mGson;
        this.mApplication = mApplication;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }


    /**
     * getNewsList maps to getFeaturedVideoNewsList on the service, not the general list endpoint.
     */
    @Override
    public Observable<BaseResponse<BaseListResponse<NewsEntity>>> getNewsList(FeaturedVideoNewsListParam featuredVideoNewsListParam) {
        // The result is wrapped twice, a BaseResponse around a BaseListResponse of NewsEntity, so
        // callers unwrap both layers to reach the items.
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getFeaturedVideoNewsList(featuredVideoNewsListParam);
    }

    @Override
    public Observable<BaseResponse<List<Integer>>> getYearList(String code) {
        // Same year-list call as in CoreLogModel, sent to the same service.
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getYearList(code);
    }

    @Override
    public Observable<BaseResponse<List<WeekDayInfo>>> getWeekDayInfo(WeekDayParam param) {
        // Passes param straight through; the service returns week and day entries as a list.
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getWeekDayInfo(param);

    }


}
