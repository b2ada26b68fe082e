/*
 * Declares the calls and callbacks for a special-area timeline screen. The Model exposes two
 * RxJava Observables, each wrapped in BaseResponse: one for the timeline detail and one for a page
 * of news. The View's two handlers take the unwrapped payloads: the detail entity alone, and the
 * news as a plain List plus an empty flag.
 */
package net.dravator.mainclient.mvp.contract.news;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.PageParam;
import net.dravator.mainclient.mvp.model.entity.video.SpecialZoneDetailEntity;
import net.dravator.mainclient.mvp.model.entity.video.param.ShortPlayPram;

public interface SpecialAreaTimelineContract {

    /**
     * The page is chosen through PageParam, and each news result nests a BaseListResponse inside
     * the BaseResponse envelope.
     */
    interface Model extends IModel {
        /**
         * 获取专题时间轴详情
         *
         * @param pram
         * @return
         */
        Observable<BaseResponse<SpecialZoneDetailEntity>> getShortPlayDetail(ShortPlayPram pram);

        /**
         * 获取专题里新闻列表
         *
         * @param param
         * @return
         */
        Observable<BaseResponse<BaseListResponse<NewsEntity>>> getNewsList(PageParam param);
    }

    /**
     * isEmpty tells the view that the page came back with no records.
     */
    interface View extends IView {
        /**
         * 处理获取专题时间轴详情返回结果
         */
        void handleShortPlayDetail(SpecialZoneDetailEntity entity);

        /**
         * 处理获取专题里新闻列表返回结果
         *
         * @param newsList
         * @param isEmpty
         */
        void handleNewsList(List<NewsEntity> newsList, boolean isEmpty);
    }
}
