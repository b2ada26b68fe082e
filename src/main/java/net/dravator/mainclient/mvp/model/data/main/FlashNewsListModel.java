/*
 * Serves FlashNewsListContract.Model by passing a ColumnListReqParam to
 * NewsListService.getColumNewsList, the same endpoint DingYueDetailModel uses, and returning its
 * Observable unchanged.
 */
package net.dravator.mainclient.mvp.model.data.main;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.main.FlashNewsListContract;
import net.dravator.mainclient.mvp.model.api.service.NewsListService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.ColumnNewsListEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.ColumnListReqParam;

import scope.SessionScope;

@SessionScope
public class FlashNewsListModel extends BaseModel implements FlashNewsListContract.Model {

    private Gson mGson;
    private Application mApplication;

    @Inject
    public FlashNewsListModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * No request fields are set here, so the caller must fill the ColumnListReqParam completely
     * before calling.
     */
    @Override
    public Observable<BaseResponse<ColumnNewsListEntity>> getFlashNewsList(ColumnListReqParam param) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getColumNewsList(param);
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
