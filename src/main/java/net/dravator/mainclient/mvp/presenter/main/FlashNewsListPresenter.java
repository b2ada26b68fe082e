/*
 * Loads a page of flash news for a column and turns it into a day-grouped list for the view. A
 * successful response is first handed to the view as-is, then starts two independent follow-ups: a
 * request for per-news static info, and a background pass that inserts a date title before each
 * new day and flags the last item of each day. The previous page's last item is passed in so
 * grouping continues across pages, and that item may be changed. Failures end in showNoData.
 */
package net.dravator.mainclient.mvp.presenter.main;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import flashnews.FlashNewsItem;

import net.dravator.mainclient.app.utils.NewsStaticInfoUtil;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.main.FlashNewsListContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.ColumnNewsListEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.ColumnListReqParam;
import net.dravator.mainclient.mvp.tools.datetime.SimpleDate;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;

import scope.SessionScope;

@SessionScope
public class FlashNewsListPresenter extends BasePresenter<FlashNewsListContract.Model, FlashNewsListContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public FlashNewsListPresenter(FlashNewsListContract.Model model, FlashNewsListContract.View rootView,
                           RxErrorHandler errorHandler, Application application,
                           AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = errorHandler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * Passes the static-info map to the view only when the response reports success; other
     * responses are dropped, and stream errors go to mErrorHandler. Its doFinally is empty, so
     * this request never touches the loading indicator.
     */
    private void getNewsStaticInfo(List<NewsEntity> newsList) {
        NewsStaticInfoUtil.getNewsStaticInfoForList(newsList).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
        }).compose(RxUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse<Map<String, NewsStaticInfoEntity>>>(mErrorHandler) {
            @Override
            public void onNext(@NonNull BaseResponse<Map<String, NewsStaticInfoEntity>> rst) {
                if (rst.isSuccess()) {
                    mRootView.handleNewsStaticInfo(rst.getData());
                }
            }
        });
    }


    /**
     * Runs on a new thread and adds a title item whenever an entry's yyyy-MM-dd release date
     * differs from the one before it, starting from lastFlashNews's date. Example: previous item
     * on day D and news [a(D), b(D), c(E)] gives [a, b, title(c), c]. Because a matches D,
     * lastFlashNews is reopened; c's date change marks b lastOfDay; c, as the final entry, is
     * marked too. An empty list yields an empty result, and a null list makes fromCallable fail,
     * which shows no data.
     */
    private void handlerFlashNewsDataBefore(List<NewsEntity> cnelist, final FlashNewsItem lastFlashNews) {
        Observable.fromCallable(() -> cnelist).subscribeOn(Schedulers.newThread()).map(new Function<List<NewsEntity>, List<FlashNewsItem>>() {
            @Override
            public List<FlashNewsItem> apply(List<NewsEntity> newsList) throws Exception {
                List<FlashNewsItem> rtList = new ArrayList<>();
                String lastDateStr = "";
                if (lastFlashNews != null && lastFlashNews.getNewsEntity() != null) {
                    lastDateStr = SimpleDate.formDate2Str(new Date(lastFlashNews.getNewsEntity().getRelaseDateTimeStamp()), "yyyy-MM-dd");
                }
                for (NewsEntity cne : newsList) {
                    boolean hasTitle = false;
                    long ms = cne.getRelaseDateTimeStamp();
                    String dateStr = SimpleDate.formDate2Str(new Date(ms), "yyyy-MM-dd");
                    if (!TextUtils.equals(dateStr, lastDateStr)) {
                        //日期变化，结束上一组并添加日期标题
                        if (!rtList.isEmpty()) {
                            // This closes only items built in this pass; a previous page's last
                            // item keeps its flag.
                            rtList.get(rtList.size() - 1).setLastOfDay(true);
                        }
                        FlashNewsItem title = new FlashNewsItem();
                        title.setNewsEntity(cne);
                        title.setItemType(VipEnums.ArticleType.ANDROID_EX_FLASH_NEWS_SUB_TITLE.getCode());
                        rtList.add(title);
                        hasTitle = true;
                    } else {//时间相同
                        // Only the first entry can continue the previous page's day, and it does
                        // so by changing the caller's object from the worker thread.
                        if (lastFlashNews != null && newsList.indexOf(cne) == 0) {
                            lastFlashNews.setLastOfDay(false);
                        }
                    }
                    //添加新闻条目
                    FlashNewsItem fni = new FlashNewsItem();
                    fni.setNewsEntity(cne);
                    fni.setItemType(VipEnums.ArticleType.ANDROID_EX_FLASH_NEWS_ITEM.getCode());
                    fni.setHasTitle(hasTitle);
                    // The final entry is always marked lastOfDay, since nothing on this page
                    // follows it; the next page may clear it again through lastFlashNews.
                    if (newsList.indexOf(cne) == (newsList.size() - 1)) {
                        fni.setLastOfDay(true);
                    }
                    rtList.add(fni);
                    lastDateStr = dateStr;
                }
                return rtList;
            }
        }).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
            mRootView.hideLoading();
        }).subscribe(new Consumer<List<FlashNewsItem>>() {
            @Override
            public void accept(List<FlashNewsItem> newsEntities) throws Exception {
                mRootView.handleFlashNewsList(newsEntities);
            }
        }, throwable -> mRootView.showNoData(null));
    }


    /**
     * Static info and grouping run as separate streams whose results can reach the view in either
     * order. Only the network stream is composed with bindToLifecycle.
     */
    public void getFlashNewsList(final String cid, final int pageNum, final FlashNewsItem lastFlashNews) {
        ColumnListReqParam param = new ColumnListReqParam();
        param.setCid(cid);
        param.setPageNum(pageNum);
        param.setSource(1);

        mModel.getFlashNewsList(param).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
        }).compose(RxUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse<ColumnNewsListEntity>>(mErrorHandler) {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull BaseResponse<ColumnNewsListEntity> rst) {
                // A null response, a failure flag or missing data all end in showNoData, with the
                // server message when a response exists.
                if (rst != null && rst.isSuccess() && rst.getData() != null) {
                    mRootView.handleColumnNewsListEntity(rst.getData(), pageNum);
                    getNewsStaticInfo(rst.getData().getNewsList());
                    handlerFlashNewsDataBefore(rst.getData().getNewsList(), lastFlashNews);
                } else {
                    if (rst != null) {
                        mRootView.showNoData(rst.getMessage());
                    } else {
                        mRootView.showNoData(null);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                mRootView.showNoData(null);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
