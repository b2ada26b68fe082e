/*
 * Serves the video review screen with report list data from LiveService, fetched through
 * RepositoryManager and returned as the service's Observable without change. It builds the list
 * either from a ReportListRequestParam or from a string, and it also fetches the list URLs for a
 * scene id. Injected Gson and Application are cleared in onDestroy after the base cleanup.
 */
package net.dravator.mainclient.mvp.model.data.live;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.live.VideoReviewContract;
import net.dravator.mainclient.mvp.model.api.service.LiveService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.LiveMainEntity;
import net.dravator.mainclient.mvp.model.entity.live.LiveReportListUrls;
import net.dravator.mainclient.mvp.model.entity.live.param.ReportListRequestParam;

import scope.SessionScope;

@SessionScope
public class VideoReviewModel extends BaseModel implements VideoReviewContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public VideoReviewModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;

    }

    @Override
    public Observable<BaseResponse<LiveMainEntity>> liveVideoReview(ReportListRequestParam requestParam) {
        // Calls the same reportList service method that LiveMainModel uses, so review videos
        // arrive as a LiveMainEntity.
        return mRepositoryManager.obtainRetrofitService(LiveService.class).reportList(requestParam);
    }

    @Override
    public Observable<BaseResponse<LiveMainEntity>> reportListJson(String json) {
        // The string is forwarded untouched, so it must already hold the whole request the service
        // expects.
        return mRepositoryManager.obtainRetrofitService(LiveService.class).reportListJson(json);
    }

    @Override
    public Observable<BaseResponse<LiveReportListUrls>> reportListIndex(String scenesId) {
        // Looks up the list URLs by scene id alone, and the id is not checked here for empty or
        // null.
        return mRepositoryManager.obtainRetrofitService(LiveService.class).reportListIndex(scenesId);
    }
}
