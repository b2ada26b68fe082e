/*
 * Shows a caller-supplied list of fragments, with a resource title for the first page and the
 * second page's title taken from its fragment. getCount and getItem both read the fragments list,
 * which starts as an empty list until setFragments replaces it. pageCount is stored and returned
 * but plays no part in paging.
 */
package net.dravator.mainclient.mvp.ui.user.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.user.fragment.ReportAskMeFragment;

public class ReportPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    private int     pageCount;

    public ReportPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        this.fragments =  new ArrayList<Fragment>();
    }

    public int getPageCount() {
        return pageCount;
    }

    private List<Fragment> fragments;

    public void setFragments(List<Fragment> fragments) {
        // Replaces the list without notifying the pager, so set it before attaching the adapter.
        this.fragments = fragments;
    }
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    @Override
    public int getCount() {
        // The page count follows the list's size, not pageCount.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0){
            return context.getString(R.string.report_publishs);
        } else if (position ==1){
            // The fragment at position 1 must be a ReportAskMeFragment, or the cast throws
            // ClassCastException.
            return ((ReportAskMeFragment)fragments.get(position)).getTitle();
        }
        // Pages beyond the second have no title.
        return "";

    }
}
