/*
 * Sends a hand-shoot post to HandShootService, either as a new submission or as an update. It also
 * loads an existing post's detail as a HandShootNewsDetailEntity. Every call goes through the
 * repository manager inherited from BaseModel, and each param is passed on unchanged.
 */
package net.dravator.mainclient.mvp.model.data.handphoto;

import com.google.gson.Gson;

import android.app.Application;

import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import io.reactivex.Observable;
import javax.inject.Inject;
import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoSubmitContract;
import net.dravator.mainclient.mvp.model.api.service.HandShootService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootNewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.handphoto.param.HandShootNewsDetailParam;
import net.dravator.mainclient.mvp.model.entity.handphoto.param.HandShootSubmitParam;
import scope.SessionScope;

/**
 * Model of HandPhotoSubmitContract: each call returns the service's lazy Observable; nothing is sent before
 * subscription.
 */
@SessionScope
public class HandPhotoSubmitModel extends BaseModel implements HandPhotoSubmitContract.Model {
    /**
     * Constructed by HandPhotoSubmitModelFactory. Only the repository manager goes to BaseModel.
     */
    @Inject
    public HandPhotoSubmitModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
    }

    /**
     * submit and update take the same HandShootSubmitParam and both answer with a Boolean payload.
     * The only difference on this side is which service method is chosen, so the caller alone
     * decides whether a given param creates a post or updates one.
     */
    @Override
    public Observable<BaseResponse<Boolean>> submit(HandShootSubmitParam param) {
        return mRepositoryManager.obtainRetrofitService(HandShootService.class).submit(param);
    }

    @Override
    public Observable<BaseResponse<Boolean>> update(HandShootSubmitParam param) {
        return mRepositoryManager.obtainRetrofitService(HandShootService.class).update(param);
    }

    /**
     * Forwards to HandShootService.publicDetail, whose name differs from this method's name.
     */
    @Override
    public Observable<BaseResponse<HandShootNewsDetailEntity>> getHandPhotoNewsDetail(HandShootNewsDetailParam param) {
        return mRepositoryManager.obtainRetrofitService(HandShootService.class).publicDetail(param);
    }

}
