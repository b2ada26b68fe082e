/*
 * Fetches the province and city list for the politics-city screen as an Observable from
 * OrderService. Subscription and threading are left to the caller.
 */
package net.dravator.mainclient.mvp.model.data.sysconfig;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.sysconfig.PoliticsCityContract;
import net.dravator.mainclient.mvp.model.api.service.OrderService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.sysconfig.ProvinceEntity;

import scope.SessionScope;

@SessionScope
public class PoliticsCityModel extends BaseModel implements PoliticsCityContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public PoliticsCityModel(RepositoryManager repositoryManager, Gson mGson, Application mApplication) {
        super(repositoryManager);
        this.mGson = mGson;
        this.mApplication = mApplication;
    }
    @Override
    public Observable<BaseResponse<List<ProvinceEntity>>> getPoliltcsCityList() {
        return mRepositoryManager.obtainRetrofitService(OrderService.class).getPoliltcsCityList();
    }

    @Override
    public void onDestroy() {
        // Base teardown runs before the injected Gson and Application references are cleared.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
