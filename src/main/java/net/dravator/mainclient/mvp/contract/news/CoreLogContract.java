/*
 * Defines a date-driven news log. The Model fetches a year list by channel id, and fetches both
 * the five-day date range and the news list from one CoreNewsListParam, each as an RxJava
 * Observable of BaseResponse. The View handlers take plain lists, so the BaseResponse envelope has
 * to be removed before they are called.
 */
package net.dravator.mainclient.mvp.contract.news;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.learn.CoreNewsListParam;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.WeekDayInfo;

public interface CoreLogContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        /**
         * Matches the List<Integer> payload that getYearList carries.
         */
        void handleYearList(List<Integer> infoList);

        void handleCoreDate(List<WeekDayInfo> infoList);

        /**
         * isEmpty is true when the reply holds no news, whether the list is null or empty.
         */
        void handleNewsList(List<NewsEntity> newsEntities, boolean isEmpty);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {

        Observable<BaseResponse<List<Integer>>> getYearList(String channelId);//获取年份列表

        Observable<BaseResponse<List<NewsEntity>>> getCoreNewsList(CoreNewsListParam param);//获取新闻列表

        Observable<BaseResponse<List<WeekDayInfo>>> getCoreDateList(CoreNewsListParam param);//获取5天日期范围列表
    }
}
