/*
 * Defines a local sub-list screen. The Model fetches a NewsMainEntity either by timestamp or by
 * NewsHomeListReqParameter, and fetches a List<String> index by timestamp. handleTradeSubList
 * takes the whole BaseResponse<NewsMainEntity>, so the View sees the envelope.
 * handleNewsStaticInfo takes a map that no Model method here returns.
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

public interface LocalSubListContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> newsStaticInfoEntityMap);

        void handleTradeSubList(BaseResponse<NewsMainEntity> homeListBaseResponse);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        Observable<BaseResponse<NewsMainEntity>> getHomeNewsList(String timestamp);

        Observable<BaseResponse<List<String>>> getHomeNewsListIndex(String timestamp);

        Observable<BaseResponse<NewsMainEntity>> getLocalSubList(NewsHomeListReqParameter parameter);//行业部委子列表
    }
}
