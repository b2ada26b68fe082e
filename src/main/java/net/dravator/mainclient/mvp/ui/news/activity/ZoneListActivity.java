/*
 * Shows a paged list of news for one zone, local or finance, chosen by an intent extra. Each page
 * first tries static JSON. Page 1 fetches an index of JSON paths and then the first path, and
 * later pages take the path at pageNum - 1. When the index fails or runs out of paths, the paged
 * zone API is used instead. Every response goes through handleListData, which removes duplicates,
 * fills the adapter and sets the footer and load-more state. jsonPaths is the state that page 1
 * leaves for later pages.
 */
package net.dravator.mainclient.mvp.ui.news.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.luck.picture.lib.tools.DoubleUtils;
import com.dravator.xinhuasdk.base.activity.HBaseRecyclerViewActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.DividerFactory;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.app.utils.staticdata.AppCacheUtils;
import net.dravator.mainclient.mvp.model.api.service.NewsListService;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.param.ZoneListParam;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.OrderRecommendList;
import net.dravator.mainclient.mvp.model.event.TokenTimeEvent;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.ui.attention.activity.AttentionMoreActivity;
import net.dravator.mainclient.mvp.ui.main.adapter.BaseNewsListAdapter;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/news/ZoneListActivity")
public class ZoneListActivity extends HBaseRecyclerViewActivity {

    public static final String EXTRA_ZONE_TYPE = "extra_zone_type";
    /**
     * Values read from EXTRA_ZONE_TYPE; zoneType is also put into the index path and passed to
     * ZoneListParam.
     */
    public static final int ZONE_TYPE_LOCAL = 2;
    public static final int ZONE_TYPE_FINANCE = 3;
    int zoneType = ZONE_TYPE_LOCAL;

