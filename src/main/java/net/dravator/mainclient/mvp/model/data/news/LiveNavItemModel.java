/*
 * Loads a live scene list through NewsListService and repackages it. Each response's data is
 * copied into a new SceneMianEntity, which becomes the data of the returned BaseResult. The
 * injected Gson and Application references are dropped in onDestroy after the base teardown.
 */
package net.dravator.mainclient.mvp.model.data.news;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.di.scope.ActivityScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.ArrayList;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.news.LiveNavItemContract;
import net.dravator.mainclient.mvp.model.api.service.NewsListService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResult;
import net.dravator.mainclient.mvp.model.entity.live.param.LiveNavItemReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.SceneMianEntity;

@ActivityScope
public class LiveNavItemModel extends BaseModel implements LiveNavItemContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public LiveNavItemModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }


    @Override
    public Observable<BaseResult<SceneMianEntity>> getHomeLiveList(LiveNavItemReqParamter paramter) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class)
                .getHomeLiveList(paramter)
                .map(response -> {
                    // Built fresh for every emission.
                    SceneMianEntity scene = new SceneMianEntity();
                    // Null data stays null instead of reaching the ArrayList copy constructor,
                    // which would throw on null. Otherwise the elements are copied: a response of
                    // 4 scenes gives a new list of those 4, so edits to this list leave the
                    // response's own list untouched.
                    scene.setScenelist(response.getData() == null ? null : new ArrayList<>(response.getData()));
                    // from receives the response plus scene, so the caller sees the scene entity,
                    // not the raw list, as the data.
                    return BaseResult.from(response, scene);
                });
    }


    @Override
    public void onDestroy() {
        // Base teardown first, then the injected references are cleared.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
