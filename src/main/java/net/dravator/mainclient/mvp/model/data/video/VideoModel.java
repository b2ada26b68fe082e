/*
 * Holds the repository manager, Gson and Application injected for VideoContract.Model, and clears
 * Gson and Application in onDestroy.
 */
package net.dravator.mainclient.mvp.model.data.video;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.video.VideoContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.video.VideoListEntity;

import scope.SessionScope;

@SessionScope
public class VideoModel extends BaseModel implements VideoContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Override
    public Observable<BaseResponse<VideoListEntity>> getVideoList(int pageNum) {
        return null;
    }

    /**
     * The injector supplies the dependencies. The repository manager goes to BaseModel, and the
     * rest are kept here.
     */
    @Inject
    public VideoModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * Runs the base teardown, then nulls Gson and Application.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
