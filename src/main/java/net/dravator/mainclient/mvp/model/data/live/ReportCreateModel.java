/*
 * Handles a report in two places: submitReport sends it to LiveService, while saveMail, updateMail
 * and delMail write ReportSaveEntity rows through the DAO session that AudioResourceStore gives
 * for the stored Application. The local methods do their database work as soon as they are called
 * and only then wrap a result in Observable.just. That work therefore runs on the caller's thread
 * before any subscriber exists. All three local methods need mApplication, so they must run before
 * onDestroy clears it.
 */
package net.dravator.mainclient.mvp.model.data.live;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import database.AudioResourceStore;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.live.ReportCreateContract;
import net.dravator.mainclient.mvp.model.api.service.LiveService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.param.ReportAddRequestParamter;
import net.dravator.mainclient.mvp.model.entity.sqlite.ReportSaveEntity;

import scope.SessionScope;

@SessionScope
public class ReportCreateModel extends BaseModel implements ReportCreateContract.Model{
    private Gson mGson;
    private Application mApplication;

    @Inject
    public ReportCreateModel(RepositoryManager repositoryManager, Gson gson, Application application) {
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
    public Observable<BaseResponse> submitReport(ReportAddRequestParamter req) {
        return mRepositoryManager.obtainRetrofitService(LiveService.class).submitReport(req);
    }

    @Override
    public Observable<Long> saveMail(ReportSaveEntity reportSaveEntity) {
        // The insert happens here, outside the Observable, and Observable.just then emits the long
        // that insert returned.
        long id = AudioResourceStore.getInstance(mApplication).getDaoSession().getReportSaveEntityDao().insert(reportSaveEntity);
        return Observable.just(id);
    }

    @Override
    public Observable<Integer> updateMail(ReportSaveEntity reportSaveEntity) {
        AudioResourceStore.getInstance(mApplication).getDaoSession().getReportSaveEntityDao().update(reportSaveEntity);
        // Emits a fixed 1 whatever the update touched, because no row count is read back from the
        // DAO.
        return Observable.just(1);
    }

    @Override
    public Observable<Integer> delMail(ReportSaveEntity reportSaveEntity) {
        AudioResourceStore.getInstance(mApplication).getDaoSession().getReportSaveEntityDao().delete(reportSaveEntity);
        // As with updateMail, the delete has already run when this Observable is created, and the
        // emitted 1 is constant.
        return Observable.just(1);
    }
}
