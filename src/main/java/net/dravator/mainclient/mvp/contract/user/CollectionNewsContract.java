/*
 * Defines saved-items lists for news and programs. Each kind has a paged server fetch, a cache
 * read, a cache write and a delete call. The view receives a list with a refresh flag, the delete
 * response, per-news static info, and a has-more flag.
 */
package net.dravator.mainclient.mvp.contract.user;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.user.param.CollectionDelRequestParamters;
import net.dravator.mainclient.mvp.model.entity.user.param.DelCollectionProgramsParam;

/**
 * Description: 收藏
 */

public interface CollectionNewsContract {


    interface Model extends IModel {

        /**
         * Double-wrapped: a BaseListResponse inside a BaseResponse, fetched by page number.
         */
        Observable<BaseResponse<BaseListResponse<NewsEntity>>> getCollectionListFromService(int page);

        /**
         * Takes no page or id, so the cache holds one news list.
         */
        Observable<List<NewsEntity>> getCollectionListFromCache();

        /**
         * Observable<?> declares no element type, so callers can rely only on completion or error,
         * not on emitted values.
         */
        Observable<?> saveCollectionToCache(List<NewsEntity> newsEntities);

        Observable<BaseResponse> delCollectionNews(CollectionDelRequestParamters collectionDelRequestParamters);

        /**
         * The program list mirrors the news list: a paged server fetch, a separate cache read and
         * write, and its own delete parameter class.
         */
        Observable<BaseResponse<BaseListResponse<NewsEntity>>> getCollectionProgramList(int page);
        Observable<BaseResponse> delCollectionPrograms(DelCollectionProgramsParam programsParam);
        Observable<List<NewsEntity>> getCollectionProgramListFromCache();
        Observable<?> saveCollectionProgramToCache(List<NewsEntity> newsEntities);
    }


    interface View extends IView {
        /**
         * isRefresh tells the view whether the list is a fresh load, so it can replace rather than
         * append.
         */
        void handleCollectionList(List<NewsEntity> newsEntities, boolean isRefresh);

        /**
         * Both delete calls emit a raw BaseResponse, while this callback declares
         * BaseResponse<String>.
         */
        void handleDel(BaseResponse<String> collectionDelRequestParamters);

        void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> newsStaticInfoMap);
        /**
         * Separate from handleCollectionList, so the has-more state can be set on its own.
         */
        void handleHasMore(boolean isHasMore);
    }

}
