/*
 * Defines a quick-report news list. For a NewsHomeListReqParameter the Model returns a
 * NewsMainEntity wrapped in BaseResponse. The View takes a plain List<NewsEntity> with a
 * noMoreData flag, so the caller must turn NewsMainEntity into that list before calling the View.
 */
package net.dravator.mainclient.mvp.contract.news;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsHomeListReqParameter;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;

public interface GlobalQuickReportContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

        void handleNewsList(List<NewsEntity> newsEntities, boolean noMoreData);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {

        Observable<BaseResponse<NewsMainEntity>> getNewsList(NewsHomeListReqParameter param);//获取新闻列表
    }
}
