/*
 * Shows an attention screen with two top tabs, normal accounts and politics accounts. Each tab has
 * a horizontal recommendation strip above a pager of account lists. initBundle picks the starting
 * tab from the isPolitics argument and reads the located city. initData wires the pager and the
 * strip, then calls loadData, which asks the presenter for recommendations and lists. Presenter
 * callbacks fill the two adapters and switch the empty states, and fetched account lists are kept
 * in mSubscribeList and mPoliticsList so a later visit to the same tab reuses them instead of
 * requesting again.
 */
package net.dravator.mainclient.mvp.ui.attention.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.VerticalDividerItemDecoration;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.base.fragment.HBaseTitleFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.utils.PointsBuryHelper;
import net.dravator.mainclient.app.utils.LocationUtils;
import net.dravator.mainclient.di.component.attention.AttentionCenterComponentImpl;
import net.dravator.mainclient.di.module.attention.AttentionCenterModule;
import net.dravator.mainclient.mvp.contract.attention.AttentionCenterContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.LatticeChildListEntity;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.OrderEntity;
import net.dravator.mainclient.mvp.model.entity.news.RecommendOrderEntity;
import net.dravator.mainclient.mvp.model.event.WebPageEvent;
import net.dravator.mainclient.mvp.presenter.attention.AttentionCenterPresenter;
import net.dravator.mainclient.mvp.tools.business.ParamsBuilder;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.attention.adapter.LatticeChildPagerAdapter;
import net.dravator.mainclient.mvp.ui.main.adapter.OrderCommendAdapter;
import net.dravator.mainclient.mvp.ui.vip_enum.ChannelEnums;
import net.dravator.mainclient.mvp.ui.widget.UITabViewPager;

import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Implements AccountChangedListener so the pager adapter can report follow and unfollow changes
 * back; each report redraws the recommendation strip.
 */
public class AttentionCenterFragment extends HBaseTitleFragment<AttentionCenterPresenter> implements AttentionCenterContract.View, AccountChangedListener {

    /**
     * 城市名称
     */
    String mCurrentCity;

    /**
     * 直辖市去掉"市"后的城市名称
     */
    String mFormatDirectCity;

    /**
     * Top bar with two fixed tabs, normal at position 0 and politics at position 1; its positions
     * are compared directly with mTabIndex and the TAB_INDEX constants.
     */
    @BindView(R.id.xTabLayout)
    XTabLayout xTabLayout;
    /**
     * Category tab strip of the current list, tied to mTabViewPager in setViewPager2Tab.
     */
    @BindView(R.id.xTabLayoutAccounts)
    XTabLayout xTabLayoutAccounts;
    /**
     * viewPager
     */
    @BindView(R.id.tabViewPager)
    UITabViewPager mTabViewPager;
    /**
     * Strip title: a fixed title on the normal tab, the city name or a fallback title on the
     * politics tab.
     */
    @BindView(R.id.tvSubTitle)
    TextView mTvRecommandName;
    /**
     * Opens the city list; visible only on the politics tab and INVISIBLE on the normal tab, which
     * still keeps its space in the layout.
     */
    @BindView(R.id.tvMore)
    TextView mTvMoreGspAccount;
    /**
     * 推荐区域-城市
     */
    @BindView(R.id.rlCityInfo)
    RelativeLayout mRlCityInfo;
    /**
     * 推荐区域-列表
     */
    @BindView(R.id.rlRecommendRoot)
    RelativeLayout mRlReccommendRoot;
    /**
     * 推荐区域线
     */
    @BindView(R.id.recLine)
    View mRecLine;
    /**
     * 推荐区域
     */
    @BindView(R.id.recommendRecyclerView)
    RecyclerView mRecommendRecyclerView;

    /**
     * One pager adapter shared by both tabs; setData replaces its content with the list of
     * whichever tab loaded last.
     */
    LatticeChildPagerAdapter mNavAdapter;
    /**
     * Its item count also decides whether an empty list shows the full empty page or only a toast.
     */
    OrderCommendAdapter mRecAdapter;

    /**
     * 普通账号请求结果
     */
    List<LatticeChildListEntity> mSubscribeList;
    /**
     * 政务账号请求结果
     */
    List<LatticeChildListEntity> mPoliticsList;
    /**
     * 菜单默认索引
     */
    int mTabIndex = TAB_INDEX_NORAML_ACCOUNT;

