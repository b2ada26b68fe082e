/*
 * Serves MainPageContract.Model with ten remote calls across five services: channel lists and
 * column ordering via ChannelService, top news via NewsListService, news detail and read status
 * via NewsDetailService, saving column ids via UserService and hot words via SearchService.
 * Several calls come in pairs, with one form taking parameters or nothing and a Json form taking a
 * caller-built url. Only getHotWords builds its request here, and it is the only method that reads
 * mApplication.
 */
package net.dravator.mainclient.mvp.model.data.main;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.main.MainPageContract;
import net.dravator.mainclient.mvp.model.api.service.ChannelService;
import net.dravator.mainclient.mvp.model.api.service.NewsDetailService;
import net.dravator.mainclient.mvp.model.api.service.NewsListService;
import net.dravator.mainclient.mvp.model.api.service.SearchService;
import net.dravator.mainclient.mvp.model.api.service.UserService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.ColumnOrderReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsTopEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.SaveColumnIdsReqParamter;
import net.dravator.mainclient.mvp.model.entity.search.SearchHotEntity;
import net.dravator.mainclient.mvp.model.entity.search.param.SearchHotWordParam;

import scope.SessionScope;

@SessionScope
public class MainPageModel extends BaseModel implements MainPageContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public MainPageModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * The siteId is forwarded and the payload is a typed list of NavChildEntity, while
     * getAllChannelsJson returns its result as one string.
     */
    @Override
    public Observable<BaseResponse<List<NavChildEntity>>> getAllChannels(String siteId) {
        return mRepositoryManager.obtainRetrofitService(ChannelService.class).getChannelList(siteId);
    }

    /**
     * Calls the no-argument getTopNewsList; getTopNewsJson calls an overload of the same name that
     * takes a url.
     */
    @Override
    public Observable<BaseResponse<NewsTopEntity>> getTopNews() {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getTopNewsList();
    }

    @Override
    public Observable<BaseResponse<String>> getNewsDetail(String url) {
        return mRepositoryManager.obtainRetrofitService(NewsDetailService.class).getNewsDetail(url);
    }

    @Override
    public Observable<BaseResponse<String>> saveColumnsIds(SaveColumnIdsReqParamter columnIdsReqParamter) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).saveColumnsIds(columnIdsReqParamter);
    }

    @Override
    public Observable<BaseResponse<NewsTopEntity>> getTopNewsJson(String url) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getTopNewsList(url);
    }

    @Override
    public Observable<BaseResponse<String>> getTopNewsIndex(String url) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getTopNewsIndex(url);
    }

    @Override
    public Observable<BaseResponse<NavChildEntity>> orderColumns(ColumnOrderReqParamter columnOrderReqParamter) {
        return mRepositoryManager.obtainRetrofitService(ChannelService.class).orderColumn(columnOrderReqParamter);
    }

    @Override
    public Observable<BaseResponse<String>> getAllChannelsJson(String url) {
        return mRepositoryManager.obtainRetrofitService(ChannelService.class).getChannelListJson(url);
    }

    /**
     * All three values are forwarded in order; uuid is an int while the two ids are strings.
     */
    @Override
    public Observable<BaseResponse<String>> readNewsStatus(String newsId, String userId, int uuid) {
        return mRepositoryManager.obtainRetrofitService(NewsDetailService.class).readNewsStatus(newsId, userId, uuid);
    }

    @Override
    public Observable<BaseResponse<ArrayList<SearchHotEntity>>> getHotWords() {
        // Needs mApplication, so this must run before onDestroy clears it; the request type is
        // fixed at 1 before sending.
        SearchHotWordParam searchHotWordParam = new SearchHotWordParam(mApplication);
        searchHotWordParam.setRequestType(1);
        return mRepositoryManager.obtainRetrofitService(SearchService.class).getHotwords(searchHotWordParam);
    }

    /**
     * Base cleanup first, then mGson and mApplication are nulled, which getHotWords depends on.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
