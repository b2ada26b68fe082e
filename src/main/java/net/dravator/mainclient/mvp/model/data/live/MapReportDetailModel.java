/*
 * Supplies the map report screen with point report lists, report details and live base info. Each
 * is fetched from LiveService through RepositoryManager and returned as the service's Observable,
 * untouched. Two pairs of methods offer the same request either as a typed parameter or as a
 * string, and both members of a pair share one result type. The class carries no scope annotation,
 * so the injector does not bind one instance to a page or a session.
 */
package net.dravator.mainclient.mvp.model.data.live;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.live.MapReportContract;
import net.dravator.mainclient.mvp.model.api.service.LiveService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.LiveItemEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportDetailEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.MapReportParam;
import net.dravator.mainclient.mvp.model.entity.live.param.ReportDetailParam;

public class MapReportDetailModel extends BaseModel implements MapReportContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public MapReportDetailModel(RepositoryManager repositoryManager, Gson gson, Application application) {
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
    public Observable<BaseResponse<List<LiveItemEntity>>> reportList(MapReportParam reportParam) {
        // reportList and reportListJson both call getPointReports, picking the overload by
        // argument type: a MapReportParam here and a String in the next method.
        return mRepositoryManager.obtainRetrofitService(LiveService.class).getPointReports(reportParam);
    }

    @Override
    public Observable<BaseResponse<List<LiveItemEntity>>> reportListJson(String requestParam) {
        return mRepositoryManager.obtainRetrofitService(LiveService.class).getPointReports(requestParam);
    }

    @Override
    public Observable<BaseResponse<ReportDetailEntity>> reportDetail(String files) {
        // Wraps the files string in a new ReportDetailParam, whereas reportDetailJson passes the
        // same string to a separate service method.
        return mRepositoryManager.obtainRetrofitService(LiveService.class).reportDetail(new ReportDetailParam(files));
    }

    @Override
    public Observable<BaseResponse<ReportDetailEntity>> reportDetailJson(String files) {
        return mRepositoryManager.obtainRetrofitService(LiveService.class).reportDetailJson(files);

    }

    @Override
    public Observable<BaseResponse<String>> liveBaseInfoIndex(String liveId) {
        // Returns the base info as a plain String inside BaseResponse, so any parsing of it is
        // left to the caller.
        return mRepositoryManager.obtainRetrofitService(LiveService.class).liveBaseInfoIndex(liveId);
    }
}
