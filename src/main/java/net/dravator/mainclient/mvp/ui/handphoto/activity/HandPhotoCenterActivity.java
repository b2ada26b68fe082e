/*
 * Shows the user's own hand-photo posts in a two-page pager with sliding tabs, reachable by route
 * path. initBundle reads an optional start tab, initWidget sets up the title bar and back button,
 * and initViewPager links the adapter to the tabs and selects that tab.
 */
package net.dravator.mainclient.mvp.ui.handphoto.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.view.SlidingTabLayout10;
import net.dravator.mainclient.mvp.ui.handphoto.adapter.HandPhotoPagerAdapter;
import net.dravator.mainclient.mvp.ui.widget.UITabViewPager;

/**
 * 我的随手拍
 */
@Route(path = "/handphoto/HandPhotoCenterActivity")
public class HandPhotoCenterActivity extends HBaseTitleActivity {
    /**
     * Optional int extra picking the first tab shown; when absent it stays -1.
     */
    public static final String BUNDLE_KEY_POSITION = "BUNDLE_KEY_POSITION";

    @BindView(R.id.tab_nav)
    SlidingTabLayout10 tabNav;
    @BindView(R.id.vp_container)
    UITabViewPager vpContainer;

    HandPhotoPagerAdapter handPhotoCenterPagerAdapter;
    /**
     * -1 means no tab was requested, so the tab layout's own default is kept.
     */
    private int position = -1;

    @Override
    protected boolean initBundle(Bundle bundle) {
        position = bundle.getInt(BUNDLE_KEY_POSITION, -1);
        return super.initBundle(bundle);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_handphoto_center;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setTitle(getString(R.string.my_handphoto));
        mTitleBar.setLeftBtnOnlyImage(R.mipmap.detail_back_default);
        // The title bar's back button closes the screen.
        mTitleBar.setLeftBtnOnClickListen(view -> {
            finish();
        });
        initViewPager();
    }

    /**
     * 初始化viewpager,在此处添加tab
     */
    private void initViewPager() {
        handPhotoCenterPagerAdapter = new HandPhotoPagerAdapter(this, getSupportFragmentManager());
        // Fixes the pager at two pages; the tab strip gets its tabs from the pager when it is
        // attached.
        handPhotoCenterPagerAdapter.setPageCount(2);
        vpContainer.setAdapter(handPhotoCenterPagerAdapter);
        // The tabs are attached after the adapter is set, so the tab layout can read the pager's
        // pages.
        tabNav.setViewPager(vpContainer);
        // The requested tab is applied only after setViewPager, when the tabs exist.
        if (position != -1)
            tabNav.setCurrentTab(position);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}
