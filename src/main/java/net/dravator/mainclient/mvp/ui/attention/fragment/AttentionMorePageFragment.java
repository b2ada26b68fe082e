/*
 * Shows a horizontal strip of recommended accounts above a tabbed pager of account lists, in one
 * of two modes chosen by an int tag in the arguments. In the normal mode it asks the presenter for
 * general recommendations and accounts. In the other mode it reads the device city: if coarse
 * location is granted and a city is known, it requests recommendations for that city, otherwise it
 * hides the strip; either way it then loads the politics channel's accounts. Results come back
 * through the handle callbacks, which fill both adapters and switch the loading or empty layout.
 * Follow actions, booking callbacks from the pager adapter and WebPageEvent posts all redraw both
 * lists.
 */
package net.dravator.mainclient.mvp.ui.attention.fragment;

import android.Manifest;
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

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.VerticalDividerItemDecoration;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.base.fragment.HBaseTitleFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.utils.LocationUtils;
import net.dravator.mainclient.app.utils.PointsBuryHelper;
import net.dravator.mainclient.di.component.attention.AttentionCenterComponentImpl;
import net.dravator.mainclient.di.module.attention.AttentionCenterModule;
import net.dravator.mainclient.mvp.contract.attention.AttentionCenterContract;
import net.dravator.mainclient.mvp.model.entity.attention.AttentionPage;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.LatticeChildListEntity;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.OrderEntity;
import net.dravator.mainclient.mvp.model.entity.news.RecommendOrderEntity;
import net.dravator.mainclient.mvp.model.event.WebPageEvent;
import net.dravator.mainclient.mvp.presenter.attention.AttentionCenterPresenter;
import net.dravator.mainclient.mvp.tools.business.ParamsBuilder;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.view.SlidingTabLayout10;
import net.dravator.mainclient.mvp.ui.attention.adapter.LatticeChildPagerAdapter;
import net.dravator.mainclient.mvp.ui.main.adapter.OrderCommendAdapter;
import net.dravator.mainclient.mvp.ui.vip_enum.ChannelEnums;
import net.dravator.mainclient.mvp.ui.widget.UITabViewPager;

import org.greenrobot.eventbus.Subscribe;

public class AttentionMorePageFragment extends HBaseTitleFragment<AttentionCenterPresenter> implements AttentionCenterContract.View, OrderCommendAdapter.OnOrderClickListener, AccountChangedListener {

    /**
     * Key under which newInstance stores the mode tag; initBundle reads it back.
     */
    public static String BUNDLE_KEY_ATTENTION_PAGE = "BUNDLE_KEY_ATTENTION_PAGE";

    @BindView(R.id.tvSubTitle)
    TextView mTvRecommandName;
    @BindView(R.id.tvMore)
    TextView mTvMoreGspAccount;
    @BindView(R.id.rlCityInfo)
    RelativeLayout mRlCityInfo;
    @BindView(R.id.rlRecommendRoot)
    RelativeLayout mRlReccommendRoot;
    @BindView(R.id.recommendRecyclerView)
    RecyclerView mRecommendRecyclerView;
    @BindView(R.id.recLine)
    View mRecLine;

    @BindView(R.id.xTabLayoutAccounts)
    SlidingTabLayout10 xTabLayoutAccounts;
    @BindView(R.id.tabViewPager)
    UITabViewPager mTabViewPager;

    /**
     * City name passed to politicsRec, with the 市 suffix trimmed for the four names listed in
     * formatDirectlyCity.
     */
    String mFormatDirectCity;
    /**
     * Raw city from LocationUtils, or null when there are no arguments. When it is null or empty,
     * the non-normal mode uses the GPS title and the no-GPS request path.
     */
    String mCurrentCity;

    OrderCommendAdapter mRecAdapter;
    LatticeChildPagerAdapter mNavAdapter;
    /**
     * Last non-empty account list received. While it is set, loadData and retries reuse it instead
     * of requesting the accounts again.
     */
    List<LatticeChildListEntity> mDataList;

    /**
     * Stays the normal mode when there are no arguments or the key is absent.
     */
    private int mAttentionMorePageTag = AttentionPage.ATTENTION_NAVIGATION_TAG_NORMAL;

