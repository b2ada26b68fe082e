/*
 * Describes a news list view fed by two sources: the youth index feed and an attention feed. On
 * the model side, each source has a service fetch, a cache read and a cache write. Recommendation
 * order data arrives as one RecommendMainEntity, but the view takes its list and total count as
 * separate arguments. Every model method returns an RxJava Observable.
 */
package net.dravator.mainclient.mvp.contract.youth;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.RecommendMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.RecommendOrderEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.NewsIdParam;

public interface YouthNewsListContract {
    interface View extends IView {

        void autoRefresh();

        /**
         * totalCount is passed apart from the list, so it can differ from the list's size.
         */
        void handleRecommendOrderList(List<RecommendOrderEntity> orderEntityList,int totalCount);

        void handleGetYouthIndex(NewsMainEntity mainEntity);

        void handleGetYouthMyAttention(List<NewsEntity> entities);

        void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> staticInfoEntityMap);

        void handleSupport(BaseResponse<Boolean> impressionRet);
        //是否需要当前数据
        int getCurrentMode();
    }

    interface Model extends IModel {

        Observable<BaseResponse<RecommendMainEntity>> getRecommendOrderList();

        Observable<BaseResponse<NewsMainEntity>> requestYouthNewsFromService(int addjusttype);
        Observable<BaseResponse<NewsMainEntity>> requestYouthNewsFromCache();
        /**
         * Returns Observable<?>, so callers can rely only on completion or error, not on the type
         * of any emitted value.
         */
        Observable<?> saveYouthNewsToCache(NewsMainEntity newsMainEntity);

        Observable<BaseResponse<BaseListResponse<NewsEntity>>> requestYouthAttentionFromService(int addjusttype);
        /**
         * Unlike requestYouthNewsFromCache, this read yields the bare list with no BaseResponse
         * wrapper. That matches the type saveYouthAttentionToCache stores.
         */
        Observable<List<NewsEntity>> requestYouthAttentionFromCache();
        Observable<?> saveYouthAttentionToCache(List<NewsEntity> entities);

        Observable<BaseResponse<Boolean>> support(NewsIdParam param);

    }
}
