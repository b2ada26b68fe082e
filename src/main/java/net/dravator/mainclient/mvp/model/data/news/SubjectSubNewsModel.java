/*
 * Loads the news for a sub-section of a subject page. Two methods forward a path string to the
 * list service. The third builds a ThemeSubRequestParamter from the stored Application plus a cid
 * and page number. Each returns the Retrofit Observable from the repository manager without
 * subscribing. Because that request object needs mApplication, its method depends on being called
 * before onDestroy.
 */
package net.dravator.mainclient.mvp.model.data.news;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.news.SubjectSubNewsContract;
import net.dravator.mainclient.mvp.model.api.service.NewsListService;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.ThemeSubRequestParamter;

import scope.SessionScope;

@SessionScope
public class SubjectSubNewsModel extends BaseModel implements SubjectSubNewsContract.Model {
    /**
     * mApplication is read when building the sub-news request; mGson is only stored and cleared.
     */
    private Gson mGson;
    private Application mApplication;

    @Inject
    public SubjectSubNewsModel(RepositoryManager repositoryManager, Gson mGson, Application mApplication) {
        super(repositoryManager);
        this.mGson = mGson;
        this.mApplication = mApplication;
    }

    /**
     * Returns a list of strings for the given path; the caller decides what each entry means.
     */
    @Override
    public Observable<BaseResponse<List<String>>> getSubjectNewsIndex(String path) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class)
                .getSubjectNewsIndex(path);
    }

    @Override
    public Observable<BaseResponse<BaseListResponse<NewsEntity>>> getSubjectSubNews(String cid, int pageNum) {
        // The request object is built from the injected Application; after onDestroy this would
        // receive null.
        ThemeSubRequestParamter request = new ThemeSubRequestParamter(mApplication);
        // cid and page number are set on the request after it is built. For example, cid "7" and
        // pageNum 1 send a request carrying those two values.
        request.setCid(cid);
        request.setPageNum(pageNum);
        return mRepositoryManager.obtainRetrofitService(NewsListService.class)
                .getSubjectSubNews(request);
    }

    @Override
    public Observable<BaseResponse<BaseListResponse<NewsEntity>>> getSubjectSubNewsJson(String path) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class)
                .getSubjectSubNewsJson(path);
    }

    /**
     * After this runs, mApplication is null, so getSubjectSubNews must not be called afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
