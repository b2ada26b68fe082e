/*
 * Loads recommended video and news lists for a video page, asks for static info on their items and
 * subscribes the user to a column. Each request builds its parameter object, runs on the io
 * scheduler, retries on failure and delivers results on the main thread. The three list loads are
 * bound to the view lifecycle and hide the loading indicator when they finish. Two of them follow
 * a success with a static-info request that also covers one extra id. An unsuccessful list
 * response reaches the view as an empty list with a false flag rather than as an error.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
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
import net.dravator.mainclient.mvp.contract.news.VideoRecommendContract;
import net.dravator.mainclient.mvp.model.entity.attention.RecommensForAttentionParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.ColumnOrderReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.video.param.FeaturedVideosParam;

import com.dravator.xinhuasdk.integration.AppManager;

import scope.SessionScope;

@SessionScope
public class VideoRecommendPresenter extends BasePresenter<VideoRecommendContract.Model, VideoRecommendContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;
    private int otype = 0;
    private String columnId = "";
    private int ntype = 1;

    @Inject
    public VideoRecommendPresenter(VideoRecommendContract.Model model, VideoRecommendContract.View rootView
            , RxErrorHandler handler
            , Application application
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }


    /**
     * Sends a column order with order type 1 and operation type 1 for the given id, retrying once
     * after two seconds. The view receives the id with the raw response whether or not it
     * succeeded.
     */
    public void orderChannel(Context mContext, final int position, final String id, int otype) {
        ColumnOrderReqParamter reqParamter = new ColumnOrderReqParamter(mContext);
        reqParamter.setOrderType(1);
        reqParamter.setColumnId(id);
        reqParamter.setOpType(1);
        mModel.orderColumns(reqParamter)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<NavChildEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseResponse<NavChildEntity> o) {
                        // This chain is not bound to the view lifecycle, so the view is checked
                        // for null before the result is delivered.
                        if (mRootView != null) {
                            mRootView.handleOrderColumns(id, o);
                        }
                    }
                });
    }

    public void getNewsStaticInfo(List<NewsEntity> newsEntityList, long newsId) {
        // The list is copied so the extra entry added below stays out of the caller's list, which
        // the view may already hold; a null list becomes an empty copy.
        List<NewsEntity> newsEntitys = newsEntityList != null ? new ArrayList<>(newsEntityList) : new ArrayList<>();
        // A bare entity carrying only newsId is appended so its static info arrives in the same
        // request. Example: three recommended items give a request for four ids, the last being
        // newsId.
        NewsEntity entity =  new NewsEntity();
        entity.setId(String.valueOf(newsId));
        newsEntitys.add(entity);
        NewsStaticInfoUtil.getNewsStaticInfoForList(newsEntitys)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Map<String, NewsStaticInfoEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<Map<String, NewsStaticInfoEntity>> nonNull) {
                        // Only successful responses reach the view; failures go to the injected
                        // error handler after up to two retries one second apart.
                        if (nonNull.isSuccess()) {
                            mRootView.handleNewsStaticInfo(nonNull.getData());
                        }
                    }
                });
    }

    /**
     * Loads one page of featured videos for newsId and id. The flag passed to the view is true
     * only for a non-null, non-empty record list.
     */
    public void getRecommendFeaturedVideosNews(int pageNum, long newsId, String id) {
        FeaturedVideosParam param = new FeaturedVideosParam();
        param.setNewsId(newsId);
        param.setId(id);
        param.setPageNum(pageNum);
        mModel.getRecommendFeaturedVideosNews(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<NewsEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<BaseListResponse<NewsEntity>> baseListResponseBaseResponse) {
                        if (baseListResponseBaseResponse.isSuccess()) {
                            BaseListResponse<NewsEntity> newsEntityBaseListResponse = baseListResponseBaseResponse.getData();
                            // A success with no data object is treated like a failure: the view
                            // gets an empty list and false, and no static-info request follows.
                            if (newsEntityBaseListResponse != null) {
                                List<NewsEntity> newsEntities = newsEntityBaseListResponse.getRecords();
                                mRootView.handleAttentionRecommend(newsEntities, newsEntities != null && !newsEntities.isEmpty());
                                // Runs after the view has the list; getNewsStaticInfo works on a
                                // copy, so the list the view holds does not gain the newsId entry.
                                getNewsStaticInfo(newsEntities, newsId);
                            } else {
                                mRootView.handleAttentionRecommend(new ArrayList<>(), false);

                            }
                        } else {
                            mRootView.handleAttentionRecommend(new ArrayList<>(), false);
                        }
                    }

                });
    }



    /**
     * Clears the injected references after the base cleanup; getRecommendNewsForAttention and
     * getRecommendNewsForVideo read mApplication, so they must not be called afterward.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * Requests five recommendations, with a type that depends on the page. Example: pageNum 1 uses
     * RECOMMENT_TYPE_SHORT_VIDEO, while pageNum 2 or more uses RECOMMENT_TYPE_SHORT_CUSTOM_VIDEO.
     * Unlike getRecommendNewsForVideo, no static-info request follows.
     */
    public void getRecommendNewsForAttention(int pageNum, int playDocId, int columnId, int columnType) {
        RecommensForAttentionParam param = new RecommensForAttentionParam(mApplication);
        param.setNum(5);
        if(pageNum > 1) {
            param.setType(RecommensForAttentionParam.RECOMMENT_TYPE_SHORT_CUSTOM_VIDEO);

        }else {
            param.setType(RecommensForAttentionParam.RECOMMENT_TYPE_SHORT_VIDEO);
        }
        param.setColumnId(columnId);
        param.setColumnType(columnType);
        param.setPlayDocId(playDocId);
        param.setPn(pageNum);
        mModel.getRecommendNewsForAttention(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<NewsEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<List<NewsEntity>> baseListResponseBaseResponse) {
                        if (baseListResponseBaseResponse.isSuccess()) {
                            List<NewsEntity> newsEntities = baseListResponseBaseResponse.getData();
                                // The list goes to the view as returned, null included, with a
                                // flag that is true only when it is non-null and non-empty.
                                mRootView.handleAttentionRecommend(newsEntities, newsEntities != null && !newsEntities.isEmpty());
                        } else {
                            mRootView.handleAttentionRecommend(new ArrayList<>(), false);
                        }
                    }

                });
    }

    /**
     * Requests ten recommendations of the video-column type through the same model call as
     * getRecommendNewsForAttention, then requests static info for them plus playDocId.
     */
    public void getRecommendNewsForVideo(int pageNum, long playDocId, int columnId, int columnType) {
        RecommensForAttentionParam param = new RecommensForAttentionParam(mApplication);
        param.setNum(10);
        param.setType(RecommensForAttentionParam.RECOMMENT_TYPE_VIDEO_COLUMN);
        param.setColumnId(columnId);
        param.setColumnType(columnType);
        param.setPlayDocId(playDocId);
        param.setPn(pageNum);
        mModel.getRecommendNewsForAttention(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<NewsEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<List<NewsEntity>> baseListResponseBaseResponse) {
                        if (baseListResponseBaseResponse.isSuccess()) {
                            List<NewsEntity> newsEntities = baseListResponseBaseResponse.getData();
                            mRootView.handleAttentionRecommend(newsEntities, newsEntities != null && !newsEntities.isEmpty());
                            // A null list is accepted here because getNewsStaticInfo replaces it
                            // with an empty copy before adding playDocId.
                            getNewsStaticInfo(newsEntities, playDocId);
                        } else {
                            mRootView.handleAttentionRecommend(new ArrayList<>(), false);
                        }
                    }

                });
    }

}
