/*
 * Model for ChannelBookContract, session scoped, that keeps an injected RepositoryManager through
 * BaseModel plus Gson and Application references.
 */
package net.dravator.mainclient.mvp.model.data.news;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.news.ChannelBookContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.ColumnOrderRequestParamter;

import scope.SessionScope;

@SessionScope
public class ChannelBookModel extends BaseModel implements ChannelBookContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public ChannelBookModel(RepositoryManager repositoryManager, Gson mGson, Application mApplication) {
        // The repository manager goes to BaseModel, which exposes it to subclasses as
        // mRepositoryManager.
        super(repositoryManager);
        this.mGson = mGson;
        this.mApplication = mApplication;
    }

    @Override
    public void onDestroy() {
        // Runs the base cleanup first, then drops the Gson and Application references so the model
        // no longer holds them; any later use of these fields sees null.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }


    @Override
    public Observable<BaseResponse<NavChildEntity>> channelBook(ColumnOrderRequestParamter requestParamter) {
        return null;
    }
}
