/*
 * Fetches video column data. queryVideoColumn gets ChannelService from the inherited repository
 * manager and returns its Observable without a request body, and the caller subscribes. The Gson
 * and Application references live from construction until onDestroy() and are not read by the
 * request.
 */
package net.dravator.mainclient.mvp.model.data.main;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.main.VideoControllerContract;
import net.dravator.mainclient.mvp.model.api.service.ChannelService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.VideoColumnEntity;

import scope.SessionScope;

@SessionScope
public class VideoControllerModel extends BaseModel implements VideoControllerContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public VideoControllerModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        // The base class is destroyed first, then mGson and mApplication are set to null.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponse<VideoColumnEntity>> queryVideoColumn() {
        // No arguments are sent, so every call makes the same request and returns one
        // VideoColumnEntity inside BaseResponse.
        return mRepositoryManager.obtainRetrofitService(ChannelService.class).queryVideoColumn();
    }
}
