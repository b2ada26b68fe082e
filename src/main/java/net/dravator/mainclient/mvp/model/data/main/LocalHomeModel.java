/*
 * Supplies city service parameters. It obtains the OrderService Retrofit proxy from the repository
 * manager, calls it with the given param, and maps each response through BaseResult.from. Gson and
 * Application arrive through injection and are released in onDestroy.
 */
package net.dravator.mainclient.mvp.model.data.main;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.di.scope.ActivityScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.main.LocalHomeContract;
import net.dravator.mainclient.mvp.model.api.service.OrderService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResult;
import net.dravator.mainclient.mvp.model.entity.news.CityServiceParamEntity;
import net.dravator.mainclient.mvp.model.entity.news.OrderCityServiceParam;

/**
 * The injector reuses one instance within each component carrying ActivityScope.
 */
@ActivityScope
public class LocalHomeModel extends BaseModel implements LocalHomeContract.Model {
    private Gson mGson;
    private Application mApplication;

    /**
     * Dagger supplies all three arguments. The repository manager goes to BaseModel, which exposes
     * it as mRepositoryManager for the service calls below.
     */
    @Inject
    public LocalHomeModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }


    @Override
    public Observable<BaseResult<CityServiceParamEntity>> getServiceParam(OrderCityServiceParam param) {
        // The proxy is fetched on every call rather than kept in a field. Nothing is sent until
        // the returned Observable is subscribed.
        return mRepositoryManager.obtainRetrofitService(OrderService.class)
                .getServiceParam(param)
                .map(BaseResult::from);
    }


    /**
     * Runs the base teardown first, then clears this model's own references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
