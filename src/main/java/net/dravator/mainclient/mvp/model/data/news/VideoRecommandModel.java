/*
 * Backs a video recommendation screen. Two calls go to the list service for recommended videos and
 * recommended news, and one goes to the channel service to reorder columns. Each method gets its
 * service from the repository manager and returns the Observable unchanged, so the request is sent
 * only when a caller subscribes. Gson and Application are injected, stored, and cleared in
 * onDestroy.
 */
package net.dravator.mainclient.mvp.model.data.news;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.news.VideoRecommendContract;
import net.dravator.mainclient.mvp.model.api.service.ChannelService;
import net.dravator.mainclient.mvp.model.api.service.NewsListService;
import net.dravator.mainclient.mvp.model.entity.attention.RecommensForAttentionParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.ColumnOrderReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.video.param.FeaturedVideosParam;

import scope.SessionScope;

@SessionScope
public class VideoRecommandModel extends BaseModel implements VideoRecommendContract.Model {

    private Gson mGson;
    private Application mApplication;

    @Inject
    public VideoRecommandModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        mGson = gson;
        mApplication = application;
    }

    /**
     * Returns a paged wrapper, BaseListResponse, unlike the attention call below, which returns a
     * plain List.
     */
    @Override
    public Observable<BaseResponse<BaseListResponse<NewsEntity>>> getRecommendFeaturedVideosNews(FeaturedVideosParam parameter) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getRecommendFeaturedVideosNews(parameter);
    }

    /**
     * Forwards the parameter to the recommended-news endpoint; the list comes back directly inside
     * BaseResponse, with no paging wrapper.
     */
    @Override
    public Observable<BaseResponse<List<NewsEntity>>> getRecommendNewsForAttention(RecommensForAttentionParam parameter) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getRecommendNewsList(parameter);
    }

    /**
     * Base teardown first, then the two stored references are set to null; no request method here
     * reads them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * Uses the channel service rather than the list service. The server's reply to the ordering
     * request comes back as a NavChildEntity.
     */
    @Override
    public Observable<BaseResponse<NavChildEntity>> orderColumns(ColumnOrderReqParamter parameter) {
        return mRepositoryManager
                .obtainRetrofitService(ChannelService.class)
                .orderColumn(parameter);
    }
}
