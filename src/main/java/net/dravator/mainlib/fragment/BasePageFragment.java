/*
 * Holds the pager, tab strip and adapter that subclasses set up, and rebuilds the pages whenever
 * addData gets a new set of fragments and titles. addData clears the adapter's old pages and loads
 * the new fragments and titles. It then reattaches the adapter to the pager and the pager to the
 * tab strip, and forwards each page event to the tab strip so its indicator follows the pager. The
 * view and adapter fields must already be set, as PageFragment does in onCreateView, before
 * addData or currentPage is called.
 */
package net.dravator.mainlib.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ProgressBar;

import java.util.ArrayList;

import net.dravator.mainlib.adapter.PagerFragmentAdapter;
import net.dravator.mainlib.view.UITabViewPager;
import net.dravator.mainlib.view.tab.PagerSlidingTabView;

/**
 * Description: 主要显示内容页面
 *
 */
public class BasePageFragment extends Fragment {
   
    protected UITabViewPager viewPager;
    protected PagerSlidingTabView tabTVNavigation;
    protected PagerFragmentAdapter pagerFragmentAdapter;
    protected ProgressBar proloading = null;
    /**
     * This holds the fragment count from the latest addData. It is private, so the field of the
     * same name in PageFragment is a separate variable.
     */
    private int count = 0;

    public void addData(ArrayList<Fragment> alArrayList, ArrayList<Object> alNavigation) {
        // A null or empty list leaves the current pages and listener as they are.
        if (alArrayList != null && alArrayList.size() > 0) {
            count = alArrayList.size();

            int countAdapter = pagerFragmentAdapter.getCount();
            if (countAdapter > 0) {
                for (int i = 0; i < countAdapter; i++) {
                    // These calls pass a null container and object; the adapter catches and prints
                    // any exception they raise.
                    pagerFragmentAdapter.destroyItem(null, i, null);
                }
            }
            // alNavigation must not be null and should hold ChannelItem entries in the same order
            // as the fragments.
            pagerFragmentAdapter.setTitle(alNavigation);
            pagerFragmentAdapter.setFragments(alArrayList);

            // Setting the adapter again makes the pager reread the count after setFragments, which
            // signalled its change while the list was empty.
            viewPager.setAdapter(pagerFragmentAdapter);
            tabTVNavigation.setViewPager(viewPager);
            if (alArrayList.size() < 2) {
            }

            // setOnPageChangeListener replaces any earlier listener, so repeated addData calls do
            // not add extra listeners.
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    tabTVNavigation.onPageSelected(position);
                    if (position == 0) {
                        if (count - 1 == position) {
                        } else {
                        }
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    tabTVNavigation.onPageScrolled(position, positionOffset, positionOffsetPixels);

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    tabTVNavigation.onPageScrollStateChanged(state);
                }
            });
        }
    }
    public int currentPage() {
        return viewPager.getCurrentItem();
    }

}
