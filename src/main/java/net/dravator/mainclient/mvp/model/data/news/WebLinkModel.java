/*
 * Serves a web-link screen that can show news detail, a resolved third-party URL, live-event info
 * or a book. It reaches four service families (news detail, live and knowledge) through the
 * repository manager. Each method returns the service's Observable without subscribing, so the
 * caller controls when each request runs. Only getBookDetail builds a request object itself; the
 * other methods pass their argument straight through. The injected Gson and Application are
 * cleared in onDestroy.
 */
package net.dravator.mainclient.mvp.model.data.news;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.news.WebLinkContract;
import net.dravator.mainclient.mvp.model.api.service.LiveService;
import net.dravator.mainclient.mvp.model.api.service.NewKnowledgeService;
import net.dravator.mainclient.mvp.model.api.service.NewsDetailService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.knowledge.BookDetail;
import net.dravator.mainclient.mvp.model.entity.knowledge.param.IdParam;
import net.dravator.mainclient.mvp.model.entity.live.LiveMainEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.ReportListRequestParam;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetail_h5_static_entity;
import net.dravator.mainclient.mvp.model.entity.news.WebUrlBean;
import net.dravator.mainclient.mvp.model.entity.news.param.H5newsDetailParam;
import net.dravator.mainclient.mvp.model.entity.news.param.ThirdWebReqParam;

import scope.SessionScope;

@SessionScope
public class WebLinkModel extends BaseModel implements WebLinkContract.Model {

    private Gson mGson;
    private Application mApplication;

    @Inject
    public WebLinkModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        mGson = gson;
        mApplication = application;
    }

    /**
     * The detail parameter is passed unchanged to the news detail service.
     */
    @Override
    public Observable<BaseResponse<NewsDetail_h5_static_entity>> getH5newsDetail(H5newsDetailParam parameter) {
        return mRepositoryManager.obtainRetrofitService(NewsDetailService.class).getH5newsDetail(parameter);
    }

    /**
     * Same endpoint and parameter type as the third-party link model's getWebUrl, so both screens
     * resolve links the same way.
     */
    @Override
    public Observable<BaseResponse<WebUrlBean>> getWebUrl(ThirdWebReqParam parameter) {
        return mRepositoryManager.obtainRetrofitService(NewsDetailService.class).getWebUrl(parameter);
    }

    /**
     * Sends the report-list parameter to the live service and returns the live summary entity.
     */
    @Override
    public Observable<BaseResponse<LiveMainEntity>> liveBaseInfo(ReportListRequestParam requestParam) {
        return mRepositoryManager.obtainRetrofitService(LiveService.class).liveBaseInfo(requestParam);
    }

    /**
     * The string argument is forwarded as is. The payload is a single String, not an entity, so
     * the caller must parse or use it.
     */
    @Override
    public Observable<BaseResponse<String>> liveBaseInfoIndex(String s) {
        return mRepositoryManager.obtainRetrofitService(LiveService.class).liveBaseInfoIndex(s);
    }

    /**
     * Takes a string like liveBaseInfoIndex, but the reply is typed as the same LiveMainEntity as
     * liveBaseInfo.
     */
    @Override
    public Observable<BaseResponse<LiveMainEntity>> liveBaseInfoJson(String s) {
        return mRepositoryManager.obtainRetrofitService(LiveService.class).liveBaseInfoJson(s);
    }

    /**
     * Wraps the numeric id in a new IdParam before the call. For example, id 305 sends an IdParam
     * whose id is 305.
     */
    @Override
    public Observable<BaseResponse<BookDetail>> getBookDetail(long id) {
        IdParam param = new IdParam();
        param.setId(id);
        return mRepositoryManager.obtainRetrofitService(NewKnowledgeService.class).getBookDetail(param);
    }

    /**
     * Clears the fields declared here after the superclass has run its own teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
