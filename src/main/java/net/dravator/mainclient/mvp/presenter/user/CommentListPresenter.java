/*
 * Presenter for a comment screen: it loads news, live, reply and collection comment lists, posts
 * comments, likes and complaints, and reads or saves local like state, passing results to the
 * view. Each request is an RxJava chain that subscribes the model call on the io scheduler and
 * delivers on the Android main thread; where bindToLifecycle is composed in, the chain is tied to
 * the view's lifecycle. News lists with loadtype 0 go through a versioned index and a local cache.
 * If that fails, they fall back to a direct request and then to the cached copy, and afterwards
 * fetch support counts. Hot comments are flagged and placed ahead of ordinary ones before display.
 * onDestroy clears the injected references, so no request should start after it.
 */
package net.dravator.mainclient.mvp.presenter.user;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.dravator.xinhuasdk.base.AppComponentProvider;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.NewsCacheUtils;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.user.CommentListContract;
import net.dravator.mainclient.mvp.model.data.news.NewsDetailModel;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.CollectCommentComplexEntity;
import net.dravator.mainclient.mvp.model.entity.live.CollectCommentRealEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentComplexEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.CommentAddRequestParam;
import net.dravator.mainclient.mvp.model.entity.live.param.CommentListCollectionParam;
import net.dravator.mainclient.mvp.model.entity.live.param.CommentListRequestParam;
import net.dravator.mainclient.mvp.model.entity.live.param.ComplaintRequestParam;
import net.dravator.mainclient.mvp.model.entity.news.param.CollectionsSupportParam;
import net.dravator.mainclient.mvp.model.entity.news.param.NewsStaticInfoParam;
import net.dravator.mainclient.mvp.model.entity.sqlite.LoveSqliteBean;
import net.dravator.mainclient.mvp.model.entity.user.LoveAddParam;
import net.dravator.mainclient.mvp.tools.device.NetworkUtils2;

import scope.SessionScope;

/**
 * <pre>
 *              desc   : 评论
 *     </pre>
 */
@SessionScope
public class CommentListPresenter extends BasePresenter<CommentListContract.Model, CommentListContract.View> {
    /**
     * Passed to every ErrorHandleSubscriber below; errors go through it unless a subscriber
     * overrides onError.
     */
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    /**
     * Used as a Context for request params and the network check, and cast to AppComponentProvider
     * to build NewsDetailModel, so the injected Application must implement that interface.
     */
    private Application mApplication;

    /**
     * The model and view go to BasePresenter, which exposes them as mModel and mRootView for all
     * the request methods below.
     */
    @Inject
    public CommentListPresenter(CommentListContract.Model model, CommentListContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * News variant of composeResult. loadType 1 returns only the full list, or a new empty list
     * when it is null. Any other value flags each hot entry with isHot 1 and inserts the hot
     * entries at index 0 of the full list. For example, hot [h1,h2] and full [c1,c2,c3] give
     * [h1,h2,c1,c2,c3].
     */
    private List<ReportCommentEntity> composeResult(ReportCommentComplexEntity data, int loadType) {
        List<ReportCommentEntity> result = null;
        if (loadType == 1)
            result = data.getFullCommentModels() == null ? new ArrayList<>() : data.getFullCommentModels();
        else {
            List<ReportCommentEntity> hot = data.getHotCommentModels();
            List<ReportCommentEntity> common = data.getFullCommentModels();
            if (hot != null && hot.size() > 0) {
                for (ReportCommentEntity reportCommentEntity : hot) {
                    reportCommentEntity.setIsHot(1);
                }
            }
            // When common is non-null, result is that same list object, so the insertion below
            // grows the list the getter returned rather than a separate one.
            result = common == null ? new ArrayList<>() : common;
            // 合并
            if (hot != null && hot.size() > 0) {
                // Inserting at index 0 keeps the hot comments ahead of the common ones and in
                // their own order.
                result.addAll(0, hot);
            }
        }
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling these after super.onDestroy means any later call that reads mApplication or
        // builds a subscriber with mErrorHandler would see null.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * 提交评论
     *
     * @param param
     */
    public void addComment(Context context, CommentAddRequestParam param) {
        // Retries once after an error, then reports success through handleAddComment or the server
        // message through showMessage. The chain has no bindToLifecycle, and both branches check
        // mRootView for null before using it.
        mModel.addComment(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse baseResponse) {
                        if (baseResponse != null && baseResponse.isSuccess()) {
                            if (mRootView != null) {
                                mRootView.handleAddComment(baseResponse);
                            }
                        } else {
                            if (mRootView != null) {
                                mRootView.showMessage(baseResponse.getMessage());
                            }
                        }

                    }
                });
    }

