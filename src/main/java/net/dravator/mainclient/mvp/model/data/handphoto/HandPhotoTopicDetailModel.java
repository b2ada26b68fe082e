/*
 * Loads the HandShootListNewsEntiy list for a topic detail request by forwarding a
 * HandShootTopicDetailParam to HandShootService.getTopicsDetails. The result is wrapped in
 * BaseListResponse, the same envelope the paged lists above use.
 */
package net.dravator.mainclient.mvp.model.data.handphoto;

import com.google.gson.Gson;

import android.app.Application;

import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import io.reactivex.Observable;
import javax.inject.Inject;
import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoTopicDetailContract;
import net.dravator.mainclient.mvp.model.api.service.HandShootService;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootListNewsEntiy;
import net.dravator.mainclient.mvp.model.entity.handphoto.param.HandShootTopicDetailParam;
import scope.SessionScope;

/**
 * Model of HandPhotoTopicDetailContract: each call returns the service's lazy Observable; nothing is sent before
 * subscription.
 */
@SessionScope
public class HandPhotoTopicDetailModel extends BaseModel implements HandPhotoTopicDetailContract.Model {
    /**
     * Dagger builds this class through TopicDetailModelFactory, whose name is not derived from
     * this class's name. Only the repository manager goes to BaseModel.
     */
    @Inject
    public HandPhotoTopicDetailModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
    }

    /**
     * Keeps no state between calls. Which topic and page are fetched depends only on the param
     * passed in.
     */
    @Override
    public Observable<BaseResponse<BaseListResponse<HandShootListNewsEntiy>>> getTopicsDetails(HandShootTopicDetailParam param) {
        return mRepositoryManager.obtainRetrofitService(HandShootService.class).getTopicsDetails(param);
    }

}
