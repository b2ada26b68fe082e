/*
 * Implements ChooseCityContract.Model with no request methods of its own: it only keeps the
 * injected repository manager, Gson and Application, and releases the last two in onDestroy.
 */
package net.dravator.mainclient.mvp.model.data.main;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.main.ChooseCityContract;

import scope.SessionScope;

@SessionScope
public class ChooseCityModel extends BaseModel implements ChooseCityContract.Model {

    private Gson mGson;
    private Application mApplication;

    @Inject
    public ChooseCityModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * Base cleanup runs first, then the two injected references are nulled.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
