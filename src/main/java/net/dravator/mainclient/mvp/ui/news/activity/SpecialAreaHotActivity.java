/*
 * Shows a special area's hot-topics screen as a row of tabs over a swipeable pager. initData takes
 * the NewsEntity passed in the intent, parses its id into a zone id and asks the presenter for the
 * zone detail. When the presenter answers through handleShortPlayDetail, the tab list is stored
 * and initHeaderLayout builds the pager adapter and links it to the tab row. Tab styling comes
 * from a selection listener plus one deferred update for the first tab, and initWidget hides the
 * base title bar so the layout's own header and back button take its place.
 */
package net.dravator.mainclient.mvp.ui.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.widget.EmptyLayout;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback2;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyLoad;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.news.SpecialAreaHotComponent2;
import net.dravator.mainclient.di.module.news.SpecialAreaHotModule;
import net.dravator.mainclient.mvp.contract.news.SpecialAreaHotContract;
import net.dravator.mainclient.mvp.model.entity.news.HotTabInfo;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.video.SpecialZoneDetailEntity;
import net.dravator.mainclient.mvp.presenter.news.SpecialAreaHotPresenter;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;
import net.dravator.mainclient.mvp.ui.news.adapter.SpecialAreaHotTabAdapter;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;

/**
 * 专区今日热点页面
 */

@Route(path = "/news/SpecialAreaHotActivity")
public class SpecialAreaHotActivity extends HBaseTitleActivity<SpecialAreaHotPresenter> implements SpecialAreaHotContract.View {
    /**
     * Raw id of the incoming NewsEntity; stays null when no entity arrived.
     */
    String id;
    /**
     * Numeric form of id from getZoneId, or 0 when id is missing or not a number; used for the
     * detail request and passed to the tab adapter.
     */
    long zoneId;
    NewsEntity newsEntity;
    SpecialZoneDetailEntity specialZoneDetailEntity;
    /**
     * Tabs from the zone detail; each entry becomes one pager page and one tab titled by its tab
     * name.
     */
    private List<HotTabInfo> tabList;
    @BindView(R.id.layout_header)
    View layout_header;
    @BindView(R.id.ib_back)
    ImageButton ivBack;
    @BindView(R.id.layout_root_today_hot)
    View fl_content;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    private int totalScrolledY = 0;
    /**
     * Scroll distance in pixels at which calculateToolbarAlpha reaches full opacity, converted
     * once from 56 dp for the device's density.
     */
    private final int MAX_SCROLL_THRESHOLD = SizeUtils.dp2px(56);

    protected int firstVisibleItem;
    protected int lastVisibleItem;
    protected int beforeLastVisibleItem;
    protected boolean isLoadRequestIng = false;
    protected int recycleViewScrollState = RecyclerView.SCROLL_STATE_IDLE;


    /**
     * Clamps the distance to between 0 and the threshold, then divides by it: with a 168 px
     * threshold, 84 px gives 0.5, -10 px gives 0 and 300 px gives 1.
     */
    private float calculateToolbarAlpha(int scrolledDistanceY) {
        float alpha = Math.min(Math.max(0, scrolledDistanceY), MAX_SCROLL_THRESHOLD);
        return alpha / MAX_SCROLL_THRESHOLD;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_special_area_hot;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_base_title_fm;
    }

    @Override
    protected EmptyLoad getEmptyLoad() {
        // Anchors the empty or error view to fl_content, the root bound from
        // layout_root_today_hot; a reload tap sets error type 2 and then runs onClickEmptyLayout.
        return EmptyLoad.startBuilder().setContext(fl_content).setConfig(new Callback2.CallbackConfig() {
            @Override
            public void onReload(View view) {
                mEmptyLayout.setErrorType(2);
                onClickEmptyLayout();
            }
        }).build();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Each link of the chain is null-checked because the screen may open without extras or
        // without a newsEntity entry, in which case newsEntity stays null.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getSerializable("newsEntity") != null) {
            newsEntity = (NewsEntity) getIntent().getExtras().getSerializable("newsEntity");
        }

        if (newsEntity != null) {
            id = newsEntity.getId();
        }

        // A null or non-numeric id does not stop the screen: getZoneId returns 0 and the detail
        // request below still goes out with zone 0.
        zoneId = getZoneId(id);

