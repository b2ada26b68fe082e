/*
 * Pages a list of fragments for a ViewPager and gives each page a title from a separate navigation
 * list. Only the fragment list sets the page count, and a position past its end reuses the last
 * fragment. The first page always has an empty title. Errors thrown while a page is destroyed are
 * caught and printed.
 */
package net.dravator.mainclient.adapter.sysconfig;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.entity.news.NavChildEntity;

public class SmartNavigationAdapter extends FragmentStatePagerAdapter{

	private List<Fragment> fragments = new ArrayList<Fragment>();
    private ArrayList<NavChildEntity> alNavigation = new ArrayList<NavChildEntity>();

    public SmartNavigationAdapter(FragmentManager fm) {
		super(fm);
	}

    /**
     * Null or empty input keeps the old titles; otherwise they are replaced by a copy.
     */
    public void setTitle(ArrayList<NavChildEntity> _alNavigation) {
        if (_alNavigation == null || _alNavigation.size() == 0)
            return;
        alNavigation.clear();
        alNavigation.addAll(_alNavigation);
    }

    @Override
	public Fragment getItem(int position) {
        Fragment fragment = null;
        if (fragments != null) {
            // For example, with 4 fragments, position 6 maps to index 3.
            int index = position >= fragments.size() ? (fragments.size() - 1) : position;
            fragment = fragments.get(index);
        }else{
            fragment=new Fragment();
        }
		return fragment;
	}

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 and any position without a title give an empty string; for example, position
        // 2 returns the third item's name.
        return (alNavigation != null && alNavigation.size() > 0 && position < alNavigation.size()) ? (position == 0 ? "" : alNavigation.get(position).getName()) : "";
    }

    @Override
    public int getCount() {
        // Counted from the fragments, not the titles.
        return fragments != null ? fragments.size() : 0;
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments.clear();
        // The pager is notified once with no pages and again after the new fragments are added.
        notifyDataSetChanged();
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            // Exceptions from the superclass are printed to standard output instead of
            // propagating.
            super.destroyItem(container, position, object);
        } catch (Exception e){
            System.out.println(e.toString());
        }

    }

}
