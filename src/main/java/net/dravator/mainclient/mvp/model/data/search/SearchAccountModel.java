/*
 * Builds request bodies for account search and column actions and sends them through three
 * services: a column's government account list goes to OrderService, keyword account search goes
 * to SearchService, and column ordering goes to ChannelService. The two list calls each fill a
 * fresh SearchAccountParam with only the fields their endpoint takes, while ordering forwards the
 * caller's parameter as given. No state is kept between calls.
 */
package net.dravator.mainclient.mvp.model.data.search;

import com.google.gson.Gson;

import android.app.Application;

import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import io.reactivex.Observable;
import javax.inject.Inject;
import net.dravator.mainclient.mvp.model.api.service.SearchService;
import net.dravator.mainclient.mvp.model.entity.search.param.SearchAccountParam;
import net.dravator.mainclient.mvp.model.api.service.OrderService;
import net.dravator.mainclient.mvp.model.api.service.ChannelService;
import net.dravator.mainclient.mvp.contract.search.SearchAccountContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.ColumnOrderReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.search.SearchAccountDataEntity;
import scope.SessionScope;

/**
 * Model of SearchAccountContract: each call returns the service's lazy Observable; nothing is sent before
 * subscription.
 */
@SessionScope
public class SearchAccountModel extends BaseModel implements SearchAccountContract.Model {
    /**
     * Passes only the repository manager on; every call below looks up its service through it.
     */
    @Inject
    public SearchAccountModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
    }

    /**
     * Fills columnId and the more flag only; keyword and page stay at their defaults, so this list
     * is chosen by column, not by text.
     */
    @Override
    public Observable<BaseResponse<SearchAccountDataEntity>> getGovAccountList(String columnId, boolean isMore) {
        SearchAccountParam param = new SearchAccountParam();
        param.setColumnId(columnId);
        param.setMore(isMore);
        return mRepositoryManager.obtainRetrofitService(OrderService.class).getGovAccountList(param);
    }

    /**
     * Fills keyword, the more flag and page; getAccountList("abc", true, 2) sends keyword "abc",
     * more true and pageNum 2 to SearchService.
     */
    @Override
    public Observable<BaseResponse<SearchAccountDataEntity>> getAccountList(String keyword, boolean isMore, int page) {
        SearchAccountParam param = new SearchAccountParam();
        param.setKeyword(keyword);
        param.setMore(isMore);
        param.setPageNum(page);
        return mRepositoryManager.obtainRetrofitService(SearchService.class).getAccountList(param);
    }

    /**
     * The caller's parameter object goes to ChannelService.orderColumn unchanged.
     */
    @Override
    public Observable<BaseResponse<NavChildEntity>> orderColumns(ColumnOrderReqParamter paramter) {
        return mRepositoryManager.obtainRetrofitService(ChannelService.class).orderColumn(paramter);
    }

}
