/*
 * Loads a news list per reporter id from the server, with a cache read and write keyed by the same
 * id. The view gets the list with a has-more flag, and separately gets per-news static info keyed
 * by String.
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

/**
 * Description: 记者列表合约
 */

public interface JiZheNewsListContract {


    interface Model extends IModel {

        /**
         * Fetched by reporter id and page number, and double-wrapped: a BaseListResponse inside a
         * BaseResponse.
         */
        Observable<BaseResponse<BaseListResponse<NewsEntity>>> getReporterNewsListFromService(int reporterId, int page);

        /**
         * Keyed only by reporter id, with no page, so the cache holds one list per reporter.
         */
        Observable<List<NewsEntity>> getReporterNewsListFromCache(int reporterId);

        /**
         * Observable<?> declares no element type, so callers can rely only on completion or error,
         * not on emitted values.
         */
        Observable<?> saveReporterNewsToCache(int reporterId, List<NewsEntity> newsEntities);
    }


    interface View extends IView {

        void showNewsListData(List<NewsEntity> newsEntities, boolean isHasMore);

        void handleNewsStaticInfo(Map<String,NewsStaticInfoEntity> newsStaticInfos);

    }

}
