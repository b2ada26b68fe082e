/*
 * Shows a paged list of news for one tab of a zone, with per-item like counts and a like action.
 * newInstance packs the tab info and zone id into arguments, and initBundle reads them back.
 * initData, pull-to-refresh and load-more all call loadData, which requests the page in mPage and
 * passes the records to handListNews to replace or append list content. After each successful
 * page, a second request fetches like counts into the adapter's info map. A like request remembers
 * the tapped position so handleSupport can raise that item's count when the reply arrives.
 */
package net.dravator.mainclient.mvp.ui.news.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.tools.DoubleUtils;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.DividerFactory;
import net.dravator.mainclient.app.utils.NewsStatUtils;
import net.dravator.mainclient.app.utils.NewsStaticInfoUtil;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.app.utils.UserStateManager;
import net.dravator.mainclient.mvp.model.api.service.NewsDetailService;
import net.dravator.mainclient.mvp.model.api.service.NewsListService;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.HotTabInfo;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.NewsIdParam;
import net.dravator.mainclient.mvp.model.entity.news.param.ZoneNewsListParam;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.ui.main.adapter.BaseNewsListAdapter;
import net.dravator.mainclient.mvp.ui.main.fragment.BaseStandardRecycleFragment;
import net.dravator.mainclient.mvp.ui.youth.adapter.YouthListAdapter;
import net.dravator.statistic.StatisticTracker;

public class SpecialAreaHotTabFragment extends BaseStandardRecycleFragment {


    private static final String ARG_HOT_TAB_INFO = "ARG_HOT_TAB_INFO";
    private static final String ARG_ZONE_ID = "ARG_ZONE_ID";

    /**
     * Position of the last liked item, read by handleSupport when the reply arrives; a second like
     * made before the first reply overwrites it.
     */
    private int currentSupportPosition;
    /**
     * End-of-list footer, inflated once on the first empty load-more page and then reused; it is
     * removed whenever the list is refreshed.
     */
    View footView;

    /**
     * Set from the arguments; a zero id or null tab info makes loading and liking do nothing.
     */
    long zoneId;
    HotTabInfo hotTabInfo;
    /**
     * Subscription of the latest list request, disposed in onDestroy.
     */
    Disposable disposable;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Auto load-more lets the refresh layout trigger onLoadMore as the user nears the end of
        // the list.
        mRefreshLayout.setEnableAutoLoadMore(true);

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_tab_special_area_hot;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        loadData();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * With an empty list, the error shows in the empty layout, which keeps its default text when
     * the message is empty. With items already shown, the empty layout is hidden and a toast is
     * used instead, falling back to the network error string when the message is null.
     */
    @Override
    public void showMessage(String message) {
        if (mAdapter.getItemCount() == 0) {
            //如果展示的时候list中没有数据，则显示错误
            mEmptyLayout.setErrorType(1);
            if (!TextUtils.isEmpty(message)) {
                mEmptyLayout.setErrorMessage(message);
            }
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            HToast.show(message == null ? getString(R.string.network_not_geili) : message);
        }
    }

    @Override
    protected void initBundle(Bundle bundle) {
        // Arguments are read before the base call so the fields are set before the base setup
        // runs.
        if (getArguments() != null) {
            hotTabInfo = getArguments().getParcelable(ARG_HOT_TAB_INFO);
            zoneId = getArguments().getLong(ARG_ZONE_ID);
        }
        super.initBundle(bundle);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return DividerFactory.createSmallDivider(requireContext(), mAdapter);
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        // Stored in mAdapter as well as returned. The fragment registers itself as the adapter's
        // news list event callback.
        BaseNewsListAdapter adapter = new YouthListAdapter(requireContext());
        mAdapter = adapter;
        adapter.setNewsListEventCallBack(this);
        ((YouthListAdapter) mAdapter).setVideoTag(getVideoPlayTag());
        return mAdapter;
    }

    @Override
    protected String getVideoPlayTag() {
        // The class name serves as the video tag, shared by the adapter and getVideoPlayTag.
        return SpecialAreaHotTabFragment.class.getSimpleName();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Only the list request is tracked here; the like and count requests are bound to the
        // lifecycle through RxUtils instead.
        if (disposable != null) {
            disposable.dispose();
        }

    }

