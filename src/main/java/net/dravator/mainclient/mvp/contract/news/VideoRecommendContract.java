/*
 * Declares the calls and callbacks for video and attention recommendations plus column
 * subscription. The Model returns RxJava Observables wrapped in BaseResponse: a plain List of
 * recommended news, a paged BaseListResponse of featured-video news, and the NavChildEntity
 * produced by ordering a column. The View gets recommended news as a List with a record flag, a
 * static-info map keyed by string, and the raw subscription response.
 */
package net.dravator.mainclient.mvp.contract.news;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.dravator.mainclient.mvp.model.entity.attention.RecommensForAttentionParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.ColumnOrderReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.video.param.FeaturedVideosParam;

import retrofit2.http.Body;

public interface VideoRecommendContract {

    /**
     * Attention recommendations arrive as a bare List, while featured videos arrive nested in a
     * BaseListResponse, so the two results unwrap differently.
     */
    interface Model extends IModel {
        /**
         * 获取关注热门新闻推荐
         *
         * @param param
         * @return
         */
        Observable<BaseResponse<List<NewsEntity>>> getRecommendNewsForAttention(RecommensForAttentionParam param);

        /**
         * 获取推荐视频订阅新闻列表
         *
         * @param param
         * @return
         */
        Observable<BaseResponse<BaseListResponse<NewsEntity>>> getRecommendFeaturedVideosNews(FeaturedVideosParam param);

        /**
         * 添加订阅
         *
         * @param param
         * @return
         */
        Observable<BaseResponse<NavChildEntity>> orderColumns(@Body ColumnOrderReqParamter param);


    }

    /**
     * hasRecords is true when the page holds at least one recommendation.
     */
    interface View extends IView {
        /**
         * 处理获取关注热门新闻推荐
         *
         * @param newsList
         * @param hasRecords
         */
        void handleAttentionRecommend(List<NewsEntity> newsList, boolean hasRecords);

        /**
         * 处理新闻静态信息返回结果
         *
         * @param map
         */
        void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> map);

        /**
         * Unlike the other handlers, this one receives the whole BaseResponse rather than the
         * NavChildEntity, together with a type string passed in by the caller.
         */
        void handleOrderColumns(String type, BaseResponse<NavChildEntity> baseResponse);
    }
}
