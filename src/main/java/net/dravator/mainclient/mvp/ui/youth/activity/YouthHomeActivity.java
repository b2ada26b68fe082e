/*
 * Runs the youth edition home screen: a two-tab pager, a headline card built from the first item
 * of the youth index, a search bar that shows either a fixed hint or rolling hot words,
 * pull-to-refresh, and a keyboard watcher that moves or removes a comment input layout. initData
 * reads the cached app config, asks the presenter for hot words and page 1 of the index, and
 * creates the keyboard provider. The presenter answers through handleRollHotWord and
 * handleGetYouthIndex. The latter stores the headline in topnNewsEntity and requests its counts,
 * which arrive in handleNewsStaticInfo and are cached in topNewsInfoMap for handleSupport to
 * update after a like. The keyboard provider created in initData is dereferenced in onResume,
 * onPause and onDestroy, so initData must run before them.
 */
package net.dravator.mainclient.mvp.ui.youth.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.socialize.UMShareAPI;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.config.GlideHelper;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import page.RefreshablePage;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.track.TrackManager;
import net.dravator.mainclient.app.utils.NewsStatUtils;
import net.dravator.mainclient.app.utils.UserStateManager;
import net.dravator.mainclient.di.component.youth.YouthHomeComponentImpl;
import net.dravator.mainclient.di.module.youth.YouthHomeModule;
import net.dravator.mainclient.mvp.contract.youth.YouthHomeContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.search.SearchHotEntity;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.model.entity.youth.YouthNavEntity;
import net.dravator.mainclient.mvp.model.event.StringPairEvent;
import net.dravator.mainclient.mvp.model.event.FinishRefreshEvent;
import net.dravator.mainclient.mvp.presenter.youth.YouthHomePresenter;
import net.dravator.mainclient.mvp.tools.business.NewsTextUtils;
import net.dravator.mainclient.mvp.tools.business.ParamsBuilder;
import net.dravator.mainclient.mvp.tools.device.DisplayHelper;
import net.dravator.mainclient.mvp.tools.keyboard.KeyboardHeightListener;
import net.dravator.mainclient.mvp.tools.keyboard.KeyboardHeightProvider;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.string.TopicTextHelper;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;
import com.flyco.tablayout.SlidingTabLayout;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;
import net.dravator.mainclient.mvp.ui.widget.ListRefreshHeader;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;
import net.dravator.mainclient.mvp.ui.widget.UITabViewPager;
import net.dravator.mainclient.mvp.ui.widget.text.RollingTextView;
import net.dravator.mainclient.mvp.ui.youth.adapter.YouthHomePagerAdapter;
import net.dravator.statistic.StatisticTracker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path. The class also serves as the contract's view, the
 * refresh header's listener and the keyboard height listener.
 */
@Route(path = "/youth/home")
public class YouthHomeActivity extends HBaseTitleActivity<YouthHomePresenter> implements YouthHomeContract.View, OnRefreshListener, KeyboardHeightListener {

    @BindView(R.id.viewPager)
    UITabViewPager viewPager;

    @BindView(R.id.tabTVNavigation)
    SlidingTabLayout mTabTVNavigation;

