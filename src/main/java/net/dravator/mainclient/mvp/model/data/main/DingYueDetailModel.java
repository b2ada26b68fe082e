/*
 * Backs DingYueDetailContract.Model with three remote calls over three services: the column news
 * list from NewsListService, the account push toggle from OrderService and the support call from
 * NewsDetailService. Each method fetches its service from the inherited repository manager and
 * returns that service's Observable without changes. The injected Gson and Application stay
 * referenced until onDestroy.
 */
package net.dravator.mainclient.mvp.model.data.main;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.main.DingYueDetailContract;
import net.dravator.mainclient.mvp.model.api.service.NewsDetailService;
import net.dravator.mainclient.mvp.model.api.service.NewsListService;
import net.dravator.mainclient.mvp.model.api.service.OrderService;
import net.dravator.mainclient.mvp.model.entity.attention.AccountPushToggleParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.ColumnNewsListEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.ColumnListReqParam;
import net.dravator.mainclient.mvp.model.entity.news.param.NewsIdParam;

import scope.SessionScope;

@SessionScope
public class DingYueDetailModel extends BaseModel implements DingYueDetailContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public DingYueDetailModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * Uses the same NewsListService.getColumNewsList endpoint as FlashNewsListModel, so both
     * models get the same ColumnNewsListEntity payload.
     */
    @Override
    public Observable<BaseResponse<ColumnNewsListEntity>> getDingYueNewsList(ColumnListReqParam param) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getColumNewsList(param);
    }

    /**
     * Returns the raw BaseResponse type; no payload type is declared for this call.
     */
    @Override
    public Observable<BaseResponse> setPushToggle(AccountPushToggleParam pushToggleParam) {
        return mRepositoryManager.obtainRetrofitService(OrderService.class).setAccountPushToggle(pushToggleParam);
    }

    /**
     * The payload is a Boolean; the NewsIdParam is forwarded unchanged.
     */
    @Override
    public Observable<BaseResponse<Boolean>> support(NewsIdParam newsSupportParam) {
        return mRepositoryManager.obtainRetrofitService(NewsDetailService.class).support(newsSupportParam);
    }

    /**
     * Base cleanup first, then the injected references are released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

}