    /**
     * isRefresh, from the base class, decides between replacing and appending. On refresh, an
     * empty result clears the list, shows the empty state and turns off load-more, while a
     * non-empty one replaces the list and turns load-more on. On load-more, an empty result shows
     * a toast, adds the end-of-list footer and turns load-more off, while a non-empty one is
     * appended.
     */
    public void handListNews(List<NewsEntity> newss) {
        mEmptyLoad.showSuccess();
        if (isRefresh) {
            if (newss == null || newss.isEmpty()) {
                mAdapter.setList(new ArrayList<>());
                if (mAdapter.getItemCount() == 0) {
                    mEmptyLoad.showDataEmpty();
                }
                // The footer left by an earlier exhausted list is removed so a fresh list does not
                // end with it.
                if (footView != null) {
                    mAdapter.removeFooterView(footView);
                }
                mRefreshLayout.setEnableLoadMore(false);
            } else {
                if (footView != null) {
                    mAdapter.removeFooterView(footView);
                }
                mAdapter.setList(newss);
                mRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            if (newss == null || newss.isEmpty()) {
                HToast.show(R.string.no_more_data);
                if (footView == null) {
                    // Inflated with no parent, since the adapter attaches it as a footer.
                    footView = LayoutInflater.from(requireContext()).inflate(R.layout.list_item_dedline, null);
                }
                mAdapter.addFooterView(footView);
                mRefreshLayout.setEnableLoadMore(false);
            } else {

                mAdapter.addData(newss);
                mRefreshLayout.setEnableLoadMore(true);
            }
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Base handling runs first; a fast repeat tap stops only the navigation.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        Object item = mAdapter.getItem(position);
        // Footers and any other non-news items are ignored.
        if (!(item instanceof NewsEntity)) {
            return;
        }
        NewsEntity newsEntity = (NewsEntity) item;
        NewsLinkRouter.openNews(mContext, newsEntity);

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        loadData();
    }

    public static SpecialAreaHotTabFragment newInstance(HotTabInfo hotTabInfo, long zoneId) {
        SpecialAreaHotTabFragment specialAreaHotTabFragment = new SpecialAreaHotTabFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_HOT_TAB_INFO, hotTabInfo);
        bundle.putLong(ARG_ZONE_ID, zoneId);
        specialAreaHotTabFragment.setArguments(bundle);
        return specialAreaHotTabFragment;
    }

    /**
     * Does nothing without a zone id and tab info, for example when the arguments are missing. The
     * page number comes from the base field mPage.
     */
    private void loadData() {
        if (zoneId == 0 || hotTabInfo == null) {
            return;
        }
        ZoneNewsListParam zoneNewsListParam = new ZoneNewsListParam(zoneId, hotTabInfo.getTabId());
        zoneNewsListParam.setPageNum(mPage);
        MainApplication.getInstance().getAppComponent().repositoryManager().obtainRetrofitService(NewsListService.class)
                .getZoneNewsList(zoneNewsListParam)
                .doOnSubscribe(disposable -> showLoading())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    hideLoading();
                })
                .subscribe(new Observer<BaseResponse<BaseListResponse<NewsEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that onDestroy can cancel a request still in flight.
                        disposable = d;

                    }

