/*
 * Groups nine remote calls for InformationContract: eight go to NewsListService and the weather
 * call goes to YouthService. Three take a raw URL string, five take parameter objects, and
 * getMySubscribe takes none. Each method obtains its service from the inherited repository manager
 * per call and returns the Observable unchanged, so parsing and error handling are left to the
 * subscriber.
 */
package net.dravator.mainclient.mvp.model.data.main;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.main.InformationContract;
import net.dravator.mainclient.mvp.model.api.service.NewsListService;
import net.dravator.mainclient.mvp.model.api.service.YouthService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.LocalChannelBean;
import net.dravator.mainclient.mvp.model.entity.news.LocalShareInfo;
import net.dravator.mainclient.mvp.model.entity.news.NewsHomeListReqParameter;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.SubChannelInfo;
import net.dravator.mainclient.mvp.model.entity.news.WeatherBean;
import net.dravator.mainclient.mvp.model.entity.news.param.LocalInformationParam;
import net.dravator.mainclient.mvp.model.entity.news.param.LocalShareInformationParam;
import net.dravator.mainclient.mvp.model.entity.news.param.SubChannelParam;
import net.dravator.mainclient.mvp.model.entity.news.param.WeatherParam;

import scope.SessionScope;

@SessionScope
public class InformationModel extends BaseModel implements InformationContract.Model {

    private Gson mGson;
    private Application mApplication;

    @Inject
    public InformationModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * The three URL-based methods here pass the caller's url string straight through; this model
     * builds and checks no URL.
     */
    @Override
    public Observable<BaseResponse<NewsMainEntity>> getHomeNewsList(String url) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getNewsListJson(url);
    }


    /**
     * Yields a list of strings, while the child-channel variant below yields a single string.
     */
    @Override
    public Observable<BaseResponse<List<String>>> getHomeNewsListIndex(String url) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getNewsListIndex(url);
    }

    @Override
    public Observable<BaseResponse<String>> getHomeNewsListChildChannelIndex(String url) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getNewsListChildChannelIndex(url);
    }

    @Override
    public Observable<BaseResponse<NewsMainEntity>> getInformationListData(LocalInformationParam param) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getLocalList(param);
    }

    /**
     * Calls getColumnNewsList, a different service method from the getColumNewsList used by
     * FlashNewsListModel; the two spellings are not interchangeable.
     */
    @Override
    public Observable<BaseResponse<NewsMainEntity>> getLocalSubList(NewsHomeListReqParameter parameter) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getColumnNewsList(parameter);
    }

    @Override
    public Observable<BaseResponse<List<LocalChannelBean>>> getMySubscribe() {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getMySubscribe();
    }

    @Override
    public Observable<BaseResponse<LocalShareInfo>> getShareInfo(LocalShareInformationParam param) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getShareInfo(param);
    }

    @Override
    public Observable<BaseResponse<List<SubChannelInfo>>> getSubChannel(SubChannelParam param) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getSubChannel(param);
    }

    /**
     * The only method in this model that uses YouthService.
     */
    @Override
    public Observable<BaseResponse<WeatherBean>> getWeather(WeatherParam param) {
        return mRepositoryManager.obtainRetrofitService(YouthService.class).getWeather(param);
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
