/*
 * Pushes a live state change to LiveService and returns the resulting MediaData inside
 * BaseResponse, without processing the request or the answer in this class. The model is
 * page-scoped, and onDestroy clears the injected Gson and Application after the base cleanup.
 */
package net.dravator.mainclient.mvp.model.data.live;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.live.ReportResultContract;
import net.dravator.mainclient.mvp.model.api.service.LiveService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.MediaData;
import net.dravator.mainclient.mvp.model.entity.live.param.LiveStateUpdateRequestParamter;

import scope.PageScope;

@PageScope
public class ReportResultModel extends BaseModel implements ReportResultContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public ReportResultModel(RepositoryManager repositoryManager, Gson gson, Application application) {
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
    public Observable<BaseResponse<MediaData>> updateLiveState(LiveStateUpdateRequestParamter requestParam) {
        // The request object is passed through unchanged, so building it and handling the returned
        // MediaData are up to the caller.
        return mRepositoryManager.obtainRetrofitService(LiveService.class).updateLiveState(requestParam);
    }
}
