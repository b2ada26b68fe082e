/*
 * Sends user feedback: sendSuggest forwards a caller-filled UserSuggessParam to UserService
 * through BaseModel's repository manager and returns the service Observable with its String
 * payload. The model holds no fields of its own.
 */
package net.dravator.mainclient.mvp.model.data.user;

import com.google.gson.Gson;

import android.app.Application;

import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import io.reactivex.Observable;
import javax.inject.Inject;
import net.dravator.mainclient.mvp.contract.user.SuggestContract;
import net.dravator.mainclient.mvp.model.api.service.UserService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.param.UserSuggessParam;
import scope.SessionScope;

/**
 * Model of SuggestContract: each call returns the service's lazy Observable; nothing is sent before
 * subscription.
 */
@SessionScope
public class SuggestModel extends BaseModel implements SuggestContract.Model {
    @Inject
    public SuggestModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<String>> sendSuggest(UserSuggessParam mParam) {
        // mParam is not checked here; empty or null content goes straight to the service call.
        return mRepositoryManager.obtainRetrofitService(UserService.class).sendSuggest(mParam);
    }

}
