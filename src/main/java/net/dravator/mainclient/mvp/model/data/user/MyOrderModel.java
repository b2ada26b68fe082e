/*
 * Serves the subscription screen: it fetches the user's order list and sets an account's push
 * toggle through OrderService, and orders a column through ChannelService. Each method returns the
 * service observable unchanged, which leaves threading and error handling to the subscriber.
 */
package net.dravator.mainclient.mvp.model.data.user;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.user.MyOrderContract;
import net.dravator.mainclient.mvp.model.api.service.ChannelService;
import net.dravator.mainclient.mvp.model.api.service.OrderService;
import net.dravator.mainclient.mvp.model.entity.attention.AccountPushToggleParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.ColumnOrderReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.user.MyOrderEntity;
import net.dravator.mainclient.mvp.model.entity.user.param.MyOrderListParam;

import scope.SessionScope;

@SessionScope
public class MyOrderModel extends BaseModel implements MyOrderContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public MyOrderModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * The whole param is passed through as given; any paging or filtering it holds is decided by
     * the caller.
     */
    @Override
    public Observable<BaseResponse<MyOrderEntity>> getMyOrderList(final MyOrderListParam param) {
        return mRepositoryManager.obtainRetrofitService(OrderService.class).getMyOrderList(param);
    }

    /**
     * A write call with an untyped BaseResponse, so the caller sees only the shared response
     * fields.
     */
    @Override
    public Observable<BaseResponse> setPushToggle(AccountPushToggleParam accountPushToggleParam) {
        return mRepositoryManager.obtainRetrofitService(OrderService.class).setAccountPushToggle(accountPushToggleParam);
    }

    /**
     * Column ordering goes to ChannelService rather than OrderService and answers with a
     * NavChildEntity.
     */
    @Override
    public Observable<BaseResponse<NavChildEntity>> orderColumns(final ColumnOrderReqParamter param) {
        return mRepositoryManager.obtainRetrofitService(ChannelService.class).orderColumn(param);
    }

    /**
     * Clears the injected references after the base teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

}
