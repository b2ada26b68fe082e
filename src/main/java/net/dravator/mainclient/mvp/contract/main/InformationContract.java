/*
 * Declares the Model calls for a local information page and the View callbacks that receive their
 * unwrapped payloads. The calls cover home news lists, subscribed channels, sub-channels, weather,
 * share info and index lookups, and several of them take a raw JSON string instead of a parameter
 * object. Subscriptions and sub-channels each have a separate error callback with no arguments,
 * while the other results have only a success callback.
 */
package net.dravator.mainclient.mvp.contract.main;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.LocalChannelBean;
import net.dravator.mainclient.mvp.model.entity.news.LocalShareInfo;
import net.dravator.mainclient.mvp.model.entity.news.NewsHomeListReqParameter;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.SubChannelInfo;
import net.dravator.mainclient.mvp.model.entity.news.WeatherBean;
import net.dravator.mainclient.mvp.model.entity.news.param.LocalInformationParam;
import net.dravator.mainclient.mvp.model.entity.news.param.LocalShareInformationParam;
import net.dravator.mainclient.mvp.model.entity.news.param.SubChannelParam;
import net.dravator.mainclient.mvp.model.entity.news.param.WeatherParam;

public interface InformationContract {
    //对于经常变化的以及从后台返回的数据，我们用RxJava来做异步操作
    //对应于页面的操作接口View(做页面放回view ,返回的值与参数是自己要得到或者使用的)
    //与Model放回操作（model 提供获取服务器上的接口来取得数据）
    interface Model extends IModel {
        /**
         * Takes a JSON string as its only argument, like getHomeNewsListIndex and
         * getHomeNewsListChildChannelIndex.
         */
        Observable<BaseResponse<NewsMainEntity>> getHomeNewsList(String json);

        Observable<BaseResponse<List<LocalChannelBean>>> getMySubscribe();

        Observable<BaseResponse<List<SubChannelInfo>>> getSubChannel(SubChannelParam param);

        Observable<BaseResponse<WeatherBean>> getWeather(WeatherParam param);

        /**
         * 获取新闻列表
         */
        Observable<BaseResponse<NewsMainEntity>> getLocalSubList(NewsHomeListReqParameter parameter);

        Observable<BaseResponse<LocalShareInfo>> getShareInfo(LocalShareInformationParam param);

        /**
         * Three Model methods return NewsMainEntity, and the View offers handleNewsList,
         * handleKaiPuServiceUpdate and handleInformationListData for payloads of that type.
         */
        Observable<BaseResponse<NewsMainEntity>> getInformationListData(LocalInformationParam param);

        /**
         * The index call yields a list of strings, whereas the child channel index yields a single
         * string.
         */
        Observable<BaseResponse<List<String>>> getHomeNewsListIndex(String json);

        Observable<BaseResponse<String>> getHomeNewsListChildChannelIndex(String json);
    }

    interface View extends IView {
        void handleMySubscribe(List<LocalChannelBean> list);

        void handleMySubscribeError();

        void handleSubChannel(List<SubChannelInfo> data);

        void handleSubChannelError();

        void handleWeather(WeatherBean data);


        //普通展示
        void handleNewsList(NewsMainEntity data);


        void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> data);

        void handleShareInfo(LocalShareInfo data);

        /**
         * Apart from the two error callbacks, this is the only View callback that takes no
         * payload.
         */
        void handleAdData();

        void handleKaiPuServiceUpdate(NewsMainEntity data);

        void handleInformationListData(NewsMainEntity data);
    }

}
