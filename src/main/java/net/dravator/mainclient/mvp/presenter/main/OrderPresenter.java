/*
 * Drives the subscription screen. Each public method builds a request parameter and gets an
 * observable from the model. It runs the request on the io scheduler with a retry, ties it to the
 * view's lifecycle and passes the result to an OrderContract.View callback. The first page of the
 * subscribed-news list is cached: page 1 first replays the cache, then saves a successful fresh
 * page, then chains into the recommendation request. Every page also triggers a static-info
 * lookup. onDestroy clears the error handler and application, so requests belong before it.
 */
package net.dravator.mainclient.mvp.presenter.main;

import android.app.Application;

import androidx.annotation.NonNull;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.NewsCacheUtils;
import net.dravator.mainclient.app.utils.NewsStaticInfoUtil;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.main.OrderContract;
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

import scope.SessionScope;

@SessionScope
public class OrderPresenter extends BasePresenter<OrderContract.Model, OrderContract.View> {
    /**
     * These references live only until onDestroy sets all three to null.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    /**
     * Model and view go to BasePresenter, which exposes them as mModel and mRootView for every
     * request below.
     */
    @Inject
    public OrderPresenter(OrderContract.Model model, OrderContract.View rootView, RxErrorHandler errorHandler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = errorHandler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * Looks up static info for the news in a list response and forwards the map only when that
     * lookup succeeds. It shows no loading state. RetryWithDelay(2, 1) retries a failed lookup up
     * to twice, one second apart.
     */
    private void getNewsStaticInfo(BaseResponse<NewsMainEntity> result) {
        NewsStaticInfoUtil.getNewsStaticInfoFromResponse(result)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Map<String, NewsStaticInfoEntity>>>(mErrorHandler) {

                    @Override
                    public void onNext(@NonNull BaseResponse<Map<String, NewsStaticInfoEntity>> mapBaseResponse) {
                        // An unsuccessful lookup is dropped without telling the view.
                        if (mapBaseResponse.isSuccess()){
                            mRootView.handleNewsStaticInfo(mapBaseResponse.getData());
                        }
                    }

                });
    }

    /**
     * Replays the cached first page so the view has content before the network answers. The false
     * flag matches what onNext passes when page is 1. Nothing happens if the cache is empty,
     * unsuccessful or holds no data.
     */
    private void loadFirstPageCache() {
        BaseResponse<NewsMainEntity> response = NewsCacheUtils.getCacheObjectWithTypes(NewsCacheUtils.getOrderNewsListKey(1), BaseResponse.class, NewsMainEntity.class);
        if (response != null) {
            NewsMainEntity entity = response.getData();
            if (response.isSuccess() && entity != null) {
                mRootView.handleMineOrderList(false, response);
            }
        }
    }

    /**
     * Caches only non-null successful responses, under the key for the given page. A failed
     * response leaves any earlier cache entry in place.
     */
    private void saveData(BaseResponse<NewsMainEntity> entity, int page) {
        if (entity != null && entity.isSuccess()) {
            NewsCacheUtils.putCacheObject(NewsCacheUtils.getOrderNewsListKey(page), entity);
        }
    }