    public static AttentionMorePageFragment newInstance(int attentionTag) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_ATTENTION_PAGE, attentionTag);
        AttentionMorePageFragment fragment = new AttentionMorePageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_attention_page;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Without arguments, the city is never read and the tag keeps its default, so the page
        // shows the normal mode.
        if (null != bundle) {
            mCurrentCity = LocationUtils.getCity(mContext);
            mFormatDirectCity = formatDirectlyCity(mCurrentCity);
            mAttentionMorePageTag = bundle.getInt(BUNDLE_KEY_ATTENTION_PAGE, AttentionPage.ATTENTION_NAVIGATION_TAG_NORMAL);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The loading view stays up until a handle callback calls showSuccess or showMessage
        // replaces it.
        mEmptyLoad.showLoading();
        loadData();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.GONE);
        // Relies on initBundle having already set mCurrentCity and the mode tag.
        setRecTitleView(mCurrentCity);
        setupRecommendRv();
        setViewPager2Tab();
    }

    /**
     * 针对拿到直辖市数据的格式化
     */
    private String formatDirectlyCity(String city) {
        if (TextUtils.isEmpty(city)) {
            return "";
        }
        // The listed names lose every 市 character, so 上海市 becomes 上海. Other names come back
        // unchanged, and null or empty input gives an empty string.
        if (city.equals("北京市") || city.equals("天津市") || city.equals("上海市")
                || city.equals("重庆市")) {
            return city.replace("市", "");
        }
        return city;
    }

    /**
     * The parameter shadows the field of the same name. Normal mode shows a fixed title, hides the
     * more link and the city row, and sets a 45dp top margin on the strip. The other mode shows
     * the city as the title and reveals the more link. With no city it shows a GPS title instead,
     * and the link's visibility is left as the layout set it.
     */
    private void setRecTitleView(String mCurrentCity) {
        if (mAttentionMorePageTag == AttentionPage.ATTENTION_NAVIGATION_TAG_NORMAL) {
            mTvRecommandName.setText(R.string.attentionRecTitle);
            mTvMoreGspAccount.setVisibility(View.INVISIBLE);
            mRlCityInfo.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams) mRlReccommendRoot.getLayoutParams()).topMargin = ToastUtils2.dp2px(getActivity(), 45.0F);
            mRlReccommendRoot.invalidate();
        } else {
            if (TextUtils.isEmpty(mCurrentCity)) {
                mTvRecommandName.setText(R.string.attentionGpsTitle);
            } else {
                mTvRecommandName.setText(mCurrentCity);
                mTvMoreGspAccount.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setViewPager2Tab() {
        // Uses the child fragment manager, so the pager's pages are managed by this fragment.
        mNavAdapter = new LatticeChildPagerAdapter(getChildFragmentManager());
        // Routes onBooked and onUnBooked from the pages back here, so the strip can redraw.
        mNavAdapter.setAccountChangedListener(this);
        mTabViewPager.setAdapter(mNavAdapter);
        xTabLayoutAccounts.setViewPager(mTabViewPager);
    }

    private void setupRecommendRv() {
        mRecAdapter = new OrderCommendAdapter();
        final VerticalDividerItemDecoration verticalItemDecoration = new VerticalDividerItemDecoration.Builder(mContext).spaceResId(R.dimen.size_8).showLastDivider().showFirstDivider().build();
        mRecommendRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Avoids stacking a second 8dp spacing decoration if this RecyclerView is set up again.
        if (mRecommendRecyclerView.getItemDecorationCount() == 0) {
            mRecommendRecyclerView.addItemDecoration(verticalItemDecoration);
        }
        mRecommendRecyclerView.setAdapter(mRecAdapter);
        // A tap on the item itself opens the account. The follow button is routed through
        // onOrderClick instead.
        mRecAdapter.setOnItemClickListener((adapter, view, position) -> {
            go2AccountDetail((RecommendOrderEntity) adapter.getItem(position));
        });
        mRecAdapter.setOnOrderClickEvent(this);
    }

    private void loadData() {
        if (mAttentionMorePageTag == AttentionPage.ATTENTION_NAVIGATION_TAG_NORMAL) {
            sendNormalReq();
        } else {
            // Assumes mContext is an HBaseActivity; otherwise this cast throws.
            RxPermissions rxPermissions = new RxPermissions((HBaseActivity) mContext);
            boolean hasLocationPermission = rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
            // Permission alone is not enough here: an empty city also falls back to the request
            // without city recommendations.
            if (hasLocationPermission && !TextUtils.isEmpty(mCurrentCity)) {
                sendPoliticsGPSReq();
            } else {
                sendPoliticsNoGpsReq();
            }
        }
    }

    private void sendNormalReq() {
        mPresenter.normalRec(mContext);
        // Recommendations are always requested again, but the accounts are fetched only when
        // nothing is cached.
        if (mDataList == null || mDataList.isEmpty()) {
            mPresenter.normalAccounts(mContext);
        } else {
            handleNormalAccount(mDataList);
        }
    }

    private void sendPoliticsGPSReq() {
        mPresenter.politicsRec(mFormatDirectCity);
        // Politics accounts load whether or not the city request is sent.
        aheadLoadPoliticsAccount();
    }

    private void sendPoliticsNoGpsReq() {
        hideRecView();
        aheadLoadPoliticsAccount();
    }

    /**
     * 默认先加载政务
     */
    private void aheadLoadPoliticsAccount() {
        if (mDataList == null || mDataList.isEmpty()) {
            // Passes false for appendOld, the same value used on the cached path below.
            mPresenter.politicsAccounts(mContext, ChannelEnums.ChannelCategory.Politics.getChannelId(), false);
        } else {
            handlePoliticsAccounts(mDataList, false);
        }
    }

    @Override
    public void handleNormalAccount(List<LatticeChildListEntity> entityList) {
        // Any result dismisses the loading view, even an empty one.
        mEmptyLoad.showSuccess();
        // An empty result leaves mDataList and the pager as they were, so earlier tabs stay
        // visible.
        if (entityList == null || entityList.size() == 0) {
            showPagerEmptyView();
        } else {
            mDataList = entityList;
            mNavAdapter.setData(mDataList);
            xTabLayoutAccounts.notifyDataSetChanged();
        }
    }

    @Override
    public void handlePoliticsAccounts(List<LatticeChildListEntity> entityList, boolean appendOld) {
        // Applies the same handling as handleNormalAccount; the appendOld flag is not read here.
        mEmptyLoad.showSuccess();
        if (entityList == null || entityList.size() == 0) {
            showPagerEmptyView();
        } else {
            mDataList = entityList;
            mNavAdapter.setData(mDataList);
            xTabLayoutAccounts.notifyDataSetChanged();
        }
    }

    @Override
    public void handleNormalRec(List<RecommendOrderEntity> data) {
        if (data != null && data.size() > 0) {
            // In normal mode the strip's visibility is left unchanged. In the other mode it is
            // shown again, after sendPoliticsNoGpsReq or an earlier empty result may have hidden
            // it.
            if (mAttentionMorePageTag != AttentionPage.ATTENTION_NAVIGATION_TAG_NORMAL) {
                showRecView();
            }
            mRecAdapter.replaceData(data);
        } else {
            hideRecView();
        }
    }

    @Override
    public void handlePoliticsRec(List<RecommendOrderEntity> data) {
        if (data != null && data.size() > 0) {
            if (mAttentionMorePageTag != AttentionPage.ATTENTION_NAVIGATION_TAG_NORMAL) {
                showRecView();
            }
            mRecAdapter.replaceData(data);
        } else {
            hideRecView();
        }
    }

    /**
     * 空布局状态下 点击重试
     */
    @Override
    protected void onClickEmptyLayout() {
        // The retry runs the same mode and permission branch as the first load.
        mEmptyLoad.showLoading();
        loadData();
    }

    @Override
    public void onOrderClick(RecommendOrderEntity entity, boolean alreadyOrderd, String categoryId, int orderType) {
        // A tap on an account that is already followed opens its detail page. Otherwise it asks
        // the presenter to subscribe that category, passing fixed values of 1.
        if (alreadyOrderd) {
            go2AccountDetail(entity);
        } else {
            mPresenter.subscribe(mContext, 1, categoryId, 1);
        }
    }

    @Override
    public void handleOrderColumns(String categoryId, BaseResponse<NavChildEntity> response) {
        // On success it records the category as subscribed (state 1), reports the follow, and
        // redraws the strip and the current page so their follow buttons update. A failed response
        // changes nothing.
        if (response.isSuccess()) {
            HToast.show(R.string.attention_tips_follow_succ);
            AppCacheUtils.updateSubscribe(categoryId, 1);
            PointsBuryHelper.reportFocusAccount(getContext());
            notifyTopRecView();
            notifyViewPager();
        }
    }

    private void hideRecView() {
        mRlCityInfo.setVisibility(View.GONE);
        mRlReccommendRoot.setVisibility(View.GONE);
        mRecLine.setVisibility(View.GONE);
    }

    private void showRecView() {
        mRlCityInfo.setVisibility(View.VISIBLE);
        mRlReccommendRoot.setVisibility(View.VISIBLE);
        mRecLine.setVisibility(View.VISIBLE);
    }

    private void showPagerEmptyView() {
        // With an empty strip as well, the whole page shows the empty state. Otherwise a toast is
        // shown, so the recommendations stay visible.
        boolean isDataEmpty = mRecAdapter.getItemCount() == 0;
        if (isDataEmpty) {
            mEmptyLoad.showDataEmpty();
        } else {
            HToast.show(R.string.no_subscribe_datas);
        }
    }

    private void notifyTopRecView() {
        mRecAdapter.notifyDataSetChanged();
    }

    private void notifyViewPager() {
        // The adapter or its current page can be absent before the pager is set up or populated.
        if (mNavAdapter == null) return;
        Fragment fragment = mNavAdapter.getCurrentFragment();
        if (fragment == null) return;
        // Only these two page types are told to refresh; any other current page is left as is.
        if (fragment instanceof DetailNoChildRecylerFragment) {
            ((DetailNoChildRecylerFragment) fragment).onBookeCenterRecDataChanged();
        } else if (fragment instanceof DetailHasChildRecylerFragment) {
            ((DetailHasChildRecylerFragment) fragment).onBookeCenterRecDataChanged();
        }
    }

    private void go2AccountDetail(RecommendOrderEntity rec) {
        // Builds an empty OrderEntity through its Parcel constructor, reading from a freshly
        // obtained parcel that is recycled right after.
        Parcel parcel = Parcel.obtain();
        OrderEntity entity = new OrderEntity(parcel);
        parcel.recycle();
        entity.setId(rec.getColumnId() + "");
        entity.setName(rec.getName());
        entity.setUnselectThumb(rec.getImg());
        // The last argument is true only when subscribedBefore equals 1.
        RouteNavigator.openMediaOrder(getContext(), entity, rec.getSubscribedBefore() == 1);
        // After navigating, it records click parameters; category_id falls back to "0" when the id
        // is empty.
        ParamsBuilder.getInstance().addParam("news_id", "0")
                .addParam("category_id", TextUtils.isEmpty(entity.getId()) ? "0" : entity.getId())
                .addParam("page_name", "关注号")
                .addFlag("click_category");
    }

    private void skip2GpsMore(String currentCity) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("loadCityRecApi", true);
        bundle.putString("cityName", currentCity);
        // Passes the raw city, not the trimmed form, along with a flag telling the list page to
        // load city recommendations.
        RouteNavigator.navigateTo(mContext, "/main/dingyuelistIndependent", bundle);
    }

    @OnClick({R.id.tvMore})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvMore:
                // With no city known, it shows a toast instead of opening the city list.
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

    @Subscribe
    public void onEvent(WebPageEvent webPageEvent) {
        // The event's contents are not read: any non-null event redraws the strip and the current
        // page.
        if (webPageEvent == null) {
            return;
        }
        notifyTopRecView();
        notifyViewPager();
    }

    @Override
    public void onUnBooked(String categoryId) {
        mRecAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBooked(String categoryId) {
        mRecAdapter.notifyDataSetChanged();
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // The page counts as having no data only when both adapters are empty. In that case it
        // shows the full-page no-network view; otherwise it shows a toast. A null message falls
        // back to the network string resource.
        boolean noData = (mRecAdapter.getItemCount() == 0 && mNavAdapter.getCount() == 0);
        if (noData) {
            mEmptyLoad.showNoNetWork(R.mipmap.ic_page_empty, message == null ? getResources().getString(R.string.network_not_geili) : message);
        } else {
            HToast.show(message == null ? getString(R.string.network_not_geili) : message);
        }
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void noMoreData(boolean noMoreData) {
        LoadMoreHelper.noMoreData(this, noMoreData);
    }

    /**
     * 注入Fragment依赖
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this fragment as the contract's view and injects into it; this
        // is how mPresenter is provided before loadData uses it.
        AttentionCenterComponentImpl.builder()
                .appComponent(appComponent)
                .attentionCenterModule(new AttentionCenterModule(this))
                .build()
                .inject(this);
    }
}
