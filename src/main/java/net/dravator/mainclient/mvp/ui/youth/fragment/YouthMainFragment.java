/*
 * Hosts the youth section: a tab strip over a view pager with two NewYouthListFragment pages, one
 * for mode 1 and one for mode 2, under a single pull-to-refresh layout. A pull is forwarded to the
 * page the pager is showing. The layout stops its animation when that page posts SignalEvent4
 * after its refresh load.
 */
package net.dravator.mainclient.mvp.ui.youth.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dravator.xinhuasdk.base.fragment.HBaseTitleFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.youth.YouthNavEntity;
import net.dravator.mainclient.mvp.model.event.SignalEvent4;
import com.flyco.tablayout.SlidingTabLayout;
import net.dravator.mainclient.mvp.ui.widget.UITabViewPager;
import net.dravator.mainclient.mvp.ui.youth.adapter.YouthHomePagerAdapter;

import page.RefreshablePage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YouthMainFragment extends HBaseTitleFragment implements OnRefreshListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tabTVNavigation)
    SlidingTabLayout mTabTVNavigation;
    @BindView(R.id.ibtnMoreAttention)
    ImageView ibtnMoreAttention;
    @BindView(R.id.viewPager)
    UITabViewPager viewPager;
    YouthHomePagerAdapter youthHomePagerAdapter;

    private void initViewPager() {
        // The child fragment manager is used because the pages are nested inside this fragment.
        youthHomePagerAdapter = new YouthHomePagerAdapter(getChildFragmentManager());
        List<YouthNavEntity> navList = new ArrayList<>();
        // The number after each title becomes that page's mode, which picks the feed the page
        // loads.
        navList.add(new YouthNavEntity("青春版", 1));
        navList.add(new YouthNavEntity("我的关注", 2));
        youthHomePagerAdapter.setNavList(navList);
        viewPager.setAdapter(youthHomePagerAdapter);
        // The tab strip reads its titles from the pager's adapter, so the adapter has to be set
        // before this call.
        mTabTVNavigation.setViewPager(viewPager);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_youth_main;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        refreshLayout.setEnableRefresh(true);
        // Only pull-to-refresh is used at this level; each page's own list handles paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        initViewPager();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishRefresh(SignalEvent4 signalEvent) {
        // The views may already be unbound to null when the event arrives, hence the check.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // This is null before the pager has chosen a page, and the instanceof check also filters
        // that case out.
        Fragment currentFragment = youthHomePagerAdapter.getCurrentFragment();
        if (currentFragment instanceof RefreshablePage) {
            ((RefreshablePage) currentFragment).onRefreshPage();
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }
}
