/*
 * Declares the calls and callbacks for a trade sub-list screen. The Model fetches a NewsMainEntity
 * either by id or from a NewsHomeListReqParameter, and fetches a string list by id, each as an
 * RxJava Observable wrapped in BaseResponse. The View takes the whole response for the list and a
 * map of static info keyed by string.
 */
package net.dravator.mainclient.mvp.contract.news;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsHomeListReqParameter;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;

public interface TradeSubListContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void handleTradeSubList(BaseResponse<NewsMainEntity> response);

        void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> map);
    }


    interface Model extends IModel {
        Observable<BaseResponse<NewsMainEntity>> getHomeNewsList(String id);

        Observable<BaseResponse<List<String>>> getHomeNewsListIndex(String id);

        Observable<BaseResponse<NewsMainEntity>> requestIndustrySubFromService(NewsHomeListReqParameter newsHomeListReqParameter);
    }
}
