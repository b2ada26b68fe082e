/*
 * Model for the youth home page, scoped to one page. It fetches hot search words and the youth
 * index feed, and sends a support request for an article id. Each call is a Retrofit Observable
 * built on demand from the repository manager. getHotWords is the only method that reads a field:
 * it needs mApplication to build its parameter, so it must not be called after onDestroy has
 * cleared that field.
 */
package net.dravator.mainclient.mvp.model.data.youth;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.ArrayList;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.youth.YouthHomeContract;
import net.dravator.mainclient.mvp.model.api.service.NewsDetailService;
import net.dravator.mainclient.mvp.model.api.service.SearchService;
import net.dravator.mainclient.mvp.model.api.service.YouthService;
import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.NewsIdParam;
import net.dravator.mainclient.mvp.model.entity.search.SearchHotEntity;
import net.dravator.mainclient.mvp.model.entity.search.param.SearchHotWordParam;

import scope.PageScope;

/**
 * 青春说首页模型类
 *
 */
@PageScope
public class YouthHomeModel extends BaseModel implements YouthHomeContract.Model {
    private Application mApplication;
    private Gson mGson;

    @Inject
    public YouthHomeModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager); //必须调用该构造方法
        this.mGson = gson;
        this.mApplication = application;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponse<ArrayList<SearchHotEntity>>> getHotWords() {
        // The parameter is built from the Application context, then request type 1 is set before
        // the search service call; this is the only type requested here.
        SearchHotWordParam hotWordParam = new SearchHotWordParam(mApplication);
        hotWordParam.setRequestType(1);
        return mRepositoryManager.obtainRetrofitService(SearchService.class).getHotwords(hotWordParam);
    }

    @Override
    public Observable<BaseResponse<NewsMainEntity>> getYouthIndex(BasePageListParam param) {
        return mRepositoryManager.obtainRetrofitService(YouthService.class).getYouthIndex(param);
    }

    @Override
    public Observable<BaseResponse<Boolean>> support(NewsIdParam newsIdParam) {
        return mRepositoryManager.obtainRetrofitService(NewsDetailService.class).support(newsIdParam);
    }
}
