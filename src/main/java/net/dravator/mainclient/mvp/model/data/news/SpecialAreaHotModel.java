/*
 * Supplies the network data for one special-area screen. Each method asks the repository manager
 * for a Retrofit service interface and hands back that service's Observable untouched. Nothing
 * here subscribes, so no request starts until the caller does. The injected Gson and Application
 * are kept in fields until onDestroy clears them.
 */
package net.dravator.mainclient.mvp.model.data.news;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.news.SpecialAreaHotContract;
import net.dravator.mainclient.mvp.model.api.service.NewsListService;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.PageParam;
import net.dravator.mainclient.mvp.model.entity.video.SpecialZoneDetailEntity;
import net.dravator.mainclient.mvp.model.entity.video.param.ShortPlayPram;

import scope.SessionScope;

@SessionScope
public class SpecialAreaHotModel extends BaseModel implements SpecialAreaHotContract.Model {

    private Gson mGson;
    private Application mApplication;

    @Inject
    public SpecialAreaHotModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        mGson = gson;
        mApplication = application;
    }

    /**
     * The caller's PageParam goes to the collection-list endpoint as is, so the page to fetch is
     * chosen by whoever builds that parameter. The list arrives wrapped twice: BaseResponse around
     * BaseListResponse.
     */
    @Override
    public Observable<BaseResponse<BaseListResponse<NewsEntity>>> getNewsList(PageParam parameter) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getSpecialAreaCollectionNewsList(parameter);
    }

    /**
     * The detail request goes to the same service interface as the list, so both calls share
     * whatever configuration the repository manager applies to it.
     */
    @Override
    public Observable<BaseResponse<SpecialZoneDetailEntity>> getShortPlayDetail(ShortPlayPram parameter) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getShortPlayDetail(parameter);
    }

    /**
     * Base teardown runs first, then the two fields this class set are cleared to null; neither
     * request method reads them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
