/*
 * Manages the user's collected news and collected programs. Page-numbered fetches and deletions go
 * to UserService, while whole lists can be saved to and read from CacheManager under two fixed
 * keys. The cache methods are lazy RxJava chains, so nothing is read or written until the returned
 * Observable is subscribed, and the work then runs on the io scheduler. News and programs use
 * separate keys, so saving one list leaves the other untouched.
 */
package net.dravator.mainclient.mvp.model.data.user;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.user.CollectionNewsContract;
import net.dravator.mainclient.mvp.model.api.service.UserService;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.user.param.CollectionDelRequestParamters;
import net.dravator.mainclient.mvp.model.entity.user.param.DelCollectionProgramsParam;
import net.dravator.mainclient.mvp.tools.file.CacheManager;

import scope.SessionScope;

@SessionScope
public class CollectionNewsModel extends BaseModel implements CollectionNewsContract.Model {
    /**
     * Each key pairs a read method with its save method; changing one string alone makes reads
     * miss what was saved.
     */
    private static final String CACHE_KEY_COLLECTION_NEWS = "collection_news_list";
    private static final String CACHE_KEY_COLLECTION_PROGRAM = "collection_program";
    private Gson mGson;
    private Application mApplication;

    @Inject
    public CollectionNewsModel(RepositoryManager repositoryManager, Gson mGson, Application mApplication) {
        super(repositoryManager);
        this.mGson = mGson;
        this.mApplication = mApplication;
    }

    @Override
    public Observable<BaseResponse> delCollectionNews(CollectionDelRequestParamters paramters) {
        // The parameters go unchanged to the service method spelled delColectionNews.
        return mRepositoryManager.obtainRetrofitService(UserService.class).delColectionNews(paramters);
    }

    @Override
    public Observable<BaseResponse> delCollectionPrograms(DelCollectionProgramsParam param){
        return mRepositoryManager.obtainRetrofitService(UserService.class).delCollectionPrograms(param);
    }

    @Override
    public Observable<List<NewsEntity>> getCollectionListFromCache() {
        // Emits the key once and maps it to whatever CacheManager stores under it. The first
        // subscribeOn, nearest the source, decides the thread; the second names the same
        // scheduler. If get returns null, RxJava 2 map reports a NullPointerException through
        // onError rather than emitting.
        return Observable.just(CACHE_KEY_COLLECTION_NEWS)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, List<NewsEntity>>() {
                    @Override
                    public List<NewsEntity> apply(String key) throws Exception {
                        // The cast is unchecked against the element type. A stored value that is
                        // not a List fails here as a ClassCastException in onError, while a List
                        // of other elements fails only when items are used.
                        return (List<NewsEntity>) CacheManager.getInstance().get(key);
                    }
                }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResponse<BaseListResponse<NewsEntity>>> getCollectionListFromService(int pageIndex) {
        // Only the page number is set, and other BasePageListParam fields keep their defaults. The
        // index is passed through unchanged, so whether pages start at 0 or 1 is the server's
        // rule.
        BasePageListParam param = new BasePageListParam();
        param.setPageNum(pageIndex);
        return mRepositoryManager.obtainRetrofitService(UserService.class).getCollectionList(param);
    }

    @Override
    public Observable<BaseResponse<BaseListResponse<NewsEntity>>> getCollectionProgramList(int pageIndex) {
        BasePageListParam param = new BasePageListParam();
        param.setPageNum(pageIndex);
        return mRepositoryManager.obtainRetrofitService(UserService.class).getCollectionProgramList(param);
    }

    @Override
    public Observable<List<NewsEntity>> getCollectionProgramListFromCache() {
        // Same lazy read as the news cache, but under the program key.
        return Observable.just(CACHE_KEY_COLLECTION_PROGRAM)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, List<NewsEntity>>() {
                    @Override
                    public List<NewsEntity> apply(String key) throws Exception {
                        return (List<NewsEntity>) CacheManager.getInstance().get(key);
                    }
                }).subscribeOn(Schedulers.io());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<?> saveCollectionProgramToCache(List<NewsEntity> news) {
        // The list is written under the program key only on subscription. The Integer 1 emitted
        // afterwards just marks that the write finished. The list reference is captured now, so
        // changes made to it before subscription are what get stored.
        return Observable.just(CACHE_KEY_COLLECTION_PROGRAM)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, Integer>() {
                    @Override
                    public Integer apply(String key) throws Exception {
                        // A List that is not an ArrayList, such as a LinkedList, makes this cast
                        // throw, and the Observable reports ClassCastException through onError.
                        ArrayList values = (ArrayList<NewsEntity>) news;
                        // Argument order is value first, then key.
                        CacheManager.getInstance().put(values, key);
                        return 1;
                    }
                }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<?> saveCollectionToCache(List<NewsEntity> news) {
        // Mirrors saveCollectionProgramToCache under the news key, with the same ArrayList
        // requirement and the same lazy write on subscription.
        return Observable.just(CACHE_KEY_COLLECTION_NEWS)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, Integer>() {
                    @Override
                    public Integer apply(String key) throws Exception {
                        ArrayList values = (ArrayList<NewsEntity>) news;
                        CacheManager.getInstance().put(values, key);
                        return 1;
                    }
                }).subscribeOn(Schedulers.io());
    }
}
