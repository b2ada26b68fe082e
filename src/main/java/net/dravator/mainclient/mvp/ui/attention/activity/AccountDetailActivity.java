/*
 * Shows one account's home page: a collapsing header with logo, name, description, follower count,
 * category label, follow button and push bell, above a paged news list. The account id arrives in
 * the launch bundle, initData asks the injected presenter for page 1, and handleDingYueNewsList
 * fills the header from the returned entity and loads its news, which scroll-driven pages then
 * extend. Follow and unfollow go through a separately built ColumnOrderPresenter, while push
 * toggling and paging use the injected presenter. The fields entity, orderEntity, isLoading and
 * mCurPage carry state between these callbacks, and a play tag built from the account id ties list
 * video playback to this page.
 */
package net.dravator.mainclient.mvp.ui.attention.activity;

import com.luck.picture.lib.tools.DoubleUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.socialize.UMShareAPI;
import com.dravator.xinhuasdk.base.activity.HBaseRecyclerViewActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.config.ResponseErrorListenerImpl;
import net.dravator.mainclient.app.utils.DividerFactory;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.app.utils.NewsStatUtils;
import net.dravator.mainclient.app.utils.PointsBuryHelper;
import net.dravator.mainclient.di.component.main.DaggerAccountDetailComponent;
import net.dravator.mainclient.di.module.main.DingYueDetailModule;
import net.dravator.mainclient.mvp.contract.main.ColumnOrderContract;
import net.dravator.mainclient.mvp.contract.main.DingYueDetailContract;
import net.dravator.mainclient.mvp.model.data.main.ColumnOrderModel;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.ColumnNewsListEntity;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.OrderEntity;
import net.dravator.mainclient.mvp.model.entity.search.SearchAccountEntity;
import net.dravator.mainclient.mvp.model.event.NoticeEvent;
import net.dravator.mainclient.mvp.model.event.RefreshEvent;
import net.dravator.mainclient.mvp.model.event.TokenTimeEvent;
import net.dravator.mainclient.mvp.model.event.WebPageEvent;
import net.dravator.mainclient.mvp.presenter.main.ColumnOrderPresenter;
import net.dravator.mainclient.mvp.presenter.news.DingYueDetailPresenter;
import net.dravator.mainclient.mvp.tools.business.AccountTagHelper;
import net.dravator.mainclient.mvp.tools.business.ParamsBuilder;
import net.dravator.mainclient.mvp.tools.floatingview.FloatingViewHelper;
import net.dravator.mainclient.mvp.tools.floatingview.FloatingViewManager;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;
import net.dravator.mainclient.mvp.ui.main.adapter.BaseNewsListAdapter;
import net.dravator.mainclient.mvp.ui.main.adapter.NewsItemHelper;
import net.dravator.mainclient.mvp.ui.news.activity.NewsDetailActivity;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;
import net.dravator.mainclient.mvp.ui.widget.smallwin.SmallWinManager;
import net.dravator.mainclient.mvp.ui.youth.adapter.YouthListAdapter;
import net.dravator.statistic.StatisticTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.subscribe.ColumnOrderViewCallbacks;

