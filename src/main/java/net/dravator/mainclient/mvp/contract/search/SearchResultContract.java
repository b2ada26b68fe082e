/*
 * Defines a search-results screen with paged queries and a support action. The model emits either
 * a SearchResultEntity for a type, keyword, page and limit, or a Boolean result for a support
 * request. The view has separate callbacks for results, the has-more state, per-news static info
 * keyed by String, an empty state with a message, and the support response.
 */
package net.dravator.mainclient.mvp.contract.search;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.NewsIdParam;
import net.dravator.mainclient.mvp.model.entity.search.SearchResultEntity;

public interface SearchResultContract {

    interface View extends IView {

        /**
         * Gets the full BaseResponse of the support call rather than only its Boolean.
         */
        void handleSupport(BaseResponse<Boolean> baseResponse);

        void showLoadMore(boolean haseMore);

        /**
         * No model method in this contract returns this map type, so its data comes from outside
         * this contract.
         */
        void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> map);

        void showSearchList(SearchResultEntity searchResultEntity);

        void showNoData(String msg);

    }


    interface Model extends IModel {

        /**
         * The page and limit are plain ints passed straight through; type is an int selector whose
         * values are defined by the implementation.
         */
        Observable<BaseResponse<SearchResultEntity>> getSearchList(int type, String keyWords, int page, int limit);

        Observable<BaseResponse<Boolean>> support(NewsIdParam param);

    }

}
