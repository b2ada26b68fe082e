/*
 * Declares the View callbacks and the Observable-returning Model calls for a user's subscribed
 * columns: fetching the list, switching push for one column, and ordering columns. Model calls
 * take request-parameter objects and emit a BaseResponse wrapper, which the View receives either
 * unwrapped or whole.
 */
package net.dravator.mainclient.mvp.contract.user;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.attention.AccountPushToggleParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.ColumnOrderReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.user.MyOrderEntity;
import net.dravator.mainclient.mvp.model.entity.user.param.MyOrderListParam;

public interface MyOrderContract {
    interface View extends IView {
        void showMyOrderList(List myOrderList);

        /**
         * Receives the push flag and column id along with the response, since setPushToggle emits
         * an untyped BaseResponse.
         */
        void handleSetPushToggle(BaseResponse baseResponse, boolean isNeedPush, String columnID);

        void handleOrderColumns(String message, BaseResponse<NavChildEntity> value);
    }

    interface Model extends IModel {

        Observable<BaseResponse<MyOrderEntity>> getMyOrderList(MyOrderListParam mMyOrderListParam);

        Observable<BaseResponse> setPushToggle(AccountPushToggleParam mAccountPushToggleParam);

        Observable<BaseResponse<NavChildEntity>> orderColumns(ColumnOrderReqParamter mColumnOrderReqParamter);
    }
}
