/*
 * Session-scoped model for four paged hand-shot news lists: each method forwards its caller-built
 * parameter to a different HandShootService endpoint taken from the repository manager and returns
 * the Observable as is. All four replies share the same BaseResponse of BaseListResponse of
 * HandShootListNewsEntiy shape, so callers can treat the lists alike.
 */
package net.dravator.mainclient.mvp.model.data.handphoto;

import com.google.gson.Gson;

import android.app.Application;

import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import io.reactivex.Observable;
import javax.inject.Inject;
import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoInnerNewsContract;
import net.dravator.mainclient.mvp.model.api.service.HandShootService;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandPhotoHotParam;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootListNewsEntiy;
import net.dravator.mainclient.mvp.model.entity.handphoto.param.HandShootListNewsParam;
import net.dravator.mainclient.mvp.model.entity.handphoto.param.HandShootLocalNewsParam;
import scope.SessionScope;

/**
 * Model of HandPhotoInnerNewsContract: each call returns the service's lazy Observable; nothing is sent before
 * subscription.
 */
@SessionScope
public class HandPhotoInnerNewsModel extends BaseModel implements HandPhotoInnerNewsContract.Model {
    /**
     * Gson and Application are accepted but not stored; only the repository manager is kept, by
     * the superclass.
     */
    @Inject
    public HandPhotoInnerNewsModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<BaseListResponse<HandShootListNewsEntiy>>> getHomeListNews(HandShootListNewsParam listNewsParam) {
        return mRepositoryManager.obtainRetrofitService(HandShootService.class).getListNews(listNewsParam);
    }

    @Override
    public Observable<BaseResponse<BaseListResponse<HandShootListNewsEntiy>>> getHandShootLocalNews(HandShootLocalNewsParam listNewsParam) {
        // Uses its own parameter type, HandShootLocalNewsParam, while the other three methods take
        // HandShootListNewsParam or HandPhotoHotParam.
        return mRepositoryManager.obtainRetrofitService(HandShootService.class).getLocalListNews(listNewsParam);
    }

    @Override
    public Observable<BaseResponse<BaseListResponse<HandShootListNewsEntiy>>> getHotNews(HandPhotoHotParam param) {
        // getHotNews and getEnergyNews accept the same HandPhotoHotParam, so one built parameter
        // can drive either list; only the endpoint differs.
        return mRepositoryManager.obtainRetrofitService(HandShootService.class).getHotListNews(param);
    }

    @Override
    public Observable<BaseResponse<BaseListResponse<HandShootListNewsEntiy>>> getEnergyNews(HandPhotoHotParam param) {
        return mRepositoryManager.obtainRetrofitService(HandShootService.class).getEnergyNews(param);
    }

}
