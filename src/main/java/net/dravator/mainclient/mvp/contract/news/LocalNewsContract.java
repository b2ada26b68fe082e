/*
 * Defines the local news contract. The model offers six network calls: three return news lists as
 * BaseResult<NewsMainEntity>, and the others cover liking, like status and collecting. The view
 * has four callbacks whose argument types match those results, so each emitted result can go
 * straight to its callback.
 */
package net.dravator.mainclient.mvp.contract.news;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonRequest;
import net.dravator.mainclient.mvp.model.entity.base.BaseResult;
import net.dravator.mainclient.mvp.model.entity.news.NewsHomeListReqParameter;
import net.dravator.mainclient.mvp.model.entity.news.NewsIsSupportEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.CollectionParam;
import net.dravator.mainclient.mvp.model.entity.news.param.LocalInformationParam;
import net.dravator.mainclient.mvp.model.entity.news.param.NewsIdParam;

/**
 * 本地.
 */

public interface LocalNewsContract {
    interface View extends IView {

        void handleHomeNewsList(BaseResult<NewsMainEntity> body);

        void handleIsSupport(BaseResult<NewsIsSupportEntity> body);

        void handleSupport(BaseResult<Boolean> body);

        /**
         * The result is untyped, and the model's storeNews takes no position. The caller therefore
         * has to keep the list position itself and pass it here.
         */
        void handleStoreNews(BaseResult body, int position);
    }

    /**
     * LocalNewsModel implements this. Its support sends only the request's biz param, while
     * isSupport passes the whole request on.
     */
    interface Model extends IModel {

        //拉取本地
        Observable<BaseResult<NewsMainEntity>> getLocalList(LocalInformationParam param);
        //栏目新闻列表接口
        Observable<BaseResult<NewsMainEntity>> getHomeNewsList(NewsHomeListReqParameter param);
        //商家新闻列表
        Observable<BaseResult<NewsMainEntity>> getIndustryList(NewsHomeListReqParameter param);
        //新闻点赞
        Observable<BaseResult<Boolean>> support(BaseCommonRequest<NewsIdParam> request);

        //新闻收藏
        Observable<BaseResult> storeNews(CollectionParam param);


        //新闻是否赞
        Observable<BaseResult<NewsIsSupportEntity>> isSupport(BaseCommonRequest<NewsIdParam> request);
    }
}
