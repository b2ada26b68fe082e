/*
 * Sends one submission through the list service. The submit method returns the Retrofit Observable
 * from the repository manager without subscribing, and the stored Gson and Application are nulled
 * in onDestroy.
 */
package net.dravator.mainclient.mvp.model.data.news;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.news.ZhengJiSubmitContract;
import net.dravator.mainclient.mvp.model.api.service.NewsListService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.CollectionAddParam;

import scope.SessionScope;

@SessionScope
public class ZhengJiSubmitModel extends BaseModel implements ZhengJiSubmitContract.Model {


    private Gson mGson;
    private Application mApplication;

    @Inject
    public ZhengJiSubmitModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        mGson = gson;
        mApplication = application;
    }

    /**
     * Base teardown first, then the fields set in the constructor are released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * The CollectionAddParam goes to the submit endpoint unchanged. The raw BaseResponse carries
     * no typed payload, so callers can use only the wrapper's own fields.
     */
    @Override
    public Observable<BaseResponse> submit(CollectionAddParam collectionAddParam) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class)
                .submitZhengJi(collectionAddParam);
    }
}
