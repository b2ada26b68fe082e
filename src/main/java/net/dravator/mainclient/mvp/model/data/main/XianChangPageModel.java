/*
 * Fetches live navigation data through the LiveAppointService proxy and reshapes it. The service's
 * data payload is placed into a fresh LiveNavEntity, which becomes the data of the BaseResult
 * handed back through the contract. The request runs only when a subscriber attaches to the
 * returned Observable.
 */
package net.dravator.mainclient.mvp.model.data.main;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.di.scope.ActivityScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.main.XianChangPageContract;
import net.dravator.mainclient.mvp.model.api.service.LiveAppointService;
import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResult;
import net.dravator.mainclient.mvp.model.entity.live.LiveNavEntity;

@ActivityScope
public class XianChangPageModel extends BaseModel implements XianChangPageContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public XianChangPageModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }


    @Override
    public Observable<BaseResult<LiveNavEntity>> getLiveNav(BaseCommonParam param) {
        return mRepositoryManager.obtainRetrofitService(LiveAppointService.class)
                .getLiveNav()
                .map(response -> {
                    // A new entity is built per response, so separate emissions share no state.
                    LiveNavEntity nav = new LiveNavEntity();
                    // response.getData() goes to the setter with no null check here. For example,
                    // a response holding three tags yields a nav holding those three.
                    nav.setScenetaglist(response.getData());
                    // The two-argument from takes both the original response and nav. This is how
                    // the result becomes typed by LiveNavEntity instead of by the raw data.
                    return BaseResult.from(response, nav);
                });
    }

    @Override
    public void onDestroy() {
        // Base teardown first, then this model's own references are cleared.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
