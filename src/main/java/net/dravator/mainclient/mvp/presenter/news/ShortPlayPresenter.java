/*
 * Loads a short-play zone and its episodes for the view, plus recommendation lists and a column
 * subscription. getShortPlayDetail fetches the zone detail and shows it. On success it calls
 * getShortPlayList, which uses the detail's item count to build one request per page. Each page
 * request tries a static JSON file first and falls back to the paged API. The pages are merged
 * into one list for the view, and getNewsStaticInfo then fetches counts for those items. Most
 * chains do network work on the io scheduler, deliver on the main thread, are bound to the view
 * lifecycle and hide the loading state when they end.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.app.utils.NewsStaticInfoUtil;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.app.utils.staticdata.AppCacheUtils;
import net.dravator.mainclient.mvp.contract.news.ShortPlayContract;
import net.dravator.mainclient.mvp.model.entity.attention.RecommensForAttentionParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.ColumnOrderReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.video.SpecialZoneDetailEntity;
import net.dravator.mainclient.mvp.model.entity.video.param.FeaturedVideosParam;
import net.dravator.mainclient.mvp.model.entity.video.param.ShortPlayListPram;
import net.dravator.mainclient.mvp.model.entity.video.param.ShortPlayPram;
import net.dravator.mainclient.mvp.ui.widget.bottomsheet.EpisodesBottomSheet;

import scope.SessionScope;

@SessionScope
public class ShortPlayPresenter extends BasePresenter<ShortPlayContract.Model, ShortPlayContract.View> {
    /**
     * Error sink for every ErrorHandleSubscriber in this class; failed streams report here instead
     * of reaching the view callbacks. It is set to null in onDestroy.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;
    private int otype = 0;
    private String columnId = "";

    private int ntype = 1;

    /**
     * Built by the injector with the contract's model and view, and with the shared error handler,
     * application and app manager.
     */
    @Inject
    public ShortPlayPresenter(ShortPlayContract.Model model, ShortPlayContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * 请求点赞 评论 分享数数量
     */
    public void getNewsStaticInfo(List<NewsEntity> newsIds) {
        // Fetches like, comment and share counts for the given items, retrying up to twice with a
        // one-second delay. It hides no loading state and is driven from getShortPlayList once the
        // merged episode list is shown.
        NewsStaticInfoUtil.getNewsStaticInfoForList(newsIds)
                .subscribeOn(Schedulers.io())//后台线程处理，线程调度器
                .retryWhen(new RetryWithDelay(2, 1))//出现错误logic
                .doOnSubscribe(disposable -> {

                })//在观察者订阅之前被调用。对应 RXJS 的 tap(() => {})
                .subscribeOn(AndroidSchedulers.mainThread())//在主线程中执行订阅 Subscriber
                .observeOn(AndroidSchedulers.mainThread())//在主线程中观察 Subscriber
                .doFinally(() -> {
                    //在响应 onCompleted 或者 onError 事件时被调用.无论发射终结事件成功还是出现错误，
                    //doFinally() 都会在序列结束后立即调用一次，而无论订阅是否取消。
                })//在订阅结束时被调用
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Map<String, NewsStaticInfoEntity>>>(mErrorHandler) {

                    @Override
                    public void onNext(@NonNull BaseResponse<Map<String, NewsStaticInfoEntity>> response) {
                        // A response that is not successful is dropped here, so the view keeps
                        // whatever counts it already had.
                        if (response.isSuccess()) {
                            mRootView.handleNewsStaticInfo(response.getData());
                        }
                    }
                });
    }

    /**
     * 生成分页 JSON 请求 URL
     */
    public String getPageRequestJsonUrl(long newsId, int pageNum) {
        // Builds the static JSON address for one page from the cached picture base path. For
        // example, newsId 42 and pageNum 3 give the base path followed by
        // /json/zone_playlet_list_page/42/3.json.
        return AppCacheUtils.getHttpPicBasePath() + String.format("/json/zone_playlet_list_page/%d/%d.json", newsId, pageNum);
    }

    /**
     * 生成分页请求列表
     */
    public List<Observable<List<NewsEntity>>> getPageRequests(long newsId, int pageCount) {
        // Each element is a cold Observable, so no request is sent until getShortPlayList
        // subscribes through flatMap.
        List<Observable<List<NewsEntity>>> pageRequests = new ArrayList<>();

        // Pages are numbered from 1 and pageCount is inclusive. With pageCount 3 the loop builds
        // requests for pages 1, 2 and 3, and a pageCount of 0 or less gives an empty list.
        for (int pageNum = 1; pageNum <= pageCount; pageNum++) {
            String jsonUrl = getPageRequestJsonUrl(newsId, pageNum);
            // A per-iteration copy, because the lambdas below can only capture effectively final
            // locals and pageNum changes on each pass.
            final int currentPageNum = pageNum;

            // 先尝试 JSON 接口，失败时自动 fallback 到 API 接口
            Observable<BaseResponse<List<NewsEntity>>> pageRequest = mModel.getShortPlayListByJson(jsonUrl)
                    .onErrorResumeNext(jsonError -> {
                        LogUtils.d("Error json fetching page " + currentPageNum + ": " + jsonError.getMessage());
                        // JSON 接口失败时，fallback 到 API 接口
                        ShortPlayListPram apiParam = new ShortPlayListPram(newsId, currentPageNum);
                        // The fallback asks the paged API for the same zone and page number. It
                        // then reshapes the result so both sources emit the same
                        // BaseResponse<List<NewsEntity>> type.
                        return mModel.getShortPlayList(apiParam)
                                .flatMap(new Function<BaseResponse<BaseListResponse<NewsEntity>>, ObservableSource<? extends BaseResponse<List<NewsEntity>>>>() {
                                    @Override
                                    public ObservableSource<? extends BaseResponse<List<NewsEntity>>> apply(BaseResponse<BaseListResponse<NewsEntity>> baseListResponseBaseResponse) throws Exception {
                                        // The API wraps the items in a BaseListResponse; only its
                                        // records are carried forward, and any paging fields it
                                        // holds are dropped.
                                        BaseListResponse<NewsEntity> listResponse = baseListResponseBaseResponse.getData();

                                        // 转换为 Observable<BaseResponse<List<NewsEntity>>>
                                        BaseResponse<List<NewsEntity>> convertedResponse = new BaseResponse<>();
                                        convertedResponse.setData(listResponse.getRecords());
                                        // The status code, message and timestamp are copied so the
                                        // isSuccess check below judges the API result the same way
                                        // as the JSON one.
                                        convertedResponse.setCode(baseListResponseBaseResponse.getCode());
                                        convertedResponse.setMessage(baseListResponseBaseResponse.getMessage());
                                        convertedResponse.setTimestamp(baseListResponseBaseResponse.getTimestamp());
                                        return Observable.just(convertedResponse);
                                    }
                                });
                    });

            Observable<List<NewsEntity>> pageRequestGetList = pageRequest
                    .map(response -> {
                        // 处理 BaseResponse
                        if (response.isSuccess()) {
                            return response.getData();
                        } else {
                            // A non-success response is turned into an error here so the
                            // onErrorResumeNext below handles it like a network failure.
                            throw new RuntimeException("API Error: " + response.getMessage());
                        }
                    })
                    .onErrorResumeNext(apiError -> {
                        // Any error in this page's chain ends here: the API fallback failing, a
                        // non-success status, or an exception thrown during conversion.
                        LogUtils.d("Error api fetching page " + currentPageNum + ": " + apiError.getMessage());
                        // 其他错误时返回空列表，不影响其他页面加载
                        return Observable.just(new ArrayList<>());
                    });

            // The page goes in the list in page order. Subscription and emission order are decided
            // later by flatMap.
            pageRequests.add(pageRequestGetList);
        }

        return pageRequests;
    }

    /**
     * 获取短剧 推荐列表
     */
    public void getRecommendFeaturedVideosNews(int pageNum, long pageSize, String sializeNewsId) {
        // Builds the featured-videos request from the three arguments. The pageNum argument is the
        // only paging value sent.
        FeaturedVideosParam param = new FeaturedVideosParam();
        param.setNewsId(pageSize);
        param.setId(sializeNewsId);
        param.setPageNum(pageNum);
        // Retries once after a two-second delay; a final failure goes to mErrorHandler, and
        // doFinally hides loading either way.
        mModel.getRecommendFeaturedVideosNews(param)
                .subscribeOn(Schedulers.io())//后台线程处理，线程调度器
                .retryWhen(new RetryWithDelay(1, 2))//出现错误logic
                .doOnSubscribe(disposable -> {
                })//在观察者订阅之前被调用。对应 RXJS 的 tap(() => {})
                .subscribeOn(AndroidSchedulers.mainThread())//在主线程中执行订阅 Subscriber
                .observeOn(AndroidSchedulers.mainThread())//在主线程中观察 Subscriber
                .doFinally(() -> {
                    //在响应 onCompleted 或者 onError 事件时被调用.无论发射终结事件成功还是出现错误，
                    //doFinally() 都会在序列结束后立即调用一次，而无论订阅是否取消。
                    mRootView.hideLoading();
                })//在订阅结束时被调用
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<NewsEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<BaseListResponse<NewsEntity>> response) {
                        if (response.isSuccess()) {
                            BaseListResponse<NewsEntity> baseListResponse = response.getData();
                            if (baseListResponse != null) {
                                List<NewsEntity> newsEntities = baseListResponse.getRecords();
                                // More pages are assumed whenever this page returned at least one
                                // item. An empty page tells the view that paging has ended.
                                boolean hasNext = newsEntities != null && !newsEntities.isEmpty();
                                mRootView.handleAttentionRecommend(newsEntities, hasNext);
                            } else {
                                // A successful response with no data still reaches the view, as an
                                // empty list with no next page, so the view can end its refresh
                                // state.
                                mRootView.handleAttentionRecommend(new ArrayList<>(), false);
                            }
                        } else {
                            mRootView.handleAttentionRecommend(new ArrayList<>(), false);
                        }
                    }
                });
    }

    /**
     * 订阅——我的关注——的推荐新闻
     */
    public void getRecommendNewsForAttention(int pn, int columnId, int columnType, int num) {
        // Request size is fixed at five items for this recommendation call.
        RecommensForAttentionParam param = new RecommensForAttentionParam(mApplication);
        param.setNum(5);
        // The first page asks for the plain short-video type and later pages for the custom type.
        // For example, pn 1 gives RECOMMENT_TYPE_SHORT_VIDEO and pn 2 gives
        // RECOMMENT_TYPE_SHORT_CUSTOM_VIDEO.
        if (pn > 1) {
            param.setType(RecommensForAttentionParam.RECOMMENT_TYPE_SHORT_CUSTOM_VIDEO);
        } else {
            param.setType(RecommensForAttentionParam.RECOMMENT_TYPE_SHORT_VIDEO);
        }
        param.setColumnId(columnType);
        param.setColumnType(num);
        param.setPlayDocId(columnId);
        param.setPn(pn);

        mModel.getRecommendNewsForAttention(param)
                .subscribeOn(Schedulers.io())//后台线程处理，线程调度器
                .retryWhen(new RetryWithDelay(1, 2))//出现错误logic
                .doOnSubscribe(disposable -> {
                    //在观察者订阅之前被调用。对应 RXJS 的 tap(() => {})
                })
                .subscribeOn(AndroidSchedulers.mainThread())//在主线程中执行订阅 Subscriber
                .observeOn(AndroidSchedulers.mainThread())//在主线程中观察 Subscriber
                .doFinally(() -> {
                    //在响应 onCompleted 或者 onError 事件时被调用.无论发射终结事件成功还是出现错误，
                    //doFinally() 都会在序列结束后立即调用一次，而无论订阅是否取消。
                    //在订阅结束时被调用
                    mRootView.hideLoading();
                }).compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<NewsEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<List<NewsEntity>> response) {
                        if (response.isSuccess()) {
                            List<NewsEntity> newsEntities = response.getData();
                            // A null or empty list means no next page, so the view stops asking
                            // for more.
                            boolean isHaveNext = newsEntities != null && !newsEntities.isEmpty();

                            mRootView.handleAttentionRecommend(newsEntities, isHaveNext);
                        } else {
                            // A non-success response is shown as an empty, final page instead of
                            // an error.
                            mRootView.handleAttentionRecommend(new ArrayList<>(), false);
                        }
                    }
                });
    }

    /**
     * 根据专栏查询短视频
     */
    public void getRecommendNewsForVideo(int pageNum, long columnId, int columnType, int num) {
        // Uses the same model call and view callback as getRecommendNewsForAttention, but with the
        // video-column type and ten items per request.
        RecommensForAttentionParam param = new RecommensForAttentionParam(mApplication);
        param.setNum(10);
        param.setType(RecommensForAttentionParam.RECOMMENT_TYPE_VIDEO_COLUMN);
        param.setColumnId(columnType);
        param.setColumnType(num);
        param.setPlayDocId(columnId);

        mModel.getRecommendNewsForAttention(param)
                .subscribeOn(Schedulers.io())//后台线程处理，线程调度器
                .retryWhen(new RetryWithDelay(1, 2))//出现错误logic
                .doOnSubscribe(disposable -> {
                    //在观察者订阅之前被调用。对应 RXJS 的 tap(() => {})
                })
                .subscribeOn(AndroidSchedulers.mainThread())//在主线程中执行订阅 Subscriber
                .observeOn(AndroidSchedulers.mainThread())//在主线程中观察 Subscriber
                .doFinally(() -> {
                    //在响应 onCompleted 或者 onError 事件时被调用.无论发射终结事件成功还是出现错误，
                    //doFinally() 都会在序列结束后立即调用一次，而无论订阅是否取消。
                    //在订阅结束时被调用
                    mRootView.hideLoading();
                }).compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<NewsEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<List<NewsEntity>> response) {
                        if (response.isSuccess()) {
                            List<NewsEntity> newsEntities = response.getData();
                            boolean isHaveNext = newsEntities != null && !newsEntities.isEmpty();

                            mRootView.handleAttentionRecommend(newsEntities, isHaveNext);
                        } else {
                            mRootView.handleAttentionRecommend(new ArrayList<>(), false);
                        }
                    }
                });
    }

    //获取短剧专区详情，成功后加载短剧列表
    public void getShortPlayDetail(long sId) {
        // No retry here; if the detail request fails, only the loading state is hidden and the
        // episode list is never requested.
        mModel.getShortPlayDetail(new ShortPlayPram(sId))
                .subscribeOn(Schedulers.io())//后台线程处理，线程调度器
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    //在订阅结束时被调用
                    mRootView.hideLoading();
                }).compose(RxUtils.bindToLifecycle(mRootView))//绑定生命周期
                .subscribe(new ErrorHandleSubscriber<BaseResponse<SpecialZoneDetailEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<SpecialZoneDetailEntity> response) {
                        // 检查专区详情请求是否成功
                        if (response.isSuccess() && response.getData() != null) {
                            SpecialZoneDetailEntity newShortPlayEntity = response.getData();
                            mRootView.handleShortPlayDetail(newShortPlayEntity);
                            // The list load needs the detail's newsNum to know how many pages to
                            // request, so it can only start after the detail arrives.
                            getShortPlayList(sId, newShortPlayEntity);
                        }
                    }
                });
    }

    /**
     * 获取专区短剧列表
     * 先获取总数，如果没有数据直接返回空列表，否则再请求列表
     */
    @SuppressLint("CheckResult")
    public void getShortPlayList(long sId, SpecialZoneDetailEntity entity) {
        // A zone with zero items skips all paging work and gives the view an empty list straight
        // away, so it renders an empty state.
        int newsNum = entity.getNewsNum();
        if (newsNum == 0) {
            mRootView.handleShortPlayList(new ArrayList<>());
            return;
        }

        // 第二步：根据总数计算页数，生成分页请求
        int pageCount = EpisodesBottomSheet.pageCount(newsNum);
        // The page count comes from the same helper the episodes sheet uses, so the requests
        // follow that sheet's paging.
        List<Observable<List<NewsEntity>>> pageRequests = getPageRequests(sId, pageCount);

        // 第三步：并行执行所有页面请求，使用 Observable.fromIterable 简化
        Observable.fromIterable(pageRequests)
                .flatMap(request -> request)
                .reduce(new ArrayList<NewsEntity>(), (acc, pageData) -> {
                    // reduce adds each page's items to one list that starts empty. flatMap does
                    // not tie emission order to page number, so the merged order follows the order
                    // pages arrive in.
                    acc.addAll(pageData);
                    return acc;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Hides loading when the merge finishes; because each page falls back to an
                    // empty list, this is normally reached through success.
                    mRootView.hideLoading();
                }).toObservable().compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(newsEntities -> {
                    // The merged list is shown first. The counts for the same entities are then
                    // requested and reported later through handleNewsStaticInfo.
                    mRootView.handleShortPlayList(newsEntities);
                    getNewsStaticInfo(newsEntities);
                }, throwable -> {
                    // 错误处理：打印堆栈
                    throwable.printStackTrace();
                });
    }

    @Override
    public void onDestroy() {
        // The base presenter is torn down first; then this class drops its own references to the
        // handler, app manager and application.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /***
     * 订阅栏目
     * @param id       栏目id
     */
    public void orderChannel(Context context, int addOrDel, final String id, int orderType) {
        // Builds the column subscription request from the context and the column id; the id is
        // also passed back to the view with the result.
        ColumnOrderReqParamter req = new ColumnOrderReqParamter(context);
        req.setOrderType(1);
        req.setColumnId(id);
        req.setOpType(1);
        // This chain is not bound to the view lifecycle. Its callback can still run after the
        // screen is gone, which is why onNext checks the view.
        mModel.orderColumns(req)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<NavChildEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseResponse<NavChildEntity> response) {
                        // Returns early when the view reference is null, so a late response is
                        // dropped.
                        if (mRootView == null) {
                            return;
                        }
                        // The column id is passed back with the response so the view can tell
                        // which column the result belongs to.
                        mRootView.handleOrderColumns(id, response);
                    }
                });
    }
}
