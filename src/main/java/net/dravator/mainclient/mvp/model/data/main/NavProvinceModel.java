/*
 * Fetches province navigation and channel subscription data. Each request method turns its
 * arguments into a request object where needed, gets ChannelService or NewsListService from the
 * inherited repository manager, and returns that service's Observable as it is. The caller chooses
 * when to subscribe and on which threads. The object holds no request state between calls, so the
 * methods can be called in any order.
 */
package net.dravator.mainclient.mvp.model.data.main;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.main.NavProvinceContract;
import net.dravator.mainclient.mvp.model.api.service.ChannelService;
import net.dravator.mainclient.mvp.model.api.service.NewsListService;
import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.LocalChannelBean;
import net.dravator.mainclient.mvp.model.entity.news.OpSubscribeStatusParam;
import net.dravator.mainclient.mvp.model.entity.news.ProvEntity;
import net.dravator.mainclient.mvp.model.entity.news.ProvParam;
import net.dravator.mainclient.mvp.model.entity.news.ProvinceBean;
import net.dravator.mainclient.mvp.model.entity.news.ProvinceParam;

import scope.SessionScope;

/**
 * mGson and mApplication are set in the constructor and cleared in onDestroy(). The request
 * methods below do not read them.
 */
@SessionScope
public class NavProvinceModel extends BaseModel implements NavProvinceContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public NavProvinceModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        // Hands the manager to BaseModel. Every request method below reaches the network through
        // the inherited mRepositoryManager.
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, and then the two local references are dropped. After this,
        // mGson and mApplication read as null.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponse<List<ProvEntity>>> provinceNav() {
        // Sends a new BaseCommonParam whose fields this method does not set, so the request
        // carries only what that class fills in itself.
        return mRepositoryManager.obtainRetrofitService(ChannelService.class).provinceNav(new BaseCommonParam());
    }

    @Override
    public Observable<BaseResponse<List<LocalChannelBean>>> getMySubscribe() {
        // The only call here that goes to NewsListService, and it takes no request body.
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getMySubscribe();
    }

    @Override
    public Observable<BaseResponse> changeSubscribeStatus(List<Long> channelIds, int opType) {
        // The channel IDs list and opType go into the request object unchanged. This method does
        // not check for an empty or null list, or for a particular opType value.
        OpSubscribeStatusParam opSubscribeParam = new OpSubscribeStatusParam(channelIds, opType);
        return mRepositoryManager.obtainRetrofitService(ChannelService.class).changeSubscribeStatus(opSubscribeParam);
    }

    @Override
    public Observable<BaseResponse<ProvinceBean>> getSubChannelByProvince(String province) {
        // The province is a String here and goes into ProvinceParam, while getSubtree takes a long
        // id through ProvParam. The two request types are not interchangeable.
        ProvinceParam provinceParam = new ProvinceParam();
        provinceParam.setId(province);
        return mRepositoryManager.obtainRetrofitService(ChannelService.class).getSubChannelByProvince(provinceParam);
    }

    @Override
    public Observable<BaseResponse<List<LocalChannelBean>>> getSubtree(long parentId) {
        // The parent channel's numeric id is the only field set before the subtree request.
        ProvParam provinceParam = new ProvParam();
        provinceParam.setId(parentId);
        return mRepositoryManager.obtainRetrofitService(ChannelService.class).getSubtree(provinceParam);
    }

    @Override
    public Observable<BaseResponse<List<LocalChannelBean>>> getSubProvince() {
        // No parameters are sent, so the result depends only on what the service call sends on its
        // own.
        return mRepositoryManager.obtainRetrofitService(ChannelService.class).getSubProvince();
    }
}
