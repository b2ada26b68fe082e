/*
 * Supplies the pages of a view pager from a list of YouthNavEntity tabs: each entry becomes a
 * NewYouthListFragment built from the entry's type and titled with its name. setNavList swaps in
 * new tabs and triggers a full rebuild. setPrimaryItem remembers the page being shown so callers
 * can reach it through getCurrentFragment.
 */
package net.dravator.mainclient.mvp.ui.youth.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.mvp.model.entity.youth.YouthNavEntity;
import net.dravator.mainclient.mvp.ui.youth.fragment.NewYouthListFragment;

public class YouthHomePagerAdapter extends FragmentStatePagerAdapter {
    private List<YouthNavEntity> navList = new ArrayList<>();
    /**
     * Set by setPrimaryItem whenever the pager picks its visible page; null until that first
     * happens.
     */
    private Fragment currentFragment;

    public YouthHomePagerAdapter(FragmentManager fm, List<YouthNavEntity> navList) {
        super(fm);
        this.navList = navList;
    }

    public Fragment getCurrentFragment() {
        return this.currentFragment;
    }

    public YouthHomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setNavList(List<YouthNavEntity> navList) {
        // A null or empty list is ignored and the current tabs stay. A different list is copied
        // into the held one; if the held list is null or is the same object, the given list is
        // kept by reference.
        if (navList != null && !navList.isEmpty()) {
            if (this.navList != null && this.navList != navList) {
                this.navList.clear();
                this.navList.addAll(navList);
            } else {
                this.navList = navList;
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return navList != null ? navList.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        if (navList != null && !navList.isEmpty()) {
            YouthNavEntity item = navList.get(position);
            if (item != null) {
                return NewYouthListFragment.newInstance(item.getType());
            }
        }
        return null;
    }


    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged destroy and recreate all page
        // fragments.
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (navList != null && position < navList.size()) {
            YouthNavEntity item = navList.get(position);
            if (item != null) {
                return item.getName();
            }
        }
        // Out-of-range positions and null entries fall back to the base title.
        return super.getPageTitle(position);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (getCurrentFragment() != object) {
            currentFragment = (Fragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }
}
