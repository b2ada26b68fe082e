/*
 * Shows the subscription account list as a tabbed pager, with a back button and an account-search
 * button. launchSelf puts the isSelectGovernment flag into a bundle and navigates by route path,
 * and initBundle reads the flag back when the activity starts. initWidget wires the clicks and
 * builds the pager. onResume and onPause report page browsing and a subscribe_list event to
 * StatisticTracker.
 */
package net.dravator.mainclient.mvp.ui.attention.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.attention.AttentionPage;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.view.SlidingTabLayout10;
import net.dravator.mainclient.mvp.ui.attention.adapter.AttentionPagerAdapter;
import net.dravator.mainclient.mvp.ui.widget.UITabViewPager;
import net.dravator.statistic.StatisticTracker;

@Route(path = "/account/attentionMore")
public class AttentionMoreActivity extends HBaseActivity implements View.OnClickListener {
    private AttentionPagerAdapter pageAdapter;
    /**
     * This flag is filled from the launch bundle and is false when the key is absent.
     */
    public boolean isSelectGovernment = false;

    @BindView(R.id.ivSearch)
    ImageView ivAttentionSearch;

    @BindView(R.id.ivBack)
    ImageView ivPageBack;

    @BindView(R.id.tabAttentionNavigation)
    SlidingTabLayout10 mTabAttentionNavigation;

    @BindView(R.id.viewPager)
    UITabViewPager viewPager;

    public static void launchSelf(Context context, boolean isSelectGovernment) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSelectGovernment", isSelectGovernment);
        RouteNavigator.navigateTo(context, "/account/attentionMore", bundle);
    }

    /**
     * Launching without an argument is the same as passing false for isSelectGovernment.
     */
    public static void launchSelf(Context context) {
        launchSelf(context, false);
    }

    /**
     * The adapter receives exactly one AttentionPage, so the tab strip shows a single tab whose
     * title is the string given here.
     */
    private void initViewPage() {
        List<AttentionPage> arrayList = new ArrayList<>();
        arrayList.add(new AttentionPage(AttentionPage.ATTENTION_NAVIGATION_TAG_NORMAL, "订阅号"));
        this.pageAdapter = new AttentionPagerAdapter(getSupportFragmentManager(), arrayList);
        this.viewPager.setScanScroll(false);
        this.viewPager.setOffscreenPageLimit(2);
        this.viewPager.setAdapter(this.pageAdapter);
        this.mTabAttentionNavigation.setSmoothScrollingEnabled(true);
        // The tab strip is linked to the pager only after the adapter is set, so the tabs are
        // built from the one page added above.
        this.mTabAttentionNavigation.setViewPager(this.viewPager);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_layout_attention_more;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            this.isSelectGovernment = bundle.getBoolean("isSelectGovernment", false);
        }
        // A null bundle returns false without consulting the base class; a non-null bundle returns
        // whatever super.initBundle decides.
        return bundle != null && super.initBundle(bundle);
    }

    @Override
    public void initData(Bundle bundle) {
    }

    @Override
    protected void initWidget(Bundle bundle) {
        // Both buttons share this activity as their listener, and onClick tells them apart by view
        // id.
        this.ivPageBack.setOnClickListener(this);
        this.ivAttentionSearch.setOnClickListener(this);
        initViewPage();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivBack) {
            // Back closes the screen through RouteNavigator instead of calling finish directly.
            RouteNavigator.closeActivity(this);
        } else if (id == R.id.ivSearch) {
            RouteNavigator.openSearchForAccount(this, true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticTracker.getInstance().logEvent("subscribe_list");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticTracker.getInstance().trackBrowsePage();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }
}
