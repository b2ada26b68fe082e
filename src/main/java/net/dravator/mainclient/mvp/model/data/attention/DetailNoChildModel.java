/*
 * Session-scoped model whose two requests match those of DetailHasChildModel: orderColumns passes
 * the caller's column-order parameter straight to ChannelService.orderColumn, and getLocateAccount
 * builds a keyword search from a location for OrderService.getLocateAccount. Each call fetches the
 * service from the repository manager and hands back its Observable unchanged.
 */
package net.dravator.mainclient.mvp.model.data.attention;

import android.app.Application;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.google.gson.Gson;
import io.reactivex.Observable;
import javax.inject.Inject;
import net.dravator.mainclient.mvp.model.entity.search.param.SearchAccountParam;
import net.dravator.mainclient.mvp.model.api.service.ChannelService;
import net.dravator.mainclient.mvp.contract.attention.DetailNoChildContract;
import net.dravator.mainclient.mvp.model.api.service.OrderService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.ColumnOrderReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.search.SearchAccountEntity;
import scope.SessionScope;

/**
 * Model of DetailNoChildContract: each call returns the service's lazy Observable; nothing is sent before
 * subscription.
 */
@SessionScope
public class DetailNoChildModel extends BaseModel implements DetailNoChildContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public DetailNoChildModel(RepositoryManager repositoryManager, Gson mGson, Application mApplication) {
        super(repositoryManager);
        this.mGson = mGson;
        this.mApplication = mApplication;
    }

    @Override
    public Observable<BaseResponse<NavChildEntity>> orderColumns(ColumnOrderReqParamter param) {
        return mRepositoryManager.obtainRetrofitService(ChannelService.class).orderColumn(param);
    }

    @Override
    public Observable<BaseResponse<SearchAccountEntity>> getLocateAccount(String location) {
        // The location text is sent as a search keyword; the reply arrives as
        // BaseResponse<SearchAccountEntity> once the caller subscribes.
        return mRepositoryManager.obtainRetrofitService(OrderService.class).getLocateAccount(locateParam(location));
    }

    @Override
    public void onDestroy() {
        // Base teardown, then the stored references are dropped; neither request reads them.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * Fills just the keyword field, e.g. "Shanghai" yields a SearchAccountParam with keyword
     * "Shanghai"; an empty or null location is not checked and goes out as given.
     */
    private static SearchAccountParam locateParam(String location) {
        SearchAccountParam param = new SearchAccountParam();
        param.setKeyword(location);
        return param;
    }
}
