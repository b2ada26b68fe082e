/*
 * Runs keyword searches and likes through two services: search result pages come from
 * SearchService, and support of a news item goes to NewsDetailService. The search call builds its
 * body from four arguments, while the support call forwards its caller's parameter.
 */
package net.dravator.mainclient.mvp.model.data.search;

import com.google.gson.Gson;

import android.app.Application;

import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import io.reactivex.Observable;
import javax.inject.Inject;
import net.dravator.mainclient.mvp.model.entity.search.param.SearchListParam;
import net.dravator.mainclient.mvp.model.api.service.SearchService;
import net.dravator.mainclient.mvp.contract.search.SearchResultContract;
import net.dravator.mainclient.mvp.model.api.service.NewsDetailService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.param.NewsIdParam;
import net.dravator.mainclient.mvp.model.entity.search.SearchResultEntity;
import scope.SessionScope;

/**
 * Model of SearchResultContract: each call returns the service's lazy Observable; nothing is sent before
 * subscription.
 */
@SessionScope
public class SearchResultModel extends BaseModel implements SearchResultContract.Model {
    /**
     * Only the repository manager reaches the base class.
     */
    @Inject
    public SearchResultModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
    }

    /**
     * Type, keyword, category and page map one to one onto SearchListParam; getSearchList(1,
     * "rain", 5, 3) asks newGetSearchList for page 3 of type 1 in category 5 for "rain".
     */
    @Override
    public Observable<BaseResponse<SearchResultEntity>> getSearchList(int type, String keyWords, int categoryId, int pageNum) {
        SearchListParam param = new SearchListParam();
        param.setType(type);
        param.setKeyword(keyWords);
        param.setCategoryId(categoryId);
        param.setPageNum(pageNum);
        return mRepositoryManager.obtainRetrofitService(SearchService.class).newGetSearchList(param);
    }

    /**
     * The NewsIdParam is sent as given.
     */
    @Override
    public Observable<BaseResponse<Boolean>> support(NewsIdParam param) {
        return mRepositoryManager.obtainRetrofitService(NewsDetailService.class).support(param);
    }

}
