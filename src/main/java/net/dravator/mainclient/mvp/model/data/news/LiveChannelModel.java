/*
 * Model for LiveChannelContract that reads live content from three services. LiveService provides
 * a channel's news list and index, NewsListService a paged home live list, and LiveAppointService
 * navigation tags and a notice count. Only getHomeLiveList builds its own request object; the
 * other methods pass their argument through or send none. That request object receives the
 * Application reference held at call time, which is null once onDestroy() has run.
 */
package net.dravator.mainclient.mvp.model.data.news;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.news.LiveChannelContract;
import net.dravator.mainclient.mvp.model.api.service.LiveAppointService;
import net.dravator.mainclient.mvp.model.api.service.LiveService;
import net.dravator.mainclient.mvp.model.api.service.NewsListService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.LiveNavEntity;
import net.dravator.mainclient.mvp.model.entity.live.LiveNavTagEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.LiveNavItemReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;

import scope.SessionScope;

/**
 * 功能描述：频道 MODLE层
 */
@SessionScope
public class LiveChannelModel extends BaseModel implements LiveChannelContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public LiveChannelModel(RepositoryManager repositoryManager, Gson mGson, Application mApplication) {
        super(repositoryManager);
        this.mGson = mGson;
        this.mApplication = mApplication;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponse<List<NewsEntity>>> getLiveChannelJson(String channelId) {
        return mRepositoryManager.obtainRetrofitService(LiveService.class).getLiveChannelJson(channelId);
    }

    @Override
    public Observable<BaseResponse<List<NewsEntity>>> getHomeLiveList(int tagId, int index) {
        // Builds the request from the Application, then sets index as the page number and tagId as
        // the tag. For example, tagId 3 and index 1 request page 1 of tag 3.
        LiveNavItemReqParamter liveNavReqParamter = new LiveNavItemReqParamter(mApplication);
        liveNavReqParamter.setPageNum(index);
        liveNavReqParamter.setTagId(tagId);
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getHomeLiveList(liveNavReqParamter);

    }

    @Override
    public Observable<BaseResponse<List<String>>> getLiveChannelIndex(String channelId) {
        return mRepositoryManager.obtainRetrofitService(LiveService.class).getLiveChannelIndex(channelId);
    }


    @Override
    public Observable<BaseResponse<ArrayList<LiveNavTagEntity>>> getLiveNav() {
        // Tags arrive as an ArrayList rather than a List, matching the type the contract declares.
        return mRepositoryManager.obtainRetrofitService(LiveAppointService.class).getLiveNav();
    }

    @Override
    public Observable<BaseResponse<LiveNavEntity>> getLiveNoticeNum() {
        // Despite the method name, the request sent is getPreviewSceneList, and its result is read
        // as a LiveNavEntity.
        return mRepositoryManager.obtainRetrofitService(LiveAppointService.class).getPreviewSceneList();

    }
}