    /**
     * 普通账号
     */
    public static final int TAB_INDEX_NORAML_ACCOUNT = 0;
    /**
     * 政务账号
     */
    public static final int TAB_INDEX_POLITICS_ACCOUNT = 1;

    /**
     * 1 when isPolitics was passed true, otherwise 0; only used to choose the starting mTabIndex.
     */
    int mCurPageId = 0;


    /**
     * Stores the starting tab under the "isPolitics" key that initBundle reads back.
     */
    public static AttentionCenterFragment newInstance(boolean isPolitics) {
        AttentionCenterFragment fragment = new AttentionCenterFragment();
        Bundle args = new Bundle();
        args.putBoolean("isPolitics", isPolitics);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_attention_center_coordlayout;
    }

    /**
     * initTopXTabLayout preselects the tab from mTabIndex, so the politics start shows only if
     * initBundle has already set it; the base title bar and divider are hidden because the layout
     * has its own back and search buttons.
     */
    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        initTopXTabLayout(mTabIndex);
        mTitleBar.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.GONE);
    }


    @Override
    public void initBundle(Bundle bundle) {
        // The city may be empty when location is unknown; loadData then takes the no-GPS politics
        // path.
        mCurrentCity = LocationUtils.getCity(mContext);
        mFormatDirectCity = formatDirectlyCity(mCurrentCity);

        if (null != bundle) {
            // Without arguments mCurPageId stays 0 and the normal tab is used.
            mCurPageId = bundle.getBoolean("isPolitics") ? 1 : 0;
        }
        if (mCurPageId == 1) {
            mTabIndex = TAB_INDEX_POLITICS_ACCOUNT;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setViewPager2Tab();
        setupRecommendRv();
        // The loading page stays until a handle callback calls showSuccess or showMessage replaces
        // it.
        mEmptyLoad.showLoading();

        updateRecTitleView(mTabIndex, mCurrentCity);

        // On a normal start the politics list is fetched ahead with isAhead true, so
        // handlePoliticsAccounts only caches it and the pager keeps the normal list; switching to
        // politics later finds mPoliticsList already filled.
        if (mTabIndex == TAB_INDEX_NORAML_ACCOUNT) { //获取政务订阅号
            aheadLoadPoliticsAccount(true);
        }
        // 加载数据
        loadData(mTabIndex);
    }

    private void setViewPager2Tab() {
        mNavAdapter = new LatticeChildPagerAdapter(getChildFragmentManager());
        mNavAdapter.setAccountChangedListener(this);
        mTabViewPager.setAdapter(mNavAdapter);
        xTabLayoutAccounts.setupWithViewPager(mTabViewPager);
    }


    private void setupRecommendRv() {
        mRecAdapter = new OrderCommendAdapter();
        VerticalDividerItemDecoration itemDecoration = new VerticalDividerItemDecoration.Builder(mContext)
                .spaceResId(R.dimen.size_0)
                .build();

        mRecommendRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Keeps a second divider from being added if this runs again on the same RecyclerView.
        if (mRecommendRecyclerView.getItemDecorationCount() == 0) {
            mRecommendRecyclerView.addItemDecoration(itemDecoration);
        }
        mRecommendRecyclerView.setAdapter(mRecAdapter);
        mRecAdapter.setOnItemClickListener((adapter, view, position) -> {
            RecommendOrderEntity itemView = (RecommendOrderEntity) adapter.getItem(position);
            go2AccountDetail(itemView);
        });
    }


    /**
     * Maps the recommendation to an OrderEntity (column id as a string, name, image) and opens the
     * media order page, passing getSubscribedBefore() == 1 as the followed flag; then records a
     * click_category point whose category_id falls back to "0" when the id is empty.
     */
    private void go2AccountDetail(RecommendOrderEntity newsItemBean) {
        Parcel parcel = Parcel.obtain();
        OrderEntity entity = new OrderEntity(parcel);
        parcel.recycle();
        entity.setId(newsItemBean.getColumnId() + "");
        entity.setName(newsItemBean.getName());
        entity.setUnselectThumb(newsItemBean.getImg());
        RouteNavigator.openMediaOrder(getContext(), entity, newsItemBean.getSubscribedBefore() == 1);

        ParamsBuilder.getInstance().addParam("news_id", "0")
                .addParam("category_id", !TextUtils.isEmpty(entity.getId()) ? entity.getId() : "0")
                .addParam("page_name", "关注号")
                .addFlag("click_category");
    }

    private void initTopXTabLayout(int index) {
        // Tab order fixes the index mapping: position 0 is normal and 1 is politics, matching
        // TAB_INDEX_NORAML_ACCOUNT and TAB_INDEX_POLITICS_ACCOUNT.
        xTabLayout.addTab(xTabLayout.newTab().setText(R.string.attentionNormalAccount), index == 0);
        xTabLayout.addTab(xTabLayout.newTab().setText(R.string.attentionPoliticsAccount), index == 1);
        xTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Selecting the tab already shown does not reload it.
                if (mTabIndex == tab.getPosition()) {
                    return;
                }
                loadData(tab.getPosition());
                updateRecTitleView(tab.getPosition(), mCurrentCity);
                // mTabIndex is updated after loadData, which reads the index from its argument
                // rather than from the field.
                mTabIndex = tab.getPosition();
            }
        });
    }

    /**
     * Politics needs both the coarse location permission and a non-empty city to request city
     * recommendations; otherwise only the list loads and the strip is hidden. Any index other than
     * 1 loads the normal tab.
     */
    private void loadData(int index) {
        if (index == TAB_INDEX_POLITICS_ACCOUNT) {
            // The cast requires the hosting context to be an HBaseActivity.
            boolean gpsroit = new RxPermissions((HBaseActivity) mContext).isGranted("android.permission.ACCESS_COARSE_LOCATION")
                    && !TextUtils.isEmpty(mCurrentCity);
            if (gpsroit) { // 有gps权限
                sendPoliticsGPSReq();
            } else {
                sendPoliticsNoGpsReq();
            }
        } else {
            sendNormalReq();
        }
    }


    /**
     * ahead load 顶部tab2
     */
    private void aheadLoadPoliticsAccount(boolean isAhead) {
        // A non-empty cache is replayed through the same callback the presenter calls, so isAhead
        // means the same either way; a null or empty cache sends a fresh request.
        if (mPoliticsList != null && mPoliticsList.size() > 0) {
            handlePoliticsAccounts(mPoliticsList, isAhead);
        } else {
            mPresenter.politicsAccounts(mContext, ChannelEnums.ChannelCategory.Politics.getChannelId(), isAhead);
        }
    }


    /**
     * 请求普通账号 推荐和列表
     */
    private void sendNormalReq() {
        // Recommendations are requested on every visit; only the account list comes from the
        // cache.
        mPresenter.normalRec(mContext);
        if (mSubscribeList != null && mSubscribeList.size() != 0) {
            handleNormalAccount(mSubscribeList);
        } else {
            mPresenter.normalAccounts(mContext);
        }
    }

    /**
     * 发送政务账号有gps推荐和列表
     */
    private void sendPoliticsGPSReq() {
        // Uses the formatted city, e.g. 北京市 is sent as 北京.
        mPresenter.politicsRec(mFormatDirectCity);
        aheadLoadPoliticsAccount(false);
    }

    /**
     * 发送政务账号推荐和列表
     */
    private void sendPoliticsNoGpsReq() { // 无gps权限
        // Without a usable location there is nothing to recommend, so the whole strip area is
        // hidden.
        hideRecView();
        aheadLoadPoliticsAccount(false);
    }


    /**
     * 显示推荐列表
     */
    private void showRecView() {
        mRlCityInfo.setVisibility(View.VISIBLE);
        mRlReccommendRoot.setVisibility(View.VISIBLE);
        mRecLine.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏推荐列表布局
     */
    private void hideRecView() {
        mRlCityInfo.setVisibility(View.GONE);
        mRlReccommendRoot.setVisibility(View.GONE);
        mRecLine.setVisibility(View.GONE);
    }


    @Override
    public void handleNormalAccount(List<LatticeChildListEntity> items) {
        // The empty page is cleared first; showCurPagerEmptyView may set it again below.
        mEmptyLoad.showSuccess();
        if (items == null || items.size() == 0) {
            // An empty result clears the pager and is not cached, so the next visit requests
            // again.
            mNavAdapter.setData(new ArrayList<>());
            showCurPagerEmptyView();
            return;
        }
        mSubscribeList = items;
        mNavAdapter.setData(items);
        selectFristPager();
    }

    private void selectFristPager() {
        mTabViewPager.setCurrentItem(0);
        // Scrolls the category strip back to its horizontal start after the data swap.
        xTabLayoutAccounts.scrollTo(0, (int) xTabLayoutAccounts.getY());
    }

    @Override
    public void handleNormalRec(List<RecommendOrderEntity> items) {
        if (items != null && items.size() > 0) {
            showRecView();
            mRecAdapter.replaceData(items);
        } else {
            hideRecView();
        }
    }

    @Override
    public void handleOrderColumns(String columnId, BaseResponse<NavChildEntity> response) {
        // Only a successful follow marks the column as subscribed in AppCacheUtils, then redraws
        // the strip and the current page; a failed response changes nothing here.
        if (response.isSuccess()) {
            HToast.show(R.string.attention_tips_follow_succ);
            AppCacheUtils.updateSubscribe(columnId, 1);
            PointsBuryHelper.reportFocusAccount(getContext());
            mRecAdapter.notifyDataSetChanged();
            notifyViewPager();
        }
    }


    @Override
    public void handlePoliticsAccounts(List<LatticeChildListEntity> items, boolean ahead2Cache) {
        mEmptyLoad.showSuccess();
        // Ahead loads only cache the result, even when it is empty, and never touch the pager,
        // because the normal list may be on screen.
        if (ahead2Cache) {
            mPoliticsList = items;
            return;
        }

        if (items == null || items.size() == 0) {
            mNavAdapter.setData(new ArrayList<>());
            showCurPagerEmptyView();
            return;
        }
        mPoliticsList = items;
        mNavAdapter.setData(items);
        selectFristPager();
    }

    @Override
    public void handlePoliticsRec(List<RecommendOrderEntity> items) {
        if (items != null && items.size() > 0) {
            showRecView();
            mRecAdapter.replaceData(items);
        } else {
            hideRecView();
        }
    }

    /**
     * 显示当前页面数据为空时布局
     */
    private void showCurPagerEmptyView() {
        // If the strip is empty as well, the whole page shows its empty state; otherwise the strip
        // stays visible and a toast reports the empty list.
        boolean recviewEmpty = mRecAdapter.getItemCount() == 0;
        if (recviewEmpty) {
            mEmptyLoad.showDataEmpty();
        } else {
            HToast.show(R.string.no_subscribe_datas);
        }
    }

    /**
     * A list page changed a follow state; redraws the strip.
     */
    @Override
    public void onUnBooked(String columnId) {
        mRecAdapter.notifyDataSetChanged();
    }

    /**
     * Same redraw after a follow.
     */
    @Override
    public void onBooked(String columnId) {
        mRecAdapter.notifyDataSetChanged();
    }


    /**
     * These clicks are wired by the view binding class.
     */
    @OnClick({R.id.ivBack, R.id.ivSearch, R.id.tvMore})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                ((HBaseActivity) mContext).scrollToFinishActivity();
                break;
            case R.id.ivSearch:
                RouteNavigator.navigateTo(mContext, "/search/search", null);
                break;
            case R.id.tvMore: // gps更多
                // A null city shows a failure toast instead of opening the list.
                if (mCurrentCity == null) {
                    HToast.show(R.string.index_gps_account_fail);
                    return;
                }
                skip2GpsMore(mCurrentCity);
                break;
            default:
                break;

        }
    }

    /**
     * 进入政务关注更多
     */
    private void skip2GpsMore(String city) {
        // Passes the city under cityName together with the loadCityRecApi flag.
        Bundle bundle = new Bundle();
        bundle.putBoolean("loadCityRecApi", true);
        bundle.putString("cityName", city);
        RouteNavigator.navigateTo(mContext, "/main/dingyuelistIndependent", bundle);
    }


    /**
     * 更新推荐标题
     */
    private void updateRecTitleView(int indexTab, String city) {
        // The normal tab hides the more button; the politics tab shows it and titles the strip
        // with the city, or a GPS title when the city is empty.
        if (indexTab == TAB_INDEX_NORAML_ACCOUNT) {
            mTvRecommandName.setText(R.string.attentionRecTitle);
            mTvMoreGspAccount.setVisibility(View.INVISIBLE);
        } else {
            if (TextUtils.isEmpty(city)) {
                mTvRecommandName.setText(R.string.attentionGpsTitle);
            } else {
                mTvRecommandName.setText(city);
            }
            mTvMoreGspAccount.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onClickEmptyLayout() {
        // A retry from the empty page reloads the tab currently selected.
        mEmptyLoad.showLoading();
        loadData(mTabIndex);
    }

    /**
     * Removes 市 only from the four direct-administered city names; null or empty gives "", and
     * other cities pass unchanged, e.g. 北京市 becomes 北京 while 杭州市 stays 杭州市.
     */
    private String formatDirectlyCity(String originCity) {

        String formatDirectlyCity;

        if (TextUtils.isEmpty(originCity)) {
            formatDirectlyCity = "";
        } else {
            formatDirectlyCity = originCity;
            if (originCity.equals("北京市") || originCity.equals("天津市") || originCity.equals("上海市") || originCity.equals("重庆市")) {
                formatDirectlyCity = originCity.replace("市", "");
            }
        }
        return formatDirectlyCity;
    }


    /**
     * Depth-first search through nested getItems lists for the first entity whose name equals
     * mFormatDirectCity; a parent is checked before its children, and an empty city or list gives
     * null.
     */
    private LatticeChildListEntity indexLocationAccount(List<LatticeChildListEntity> data) {
        if (TextUtils.isEmpty(mFormatDirectCity)) {
            return null;
        }

        if (data == null || data.size() == 0) {
            return null;
        }
        for (LatticeChildListEntity latticeChildListEntity : data) {
            if (latticeChildListEntity != null && mFormatDirectCity.equals(latticeChildListEntity.getName())) {
                Timber.i("定位城市在 接口数据中已找到，columnId==" + latticeChildListEntity.getId());
                return latticeChildListEntity;
            }
            LatticeChildListEntity childListEntity = indexLocationAccount(latticeChildListEntity.getItems());
            if (childListEntity != null) {
                Timber.i("定位城市在 接口数据中已找到，columnId==" + childListEntity.getId());
                return childListEntity;
            }
        }
        return null;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Injects the presenter through the attention component and passes this fragment as the
        // contract view.
        AttentionCenterComponentImpl.builder()
                .appComponent(appComponent)
                .attentionCenterModule(new AttentionCenterModule(this))
                .build().inject(this);
    }

    @Override
    public void setData(Object data) {

    }


    @Subscribe
    public void onEvent(WebPageEvent event) {
        // Any non-null WebPageEvent redraws the strip and the current list page.
        if (event != null) {
            notifyTopRecView();
            notifyViewPager();
        }
    }

    private void notifyTopRecView() {
        mRecAdapter.notifyDataSetChanged();
    }

    /**
     * Only the two known page types are told about the change; any other current fragment, or
     * none, is left alone.
     */
    private void notifyViewPager() {
        if (mNavAdapter == null) {
            return;
        }
        Fragment fragment = mNavAdapter.getCurrentFragment();
        if (fragment == null) {
            return;
        }
        if (fragment instanceof DetailNoChildRecylerFragment) {
            ((DetailNoChildRecylerFragment) fragment).onBookeCenterRecDataChanged();
        } else if (fragment instanceof DetailHasChildRecylerFragment) {
            ((DetailHasChildRecylerFragment) fragment).onBookeCenterRecDataChanged();
        }

    }


    @Override
    public void showLoading() {


    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // The full no-network page is shown only when both the strip and the pager are empty; with
        // content on screen the message is only a toast. A null message falls back to the default
        // network string.
        if (mRecAdapter.getItemCount() == 0 && mNavAdapter.getCount() == 0) {
            mEmptyLoad.showNoNetWork(R.mipmap.ic_page_empty, message == null ? getResources().getString(R.string.network_not_geili) : message);
        } else {
            HToast.show(message == null ? getString(R.string.network_not_geili) : message);
        }
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        LogUtils2.checkNotNull(intent);
        ToastUtils2.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }


    @Override
    public void noMoreData(boolean isNoMoreData) {
        // Forwards the paging end state to the shared load-more helper.
        LoadMoreHelper.noMoreData(this, isNoMoreData);
    }
}
