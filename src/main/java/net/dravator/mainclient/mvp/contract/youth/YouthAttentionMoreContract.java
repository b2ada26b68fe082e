/*
 * Pairs a view that receives lattice child entries and column-order results with a model whose two
 * methods return RxJava Observables of server responses. The model's paged BaseListResponse has to
 * be unwrapped to a plain List before it reaches handleYouthMoreAttention. The orderColumns
 * response matches handleOrderColumns' data parameter unchanged.
 */
package net.dravator.mainclient.mvp.contract.youth;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.ColumnOrderReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.LatticeChildListEntity;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;

public interface YouthAttentionMoreContract {
    interface View extends IView {

        void handleYouthMoreAttention(List<LatticeChildListEntity> entity);

        /**
         * The type string travels with the response, so the handler gets a caller-chosen label
         * alongside the data.
         */
        void handleOrderColumns(String type, BaseResponse<NavChildEntity> data);

    }

    interface Model extends IModel {

        Observable<BaseResponse<BaseListResponse<LatticeChildListEntity>>> getYouthMoreAttention(BasePageListParam pageListParam);

        Observable<BaseResponse<NavChildEntity>> orderColumns(ColumnOrderReqParamter paramter);

    }
}
