/*
 * Defines a live channel screen: navigation tags, the live notice count, and live news lists
 * fetched either by timestamp or by count and offset, each as an Observable of BaseResponse.
 * handleLiveNav and handleLiveNoticeNum take the full response envelope, whereas handleLiveList
 * takes an unwrapped list.
 */
package net.dravator.mainclient.mvp.contract.news;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.LiveNavEntity;
import net.dravator.mainclient.mvp.model.entity.live.LiveNavTagEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;

public interface LiveChannelContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

        void handleLiveNav(BaseResponse<ArrayList<LiveNavTagEntity>> arrayListBaseResponse);

        void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> newsStaticInfoEntityMap);

        void handleLiveNoticeNum(BaseResponse<LiveNavEntity> liveNavEntityBaseResponse);

        void handleLiveList(List<NewsEntity> newsEntities);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        Observable<BaseResponse<LiveNavEntity>> getLiveNoticeNum();

        /**
         * Yields a List<String>; no View method here takes that payload type.
         */
        Observable<BaseResponse<List<String>>> getLiveChannelIndex(String timestamp);

        Observable<BaseResponse<List<NewsEntity>>> getLiveChannelJson(String timestamp);

        Observable<BaseResponse<ArrayList<LiveNavTagEntity>>> getLiveNav();//获取导航列表

        /**
         * Pages the list by count and offset, while getLiveChannelJson returns the same
         * List<NewsEntity> payload selected by a timestamp.
         */
        Observable<BaseResponse<List<NewsEntity>>> getHomeLiveList(int count, int offset);//首页直播间列表
    }
}
