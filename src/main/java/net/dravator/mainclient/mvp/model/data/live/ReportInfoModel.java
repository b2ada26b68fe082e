/*
 * Creates a live report and reads one report's information, each time fetching LiveService from
 * RepositoryManager and returning the service's Observable as is. Creation answers with a
 * ReportLiveCreateEntity, and the lookup answers with a LiveItemEntity, the item type the list
 * models also return. onDestroy runs the base cleanup before dropping the injected Gson and
 * Application.
 */
package net.dravator.mainclient.mvp.model.data.live;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.live.ReportInfoContract;
import net.dravator.mainclient.mvp.model.api.service.LiveService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.LiveItemEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportLiveCreateEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.ReportAddRequestParamter;
import net.dravator.mainclient.mvp.model.entity.live.param.ReportInfoParam;

import scope.SessionScope;

@SessionScope
public class ReportInfoModel extends BaseModel implements ReportInfoContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public ReportInfoModel(RepositoryManager repositoryManager, Gson gson, Application application) {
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
    public Observable<BaseResponse<ReportLiveCreateEntity>> addLiveReport(ReportAddRequestParamter requestParam) {
        // Forwards to the service method spelled addLivveReport, using the same
        // ReportAddRequestParamter type that ReportCreateModel submits.
        return mRepositoryManager.obtainRetrofitService(LiveService.class).addLivveReport(requestParam);
    }

    @Override
    public Observable<BaseResponse<LiveItemEntity>> getReportInfo(ReportInfoParam param) {
        // The ReportInfoParam is passed through unchanged, so its contents decide which report
        // comes back.
        return mRepositoryManager.obtainRetrofitService(LiveService.class).getReportInfo(param);
    }

}
