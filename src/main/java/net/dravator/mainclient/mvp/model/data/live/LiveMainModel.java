/*
 * Gathers the remote calls behind the main live screen: report lists, multi-report lists, asking a
 * reporter, authentication, list URLs and booking an appointment. Every method fetches a service
 * interface from RepositoryManager on each call and returns that service's Observable unchanged,
 * so subscribing, threading and error handling belong to the caller. Booking and authentication go
 * to LiveAppointService, and every other call goes to LiveService. The Gson and Application set in
 * the constructor are cleared in onDestroy after the base cleanup.
 */
package net.dravator.mainclient.mvp.model.data.live;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.live.LiveMainContract;
import net.dravator.mainclient.mvp.model.api.service.LiveAppointService;
import net.dravator.mainclient.mvp.model.api.service.LiveService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.LiveItemEntity;
import net.dravator.mainclient.mvp.model.entity.live.LiveMainEntity;
import net.dravator.mainclient.mvp.model.entity.live.LiveMultiAuthentication;
import net.dravator.mainclient.mvp.model.entity.live.LiveReportListUrls;
import net.dravator.mainclient.mvp.model.entity.live.param.AppointBookReqParamter;
import net.dravator.mainclient.mvp.model.entity.live.param.AskJornerListRequestParm;
import net.dravator.mainclient.mvp.model.entity.live.param.LiveMultiRequestParam;
import net.dravator.mainclient.mvp.model.entity.live.param.ReportListRequestParam;

import scope.SessionScope;

@SessionScope
public class LiveMainModel extends BaseModel implements LiveMainContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public LiveMainModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, then the injected references are dropped so this session-scoped
        // model stops holding the Application.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;

    }

    @Override
    public Observable<BaseResponse> appointAdd(AppointBookReqParamter bookReqParamter) {
        // This is the same booking call as the appointment model's, routed through
        // LiveAppointService rather than LiveService.
        return mRepositoryManager.obtainRetrofitService(LiveAppointService.class).addAppoint(bookReqParamter);
    }

    @Override
    public Observable<BaseResponse<LiveMainEntity>> reportListJson(String json) {
        // JSON-string variant of reportList: the caller supplies the request as a ready-made
        // string, while reportList below passes a ReportListRequestParam object, and both resolve
        // to a LiveMainEntity.
        return mRepositoryManager.obtainRetrofitService(LiveService.class).reportListJson(json);
    }

    @Override
    public Observable<BaseResponse<LiveMainEntity>> reportList(ReportListRequestParam requestParam) {
        return mRepositoryManager.obtainRetrofitService(LiveService.class).reportList(requestParam);
    }

    @Override
    public Observable<BaseResponse<List<LiveItemEntity>>> multiReportJson(String requestParam) {
        // Returns a bare list of LiveItemEntity rather than a LiveMainEntity wrapper, and the
        // string argument goes as is to multiReportListJson.
        return mRepositoryManager.obtainRetrofitService(LiveService.class).multiReportListJson(requestParam);
    }

    @Override
    public Observable<BaseResponse<List<LiveItemEntity>>> multiReportList(ReportListRequestParam requestParam) {
        return mRepositoryManager.obtainRetrofitService(LiveService.class).multiReportList(requestParam);
    }

    @Override
    public Observable<BaseResponse> askReport(AskJornerListRequestParm requestParam) {
        // askReport maps to the service's askReporter, and the response carries no typed payload.
        return mRepositoryManager.obtainRetrofitService(LiveService.class).askReporter(requestParam);
    }

    @Override
    public Observable<BaseResponse<LiveMultiAuthentication>> authentication(LiveMultiRequestParam param) {
        // Authentication is served by LiveAppointService, not LiveService, and yields a
        // LiveMultiAuthentication payload.
        return mRepositoryManager.obtainRetrofitService(LiveAppointService.class).authentication(param);
    }

    @Override
    public Observable<BaseResponse<LiveReportListUrls>> reportListIndex(String scenesId) {
        // Looks up the list URLs by scene id alone, and no check is made here for an empty or null
        // id.
        return mRepositoryManager.obtainRetrofitService(LiveService.class).reportListIndex(scenesId);
    }
}
