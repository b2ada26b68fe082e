/*
 * Backs the photo detail screen by forwarding requests to three remote services obtained from the
 * repository manager. NewsDetailService serves the photo gallery and its H5 article detail,
 * ChannelService reorders columns, and UserInteractiveService adds comments and saves news to the
 * collection. Every method returns the service Observable without changing it, and none keeps data
 * between calls.
 */
package net.dravator.mainclient.mvp.model.data.news;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.news.PhotoDetailContract;
import net.dravator.mainclient.mvp.model.api.service.ChannelService;
import net.dravator.mainclient.mvp.model.api.service.NewsDetailService;
import net.dravator.mainclient.mvp.model.api.service.UserInteractiveService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.param.CommentAddRequestParam;
import net.dravator.mainclient.mvp.model.entity.news.ColumnOrderReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetail_h5_static_entity;
import net.dravator.mainclient.mvp.model.entity.news.param.CollectionParam;
import net.dravator.mainclient.mvp.model.entity.news.param.H5newsDetailParam;
import net.dravator.mainclient.mvp.model.entity.picture.PictureDetailBean;
import net.dravator.mainclient.mvp.model.entity.picture.paramter.PictureDetailRequestParmater;

import scope.SessionScope;

/**
 * Session scope means one instance is shared by everything injected from the session-scoped
 * component.
 */
@SessionScope
public class PhotoDetailModel extends BaseModel implements PhotoDetailContract.Model {

    /**
     * Both references are injected and held until onDestroy sets them to null.
     */
    private Gson mGson;
    private Application mApplication;

    @Inject
    public PhotoDetailModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs before the references are cleared, so the model must not be used
        // afterwards.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponse<PictureDetailBean>> getPhotoDetail(PictureDetailRequestParmater parmater) {
        return mRepositoryManager.obtainRetrofitService(NewsDetailService.class)
                .getPhotoDetail(parmater);
    }

    @Override
    public Observable<BaseResponse<NavChildEntity>> orderColumns(ColumnOrderReqParamter paramter) {
        return mRepositoryManager.obtainRetrofitService(ChannelService.class)
                .orderColumn(paramter);
    }

    /**
     * Despite its name, this calls the H5 detail endpoint and yields the typed static-detail
     * entity, the same call NewsDetailModel.getH5newsDetail makes.
     */
    @Override
    public Observable<BaseResponse<NewsDetail_h5_static_entity>> getNewsDetail(H5newsDetailParam h5newsDetailParam) {
        return mRepositoryManager.obtainRetrofitService(NewsDetailService.class)
                .getH5newsDetail(h5newsDetailParam);
    }

    /**
     * addComment and storeNews return a BaseResponse with no type argument, so callers receive no
     * typed payload, only the response wrapper.
     */
    @Override
    public Observable<BaseResponse> addComment(CommentAddRequestParam param) {
        return mRepositoryManager.obtainRetrofitService(UserInteractiveService.class)
                .addComment(param);
    }

    @Override
    public Observable<BaseResponse> storeNews(CollectionParam param) {
        return mRepositoryManager.obtainRetrofitService(UserInteractiveService.class)
                .storeNews(param);
    }
}
