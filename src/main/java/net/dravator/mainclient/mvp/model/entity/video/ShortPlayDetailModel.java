/*
 * Session-scoped data layer for a short-play detail screen: each method obtains a Retrofit service
 * interface from the injected RepositoryManager and returns that service's Observable unchanged.
 * Comment lists and the comment index come from LiveService, column ordering from ChannelService,
 * and support and zone collection from NewsDetailService. No caching, mapping or threading happens
 * here, so subscribing and scheduling are up to the caller.
 */
package net.dravator.mainclient.mvp.model.entity.video;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.video.ShortPlayDetailContract;
import net.dravator.mainclient.mvp.model.api.service.ChannelService;
import net.dravator.mainclient.mvp.model.api.service.LiveService;
import net.dravator.mainclient.mvp.model.api.service.NewsDetailService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentComplexEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.CommentListRequestParam;
import net.dravator.mainclient.mvp.model.entity.news.ColumnOrderReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.NewsIdParam;
import net.dravator.mainclient.mvp.model.entity.news.param.ZoneIdParam;

import scope.SessionScope;

@SessionScope
public class ShortPlayDetailModel extends BaseModel
        implements ShortPlayDetailContract.Model {

    private Gson mGson;
    private Application mApplication;

    @Inject
    public ShortPlayDetailModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }


    /**
     * Calls the BaseModel teardown first, then nulls the injected Gson and Application, so
     * anything reading them after this point would see null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponse<ReportCommentComplexEntity>> getNewsCommentList(CommentListRequestParam param) {
        // The service is fetched on every call rather than kept in a field, so each request goes
        // through the repository manager's lookup.
        return mRepositoryManager.obtainRetrofitService(LiveService.class)
                .getNewsCommentList(param);
    }

    @Override
    public Observable<BaseResponse<String>> getNewsCommentListIndex(String newsId) {
        return mRepositoryManager.obtainRetrofitService(LiveService.class)
                .getNewsCommentListIndex(newsId);
    }

    /**
     * Overload taking only a news id instead of a full CommentListRequestParam; both overloads
     * reach the same-named LiveService method, chosen by argument type.
     */
    @Override
    public Observable<BaseResponse<ReportCommentComplexEntity>> getNewsCommentList(String newsId) {
        return mRepositoryManager.obtainRetrofitService(LiveService.class)
                .getNewsCommentList(newsId);
    }

    @Override
    public Observable<BaseResponse<NavChildEntity>> orderColumns(ColumnOrderReqParamter orderReqParamter) {
        return mRepositoryManager.obtainRetrofitService(ChannelService.class)
                .orderColumn(orderReqParamter);
    }


    @Override
    public Observable<BaseResponse<Boolean>> support(NewsIdParam entity) {
        return mRepositoryManager.obtainRetrofitService(NewsDetailService.class).support(entity);
    }

    @Override
    public Observable<BaseResponse<Boolean>> zoneCollect(ZoneIdParam entity) {
        return mRepositoryManager.obtainRetrofitService(NewsDetailService.class).zoneCollect(entity);
    }

}
