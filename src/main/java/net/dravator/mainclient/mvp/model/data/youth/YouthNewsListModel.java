/*
 * Supplies the youth news list with two feeds, the user's attention list and the youth index, each
 * readable from the network or from a local cache kept by CacheManager under a fixed key. Network
 * methods return Retrofit Observables. Cache methods wrap a CacheManager put or get in
 * Observable.just(key).map(...), so the cache work happens only on subscription and on an io
 * scheduler thread.
 */
package net.dravator.mainclient.mvp.model.data.youth;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.youth.YouthNewsListContract;
import net.dravator.mainclient.mvp.model.api.service.NewsDetailService;
import net.dravator.mainclient.mvp.model.api.service.YouthService;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.RecommendMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.NewsIdParam;
import net.dravator.mainclient.mvp.tools.file.CacheManager;

import scope.SessionScope;

/**
 * 青春说新闻列表数据模型类，带本地缓存
 */
@SessionScope
public class YouthNewsListModel extends BaseModel implements YouthNewsListContract.Model {

    private Application mApplication;
    private Gson mGson;

    /**
     * Each key pairs one save method with one read method, so changing a key leaves data stored
     * under the old key unreachable by the read methods.
     */
    private static final String CACHE_KEY_YOUTH_ATTENTION = "youth_attention_data";
    private static final String CACHE_KEY_YOUTH_INDEX = "youth_index_data";

    @Inject
    public YouthNewsListModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponse<RecommendMainEntity>> getRecommendOrderList() {
        return mRepositoryManager.obtainRetrofitService(YouthService.class).getRecommendOrderList();
    }

    @Override
    public Observable<?> saveYouthAttentionToCache(List<NewsEntity> dataList) {
        // Nothing is cached until the returned Observable is subscribed; the map then writes the
        // list and emits the single value 1, which only signals completion. dataList must actually
        // be an ArrayList, or the cast throws ClassCastException inside map and the error reaches
        // the subscriber.
        return Observable.just(CACHE_KEY_YOUTH_ATTENTION)
                .subscribeOn(Schedulers.io())
                .map(key -> {
                    CacheManager.getInstance().put((ArrayList<NewsEntity>) dataList, key);
                    return 1;
                })
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<?> saveYouthNewsToCache(NewsMainEntity newsMainEntity) {
        // Follows the same pattern as saveYouthAttentionToCache, storing the whole NewsMainEntity
        // under the index key.
        return Observable.just(CACHE_KEY_YOUTH_INDEX)
                .subscribeOn(Schedulers.io())
                .map(key -> {
                    CacheManager.getInstance().put(newsMainEntity, key);
                    return 1;
                })
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<NewsEntity>> requestYouthAttentionFromCache() {
        // Reads back what saveYouthAttentionToCache stored and casts it to a list; an entry of
        // another type under this key fails the cast when emitted.
        return Observable.just(CACHE_KEY_YOUTH_ATTENTION)
                .subscribeOn(Schedulers.io())
                .map(key -> {
                    return (List<NewsEntity>)CacheManager.getInstance().get(key);
                })
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResponse<BaseListResponse<NewsEntity>>> requestYouthAttentionFromService(int pageNum) {
        // Builds a fresh page parameter carrying only the page number, so any other paging fields
        // keep BasePageListParam's defaults.
        BasePageListParam basePageListParam = new BasePageListParam();
        basePageListParam.setPageNum(pageNum);
        return mRepositoryManager.obtainRetrofitService(YouthService.class).getYouthMyAttention(basePageListParam);
    }

    @Override
    public Observable<BaseResponse<NewsMainEntity>> requestYouthNewsFromCache() {
        return Observable.just(CACHE_KEY_YOUTH_INDEX)
                .subscribeOn(Schedulers.io())
                .map(key -> {
                    // The cached entity is wrapped in a BaseResponse with code "0", so the caller
                    // gets the same response type as requestYouthNewsFromService and can handle
                    // both paths alike.
                    BaseResponse<NewsMainEntity> baseResponse = new BaseResponse<>();
                    NewsMainEntity newsMainEntity = (NewsMainEntity) CacheManager.getInstance().get(key);
                    baseResponse.setCode("0");
                    baseResponse.setData(newsMainEntity);
                    return baseResponse;
                })
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResponse<NewsMainEntity>> requestYouthNewsFromService(int pageNum) {
        BasePageListParam basePageListParam = new BasePageListParam();
        basePageListParam.setPageNum(pageNum);
        return mRepositoryManager.obtainRetrofitService(YouthService.class).getYouthIndex(basePageListParam);
    }

    @Override
    public Observable<BaseResponse<Boolean>> support(NewsIdParam newsIdParam) {
        return mRepositoryManager.obtainRetrofitService(NewsDetailService.class).support(newsIdParam);
    }

}
