/*
 * Requests the list of InternationPhone country code entries from UserService; its single request
 * method takes no input and returns the service observable unchanged.
 */
package net.dravator.mainclient.mvp.model.data.user;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.ArrayList;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.user.InternationalPhoneContract;
import net.dravator.mainclient.mvp.model.api.service.UserService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.InternationPhone;

import scope.SessionScope;

@SessionScope
public class InternationalPhoneModel extends BaseModel implements InternationalPhoneContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public InternationalPhoneModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * There is no caching, so each call builds a fresh request and repeated calls reach the server
     * again.
     */
    @Override
    public Observable<BaseResponse<ArrayList<InternationPhone>>> getCountryCode() {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getCountry();
    }

    /**
     * After this, mApplication and mGson are null; the request method needs only the repository
     * manager.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
