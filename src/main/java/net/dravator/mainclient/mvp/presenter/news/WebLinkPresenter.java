/*
 * Presenter that loads the data behind a web-link screen: an e-book detail, a static H5 news
 * detail, a third-party web URL for an app code, and live broadcast base info. Each result goes to
 * the view through a matching handle method. Every request follows one pattern: the model returns
 * an Observable, the request runs on the io scheduler, results come back on the main thread, the
 * chain is bound to the view lifecycle, and an ErrorHandleSubscriber passes failures to the shared
 * RxErrorHandler. Only liveBaseInfo has layered fallbacks, combining a timestamped index check, a
 * local cache and an older endpoint.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.utils.SpUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.app.utils.staticdata.AppCacheUtils;
import net.dravator.mainclient.mvp.contract.news.WebLinkContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.knowledge.BookChapter;
import net.dravator.mainclient.mvp.model.entity.knowledge.BookDetail;
import net.dravator.mainclient.mvp.model.entity.live.LiveMainEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.ReportListRequestParam;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetail_h5_static_entity;
import net.dravator.mainclient.mvp.model.entity.news.WebUrlBean;
import net.dravator.mainclient.mvp.model.entity.news.param.H5newsDetailParam;
import net.dravator.mainclient.mvp.model.entity.news.param.ThirdWebReqParam;
import net.dravator.mainclient.mvp.tools.device.NetworkUtils2;

import scope.SessionScope;

@SessionScope
public class WebLinkPresenter extends BasePresenter<WebLinkContract.Model, WebLinkContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public WebLinkPresenter(WebLinkContract.Model model, WebLinkContract.View rootView,
                            RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * 电子书详情
     *
     * @param bookwId
     * @param mall
     */
    public void getBookDetail(long bookwId, final boolean mall) {
        // RetryWithDelay(2, 1) retries the request up to two more times, one second apart, before
        // an error reaches the subscriber. The first subscribeOn (io) is the one nearest the
        // source, so the network call runs there and the later subscribeOn(mainThread) does not
        // move it.
        mModel.getBookDetail(bookwId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseResponse<BookDetail>, BaseResponse<BookDetail>>() {

                    @Override
                    public BaseResponse<BookDetail> apply(BaseResponse<BookDetail> authorBaseList) throws Exception {
                        // The map copies book-level fields onto every chapter so each chapter can
                        // be used on its own: cover, author, buy status, book id and a 1-based
                        // position. With three chapters they get positions 1, 2 and 3. Null data
                        // or an empty chapter list passes through unchanged.
                        if (authorBaseList.getData() != null) {
                            if (authorBaseList.getData().getContentsResponses() != null
                                    && !authorBaseList.getData().getContentsResponses().isEmpty()) {
                                List<BookChapter> chapterList = authorBaseList.getData().getContentsResponses();
                                for (int i = 0; i < chapterList.size(); i++) {
                                    BookChapter chapter = chapterList.get(i);
                                    chapter.setCover(authorBaseList.getData().getCover());
                                    chapter.setAuthor(authorBaseList.getData().getAuthor());
                                    chapter.setBuyStatus(authorBaseList.getData().getBuyStatus());
                                    chapter.setChapterPosition(i + 1);
                                    chapter.setBookId(authorBaseList.getData().getId());
                                }
                            }

                        }
                        return authorBaseList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BookDetail>>(mErrorHandler) {
                               @Override
                               public void onNext(BaseResponse<BookDetail> response) {
                                   // The mall flag plays no part in the request and is only handed
                                   // back to the view with the result.
                                   if (response.isSuccess()) {
                                       mRootView.handleBookDetail(response.getData(), mall);
                                   } else {
                                       mRootView.showMessage(response.getMessage());
                                   }
                               }

                               @Override
                               public void onError(Throwable t) {
                                   // super.onError lets the shared error handler see the failure
                                   // first, then the view shows the generic network message
                                   // string.
                                   super.onError(t);
                                   mRootView.showMessage(mApplication.getString(R.string.network_not_geili));
                               }
                           }

                );
    }

    /**
     * 获取新闻详情静态地址
     *
     * @param id 编号
     */
    public void getNewsH5Detail(String id) {
        H5newsDetailParam param = new H5newsDetailParam(mApplication, id);
        // RetryWithDelay(1, 2) allows a single retry after two seconds. doOnSubscribe sits above
        // subscribeOn(mainThread), so showLoading runs on the main thread, and doFinally hides the
        // loading on success, error or disposal alike.
        mModel.getH5newsDetail(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<NewsDetail_h5_static_entity>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<NewsDetail_h5_static_entity> h5newsDetailBaseResponse) {
                        if (h5newsDetailBaseResponse.isSuccess()) {
                            mRootView.handleH5newsDetail(h5newsDetailBaseResponse);
                        } else {
                            // A non-success response shows a fixed text rather than the server
                            // message that the other requests display.
                            mRootView.showMessage("网络不给力");
                        }
                    }
                });
    }

    public void getWebUrl(String appCode) {
        // The request body carries only the app code, and the view receives the returned
        // WebUrlBean data.
        ThirdWebReqParam param = new ThirdWebReqParam();
        param.setAppCode(appCode);
        mModel.getWebUrl(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<WebUrlBean>>(mErrorHandler) {
                               @Override
                               public void onNext(BaseResponse<WebUrlBean> response) {
                                   if (response.isSuccess()) {
                                       mRootView.handleWebUrl(response.getData());
                                   } else {
                                       mRootView.showMessage(response.getMessage());
                                   }
                               }

                               @Override
                               public void onError(Throwable t) {
                                   super.onError(t);
                                   mRootView.showMessage(mApplication.getString(R.string.network_not_geili));
                               }
                           }

                );
    }

    /**
     * Loads live base info in up to four steps. First it fetches a small index holding a timestamp
     * and a JSON path, then either the fresh JSON or the cached copy. If that chain fails and the
     * device is online, it calls the older liveBaseInfo(param) endpoint. If everything fails, it
     * serves whatever cached copy exists. zhiboUrl is not read here.
     */
    public void liveBaseInfo(Context context, String id, int p, String zhiboUrl) {
        ReportListRequestParam param = new ReportListRequestParam();
        // The sort type is read from shared preferences under gailanViewMode with -1 passed as the
        // default, and param is only used by the older endpoint.
        param.setSorttype(SpUtils.getInt(context, "gailanViewMode", -1));
        param.setNewsId(id);
        param.setPageNum(p);
        // A one-element array so the lambdas below can record the index timestamp. It stays 0
        // unless fresh JSON was requested, and onNext only writes the cache when it is above 0.
        final long[] timeStamp = new long[1];
        // Both keys are built from the same id. One tracks the stored index timestamp and the
        // other holds the cached response body, and onNext updates them together.
        final String liveIndexPaht = AppCacheUtils.buildUrl(id, "/json/live/scene/detail/l_%s.index");
        final String liveDetailCacheKey = AppCacheUtils.buildUrl(id, "/json/live/scene/detail/l_%s.json");
        Observable o = mModel.liveBaseInfoIndex(liveIndexPaht).subscribeOn(Schedulers.io())//检测jsonIndex
                .flatMap((Function<BaseResponse<String>, Observable<BaseResponse<LiveMainEntity>>>) response -> {
                            if (response.isSuccess()) {
                                // Example: if the index reports timestamp 42 and isStale returns
                                // true for it, timeStamp[0] becomes 42 and the JSON at
                                // response.getData() is fetched. On a successful result, 42 and
                                // that JSON are both saved.
                                if (AppCacheUtils.isStale(liveIndexPaht, response.getTimestamp())) {//校验完成需要更新缓存
                                    timeStamp[0] = response.getTimestamp();
                                    return mModel.liveBaseInfoJson(response.getData());
                                } else {//不需要更新直接从缓存拿
                                    BaseResponse<LiveMainEntity> cacheRespon = AppCacheUtils.readCache(liveDetailCacheKey, new TypeReference<BaseResponse<LiveMainEntity>>() {
                                    });
                                    // Even when the index is current, a missing cache entry forces
                                    // a network fetch, and the timestamp is recorded so that the
                                    // fetched result gets cached.
                                    if (cacheRespon == null) {//没缓存，继续更新
                                        timeStamp[0] = response.getTimestamp();
                                        return mModel.liveBaseInfoJson(response.getData());
                                    } else {//有缓存使用缓存
                                        // A cache hit leaves timeStamp[0] at 0, so the same data
                                        // is not written back.
                                        return Observable.create(emitter -> {
                                            emitter.onNext(cacheRespon);
                                            emitter.onComplete();
                                        });
                                    }
                                }
                            } else {
                                // A failed index response becomes an error so that the
                                // onErrorResumeNext below takes over.
                                return Observable.error(new Throwable());//请求失败
                            }
                        }

                ).subscribeOn(Schedulers.io())
                .onErrorResumeNext(throwable -> { //上面的错误进入这里，尝试以前的接口
                    // The reset means responses from the older endpoint are never stored in the
                    // cache.
                    timeStamp[0] = 0;
                    if (NetworkUtils2.isNetworkConnected(context)) {
                        return mModel.liveBaseInfo(param);
                    } else {
                        return Observable.error(new Throwable());//请求失败
                    }
                });
        // This second fallback catches errors from the whole chain above, including an offline
        // device or a failing older endpoint, and serves the cached copy. With no cache, the error
        // reaches the ErrorHandleSubscriber.
        Observable o2 = o.subscribeOn(Schedulers.io()).onErrorResumeNext(throwable -> {//上面的错误进入这里，使用数据缓存
            BaseResponse<LiveMainEntity> cacheRespon = AppCacheUtils.readCache(liveDetailCacheKey, new TypeReference<BaseResponse<LiveMainEntity>>() {
            });
            if (cacheRespon == null) {
                return Observable.error(new Throwable());
            } else {
                return Observable.create(emitter -> {
                    emitter.onNext(cacheRespon);
                    emitter.onComplete();
                });
            }
        });
        o2.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();//显示加载进度条
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    //隐藏加载进度条
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<LiveMainEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<LiveMainEntity> liveMainEntityBaseResponse) {
                        // Results are shown whether they came from the network, the older endpoint
                        // or the cache. Only a successful fresh JSON fetch (timestamp above 0) is
                        // persisted, as the timestamp plus the fastjson serialisation of the whole
                        // response.
                        if (liveMainEntityBaseResponse.isSuccess() && timeStamp[0] > 0) {
                            AppCacheUtils.saveLong(liveIndexPaht, timeStamp[0]);
                            String liveDataStr = JSON.toJSONString(liveMainEntityBaseResponse);
                            AppCacheUtils.saveString(liveDetailCacheKey, liveDataStr);
                        }
                        mRootView.handleLiveBaseInfo(liveMainEntityBaseResponse);
                    }
                });

    }

    @Override
    public void onDestroy() {
        // Releases the injected references after the base presenter has torn down.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