        mPresenter.getShortPlayDetail(zoneId);


    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with a module wrapping this view and injects into this activity,
        // which supplies the mPresenter that initData calls.
        SpecialAreaHotComponent2
                .builder()
                .appComponent(appComponent)
                .specialAreaHotModule(new SpecialAreaHotModule(this))
                .build()
                .injectSpecialAreaHot(this);
    }


    @Override
    public void showLoading() {

    }

    /**
     * The View contract calls here are forwarded to LoadMoreHelper with this activity; showLoading
     * and showMessage do nothing.
     */
    @Override
    public void hideLoading() {
        LoadMoreHelper.hideLoading(this);
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void killMyself() {
        LoadMoreHelper.killMyself(this);
    }

    @Override
    public void launchActivity(Intent intent) {
        LoadMoreHelper.launchActivity(this, intent);
    }

    @Override
    public void noMoreData(boolean toBeginning) {
        LoadMoreHelper.noMoreData(this, toBeginning);
    }

    @Override
    protected void initEmptyLayout() {
        // Gives the empty layout a network-failure image and the same tap behaviour as the reload
        // callback in getEmptyLoad.
        mEmptyLayout = (EmptyLayout) findViewById(R.id.error_empty_layout_fm);
        mEmptyLayout.setDrawableNetErr(R.mipmap.ic_tip_network_fail);
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEmptyLayout.setErrorType(2);
                onClickEmptyLayout();
            }
        });
    }

    /**
     * Long.parseLong throws for null, empty or non-numeric text, and the catch turns each such
     * case into 0: "1203" gives 1203, "abc" gives 0.
     */
    private long getZoneId(String zoneId) {
        try {
            return Long.parseLong(zoneId);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }


    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The base title bar and divider are hidden so layout_header, passed to StatusBarUtils
        // alongside the transparent status bar, serves as the title area.
        setBackEnable(false);
        initEmptyLayout();
        mViewDivider.setVisibility(View.GONE);
        mTitleBar.setVisibility(View.GONE);
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarLightMode(this, false);
        StatusBarUtils.setStatusBarPadding(this, layout_header);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void handleShortPlayDetail(SpecialZoneDetailEntity specialZoneDetailEntity) {
        this.specialZoneDetailEntity = specialZoneDetailEntity;
        // tabList must be set before initHeaderLayout, which reads it for tab row visibility, the
        // adapter and every tab title.
        tabList = specialZoneDetailEntity.getTabList();
        initHeaderLayout();
    }


    @Override
    public void handleNewsList(List<NewsEntity> newsEntities, boolean isEmpty) {

    }

    private void initHeaderLayout() {
        // With one tab or none the tab row is hidden, but the pager is still set up, so a single
        // tab shows its page without a selector.
        if (tabList != null && tabList.size() > 1) {
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }

        // The adapter gets the zone id and the same list the titles come from, so page n and
        // tabList entry n describe the same tab.
        SpecialAreaHotTabAdapter adapter = new SpecialAreaHotTabAdapter(this, zoneId, tabList);
        viewPager.setAdapter(adapter);

        // 建立关联
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> {
                    // Each tab gets a fresh custom view titled with the tab name at its position;
                    // updateTabStyle later finds the text and indicator inside this view.
                    View customView = LayoutInflater.from(SpecialAreaHotActivity.this)
                            .inflate(R.layout.layout_tab_special_area_hot, null);

                    TextView tabText = customView.findViewById(R.id.tab_text);
                    tabText.setText(tabList.get(position).getTabName());
                    tab.setCustomView(customView);
                });
        // attach creates the tabs from the adapter and selects the pager's current page before the
        // selection listener below is added.
        mediator.attach();

        // 初始化时更新第一个 Tab 的样式为选中状态
        tabLayout.post(() -> {
            // Posted so it runs after attach has filled the tab row; because tab 0 was selected
            // before the listener existed, this gives it the selected look.
            TabLayout.Tab firstTab = tabLayout.getTabAt(0);
            if (firstTab != null && firstTab.getCustomView() != null) {
                updateTabStyle(firstTab, true);
            }
        });

        // 监听 Tab 选择变化
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            // Selecting and unselecting restyle the tab involved; a reselect changes nothing.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabStyle(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabStyle(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        if (tabLayout.getTabCount() > 0) {
            tabLayout.selectTab(tabLayout.getTabAt(0));
        }


    }


    private void share() {
        // Sharing needs both the passed entity and the loaded zone detail; without an entity, or
        // before the presenter answers, it returns silently.
        if (newsEntity == null || specialZoneDetailEntity == null) {
            return;
        }

        // Id, news type and open type come from the incoming entity; title, image, link and
        // summary come from the zone detail.
        NewsDetailEntity newsDetailEntity = new NewsDetailEntity();
        newsDetailEntity.setId(newsEntity.getId());
        newsDetailEntity.setNewstype(newsEntity.getNewstype());
        newsDetailEntity.setTopic(specialZoneDetailEntity.getName());
        newsDetailEntity.setOpentype(newsEntity.getOpentype());
        newsDetailEntity.setShareImage(specialZoneDetailEntity.getShareImg());
        newsDetailEntity.setShareurl(specialZoneDetailEntity.getShareUrl());
        newsDetailEntity.setSummary(specialZoneDetailEntity.getDescription());

        // The board offers four social targets and link copying, with collection, report, font
        // size, poster and refresh turned off.
        new ShareBoardDialog.Builder(this)
                .withNeedCollection(false)
                .withNeedShareQQ(true)
                .withNeedShareWeiXin(true)
                .withNeedShareWeiBo(true)
                .withNeedShareCircle(true)
                .withNeedShowReport(false)
                .withNeedCopyLink(true)
                .withNeedShowFontSizeBar(false)
                .withNeedShowPoster(false)
                .setShowRefresh(false)
                .withDetailEntity(newsDetailEntity)
                .build()
                .show();

    }


    // 更新 Tab 样式的方法
    private void updateTabStyle(TabLayout.Tab tab, boolean isSelected) {
        View customView = tab.getCustomView();
        if (customView == null) return;


        TextView tabText = customView.findViewById(R.id.tab_text);
        View icTabBottom = customView.findViewById(R.id.ic_tab_bottom_special_area_hot);


        if (isSelected) {
            tabText.setSelected(true);
            icTabBottom.setVisibility(View.VISIBLE);
        } else {
            tabText.setSelected(false);
            // INVISIBLE rather than GONE keeps the indicator's space, so a tab keeps the same size
            // whether or not it is selected.
            icTabBottom.setVisibility(View.INVISIBLE);
        }
    }
}
