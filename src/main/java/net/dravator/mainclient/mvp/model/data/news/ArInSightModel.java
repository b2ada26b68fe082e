/*
 * Model for ArInSightContract that forwards a news read-status report to NewsDetailService and
 * returns the service's Observable unchanged. Gson and Application come from injection and are
 * cleared in onDestroy(). The RepositoryManager handed to BaseModel supplies the service.
 */
package net.dravator.mainclient.mvp.model.data.news;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.news.ArInSightContract;
import net.dravator.mainclient.mvp.model.api.service.NewsDetailService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;

import scope.SessionScope;

@SessionScope
public class ArInSightModel extends BaseModel implements ArInSightContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public ArInSightModel(RepositoryManager repositoryManager, Gson mGson, Application mApplication) {
        super(repositoryManager);
        this.mGson = mGson;
        this.mApplication = mApplication;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponse<String>> readNewsStatus(String clickParam, String clickNode, int status) {
        // No request is sent here; the returned Observable performs the call when subscribed, and
        // clickParam, clickNode and status pass through exactly as given.
        return mRepositoryManager.obtainRetrofitService(NewsDetailService.class).readNewsStatus(clickParam,clickNode,status);
    }

}
