/*
 * Defines a featured-video screen. The Model yields a year list, a five-day WeekDayInfo list and a
 * paged news list, each wrapped in BaseResponse, and the View takes the unwrapped results.
 */
package net.dravator.mainclient.mvp.contract.news;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.learn.FeaturedVideoNewsListParam;
import net.dravator.mainclient.mvp.model.entity.learn.WeekDayParam;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.WeekDayInfo;

public interface FeaturedVideoContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        /**
         * Matches the payload of getWeekDayInfo; the View has no handler that takes getYearList's
         * List<Integer>.
         */
        void handleCoreDate(List<WeekDayInfo> weekDayInfos);

        void handleNewsList(List<NewsEntity> newsEntities, boolean noMoreData);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {

        Observable<BaseResponse<List<Integer>>> getYearList(String channelId);//获取年份列表

        Observable<BaseResponse<List<WeekDayInfo>>> getWeekDayInfo(WeekDayParam param);//获取五天数据

        /**
         * Unlike the other calls, this payload is a BaseListResponse page. The news items must be
         * taken out of it before calling handleNewsList, which takes a plain List plus a
         * noMoreData flag.
         */
        Observable<BaseResponse<BaseListResponse<NewsEntity>>> getNewsList(FeaturedVideoNewsListParam newsListParam);//获取对应日期新闻列表
    }
}