    /**
     * 获取城市服务列表
     *
     */
    public void getCityServiceList(String cityCode) {
        //noinspection ConstantConditions
        CityServiceParam param = new CityServiceParam(mApplication);
        param.setCity(cityCode);
        // The first subscribeOn runs the request on io. The later subscribeOn(mainThread) makes
        // doOnSubscribe, and so showLoading, run on the main thread, and observeOn delivers
        // results there. RetryWithDelay(1, 2) resubscribes once, two seconds after a failure,
        // before onError is reached.
        mModel.getCityServiceList(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<CityServiceEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<CityServiceEntity>> response) {
                        // The response goes to the view as-is, whether successful or not.
                        mRootView.handleCityServiceResult(response);
                    }


                    @Override
                    public void onError(Throwable t) {
                        // Overriding onError without calling super keeps the error out of
                        // RxErrorHandler. The view receives null instead and must cope with a null
                        // result.
                        mRootView.handleCityServiceResult(null);
                    }
                });

    }

    /**
     * 获取我的订阅新闻列表，第一页会先返回缓存并保存结果
     *
     * @param page 页码
     */
    public void getMineOrderNewsList(final int page) {
        //第一页的时候先返回缓存列表
        if (page == 1) {
            loadFirstPageCache();
        }
        // The network request still runs after the cache replay. For page 1 the view is therefore
        // handed a list twice: first the cached one, then the fresh one.
        BasePageListParam param = new BasePageListParam();
        param.setPageNum(page);
        mModel.getMineOrderNewsList(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // For page 1 the loading view is not hidden here. getRecommendOrderList shows
                    // it again and hides it when its own request ends. doFinally runs on success,
                    // error or disposal, so the recommendation request starts in each of those
                    // cases.
                    if (page == 1) {
                        getRecommendOrderList();
                    } else {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<NewsMainEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseResponse<NewsMainEntity> listResponse) {
                        // The flag is false only for page 1. For example, page 1 passes false and
                        // page 3 passes true.
                        mRootView.handleMineOrderList(page != 1, listResponse);
                        // Only page 1 is saved, which is the single key that loadFirstPageCache
                        // and hasCache read.
                        if (page == 1) {
                            saveData(listResponse, page);
                        }
                        // Runs for every page and every response, successful or not, after the
                        // list has already reached the view.
                        getNewsStaticInfo(listResponse);
                    }


                    @Override
                    public void onError(@NonNull Throwable t) {
                        // Errors reach only the view, as true with a null response, and
                        // RxErrorHandler is not called.
                        mRootView.handleMineOrderList(true, null);
                    }
                });
    }


    /**
     * 获取我的订阅号列表
     *
     */
    public void getMyOrderList(int orderType) {
        //noinspection ConstantConditions
        MyOrderListParam param = new MyOrderListParam(mApplication);
        param.setTabid(orderType);
        // No loading state is shown for this request because both doOnSubscribe and doFinally are
        // empty.
        mModel.getMyOrderList(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<MyOrderEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<MyOrderEntity> response) {
                        mRootView.handleMyOrderResult(response);

                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError lets RxErrorHandler handle the error first, then the view
                        // receives null.
                        super.onError(t);
                        mRootView.handleMyOrderResult(null);

                    }
                });

    }

    /**
     * 获取政务推荐订阅号列表
     *
     */
    public void getRecommendGovList() {
        // Takes no parameter object, and its onError skips RxErrorHandler. It reports to the same
        // handleRecommendOrderList callback as getRecommendOrderList.
        mModel.getRecommendGovList()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<RecommendOrderEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<RecommendOrderEntity>> response) {
                        // A null response is ignored. Otherwise the data is passed on even when
                        // the response reports failure.
                        if (response!=null)
                        {
                            mRootView.handleRecommendOrderList(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.handleRecommendOrderList(null);
                    }
                });

    }

    /**
     * 获取推荐订阅号列表
     *
     */
    public void getRecommendOrderList() {
        SubscribeAccountParam param = new SubscribeAccountParam(mApplication, 0);
        mModel.getRecommendOrderList(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<RecommendOrderEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<RecommendOrderEntity>> response) {
                        if (response!=null)
                        {
                            mRootView.handleRecommendOrderList(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // After RxErrorHandler handles the error, the view receives null.
                        super.onError(t);
                        mRootView.handleRecommendOrderList(null);
                    }
                });

    }

    /**
     * 获取服务参数
     */
    public void getServiceParam(String city, CityServiceEntity cityServiceEntity) {
        //noinspection ConstantConditions
        OrderCityServiceParam param = new OrderCityServiceParam(mApplication).city(city);
        // Nothing is shown on subscribe, yet doFinally hides the loading view when the request
        // ends, whether by success, error or disposal.
        mModel.getServiceParam(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<CityServiceParamEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<CityServiceParamEntity> cityServiceParamEntityBaseResponse) {
                        // A null response ends here and nothing is shown.
                        if (cityServiceParamEntityBaseResponse ==null)
                        {
                            return;
                        }
                        // On success the view gets the data together with the cityServiceEntity
                        // argument, unchanged. Otherwise it shows the server's message.
                        if (cityServiceParamEntityBaseResponse.isSuccess()) {
                            mRootView.handleCityServiceParamResult(cityServiceParamEntityBaseResponse.getData(), cityServiceEntity);
                        } else  {
                            mRootView.showMessage(cityServiceParamEntityBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Only delegates to super, so the error is handled by RxErrorHandler
                        // alone.
                        super.onError(t);
                    }
                });

    }


    /**
     * Applies the same test as loadFirstPageCache to the page-1 cache entry. It returns true only
     * when the entry exists, is successful and has non-null data, and false in every other case.
     */
    public boolean hasCache() {
        boolean result = false;
        BaseResponse<NewsMainEntity> response = NewsCacheUtils.getCacheObjectWithTypes(NewsCacheUtils.getOrderNewsListKey(1), BaseResponse.class, NewsMainEntity.class);
        if (response != null) {
            NewsMainEntity entity = response.getData();
            return response.isSuccess() && entity != null;
        }
        return result;
    }


    @Override
    public void onDestroy() {
        // Base teardown runs first. After the fields are cleared, a new request would pass a null
        // application into its parameter constructor.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }


    /**
     * 订阅
     *
     * @param orderType 订阅类型
     * @param orderId   栏目id
     * @param opType    操作类型
     */
    public void orderChannel(int orderType, String orderId, int opType) {
        // orderId is sent to the model as the column id.
        ColumnOrderReqParamter paramter = new ColumnOrderReqParamter(mApplication);
        paramter.setOrderType(orderType);
        paramter.setColumnId(orderId);
        paramter.setOpType(opType);
        // doFinally hides the loading view this chain shows, on success, error or cancellation.
        // handleOrderColumns receives opType back with the response.
        mModel.orderColumns(paramter)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<NavChildEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseResponse<NavChildEntity> baseResponse) {
                        mRootView.handleOrderColumns(baseResponse, opType);
                    }
                });
    }

    /**
     * 点赞
     *
     * @param id 新闻id
     */
    public void support(long id) {
        NewsIdParam param = new NewsIdParam();
        param.setId(id);
        // RetryWithDelay(2, 1) allows two retries one second apart, unlike the single two-second
        // retry used by most requests here. No loading state is shown.
        mModel.support(param)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Boolean>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<Boolean> booleanBaseResponse) {
                        // A failed response shows the server's message instead of calling
                        // handleSupport.
                        if (booleanBaseResponse.isSuccess()) {
                            mRootView.handleSupport(booleanBaseResponse);
                        }else {
                            mRootView.showMessage(booleanBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // Any error shows the network_not_geili string and bypasses
                        // RxErrorHandler. The string is read through the static
                        // MainApplication.application, not the mApplication field that onDestroy
                        // clears.
                        mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
                    }
                });
    }
}
