/*
 * Pages through a caller-supplied list of fragments in order and gives every tab an empty title.
 * The count follows the list's size, and setFragments does not notify the pager by itself.
 */
package net.dravator.mainclient.mvp.ui.user.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = null;

    public FragmentListPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        // A null list also makes getCount return 0, so the blank Fragment is only a fallback.
        return fragments != null ? fragments.get(position):new Fragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }
}
