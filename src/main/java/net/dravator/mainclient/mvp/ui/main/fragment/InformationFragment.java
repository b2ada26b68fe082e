/*
 * Shows a local news page: a location switcher, a horizontal bar of subscribed local channels, a
 * carousel header, a strip of sub-channel tabs and a paged news list for the selected sub-channel.
 * A load starts at requestSubChannel and goes to getCarouselAd. After the carousel ad,
 * onLoadCarouselAdEnd calls loadShareAndList, which asks the presenter for share info,
 * sub-channels and weather. handleSubChannel then picks the first tab, and onSubChannelClick
 * requests page 1. Each handleNewsList call also calls requestData, whose result fills the
 * carousel in handleInformationListData. The shared state is currentSelectModel (channel id in
 * sortKey, region code in url, level in count) and provinceLocationModel, the location choice the
 * page returns to. EventBus handlers change both when login, subscription or location events
 * arrive.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import page.RefreshablePage;

import net.dravator.mainclient.mvp.ui.widget.SpecialSubTitleView;
import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.FastClickUtils;
import net.dravator.mainclient.app.utils.ViewScreenshotUtils;
import net.dravator.mainclient.di.component.main.DaggerInformationComponent;
import net.dravator.mainclient.di.module.main.InformationModule;
import net.dravator.mainclient.mvp.contract.main.InformationContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.LocalChannelBean;
import net.dravator.mainclient.mvp.model.entity.news.LocalShareInfo;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.SubChannelInfo;
import net.dravator.mainclient.mvp.model.entity.news.WeatherBean;
import net.dravator.mainclient.mvp.model.event.ActiveEvent;
import net.dravator.mainclient.mvp.model.event.ChannelListEvent;
import net.dravator.mainclient.mvp.model.event.EmptyEvent;
import net.dravator.mainclient.mvp.model.event.IndexEvent2;
import net.dravator.mainclient.mvp.model.event.LocalChannelEvent;
import net.dravator.mainclient.mvp.model.event.NameEvent;
import net.dravator.mainclient.mvp.model.event.ResultEvent;
import net.dravator.mainclient.mvp.model.event.SearchFilterEvent;
import net.dravator.mainclient.mvp.model.event.SelectionEvent;
import net.dravator.mainclient.mvp.model.event.ShareInfoEvent;
import net.dravator.mainclient.mvp.model.event.SignalEvent8;
import net.dravator.mainclient.mvp.model.event.TitleEvent;
import net.dravator.mainclient.mvp.model.event.ToggleEvent;
import net.dravator.mainclient.mvp.model.event.WeatherEvent;
import net.dravator.mainclient.mvp.presenter.main.InformationPresenter;
import net.dravator.mainclient.mvp.tools.GrayUtils;
import net.dravator.mainclient.mvp.tools.location.SystemLocationHelper;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.main.adapter.LocalSubscribeAdapter;
import net.dravator.mainclient.mvp.ui.main.adapter.SubChannelNewAdapter;
import net.dravator.mainclient.mvp.ui.main.adapter.SubjectAdapter;
import net.dravator.mainclient.mvp.ui.news.other.NewsWebPageBuilder;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;
import net.dravator.mainclient.mvp.ui.widget.dialog.LocationDialog;
import net.dravator.mainclient.mvp.ui.widget.dialog.SysHintDialog;
import net.dravator.mainclient.mvp.ui.widget.headview.ChannelHeader;
import net.dravator.mainclient.mvp.ui.widget.share.LocalShareOldDialog;
import net.dravator.mainclient.mvp.ui.widget.smallwin.SmallWinManager;
import net.dravator.mainclient.mvp.ui.widget.subjecttitle.CenterLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RecyclerMode;

public class InformationFragment extends BaseAdvFragment<InformationPresenter> implements InformationContract.View, RefreshablePage {
    /**
     * Bundle keys that skip2LocalSubscribePage fills for the subscription management page: the
     * selected index, the location model and the subscription list.
     */
    public static final String CURRENT_SELECT_MODEL = "currentSelectModel";
    public static final String MY_SUBSCRIBE_LIST = "mySubscribeList";
    public static final String CURRENT_POSITION = "CURRENT_POSITION";
    /**
     * Location selection the page falls back to whenever a subscription is deselected or removed.
     * handleLocationEvent seeds it, and setCurrentSelectLocation overwrites it and persists it on
     * every call. onSubscribeItemClick leaves it untouched, so it keeps the last location while a
     * subscription is shown.
     */
    SearchFilterEvent provinceLocationModel = null;
    /** 地方频道子标题栏（InformationFragment_ViewBinding 绑定） */
    SpecialSubTitleView subTitleView;

    private SubjectAdapter mAdapter;
    private View serviceHeadView;
    /**
     * Reused as a plain holder: userName carries the url and displayName carries the param from
     * the latest information response. handleKaiPuServiceUpdate opens a web page with them.
     */
    private NameEvent kaipuServiceEvent;
    private RecyclerView rv_my_subscribe;
    private LinearLayout llLocationSwitch;
    private TextView tvLocationSwitch;
    private ImageView ivLocationSwitchTag;
    private ImageView iv_share;
    private String currentProvinceName;
    LocalSubscribeAdapter subscribeAdapter;
    /**
     * Both permissions are checked together through PermissionUtils.isGranted in checkSelectCity
     * and showLocationDialog.
     */
    String[] localPermission = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    public static final String DEFAULT_SELECT_PROVINCE = "北京";
    public static final String DEFAULT_SELECT_CITY = "北京";

    /**
     * Active selection that every request reads. sortKey is the channel id, and the values empty,
     * "0" and "-1" count as unresolved. url is the region code used to resolve an id. count is the
     * level 1 to 3 that getLocationInfo uses to pick the label field. sortOrder is passed as the
     * column type.
     */
    private SearchFilterEvent currentSelectModel;
    private ChannelHeader channelHeader;

    private RecyclerView sv;
    SubChannelNewAdapter subChannelAdapter;
    private View themeGridHeadView;
    LocalShareInfo localShareInfo;
    List<SubChannelInfo> subChannelList;
    CenterLayoutManager centerLayoutManager;

    /**
     * Sub-channel whose news is paged. requestSubChannel resets it to null, so onLoadMore and
     * handleAdData do nothing until handleSubChannel selects a tab again.
     */
    SubChannelInfo currentSubChannel;

    private SearchFilterEvent currentLocationModel;
    private SysHintDialog locationUpdateDig;
    private SysHintDialog hintOpenLocationDig;
    /**
     * Keyword of the previous selection. setCurrentSelectLocation compares against it so a
     * TitleEvent is posted only on a real change, and never on the very first selection while it
     * is still null.
     */
    private String lastProvinceName;
    /**
     * Static, so it is shared by every instance in the process. checkSelectCity clears it on first
     * entry, which limits the location prompts to one check per process.
     */
    public static boolean isOnceEnterLocalFragment = true;
    /**
     * Set only when showLocationDialog finds the permission granted and starts locating. While it
     * is true, onLocationChangeEvent asks the user through checkSelectCity instead of switching
     * the location on its own.
     */
    boolean needRefreshByLocationChange = false;

    /**
     * Compares the cached device location with the current selection and shows at most one dialog.
     * The flag is cleared before any check, so a null dialog or missing location still uses up the
     * single attempt.
     */
    private void checkSelectCity() {
        if (!isOnceEnterLocalFragment) return;
        isOnceEnterLocalFragment = false;
        currentLocationModel = AppCacheUtils.getLocation(mContext);
        // With a known location and permission, the update prompt appears only when the location
        // differs from the selection, as decided by SearchFilterEvent.equals. When the location is
        // null but permission is granted, the else branch shows nothing, because the hint dialog
        // needs a missing permission.
        if (currentLocationModel != null && PermissionUtils.isGranted(localPermission)) {
            if (!currentLocationModel.equals(currentSelectModel)) {
                if (locationUpdateDig != null) {
                    locationUpdateDig.setMessage("检测到当前城市为:" + currentLocationModel.getKeyword() + "\n 是否切换？");
                    locationUpdateDig.show();
                }
            }
        } else {
            if (hintOpenLocationDig != null && !PermissionUtils.isGranted(localPermission)) {
                hintOpenLocationDig.show();
            }
        }
    }

    /**
     * Builds both dialogs once, which checkSelectCity needs before it can show them. Neither can
     * be dismissed by an outside touch, so the user must choose a button.
     */
    private void initDialog() {
        locationUpdateDig = new SysHintDialog(mContext);
        locationUpdateDig.setCanceledOnTouchOutside(false);
        locationUpdateDig.setTitle("地理位置变更");
        locationUpdateDig.setCancelButton("取消", 0, (dialog, v, url) -> {
            dialog.dismiss();
        });
        // Confirm reads currentLocationModel when the button is clicked, so it switches to the
        // location that checkSelectCity or onLocationChangeEvent last cached.
        locationUpdateDig.setSureButton("确定", 0, (dialog, v, url) -> {
            dialog.dismiss();
            onSelectCityEvent(currentLocationModel);
        });
        hintOpenLocationDig = new SysHintDialog(mContext);
        hintOpenLocationDig.setCanceledOnTouchOutside(false);
        hintOpenLocationDig.setTitle("温馨提示");
        hintOpenLocationDig.setMessage("打开定位,获取更多政务服务");
        hintOpenLocationDig.setCancelButton("取消", 0, new SysHintDialog.CancelClickListener() {
            @Override
            public void onClick(Dialog dialog, View view, String url) {
                dialog.dismiss();
            }
        });
        // Confirm here leads to the location permission request.
        hintOpenLocationDig.setSureButton("打开", 0, new SysHintDialog.SureClickListener() {
            @Override
            public void onClick(Dialog dialog, View view, String url) {
                dialog.dismiss();
                requestLocationPermission();
            }
        });
    }

    /**
     * Binds the header bar views and wires the subscription bar, share button and location
     * switcher. It must run before handleLocationEvent, because setCurrentSelectLocation writes
     * the location label only when tvLocationSwitch is already bound.
     */
    private void initServiceHeadView() {
        // Pushes the empty or error view below the 50dp header bar so the bar stays visible. On a
        // 3x density screen this is a top margin of 150px.
        int toolbarHeight = SizeUtils.dp2px(50); // 50dp
        RelativeLayout.LayoutParams emptyParams = (RelativeLayout.LayoutParams) mEmptyLayout.getLayoutParams();
        emptyParams.topMargin = toolbarHeight; // 留出头部空间
        mEmptyLayout.setLayoutParams(emptyParams);

        iv_share = (ImageView) findViewById(R.id.iv_share);
        llLocationSwitch = (LinearLayout) findViewById(R.id.ll_switch_location);
        tvLocationSwitch = (TextView) findViewById(R.id.tv_switch_location);
        ivLocationSwitchTag = (ImageView) findViewById(R.id.iv_location_switch_tag);
        rv_my_subscribe = (RecyclerView) findViewById(R.id.rv_my_subscribe);
        CenterLayoutManager centerLayoutManager = new CenterLayoutManager(requireContext());
        centerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_my_subscribe.setLayoutManager(centerLayoutManager);
        subscribeAdapter = new LocalSubscribeAdapter();
        rv_my_subscribe.setAdapter(subscribeAdapter);

        // A tap in the bar passes false, so the bar scrolls smoothly. Subscription selections that
        // arrive as IndexEvent2 jump instantly instead.
        subscribeAdapter.setOnItemClickListener((adapter, view, position) -> {
            onSubscribeItemClick(position, false);
        });

        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a click that comes within 500 ms of the previous one, so a double tap
                // cannot open two share dialogs.
                if (FastClickUtils.isFastClickWithin(500)) {
                    return;
                }

                if (localShareInfo == null) {
                    HToast.show("分享数据获取失败！");
                    return;
                }

                // Captures only when the list or the carousel has content.
                // computeVerticalScrollRange gives the full scrollable height, so the bitmap
                // covers the whole list and not just the visible part.
                if (mAdapter.getData().size() > 0 || channelHeader.getScrollNewsSize() > 0) {
                    int height = mRecyclerView.computeVerticalScrollRange();
                    Bitmap bitmap = ViewScreenshotUtils.captureViewRange(mRecyclerView, 0, height);
                    LocalShareOldDialog shareDialog = new LocalShareOldDialog(mContext);
                    shareDialog.setData(localShareInfo.getShareTitle(), bitmap, localShareInfo.getShareUrl(), localShareInfo.getBackgroundImg(),localShareInfo.getBannerStyle());
                    shareDialog.show();
                }
            }
        });

        llLocationSwitch.setOnClickListener(v->{
            skip2LocalSubscribePage();
        });
    }

    /**
     * Opens the subscription management page only once a selection exists. It passes the province
     * model rather than the current subscription, so that page sees the location choice. The
     * result comes back through ChannelListEvent or IndexEvent2.
     */
    private void skip2LocalSubscribePage() {
        if (currentSelectModel != null) {

            List<LocalChannelBean> subscribeList = subscribeAdapter.getData();

            // getData can give null, so an empty list is sent in its place.
            if (subscribeList == null) {
                subscribeList =new ArrayList<>();
            }

            Bundle args = new Bundle();
            args.putInt(CURRENT_POSITION, subscribeAdapter.getSelectedPosition());
            args.putSerializable(CURRENT_SELECT_MODEL, provinceLocationModel);
            args.putParcelableArrayList(MY_SUBSCRIBE_LIST,(ArrayList<? extends Parcelable>) subscribeList);
            RouteNavigator.navigateTo(getContext(), "/main/LocalChannelSubscribeActivity", args);
        }
    }

    /**
     * mAdapter is assigned only here, and the rest of the fragment dereferences it without a null
     * check.
     */
    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        mAdapter = new SubjectAdapter(mContext);
        mAdapter.setHomeList(true);
        return mAdapter;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_home_information;
    }

    /**
     * Builds the Dagger component with a module bound to this view and injects the fragment's
     * dependencies, including the presenter used throughout.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerInformationComponent
                .builder()
                .component(appComponent)
                .module(new InformationModule(this))
                .build()
                .injectInformationFragment(this);
    }

    @Override
    protected String getVideoPlayTag() {
        return InformationFragment.class.getSimpleName();
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        LogUtils2.checkNotNull(intent);
        ToastUtils2.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    /**
     * Starts the first load chain once the base data setup has run.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        requestSubChannel();
    }

    /**
     * Order matters here. The header bar views are bound first, then the location model sets the
     * label, then the dialogs are built. The carousel header is added before the tab strip so it
     * sits above it in the list.
     */
    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setRecylerMode(RecyclerMode.BOTTOM);
        mAdapter.setHeaderWithEmptyEnable(true);
        mRefreshLayout.setEnableAutoLoadMore(true);

        initServiceHeadView();
        handleLocationEvent();
        initDialog();
        channelHeader = new ChannelHeader(requireActivity(), null);
        channelHeader.setChannelNavBean(channelNavBean);

        themeGridHeadView = LayoutInflater.from(mContext).inflate(R.layout.layout_learn_sub_channel, null);
        // The tab strip stays invisible, though it keeps its space, until handleSubChannel
        // receives a non-empty list.
        themeGridHeadView.setVisibility(View.INVISIBLE);
        themeGridHeadView.setFocusableInTouchMode(false);
        themeGridHeadView.requestFocus();

        sv = themeGridHeadView.findViewById(R.id.gvTitle);
        centerLayoutManager = new CenterLayoutManager(requireContext());
        centerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        sv.setLayoutManager(centerLayoutManager);
        subChannelAdapter = new SubChannelNewAdapter();
        sv.setAdapter(subChannelAdapter);

        // Adapter positions exclude headers, but the RecyclerView counts the blank header added
        // below, so the scroll target is offset by the header count. For example, tab 2 with one
        // header scrolls to row 3.
        subChannelAdapter.setOnItemClickListener((adapter, view, position) -> {
            sv.smoothScrollToPosition(position + subChannelAdapter.getHeaderLayoutCount());
            subChannelAdapter.updateSelectedPosition(position);
            onSubChannelClick(position);
        });

        mAdapter.addHeaderView(channelHeader);
        mAdapter.addHeaderView(themeGridHeadView);
        // A blank header and footer pad both ends of the strip, so the first and last tabs can
        // scroll toward the centre. Index -1 appends, and orientation 0 matches
        // LinearLayout.HORIZONTAL.
        View emptyHeaderSubChannelView1 = LayoutInflater.from(mContext).inflate(R.layout.view_emety_header_sub_channel, null);
        subChannelAdapter.addHeaderView(emptyHeaderSubChannelView1, -1, 0);
        View emptyHeaderSubChannelView2 = LayoutInflater.from(mContext).inflate(R.layout.view_emety_header_sub_channel, null);
        subChannelAdapter.addFooterView(emptyHeaderSubChannelView2, -1, 0);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mRecyclerView.canScrollVertically(1);
                if (iv_share == null) {
                    return;
                }
                // The share icon shows only while the list is scrolled to its very top and there
                // is some list or carousel content. Scrolling away hides it.
                if (!mRecyclerView.canScrollVertically(-1) && (mAdapter.getData().size() > 0 || channelHeader.getScrollNewsSize() > 0)) {
                    iv_share.setVisibility(View.VISIBLE);
                } else {
                    iv_share.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Subscriptions are fetched after subscribeAdapter exists, because handleMySubscribe
        // writes straight into it.
        getMySubscribe();
    }

    /**
     * Applies the cached grayscale setting when the view is created. Later toggles arrive through
     * onGraySubscribe.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (AppCacheUtils.isGrayscaleEnabled()) {
            GrayUtils.applyGrayscale(mRootView);
        } else {
            GrayUtils.restoreColor(mRootView);
        }
    }

    /**
     * Picks the initial selection by precedence: the saved location model, then the detected
     * location, then a built-in default with level 1. Level 1 makes getLocationInfo show the
     * keyword.
     */
    private void handleLocationEvent() {
        currentLocationModel = AppCacheUtils.getLocation(mContext);
        provinceLocationModel = AppCacheUtils.getLocationModel(mContext);

        if (provinceLocationModel == null) {
            if (currentLocationModel == null) {
                provinceLocationModel = new SearchFilterEvent();
                provinceLocationModel.setKeyword("北京");
                provinceLocationModel.setTitle("北京");
                provinceLocationModel.setUrl("110000");
                provinceLocationModel.setCount(1);
                provinceLocationModel.setSortKey("481");
            } else {
                provinceLocationModel = currentLocationModel;
            }
        }
        setCurrentSelectLocation(provinceLocationModel);
    }

    /**
     * Location prompts wait until the page is first shown, not until it is built.
     */
    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        showLocationDialog();
    }

    /**
     * With permission, it starts locating and sets needRefreshByLocationChange, so a later
     * SignalEvent8 prompts through checkSelectCity. Without permission, the explanation dialog
     * shows only on the first launch, which is marked at once. Later launches fall through to
     * checkSelectCity.
     */
    private void showLocationDialog() {
        boolean isFirst = AppCacheUtils.isFirstShowLocation();
        if (PermissionUtils.isGranted(localPermission)) {
            needRefreshByLocationChange = true;
            SystemLocationHelper.startLocation();
        } else {
            if (isFirst) {
                AppCacheUtils.setFirstShowLocation(false);
                new LocationDialog(requireActivity()).setListener(new LocationDialog.LocationDialogListener() {
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onOpen() {
                        requestLocationPermission();
                    }
                }).show();
            } else {
                checkSelectCity();
            }
        }
    }

    /**
     * Switches to a subscribed channel. Share info and the carousel are cleared first, so stale
     * content is not shown or shared while the new channel loads. The new model skips
     * setCurrentSelectLocation, so the location label and provinceLocationModel stay as they were.
     */
    private void onSubscribeItemClick(int position, boolean isMySubscribeClick) {
        localShareInfo = null;
        channelHeader.setVisibility(View.GONE);
        channelHeader.setNewsList(new ArrayList<>(), true);
        subscribeAdapter.setSelectedPosition(position);
        // A true flag jumps straight to the item with offset 0. A false flag scrolls smoothly and
        // adds the header count to the position.
        if (isMySubscribeClick) {
            ((LinearLayoutManager) rv_my_subscribe.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            rv_my_subscribe.smoothScrollToPosition(position + subscribeAdapter.getHeaderLayoutCount());
        }
        LocalChannelBean selectItem = subscribeAdapter.getItem(position);
        SearchFilterEvent selectModel = new SearchFilterEvent();
        if (selectItem.getLevel() == 1) {
            selectModel.setKeyword(selectItem.getName());
        } else if (selectItem.getLevel() == 2) {
            selectModel.setTitle(selectItem.getName());
        } else if (selectItem.getLevel() == 3) {
            selectModel.setAuthor(selectItem.getName());
        }
        // The final fields come from the bean whatever its level. For an item with id 57, level 2
        // and a parent name, sortKey is "57" and count is 2. url stays empty, so getCarouselAd
        // loads the ad directly without trying to resolve an id.
        selectModel.setKeyword(selectItem.getParentName());
        selectModel.setTitle(selectItem.getName());
        selectModel.setCount(selectItem.getLevel());
        selectModel.setSortKey("" + selectItem.getId());
        currentSelectModel = selectModel;
        requestSubChannel();
    }

    private void getMySubscribe() {
        mPresenter.getMySubscribe();
    }

    /**
     * Chooses the label field by level: 1 gives the keyword, 2 the title and 3 the author. Any
     * other count, or a null model, returns null.
     */
    private String getLocationInfo(SearchFilterEvent currentSelectModel) {
        if (currentSelectModel == null) {
            return null;
        }
        String locationInfo = null;
        switch (currentSelectModel.getCount()) {
            case 1:
                locationInfo = currentSelectModel.getKeyword();
                break;
            case 2:
                locationInfo = currentSelectModel.getTitle();
                break;
            case 3:
                locationInfo = currentSelectModel.getAuthor();
                break;
        }
        return locationInfo;
    }

    // 按栏目分组，每组前插入一条栏目标题
    private ArrayList<NewsEntity> groupNewsEntity(ArrayList<NewsEntity> newsList) {
        if (newsList == null || newsList.isEmpty()) {
            return new ArrayList<>();
        }
        LinkedHashMap<Integer, ArrayList<NewsEntity>> groupMap = new LinkedHashMap<>();
        ArrayList<NewsEntity> result = new ArrayList<>();
        int lastColumnId = -1;
        for (int i = 0; i < newsList.size(); i++) {
            NewsEntity entity = newsList.get(i);
            if (lastColumnId != entity.getColumnid()) {
                if (groupMap.containsKey(entity.getColumnid())) {
                    ArrayList<NewsEntity> group = groupMap.get(entity.getColumnid());
                    if (group != null && !group.contains(entity)) {
                        group.add(entity);
                    }
                } else if (TextUtils.equals(VipEnums.ArticleType.ANDROID_EX_DEDLINE.getCode(), entity.getShowtype())) {
                    ArrayList<NewsEntity> group = groupMap.get(lastColumnId);
                    if (group != null && !group.contains(entity)) {
                        group.add(entity);
                    }
                } else {
                    lastColumnId = entity.getColumnid();
                    ArrayList<NewsEntity> group = new ArrayList<>();
                    NewsEntity titleEntity = new NewsEntity();
                    titleEntity.setId(entity.getId());
                    titleEntity.setColumnid(entity.getColumnid());
                    titleEntity.setTopic(entity.getColumnname());
                    titleEntity.setColumnname(entity.getColumnname());
                    titleEntity.setGroupedCategoryId(entity.getGroupedCategoryId());
                    titleEntity.setShowtype(VipEnums.ArticleType.ANDROID_EX_AREA_SUB_TITLE.getCode());
                    group.add(titleEntity);
                    group.add(entity);
                    groupMap.put(titleEntity.getColumnid(), group);
                }
            } else {
                ArrayList<NewsEntity> group = groupMap.get(entity.getColumnid());
                if (group != null && !group.contains(entity)) {
                    group.add(entity);
                }
            }
        }
        for (List<NewsEntity> group : groupMap.values()) {
            result.addAll(group);
        }
        return result;
    }

    /**
     * Callback at the end of the carousel ad load. It continues the chain whether or not an ad was
     * found.
     */
    @Override
    public void onLoadCarouselAdEnd() {
        loadShareAndList();
    }

    /**
     * Without a selection only share info is attempted, and requestShareInfo skips that too.
     * Sub-channels and weather need a selection.
     */
    private void loadShareAndList() {
        requestShareInfo();
        if (currentSelectModel != null) {
            mPresenter.getSubChannel(currentSelectModel.getSortKey(), currentSelectModel.getUrl());
            mPresenter.getWeather(currentSelectModel.getSortKey());

        }
    }

    /**
     * Replaces the selection and runs a full refresh through onRefresh. A null model is ignored
     * and the current page stays.
     */
    public void loadSelectDataPage(SearchFilterEvent selectModel) {
        if (selectModel != null) {
            currentSelectModel = selectModel;
            onRefresh(mRefreshLayout);
        }
    }

    /**
     * The share icon is hidden until new content arrives. Share info is requested only for a
     * resolved channel id, so empty, "0" and "-1" send no request.
     */
    private void requestShareInfo() {
        if (iv_share != null) {
            iv_share.setVisibility(View.INVISIBLE);
        }

        if (currentSelectModel != null && !TextUtils.isEmpty(currentSelectModel.getSortKey()) && !currentSelectModel.getSortKey().equals("0") && !currentSelectModel.getSortKey().equals("-1")) {
            mPresenter.getShareInfo(currentSelectModel.getSortKey(), currentSelectModel.getCount());
        }
    }

    /**
     * Every page result also calls requestData, so the carousel header data is reloaded on
     * load-more too. On refresh the list is replaced and scrolled to the top. Otherwise new items
     * are appended.
     */
    @Override
    public void handleNewsList(NewsMainEntity data) {
        requestData(false);
        ArrayList<NewsEntity> newsList = data == null ? null : data.getData();
        if (newsList == null || newsList.isEmpty()) {
            if (isRefresh) {
                loadListDataForShow(new ArrayList<>(), true);
            }
        } else {
            if (isRefresh) {
                if (iv_share != null) {
                    iv_share.setVisibility(View.VISIBLE);
                }
                loadListDataForShow(newsList, true);
                if (mAdapter.getItemCount() > 0) {
                    mRecyclerView.scrollToPosition(0);
                }
            } else {
                loadListDataForShow(newsList, false);
            }
        }
        boolean empty = newsList == null || newsList.size() == 0;
        // An empty load-more page appends one end-line marker entity, whose id and showtype are
        // both the deadline type code. Load-more is then turned off, so it is added only once.
        if (empty && !isRefresh) {
            NewsEntity endLineNewsEntity = new NewsEntity();
            VipEnums.ArticleType type = VipEnums.ArticleType.ANDROID_EX_DEDLINE;
            endLineNewsEntity.setId(type.getCode());
            endLineNewsEntity.setShowtype(type.getCode());
            List<NewsEntity> endLineList = new ArrayList<>();
            endLineList.add(endLineNewsEntity);
            loadListDataForShow(endLineList, false);
        }
        mRefreshLayout.setEnableLoadMore(!empty);
    }

    /**
     * Section title rows open the local sub-list for their column, with sortOrder as the column
     * type. Live appointment banners do nothing here. Every other item opens as a news item under
     * the current channel id.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        NewsEntity item = (NewsEntity) mAdapter.getItem(position);
        if (item != null) {
            if (item.getShowtype().equals(VipEnums.ArticleType.ANDROID_EX_AREA_SUB_TITLE.getCode())) {
                Bundle bundle = new Bundle();
                bundle.putString("name", item.getColumnname());
                bundle.putString("columnid", String.valueOf(item.getColumnid()));
                bundle.putString("columntype", currentSelectModel.getSortOrder());
                RouteNavigator.navigateTo(mContext, "/news/local_sub_list", bundle);
            } else if (!item.getShowtype().equals(VipEnums.ArticleType.ANDROID_EX_LIVE_APPINT_BANNER.getCode())) {
                NewsLinkRouter.openNews(mContext, item, "首页", getColumnId());
            }
        }
    }

    /**
     * Returns the channel id, or an empty string when nothing is selected or the id is empty.
     */
    private String getColumnId() {
        if (currentSelectModel != null && !TextUtils.isEmpty(currentSelectModel.getSortKey())) {
            return currentSelectModel.getSortKey();
        }
        return "";
    }

    @Override
    public void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> data) {
        mAdapter.setInfoMap(data);
    }


    /**
     * Requests the next page of the current tab using mPage. With no tab selected, as during a
     * reload, nothing is requested.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        if (currentSubChannel != null) {
            mPresenter.getNewsListAndAD(currentSubChannel.getId() + "", currentSelectModel.getSortOrder(), mPage);
        }
    }

    /**
     * A usable sortKey asks for type 2 data for that channel. An empty or "0" sortKey falls back
     * to type 1 with "-1" as the id. A null selection makes no request.
     */
    private void requestData(boolean isLoadStatic) {
        if (null != currentSelectModel) {
            if (!TextUtils.isEmpty(currentSelectModel.getSortKey()) && !currentSelectModel.getSortKey().equals("0")) {
                mPresenter.getInformationData(isLoadStatic, 2, currentSelectModel.getSortKey(), currentSelectModel.getUrl(), currentSelectModel.getCount());
            } else {
                mPresenter.getInformationData(isLoadStatic, 1, "-1", currentSelectModel.getUrl(), currentSelectModel.getCount());
            }
        }
    }

    /**
     * Clearing the tab first keeps load-more and ad callbacks from hitting the previous tab while
     * the chain restarts.
     */
    private void requestSubChannel() {
        currentSubChannel = null;
        getCarouselAd();
    }

    /**
     * Entry point of the load chain. With no selection it goes straight to loadShareAndList. A
     * selection that has a url but no usable channel id is resolved through onSelectCityEvent with
     * the selected model. Every other selection loads the carousel ad for its sort key.
     */
    private void getCarouselAd() {
        if (currentSelectModel != null) {
            // Example: url "110000" with sortKey "0" goes to onSelectCityEvent. That resolves the
            // id, refreshes, and returns here with a real sortKey, which takes the ad path. If the
            // resolved id is still unusable, no refresh follows, so the chain stops instead of
            // looping.
            if (!TextUtils.isEmpty(currentSelectModel.getUrl()) && ("0".equals(currentSelectModel.getSortKey()) || "-1".equals(currentSelectModel.getSortKey()))) {
                onSelectCityEvent(currentSelectModel);
            } else {
                loadCarouselAd(currentSelectModel.getSortKey());
            }
        } else {
            loadShareAndList();
        }

    }


    /**
     * A pull-to-refresh restarts the whole chain from the carousel ad, not only the list.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        requestSubChannel();
    }

    /**
     * A non-empty list shows the strip, resets the selection and scroll to the first tab, and
     * loads its page 1. An empty list clears the strip, disables load-more and shows the empty
     * view, but still calls requestData so the carousel can fill.
     */
    @Override
    public void handleSubChannel(List<SubChannelInfo> channelList) {
        subChannelList = channelList;
        if (channelList != null && channelList.size() > 0) {
            themeGridHeadView.setVisibility(View.VISIBLE);
            subChannelAdapter.setList(channelList);
            subChannelAdapter.updateSelectedPosition(0);
            centerLayoutManager.scrollToPositionWithOffset(0, 0);
            onSubChannelClick(0);
        } else {
            subChannelAdapter.setList(new ArrayList<>());
            mRefreshLayout.setEnableLoadMore(false);
            showEmptyList();
            requestData(false);
        }
    }

    /**
     * A failed sub-channel request is handled the same way as an empty list.
     */
    @Override
    public void handleSubChannelError() {
        subChannelAdapter.setList(new ArrayList<>());
        mRefreshLayout.setEnableLoadMore(false);
        showEmptyList();
        requestData(false);
    }

    /**
     * The server list is merged with the cached list before display. A null response counts as no
     * subscriptions, which also clears the cache through updateSubscribe.
     */
    @Override
    public void handleMySubscribe(List<LocalChannelBean> localChannelBeans) {
        if (localChannelBeans == null) {
            localChannelBeans = new ArrayList<>();
        }
        localChannelBeans = updateSubscribe(localChannelBeans);
        subscribeAdapter.setList(localChannelBeans);
    }

    /**
     * Falls back to the cached list without changing it, so a network failure leaves the cache
     * intact.
     */
    @Override
    public void handleMySubscribeError() {
        List<LocalChannelBean> localChannelBeans = AppCacheUtils.getLocalSubscribeChannels(MainApplication.getInstance());
        if (localChannelBeans == null) {
            localChannelBeans = new ArrayList<>();
        }
        subscribeAdapter.setList(localChannelBeans);
    }

    /**
     * Merges server subscriptions into the cached order, matching beans through equals. Example:
     * cache [A,B,C] and server [B,C,D]. A is dropped and D is appended, giving [B,C,D], with names
     * then taken from the server copies. An empty cache simply takes the server list.
     */
    private List<LocalChannelBean> updateSubscribe(List<LocalChannelBean> remoteSubs) {
        List<LocalChannelBean> localSubs = AppCacheUtils.getLocalSubscribeChannels(MainApplication.getInstance());
        if (localSubs == null) {
            localSubs = new ArrayList<>();
        }

        // All three lists are copies, so the removeAll calls below never change remoteSubs.
        // localListTemp ends up holding only the cached entries that the server no longer has.
        List<LocalChannelBean> remoteList = new ArrayList<>(remoteSubs);
        List<LocalChannelBean> serverList = new ArrayList<>(remoteSubs);
        List<LocalChannelBean> localListTemp = new ArrayList<>(localSubs);

        if (localSubs.size() > 0) {

            // 本地订阅和服务端订阅做对比，找出本地有已经在服务端删除掉，需要更新本地数据；
            // 本地订阅和服务端订阅做对比，找出在服务端新增的订阅，需要添加到本地数据中
            // 以服务端订阅名称为准
            localListTemp.removeAll(serverList);
            if (localListTemp.size() > 0) {
                localSubs.removeAll(localListTemp);
            }
            remoteList.removeAll(localSubs);
            if (remoteList.size() > 0) {
                localSubs.addAll(remoteList);
            }
        } else {
            localSubs.addAll(remoteSubs);
        }

        for (LocalChannelBean localSub : localSubs) {
            int index = remoteSubs.indexOf(localSub);
            if (index != -1) {
                localSub.setName(remoteSubs.get(index).getName());
            }
        }

        // The merged list becomes the new cache, so the next error fallback shows it.
        AppCacheUtils.saveLocalSubscribe(MainApplication.getInstance(), localSubs);
        return localSubs;
    }

    /**
     * After login, subscriptions are reloaded, the highlight is cleared and the page returns to
     * the location choice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnLoginSubscribe(ResultEvent resultEvent) {
        getMySubscribe();
        subscribeAdapter.forceSelectedPosition(-1);
        onSelectCityEvent(provinceLocationModel);
    }

    /**
     * Responds the same way as a login result: reloads subscriptions, clears the highlight and
     * returns to the location choice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActiveEvent activeEvent) {
        getMySubscribe();
        subscribeAdapter.forceSelectedPosition(-1);
        onSelectCityEvent(provinceLocationModel);
    }

    /**
     * Selection made on the subscription page. True means the bar jumps to the item instead of
     * scrolling smoothly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocalSubscribeSelectEvent(IndexEvent2 index) {
        if (index != null) {
            onSubscribeItemClick(index.getIndex(), true);
        }
    }

    /**
     * Opens the full province list, where a choice can come back as a SearchFilterEvent to
     * onSelectCityEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickChangeProvince(EmptyEvent emptyEvent) {
        RouteNavigator.navigateTo(requireContext(), "/main/channelAllProv", null);
    }

    /**
     * A new subscription is appended unless an equal bean is already there. For a removal, if the
     * removed channel is the one shown, the page first returns to the location choice and then
     * removes it. Otherwise it removes the channel and returns to the location only when the bar
     * becomes empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickSubscribeEvent(LocalChannelEvent channelEvent) {
        if (channelEvent != null && channelEvent.getChannel() != null) {
            LocalChannelBean channel = channelEvent.getChannel();
            if (channel.isSubs()) {
                if (!subscribeAdapter.getData().contains(channel)) {
                    subscribeAdapter.addData(channel);
                }
            } else {
                //被删除的是当前选中的
                if (subscribeAdapter.getSelectedItem() != null && subscribeAdapter.getSelectedItem().equals(channel)) {
                    onSelectCityEvent(provinceLocationModel);
                    subscribeAdapter.remove(channel);
                } else {
                    subscribeAdapter.remove(channel);
                    if (subscribeAdapter.getData().size() == 0) {
                        onSelectCityEvent(provinceLocationModel);
                    }
                }
            }

        }
    }

    /**
     * Sticky, so the last posted SelectionEvent is delivered again on registration and the gray
     * state matches it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGraySubscribe(SelectionEvent event) {
        if (event.isSelected()) {
            GrayUtils.applyGrayscale(mRootView);
        } else {
            GrayUtils.restoreColor(mRootView);
        }
    }

    /**
     * Takes the reordered list and selection from the subscription page and moves the bar to that
     * item. Position -1 means nothing is selected, so the page shows the location choice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeMoveEvent(ChannelListEvent event) {
        if (event != null && subscribeAdapter != null) {
            subscribeAdapter.setList(event.getChannels());
            subscribeAdapter.forceSelectedPosition(event.getPosition());
            ((LinearLayoutManager) rv_my_subscribe.getLayoutManager()).scrollToPositionWithOffset(event.getPosition(), 0);
            if (event.getPosition() == -1) {
                onSelectCityEvent(provinceLocationModel);
            }
        }
    }

    /**
     * Reacts to a new cached device location. It ignores the event when the keyword matches the
     * current selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChangeEvent(SignalEvent8 signalEvent) {
        currentLocationModel = AppCacheUtils.getLocation(mContext);
        if (currentLocationModel == null) return;
        if (currentSelectModel != null && currentSelectModel.getKeyword().equals(currentLocationModel.getKeyword())) {
            return;
        }
        // With permission granted in showLocationDialog, the user is asked through
        // checkSelectCity. That prompts at most once per process.
        if (needRefreshByLocationChange) {
            checkSelectCity();
        } else if (currentLocationModel != null) {
            // Otherwise the page switches on its own. A resolved id refreshes right away. An
            // unresolved one is looked up by url first.
            if (!TextUtils.isEmpty(currentLocationModel.getSortKey()) && !TextUtils.isEmpty(currentLocationModel.getSortKey()) && !currentLocationModel.getSortKey().equals("0") && !currentLocationModel.getSortKey().equals("-1")) {
                setCurrentSelectLocation(currentLocationModel);
                loadSelectDataPage(currentSelectModel);
                provinceLocationModel = currentSelectModel;
            } else {
                provinceLocationModel = currentLocationModel;
                mPresenter.getChannelId(currentLocationModel.getUrl(), new Observer<BaseResponse<NewsMainEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<NewsMainEntity> baseResponse) {
                        if (baseResponse.getData() != null) {
                            String channelId = baseResponse.getData().getChannelId();
                            currentLocationModel.setSortKey(channelId);
                            AppCacheUtils.saveLocationModel(MainApplication.getInstance(), currentLocationModel);
                            setCurrentSelectLocation(currentLocationModel);
                            if (!TextUtils.isEmpty(channelId) && !channelId.equals("0") && !channelId.equals("-1")) {
                                loadSelectDataPage(currentLocationModel);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }
    }

    /**
     * Also receives SearchFilterEvent posts from elsewhere. It clears the subscription highlight
     * and makes this model the selection. A usable sortKey refreshes immediately and returns. An
     * empty, "0" or "-1" sortKey is resolved from the url first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCityEvent(SearchFilterEvent locationModel) {
        if (locationModel != null) {
            subscribeAdapter.forceSelectedPosition(-1);
            if (!TextUtils.isEmpty(locationModel.getSortKey())) {
                AppCacheUtils.saveLocationModel(MainApplication.getInstance(), locationModel);
                setCurrentSelectLocation(locationModel);
                if (!TextUtils.isEmpty(locationModel.getSortKey()) && !locationModel.getSortKey().equals("0") && !locationModel.getSortKey().equals("-1")) {
                    loadSelectDataPage(currentSelectModel);
                    provinceLocationModel = currentSelectModel;
                    return;
                }
            }

            provinceLocationModel = locationModel;

            mPresenter.getChannelId(locationModel.getUrl(), new Observer<BaseResponse<NewsMainEntity>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(BaseResponse<NewsMainEntity> baseResponse) {
                    if (baseResponse.getData() != null) {
                        String channelId = baseResponse.getData().getChannelId();
                        // The callback changes the passed model in place, so any other holder of
                        // that object sees the new id. loadSelectDataPage reads
                        // currentSelectModel, which setCurrentSelectLocation has just set to this
                        // model.
                        locationModel.setSortKey(baseResponse.getData().getChannelId());
                        AppCacheUtils.saveLocationModel(MainApplication.getInstance(), locationModel);
                        setCurrentSelectLocation(locationModel);
                        if (!TextUtils.isEmpty(channelId) && !channelId.equals("0") && !channelId.equals("-1")) {
                            loadSelectDataPage(currentSelectModel);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });

        }

    }

    /**
     * 当前选择位置
     */
    public void setCurrentSelectLocation(SearchFilterEvent searchFilterEvent) {
        currentSelectModel = searchFilterEvent;
        currentProvinceName = currentSelectModel.getKeyword();
        if (!TextUtils.equals(lastProvinceName, currentProvinceName)) {
            if (!TextUtils.isEmpty(lastProvinceName)) {
                onSelectProvinceNameChange(currentProvinceName);
            }
        }
        lastProvinceName = currentProvinceName;
        if (tvLocationSwitch != null) {
            String locationInfo = getLocationInfo(currentSelectModel);
            if (!TextUtils.isEmpty(locationInfo)) {
                ViewGroup.LayoutParams layoutParamsObj = ivLocationSwitchTag.getLayoutParams();
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layoutParamsObj;
                lp.leftMargin = SizeUtils.dp2px(8);
                if (locationInfo.length() > 4) {
                    locationInfo = locationInfo.substring(0, 4) + "...";
                    lp.leftMargin = SizeUtils.dp2px(2);
                }
                ivLocationSwitchTag.setLayoutParams(lp);
            }
            tvLocationSwitch.setText(locationInfo);
        }
        // The assignment inside the call makes every selection set here also the fallback
        // location, and it persists that location.
        AppCacheUtils.saveLocationModel(mContext, provinceLocationModel = currentSelectModel);
    }

    /**
     * Broadcasts the new province name as a TitleEvent. Empty names are not posted.
     */
    private void onSelectProvinceNameChange(String provinceName) {
        if (TextUtils.isEmpty(provinceName)) {
            return;
        }
        TitleEvent titleEvent = new TitleEvent();
        titleEvent.setTitle(provinceName);
        EventBus.getDefault().post(titleEvent);
    }

    /**
     * Resets paging to a fresh page 1 before requesting, so handleNewsList replaces the list
     * instead of appending. The position must index subChannelList.
     */
    public void onSubChannelClick(int position) {
        mRefreshLayout.setEnableLoadMore(true);
        mEmptyLayout.setVisibility(View.GONE);
        noMoreData(false);
        isRefresh = true;
        mPage = 1;
        isLoadRequestIng = false;
        beforeLastVisibleItem = 0;
        if (subChannelList != null && !subChannelList.isEmpty()) {
            currentSubChannel = subChannelList.get(position);
            // 切换分类的时候，当当前播放视频未退出浮窗时，继续播放，已退出浮窗的情况下，释放资源
            if (!SmallWinManager.getInstance().isFloating() && !SmallWinManager.getInstance().isActive() && GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
                GSYVideoManager.releaseAllVideos();
            }
            if (currentSubChannel != null) {
                mPresenter.getNewsListAndAD(currentSubChannel.getId() + "", currentSelectModel.getSortOrder(), mPage);
            }
        }
    }

    /**
     * Keeps the url and param for the service page, then builds the carousel list with ads merged
     * in. The header changes only on refresh, so load-more responses leave it alone.
     */
    @Override
    public void handleInformationListData(NewsMainEntity newsMainEntity) {
        if (newsMainEntity != null) {
            if (kaipuServiceEvent == null) {
                kaipuServiceEvent = new NameEvent();
            }
            kaipuServiceEvent.setUserName(newsMainEntity.getUrl());
            kaipuServiceEvent.setDisplayName(newsMainEntity.getParam());
        }
        ArrayList<NewsEntity> scrollNews = insertScrollAdData(newsMainEntity == null ? null : newsMainEntity.getDataScroll());
        if (isRefresh) {
            if (scrollNews == null || scrollNews.isEmpty()) {
                channelHeader.setVisibility(View.GONE);
                channelHeader.setNewsList(new ArrayList<>(), true);
                // When both the carousel and the tab strip are empty, the empty layout switches to
                // its type 5 state.
                if (subChannelAdapter.getData().size() == 0) {
                    mEmptyLayout.setErrorType(5);
                }
            } else {
                channelHeader.setVisibility(View.VISIBLE);
                channelHeader.setNewsList(scrollNews, true);
                if (iv_share != null) {
                    iv_share.setVisibility(View.VISIBLE);
                }
                mEmptyLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads the ad for the current tab. Nothing is loaded while no tab is selected.
     */
    @Override
    public void handleAdData() {
        if (currentSubChannel != null) {
            loadAdData(currentSubChannel.getId() + "");
        }
    }

    /**
     * Closes both location dialogs when the page leaves the pager view, so they don't stay over
     * another page.
     */
    @Override
    protected void onPauseWithViewPager() {
        super.onPauseWithViewPager();
        if (locationUpdateDig != null) {
            locationUpdateDig.dismiss();
        }
        if (hintOpenLocationDig != null) {
            hintOpenLocationDig.dismiss();
        }
    }

    /**
     * Clears the carousel while the channel is paused. onChannelResume refreshes it.
     */
    @Override
    protected void onChannelPause() {
        super.onChannelPause();
        if (channelHeader != null) {
            channelHeader.clear();
        }
    }


    @Override
    protected void onChannelResume() {
        super.onChannelResume();
        if (channelHeader != null) {
            channelHeader.refresh();
        }
    }

    /**
     * Keeps the share data for the share button and posts it so other screens can use it too.
     */
    @Override
    public void handleShareInfo(LocalShareInfo localShareInfo) {
        this.localShareInfo = localShareInfo;
        EventBus.getDefault().post(new ShareInfoEvent(this.localShareInfo));
    }

    /**
     * Forwards the weather result unchanged in a WeatherEvent.
     */
    @Override
    public void handleWeather(WeatherBean weatherBean) {
        EventBus.getDefault().post(new WeatherEvent(weatherBean));
    }

    /**
     * Opens the service web page with the response url and param, a title bar, and no share, menu
     * or full screen.
     */
    @Override
    public void handleKaiPuServiceUpdate(NewsMainEntity newsMainEntity) {
        if (newsMainEntity != null) {
            if (kaipuServiceEvent == null) {
                kaipuServiceEvent = new NameEvent();
            }
            kaipuServiceEvent.setUserName(newsMainEntity.getUrl());
            kaipuServiceEvent.setDisplayName(newsMainEntity.getParam());
            NewsWebPageBuilder.with(mContext)
                    .setUrl(kaipuServiceEvent.getUserName())
                    .setTitle(mContext.getString(R.string.local_home_service))
                    .setParam(kaipuServiceEvent.getDisplayName())
                    .setShowTitleBar(true)
                    .setShowShare(false)
                    .setShowMenu(false)
                    .setFullScreen(false)
                    .build()
                    .start();
        }
    }

    /**
     * Posts an enabled ToggleEvent only at the end of a refresh, not after load-more.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        if (isRefresh) {
            ToggleEvent toggleEvent = new ToggleEvent();
            toggleEvent.setEnabled(true);
            EventBus.getDefault().post(toggleEvent);
        }
    }

    /**
     * With an empty list, errors show in the empty layout. With content on screen, they appear as
     * a toast, and a null message uses the network error string.
     */
    @Override
    public void showMessage(@NonNull String message) {
        if (mAdapter.getItemCount() == 0) {
            mEmptyLayout.setErrorType(5);
        } else {
            HToast.show(message == null ? getString(R.string.network_not_geili) : message);
        }
    }

    /**
     * Outside refresh requests use the same path as pull-to-refresh.
     */
    @Override
    public void onRefreshPage() {
        onRefresh(mRefreshLayout);
    }
}
