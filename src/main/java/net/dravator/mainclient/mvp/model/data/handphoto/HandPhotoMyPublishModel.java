/*
 * Fetches a paged list of HandShootMyPublishEntity records by forwarding a BasePageListParam to
 * HandShootService.myPublish, which it reaches through the repository manager inherited from
 * BaseModel.
 */
package net.dravator.mainclient.mvp.model.data.handphoto;

import com.google.gson.Gson;

import android.app.Application;

import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import io.reactivex.Observable;
import javax.inject.Inject;
import net.dravator.mainclient.mvp.model.api.service.HandShootService;
import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoMyPublishContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootMyPublishEntity;
import scope.SessionScope;

/**
 * Model of HandPhotoMyPublishContract: each call returns the service's lazy Observable; nothing is sent before
 * subscription.
 */
@SessionScope
public class HandPhotoMyPublishModel extends BaseModel implements HandPhotoMyPublishContract.Model {
    /**
     * Built through HandPhotoMyPublishModelFactory. Only the repository manager is handed to
     * BaseModel through super, and getMyPublish reads it back as mRepositoryManager.
     */
    @Inject
    public HandPhotoMyPublishModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
    }

    /**
     * Keeps no paging state of its own. Whatever page the param carries is the page requested, so
     * repeating a call with an unchanged param asks for the same page again.
     */
    @Override
    public Observable<BaseResponse<BaseListResponse<HandShootMyPublishEntity>>> getMyPublish(BasePageListParam param) {
        return mRepositoryManager.obtainRetrofitService(HandShootService.class).myPublish(param);
    }

}
