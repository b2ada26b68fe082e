/*
 * Activity-scoped model that only holds the injected Gson and Application, next to the repository
 * manager given to BaseModel. It has no data methods of its own. onDestroy runs the base cleanup
 * first, then drops both references, so neither may be used after destroy.
 */
package net.dravator.mainclient.mvp.model.data.video;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.di.scope.ActivityScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.video.LeboThrowingScreenContract;

@ActivityScope
public class LeboThrowingScreenModel extends BaseModel implements LeboThrowingScreenContract.Model {

    private Gson mGson;
    private Application mApplication;

    @Inject
    public LeboThrowingScreenModel(IRepositoryManager repositoryManager, Gson gson, Application applicaion) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = applicaion;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
