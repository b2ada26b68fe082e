/*
 * Fetches the data for a subject page. Its methods turn caller arguments into request objects or
 * path strings and pass them to one of three Retrofit service interfaces obtained from the
 * repository manager: detail, list and user-interaction. Each method returns the service's
 * Observable as is, so the presenter decides threading and when the request is sent by
 * subscribing. Two methods build a ThemeRequestParamter from a numeric id before sending it. The
 * Gson and Application fields are set by the injected constructor and nulled in onDestroy.
 */
package net.dravator.mainclient.mvp.model.data.news;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.news.SubjectContract;
import net.dravator.mainclient.mvp.model.api.service.NewsDetailService;
import net.dravator.mainclient.mvp.model.api.service.NewsListService;
import net.dravator.mainclient.mvp.model.api.service.UserInteractiveService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetail_h5_static_entity;
import net.dravator.mainclient.mvp.model.entity.news.SubjectEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.CollectionParam;
import net.dravator.mainclient.mvp.model.entity.news.param.H5newsDetailParam;
import net.dravator.mainclient.mvp.model.entity.news.param.ThemeRequestParamter;

import scope.SessionScope;

@SessionScope
public class SubjectModel extends BaseModel implements SubjectContract.Model {

    private Gson mGson;
    private Application mApplication;

    @Inject
    public SubjectModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        mGson = gson;
        mApplication = application;
    }

    /**
     * Uses the detail service rather than the list service the other subject calls use; the
     * parameter is passed through unchanged.
     */
    @Override
    public Observable<BaseResponse<NewsDetail_h5_static_entity>> getNewsDetail(H5newsDetailParam parameter) {
        return mRepositoryManager.obtainRetrofitService(NewsDetailService.class).getH5newsDetail(parameter);
    }

    /**
     * The request is built from the id and then given the page number. For example, id 12 and
     * pageNum 2 send a ThemeRequestParamter carrying id 12 and page 2.
     */
    @Override
    public Observable<BaseResponse<SubjectEntity>> getSubjectFastNews(int id, int pageNum) {
        ThemeRequestParamter request = new ThemeRequestParamter(id);
        request.setPageNum(pageNum);
        return mRepositoryManager.obtainRetrofitService(NewsListService.class)
                .getSubjectFastNews(request);
    }

    /**
     * The payload type is Object, so the caller must interpret whatever the index endpoint returns
     * for the given path.
     */
    @Override
    public Observable<BaseResponse<Object>> getSubjectIndex(String path) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class)
                .getSubjectIndex(path);
    }

    /**
     * Takes a path string, not an id, and yields the same SubjectEntity type as the id-based
     * calls.
     */
    @Override
    public Observable<BaseResponse<SubjectEntity>> getSubjectJson(String path) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class)
                .getSubjectJson(path);
    }

    /**
     * Unlike getSubjectFastNews, no page number is set, so the request carries only what the
     * ThemeRequestParamter constructor puts in for the id.
     */
    @Override
    public Observable<BaseResponse<SubjectEntity>> getSubjectNews(int id) {
        ThemeRequestParamter request = new ThemeRequestParamter(id);
        return mRepositoryManager.obtainRetrofitService(NewsListService.class)
                .getSubjectNews(request);
    }

    /**
     * The response is a raw BaseResponse with no payload type, so callers can look only at the
     * wrapper.
     */
    @Override
    public Observable<BaseResponse> storeNews(CollectionParam param) {
        return mRepositoryManager.obtainRetrofitService(UserInteractiveService.class).storeNews(param);
    }

    /**
     * Runs the superclass teardown before dropping the references this class holds.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
