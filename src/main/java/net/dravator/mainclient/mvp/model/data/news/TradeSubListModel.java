/*
 * Loads the news list for a trade sub-channel. It can fetch by path, by index path, or by a
 * request parameter sent to the column endpoint. All three return the Retrofit Observable from the
 * list service without subscribing. A private helper builds cache keys from a fixed prefix and a
 * cid.
 */
package net.dravator.mainclient.mvp.model.data.news;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.news.TradeSubListContract;
import net.dravator.mainclient.mvp.model.api.service.NewsListService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsHomeListReqParameter;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;

import scope.SessionScope;

@SessionScope
public class TradeSubListModel extends BaseModel implements TradeSubListContract.Model {

    private Gson mGson;
    private Application mApplication;

    /**
     * Prefix that getCacheKey joins with "_cid_" and the channel id.
     */
    private static final String CACHE_KEY_PREFIX = "trade_sub_news_list";


    @Inject
    public TradeSubListModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        mGson = gson;
        mApplication = application;
    }



    /**
     * Teardown order is base class first, then the fields owned here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * Plain concatenation. For example, cid "42" gives "trade_sub_news_list_cid_42", and a null
     * cid gives "trade_sub_news_list_cid_null".
     */
    private String getCacheKey(String cid) {
        return CACHE_KEY_PREFIX + "_cid_" + cid;
    }

    /**
     * The path goes to the JSON list endpoint, and the result is typed as NewsMainEntity, not as a
     * paged list.
     */
    @Override
    public Observable<BaseResponse<NewsMainEntity>> getHomeNewsList(String path) {
        return mRepositoryManager
                .obtainRetrofitService(NewsListService.class)
                .getNewsListJson(path);
    }

    /**
     * Same path-in form as getHomeNewsList, but the response body is a list of strings.
     */
    @Override
    public Observable<BaseResponse<List<String>>> getHomeNewsListIndex(String path) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class)
                .getNewsListIndex(path);
    }

    /**
     * The parameter object goes to the column news endpoint, and the result type is the same
     * NewsMainEntity as the path-based fetch.
     */
    @Override
    public Observable<BaseResponse<NewsMainEntity>> requestIndustrySubFromService(NewsHomeListReqParameter parameter) {
        return mRepositoryManager
                .obtainRetrofitService(NewsListService.class)
                .getColumnNewsList(parameter);
    }
}
