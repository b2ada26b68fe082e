/*
 * Holds the repository manager, Gson and Application injected for VideoDetailContract.Model, and
 * releases Gson and Application when destroyed.
 */
package net.dravator.mainclient.mvp.model.data.video;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.video.VideoDetailContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.model.entity.video.VideoDetailEntity;

import scope.PageScope;

@PageScope
public class VideoDetailModel extends BaseModel implements VideoDetailContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Override
    public Observable<BaseResponse<VideoDetailEntity>> getVideoDetail(long timeId) {
        return null;
    }

    @Override
    public Observable<BaseResponse<NewsMainEntity>> getRecVideo() {
        return null;
    }

    /**
     * The injector supplies all three dependencies. The repository manager is handed to BaseModel,
     * and the other two are stored in fields.
     */
    @Inject
    public VideoDetailModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * Runs the base teardown, then clears both fields, so they are null from here on.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
