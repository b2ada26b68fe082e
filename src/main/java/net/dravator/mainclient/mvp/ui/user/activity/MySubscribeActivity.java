/*
 * Hosts a tab strip over a non-swipeable pager of AttentionPagerAdapter pages, showing one page or
 * two depending on a withAudio flag passed in the route bundle. launchSelf packs the flag under
 * BUNDLE_KEY_WITH_AUDIO and routes to this screen's own path. initBundle reads the flag back, and
 * initWidget then sizes the adapter from it. When request code 217 returns RESULT_OK, every
 * attached MyOrderFragment is asked to refreshOpenPush.
 */
package net.dravator.mainclient.mvp.ui.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.view.SlidingTabLayout10;
import net.dravator.mainclient.mvp.ui.user.adapter.AttentionPagerAdapter;
import net.dravator.mainclient.mvp.ui.user.fragment.MyOrderFragment;
import net.dravator.mainclient.mvp.ui.widget.NoScrollViewPager;

@Route(path = "/user/dingyue")
public class MySubscribeActivity extends HBaseTitleActivity {

    /**
     * The key written by launchSelf and read by initBundle; both sides must use the same value or
     * the flag is lost.
     */
    public static final String BUNDLE_KEY_WITH_AUDIO = "BUNDLE_KEY_WITH_AUDIO";


    public static void launchSelf(Context context, boolean withAudio) {
        // A null context returns without navigating.
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean(BUNDLE_KEY_WITH_AUDIO, withAudio);
        RouteNavigator.navigateTo(context, "/user/dingyue", bundle);
    }


    /**
     * Defaults to false, so a null bundle or one without the key gives the single-page layout.
     */
    private boolean withAudio;
    @BindView(R.id.tl_myBook)
    SlidingTabLayout10 mTabLayout;
    @BindView(R.id.order_viewPager)
    NoScrollViewPager mViewPager;
    private AttentionPagerAdapter myOrderPagerAdapter;


    /**
     * Hides the inherited title bar and divider; the content layout provides its own ivBack
     * button, handled in onClick.
     */
    private void loadTitle() {
        mViewDivider.setVisibility(View.GONE);
        mTitleBar.setVisibility(View.GONE);


    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_ding_yue_mine;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            withAudio = bundle.getBoolean(BUNDLE_KEY_WITH_AUDIO);
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        loadTitle();
        myOrderPagerAdapter = new AttentionPagerAdapter(this, getSupportFragmentManager());
        // withAudio gives two pages. Without it there is one page, and the indicator colour is set
        // to 0, which is fully transparent in ARGB, so no indicator line is drawn.
        if (withAudio) {
            myOrderPagerAdapter.setPageCount(2);
        } else {
            myOrderPagerAdapter.setPageCount(1);
            mTabLayout.setIndicatorColor(0);
        }
        mViewPager.setAdapter(myOrderPagerAdapter);
        mViewPager.setNoScroll(true);
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @OnClick(R.id.ivBack)
    public void onClick(View v) {
        // The back button closes the screen through scrollToFinishActivity.
        scrollToFinishActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 217 with RESULT_OK triggers the refresh; other results, and fragments
        // of other types, are ignored.
        if (requestCode == 217 && resultCode == Activity.RESULT_OK) {
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
            if (fragmentList != null && !fragmentList.isEmpty()) {
                for (Fragment fragment : fragmentList) {
                    if (fragment instanceof MyOrderFragment) {
                        ((MyOrderFragment) fragment).refreshOpenPush();
                    }
                }
            }
        }

    }
}
