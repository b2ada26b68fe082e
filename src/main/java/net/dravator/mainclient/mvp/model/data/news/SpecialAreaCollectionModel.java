/*
 * Supplies the special-area collection screen with a paged news list and the detail of a short
 * play, both fetched through NewsListService obtained from the repository manager. Each method
 * returns the service Observable unchanged.
 */
package net.dravator.mainclient.mvp.model.data.news;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.news.SpecialAreaCollectionContract;
import net.dravator.mainclient.mvp.model.api.service.NewsListService;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.PageParam;
import net.dravator.mainclient.mvp.model.entity.video.SpecialZoneDetailEntity;
import net.dravator.mainclient.mvp.model.entity.video.param.ShortPlayPram;

import scope.SessionScope;

/**
 * Session scope means one instance is shared by everything injected from the session-scoped
 * component.
 */
@SessionScope
public class SpecialAreaCollectionModel extends BaseModel implements SpecialAreaCollectionContract.Model {

    /**
     * Both references are injected and held until onDestroy sets them to null.
     */
    private Gson mGson;
    private Application mApplication;

    @Inject
    public SpecialAreaCollectionModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs before the references are cleared, so the model must not be used
        // afterwards.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * Paging is driven entirely by the PageParam the caller passes, and results arrive wrapped in
     * a BaseListResponse.
     */
    @Override
    public Observable<BaseResponse<BaseListResponse<NewsEntity>>> getNewsList(PageParam pageParam) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getSpecialAreaCollectionNewsList(pageParam);
    }

    /**
     * This is the same endpoint ShortPlayModel.getShortPlayDetail calls, so both screens receive
     * the same detail entity type.
     */
    @Override
    public Observable<BaseResponse<SpecialZoneDetailEntity>> getShortPlayDetail(ShortPlayPram shortPlayPram) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getShortPlayDetail(shortPlayPram);
    }
}
