/*
 * Loads a magazine's subject data. It calls getSubjectFastNews on the NewsListService proxy with
 * the theme parameter and maps the response through BaseResult.from into
 * BaseResult<SubjectEntity>. The proxy is fetched from the repository manager per call, and
 * onDestroy clears the injected Gson and Application after the base teardown.
 */
package net.dravator.mainclient.mvp.model.data.news;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.di.scope.ActivityScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.news.MagazineDetailContract;
import net.dravator.mainclient.mvp.model.api.service.NewsListService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResult;
import net.dravator.mainclient.mvp.model.entity.news.SubjectEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.ThemeRequestParamter;

@ActivityScope
public class MagazineDetailModel extends BaseModel implements MagazineDetailContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public MagazineDetailModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * The service method getSubjectFastNews serves the contract's magazineDetail. The request is
     * sent once the returned Observable is subscribed.
     */
    @Override
    public Observable<BaseResult<SubjectEntity>> magazineDetail(ThemeRequestParamter paramter) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class)
                .getSubjectFastNews(paramter)
                .map(BaseResult::from);
    }

    /**
     * Base teardown first, then this model's own references are cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
