/*
 * Session-scoped model with a single request: it forwards the caller's SaveColumnIdsReqParamter
 * unchanged to UserService.saveColumnsIds, obtained from the repository manager, and returns the
 * resulting Observable.
 */
package net.dravator.mainclient.mvp.model.data.attention;

import android.app.Application;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.google.gson.Gson;
import io.reactivex.Observable;
import javax.inject.Inject;
import net.dravator.mainclient.mvp.model.api.service.UserService;
import net.dravator.mainclient.mvp.contract.attention.AttentionToChannelContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.param.SaveColumnIdsReqParamter;
import scope.SessionScope;

/**
 * Model of AttentionToChannelContract: each call returns the service's lazy Observable; nothing is sent before
 * subscription.
 */
@SessionScope
public class AttentionToChannelModel extends BaseModel implements AttentionToChannelContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public AttentionToChannelModel(RepositoryManager repositoryManager, Gson mGson, Application mApplication) {
        super(repositoryManager);
        this.mGson = mGson;
        this.mApplication = mApplication;
    }

    @Override
    public Observable<BaseResponse<String>> saveColumnsIds(SaveColumnIdsReqParamter reqParams) {
        // The reply is typed as BaseResponse<String>; no parsing or checking of the ids happens
        // here, and the caller's object is sent as built.
        return mRepositoryManager.obtainRetrofitService(UserService.class).saveColumnsIds(reqParams);
    }

    @Override
    public void onDestroy() {
        // Base teardown first, then both injected references are cleared; saveColumnsIds reads
        // neither of them.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

}
