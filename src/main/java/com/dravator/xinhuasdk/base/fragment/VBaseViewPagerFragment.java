/*
 * Shows a subclass-supplied list of pages as tabs over a ViewPager. initWidget hides the inherited
 * title bar and divider, then builds PagerAdapter2 on the child fragment manager from getPagers.
 * It binds the tab layout to the pager and selects the first page. The adapter creates each page's
 * fragment by class name with that page's arguments and remembers whichever fragment the pager
 * last made primary.
 */
package com.dravator.xinhuasdk.base.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dravator.xinhuasdk.mvp.BasePresenter;

import app.binding.BaseViewPagerBinding;

public abstract class VBaseViewPagerFragment extends
        VBaseTitleFragment<BaseViewPagerBinding, BasePresenter<?, ?>> {


    /**
     * Called once in initWidget. Array order is tab order, and the length is the page count, so an
     * empty array yields no tabs.
     */
    protected abstract PagerItem[] getPagers();

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.GONE);
        PagerAdapter2 adapter2 = new PagerAdapter2(getChildFragmentManager(), getPagers());
        viewBinding.baseViewPager.setAdapter(adapter2);
        viewBinding.tabNav.setupWithViewPager(viewBinding.baseViewPager);
        // Smooth-scrolls to page 0 after the adapter is attached.
        viewBinding.baseViewPager.setCurrentItem(0, true);
    }

    /**
     * Inner, not static, because getItem needs the fragment's context. The pagers array is used as
     * given, not copied.
     */
    public class PagerAdapter2 extends FragmentPagerAdapter {

        private PagerItem[] pagers;
        private Fragment primaryFragment;

        public PagerAdapter2(FragmentManager fm, PagerItem[] pagers) {
            super(fm);
            this.pagers = pagers;
        }

        public Fragment getPrimaryFragment() {
            return primaryFragment;
        }

        @Override
        public int getCount() {
            return pagers.length;
        }

        @Override
        public Fragment getItem(int position) {
            // The pager only asks for positions below getCount, so indexing the array directly
            // stays in range.
            PagerItem pagerItem = pagers[position];
            // Creates the fragment by reflection from its class name, so fragmentClass must be a
            // Fragment subclass with a public no-argument constructor. The item's Bundle, which
            // may be null, becomes its arguments.
            Fragment fragment = Fragment.instantiate(getContext(),
                    pagerItem.fragmentClass.getName(), pagerItem.arguments);
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reports every item as gone, so on notifyDataSetChanged the pager removes and re-adds
            // every page instead of keeping old positions.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pagers[position].title;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // The pager calls this with the page object it currently shows; the cast is guarded so
            // getPrimaryFragment only ever holds a Fragment.
            super.setPrimaryItem(container, position, object);
            if (object instanceof Fragment) {
                primaryFragment = (Fragment) object;
            }
        }
    }

    /**
     * Holds the tab title, the fragment class to instantiate and its arguments. The fields are
     * private but are read directly by the adapter in the enclosing class.
     */
    public static class PagerItem {
        private String title;
        private Class<?> fragmentClass;
        private Bundle arguments;

        public PagerItem(String title, Class<?> fragmentClass, Bundle arguments) {
            this.title = title;
            this.fragmentClass = fragmentClass;
            this.arguments = arguments;
        }
    }


}
