/*
 * Implements IssueContract.Model on top of BaseModel, keeping the injected repository manager,
 * Gson and Application; onDestroy releases the last two after the base cleanup.
 */
package net.dravator.mainclient.mvp.model.data.main;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.main.IssueContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsHomeListReqParameter;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;

import scope.SessionScope;

/**
 * One instance per SessionScope component.
 */
@SessionScope
public class IssueModel extends BaseModel implements IssueContract.Model {

    private Gson mGson;
    private Application mApplication;

    /**
     * The repository manager goes to BaseModel, which the other models here read back as
     * mRepositoryManager.
     */
    @Inject
    public IssueModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public Observable<BaseResponse<NewsMainEntity>> getHomeNewsList(NewsHomeListReqParameter parameter) {

        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

}
