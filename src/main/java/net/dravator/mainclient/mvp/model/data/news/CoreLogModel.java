/*
 * Forwards three queries to NewsListService and returns each Observable as the service produces
 * it. The queries fetch a list of years for a code, a list of week and day entries, and a list of
 * news entries, with the last two driven by the same CoreNewsListParam type. No response is
 * inspected or cached here, and the stored Gson and Application are not read by these methods.
 */
package net.dravator.mainclient.mvp.model.data.news;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.news.CoreLogContract;
import net.dravator.mainclient.mvp.model.api.service.NewsListService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.learn.CoreNewsListParam;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.WeekDayInfo;

import scope.SessionScope;

/**
 * 功能描述：核心要闻 MODLE层
 */
@SessionScope
public class CoreLogModel extends BaseModel implements CoreLogContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public CoreLogModel(RepositoryManager repositoryManager, Gson mGson, Application mApplication) {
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


    @Override
    public Observable<BaseResponse<List<Integer>>> getYearList(String code) {
        // Years arrive as a list of integers inside BaseResponse; code is passed through
        // unchanged.
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getYearList(code);
    }


    @Override
    public Observable<BaseResponse<List<WeekDayInfo>>> getCoreDateList(CoreNewsListParam coreNewsListParam) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getCoreDateList(coreNewsListParam);
    }


    @Override
    public Observable<BaseResponse<List<NewsEntity>>> getCoreNewsList(CoreNewsListParam coreNewsListParam) {
        // Takes the same parameter type as getCoreDateList, so one filled CoreNewsListParam can
        // serve both the date list and the news list.
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getCoreNewsList(coreNewsListParam);
    }

}
