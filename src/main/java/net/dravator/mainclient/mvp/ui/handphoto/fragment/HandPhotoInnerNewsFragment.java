/*
 * Shows a paged list of hand-shoot news items in one of four modes: hot, local, by type and
 * energy. The factory methods store their settings in the arguments, and initBundle copies them
 * into fields. setListData then calls the presenter request that matches currentMode, passing
 * mPage and keywords. Each mode's result callback funnels into handHomeListNews, which replaces
 * the list on a refresh or appends to it on load-more. EventBus subscribers keep item counts in
 * sync, refresh on new search text and reload local news when the address changes. Local mode also
 * asks for location access the first time the fragment is lazily loaded.
 */
package net.dravator.mainclient.mvp.ui.handphoto.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dravator.luck.picture.lib.tools.ClickUtils;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.List;

import page.RefreshablePage;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.di.component.handphoto.DaggerHandPhotoInnerNewsComponent;
import net.dravator.mainclient.di.module.handphoto.HandPhotoInnerNewsModule;
import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoInnerNewsContract;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootListNewsEntiy;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootNavEntiy;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.event.IndexEvent;
import net.dravator.mainclient.mvp.model.event.ProgressEvent;
import net.dravator.mainclient.mvp.model.event.SignalEvent2;
import net.dravator.mainclient.mvp.model.event.ToggleEvent;
import net.dravator.mainclient.mvp.model.event.SearchFilterEvent;
import net.dravator.mainclient.mvp.model.event.TextEvent;
import net.dravator.mainclient.mvp.presenter.handphoto.HandPhotoInnerNewsPresenter;
import net.dravator.mainclient.mvp.tools.location.SystemLocationHelper;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.ui.handphoto.adapter.HandPhotoListNewsAdapter;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.widget.dialog.LocationDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RecyclerMode;

public class HandPhotoInnerNewsFragment extends HBaseRecyclerViewFragment<HandPhotoInnerNewsPresenter> implements HandPhotoInnerNewsContract.View, RefreshablePage {

    /**
     * Mode values are compared against currentMode in setListData; MODE_LOCAL also decides whether
     * onLazyLoad asks for location and whether an address change reloads the list.
     */
    public static int MODE_HOT = 1;
    public static int MODE_LOCAL = 2;
    public static int MODE_TYPE = 3;
    public static int MODE_ENERGY = 4;
    public static String BUNDLE_TYPE_ENTITY = "BUNDLE_TYPE_ENTITY";

    public static String BUNDLE_MODE = "BUNDLE_MODE";
    public static String BUNDLE_IS_HOME_SUB_CHANNEL = "BUNDLE_IS_HOME_SUB_CHANNEL";
    
    /**
     * Stays -1 until initBundle reads BUNDLE_MODE; a value that matches no mode makes setListData
     * send no request at all.
     */
    int currentMode = -1;
    private HandShootNavEntiy handShootTypeEntity;

    /**
     * Passed with every presenter request. It becomes null when the fragment is built by the
     * three-argument factory, because Bundle.getString returns null for the absent "keywords" key.
     */
    String keywords = "";
    boolean needShowSearchResult = false;
    /**
     * When true, pull-down refresh is left out of the recycler mode and a ToggleEvent is posted
     * after each refresh load finishes.
     */
    boolean isHomeSubChannel = false;
    private HandPhotoListNewsAdapter handPhotoListNewsAdapter;

