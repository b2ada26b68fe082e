/*
 * Defines a short-video screen: list pages by parameter or a list by timestamp, the detail, column
 * ordering and two recommendation feeds. Model calls return Observables of BaseResponse.
 * getShortPlayList and getRecommendFeaturedVideosNews wrap a BaseListResponse page, and the rest
 * wrap a plain list or entity. The View takes plain lists, so pages must be unwrapped first.
 * handleOrderColumns receives both the full envelope and a selected nav ids string.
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
import net.dravator.mainclient.mvp.model.entity.video.SpecialZoneDetailEntity;
import net.dravator.mainclient.mvp.model.entity.video.param.FeaturedVideosParam;
import net.dravator.mainclient.mvp.model.entity.video.param.ShortPlayListPram;
import net.dravator.mainclient.mvp.model.entity.video.param.ShortPlayPram;

import retrofit2.http.Body;

public interface ShortPlayContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void handleShortPlayList(List<NewsEntity> data);

        void handleShortPlayDetail(SpecialZoneDetailEntity specialZoneDetailEntity);

        void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> newsStaticInfoEntityMap);

        void handleOrderColumns(String selectNavIds, BaseResponse<NavChildEntity> navEntityBaseResponse);

        /**
         * hasNext is true when the page holds at least one item.
         */
        void handleAttentionRecommend(List<NewsEntity> newsEntities, boolean hasNext);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        Observable<BaseResponse<BaseListResponse<NewsEntity>>> getShortPlayList(ShortPlayListPram shortPlayPram);//短视频列表

        Observable<BaseResponse<List<NewsEntity>>> getShortPlayListByJson(String timestamp);//短视频列表index.json

        Observable<BaseResponse<SpecialZoneDetailEntity>> getShortPlayDetail(ShortPlayPram shortPlayPram);//获取短视频详情

        /**
         * Its parameter type is ColumnOrderReqParamter, the same as
         * PhotoDetailContract.orderColumns, not the ColumnOrderRequestParamter that
         * ChannelBookContract uses.
         */
        Observable<BaseResponse<NavChildEntity>> orderColumns(@Body ColumnOrderReqParamter params);

        /**
         * Returns a plain list, while getRecommendFeaturedVideosNews returns a BaseListResponse
         * page. Both payloads hold NewsEntity items, the type handleAttentionRecommend takes as a
         * List.
         */
        Observable<BaseResponse<List<NewsEntity>>> getRecommendNewsForAttention(RecommensForAttentionParam param);//新闻推荐

        Observable<BaseResponse<BaseListResponse<NewsEntity>>> getRecommendFeaturedVideosNews(FeaturedVideosParam param);//锋视频推荐的新闻
    }
}
