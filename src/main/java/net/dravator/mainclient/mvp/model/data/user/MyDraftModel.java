/*
 * Keeps report drafts in a local table through the ReportSaveEntityDao obtained from
 * AudioResourceStore, and submits finished reports through LiveService. Drafts are matched by
 * their merged video path and read newest first by creation time. Each database call runs at once
 * on the calling thread when the method is invoked, and the returned observable only replays the
 * result. Database methods pass mApplication to AudioResourceStore.getInstance, and onDestroy sets
 * it to null, so they are meant to run before teardown.
 */
package net.dravator.mainclient.mvp.model.data.user;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import database.AudioResourceStore;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.user.MyDraftContract;
import net.dravator.mainclient.mvp.model.api.service.LiveService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.param.ReportAddRequestParamter;
import net.dravator.mainclient.mvp.model.entity.sqlite.ReportSaveEntity;
import net.dravator.mainclient.mvp.model.entity.sqlite.ReportSaveEntityDao;

import scope.SessionScope;

import timber.log.Timber;

@SessionScope
public class MyDraftModel extends BaseModel implements MyDraftContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public MyDraftModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public Observable<List<ReportSaveEntity>> queryDraftList() {
        ReportSaveEntityDao saveEntityDao = AudioResourceStore.getInstance(mApplication).getDaoSession().getReportSaveEntityDao();
        List<ReportSaveEntity> list = saveEntityDao.queryBuilder().orderDesc(ReportSaveEntityDao.Properties.CreateTime).list();
        return Observable.fromArray(list);
    }

    @Override
    public Observable<ReportSaveEntity> queryDraftByMergePath(String path) {
        // A null path becomes empty so the eq condition always has a value to compare.
        if (path == null) {
            path = "";
        }
        ReportSaveEntityDao saveEntityDao = AudioResourceStore.getInstance(mApplication).getDaoSession().getReportSaveEntityDao();
        List<ReportSaveEntity> list = saveEntityDao.queryBuilder().where(ReportSaveEntityDao.Properties.VideoMergePath.eq(path)).orderDesc(ReportSaveEntityDao.Properties.CreateTime).list();
        ReportSaveEntity entity = null;
        if (list != null && list.size() > 0) {
            entity = list.get(0);
        }

        // With no match, a new unsaved entity carrying the path is returned; its id stays unset
        // until save inserts it.
        if (entity == null) {
            entity = new ReportSaveEntity();
            entity.setVideoMergePath(path);
        }
        return Observable.just(entity);
    }

    @Override
    public Observable<Long> save(ReportSaveEntity entity) {
        // Example: _id 7 updates that row and emits 7, while a null or 0 _id inserts the entity
        // and emits the row id the DAO returns.
        if (entity._id != null && entity._id > 0) {
            ReportSaveEntityDao saveEntityDao = AudioResourceStore.getInstance(mApplication).getDaoSession().getReportSaveEntityDao();
            saveEntityDao.save(entity);
            return Observable.just(entity._id);
        }
        long insert = AudioResourceStore.getInstance(mApplication).getDaoSession().getReportSaveEntityDao().insert(entity);
        return Observable.just(insert);
    }

    @Override
    public Observable<BaseResponse> reportAdd(Context context, ReportAddRequestParamter param) {
        // Sends the param to the live service's submitReport; the local draft row is not changed
        // here.
        return mRepositoryManager.obtainRetrofitService(LiveService.class).submitReport(param);
    }

    @Override
    public Observable<Integer> delDraft(ReportSaveEntity entity) {
        // Always emits 1, whether or not a row was removed.
        AudioResourceStore.getInstance(mApplication).getDaoSession().getReportSaveEntityDao().delete(entity);
        return Observable.just(1);
    }

    @Override
    public Observable<Integer> delMutiply(Long[] ids) {
        // Deletes all given keys inside one transaction.
        AudioResourceStore.getInstance(mApplication).getDaoSession().getReportSaveEntityDao().deleteByKeyInTx(ids);
        return Observable.just(1);
    }

    @Override
    public Observable<ReportSaveEntity> queryDraftByStates(int minState, int isImage, int state, int maxState) {
        return null;
    }

    @Override
    public Observable<Integer> updateStateByPath(Context context, String mergePath, int state) {
        // Only the newest draft with this path is updated; older rows with the same path keep
        // their state.
        ReportSaveEntityDao saveEntityDao = AudioResourceStore.getInstance(mApplication).getDaoSession().getReportSaveEntityDao();
        List<ReportSaveEntity> list = saveEntityDao.queryBuilder().where(ReportSaveEntityDao.Properties.VideoMergePath.eq(mergePath)).orderDesc(ReportSaveEntityDao.Properties.CreateTime).list();
        ReportSaveEntity reportSaveEntity = null;

        if (list != null && list.size() > 0) {
            reportSaveEntity = list.get(0);
        }

        if (reportSaveEntity != null) {
            reportSaveEntity.setSendState(state);

            saveEntityDao.save(reportSaveEntity);

            // Logs the merge path and the new state after the row is saved.
            Timber.i("Orin 视频地址=" + mergePath + ";状态即将更新==" + state);
        }
        // Emits 1 even when no draft matched, so the result does not show whether an update
        // happened.
        return Observable.just(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
