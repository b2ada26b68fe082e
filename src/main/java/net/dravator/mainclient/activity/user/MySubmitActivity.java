/*
 * Shows the user's own submissions on two swipeable pages: the report list at index 0 and the live
 * list at index 1. The header buttons jump to a page, and the page-change listener restyles both
 * buttons to match the selected page, whether it was reached by a tap or a swipe. Full-screen
 * mode, entered through the base activity's fullScreen/unFullScreen hooks, hides the tab bar,
 * turns off swiping and forwards the change to the report fragment. Configuration changes re-check
 * the tab bar's visibility, so swiping stays off while full screen is active.
 */
package net.dravator.mainclient.activity.user;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.fragment.live.MyLiveFragment;
import net.dravator.mainclient.fragment.live.MyReportFragment;
import net.dravator.mainlib.view.UITabViewPager;

public class MySubmitActivity extends BaseActivity implements View.OnClickListener {

    private Button btnReport;
    private Button btnScene;
    /**
     * Kept as a field, not only in the adapter list, because the page listener and the full-screen
     * hooks call it directly.
     */
    private MyReportFragment myReportFragment;// 报题
    private MyLiveFragment myLiveFragment;// 现场
    private UITabViewPager viewPager;
    private ViewPagerAdapter viewPagerAdapter;
    private ImageButton ibtnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_submit);
        initWidget();
        myReportFragment = new MyReportFragment();
        myLiveFragment = new MyLiveFragment();

        // The order of this list sets the page indices (report 0, live 1), which the button
        // handlers and onPageSelected rely on.
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        fragmentList.add(myReportFragment);
        fragmentList.add(myLiveFragment);
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(viewPagerAdapter);
        // Page 0 is selected before the listener is attached, so onPageSelected is not called for
        // the first page and the buttons keep their styling from the layout.
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The selected page's button gets white text on the blue background, and the other
                // button goes transparent with the title color; only positions 0 and 1 exist.
                if (position == 0) {
                    btnReport.setTextColor(getResources().getColor(R.color.white));
                    btnReport.setBackgroundResource(R.drawable.my_submit_btn_bg_blue);
                    btnScene.setTextColor(getResources().getColor(R.color.main_title_color));
                    btnScene.setBackgroundResource(R.color.all_transparent);
                } else if (position == 1) {
                    // The report fragment's onStop is called directly whenever page 1 becomes
                    // selected, while that fragment stays held by the adapter.
                    myReportFragment.onStop();
                    btnScene.setTextColor(getResources().getColor(R.color.white));
                    btnScene.setBackgroundResource(R.drawable.my_submit_btn_bg_blue);
                    btnReport.setTextColor(getResources().getColor(R.color.main_title_color));
                    btnReport.setBackgroundResource(R.color.all_transparent);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Must run after setContentView and before the pager is used in onCreate, because it assigns
     * viewPager.
     */
    public void initWidget() {

        ibtnBack = (ImageButton) findViewById(R.id.btn_back);
        ibtnBack.setOnClickListener(this);
        btnReport = (Button) findViewById(R.id.btn_report);
        btnReport.setOnClickListener(this);
        btnScene = (Button) findViewById(R.id.btn_scene);
        btnScene.setOnClickListener(this);
        viewPager = (UITabViewPager) findViewById(R.id.viewPager);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_back:
            // finishactivity is a BaseActivity helper and is given this activity to close.
            this.finishactivity(this);
            break;
        case R.id.btn_report:
            viewPager.setCurrentItem(0);
            break;
        case R.id.btn_scene:
            viewPager.setCurrentItem(1);
            break;

        default:
            break;
        }
    }

    /**
     * A FragmentPagerAdapter over a fixed, caller-supplied list; position n returns element n of
     * that list.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragmentList;

        public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragmentList = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // A null list yields no fragment, and getCount reports 0 in that case, so the pager
            // never asks for a position.
            return fragmentList == null ? null : fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList == null ? 0 : fragmentList.size();
        }

    }

    /**
     * Disables paging when the configuration orientation is undefined or
     * the tab bar is hidden for full screen, enables it otherwise.
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_UNDEFINED
                || findViewById(R.id.rlTabLayout).getVisibility() == View.GONE) {
            viewPager.setTouch(false);
        } else {
            viewPager.setTouch(true);
        }
    }

    /**
     * Returns the tab bar's height so the caller can account for the space it freed; the height is
     * read before the bar is set to GONE.
     */
    @Override
    public int fullScreen() {
        viewPager.setTouch(false);
        int titleHeight = findViewById(R.id.rlTabLayout).getHeight();
        findViewById(R.id.rlTabLayout).setVisibility(View.GONE);
        myReportFragment.fullScreen();
        return titleHeight;
    }

    @Override
    public void unFullScreen() {
        findViewById(R.id.rlTabLayout).setVisibility(View.VISIBLE);
        viewPager.setTouch(true);
        myReportFragment.unfullScreen();
        // The base implementation runs last, after the tab bar is visible again and swiping is
        // restored.
        super.unFullScreen();
    }
}
