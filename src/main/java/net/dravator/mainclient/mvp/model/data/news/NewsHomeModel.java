/*
 * Serves the news home screen: channel lists, top news, recommendations, detail lookups, read
 * status and support actions. Each is forwarded to NewsListService, NewsDetailService or
 * HandShootService obtained from the repository manager. Most methods are one-line pass-throughs
 * that return the service Observable without transforming it. The exception is getHomeNewsList
 * with a request parameter, which reads the column type and routes the request to one of six list
 * endpoints. Several calls come in pairs, one taking a request object and one taking a prepared
 * url string.
 */
package net.dravator.mainclient.mvp.model.data.news;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.news.NewsHomeContract;
import net.dravator.mainclient.mvp.model.api.service.HandShootService;
import net.dravator.mainclient.mvp.model.api.service.NewsDetailService;
import net.dravator.mainclient.mvp.model.api.service.NewsListService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootNewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.handphoto.param.HandShootNewsDetailParam;
import net.dravator.mainclient.mvp.model.entity.news.NewsHomeListReqParameter;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsTopEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.NewsIdParam;
import net.dravator.mainclient.mvp.ui.vip_enum.ChannelEnums;

import scope.SessionScope;

/**
 * Session scope means one instance is shared by everything injected from the session-scoped
 * component.
 */
@SessionScope
public class NewsHomeModel extends BaseModel implements NewsHomeContract.Model {

    /**
     * Both references are injected and held until onDestroy sets them to null.
     */
    private Gson mGson;
    private Application mApplication;

    @Inject
    public NewsHomeModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * Routes by column type. The checks are tested in order and the first match wins, so the
     * request must be non-null and its column type alone decides the endpoint.
     */
    @Override
    public Observable<BaseResponse<NewsMainEntity>> getHomeNewsList(NewsHomeListReqParameter newsHomeListReqParameter) {
        // For example, a column type equal to TRADE's channel id goes to getIndustryList, and no
        // later check runs.
        if (TextUtils.equals(newsHomeListReqParameter.getColumnType(), ChannelEnums.ChannelCategory.TRADE.getChannelId())) {
            return mRepositoryManager.obtainRetrofitService(NewsListService.class)
                    .getIndustryList(newsHomeListReqParameter);
        } else if (TextUtils.equals(newsHomeListReqParameter.getColumnType(), ChannelEnums.ChannelCategory.SUB_FIELD.getChannelId())) {
            // SUB_FIELD columns use the main column list endpoint rather than the generic column
            // list.
            return mRepositoryManager.obtainRetrofitService(NewsListService.class)
                    .getMainColumnList(newsHomeListReqParameter);
        } else if (TextUtils.equals(newsHomeListReqParameter.getColumnType(), ChannelEnums.ChannelCategory.NEWS_LEARN.getChannelId())) {
            // Learning columns use getLearnList here, while getLearnSubNewsList below reaches a
            // separate learning endpoint.
            return mRepositoryManager.obtainRetrofitService(NewsListService.class)
                    .getLearnList(newsHomeListReqParameter);
        } else if (TextUtils.equals(newsHomeListReqParameter.getColumnType(), ChannelEnums.ChannelCategory.IMPORTANT_NEWS.getChannelId())) {
            return mRepositoryManager.obtainRetrofitService(NewsListService.class)
                    .getNewImportantList(newsHomeListReqParameter);
        } else if (TextUtils.equals(newsHomeListReqParameter.getColumnType(), ChannelEnums.ChannelCategory.NORMAL.getChannelId())
                || TextUtils.equals(newsHomeListReqParameter.getColumnType(), ChannelEnums.ChannelCategory.LOCAL_AREA_SUB_CITY.getChannelId())) {
            return mRepositoryManager.obtainRetrofitService(NewsListService.class)
                    .getColumnNewsList(newsHomeListReqParameter);
        }
        // Any column type matching none of the six ids above falls back to the new home list; when
        // every id is non-null, a null column type also lands here.
        return mRepositoryManager.obtainRetrofitService(NewsListService.class)
                .getNewHomeList(newsHomeListReqParameter);
    }

    /**
     * This url overload fetches a page from an address the caller supplies and skips the
     * column-type routing entirely.
     */
    @Override
    public Observable<BaseResponse<NewsMainEntity>> getHomeNewsList(String url) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class)
                .getNewsListJson(url);
    }

    @Override
    public Observable<BaseResponse<List<String>>> getHomeNewsListIndex(String url) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class)
                .getNewsListIndex(url);
    }

    /**
     * The child-channel index comes back as a raw String body, unlike getHomeNewsListIndex, which
     * yields a list of strings.
     */
    @Override
    public Observable<BaseResponse<String>> getHomeNewsListChildChannelIndex(String url) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class)
                .getNewsListChildChannelIndex(url);
    }

    @Override
    public Observable<BaseResponse<HandShootNewsDetailEntity>> getHandPhotoNewsDetail(HandShootNewsDetailParam handShootNewsDetailParam) {
        return mRepositoryManager.obtainRetrofitService(HandShootService.class)
                .publicDetail(handShootNewsDetailParam);
    }

    /**
     * getTopNewsJson and getTopNewsIndex take a url, while getTopNews further down calls the
     * parameterless top-news endpoint.
     */
    @Override
    public Observable<BaseResponse<NewsTopEntity>> getTopNewsJson(String url) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class)
                .getTopNewsList(url);
    }

    @Override
    public Observable<BaseResponse<String>> getTopNewsIndex(String url) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class)
                .getTopNewsIndex(url);
    }

    @Override
    public Observable<BaseResponse<String>> readNewsStatus(String itemType, String docId, int docType) {
        return mRepositoryManager.obtainRetrofitService(NewsDetailService.class)
                .readNewsStatus(itemType, docId, docType);
    }

    @Override
    public Observable<BaseResponse<String>> getNewsDetail(String url) {
        return mRepositoryManager.obtainRetrofitService(NewsDetailService.class)
                .getNewsDetail(url);
    }

    @Override
    public Observable<BaseResponse<NewsTopEntity>> getTopNews() {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class)
                .getTopNewsList();
    }

    /**
     * The support request body is the NewsIdParam as given, and the response carries a Boolean
     * payload.
     */
    @Override
    public Observable<BaseResponse<Boolean>> support(NewsIdParam param) {
        return mRepositoryManager.obtainRetrofitService(NewsDetailService.class)
                .support(param);
    }

    @Override
    public Observable<BaseResponse<NewsMainEntity>> getHomeRecommendList(NewsHomeListReqParameter newsIdParam) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class)
                .getRecommendList(newsIdParam);
    }

    /**
     * This always uses the generic column list, without the learning-channel branch that
     * LocalSubListModel applies for a method of the same name.
     */
    @Override
    public Observable<BaseResponse<NewsMainEntity>> getLocalSubList(NewsHomeListReqParameter newsHomeListReqParameter) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class)
                .getColumnNewsList(newsHomeListReqParameter);
    }

    @Override
    public Observable<BaseResponse<NewsMainEntity>> getLearnSubNewsList(NewsHomeListReqParameter newsHomeListReqParameter) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class)
                .getLearnSubNewsList(newsHomeListReqParameter);
    }
}
