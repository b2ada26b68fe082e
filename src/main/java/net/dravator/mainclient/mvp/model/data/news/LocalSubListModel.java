/*
 * Supplies the local sub-list screen with news data by handing each request to a NewsListService
 * obtained from the repository manager and returning that service's Observable unchanged. Two
 * calls take a ready-made url and fetch either a page of news or a list of index strings.
 * getLocalSubList picks between two endpoints by the request's column type. The injected Gson and
 * Application are the only state, and onDestroy releases them.
 */
package net.dravator.mainclient.mvp.model.data.news;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.news.LocalSubListContract;
import net.dravator.mainclient.mvp.model.api.service.NewsListService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsHomeListReqParameter;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.ui.vip_enum.ChannelEnums;

import scope.SessionScope;

/**
 * Session scope means one instance is shared by everything injected from the session-scoped
 * component.
 */
@SessionScope
public class LocalSubListModel extends BaseModel implements LocalSubListContract.Model {

    private Gson mGson;
    private Application mApplication;

    @Inject
    public LocalSubListModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs first, then both injected references are dropped, so the model
        // must not be used after this returns.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponse<NewsMainEntity>> getHomeNewsList(String url) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class)
                .getNewsListJson(url);
    }

    @Override
    public Observable<BaseResponse<List<String>>> getHomeNewsListIndex(String url) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class)
                .getNewsListIndex(url);
    }

    @Override
    public Observable<BaseResponse<NewsMainEntity>> getLocalSubList(NewsHomeListReqParameter newsHomeListReqParameter) {
        // Learning-channel requests go to getLearnSubList, and every other column type uses the
        // generic column list. The request object must be non-null, while TextUtils.equals
        // compares the column type null-safely.
        if (TextUtils.equals(newsHomeListReqParameter.getColumnType(), ChannelEnums.ChannelCategory.NEWS_LEARN.getChannelId())) {
            return mRepositoryManager.obtainRetrofitService(NewsListService.class)
                    .getLearnSubList(newsHomeListReqParameter);
        }
        return mRepositoryManager.obtainRetrofitService(NewsListService.class)
                .getColumnNewsList(newsHomeListReqParameter);
    }
}
