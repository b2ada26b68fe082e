/*
 * Has no data operations of its own: it only receives the repository, Gson and Application through
 * injection and releases the last two in onDestroy after the base cleanup. The inherited members
 * and onDestroy are all this class supplies for the contract's Model.
 */
package net.dravator.mainclient.mvp.model.data.live;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.live.VideoCropSuccContract;

import scope.SessionScope;

@SessionScope
public class VideoCropSuccModel extends BaseModel implements VideoCropSuccContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public VideoCropSuccModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;

    }
}
