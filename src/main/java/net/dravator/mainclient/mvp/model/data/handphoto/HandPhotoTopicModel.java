/*
 * Fetches a list of HandPhotoTopicEntity records for a HandShootTopicNameParam by forwarding it to
 * HandShootService.getTopics through the inherited repository manager.
 */
package net.dravator.mainclient.mvp.model.data.handphoto;

import com.google.gson.Gson;

import android.app.Application;

import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import io.reactivex.Observable;
import javax.inject.Inject;
import net.dravator.mainclient.mvp.model.api.service.HandShootService;
import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoTopicContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandPhotoTopicEntity;
import net.dravator.mainclient.mvp.model.entity.handphoto.param.HandShootTopicNameParam;
import scope.SessionScope;

/**
 * Model of HandPhotoTopicContract: each call returns the service's lazy Observable; nothing is sent before
 * subscription.
 */
@SessionScope
public class HandPhotoTopicModel extends BaseModel implements HandPhotoTopicContract.Model {
    /**
     * Constructed by TopicModelFactory, whose name leaves out the HandPhoto prefix. Only the
     * repository manager is passed on to BaseModel.
     */
    @Inject
    public HandPhotoTopicModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
    }

    /**
     * Sends the same request as HandPhotoTopicChooseModel.getTopicList. Both models rely on one
     * service method and one param type.
     */
    @Override
    public Observable<BaseResponse<BaseListResponse<HandPhotoTopicEntity>>> getTopicList(HandShootTopicNameParam param) {
        return mRepositoryManager.obtainRetrofitService(HandShootService.class).getTopics(param);
    }

}
