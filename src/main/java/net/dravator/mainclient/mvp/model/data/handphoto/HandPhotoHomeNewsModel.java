/*
 * Session-scoped model with one request that takes no parameters: getHandShootTags calls
 * HandShootService.getHandShootTags from the repository manager and returns its Observable of a
 * tag list.
 */
package net.dravator.mainclient.mvp.model.data.handphoto;

import com.google.gson.Gson;

import android.app.Application;

import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import io.reactivex.Observable;
import java.util.List;
import javax.inject.Inject;
import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoHomeNewsContract;
import net.dravator.mainclient.mvp.model.api.service.HandShootService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootNavEntiy;
import scope.SessionScope;

/**
 * Model of HandPhotoHomeNewsContract: each call returns the service's lazy Observable; nothing is sent before
 * subscription.
 */
@SessionScope
public class HandPhotoHomeNewsModel extends BaseModel implements HandPhotoHomeNewsContract.Model {
    /**
     * The Gson and Application arguments are ignored; only the repository manager is passed up.
     */
    @Inject
    public HandPhotoHomeNewsModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<List<HandShootNavEntiy>>> getHandShootTags() {
        // No argument shapes this request, so every call asks for the same list.
        return mRepositoryManager.obtainRetrofitService(HandShootService.class).getHandShootTags();
    }

}
