/*
 * Forwards column ordering, account search and two list requests to ChannelService or
 * OrderService; each call fetches its service from the inherited repository manager and returns
 * the Observable as is. Only getLocateAccount builds its own request object, wrapping a bare
 * keyword; the other methods pass the caller's parameter objects through. Two constructors exist:
 * the injected one also keeps Gson and Application, the other hands only the repository manager
 * up.
 */
package net.dravator.mainclient.mvp.model.data.main;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.main.ColumnOrderContract;
import net.dravator.mainclient.mvp.model.api.service.ChannelService;
import net.dravator.mainclient.mvp.model.api.service.OrderService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.ColumnOrderReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.LatticeChildListEntity;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.DingYueListReqParamters;
import net.dravator.mainclient.mvp.model.entity.news.param.PolitcsListParamters;
import net.dravator.mainclient.mvp.model.entity.search.SearchAccountEntity;
import net.dravator.mainclient.mvp.model.entity.search.param.SearchAccountParam;

import scope.SessionScope;

@SessionScope
public class ColumnOrderModel extends BaseModel implements ColumnOrderContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public ColumnOrderModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }


    /**
     * Same ChannelService.orderColumn call that MainPageModel.orderColumns makes; the payload is a
     * single NavChildEntity.
     */
    @Override
    public Observable<BaseResponse<NavChildEntity>> orderColumns(ColumnOrderReqParamter columnOrderReqParamter) {
        return mRepositoryManager.obtainRetrofitService(ChannelService.class).orderColumn(columnOrderReqParamter);
    }

    @Override
    public Observable<BaseResponse<SearchAccountEntity>> getLocateAccount(String keyword) {
        // Wraps the keyword in a fresh SearchAccountParam so callers pass only a string; a null
        // keyword is set as is, with no check here.
        SearchAccountParam searchAccountParam = new SearchAccountParam();
        searchAccountParam.setKeyword(keyword);
        return mRepositoryManager.obtainRetrofitService(OrderService.class).getLocateAccount(searchAccountParam);
    }

    @Override
    public Observable<BaseResponse<List<LatticeChildListEntity>>> getDingYueList(DingYueListReqParamters dingYueListReqParamters) {
        return mRepositoryManager.obtainRetrofitService(ChannelService.class).getDingYueListData(dingYueListReqParamters);
    }

    /**
     * Takes a PolitcsListParamters despite the parameter name, and goes to the politics variant of
     * the list endpoint rather than getDingYueListData.
     */
    @Override
    public Observable<BaseResponse<List<LatticeChildListEntity>>> getPoliticsDingYueList(PolitcsListParamters dingYueListReqParamters) {
        return mRepositoryManager.obtainRetrofitService(ChannelService.class).getPoliticsDingYueListData(dingYueListReqParamters);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    public ColumnOrderModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }

}
