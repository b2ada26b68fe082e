/*
 * Supplies the first-entry screen with channel lists, recommended subscription accounts and top
 * news. Each result is an RxJava Observable from a Retrofit service interface, obtained through
 * the repository manager inherited from BaseModel. No method subscribes to or transforms the
 * result, so threading and subscription stay with the caller.
 */
package net.dravator.mainclient.mvp.model.data.sysconfig;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.sysconfig.FirstEntryContract;
import net.dravator.mainclient.mvp.model.api.service.ChannelService;
import net.dravator.mainclient.mvp.model.api.service.NewsListService;
import net.dravator.mainclient.mvp.model.api.service.OrderService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsTopEntity;
import net.dravator.mainclient.mvp.model.entity.news.RecommendOrderEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.SubscribeAccountParam;

import scope.PageScope;

@PageScope
public class FirstEntryModel extends BaseModel implements FirstEntryContract.Model {
    private Gson mGson;
    private Application mApplication;

    /**
     * The injector builds the model through this javax.inject constructor. BaseModel keeps the
     * repository manager that the methods below reach as mRepositoryManager.
     */
    @Inject
    public FirstEntryModel(RepositoryManager repositoryManager, Gson mGson, Application mApplication) {
        super(repositoryManager);
        this.mGson = mGson;
        this.mApplication = mApplication;
    }

    @Override
    public Observable<BaseResponse<List<NavChildEntity>>> getAllChannels(String remoteUrl) {
        return mRepositoryManager.obtainRetrofitService(ChannelService.class).getChannelList(remoteUrl);
    }

    @Override
    public Observable<BaseResponse<String>> getAllChannelsJson(String remoteUrl) {
        return mRepositoryManager.obtainRetrofitService(ChannelService.class).getChannelListJson(remoteUrl);
    }

    @Override
    public Observable<BaseResponse<List<RecommendOrderEntity>>> getChannelList(SubscribeAccountParam accountParam){
        return mRepositoryManager.obtainRetrofitService(OrderService.class).getRecommendOrderList(accountParam);
    }

    @Override
    public Observable<BaseResponse<NewsTopEntity>> getTopNews() {
        // With no argument, the request target is fixed inside NewsListService. getTopNewsJson
        // calls an overload of the same service method with an explicit URL.
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getTopNewsList();
    }

    @Override
    public Observable<BaseResponse<String>> getTopNewsIndex(String remoteUrl) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getTopNewsIndex(remoteUrl);
    }

    @Override
    public Observable<BaseResponse<NewsTopEntity>> getTopNewsJson(String url) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getTopNewsList(url);
    }

    @Override
    public void onDestroy() {
        // The base class is torn down first, then both injected references are dropped.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