@Route(path = "/home/medias")
public class AccountDetailActivity extends HBaseRecyclerViewActivity<DingYueDetailPresenter> implements DingYueDetailContract.View, ColumnOrderContract.View
        , BaseNewsListAdapter.NewsListEventListener {

    @BindView(R.id.iv_home_page_middle_head)
    ImageView iv_account_logo;

    @BindView(R.id.iv_bells)
    ImageView iv_bells;

    @BindView(R.id.iv_share_solid)
    ImageView iv_share_solid;

    @BindView(R.id.tv_user_attention_nick)
    TextView tv_account_name;

    @BindView(R.id.tv_attention_desc)
    TextView tv_desc;

    @BindView(R.id.tv_follers)
    TextView tv_follers;

    @BindView(R.id.xhhao)
    TextView xhhao;

    @BindView(R.id.btnOrder)
    ImageView btnOrder;

    @BindView(R.id.iv_back_solid)
    ImageView mIvBack;

    @BindView(R.id.tv_home_page_collapsed_nick)
    TextView tvHomePageCollapsedNick;

    @BindView(R.id.appbar_user_home_page)
    AppBarLayout mAppBar;

    @BindView(R.id.rlBarRealContent)
    RelativeLayout mRlBarContent;

    /**
     * Guards scroll-triggered paging. It is set in onLoadMore and cleared when a page arrives in
     * handleDingYueNewsList or when showMessage reports a failure, so the scroll listener does not
     * ask for another page while one is pending.
     */
    boolean isLoading = false;

    private AppBarOffsetListener mOffsetChangerListener;
    private ShareBoardDialog shareBoardDialog;
    private View nodata;

    /**
     * Page number sent with each list request. It starts at 1 for the request in initData and
     * onLoadMore raises it by one before each later request.
     */
    protected int mCurPage = 1;

    private int currentSupportPosition;

    /**
     * Account descriptor from the launch bundle. Its id keys the first list request, the video
     * play tag, the share id and the pause statistic, and its isOrder is kept in step with follow
     * changes.
     */
    private OrderEntity orderEntity;
    /**
     * True when opened from an audio detail page. The floating view is then neither attached nor
     * detached here, and the flag is copied onto each news item opened from the list.
     */
    private boolean formAudioDetail;
    /**
     * Dialog most recently shown by either share path; onActivityResult forwards results to it.
     */
    private ShareBoardDialog currentDialog;
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_ding_yue_detail;
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoading() {
    }

    /**
     * Re-enables the follow button disabled by the click handler and ends a failed page load, so
     * scrolling can load again. A null message falls back to the network error text.
     */
    @Override
    public void showMessage(String message) {
        btnOrder.setEnabled(true);
        isLoading = false;
        HToast.show(message == null ? getResources().getString(R.string.network_not_geili) : message);
    }

    @Override
    public void launchActivity(Intent intent) {
    }


    /**
     * Reads the account id passed as a routing extra; Bundle.getString yields null when the key is
     * absent.
     */
    private String getARounterMainParams(Bundle bundle) {
        if (bundle == null) {
            return "";
        }
        return bundle.getString("accountid");
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // With a null bundle nothing is set, so orderEntity stays null and initData sends no
        // request.
        if (bundle != null) {
            orderEntity = (OrderEntity) bundle.getParcelable("entity");
            formAudioDetail = bundle.getBoolean(NewsDetailActivity.BUNDLE_KEY_FORM_AUDIO);
            // When no parcelable entity was passed, an empty OrderEntity is built from a fresh
            // empty Parcel and only the routed id is set on it, so orderEntity is non-null for the
            // code that later reads it.
            if (orderEntity == null) {
                Parcel parcel = Parcel.obtain();
                orderEntity = new OrderEntity(parcel);
                parcel.recycle();
                orderEntity.setId(getARounterMainParams(bundle));
            }
        }
        return super.initBundle(bundle);
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerAccountDetailComponent.builder().component(appComponent).module(new DingYueDetailModule(this)).build().injectAccountDetailActivity(this);
    }

    ColumnOrderPresenter orderPresenter;

    ColumnNewsListEntity entity;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The follow presenter is built by hand from the application's component, passing this
        // activity, which implements ColumnOrderContract.View, and routing errors through
        // ResponseErrorListenerImpl.
        orderPresenter = new ColumnOrderPresenter(new ColumnOrderModel(MainApplication.application.getAppComponent().repositoryManager(),
                MainApplication.application.getAppComponent().gson(), MainApplication.application), this,
                RxErrorHandler.builder().with(this).responseErrorListener(new ResponseErrorListenerImpl()).build(),
                MainApplication.application, null);

        // Loads only when an id exists; without one entity stays null, which blocks follow, share,
        // bell and paging.
        if (orderEntity != null && !TextUtils.isEmpty(orderEntity.getId())) {
            mPresenter.getColumnNewsList(orderEntity.getId(), mCurPage);
        }
    }


    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.city_choose_bg));

        FloatingViewHelper.attach(mRecyclerView);
        FontManager.getInstance().applyMediumBoldTypeface(tv_account_name);
        mOffsetChangerListener = new AppBarOffsetListener();
        mAppBar.addOnOffsetChangedListener(mOffsetChangerListener);
        mIvBack.setOnClickListener(v -> finish());
        // Pull-to-refresh is turned off, so data arrives only through the initial request and
        // scroll-driven paging.
        mRefreshLayout.setEnableRefresh(false);

        // Toggles follow: hasorder 1 sends 0 (unfollow), any other value sends 1. The button stays
        // disabled until handleSubscribe, handleUnsubscribe or showMessage re-enables it, so
        // repeated taps cannot send overlapping requests.
        btnOrder.setOnClickListener(v -> {
            if (entity == null) {
                HToast.show(R.string.account_home_main_entity_null);
                return;
            }
            orderPresenter.subscribeAccount(AccountDetailActivity.this, 1, entity.getId(),
                    entity.getHasorder() == 1 ? 0 : 1);
            btnOrder.setEnabled(false);
        });

        addListener();

        // The empty layout shown here stays visible until handleDingYueNewsList hides it on the
        // first response; the separate no-data view is shown only when a refresh brings nothing
        // and the list is empty.
        nodata = findViewById(R.id.nsvNoData);
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setNoDataContent(getResources().getString(R.string.list_news_nodata));
        mEmptyLayout.setDrawableNoData(R.mipmap.ic_page_empty);
    }

    private void addListener() {

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            int firstVisiblePosition;
            int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //可见视图第一个位置
                firstVisiblePosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // Assumes the list uses a LinearLayoutManager, since both positions come from this
                // cast.
                lastVisiblePosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();

                // Prefetches once the last visible row is within 7 of the end. For example, with
                // 20 items a last visible position of 13 gives 13 + 7 >= 20, which loads the next
                // page. The isLoading check stops repeat requests while scrolling continues.
                if (lastVisiblePosition + 7 >= mAdapter.getItemCount() && !isLoading) {
                    onLoadMore(mRefreshLayout);
                }

                // Releases the list video when its row leaves the visible range, but only if the
                // playing player carries this page's tag and is not in full screen; all rows are
                // then rebound.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals(getGsyPlayTag())
                            && (position < firstVisiblePosition || position > lastVisiblePosition)) {

                        if (!GSYVideoManager.isFullState(AccountDetailActivity.this)) {
                            //滑出可见范围时释放视频
                            GSYVideoManager.releaseAllVideos();

                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        // The adapter is also kept in newsAdp so handleNewsStaticInfo can pass it the info map.
        // Its video tag must equal getGsyPlayTag for the scroll, resume, pause and destroy checks
        // to recognise its players.
        newsAdp = new YouthListAdapter(this);
        newsAdp.setNewsListEventCallBack(this);
        newsAdp.setVideoTag(getGsyPlayTag());
        return newsAdp;
    }

    /**
     * The tag is the class simple name plus the account id. For example, id "42" gives
     * "AccountDetailActivity42", and with no orderEntity the tag is the class name alone.
     */
    private String getGsyPlayTag() {
        String id = "";
        if (orderEntity != null) {
            id = orderEntity.getId();
        }
        return AccountDetailActivity.class.getSimpleName() + id;
    }

    YouthListAdapter newsAdp;

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return DividerFactory.createSmallDivider(AccountDetailActivity.this, mAdapter);
    }

    @Override
    public void onNewsListItemShare(NewsEntity item) {
        this.performNewsShare(item);
    }

    @Override
    public void onNewsListItemSupport(NewsEntity item, int position) {
        NewsItemHelper.bindNewsItem(this, item, position);
    }

    @Override
    public void handleOrderColumns(String columnId, BaseResponse response) {
        ColumnOrderViewCallbacks.onOrderFailed(this, columnId, response);
    }

    @Override
    public void handleDingYueList(BaseResponse response) {
        ColumnOrderViewCallbacks.onOrderSuccess(this, response);
    }

    private ShareBoardDialog listNewsShareDialog;

    /**
     * Copies the list item's share fields into a NewsDetailEntity so one dialog, built once
     * without collection, font bar or report options, serves every item. Poster sharing is offered
     * only when openPlayBillShare is 1.
     */
    protected void performNewsShare(NewsEntity bundle) {

        if (bundle == null) {
            return;
        }
        if (listNewsShareDialog == null) {
            listNewsShareDialog = new ShareBoardDialog.Builder(this).withNeedCollection(false).withNeedShowFontSizeBar(false).withNeedShowReport(false).build();
        }
        NewsDetailEntity entity = new NewsDetailEntity();
        entity.setId(bundle.getId());
        entity.setTopic(bundle.getTopic());
        entity.setShareurl(bundle.getShareurl());
        entity.setShareImage(bundle.getShareImage());
        entity.setImglist(bundle.getImglist());
        entity.setSummary(bundle.getSummary());
        entity.setNewstype(bundle.getNewstype());
        entity.setShowtype(bundle.getShowtype());
        entity.setIsPartNews(bundle.getIsPartNews());
        entity.setOpenPlayBillShare(bundle.getOpenPlayBillShare());
        entity.setColumnnames(bundle.getColumnnames());
        entity.setRelaseDateTimeStamp(bundle.getRelaseDateTimeStamp());
        listNewsShareDialog.setDetailEntity(entity);
        listNewsShareDialog.setNeedShowPoster(bundle.getOpenPlayBillShare() == 1);
        listNewsShareDialog.setShowUninterested(false);
        listNewsShareDialog.show();
        currentDialog = listNewsShareDialog;
    }

    @Override
    public void handleDingYueNewsList(BaseResponse<ColumnNewsListEntity> resp) {
        // The empty layout is hidden and paging unlocked on every response, including failed ones,
        // which leave the header and list as they were.
        mEmptyLayout.setVisibility(View.GONE);
        isLoading = false;
        if (resp != null && resp.isSuccess()) {
            // entity is replaced on each successful page, so header text, follow state and push
            // state are redrawn from every page, not only the first.
            entity = resp.getData();
            if (entity == null) {
                HToast.show(R.string.accoun_result_null);
                return;
            }

            if (iv_account_logo != null)
                ImageLoader.with(AccountDetailActivity.this)
                        .placeholder(R.mipmap.default_account_logo)
                        .circleCrop(true)
                        .load(entity.getUnselectThumb() != null ? entity.getUnselectThumb() : "")
                        .into(iv_account_logo);
            setAccountTypeUi();
            setPushBellUi(entity.getHasorder() == 1, entity.openPush == 1);
            tv_account_name.setText(entity.getName());
            tvHomePageCollapsedNick.setText(entity.getName());
            if (TextUtils.isEmpty(entity.getMemo())) {
                tv_desc.setText("这里是《" + entity.getName() + "》");
            } else {
                tv_desc.setText(entity.getMemo());
            }
            if (entity.getSubscriberCount() == 0) {
                tv_follers.setText("暂无人关注");
            } else {
                tv_follers.setText(entity.getSubscriberCount() + "人已关注");
            }

            mRecyclerView.setVisibility(View.VISIBLE);
            List<NewsEntity> resultList = entity.getNewsList();

            // On a refresh, an empty result shows the no-data view only if the adapter has no
            // rows. On a later page, an empty result sets noMoreData. Non-empty results on either
            // path replace the adapter list with the accumulated, deduplicated list from
            // removeDuplicate instead of appending.
            if (isRefresh) {
                if (resultList == null || resultList.size() == 0) {
                    if (mAdapter.getItemCount() == 0) {
                        mRecyclerView.setVisibility(View.GONE);
                        nodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    mAdapter.setList(removeDuplicate(resultList, isRefresh));
                }
            } else {
                if (resultList != null && resultList.size() != 0) {
                    mAdapter.setList(removeDuplicate(resultList, isRefresh));
                } else {
                    noMoreData = true;
                }
            }

            // The follow button and follower count show only when examine is 1; otherwise the bell
            // is hidden too, overriding what setPushBellUi set above.
            if (entity.getExamine() == 1) {
                btnOrder.setVisibility(View.VISIBLE);
                tv_follers.setVisibility(View.VISIBLE);
                btnOrder.setImageResource(entity.getHasorder() == 1 ? R.mipmap.ic_list_already_attention :
                        R.mipmap.ic_list_add_attention);
            } else {
                iv_bells.setVisibility(View.GONE);
                btnOrder.setVisibility(View.GONE);
                tv_follers.setVisibility(View.GONE);
            }
            ((DingYueDetailPresenter) mPresenter).getNewsStaticInfo(resultList);
            if (entity != null && null != resultList && !resultList.isEmpty())
                NewsStatUtils.reportNewsList(resultList, "list");
        }
    }

    /**
     * Hides the category label when its name is empty. categoryId 2 gets white text on the type-2
     * background and any other id gets the other style; the colours are applied even when the
     * label is hidden.
     */
    private void setAccountTypeUi() {
        if (TextUtils.isEmpty(entity.getCategoryDetailName())) {
            xhhao.setVisibility(View.GONE);
        } else {
            xhhao.setVisibility(View.VISIBLE);
            xhhao.setText(entity.getCategoryDetailName());
        }


        if (entity.getCategoryId() == 2) {
            xhhao.setTextColor(getResources().getColor(R.color.white));
            xhhao.setBackgroundResource(R.drawable.background_order_type_2);
        } else {
            xhhao.setTextColor(getResources().getColor(R.color.color_read_start));
            xhhao.setBackgroundResource(R.drawable.background_order_type);
        }
    }

    /**
     * The bell shows only for a followed account; openPush then picks the ring or the mute icon.
     */
    private void setPushBellUi(boolean showPush, boolean openPush) {
        if (!showPush) {
            iv_bells.setVisibility(View.GONE);
        } else {
            iv_bells.setVisibility(View.VISIBLE);
            iv_bells.setImageResource(openPush ?
                    R.mipmap.icon_top_bell : R.mipmap.icon_top_bell_mute);
        }
    }

    @Override
    public void handlePoliticsDingYueList(BaseResponse response) {
        ColumnOrderViewCallbacks.onColumnsLoaded(this, response);
    }

    @Override
    public void handleLocateAccountsData(SearchAccountEntity result) {

    }

    @Override
    public void handleSubscribe(BaseResponse<NavChildEntity> response) {

        // Re-enables the button disabled by the click handler or onResetSubscribe. The id falls
        // back to an empty string when the response has no data, and that id goes to the cache and
        // to the delayed WebPageEvent.
        btnOrder.setEnabled(true);

        String id = response.getData() == null ? "" : response.getData().getId();

        AppCacheUtils.updateSubscribe(id, 1);

        PointsBuryHelper.reportFocusAccount(this);
        sendBookEventBack(id, true);

        //统计事件
        ParamsBuilder.getInstance().addParam("news_id", "0")
                .addParam("category_id", entity.getId())
                .addParam("is_like", "1")
                .addParam("page_name", "")
                .addFlag("click_category_order");

        // Shows the bell with the current openPush, then marks entity and orderEntity as followed
        // so the next tap unfollows. Both are non-null here, because a request needs a loaded
        // entity and loading needs an orderEntity id.
        setPushBellUi(true, entity.openPush == 1);
        HToast.show(R.string.account_home_tips_push_toggle);
        btnOrder.setImageResource(R.mipmap.ic_list_already_attention);
        //跟新对应的实体类
        entity.setHasorder(1);
        orderEntity.isOrder = 1;
    }

    @Override
    public void handleUnsubscribe(BaseResponse<NavChildEntity> response) {

        btnOrder.setEnabled(true);

        String id = response.getData() == null ? "" : response.getData().getId();

        AppCacheUtils.updateSubscribe(id, 0);

        sendBookEventBack(id, false);

        HToast.show(R.string.account_home_unfollow_succ);

        //统计事件
        ParamsBuilder.getInstance().addParam("news_id", "0")
                .addParam("category_id", entity.getId())
                .addParam("is_like", "0")
                .addParam("page_name", "")
                .addFlag("click_category_order");

        // Hides the bell and flips the icon and state to not followed. This path also posts the
        // updated entity itself on EventBus, besides the delayed WebPageEvent.
        setPushBellUi(false, false);
        btnOrder.setImageResource(R.mipmap.ic_list_add_attention);
        entity.setHasorder(0);
        orderEntity.isOrder = 0;
        EventBus.getDefault().post(entity);
    }

    @Override
    public void handleSetPushToggle(BaseResponse resp, boolean opened, String uid) {
        // On failure openPush is left unchanged, so the bell keeps its icon. On success RESULT_OK
        // is set so the starting activity can tell that push state changed.
        if (!resp.isSuccess()) {
            HToast.show(R.string.push_toggle_modify_fail);
            return;
        }
        entity.openPush = opened ? 1 : 0;
        setPushBellUi(true, opened);
        HToast.show(opened ? R.string.account_home_tips_push_on : R.string.account_home_tips_push_off);
        setResult(Activity.RESULT_OK);
    }

    /**
     * Adds uid to the given list when opMergeTag is 1 and it is absent, and removes it otherwise;
     * a null list starts empty and a passed list is changed in place. Push tags are sent only when
     * the conversion yields at least one tag, so removing the last uid sends no update.
     */
    private void setTag2Getui(int opMergeTag, String uid, List<String> pushUids) {
        if (pushUids == null) {
            pushUids = new ArrayList<>();
        }
        int existedPos = pushUids.indexOf(uid);
        if (opMergeTag == 1) {
            if (existedPos == -1) {
                pushUids.add(uid);
            }
        } else {
            if (existedPos > -1) {
                pushUids.remove(uid);
            }
        }

        Tag[] tags = AccountTagHelper.toTags(AccountDetailActivity.this, pushUids);
        if (tags != null && tags.length > 0) {
            PushManager.getInstance().setTag(AccountDetailActivity.this, tags, AccountTagHelper.generateTagId());
        }
    }

    @Override
    public void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> map) {
        newsAdp.setInfoMap(map);
    }

    @Override
    public void handleSupport(BaseResponse<Boolean> response) {
    }

    /**
     * Redraws the adapter at once, then posts a WebPageEvent with the id and follow direction one
     * second later through a Handler bound to the calling thread's looper.
     */
    private void sendBookEventBack(String id, boolean subscribe) {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new WebPageEvent("AttentionCenterFragment.class", id, subscribe));

            }
        }, 1000L);
    }

    /**
     * 滑动状态监听
     */
    private class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

        /**
         * maxScrollRange caches the latest total scroll range. lastOffsetRatio holds the previous
         * ratio and starts at 0, the expanded state.
         */
        int maxScrollRange = 0;
        float lastOffsetRatio;

        public AppBarOffsetListener() {

        }

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            int scrollRange = appBarLayout.getTotalScrollRange();

            if (maxScrollRange != scrollRange) {
                maxScrollRange = scrollRange;
            }

            // The ratio runs from 0 (expanded) to 1 (collapsed). For example, a range of 400 and
            // an offset of -200 give 0.5, which switches to the collapsed style. Styles change
            // only when the ratio crosses 0.5 between two calls, so offsets that stay in the same
            // half do no work.
            float offsetRatio = Math.abs(1.0f * verticalOffset) / maxScrollRange;

            if (lastOffsetRatio < 0.5 && offsetRatio >= 0.5) {
                mIvBack.setImageResource(R.mipmap.ic_back_black);
                iv_share_solid.setImageResource(R.drawable.top_topic_share);
                tvHomePageCollapsedNick.setVisibility(View.VISIBLE);
                tvHomePageCollapsedNick.setTextColor(ContextCompat.getColor(AccountDetailActivity.this, R.color.black_common_color));
                mRlBarContent.setBackgroundColor(getResources().getColor(R.color.white));
                StatusBarUtils.setStatusBarColor(AccountDetailActivity.this, getResources().getColor(R.color.white));
            } else if (lastOffsetRatio >= 0.5 && offsetRatio < 0.5) {
                mIvBack.setImageResource(R.mipmap.ic_back_black);
                iv_share_solid.setImageResource(R.drawable.top_topic_share);
                tvHomePageCollapsedNick.setVisibility(View.INVISIBLE);
                tvHomePageCollapsedNick.setTextColor(ContextCompat.getColor(AccountDetailActivity.this, R.color.all_transparent));
                mRlBarContent.setBackgroundColor(getResources().getColor(R.color.city_choose_bg));
                StatusBarUtils.setStatusBarColor(AccountDetailActivity.this, getResources().getColor(R.color.city_choose_bg));
            }
            lastOffsetRatio = offsetRatio;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Paging needs a loaded entity and uses its id; the scroll is stopped before the next page
        // is requested.
        if (entity == null) {
            return;
        }
        super.onLoadMore(refreshLayout);
        isLoading = true;
        mCurPage++;
        mRecyclerView.stopScroll();
        mPresenter.getColumnNewsList(entity.getId(), mCurPage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results to the share SDK and to whichever share dialog was shown last.
        UMShareAPI.get(AccountDetailActivity.this).onActivityResult(requestCode, resultCode, data);
        if (null != currentDialog) {
            currentDialog.onRegisterActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes video only when the small-window player is neither floating nor active and the
        // current play tag belongs to this page, so another page's player is left alone; onPause
        // applies the same test before pausing.
        if (!SmallWinManager.getInstance().isFloating()
                && !SmallWinManager.getInstance().isActive()
                && GSYVideoManager.instance().getPlayTag().equals(getGsyPlayTag())) {
            GSYVideoManager.onResume();
        }
        StatisticTracker.getInstance().onPageResume();
        if (!formAudioDetail) {
            FloatingViewManager.getInstance().attach(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!SmallWinManager.getInstance().isFloating()
                && !SmallWinManager.getInstance().isActive()
                && GSYVideoManager.instance().getPlayTag().equals(getGsyPlayTag())) {
            GSYVideoManager.onPause();
        }
        // Logs the subscribe_detail event with the account id on each pause.
        if (orderEntity != null) {
            StatisticTracker.getInstance().logEventWithValue("subscribe_detail", orderEntity.getId());
        }
        if (!formAudioDetail) {
            FloatingViewManager.getInstance().detach(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        String playTag = GSYVideoManager.instance().getPlayTag();
        // Releases videos only when the last play tag is this page's.
        if (playTag.equals(getGsyPlayTag())) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores fast double taps. The local entity shadows the account field; it is the tapped
        // news item, marked with formAudioDetail before routing.
        if (!DoubleUtils.isFastDoubleClick()) {
            NewsEntity entity = (NewsEntity) mAdapter.getItem(position);
            entity.setFormAudioDetail(formAudioDetail);
            NewsLinkRouter.openNews(this, entity);
        }
    }

    /**
     * Both collections persist across calls and are written only by removeDuplicate.
     */
    List<NewsEntity> resultList = new ArrayList<>();
    LinkedHashSet<NewsEntity> uniqueNews = new LinkedHashSet<>();

    /**
     * Deduplicates with a LinkedHashSet, which keeps first-seen order and relies on NewsEntity
     * equality. A refresh clears the set first and later pages add to it, so the returned shared
     * resultList holds every page so far; for example, refresh [A,B] then page [B,C] gives
     * [A,B,C]. If anything throws, the input list is returned unchanged.
     */
    protected List<NewsEntity> removeDuplicate(List<NewsEntity> newsEntities, boolean refresh) {
        try {
            if (refresh) {
                uniqueNews.clear();
                resultList.clear();
                uniqueNews.addAll(newsEntities);
                resultList.addAll(uniqueNews);
            } else {
                uniqueNews.addAll(newsEntities);
                resultList.clear();
                resultList.addAll(uniqueNews);
            }
            newsEntities = resultList;
        } catch (Exception e) {

        }
        return newsEntities;
    }

    @OnClick(R.id.iv_bells)
    public void onPushBellClick() {
        // Asks for the opposite of the current openPush; the outcome arrives in
        // handleSetPushToggle.
        if (entity == null) {
            return;
        }
        //之前已开启就关 反之开启
        mPresenter.setPushToggle(this, entity.getId(),
                entity.openPush == 1 ? 0 : 1);
    }

    @OnClick(R.id.iv_share_solid)
    public void onShareClick() {
        // Shares the account home page. An empty url becomes the placeholder string, and the id is
        // null when orderEntity has no id. The dialog is built once, shows the uninterested
        // option, and the click is recorded as a statistic.
        if (entity == null) {
            return;
        }
        //分享
        String shareTitle = "推荐「 " + entity.getName() + "」的主页";
        NewsDetailEntity detailEntity = new NewsDetailEntity();
        detailEntity.setContent(shareTitle);
        String url = entity.getUrl();
        detailEntity.setShareurl(TextUtils.isEmpty(url) ? getString(R.string.url_empty_place_holder) : url);
        detailEntity.setTopic(shareTitle);
        detailEntity.setShareImage(entity.getUnselectThumb());
        detailEntity.setSummary("");
        detailEntity.setId(orderEntity != null && !TextUtils.isEmpty(orderEntity.getId()) ? orderEntity.getId() : null);
        detailEntity.setNewstype(ArticleEnums.ArticleType.REPORT_HOME_PAGE.getCode());

        if (shareBoardDialog == null) {
            shareBoardDialog = new ShareBoardDialog.Builder(this).withNeedCollection(false).withNeedShowFontSizeBar(false).build();
        }
        shareBoardDialog.setDetailEntity(detailEntity);
        shareBoardDialog.setShowUninterested(true);
        shareBoardDialog.show();
        currentDialog = shareBoardDialog;

        //统计事件
        ParamsBuilder.getInstance().addParam("category_id", entity.getId())
                .addFlag("click_category_share");
    }

    /**
     * Passes the like token and time to the adapter when it is a BaseNewsListAdapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshLikeEvent(TokenTimeEvent event) {
        if (event != null && mAdapter instanceof BaseNewsListAdapter) {
            ((BaseNewsListAdapter) mAdapter).onNewsDetailSupportClick(event.getToken(), event.getTime());
        }
    }

    /**
     * A RefreshEvent resends the same follow toggle as the button, flipping the current hasorder;
     * the null checks let it arrive before data has loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResetSubscribe(RefreshEvent refresh) {
        if (entity != null && orderPresenter != null && refresh != null && btnOrder != null) {
            orderPresenter.subscribeAccount(AccountDetailActivity.this, 1, entity.getId(),
                    entity.getHasorder() == 1 ? 0 : 1);
            btnOrder.setEnabled(false);
        }
    }

    /**
     * Vote updates reach the adapter only when both title and content are non-empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoteEvent(NoticeEvent event) {
        if (event == null
                || TextUtils.isEmpty(event.getTitle())
                || TextUtils.isEmpty(event.getContent())) {
            return;
        }
        if (mAdapter instanceof BaseNewsListAdapter) {
            ((BaseNewsListAdapter) mAdapter).updataVoteStatus(event.getTitle(), event.getContent());
        }
    }
}
