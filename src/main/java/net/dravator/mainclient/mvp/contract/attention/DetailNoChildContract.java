/*
 * MVP contract for the detail screen without child entries, declaring the same members as
 * DetailHasChildContract. The Model orders columns and looks up accounts by location, each
 * returning an Observable of BaseResponse. The View gets the whole column-order response together
 * with an account string.
 */
package net.dravator.mainclient.mvp.contract.attention;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.ColumnOrderReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.LatticeChildListEntity;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.search.SearchAccountEntity;

public interface DetailNoChildContract {

    interface View extends IView {
        void handleOrderColumns(String accountBz, BaseResponse<NavChildEntity> navChildRes);
        void handleLocateAccountsData(List<LatticeChildListEntity> dashiList);
    }

    interface Model extends IModel {
        Observable<BaseResponse<NavChildEntity>> orderColumns(ColumnOrderReqParamter param);
        /**
         * Emits a SearchAccountEntity, while the View's handleLocateAccountsData takes a list of
         * LatticeChildListEntity.
         */
        Observable<BaseResponse<SearchAccountEntity>> getLocateAccount(String location);

    }
}
