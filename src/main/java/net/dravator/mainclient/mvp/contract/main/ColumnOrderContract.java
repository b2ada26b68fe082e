/*
 * Declares the Model calls for loading subscribable column lists, ordering a column and looking up
 * a located account, along with the View callbacks for each result. List results reach the View
 * still wrapped in BaseResponse, while the account arrives unwrapped. Ordering has three View
 * outcomes that share one response type, and only handleOrderColumns carries the column id.
 */
package net.dravator.mainclient.mvp.contract.main;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.ColumnOrderReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.LatticeChildListEntity;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.DingYueListReqParamters;
import net.dravator.mainclient.mvp.model.entity.news.param.PolitcsListParamters;
import net.dravator.mainclient.mvp.model.entity.search.SearchAccountEntity;

public interface ColumnOrderContract {

    interface Model extends IModel {
        Observable<BaseResponse<List<LatticeChildListEntity>>> getDingYueList(DingYueListReqParamters paramters);

        /**
         * Returns the same result type as getDingYueList but is built from a PolitcsListParamters,
         * and its result is answered through handlePoliticsDingYueList.
         */
        Observable<BaseResponse<List<LatticeChildListEntity>>> getPoliticsDingYueList(PolitcsListParamters paramters);

        Observable<BaseResponse<NavChildEntity>> orderColumns(ColumnOrderReqParamter paramter);

        /**
         * Takes a base URL string rather than a parameter object, and its result goes to
         * handleLocateAccountsData as the bare SearchAccountEntity.
         */
        Observable<BaseResponse<SearchAccountEntity>> getLocateAccount(String baseUrl);
    }

    interface View extends IView {
        void handleDingYueList(BaseResponse<List<LatticeChildListEntity>> data);

        void handlePoliticsDingYueList(BaseResponse<List<LatticeChildListEntity>> data);

        /**
         * The columnId passed to orderColumns is handed back with the response. handleSubscribe and
         * handleUnsubscribe receive the identical response type without such a tag.
         */
        void handleOrderColumns(String columnId, BaseResponse<NavChildEntity> data);

        void handleSubscribe(BaseResponse<NavChildEntity> data);

        void handleUnsubscribe(BaseResponse<NavChildEntity> data);

        void handleLocateAccountsData(SearchAccountEntity data);
    }

}