    /**
     * Collects the comment ids into a HashSet, so duplicate ids are sent once and order is not
     * kept, then requests support counts and passes the id-to-count map to handleSupport. models
     * must not be null, because it is iterated directly; an empty list still sends a request with
     * an empty id set.
     */
    public void getCommentSupport(List<ReportCommentEntity> models) {
        Set<String> docIdList = new HashSet<>();
        for (ReportCommentEntity model : models) {
            docIdList.add(model.getId());
        }

        NewsStaticInfoParam bodyParams = new NewsStaticInfoParam();
        bodyParams.setDocIds(docIdList);

        mModel.getNewsCommentSupport(bodyParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Map<String, Long>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<Map<String, Long>> stringBaseResponse) {
                        // A response that reports failure is dropped without a message; only
                        // errors emitted by the chain reach mErrorHandler.
                        if (stringBaseResponse.isSuccess()) {
                            mRootView.handleSupport(stringBaseResponse.getData());
                        }
                    }
                });
    }

    /**
     * Loads collection comments with up to two retries. The empty doOnSubscribe runs on the main
     * thread because of the subscribeOn after it. The request source still subscribes on io, since
     * the subscribeOn nearest the source decides that.
     */
    public void getCollectionComments(CommentListCollectionParam param) {
        mModel.getSolicitationCommentList(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after completion, error or disposal alike, so the refresh
                    // indicator is hidden on every outcome.
                    mRootView.hideLoading();//隐藏下拉刷新的进度条
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<CollectCommentComplexEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<CollectCommentComplexEntity> datas) {
                        if (datas.isSuccess()) {
                            // A successful response without a payload is shown as an empty list
                            // with the flag false, the same as having no comments.
                            if (datas.getData() == null) {
                                ArrayList<ReportCommentEntity> models = new ArrayList<>();
                                mRootView.showCollectionResult(models, false);
                            } else {
                                List<ReportCommentEntity> allData = composeResult(datas.getData(), param.getLoadType());
                                // The flag is true when composing the data again yields at least
                                // one comment. Collection composeResult builds new lists on each
                                // call, so the second call has the same size as allData.
                                mRootView.showCollectionResult(allData, !composeResult(datas.getData(), param.getLoadType()).isEmpty());
                                // Only loadType 0 pushes support counts, and they come straight
                                // from each comment's good value rather than from a second request
                                // as in getNewsCommentList.
                                if (param.getLoadType() == 0)
                                    mRootView.handleSupport(getCommentCount(allData));
                            }
                        } else {
                            mRootView.showMessage(datas.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        // Overriding onError replaces the handler-based reporting with a fixed
                        // network message; doFinally still hides the indicator.
                        mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
                    }
                });
    }

    /**
     * Maps each comment id to its good count widened to long. For duplicate ids the last comment
     * wins: [("7", good 3), ("7", good 5)] yields {"7": 5}. Null or empty input returns an empty
     * map.
     */
    public Map<String, Long> getCommentCount(List<ReportCommentEntity> datas) {
        Map<String, Long> maps = new HashMap<>();
        if (datas == null || datas.size() == 0) return maps;
        for (ReportCommentEntity data : datas) {
            maps.put(data.getId(), (long) data.getGood());
        }

        return maps;
    }

    public void queryLoveStatus(Context context, String docid, int supportType) {
        // A new NewsDetailModel is built on each call from the application component's repository
        // manager. Because this reads mApplication, the method must run before onDestroy.
        NewsDetailModel model = new NewsDetailModel(((AppComponentProvider) mApplication).getAppComponent().repositoryManager());
        model.queryLoveStatusByDocid(docid, supportType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<List<LoveSqliteBean>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull List<LoveSqliteBean> beans) {
                        // The like rows stored for docid and supportType go to the view
                        // unfiltered.
                        mRootView.showLoveStateList(beans);
                    }
                });
    }

    /**
     * Persists bean through a fresh NewsDetailModel. The emitted Long is ignored, so only errors
     * surface, through mErrorHandler.
     */
    public void saveLoveStatus(LoveSqliteBean bean) {
        NewsDetailModel model = new NewsDetailModel(((AppComponentProvider) mApplication).getAppComponent().repositoryManager());
        model.saveLoveStatus(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Long>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull Long beans) {

                    }
                });
    }

    /**
     * Sends the complaint with up to two retries. Success shows a fixed thank-you text and a
     * refused complaint shows the server message; the doOnSubscribe and doFinally lambdas do
     * nothing.
     */
    public void commentcomplaint(ComplaintRequestParam param) {
        mModel.commentcomplaint(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse collectCommentRealEntityBaseResponse) {
                        if (collectCommentRealEntityBaseResponse.isSuccess()) {
                            mRootView.showComplaintSuccess("感谢您的举报");
                        } else {
                            mRootView.showMessage(collectCommentRealEntityBaseResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * Defaults to the ordinary, non-collection like endpoint.
     */
    public void addLove(String docId, long commentId) {
        addLove(docId, commentId, false);
    }

    /**
     * Collection content goes through addCollectionLove with a CollectionsSupportParam; everything
     * else goes through addLove with a LoveAddParam carrying docId and commentId. Both paths retry
     * once and report success with the same docId and commentId via showLoveSuccess. Both read
     * mApplication, so they must run before onDestroy.
     */
    public void addLove(String docId, long commentId, boolean isCollectionContent) {
        if (isCollectionContent) {
            CollectionsSupportParam param = new CollectionsSupportParam(mApplication, commentId, docId);
            mModel.addCollectionLove(param)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(1, 1)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                    .doOnSubscribe(disposable -> {
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                        @Override
                        public void onNext(@NonNull BaseResponse baseResponse) {
                            if (baseResponse != null && baseResponse.isSuccess()) {
                                mRootView.showLoveSuccess(docId, commentId);
                            } else {
                                mRootView.showMessage(baseResponse.getMessage());
                            }

                        }
                    });
        } else {
            LoveAddParam loveAddParam = new LoveAddParam(mApplication);
            loveAddParam.setDocId(docId);
            loveAddParam.setCommentId(commentId);
            mModel.addLove(loveAddParam)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(1, 1)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                    .doOnSubscribe(disposable -> {
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                        @Override
                        public void onNext(@NonNull BaseResponse baseResponse) {
                            if (baseResponse.isSuccess()) {
                                mRootView.showLoveSuccess(docId, commentId);
                            } else {
                                mRootView.showMessage(baseResponse.getMessage());
                            }
                        }
                    });
        }
    }

    public void getLiveCommentList(CommentListRequestParam param) {
        // An empty or null docid returns before any request is made, so hideLoading is not called
        // on that path.
        if (TextUtils.isEmpty(param.getDocid())) return;
        mModel.getLiveCommentList(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();//隐藏下拉刷新的进度条
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<ReportCommentEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<ReportCommentEntity>> datas) {
                        // Null data is replaced by an empty list so the view always receives a
                        // list on success.
                        if (datas != null && datas.isSuccess()) {
                            if (datas.getData() == null) {
                                ArrayList<ReportCommentEntity> models = new ArrayList<>();
                                mRootView.showCommentList(models);
                            } else {
                                mRootView.showCommentList(datas.getData());
                            }
                        } else {
                            mRootView.showMessage(datas.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
                    }
                });
    }

    /**
     * 获取评论的列表
     *
     * @param requestParam
     */
    public void getNewsCommentList(final CommentListRequestParam requestParam) {
        // The chain picks a source by loadtype, falls back twice on error, then merges hot
        // comments into the full list before delivery. For example, with loadtype 0 the index
        // request fails while the network is up, so the direct request is tried. If that fails
        // too, the response last cached under the comment list key is used. If nothing is cached,
        // onError shows the network message.
        Observable.just(requestParam)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<CommentListRequestParam, ObservableSource<BaseResponse<ReportCommentComplexEntity>>>() {
                    @Override
                    public ObservableSource<BaseResponse<ReportCommentComplexEntity>> apply(CommentListRequestParam commentListRequestParam) throws Exception {
                        // loadtype 0 goes through the versioned index and cache; any other value
                        // always asks the server directly with the request parameters.
                        if (commentListRequestParam.getLoadtype() == 0) {
                            // 读取评论列表索引
                            String INDEX_COMMENT_LIST_URL = NewsCacheUtils.getCommentUrl(commentListRequestParam.getDocid(), commentListRequestParam.getDoctype());
                            return requestNewsCommentListIndex(INDEX_COMMENT_LIST_URL, commentListRequestParam);
                        }
                        // 不读取缓存，直接从服务器拉去新数据
                        return requestNewsCommentListFromService(commentListRequestParam);
                    }
                })
                .subscribeOn(Schedulers.io())
                // 如果网络断开，则读缓存
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends BaseResponse<ReportCommentComplexEntity>>>() {
                    @Override
                    public ObservableSource<? extends BaseResponse<ReportCommentComplexEntity>> apply(Throwable throwable) throws Exception {
                        // The first fallback repeats the request directly against the service when
                        // connected; for loadtype 0 this skips the index. When offline it errors,
                        // so the cache fallback below takes over.
                        if (NetworkUtils2.isNetworkConnected(mApplication)) {
                            return requestNewsCommentListFromService(requestParam);
                        }
                        // This Throwable carries no message; it only moves control on to the next
                        // onErrorResumeNext.
                        return Observable.error(new Throwable());
                    }
                })
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends BaseResponse<ReportCommentComplexEntity>>>() {
                    @Override
                    public ObservableSource<? extends BaseResponse<ReportCommentComplexEntity>> apply(Throwable throwable) throws Exception {
                        // The second fallback catches errors from both the primary source and the
                        // first fallback. The cache key depends only on docid and doctype, and
                        // only the index route writes it, so a loadtype 1 request may also receive
                        // that stored response here.
                        BaseResponse<ReportCommentComplexEntity> response = NewsCacheUtils.getCacheObjectWithTypes(
                                NewsCacheUtils.getCommentListKey(requestParam.getDocid(), requestParam.getDoctype()),
                                BaseResponse.class, ReportCommentComplexEntity.class);
                        if (response == null) {
                            return Observable.error(new Throwable());
                        }
                        return Observable.just(response);
                    }
                })
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<ReportCommentComplexEntity>, BaseResponse<ReportCommentComplexEntity>>() {
                    @Override
                    public BaseResponse<ReportCommentComplexEntity> apply(BaseResponse<ReportCommentComplexEntity> reportCommentComplexEntityBaseResponse) throws Exception {
                        // Merging runs after both fallbacks, so fresh and cached responses get the
                        // same treatment. With loadtype 1, composeResult keeps the full list as
                        // is, except that a null list becomes empty.
                        if (reportCommentComplexEntityBaseResponse != null && reportCommentComplexEntityBaseResponse.isSuccess()) {
                            // 合并热门和热议数据
                            ReportCommentComplexEntity data = reportCommentComplexEntityBaseResponse.getData();
                            if (data != null) {
                                data.setFullCommentModels(composeResult(data, requestParam.getLoadtype()));
                            }
                        }

                        return reportCommentComplexEntityBaseResponse;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();//隐藏下拉刷新的进度条
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ReportCommentComplexEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<ReportCommentComplexEntity> data) {
                        if (data.isSuccess()) {
                            ReportCommentComplexEntity newsModel = data.getData();
                            if (newsModel == null) {
                                ArrayList<ReportCommentEntity> models = new ArrayList<>();
                                mRootView.showCommentList(models);
                                return;
                            }

                            // The disable flag and support type reach the view before the list is
                            // shown.
                            mRootView.handCommentState(newsModel.getDisableCommentSupport(), newsModel.getSupportType());
                            mRootView.showCommentList(newsModel.getFullCommentModels());
                            // Only for loadtype 0 does a second request fetch support counts for
                            // the displayed comments, with hot entries first in that list and
                            // duplicate ids sent once.
                            if (requestParam.getLoadtype() == 0)
                                getCommentSupport(newsModel.getFullCommentModels());
                        } else {
                            mRootView.showMessage(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Reached when both fallbacks fail or a later step such as the map throws,
                        // because onErrorResumeNext replaces the earlier errors.
                        mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
                    }
                });
    }

    /**
     * Thin wrapper around the parameter-based request, shared by the primary branch and the first
     * fallback.
     */
    private Observable<BaseResponse<ReportCommentComplexEntity>> requestNewsCommentListFromService(CommentListRequestParam requestParam) {
        return mModel.getNewsCommentList(requestParam);
    }

    /**
     * 更新评论列表索引
     * 检查热门评论和热议评论是否有更新
     * 如果有新版本，则更新缓存，返回新数据给presenter
     * 如果没有新版本，则读取缓存，返回缓存的老数据给presenter
     */
    private Observable<BaseResponse<ReportCommentComplexEntity>> requestNewsCommentListIndex(String INDEX_COMMENT_LIST_URL, final CommentListRequestParam requestParam) {
        // The index response carries the real list URL in data and a version in timestamp. A
        // timestamp of 200 against a stored version of 150 fetches the list from the URL, caches
        // it and stores 200 on success. A timestamp of 150 or lower uses the cached list. A failed
        // index response or an empty URL errors, which hands control to the fallbacks in
        // getNewsCommentList.
        return mModel.getNewsCommentListIndex(INDEX_COMMENT_LIST_URL)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<String>, ObservableSource<? extends BaseResponse<ReportCommentComplexEntity>>>() {
                    @Override
                    public ObservableSource<? extends BaseResponse<ReportCommentComplexEntity>> apply(BaseResponse<String> stringBaseResponse) throws Exception {
                        if (stringBaseResponse.isSuccess()) {
                            String realUrl = stringBaseResponse.getData();
                            if (TextUtils.isEmpty(realUrl))
                                return Observable.error(new Throwable());
                            // The comparison below is strict, so an equal version reuses the cache
                            // instead of refetching.
                            long timestamp = stringBaseResponse.getTimestamp();
                            // 检查是否有新版本
                            // 如果有新版本
                            if (timestamp > NewsCacheUtils.getCacheLong(NewsCacheUtils.getCommentListVersionKey(requestParam.getDocid(), requestParam.getDoctype()))) {
                                // 获取新数据. The old cache stays until a successful list replaces
                                // it, so the cache fallback still finds it if the fetch fails; the
                                // version is updated only then.
                                return requestNewsCommentListJson(realUrl, false, requestParam)
                                        .doOnNext(r -> {
                                            if (r.isSuccess()) {
                                                NewsCacheUtils.putCacheLong(NewsCacheUtils.getCommentListVersionKey(requestParam.getDocid(), requestParam.getDoctype()), timestamp);
                                            }
                                        });
                            }
                            // 如果没有新版本
                            else {
                                // 返回旧缓存
                                return requestNewsCommentListJson(realUrl, true, requestParam);
                            }
                        }
                        // Reached when the index response reports failure.
                        return Observable.error(new Throwable());
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * 根据提供的json，检查是否有缓存，有缓存则返回缓存
     * 没有缓存，则远程拉取评论数据
     */
    private Observable<BaseResponse<ReportCommentComplexEntity>> requestNewsCommentListJson(String json, final boolean useCache, final CommentListRequestParam requestParam) {
        // json receives the list URL from the index. With useCache, the stored response is
        // returned; if nothing is stored, the method calls itself with useCache false, which
        // fetches from the URL and stores a successful result. On that cache-miss path the version
        // key is left unchanged, since only the caller's newer-version branch writes it.
        return Observable.just(json)
                .flatMap(new Function<String, ObservableSource<? extends BaseResponse<ReportCommentComplexEntity>>>() {

                    @Override
                    public ObservableSource<? extends BaseResponse<ReportCommentComplexEntity>> apply(String requestUrl) throws Exception {
                        if (useCache) {
                            BaseResponse<ReportCommentComplexEntity> res = NewsCacheUtils.getCacheObjectWithTypes(
                                    NewsCacheUtils.getCommentListKey(requestParam.getDocid(), requestParam.getDoctype()),
                                    BaseResponse.class, ReportCommentComplexEntity.class);
                            /**
                             * 使用缓存
                             * 如果缓存不存在，则重新读取网络
                             */
                            if (res == null) {
                                // Recursing with useCache false reuses the network-and-store path,
                                // so a missing cache is filled on the same call.
                                return requestNewsCommentListJson(requestUrl, false, requestParam);
                            } else {
                                return Observable.just(res);
                            }
                        } else {
                            // This is the URL-based getNewsCommentList, distinct from the
                            // parameter-based call in requestNewsCommentListFromService.
                            return mModel.getNewsCommentList(requestUrl);
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<ReportCommentComplexEntity>, ObservableSource<? extends BaseResponse<ReportCommentComplexEntity>>>() {
                    @Override
                    public ObservableSource<? extends BaseResponse<ReportCommentComplexEntity>> apply(BaseResponse<ReportCommentComplexEntity> response) throws Exception {
                        // Only network responses that report success are stored under the comment
                        // list key. Cached responses are never rewritten.
                        if (!useCache && response.isSuccess()) {
                            NewsCacheUtils.putCacheObject(
                                    NewsCacheUtils.getCommentListKey(requestParam.getDocid(), requestParam.getDoctype()),
                                    response);
                        }
                        return Observable.just(response);
                    }
                }).subscribeOn(Schedulers.io());
    }

    /**
     * 获取回复评论的列表
     *
     * @param param
     */
    public void getReplyCommentList(CommentListRequestParam param) {

        // Same shape as getLiveCommentList without the docid check: up to two retries, an empty
        // list for null data, the server message on failure and the fixed network message in
        // onError.
        mModel.getReplyCommentList(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();//隐藏下拉刷新的进度条
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<ReportCommentEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<ReportCommentEntity>> datas) {
                        if (datas != null && datas.isSuccess()) {
                            if (datas.getData() == null) {
                                ArrayList<ReportCommentEntity> models = new ArrayList<>();
                                mRootView.showReplyCommentList(models);
                            } else {
                                mRootView.showReplyCommentList(datas.getData());
                            }
                        } else {
                            mRootView.showMessage(datas.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
                    }
                });
    }

    /**
     * Collection variant of composeResult. Entries are converted first, with hot ones tagged 1 and
     * the rest 0. loadType 1 returns only the converted all-comment list; other values put hot
     * entries first. For example, hot [a] and all [b,c] give [a,b,c] with a flagged hot.
     */
    private List<ReportCommentEntity> composeResult(CollectCommentComplexEntity data, int loadType) {
        List<ReportCommentEntity> result = null;
        if (loadType == 1)
            result = data.getAllComment() == null ? new ArrayList<>() : convertComments2Standard(data.getAllComment(), 0);
        else {
            List<ReportCommentEntity> hot = convertComments2Standard(data.getHotComment(), 1);
            List<ReportCommentEntity> common = convertComments2Standard(data.getAllComment(), 0);
            if (hot != null && hot.size() > 0) {
                for (ReportCommentEntity reportCommentEntity : hot) {
                    reportCommentEntity.setIsHot(1);
                }
            }
            result = common == null ? new ArrayList<>() : common;
            // 合并
            if (hot != null && hot.size() > 0) {
                result.addAll(0, hot);
            }
        }
        return result;
    }

    /**
     * Maps each non-null collection comment to a ReportCommentEntity. Ids become strings through +
     * "", and nickname and photo are empty strings when there is no user. Null or empty input
     * gives a new empty list, and null entries are skipped rather than copied.
     */
    public static List<ReportCommentEntity> convertComments2Standard(List<CollectCommentRealEntity> content, int tag) {
        if (content == null || content.size() == 0)
            return new ArrayList<>();
        List<ReportCommentEntity> result = new ArrayList<>();
        for (CollectCommentRealEntity collectCommentRealEntity : content) {
            if (collectCommentRealEntity == null) continue;
            ReportCommentEntity standard = new ReportCommentEntity();
            standard.setId(collectCommentRealEntity.getId() + "");
            standard.setComment(collectCommentRealEntity.getCommentContent());
            standard.setCommentdate(collectCommentRealEntity.getCommentdate());
            standard.setPcomid(collectCommentRealEntity.getPcommentId() + "");
            standard.setUserid(collectCommentRealEntity.getUserId());
            standard.setNickname(collectCommentRealEntity.getUser() == null ? "" : collectCommentRealEntity.getUser().getUiName());
            standard.setPhotourl(collectCommentRealEntity.getUser() == null ? "" : collectCommentRealEntity.getUser().getUiHeadImage());
            // tag goes into isHot for every entry at this level, and the recursion below passes it
            // on unchanged.
            standard.setIsHot(tag);
            standard.setGood(collectCommentRealEntity.getSupportCount());
            standard.setTag(collectCommentRealEntity.getSuportedBefore());
            // Replies in floor are converted recursively with the same tag, so the replies of a
            // hot comment are flagged hot too. For example, an entry with id 42 and two floor
            // replies becomes "42" with two converted entries in its floor.
            standard.setFloor(convertComments2Standard(collectCommentRealEntity.getFloor(), tag));
            standard.setDocid(collectCommentRealEntity.getRecordId());
            result.add(standard);
        }

        return result;
    }
}
