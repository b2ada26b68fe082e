/*
 * Defines the model calls and view callbacks for an account search screen. The model returns
 * RxJava Observables of BaseResponse-wrapped data: account lists looked up by column id or by
 * keyword, and the result of ordering a column. The view receives the unwrapped account data, an
 * empty-state signal, or the raw ordering response.
 */
package net.dravator.mainclient.mvp.contract.search;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.ColumnOrderReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.search.SearchAccountDataEntity;

public interface SearchAccountContract {

    interface View extends IView {
        /**
         * Gets the whole response rather than its data, together with the position int passed
         * along by the caller.
         */
        void handleOrderColumn(BaseResponse<NavChildEntity> baseResponse, int position);

        void showAccountList(SearchAccountDataEntity dataEntity);

        void showNoData();
    }


    interface Model extends IModel {

        /**
         * Looks up accounts by column id and takes only the isMore flag, with no page number.
         */
        Observable<BaseResponse<SearchAccountDataEntity>> getGovAccountList(String columnId, boolean isMore);

        /**
         * Unlike getGovAccountList, this takes a keyword and an explicit page number as well as
         * the isMore flag.
         */
        Observable<BaseResponse<SearchAccountDataEntity>> getAccountList(String keyword, boolean isMore, int page);

        Observable<BaseResponse<NavChildEntity>> orderColumns(ColumnOrderReqParamter paramter);

    }

}
