/*
 * Defines the news home screen: top carousel news, the home list, recommendations, sub-lists,
 * photo details, support and read status. Several items have two forms: a parameter-driven call,
 * and a timestamp-driven call with its own index call. Each is an Observable of BaseResponse. The
 * View mostly takes unwrapped entities; the exceptions are handleSupport and handleTradeSubList,
 * which get the whole envelope, and handleAdData, which takes no arguments.
 */
package net.dravator.mainclient.mvp.contract.news;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootNewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.handphoto.param.HandShootNewsDetailParam;
import net.dravator.mainclient.mvp.model.entity.news.NewsHomeListReqParameter;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsTopEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.NewsIdParam;

public interface NewsHomeContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void handleTopNews(NewsTopEntity newsTopEntity);

        void handleHomeRecommend(NewsMainEntity newsMain);

        void handleSupport(BaseResponse<Boolean> value);

        /**
         * Shares the NewsMainEntity type with handleHomeRecommend and adds only the isRefresh
         * flag.
         */
        void handleHomeNewsList(NewsMainEntity newsMain, boolean isRefresh);

        void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> newsStaticInfoEntityMap);

        void handleTradeSubList(BaseResponse<NewsMainEntity> homeListBaseResponse);

        void handleAdData();
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {

        Observable<BaseResponse<NewsTopEntity>> getTopNews();//轮播新闻

        Observable<BaseResponse<NewsTopEntity>> getTopNewsJson(String timestamp);

        Observable<BaseResponse<String>> getTopNewsIndex(String timestamp);

        /**
         * Overloads the NewsHomeListReqParameter version by argument type, so a call with a bare
         * null argument is ambiguous and will not compile.
         */
        Observable<BaseResponse<NewsMainEntity>> getHomeNewsList(String timestamp);

        Observable<BaseResponse<NewsMainEntity>> getHomeNewsList(NewsHomeListReqParameter parameter);//获取高端新闻列表

        Observable<BaseResponse<NewsMainEntity>> getHomeRecommendList(NewsHomeListReqParameter parameter);//首页推荐

        Observable<BaseResponse<List<String>>> getHomeNewsListIndex(String timestamp);

        /**
         * Yields a single String, unlike getHomeNewsListIndex, which yields a List<String> for the
         * same kind of timestamp argument.
         */
        Observable<BaseResponse<String>> getHomeNewsListChildChannelIndex(String timestamp);

        Observable<BaseResponse<NewsMainEntity>> getLocalSubList(NewsHomeListReqParameter parameter);//行业部委子列表

        Observable<BaseResponse<HandShootNewsDetailEntity>> getHandPhotoNewsDetail(HandShootNewsDetailParam param);

        Observable<BaseResponse<Boolean>> support(NewsIdParam id);

        Observable<BaseResponse<NewsMainEntity>> getLearnSubNewsList(NewsHomeListReqParameter param);//学习子栏目列表

        Observable<BaseResponse<String>> getNewsDetail(String newsId);

        /**
         * Has the same parameter types as readNewsStatus in ArInSightContract and
         * NewsDetailContract, but here they are named docId, channelId and isFirst instead of
         * newsId, userId and newType.
         */
        Observable<BaseResponse<String>> readNewsStatus(String docId,String channelId,int isFirst);

    }
}
