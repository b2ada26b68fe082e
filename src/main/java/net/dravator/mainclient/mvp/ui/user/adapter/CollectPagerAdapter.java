/*
 * Supplies a pager with two pages of CollectFragment, created with argument 0 for "新闻" and 1 for
 * "节目", and remembers which fragment is currently shown. The pager reports that fragment through
 * setPrimaryItem, and callers read it back with getPrimaryFragment. setPageCount refreshes the
 * pager at once.
 */
package net.dravator.mainclient.mvp.ui.user.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class CollectPagerAdapter extends FragmentPagerAdapter {
    private Context         context;
    /** 当前显示的fragment */
    private Fragment        primaryFragment;
    /**tab page count*/
    private int pageCount = 2;

    public CollectPagerAdapter(Context context, FragmentManager fm) {
        // With this behavior only the visible page reaches the resumed state; pages beside it stop
        // at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    public Fragment getPrimaryFragment() {
        return primaryFragment;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        // Notifying here makes the pager recount its pages right away, unlike the other pager
        // adapters in this package.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 0){
            return CollectFragment.newInstance(0);
        }
        // Every position other than 0 gets the second kind of list, so a count above 2 repeats it.
        return CollectFragment.newInstance(1);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0){
            return "新闻";
        }
        // Any position other than 0 gets this title.
        return "节目";
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The pager passes the object returned from instantiateItem, which for this adapter is a
        // Fragment. The check keeps primaryFragment pointing at the shown page, and the super call
        // still handles its lifecycle.
        if (object instanceof Fragment) {
            Fragment fragment = (Fragment) object;
            if (primaryFragment != fragment) {
                primaryFragment = fragment;
            }
        }
        super.setPrimaryItem(container, position, object);
    }
}
