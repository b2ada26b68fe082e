/*
 * Gives a reporter's news list two sources: a paged server request and a local cache keyed per
 * reporter id. The cache read and write are wrapped in observables that work on the io scheduler
 * only once subscribed. This lets a caller show cached items first and store fresh ones after a
 * server page arrives. Both cache paths build their key through getCacheKey, so reading and saving
 * for the same id meet on the same entry.
 */
package net.dravator.mainclient.mvp.model.data.user;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.user.JiZheNewsListContract;
import net.dravator.mainclient.mvp.model.api.service.UserService;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.user.param.UserNewsListRequestParamter;
import net.dravator.mainclient.mvp.tools.file.CacheManager;

import scope.SessionScope;

@SessionScope
public class JiZheNewsListModel extends BaseModel implements JiZheNewsListContract.Model {
    /**
     * Prefix of every cache key; the reporter id is appended to it.
     */
    private static final String CACHE_KEY_REPORTER_NEWS = "reporter_news_list";
    private Gson mGson;
    private Application mApplication;

    @Inject
    public JiZheNewsListModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * If CacheManager yields null for the key, RxJava 2's map rejects the null value and the
     * stream ends with an error instead of an empty list. The cast to List is unchecked.
     */
    @Override
    public Observable<List<NewsEntity>> getReporterNewsListFromCache(int reportUserId) {
        return Observable.just(getCacheKey(reportUserId))
                .subscribeOn(Schedulers.io())
                .map(s -> (List<NewsEntity>) CacheManager.getInstance().get(s))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Sets both the reporter id and the page on a new param; nothing here writes the result to the
     * cache.
     */
    @Override
    public Observable<BaseResponse<BaseListResponse<NewsEntity>>> getReporterNewsListFromService(int reportUserId, int pageNum) {
        UserNewsListRequestParamter param = new UserNewsListRequestParamter();
        param.setReportUserId(reportUserId);
        param.setPageNum(pageNum);
        return mRepositoryManager.obtainRetrofitService(UserService.class).getJiZheNewsList(param);
    }

    @Override
    public Observable<?> saveReporterNewsToCache(int userId, List<NewsEntity> list) {
        return Observable.just(getCacheKey(userId))
                .subscribeOn(Schedulers.io())
                .map(s -> {
                    // The raw ArrayList cast means any other List type fails with
                    // ClassCastException at subscription; the emitted 1 only signals that the put
                    // finished.
                    CacheManager.getInstance().put((ArrayList) list, s);
                    return 1;
                })
                .subscribeOn(Schedulers.io());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * Example: userId 42 gives the key reporter_news_list42.
     */
    private String getCacheKey(final int userId){
        return CACHE_KEY_REPORTER_NEWS + userId;
    }
}
