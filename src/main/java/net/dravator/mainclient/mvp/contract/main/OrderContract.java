/*
 * Declares the Model calls behind a subscription page: city services and their parameters,
 * subscribed news, two recommended account lists, column ordering, the user's order list and
 * support for a news item. The View receives most results still wrapped in BaseResponse. Extra
 * arguments travel with some results: a list position with ordering, a refresh flag with the
 * subscribed news list, and the target CityServiceEntity with service parameters.
 */
package net.dravator.mainclient.mvp.contract.main;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.CityServiceEntity;
import net.dravator.mainclient.mvp.model.entity.news.CityServiceParamEntity;
import net.dravator.mainclient.mvp.model.entity.news.ColumnOrderReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.OrderCityServiceParam;
import net.dravator.mainclient.mvp.model.entity.news.RecommendOrderEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.CityServiceParam;
import net.dravator.mainclient.mvp.model.entity.news.param.NewsIdParam;
import net.dravator.mainclient.mvp.model.entity.news.param.SubscribeAccountParam;
import net.dravator.mainclient.mvp.model.entity.user.MyOrderEntity;
import net.dravator.mainclient.mvp.model.entity.user.param.MyOrderListParam;

public interface OrderContract {

    interface Model extends IModel {
        Observable<BaseResponse<List<CityServiceEntity>>> getCityServiceList(CityServiceParam param);

        /**
         * Pages through subscribed news using a BasePageListParam, and the matching
         * handleMineOrderList also takes an isRefresh flag alongside the wrapped response.
         */
        Observable<BaseResponse<NewsMainEntity>> getMineOrderNewsList(BasePageListParam param);

        Observable<BaseResponse<List<RecommendOrderEntity>>> getRecommendOrderList(SubscribeAccountParam param);

        Observable<BaseResponse<NavChildEntity>> orderColumns(ColumnOrderReqParamter paramter);

        Observable<BaseResponse<MyOrderEntity>> getMyOrderList(MyOrderListParam param);

        Observable<BaseResponse<CityServiceParamEntity>> getServiceParam(OrderCityServiceParam param);

        Observable<BaseResponse<Boolean>> support(NewsIdParam param);

        /**
         * Takes no parameter, yet returns the same list type as getRecommendOrderList, which
         * handleRecommendOrderList receives unwrapped.
         */
        Observable<BaseResponse<List<RecommendOrderEntity>>> getRecommendGovList();
    }

    interface View extends IView {
        void handleRecommendOrderList(List<RecommendOrderEntity> list);

        void handleOrderColumns(BaseResponse<NavChildEntity> data, int position);

        void handleMineOrderList(boolean isRefresh, BaseResponse<NewsMainEntity> data);

        void handleMyOrderResult(BaseResponse<MyOrderEntity> data);

        void handleCityServiceResult(BaseResponse<List<CityServiceEntity>> data);

        void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> map);

        void handleSupport(BaseResponse<Boolean> data);

        /**
         * The CityServiceEntity is not part of the getServiceParam result, so it is passed
         * alongside the unwrapped parameter entity.
         */
        void handleCityServiceParamResult(CityServiceParamEntity data, CityServiceEntity target);
    }

}