    @BindView(R.id.searchMain)
    LinearLayout llSearchMain;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ibtnMoreAttention)
    ImageView ibtnMoreAttention;

    @BindView(R.id.search_text)
    RollingTextView searchRollingTextView;

    /**
     * Holds the headline card. It is hidden when the index has no first item, and tapping it opens
     * that headline.
     */
    @BindView(R.id.rl_youth_top_container)
    RelativeLayout rl_youth_top_container;

    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R.id.ll_support)
    LinearLayout ll_support;
    @BindView(R.id.iv_comment)
    ImageView iv_comment;
    @BindView(R.id.iv_big_picture)
    ImageView iv_big_picture;
    @BindView(R.id.iv_support)
    ImageView iv_support;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_home_robot)
    ImageView ivHomeRobot;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_card_create_time)
    TextView tv_card_create_time;
    @BindView(R.id.tv_comment_count)
    TextView tv_comment_count;
    @BindView(R.id.tv_support_count)
    TextView tv_support_count;
    @BindView(R.id.tv_default_search_hint)
    TextView tvDefaultSearchHint;
    @BindView(R.id.tv_to_universal_home)
    TextView tv_to_universal_home;
    @BindView(R.id.ll_to_universal_home)
    LinearLayout ll_to_universal_home;


    @BindView(R.id.appbar_layout_main)
    AppBarLayout appBarLayout;


    /**
     * Created in initViewPager. onRefresh asks it for the currently shown fragment.
     */
    YouthHomePagerAdapter youthHomePagerAdapter;

    /**
     * Built lazily on the first share and reused afterwards. onActivityResult also forwards
     * results to it once it exists.
     */
    private ShareBoardDialog dialog;
    /**
     * First item of the latest index scroll list. It stays null until handleGetYouthIndex finds
     * one, and it keeps its old value when a later index comes back empty.
     */
    private NewsEntity topnNewsEntity;
    /**
     * Last map received in handleNewsStaticInfo. handleSupport raises the like count inside it so
     * repeated refreshes of the label stay consistent.
     */
    private Map<String, NewsStaticInfoEntity> topNewsInfoMap;

    private KeyboardHeightProvider keyboardHeightProvider;

    /**
     * Static counter shared by every instance in the process. It goes up in initData and down in
     * onDestroy.
     */
    public static int isAlive = 0;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the youth home component with this activity passed to the module as the view,
        // then injects into this activity.
        YouthHomeComponentImpl.builder().appComponent(appComponent).youthHomeModule(new YouthHomeModule(this)).build().injectYouthHomeActivity(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_youth_home;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the increment made in initData.
        isAlive--;
        // Closes the provider opened in initKeyBoardProvider.
        keyboardHeightProvider.close();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initSearchEvent must run before initReturnName, because it loads appConfigEntity;
        // reversed, the return label would always take the fallback text.
        isAlive++;
        initSearchEvent();
        initReturnName();
        initKeyBoardProvider();
        // Loads page 1 of the index; the result comes back in handleGetYouthIndex.
        mPresenter.getYouthIndex(1);
    }

    /**
     * Cached app config loaded in initSearchEvent; it is null when nothing is cached.
     */
    AppConfigEntity appConfigEntity;
    /**
     * Hot word carousel interval in seconds, set to 0 without config. handleRollHotWord multiplies
     * it by 1000 before passing it to the rolling view.
     */
    private int searchHotWordRollSecondTime;

    private void initKeyBoardProvider() {
        keyboardHeightProvider = new KeyboardHeightProvider(this);
        final Window window = getWindow();
        if (window != null) {
            // Deferred with post so showAtBottom runs after the decor view's pending work rather
            // than during setup.
            window.getDecorView().post(() -> keyboardHeightProvider.showAtBottom());
        }
    }

    /**
     * 初始化通用版返回名称
     */
    private void initReturnName() {
        // Without config the fixed fallback label is used. With config but an empty return name,
        // the layout's own text is left in place.
        if (appConfigEntity == null) {
            tv_to_universal_home.setText(" 青春版");
            return;
        }
        if (!TextUtils.isEmpty(appConfigEntity.getReturnGeneral())) {
            tv_to_universal_home.setText(" " + appConfigEntity.getReturnGeneral());
        }
    }

    /**
     * 初始化热搜滚动事件
     */
    private void initSearchEvent() {
        boolean enableHomeSearchHotWordRoll = false;
        appConfigEntity = AppCacheUtils.getAppConfig(this);
        if (null != appConfigEntity) {
            enableHomeSearchHotWordRoll = appConfigEntity.enableHomeSearchHotWordRoll();
            searchHotWordRollSecondTime = appConfigEntity.getHotWordsCarouselTime();

        } else {
            searchHotWordRollSecondTime = 0;
        }
        // Both views are hidden first and then exactly one is shown. handleRollHotWord may later
        // switch back to the plain hint if no words arrive.
        searchRollingTextView.setVisibility(View.GONE);
        tvDefaultSearchHint.setVisibility(View.GONE);
        if (!enableHomeSearchHotWordRoll) {
            tvDefaultSearchHint.setVisibility(View.VISIBLE);
        } else {
            searchRollingTextView.setVisibility(View.VISIBLE);
            // Hot words are fetched only when rolling is enabled by config.
            mPresenter.getHotWords();
        }
        // Tapping a rolling word opens search pre-filled with that word.
        searchRollingTextView.setOnRollingItemClickListener((data, position) -> skipSearch((SearchHotEntity) data));
    }


    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarLightMode(this, true);
        setBackEnable(false);
        // Posted so the layout params exist once the view is attached. The top margin equals the
        // status bar height, so the search bar sits below the transparent status bar.
        llSearchMain.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) llSearchMain.getLayoutParams();
                layoutParams.setMargins(0, StatusBarUtils.getStatusBarHeight(YouthHomeActivity.this), 0, 0);
                llSearchMain.setLayoutParams(layoutParams);
                llSearchMain.requestLayout();
            }
        });
        initViewPager();
        // The base title bar and divider are hidden; the search bar at the top takes their place.
        mTitleBar.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.GONE);

        ListRefreshHeader header = new ListRefreshHeader(this);
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setDisableContentWhenRefresh(true);//刷新时是否禁止操作内容视图
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        refreshLayout.setOnRefreshListener(this);//刷新监听器
        // Records the app bar offset, which is 0 when expanded and -totalScrollRange when fully
        // collapsed, for onConfigurationChanged.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, verticalOffset) -> scrollOffset = verticalOffset);

    }

    private void initViewPager() {
        // The two tabs are fixed entries with ids 1 and 2, not loaded from the server.
        youthHomePagerAdapter = new YouthHomePagerAdapter(getSupportFragmentManager());

        List<YouthNavEntity> list = new ArrayList<>();
        list.add(new YouthNavEntity("青春版", 1));
        list.add(new YouthNavEntity("我的关注", 2));
        youthHomePagerAdapter.setNavList(list);

        viewPager.setAdapter(youthHomePagerAdapter);
        // The tab strip reads its titles from the pager's adapter, so the adapter is set first.
        mTabTVNavigation.setViewPager(viewPager);
    }

    @Override
    public void launchActivity(Intent intent) {
        // This method and the next two delegate to LoadMoreHelper with this activity.
        LoadMoreHelper.launchActivity(this, intent);
    }

    @Override
    public void killMyself() {
        LoadMoreHelper.killMyself(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        LoadMoreHelper.showMessage(this, message);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reloads the headline and also refreshes the visible tab if that fragment implements
        // RefreshablePage. The header spinner is stopped only by onFinishRefresh.
        mPresenter.getYouthIndex(1);
        Fragment fragment = youthHomePagerAdapter.getCurrentFragment();
        if (fragment instanceof RefreshablePage) {
            ((RefreshablePage) fragment).onRefreshPage();
        }

    }

    /**
     * Left empty: nothing extra is shown while loading.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        LoadMoreHelper.hideLoading(this);
    }

    @Override
    public void autoRefresh() {
        // Runs the refresh logic directly, without pulling down the header.
        onRefresh(refreshLayout);
    }

    @Override
    public void noMoreData(boolean isNoMoreData) {
        LoadMoreHelper.noMoreData(this, isNoMoreData);
    }


    /**
     * Set when the device turns to landscape while the bar is fully collapsed. Once set it stays
     * set, so each later return to portrait collapses the bar.
     */
    private boolean shouldCollapse;

    @Override
    public void onConfigurationChanged(@NonNull Configuration configure) {
        super.onConfigurationChanged(configure);
        if (configure.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Example: with totalScrollRange 300, an offset of -300 marks the bar fully collapsed,
            // while -120 leaves the flag unchanged.
            if (Math.abs(scrollOffset) == Math.abs(appBarLayout.getTotalScrollRange())) {
                shouldCollapse = true;
            }
        } else {
            if (shouldCollapse) {
                // Collapses without animation so the portrait layout appears already collapsed.
                appBarLayout.setExpanded(false, false);
            }
        }
    }

    /**
     * 移除虚拟键盘布局
     */
    private static long lastClickTime = 0;

    private void removeVirtualCommentLayout() {
        // A call within 1000 ms of the previous one is dropped but still moves the timestamp. For
        // calls at 0, 900 and 1800 ms, only the first removes the layout, because each later call
        // is 900 ms after the one before.
        if (System.currentTimeMillis() - lastClickTime <= 1000) {
            lastClickTime = System.currentTimeMillis();
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // Removes the comment container only when it is currently attached under some parent in
        // this window.
        View view = findViewById(R.id.rl_comment_layout_container);
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * 检测到评论事件
     */
    @Subscribe
    public void onEventRouter(StringPairEvent message) {
        // Any StringPairEvent, whatever its content, triggers the debounced removal.
        removeVirtualCommentLayout();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the hot word carousel while the screen is not visible.
        if (searchRollingTextView != null) {
            searchRollingTextView.pause();
        }
        // Detaches the listener so keyboard changes are ignored while paused; onResume re-attaches
        // it.
        keyboardHeightProvider.setListener(null);
        // Reports an "elapse" page event, paired with the "view" event sent in onResume.
        TrackManager.getInstance().reportPageEvent("elapse", "0");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (searchRollingTextView != null) {
            searchRollingTextView.resume();
        }
        keyboardHeightProvider.setListener(this);
        TrackManager.getInstance().reportPageEvent("view", "0");
    }

    /**
     * 键盘弹出隐藏监听
     */
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        // Heights above 200 dp count as the keyboard being open; on a density of 3.0 that is 600
        // px.
        if (height > (int) DensityUtils.dpToPx(YouthHomeActivity.this, 200)) {
            //说明键盘弹出
            new Handler().postDelayed(() -> {
                //将键盘高度设为rlCommentInputLayout的底部间距
                View view = findViewById(R.id.rlCommentInputLayout);
                if (view != null) {
                    // Assumes the input layout's parent is a RelativeLayout. The view is looked up
                    // again after the 200 ms delay, so nothing happens if it was removed in the
                    // meantime.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.bottomMargin = height;
                    view.setLayoutParams(layoutParams);
                }
            }, 200);
        } else {
            // A smaller height counts as the keyboard closing, so the comment layout is removed,
            // subject to the debounce.
            removeVirtualCommentLayout();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishRefresh(FinishRefreshEvent event) {
        // This is the only place the refresh header is finished after a pull.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }

    }


    @Override
    public void handleGetYouthIndex(NewsMainEntity data) {
        ArrayList<NewsEntity> dataScroll = data.getDataScroll();
        // When there is no usable first item, the card is hidden and topnNewsEntity is not
        // replaced.
        if (dataScroll == null || dataScroll.isEmpty() || dataScroll.get(0) == null) {
            rl_youth_top_container.setVisibility(View.GONE);
            return;
        }
        rl_youth_top_container.setVisibility(View.VISIBLE);
        topnNewsEntity = dataScroll.get(0);
        // Live types hide the like button.
        if (NewsTextUtils.isLiveType(topnNewsEntity.getNewstype())) {
            ll_support.setVisibility(View.GONE);
        } else {
            ll_support.setVisibility(View.VISIBLE);
        }
        ArrayList<String> imglist = topnNewsEntity.getImglist();
        if (imglist != null && !imglist.isEmpty()) {
            GlideHelper.with(this).load(imglist.get(0)).placeholder(R.drawable.bg_common_default_1_1).into(iv_big_picture);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_big_picture.getLayoutParams();
            // When the size is missing, the image fills the display width at 16:9. For example, a
            // width of 1080 gives a height of (1080 / 16) * 9 = 607.5, stored as 607.
            if (topnNewsEntity.getImgHeight() == 0 || topnNewsEntity.getImgWidth() == 0) {
                layoutParams.width = DisplayHelper.getDefaultDisplay2(this).getWidth();
                layoutParams.height = (int) ((layoutParams.width / 16f) * 9);
                iv_big_picture.setLayoutParams(layoutParams);
                iv_big_picture.requestLayout();
            } else {
                // Otherwise the height is computed after layout from the measured width. A
                // measured width of 1000 with a 800×600 image gives 1000 / 800 * 600 = 750.
                iv_big_picture.post(() -> {
                    layoutParams.width = iv_big_picture.getMeasuredWidth();
                    layoutParams.height = (int) (((float) iv_big_picture.getMeasuredWidth() / topnNewsEntity.getImgWidth()) * topnNewsEntity.getImgHeight());
                    iv_big_picture.setLayoutParams(layoutParams);
                    iv_big_picture.requestLayout();
                });
            }

        }
        tv_title.setText(topnNewsEntity.getTopic());
        TopicTextHelper.setTextColor(MainApplication.getInstance(), tv_title, topnNewsEntity.getTopicother());
        tv_card_create_time.setText(TextUtils.isEmpty(topnNewsEntity.getReleasedate()) ? "" : topnNewsEntity.getReleasedate());
        // Liked state comes from UserStateManager. The count text turns pink when liked and
        // near-black when not.
        if (UserStateManager.getInstance().isSupportNews(topnNewsEntity.getId())) {
            iv_support.setImageResource(R.mipmap.ic_youth_supported);
            tv_support_count.setTextColor(Color.parseColor("#F26E79"));
        } else {
            iv_support.setImageResource(R.mipmap.ic_youth_unsupport);
            tv_support_count.setTextColor(Color.parseColor("#F2000000"));
        }
        // A comment status of 0 hides only the icon and the count; ll_comment stays visible and
        // clickable.
        if (topnNewsEntity.getCommentStatus() == 0) {
            iv_comment.setVisibility(View.GONE);
            tv_comment_count.setVisibility(View.GONE);
        } else {
            iv_comment.setVisibility(View.VISIBLE);
            tv_comment_count.setVisibility(View.VISIBLE);
        }
        // Requests counts for the headline alone, as a one-item view of dataScroll; the answer
        // arrives in handleNewsStaticInfo.
        mPresenter.getNewsStaticInfo(dataScroll.subList(0, 1));

    }

    @Override
    public void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> map) {
        NewsEntity newsEntity = topnNewsEntity;
        // Counts that arrive before any headline exists are ignored and not stored.
        if (newsEntity == null) {
            return;
        }

        // The map is stored before the lookup, so it is kept even when it has no entry for the
        // headline.
        this.topNewsInfoMap = map;
        NewsStaticInfoEntity infoEntity = map.get(newsEntity.getId());
        if (infoEntity == null) {
            return;
        }

        // The comment count is a string compared with "0", while the like count is numeric. A zero
        // in either shows the placeholder label instead of a number.
        if ("0".equals(infoEntity.getCommentCount())) {
            tv_comment_count.setText("评");
        } else {
            tv_comment_count.setText(infoEntity.getCommentCount());
        }
        if (infoEntity.getSupportCount() == 0) {
            tv_support_count.setText("赞");
        } else {
            tv_support_count.setText(infoEntity.getSupportCount() + "");
        }
    }

    @Override
    public void handleRollHotWord(ArrayList<SearchHotEntity> dataList) {
        // Both views are reset, and the plain hint shows when no words arrive.
        searchRollingTextView.setVisibility(View.GONE);
        tvDefaultSearchHint.setVisibility(View.GONE);
        if (dataList == null || dataList.isEmpty()) {
            tvDefaultSearchHint.setVisibility(View.VISIBLE);
        } else {
            searchRollingTextView.setVisibility(View.VISIBLE);
            int size = dataList.size();
            // A single word is shown without starting the carousel.
            if (size == 1) {
                searchRollingTextView.setData(dataList);
            } else if (size > 1 && size <= 5) {
                searchRollingTextView.setRollingType(1);
                // Interval in milliseconds: a config value of 3 gives 3000 ms between words, each
                // with a 500 ms animation.
                searchRollingTextView.setIntervalTime(searchHotWordRollSecondTime * 1000);
                searchRollingTextView.setTxtMarginPersent(100);
                searchRollingTextView.setAnimTime(500);
                searchRollingTextView.setData(dataList);
                searchRollingTextView.startRolling();
            } else {
                // More than five words are cut to the first five; eight words show items 0 to 4.
                List<SearchHotEntity> subList = dataList.subList(0, 5);
                searchRollingTextView.setRollingType(1);
                searchRollingTextView.setIntervalTime(searchHotWordRollSecondTime * 1000);
                searchRollingTextView.setTxtMarginPersent(100);
                searchRollingTextView.setAnimTime(500);
                searchRollingTextView.setData(subList);
                searchRollingTextView.startRolling();
            }
        }

    }

    @Override
    public void handleSupport(BaseResponse<Boolean> response) {
        // The response body is not read. Reaching this method is treated as a successful like, and
        // the headline must already be set.
        String id = topnNewsEntity.getId();
        UserStateManager.getInstance().addSupportNews(id);
        long supportCount = 1;
        if (topNewsInfoMap != null) {
            NewsStaticInfoEntity infoEntity = topNewsInfoMap.get(id);
            if (infoEntity != null) {
                // Without cached counts the label shows 1. With a cached 41, it shows 42 and
                // writes 42 back into the cached entry.
                supportCount = 1 + infoEntity.getSupportCount();
                infoEntity.setSupportCount(supportCount);
                topNewsInfoMap.put(id, infoEntity);
            }
        }
        tv_support_count.setText(supportCount + "");
        iv_support.setImageResource(R.mipmap.ic_youth_supported);
        tv_support_count.setTextColor(Color.parseColor("#F26E79"));
    }

    @OnClick({R.id.ibtnMoreAttention,
            R.id.ll_comment, R.id.ll_support, R.id.iv_share, R.id.iv_home_robot,
            R.id.rl_youth_top_container, R.id.iv_home_search,
            R.id.tv_default_search_hint,
            R.id.ll_to_universal_home
    })
    public void onClick(View v) {
        // Dispatches on the id of the tapped view, covering every id listed in @OnClick.
        switch (v.getId()) {
            // 更多关注
            case R.id.ibtnMoreAttention:
                ARouter.getInstance().build("/youth/attention/more").navigation();
                break;
            case R.id.iv_share:
                // performNewsShare returns without doing anything when there is no headline.
                performNewsShare(topnNewsEntity);
                break;
            case R.id.ll_comment:
                if (topnNewsEntity == null) {
                    return;
                }
                NewsDetailEntity dailyEntity = new NewsDetailEntity();
                dailyEntity.setId(topnNewsEntity.getId());
                dailyEntity.setNewstype(topnNewsEntity.getNewstype());
                dailyEntity.setShowtype(topnNewsEntity.getShowtype());
                dailyEntity.setCommentStatus(String.valueOf(topnNewsEntity.getCommentStatus()));

                dailyEntity.setShareImage(topnNewsEntity.getShareImage());
                dailyEntity.setShareurl(topnNewsEntity.getShareurl());
                dailyEntity.setSummary(topnNewsEntity.getSummary());


                // Non-live news opens the comment list directly with the detail entity built
                // above. Live types open the news itself with showComment set on the shared
                // headline object, and the flag stays on that object.
                if (!topnNewsEntity.getNewstype().equals(ArticleEnums.ArticleType.LIVE_VIDEO.getCode()) &&
                        !topnNewsEntity.getNewstype().equals(ArticleEnums.ArticleType.LIVE_MULTI.getCode()) &&
                        !topnNewsEntity.getNewstype().equals(ArticleEnums.ArticleType.LIVE_IMG_TXT.getCode())) {
                    NewsLinkRouter.openCommentListForDoc(this, dailyEntity.getId(),
                            CommentEnums.CommentPageType.NEWS_DETAIL.getCode(), dailyEntity);

                } else {
                    topnNewsEntity.setShowComment(true);
                    NewsLinkRouter.openNews(this, topnNewsEntity);
                }
                break;
            case R.id.ll_support:
                if (topnNewsEntity != null) {
                    // An empty id is sent as 0. Otherwise Long.parseLong expects the id to be
                    // numeric.
                    mPresenter.support(TextUtils.isEmpty(topnNewsEntity.getId()) ? 0 : Long.parseLong(topnNewsEntity.getId()));
                }
                // Tracking runs on every tap that has both an id and a type, independently of the
                // like request's outcome.
                if (topnNewsEntity != null && !TextUtils.isEmpty(topnNewsEntity.getId())
                        && !TextUtils.isEmpty(topnNewsEntity.getNewstype())) {
                    StatisticTracker.getInstance().trackSupport(topnNewsEntity.getId(), topnNewsEntity.getNewstype(),
                            NewsStatUtils.getLikeSource(topnNewsEntity.getNewstype()));
                }
                break;
            case R.id.iv_home_robot:
                RouteNavigator.navigateTo(this, "/main/Assistant", null);
                break;
            case R.id.iv_home_search:
                // Opens search with the word currently shown in the carousel when it is visible
                // and has a value; otherwise it opens plain search.
                if (searchRollingTextView.getVisibility() == View.VISIBLE && searchRollingTextView.getCurrentValue() != null) {
                    skipSearch((SearchHotEntity) searchRollingTextView.getCurrentValue());
                } else {
                    skipSearch();
                }
                break;
            case R.id.rl_youth_top_container:
                NewsLinkRouter.openNews(this, topnNewsEntity);
                break;
            case R.id.tv_default_search_hint:
                skipSearch();
                break;
            case R.id.ll_to_universal_home:
                // Closes this screen instead of navigating, so the previous activity in the back
                // stack returns.
                finish();
                break;
        }
    }


    private void skipSearch(SearchHotEntity searchHotEntity) {
        // Records the page name and a click flag on the ParamsBuilder singleton before either kind
        // of search opens.
        ParamsBuilder.getInstance().addParam("page_name", "首页").addFlag("click_search");
        if (searchHotEntity == null) {
            RouteNavigator.openSearch(YouthHomeActivity.this);
        } else {
            RouteNavigator.openSearchWithWord(YouthHomeActivity.this, searchHotEntity.getHotWord(), false);
        }
    }

    private void skipSearch() {
        skipSearch(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the UMeng share API, and to the share dialog once it has been
        // built.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (dialog != null) {
            dialog.onRegisterActivityResult(requestCode, resultCode, data);
        }
    }


    protected void performNewsShare(NewsEntity entity) {
        if (entity == null) {
            return;
        }
        NewsDetailEntity data = new NewsDetailEntity();
        data.setId(entity.getId());
        data.setTopic(entity.getTopic());
        data.setShowtype(entity.getShowtype());
        data.setShareurl(entity.getShareurl());
        data.setShareImage(entity.getShareImage());
        data.setSummary(entity.getSummary());
        data.setNewstype(entity.getNewstype());
        data.setImglist(entity.getImglist());
        data.setIsPartNews(entity.getIsPartNews());
        data.setOpenPlayBillShare(entity.getOpenPlayBillShare());
        data.setColumnnames(entity.getColumnnames());
        data.setRelaseDateTimeStamp(
                entity.getRelaseDateTimeStamp());
        // Live types force the poster option on, which then decides whether the dialog shows the
        // poster.
        if (NewsTextUtils.isLiveType(entity.getNewstype())) {
            data.setOpenPlayBillShare(1);
        }
        if (dialog == null) {
            // Built once without the collection button or font size bar, then reused with a new
            // entity for each share.
            dialog = new ShareBoardDialog.Builder(this).withNeedCollection(false).withNeedShowFontSizeBar(false).build();
        }
        dialog.setDetailEntity(data);
        dialog.setNeedShowPoster(data.getOpenPlayBillShare() == 1);
        dialog.show();
    }

    /**
     * 滚动的位置
     */
    private int scrollOffset;

}