                    @Override
                    public void onNext(BaseResponse<BaseListResponse<NewsEntity>> baseListResponse) {
                        if (baseListResponse.isSuccess()) {
                            BaseListResponse<NewsEntity> data = baseListResponse.getData();
                            if (data != null) {
                                // Empty records tell the base class there is no more data. The
                                // records then update the list and trigger the like-count request.
                                noMoreData(data.isEmptyRecords());
                                handListNews(data.getRecords());
                                getNewsStaticInfo(data.getRecords());
                            } else {
                                // A success with no data body is treated like an empty page.
                                noMoreData(true);
                                handListNews(null);
                            }
                        } else {
                            showMessage(baseListResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Network or parse failures show the generic network message.
                        showMessage(getString(R.string.network_not_geili));
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    @Override
    public void onNewsListItemSupport(NewsEntity newsEntity, int position) {
        // Same guard as loadData. The id is parsed to a number, so a missing or non-numeric id
        // sends 0.
        if (zoneId == 0 || hotTabInfo == null) {
            return;
        }
        long instanceId = getId(newsEntity);
        NewsIdParam param = new NewsIdParam();
        param.setId(instanceId);
        MainApplication.getInstance().getAppComponent().repositoryManager().obtainRetrofitService(NewsDetailService.class)
                .support(param)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Boolean>>(MainApplication.getInstance().getAppComponent().rxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse<Boolean> stringBaseResponse) {
                        // Success needs a non-null data flag; anything else shows the server's
                        // message.
                        if (stringBaseResponse != null && stringBaseResponse.isSuccess() && stringBaseResponse.getData() != null) {
                            handleSupport(stringBaseResponse);
                        } else {
                            showMessage(stringBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null message makes showMessage fall back to its default text.
                        showMessage(null);
                    }
                });
        // Set right after subscribing. The reply is delivered later on the main thread, so
        // handleSupport sees this position.
        this.currentSupportPosition = position;
        if (newsEntity != null && !TextUtils.isEmpty(newsEntity.getId()) && !TextUtils.isEmpty(newsEntity.getNewstype())) {
            // Tracking needs both an id and a news type; the like source is derived from the type.
            StatisticTracker.getInstance().trackSupport(newsEntity.getId(), newsEntity.getNewstype(), NewsStatUtils.getLikeSource(newsEntity.getNewstype()));//点赞
        }
    }

    /**
     * Re-checks that the saved position still holds a news item. If the adapter's count map has an
     * entry for that item, its support count rises by one (for example, 5 to 6), and only that row
     * is rebound, with payload 1002. The id is recorded in UserStateManager whether or not a count
     * entry exists.
     */
    public void handleSupport(BaseResponse<Boolean> stringBaseResponse) {
        if (mAdapter.getItem(currentSupportPosition) instanceof NewsEntity) {
            NewsEntity newsEntity = (NewsEntity) mAdapter.getItem(currentSupportPosition);
            Map<String, NewsStaticInfoEntity> infoMap = ((YouthListAdapter) mAdapter).getInfoMap();
            if (infoMap != null) {
                if (infoMap.containsKey(newsEntity.getId())) {
                    NewsStaticInfoEntity newsStaticInfoEntity = infoMap.get(newsEntity.getId());
                    if (newsStaticInfoEntity != null) {
                        long currentCount = newsStaticInfoEntity.getSupportCount();
                        newsStaticInfoEntity.setSupportCount(currentCount + 1);
                        mAdapter.notifyItemChanged(currentSupportPosition, 1002);
                    }
                }
            }
            UserStateManager.getInstance().addSupportNews(newsEntity.getId());
        }
    }

    /**
     * 获取点赞计数情况
     *
     * @param newss
     */
    private void getNewsStaticInfo(List<NewsEntity> newss) {

        // Fetches counts for the records just loaded. On success, the returned map replaces the
        // adapter's info map; on failure, the error handler takes over and the adapter keeps its
        // previous map.
        NewsStaticInfoUtil.getNewsStaticInfoForList(newss)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .compose(RxUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Map<String, NewsStaticInfoEntity>>>(MainApplication.getInstance().getAppComponent().rxErrorHandler()) {
                    @Override
                    public void onNext(@NonNull BaseResponse<Map<String, NewsStaticInfoEntity>> response) {
                        if (response.isSuccess()) {
                            Map<String, NewsStaticInfoEntity> snews = response.getData();
                            handleNewsStaticInfo(snews);
                        }
                    }
                });
    }

    public void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> snews) {
        ((YouthListAdapter) mAdapter).setInfoMap(snews);
    }

    /**
     * Parses the string id to a long, returning 0 for an empty id or one that fails to parse; for
     * example, "12345" gives 12345 and "abc" gives 0.
     */
    private static long getId(NewsEntity item) {
        try {
            String idString = item.getId();
            if (!TextUtils.isEmpty(idString)) {
                return Long.parseLong(idString);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return 0;
    }

}
