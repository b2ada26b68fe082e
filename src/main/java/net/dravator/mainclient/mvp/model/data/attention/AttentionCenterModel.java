/*
 * Session-scoped model that turns each attention-center request into a call on one of two Retrofit
 * service interfaces obtained from the repository manager. Three methods pass the caller's
 * parameter object straight through; the two recommendation methods first build their own
 * parameter from an id. The injected Application is needed by normalRecAccounts, and onDestroy
 * clears it, so that method must run before teardown.
 */
package net.dravator.mainclient.mvp.model.data.attention;

import android.app.Application;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.google.gson.Gson;
import io.reactivex.Observable;
import java.util.List;
import javax.inject.Inject;
import net.dravator.mainclient.mvp.model.entity.news.param.SubscribeAccountParam;
import net.dravator.mainclient.mvp.model.entity.search.param.SearchAccountParam;
import net.dravator.mainclient.mvp.model.api.service.OrderService;
import net.dravator.mainclient.mvp.model.api.service.ChannelService;
import net.dravator.mainclient.mvp.contract.attention.AttentionCenterContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.ColumnOrderReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.LatticeChildListEntity;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.RecommendOrderEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.DingYueListReqParamters;
import net.dravator.mainclient.mvp.model.entity.news.param.PolitcsListParamters;
import net.dravator.mainclient.mvp.model.entity.search.SearchAccountEntity;
import scope.SessionScope;

/**
 * Model of AttentionCenterContract: each call returns the service's lazy Observable; nothing is sent before
 * subscription.
 */
@SessionScope
public class AttentionCenterModel extends BaseModel implements AttentionCenterContract.Model {
    private Gson mGson;
    private Application mApplication;

    /**
     * mRepositoryManager, used by every request below, comes from the superclass that receives the
     * repository manager here.
     */
    @Inject
    public AttentionCenterModel(RepositoryManager repositoryManager, Gson mGson, Application mApplication) {
        super(repositoryManager);
        this.mGson = mGson;
        this.mApplication = mApplication;
    }

    @Override
    public Observable<BaseResponse<List<LatticeChildListEntity>>> normalAccounts(DingYueListReqParamters reqParams) {
        return mRepositoryManager.obtainRetrofitService(ChannelService.class).getDingYueListData(reqParams);
    }

    @Override
    public Observable<BaseResponse<SearchAccountEntity>> politicsRecAccounts(String caterId) {
        // Wraps the category id as the column id of a SearchAccountParam, so
        // OrderService.getLocateAccount is queried by column here, not by keyword.
        SearchAccountParam param = new SearchAccountParam();
        param.setColumnId(caterId);
        return mRepositoryManager.obtainRetrofitService(OrderService.class).getLocateAccount(param);
    }

    @Override
    public Observable<BaseResponse<List<RecommendOrderEntity>>> normalRecAccounts(int caterId) {
        // Builds SubscribeAccountParam from the stored Application and the category id; after
        // onDestroy the Application is null, so this must not be called then.
        return mRepositoryManager.obtainRetrofitService(OrderService.class).getRecommendOrderList(new SubscribeAccountParam(mApplication, caterId));
    }

    @Override
    public Observable<BaseResponse<List<LatticeChildListEntity>>> politicsAccounts(PolitcsListParamters reqParams) {
        return mRepositoryManager.obtainRetrofitService(ChannelService.class).getPoliticsDingYueListData(reqParams);
    }

    @Override
    public Observable<BaseResponse<NavChildEntity>> orderColumns(ColumnOrderReqParamter param) {
        return mRepositoryManager.obtainRetrofitService(ChannelService.class).orderColumn(param);
    }

    @Override
    public void onDestroy() {
        // Superclass teardown runs first, then the references are dropped so this model no longer
        // holds the Application once destroyed.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

}
