/*
 * Fetches the partners related to a live item by building a request from the injected Application
 * and a live id, then sending it to LiveService through RepositoryManager. The request needs the
 * Application reference, which onDestroy clears, so relativePartners must run before onDestroy.
 */
package net.dravator.mainclient.mvp.model.data.live;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.live.RelativeLiveContract;
import net.dravator.mainclient.mvp.model.api.service.LiveService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.RelativeLiveEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.RelativeLiveParam;

import scope.SessionScope;

@SessionScope
public class RelativeLiveModel extends BaseModel implements RelativeLiveContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public RelativeLiveModel(RepositoryManager repositoryManager, Gson gson, Application application) {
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
    public Observable<BaseResponse<RelativeLiveEntity>> relativePartners(String liveId) {
        // A fresh RelativeLiveParam is built on every call from the stored Application and the
        // given id, so nothing is reused between calls, and the id is not checked here for empty
        // or null.
        RelativeLiveParam liveParam = new RelativeLiveParam(mApplication, liveId);
        return mRepositoryManager.obtainRetrofitService(LiveService.class).liveRelativePartners(liveParam);
    }
}
