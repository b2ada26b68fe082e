/*
 * Exposes two remote calls for the appointment screen. Each call fetches the LiveAppointService
 * interface from RepositoryManager and returns that service's Observable unchanged, adding no
 * threading, mapping or error handling. The injected Gson and Application are held until
 * onDestroy, which clears them after the base cleanup.
 */
package net.dravator.mainclient.mvp.model.data.live;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.live.LiveAppointContract;
import net.dravator.mainclient.mvp.model.api.service.LiveAppointService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.LiveNavEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.AppointBookReqParamter;

import scope.PageScope;

@PageScope
public class LiveAppointModel extends BaseModel implements LiveAppointContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public LiveAppointModel(RepositoryManager repositoryManager, Gson gson, Application application) {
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
    public Observable<BaseResponse> appointAdd(AppointBookReqParamter bookReqParamter) {
        // Sends the booking parameters unchanged, and the raw BaseResponse gives the caller no
        // typed payload.
        return mRepositoryManager.obtainRetrofitService(LiveAppointService.class).addAppoint(bookReqParamter);
    }

    @Override
    public Observable<BaseResponse<LiveNavEntity>> getAppointList() {
        // Takes no arguments and calls the service's getPreviewSceneList, so the list is whatever
        // that call returns, wrapped as a LiveNavEntity.
        return mRepositoryManager.obtainRetrofitService(LiveAppointService.class).getPreviewSceneList();
    }
}
