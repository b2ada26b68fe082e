/*
 * Supplies the comment screens with request observables. Each method takes one of three services
 * (LiveService, NewsListService or UserInteractiveService) from the repository manager and returns
 * that service's call unchanged. Comment lists, replies, solicitation comments and support figures
 * are read; loves, comments and complaints are written. No threading, caching or error mapping
 * happens here, so the subscriber chooses schedulers and handles failures.
 */
package net.dravator.mainclient.mvp.model.data.user;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.user.CommentListContract;
import net.dravator.mainclient.mvp.model.api.service.LiveService;
import net.dravator.mainclient.mvp.model.api.service.NewsListService;
import net.dravator.mainclient.mvp.model.api.service.UserInteractiveService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.CollectCommentComplexEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentComplexEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.CommentAddRequestParam;
import net.dravator.mainclient.mvp.model.entity.live.param.CommentListCollectionParam;
import net.dravator.mainclient.mvp.model.entity.live.param.CommentListRequestParam;
import net.dravator.mainclient.mvp.model.entity.live.param.ComplaintRequestParam;
import net.dravator.mainclient.mvp.model.entity.news.param.CollectionsSupportParam;
import net.dravator.mainclient.mvp.model.entity.news.param.NewsStaticInfoParam;
import net.dravator.mainclient.mvp.model.entity.user.LoveAddParam;

import scope.SessionScope;

@SessionScope
public class CommentListModel extends BaseModel implements CommentListContract.Model {
    private Gson mGson;
    private Application mApplication;

    /**
     * Built by the injector; the repository manager goes to BaseModel, which exposes it as
     * mRepositoryManager for every request method below.
     */
    @Inject
    public CommentListModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * The service is looked up again on each call rather than kept in a field.
     */
    @Override
    public Observable<BaseResponse<List<ReportCommentEntity>>> getLiveCommentList(final CommentListRequestParam param) {
        return mRepositoryManager.obtainRetrofitService(LiveService.class).getLiveCommentList(param);
    }


    @Override
    public Observable<BaseResponse<ReportCommentComplexEntity>> getNewsCommentList(final CommentListRequestParam param) {
        return mRepositoryManager.obtainRetrofitService(LiveService.class).getNewsCommentList(param);
    }

    /**
     * This overload fetches a news item's comments by id alone, through a different service method
     * than the param-based version above.
     */
    @Override
    public Observable<BaseResponse<ReportCommentComplexEntity>> getNewsCommentList(String newsId) {
        return mRepositoryManager.obtainRetrofitService(LiveService.class).getNewsCommentList(newsId);
    }

    /**
     * Takes the same news id as getNewsCommentList(String), but the response body is a plain
     * string rather than a comment entity.
     */
    @Override
    public Observable<BaseResponse<String>> getNewsCommentListIndex(String newsId) {
        return mRepositoryManager.obtainRetrofitService(LiveService.class).getNewsCommentListIndex(newsId);
    }

    /**
     * Replies use the live service's getCommentreply endpoint and share the request param type
     * with top-level comment lists.
     */
    @Override
    public Observable<BaseResponse<List<ReportCommentEntity>>> getReplyCommentList(final CommentListRequestParam param) {
        return mRepositoryManager.obtainRetrofitService(LiveService.class).getCommentreply(param);
    }

    @Override
    public Observable<BaseResponse<CollectCommentComplexEntity>> getSolicitationCommentList(CommentListCollectionParam param) {
        return mRepositoryManager.obtainRetrofitService(LiveService.class).getSolicitationCommentList(param);
    }

    /**
     * Support figures come from the news list service as a map of string keys to long values, not
     * from the live service that serves the lists.
     */
    @Override
    public Observable<BaseResponse<Map<String, Long>>> getNewsCommentSupport(final NewsStaticInfoParam param) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getCommentSupport(param);
    }

    /**
     * Write calls here return an untyped BaseResponse, so callers can read only its shared fields
     * and no typed payload.
     */
    @Override
    public Observable<BaseResponse> addCollectionLove(CollectionsSupportParam param) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).collectionsAddSupport(param);
    }

    @Override
    public Observable<BaseResponse> addLove(LoveAddParam param) {
        return mRepositoryManager.obtainRetrofitService(UserInteractiveService.class).addLove(param);
    }

    @Override
    public Observable<BaseResponse> addComment(CommentAddRequestParam param) {
        return mRepositoryManager.obtainRetrofitService(UserInteractiveService.class).addComment(param);
    }

    /**
     * Comment complaints go through the live service, while loves and new comments go through the
     * user interactive service.
     */
    @Override
    public Observable<BaseResponse> commentcomplaint(ComplaintRequestParam param) {
        return mRepositoryManager.obtainRetrofitService(LiveService.class).commentcomplaint(param);
    }

    /**
     * Runs BaseModel's teardown first and then clears the two references, so this model no longer
     * holds the application and should not be reused.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

}
