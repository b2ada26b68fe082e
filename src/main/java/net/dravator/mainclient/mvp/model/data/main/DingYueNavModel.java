/*
 * Fetches two lists of OrderEntity from NewsListService, one keyed by a DingYueNavRequestParam and
 * one by a MediaAccountParam. Both are returned as Observables straight from the service fetched
 * through the inherited repository manager, with no merging or filtering. The injected Gson and
 * Application are kept until onDestroy.
 */
package net.dravator.mainclient.mvp.model.data.main;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.main.DingYueNavContract;
import net.dravator.mainclient.mvp.model.api.service.NewsListService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.OrderEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.DingYueNavRequestParam;
import net.dravator.mainclient.mvp.model.entity.news.param.MediaAccountParam;

import scope.SessionScope;

@SessionScope
public class DingYueNavModel extends BaseModel implements DingYueNavContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public DingYueNavModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * Both methods yield List<OrderEntity>; they differ only in parameter type and the service
     * method called.
     */
    @Override
    public Observable<BaseResponse<List<OrderEntity>>> getDingYueOrderedList(DingYueNavRequestParam dingYueNavRequestParam) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getDingYueOrderedList(dingYueNavRequestParam);
    }

    @Override
    public Observable<BaseResponse<List<OrderEntity>>> getSpecialOrderedList(MediaAccountParam mediaAccountParam) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getSpecialOrderedList(mediaAccountParam);
    }

    /**
     * Base cleanup first, then the injected references are nulled.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

}
