/*
 * Groups order-related, subscription-related and city-service requests. Unlike the other models,
 * most methods take a request object the caller has already built and pass it on unchanged. Most
 * calls go to OrderService. orderColumns goes to ChannelService and support goes to
 * NewsDetailService, and each service is looked up from the inherited repository manager on every
 * call. Every method returns the service's Observable without subscribing to it.
 */
package net.dravator.mainclient.mvp.model.data.main;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.main.OrderContract;
import net.dravator.mainclient.mvp.model.api.service.ChannelService;
import net.dravator.mainclient.mvp.model.api.service.NewsDetailService;
import net.dravator.mainclient.mvp.model.api.service.OrderService;
import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.CityServiceEntity;
import net.dravator.mainclient.mvp.model.entity.news.CityServiceParamEntity;
import net.dravator.mainclient.mvp.model.entity.news.ColumnOrderReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.OrderCityServiceParam;
import net.dravator.mainclient.mvp.model.entity.news.RecommendOrderEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.CityServiceParam;
import net.dravator.mainclient.mvp.model.entity.news.param.NewsIdParam;
import net.dravator.mainclient.mvp.model.entity.news.param.SubscribeAccountParam;
import net.dravator.mainclient.mvp.model.entity.user.MyOrderEntity;
import net.dravator.mainclient.mvp.model.entity.user.param.MyOrderListParam;

import scope.SessionScope;

@SessionScope
public class OrderModel extends BaseModel implements OrderContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public OrderModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        // The repository manager goes to BaseModel, and all eight request methods read it back as
        // mRepositoryManager.
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        // Once the base teardown finishes, the Gson and Application references become null.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponse<List<RecommendOrderEntity>>> getRecommendOrderList(SubscribeAccountParam subscribeAccountParam) {
        // The caller's SubscribeAccountParam is sent as it is. This method adds no defaults and
        // does no checks.
        return mRepositoryManager.obtainRetrofitService(OrderService.class).getRecommendOrderList(subscribeAccountParam);
    }

    @Override
    public Observable<BaseResponse<List<CityServiceEntity>>> getCityServiceList(CityServiceParam param) {
        // Returns the list of city services for the conditions the caller put in CityServiceParam.
        return mRepositoryManager.obtainRetrofitService(OrderService.class).getCityServiceList(param);
    }

    @Override
    public Observable<BaseResponse<CityServiceParamEntity>> getServiceParam(OrderCityServiceParam param) {
        // Takes OrderCityServiceParam, which differs from the CityServiceParam used by
        // getCityServiceList. The response is a single CityServiceParamEntity, not a list.
        return mRepositoryManager.obtainRetrofitService(OrderService.class).getServiceParam(param);
    }

    @Override
    public Observable<BaseResponse<NavChildEntity>> orderColumns(ColumnOrderReqParamter paramter) {
        // Goes to ChannelService, whose method is named orderColumn, in the singular. The reply is
        // one NavChildEntity.
        return mRepositoryManager.obtainRetrofitService(ChannelService.class).orderColumn(paramter);
    }

    @Override
    public Observable<BaseResponse<NewsMainEntity>> getMineOrderNewsList(BasePageListParam param) {
        // Paging is controlled entirely by the caller's BasePageListParam. The result is
        // NewsMainEntity rather than a list.
        return mRepositoryManager.obtainRetrofitService(OrderService.class).getMineOrderNewsList(param);
    }

    @Override
    public Observable<BaseResponse<List<RecommendOrderEntity>>> getRecommendGovList() {
        // The only request in this class that takes no parameter.
        return mRepositoryManager.obtainRetrofitService(OrderService.class).getRecommendGovList();
    }

    @Override
    public Observable<BaseResponse<Boolean>> support(NewsIdParam newsIdParam) {
        // Sent to NewsDetailService. The Boolean result is passed back to the caller without being
        // read here.
        return mRepositoryManager.obtainRetrofitService(NewsDetailService.class).support(newsIdParam);
    }

    @Override
    public Observable<BaseResponse<MyOrderEntity>> getMyOrderList(MyOrderListParam param) {
        // Forwards the caller's MyOrderListParam to OrderService and returns a single
        // MyOrderEntity.
        return mRepositoryManager.obtainRetrofitService(OrderService.class).getMyOrderList(param);
    }
}
