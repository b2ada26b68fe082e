/*
 * Loads exchange records by page. The model emits them double-wrapped, and the view gets the plain
 * list.
 */
package net.dravator.mainclient.mvp.contract.user;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.ExchangeRecord;

/**
 * Description: 具体的合约接口
 *
 */

public interface ExchangeRecordContract {


    interface Model extends IModel {

        /**
         * Takes only a page number, and the view gets no has-more flag, so it cannot tell whether
         * more pages remain.
         */
        Observable<BaseResponse<BaseListResponse<ExchangeRecord>>> getExchangeRecord(int page);

    }


    interface View extends IView {

        void handleExchangeRecord(List<ExchangeRecord> exchangeRecords);

    }

}