    /**
     * Footer shown when load-more returns no records; inflated once in initWidget and reused.
     */
    View bottomLineView;
    /**
     * Paths from the zone index, where entry i holds the JSON for page i + 1. It stays null until
     * page 1's index arrives and is reset to null at the start of each page-1 load.
     */
    List<String> jsonPaths;
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * Reusable buffers for removeDuplicate. Both are cleared on every call, so the list it returns
     * holds its items only until the next call.
     */
    List<NewsEntity> resultList = new ArrayList<>();
    LinkedHashSet<NewsEntity> seenEntities = new LinkedHashSet<>();
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_my_zone_list;
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return DividerFactory.createSmallDivider(this, mAdapter);
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new BaseNewsListAdapter(this);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // Falls back to ZONE_TYPE_LOCAL when the bundle carries no zone type.
        zoneType = bundle.getInt(EXTRA_ZONE_TYPE, ZONE_TYPE_LOCAL);
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        FontManager.getInstance().applyHeavyTypeface(mTitleBar.getTitle());
        mTitleBar.setVisibility(View.VISIBLE);
        mViewDivider.setVisibility(View.VISIBLE);
        mTitleBar.setLeftBtnOnlyImage(R.drawable.white_back_click);
        mTitleBar.setLeftBtnOnClickListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only types 2 and 3 set a title; any other value leaves the title as the base class set
        // it.
        if (zoneType == ZONE_TYPE_LOCAL) {
            mTitleBar.setTitle("地方联播");
        } else if (zoneType == ZONE_TYPE_FINANCE) {
            mTitleBar.setTitle("财经联播");
        }
        bottomLineView = LayoutInflater.from(this).inflate(R.layout.list_item_dedline, null, false);
        // The empty layout stays visible until a successful response reaches handleListData.
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setNoDataContent("暂无内容");
        mEmptyLayout.setDrawableNoData(R.mipmap.ic_page_empty);
        // Starts the first load with the base class's current mPage.
        getJsonUrl(mPage);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        super.onItemClick(adapter, view, position);
        // Ignores a tap that DoubleUtils reports as a quick repeat, so one item is not opened
        // twice.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        MultiItemEntity entity = (MultiItemEntity) mAdapter.getItem(position);
        if (entity instanceof NewsEntity) {
            NewsEntity newsEntity = (NewsEntity) entity;
            // The read-flag row is not an article. Tapping it scrolls to the top and, 300 ms
            // later, runs a full refresh.
            if (newsEntity.getShowtype().equals(VipEnums.ArticleType.ANDROID_EX_RECOMMEND_DATA_READ_FLAG.getCode())) {
                //跳到已阅标志
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if(layoutManager != null){
                    layoutManager.scrollToPositionWithOffset(0,0);
                }
                (new Handler()).postDelayed(() -> {
                    onRefresh(mRefreshLayout);
                }, 300);
            } else if (!newsEntity.getShowtype().equals(VipEnums.ArticleType.ANDROID_EX_LIVE_APPINT_BANNER.getCode())
                    && !newsEntity.getShowtype().equals(VipEnums.ArticleType.TOPIC_ROLLING.getCode())) {
                //广告位、滚动数据实体不需要跳转
                if (newsEntity.getShowtype().equals(VipEnums.ArticleType.TOPIC_PERIODICAL_SCAN.getCode())) {
                    // Periodical-scan items always open; other types open unless their newstype is
                    // the hand-shoot scroll type.
                    NewsLinkRouter.openNews(this, newsEntity);
                } else if (!newsEntity.getNewstype().equals(ArticleEnums.ArticleType.HAND_SHOOT_SCROLL.getCode())) {
                    NewsLinkRouter.openNews(this, newsEntity);
                }
            }
        }else if (entity instanceof OrderRecommendList){
            // Order-recommend rows launch AttentionMoreActivity instead of a news page.
            AttentionMoreActivity.launchSelf(this);
        }
    }

    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Loads whatever page the base class holds in mPage. Pages after the first read the
        // jsonPaths left by the page-1 load.
        getJsonUrl(mPage);
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        getJsonUrl(mPage);
    }

    /**
     * Page 1 and later pages take different routes. For page 1, the index request and the page
     * fetch are chained, and a failure in either falls through to the API. For a later page, the
     * source is chosen from jsonPaths before subscribing.
     */
    private void getJsonUrl(int pageNum) {
        final NewsListService newsListService = MainApplication.getInstance().getAppComponent().repositoryManager().obtainRetrofitService(NewsListService.class);

        if (pageNum == 1) {
            // Cleared first so that, if this index request fails, later pages do not read paths
            // from an earlier load.
            this.jsonPaths = null;
            // For zoneType 3 the requested path ends in /json/zone/zone_list_page/3.index under
            // the picture base path.
            newsListService.getJsonPathByUrl(AppCacheUtils.getHttpPicBasePath() + String.format("/json/zone/zone_list_page/%d.index", zoneType))
                    .subscribeOn(Schedulers.io())
                    .flatMap(new Function<BaseResponse<List<String>>, ObservableSource<BaseResponse<BaseListResponse<NewsEntity>>>>() {
                        @Override
                        public ObservableSource<BaseResponse<BaseListResponse<NewsEntity>>> apply(BaseResponse<List<String>> listBaseResponse) throws Exception {
                            // An unsuccessful, null or empty index is turned into an error so that
                            // the onErrorResumeNext below switches to the API.
                            if (listBaseResponse.isSuccess() && listBaseResponse.getData() != null && listBaseResponse.getData().size() > 0) {
                                // Saved before the page fetch, so later pages can use these paths
                                // even if fetching the first JSON page fails.
                                jsonPaths = listBaseResponse.getData();
                                return newsListService.getZoneListByJsonPath(jsonPaths.get(0));
                            } else {
                                return Observable.error(new Throwable());
                            }
                        }
                    })
                    .onErrorResumeNext(new Function<Throwable, ObservableSource<BaseResponse<BaseListResponse<NewsEntity>>>>() {
                        @Override
                        public ObservableSource<BaseResponse<BaseListResponse<NewsEntity>>> apply(Throwable throwable) throws Exception {
                            final ZoneListParam param = new ZoneListParam(zoneType);
                            param.setPageNum(pageNum);
                            return newsListService.getZoneList(param);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> hideLoading())
                    .compose(RxUtils.bindToLifecycle(this))
                    .subscribe(new Observer<BaseResponse<BaseListResponse<NewsEntity>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(BaseResponse<BaseListResponse<NewsEntity>> response) {
                            // A failed response, or one with null data, is dropped: the list, the
                            // empty view and the load-more state stay as they were.
                            if (response.isSuccess() && response.getData() != null) {
                                handleListData(response);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors are only printed, so if both the JSON and the API fail, the
                            // screen does not change.
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            Observable<BaseResponse<BaseListResponse<NewsEntity>>> observable = null;
            // Example: with 5 paths, pages 2 to 5 read jsonPaths[1] to jsonPaths[4], and page 6
            // goes to the API with pageNum 6. When the page-1 index failed, jsonPaths is null and
            // every later page uses the API.
            if (jsonPaths != null && jsonPaths.size() >= pageNum) {
                observable = newsListService.getZoneListByJsonPath(jsonPaths.get(pageNum - 1));
            } else {
                final ZoneListParam param = new ZoneListParam(zoneType);
                param.setPageNum(pageNum);
                observable = newsListService.getZoneList(param);
            }
            getData(observable);
        }
    }

    /**
     * Subscribes to a later-page source with the same threading, loading cleanup and response
     * handling as the page-1 chain, but with no fallback: a failed JSON page is only logged.
     */
    private void getData(Observable<BaseResponse<BaseListResponse<NewsEntity>>> observable) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoading()).compose(RxUtils.bindToLifecycle(this))
                .subscribe(new Observer<BaseResponse<BaseListResponse<NewsEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<BaseListResponse<NewsEntity>> response) {
                        if (response.isSuccess() && response.getData() != null) {
                            handleListData(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Applies one page to the adapter. isRefresh, from the base class, decides whether the page
     * replaces the list or is appended to it.
     */
    private void handleListData(BaseResponse<BaseListResponse<NewsEntity>> response) {
        mEmptyLayout.setVisibility(View.GONE);
        List<NewsEntity> result = response.getData().getRecords();
        // A null or empty page ends paging. It sets error type 5 on the empty layout only while
        // the list is still empty, and load-more is turned off below.
        boolean hasNext = result != null && result.size() > 0;
        if (!hasNext) {
            if (mAdapter.getData().size() == 0) {
                mEmptyLayout.setErrorType(5);
            }
        } else {
            if (isRefresh) {
                // On refresh, the page replaces the whole list after its own duplicates are
                // removed.
                result = removeDuplicate(result,isRefresh);
                mAdapter.setList(result);
            } else {
                // 合并相同的数据源
                // 填充数据源到列表
                List<NewsEntity> all = new ArrayList<>();
                all.addAll(mAdapter.getData());
                all.addAll(result);
                all = removeDuplicate(all,isRefresh);
                mAdapter.setList(all);
            }
        }
        // Refresh removes the end-of-list footer. Load-more adds it only when no records came back
        // and the list is not empty.
        if (isRefresh) {
            mAdapter.removeAllFooterView();
        } else if (mAdapter.getData().size() > 0) {
            if (!hasNext) {
                // 显示已经到底部
                mAdapter.addFooterView(bottomLineView);
            }
        }
        // Load-more stays enabled only while pages keep returning records.
        mRefreshLayout.setEnableLoadMore(hasNext);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onRefreshLikeEvent(TokenTimeEvent event) {
        // Passes the event's token and time to the adapter's onNewsDetailSupportClick, and does so
        // only when the adapter is a BaseNewsListAdapter.
        if (event != null && mAdapter instanceof BaseNewsListAdapter) {
            BaseNewsListAdapter adapter = (BaseNewsListAdapter) mAdapter;
            adapter.onNewsDetailSupportClick(event.getToken(), event.getTime());
        }
    }
    /**
     * Keeps the first occurrence of each entity in order, using NewsEntity's equals and hashCode
     * through the LinkedHashSet. Example: [A, B, A, C] becomes [A, B, C]. On success the returned
     * list is resultList itself, not a new list.
     */
    protected List<NewsEntity> removeDuplicate(List<NewsEntity> result, boolean refresh){
        try {
            seenEntities.clear();
            resultList.clear();
            seenEntities.addAll(result);
            resultList.addAll(seenEntities);
            result = resultList;
        } catch (Exception ignore) {
        }
        return result;
    }
}
