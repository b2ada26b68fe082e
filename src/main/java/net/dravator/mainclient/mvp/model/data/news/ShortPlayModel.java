/*
 * Feeds the short-play screen: its detail, lists of episodes or videos, recommendations and column
 * ordering, each as a single call to NewsListService or ChannelService obtained from the
 * repository manager. Results come in two shapes. The recommendation and JSON-based calls give a
 * plain list of NewsEntity, while the paged short-play and featured-video lists come in a
 * BaseListResponse wrapper. Nothing here transforms the responses, so any paging or merging
 * happens in the caller.
 */
package net.dravator.mainclient.mvp.model.data.news;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.news.ShortPlayContract;
import net.dravator.mainclient.mvp.model.api.service.ChannelService;
import net.dravator.mainclient.mvp.model.api.service.NewsListService;
import net.dravator.mainclient.mvp.model.entity.attention.RecommensForAttentionParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.ColumnOrderReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.video.SpecialZoneDetailEntity;
import net.dravator.mainclient.mvp.model.entity.video.param.FeaturedVideosParam;
import net.dravator.mainclient.mvp.model.entity.video.param.ShortPlayListPram;
import net.dravator.mainclient.mvp.model.entity.video.param.ShortPlayPram;

import scope.SessionScope;

/**
 * Session scope means one instance is shared by everything injected from the session-scoped
 * component.
 */
@SessionScope
public class ShortPlayModel extends BaseModel implements ShortPlayContract.Model {

    /**
     * Both references are injected and held until onDestroy sets them to null.
     */
    private Gson mGson;
    private Application mApplication;

    @Inject
    public ShortPlayModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs before the references are cleared, so the model must not be used
        // afterwards.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponse<SpecialZoneDetailEntity>> getShortPlayDetail(ShortPlayPram shortPlayPram) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getShortPlayDetail(shortPlayPram);
    }

    /**
     * Recommendations for the attention feed come back as a bare list, with no paging wrapper
     * around them.
     */
    @Override
    public Observable<BaseResponse<List<NewsEntity>>> getRecommendNewsForAttention(RecommensForAttentionParam recommensForAttentionParam) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getRecommendNewsList(recommensForAttentionParam);
    }

    /**
     * Column reordering goes to ChannelService, the same call PhotoDetailModel.orderColumns makes.
     */
    @Override
    public Observable<BaseResponse<NavChildEntity>> orderColumns(ColumnOrderReqParamter paramter) {
        return mRepositoryManager.obtainRetrofitService(ChannelService.class).orderColumn(paramter);
    }

    /**
     * The json string is passed through unchanged, so building a valid request body is the
     * caller's job.
     */
    @Override
    public Observable<BaseResponse<List<NewsEntity>>> getShortPlayListByJson(String json) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getShortPlayListByJson(json);
    }

    /**
     * This paged list arrives inside a BaseListResponse, unlike the bare list from
     * getShortPlayListByJson.
     */
    @Override
    public Observable<BaseResponse<BaseListResponse<NewsEntity>>> getShortPlayList(ShortPlayListPram shortPlayListPram) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getShortPlayList(shortPlayListPram);
    }

    /**
     * Featured-video recommendations are paged the same way, wrapped in a BaseListResponse from
     * the parameter object.
     */
    @Override
    public Observable<BaseResponse<BaseListResponse<NewsEntity>>> getRecommendFeaturedVideosNews(FeaturedVideosParam featuredVideosParam) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getRecommendFeaturedVideosNews(featuredVideosParam);
    }
}