    /**
     * Channel variant: stores no keywords or search flag, so initBundle reads them back as null
     * and false.
     */
    public static HandPhotoInnerNewsFragment newInstance(int mode, HandShootNavEntiy handShootTypeEntity, boolean isHomeSubChannel) {
        HandPhotoInnerNewsFragment fragment = new HandPhotoInnerNewsFragment();
        Bundle args = new Bundle();
        args.putInt(BUNDLE_MODE, mode);
        args.putSerializable(BUNDLE_TYPE_ENTITY, handShootTypeEntity);
        args.putBoolean(BUNDLE_IS_HOME_SUB_CHANNEL, isHomeSubChannel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Search variant: stores no home-sub-channel flag, so initBundle reads it back as false.
     */
    public static HandPhotoInnerNewsFragment newInstance(int mode, HandShootNavEntiy handShootTypeEntity, String keywords, boolean needShowSearchResult) {
        HandPhotoInnerNewsFragment fragment = new HandPhotoInnerNewsFragment();
        Bundle args = new Bundle();
        args.putInt(BUNDLE_MODE, mode);
        args.putSerializable(BUNDLE_TYPE_ENTITY, handShootTypeEntity);
        args.putString("keywords", keywords);
        args.putBoolean("needShowSearchResult", needShowSearchResult);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The event's startTime is matched against the item id and its endTime becomes the new count.
     * Attention type 1 updates the focus count and type 2 the support count; STATE_NONE sets
     * isFocus true and any other status sets it false. Every adapter element is cast to
     * HandShootListNewsEntiy, and the loop stops at the first match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnSupportChangedSubscribe(ProgressEvent event) {
        if (event != null && mAdapter != null && mAdapter.getData() != null) {
            for (Object data : mAdapter.getData()) {
                HandShootListNewsEntiy item = (HandShootListNewsEntiy) data;
                if (item.getId() == event.getStartTime()) {
                    if (item.getAttentionType() == 1) {
                        if (event.getStatus() == ProgressEvent.STATE_NONE) {
                            item.setFocusNum(event.getEndTime());
                            item.setIsFocus(true);
                        } else {
                            item.setFocusNum(event.getEndTime());
                            item.setIsFocus(false);
                        }
                    } else if (item.getAttentionType() == 2) {
                        if (event.getStatus() == ProgressEvent.STATE_NONE) {
                            item.setSupportNum(event.getEndTime());
                            item.setIsFocus(true);
                        } else {
                            item.setSupportNum(event.getEndTime());
                            item.setIsFocus(false);
                        }
                    }
                    // Runs for any matched item, even when its attention type is neither 1 nor 2
                    // and nothing changed.
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_hand_photo_inner_news;
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(mContext).spaceResId(R.dimen.size_8).showLastDivider().build();
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        // The typed reference is kept so onActivityResult can forward results to this adapter.
        handPhotoListNewsAdapter = new HandPhotoListNewsAdapter();
        handPhotoListNewsAdapter.setFragment(this);
        return handPhotoListNewsAdapter;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerHandPhotoInnerNewsComponent //如找不到该类,请编译一下项目
                .newBuilder()
                .appComponent(appComponent)
                .handPhotoInnerNewsModule(new HandPhotoInnerNewsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void handShootHotNews(List<HandShootListNewsEntiy> handShootListNewsEntiyList) {
        // The hot, energy and local callbacks all share handHomeListNews, so every mode renders
        // its list the same way.
        handHomeListNews(handShootListNewsEntiyList);
    }

    @Override
    public void handEnergyNews(List<HandShootListNewsEntiy> handShootListNewsEntiyList) {
        handHomeListNews(handShootListNewsEntiyList);
    }

    @Override
    public void handShootLocalNews(List<HandShootListNewsEntiy> handShootListNewsEntiyList) {
        handHomeListNews(handShootListNewsEntiyList);
    }

    @Override
    public void handHomeListNews(List<HandShootListNewsEntiy> topNewsEntiyList) {
        mEmptyLoad.showSuccess();
        if (isRefresh) {
            if (topNewsEntiyList != null && !topNewsEntiyList.isEmpty()) {
                mAdapter.replaceData(topNewsEntiyList);
            } else {
                mAdapter.replaceData(new ArrayList<>());
                if (mAdapter.getItemCount() == 0) {
                    mEmptyLoad.showDataEmpty();
                }
            }
        } else {
            if (topNewsEntiyList != null && !topNewsEntiyList.isEmpty()) {
                mAdapter.addData(topNewsEntiyList);
            } else {
                HToast.show(R.string.no_more_data);
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // The ToggleEvent goes out only when this instance is a home sub channel and the load that
        // just ended was a refresh; load-more endings post nothing.
        if (isHomeSubChannel && isRefresh) {
            EventBus.getDefault().post(new ToggleEvent());
        }
    }

    @Override
    protected void initBundle(Bundle args) {
        // Keys absent from the arguments fall back to Bundle defaults: 0 for the mode, null for
        // the entity and keywords, false for the flags.
        super.initBundle(args);
        currentMode = args.getInt(BUNDLE_MODE);
        handShootTypeEntity = (HandShootNavEntiy) args.getSerializable(BUNDLE_TYPE_ENTITY);
        keywords = args.getString("keywords");
        needShowSearchResult = args.getBoolean("needShowSearchResult");
        isHomeSubChannel = args.getBoolean(BUNDLE_IS_HOME_SUB_CHANNEL);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The first request goes out with whatever page number the base class set up for mPage.
        setListData();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        if (isHomeSubChannel) {
            setRecylerMode(RecyclerMode.BOTTOM);
        } else {
            setRecylerMode(RecyclerMode.BOTH);
        }
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The 50 px threshold applies to each scroll callback's delta, not to the total
                // distance. Example: dy = 60 posts IndexEvent(0), dy = -70 posts IndexEvent(1),
                // and dy = 30 posts nothing.
                if (dy > 50) {
                    EventBus.getDefault().post(new IndexEvent(0));
                } else if (dy < -50) {
                    EventBus.getDefault().post(new IndexEvent(1));
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check covers results that arrive before getRecyclerAdapter has created the
        // adapter.
        if (handPhotoListNewsAdapter != null) {
            handPhotoListNewsAdapter.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onClickEmptyLayout() {
        super.onClickEmptyLayout();
        // Waits 500 ms after the empty-layout tap before requesting data again; the Handler posts
        // back to the thread that created it.
        new Handler().postDelayed(() -> setListData(), 500);
    }

    @Override
    public void showMessage(String message) {
        if (mAdapter.getItemCount() == 0) {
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
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Drops a rapid second tap so the same article is not opened twice.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        MultiItemEntity multiItemEntity = (MultiItemEntity) mAdapter.getItem(position);
        if (multiItemEntity instanceof HandShootListNewsEntiy) {
            // Only the id, converted to a string, and the HAND_SHOOT_SCROLL type are set before
            // routing; items of other types are ignored.
            NewsEntity newsEntity = new NewsEntity();
            newsEntity.setId(((HandShootListNewsEntiy) multiItemEntity).getId() + "");
            newsEntity.setNewstype(ArticleEnums.ArticleType.HAND_SHOOT_SCROLL.getCode());
            NewsLinkRouter.openNews(mContext, newsEntity);
        }
    }

    private void setListData() {
        // Returns without a request until the presenter has been injected.
        if (mPresenter == null) {
            return;
        }
        // The region code keeps the first two characters of the cached location URL and appends
        // "0000". Example: "330106" gives "330000". The URL therefore needs at least two
        // characters; with no cached location, the fixed fallback code is used.
        if (currentMode == MODE_LOCAL) {
            SearchFilterEvent searchFilterEvent = AppCacheUtils.getLocation(MainApplication.application);
            if (searchFilterEvent != null && !TextUtils.isEmpty(searchFilterEvent.getUrl()))
                mPresenter.getLocalNewsList(mPage, searchFilterEvent.getUrl().substring(0, 2) + "0000", keywords);
            else
                mPresenter.getLocalNewsList(mPage, "110000", keywords);//默认显示北京
        } else if (currentMode == MODE_TYPE) {
            if (handShootTypeEntity != null)
                mPresenter.getHomeNewsList(mPage, handShootTypeEntity.getHandShootType(), keywords);
        } else if (currentMode == MODE_HOT) {
            // Hot and energy requests send only the page and keywords, yet they still run only
            // when a type entity was passed in.
            if (handShootTypeEntity != null)
                mPresenter.getHotNewsList(mPage, keywords);
        } else if (currentMode == MODE_ENERGY) {
            if (handShootTypeEntity != null)
                mPresenter.getEnergyNewsList(mPage, keywords);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshSearchContent(TextEvent event) {
        // Only instances created to show search results react; the others ignore TextEvent.
        if (needShowSearchResult) {
            mEmptyLoad.showLoading();
            keywords = event.getText();
            // keywords is set before onRefresh so that the new request already carries the new
            // search text.
            onRefresh(mRefreshLayout);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddressChangedSubscribe(SignalEvent2 event) {
        if (event != null) {
            // Only the local mode depends on the cached location. The list reloads from the first
            // page.
            if (currentMode == MODE_LOCAL) {
                onRefreshPage();
            }
        }
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Location is requested only in local mode, and only when the base class triggers the lazy
        // load.
        if (currentMode == MODE_LOCAL) {
            showLocationDialog();
        }
    }

    private void showLocationDialog() {
        // The flag is cleared before the dialog is shown, so later calls go straight to the
        // permission request. Closing the dialog does nothing, and no location is started in that
        // case.
        if (!AppCacheUtils.isFirstShowLocation()) {
            requestLocationPermission();
        } else {
            AppCacheUtils.setFirstShowLocation(false);
            LocationDialog locationDialog = new LocationDialog(requireActivity());
            locationDialog.setListener(new LocationDialog.LocationDialogListener() {
                @Override
                public void onOpen() {
                    requestLocationPermission();
                }

                @Override
                public void onClose() {

                }
            }).show();
        }
    }

    private void requestLocationPermission() {
        String[] PermissionString = {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
        };
        try {
            RxPermissions rxPermission = new RxPermissions(requireActivity());
            // requestEachCombined emits a single combined result, which is granted only when both
            // location permissions are granted; only then does location start.
            rxPermission.requestEachCombined(PermissionString).subscribe(permission -> {
                if (permission.granted) {
                    SystemLocationHelper.startLocation();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The base handler runs first, so the page and refresh state it updates is in place before
        // setListData reads mPage.
        super.onLoadMore(refreshLayout);
        setListData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        setListData();
    }

    @Override
    public void onRefreshPage() {
        // Clears the no-more-data state and forces page 1 in refresh mode, so handHomeListNews
        // replaces the list. The reload runs without the pull-to-refresh animation.
        noMoreData(false);
        isRefresh = true;
        mPage = 1;
        setListData();
    }

    public void autoRefresh() {
        // Does nothing before the refresh layout exists. Scrolling to the top first makes the
        // animated refresh visible.
        if (mRefreshLayout != null) {
            mRecyclerView.scrollToPosition(0);
            mRefreshLayout.autoRefresh();
        }
    }
}
