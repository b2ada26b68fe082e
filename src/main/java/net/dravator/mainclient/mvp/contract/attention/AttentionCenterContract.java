/*
 * Declares the MVP contract for the attention centre, which deals with ordinary and
 * politics-related accounts and with subscribing to columns. Each Model method returns an RxJava
 * Observable of a BaseResponse, and each View callback takes either unwrapped lists or, for column
 * orders, the whole response. Response types differ between the two contracts: the politics
 * recommendation call yields a SearchAccountEntity, while handlePoliticsRec takes a list of
 * RecommendOrderEntity.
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
import net.dravator.mainclient.mvp.model.entity.news.RecommendOrderEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.DingYueListReqParamters;
import net.dravator.mainclient.mvp.model.entity.news.param.PolitcsListParamters;
import net.dravator.mainclient.mvp.model.entity.search.SearchAccountEntity;

public interface AttentionCenterContract {

    interface View extends IView {
        void handleNormalAccount(List<LatticeChildListEntity> dashiList);
        void handleNormalRec(List<RecommendOrderEntity> rankList);
        void handlePoliticsRec(List<RecommendOrderEntity> rankList);
        /**
         * isFirstLoad lets the view tell an initial load apart from a later one for the same list.
         */
        void handlePoliticsAccounts(List<LatticeChildListEntity> listBeans,boolean isFirstLoad);
        /**
         * Receives the whole response along with a name string, not just the unwrapped payload.
         */
        void handleOrderColumns(String dyName, BaseResponse<NavChildEntity> res);
    }

    interface Model extends IModel {

        Observable<BaseResponse<List<LatticeChildListEntity>>> normalAccounts(DingYueListReqParamters reqParams);
        /**
         * Takes the category id as a String, whereas normalRecAccounts takes an int.
         */
        Observable<BaseResponse<SearchAccountEntity>> politicsRecAccounts(String caterId);
        Observable<BaseResponse<List<RecommendOrderEntity>>> normalRecAccounts(int caterId);
        Observable<BaseResponse<List<LatticeChildListEntity>>> politicsAccounts(PolitcsListParamters reqParams);
        Observable<BaseResponse<NavChildEntity>> orderColumns(ColumnOrderReqParamter param);
    }
}
