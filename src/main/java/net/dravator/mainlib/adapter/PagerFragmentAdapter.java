/*
 * Supplies page fragments and tab titles to a ViewPager from two separate lists, filled by
 * setFragments and setTitle. The page count comes only from the fragment list. Titles are looked
 * up by the same position, and an empty title is used where the title list is shorter.
 */
package net.dravator.mainlib.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainlib.ChannelItem;

/**
 * Description: 主界面顶部栏pagerAdapter
 *
 */
public class PagerFragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private ArrayList<Object> alNavigation=new ArrayList<Object>();
    public PagerFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setTitle(ArrayList<Object> _alNavigation) {
       alNavigation.clear();
       alNavigation.addAll(_alNavigation);
       
       
    }

    @Override
    public Fragment getItem(int position) {
        // The position must be below getCount(), or List.get throws IndexOutOfBoundsException.
        return fragments != null ? fragments.get(position) : new Fragment();
    }

    /**
     * Return the title of the item at <code>position</code>, or an empty string if there is none.
     */
    @Override
    public CharSequence getPageTitle(int position) {
         if(alNavigation.size()>0&&position<alNavigation.size()){
        	 // Every title entry must be a ChannelItem, or this cast throws ClassCastException.
        	 ChannelItem item=(ChannelItem) alNavigation.get(position);
        	 return item.getTitle();
         }else
        	 return "";
    
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    public void setFragments(List<Fragment> fragments) {
        // The change is announced while the list is still empty; addData in BasePageFragment then
        // calls setAdapter again, so the pager rereads the filled list.
        this.fragments.clear();
        notifyDataSetChanged();
        this.fragments.addAll(fragments);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Exceptions from the superclass are printed rather than thrown, so addData's calls with a
        // null container and object do not crash the caller.
        try {
            super.destroyItem(container, position, object);
        } catch (Exception e) {
            System.out.println(e.toString());
        }

    }

}
