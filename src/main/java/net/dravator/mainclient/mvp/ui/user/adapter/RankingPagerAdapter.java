/*
 * Supplies ReporterRankingFragment pages, each created with its own position, with a week title
 * for page 0 and an all-time title for the others. The page count is set by the caller, and
 * setPageCount does not notify the pager.
 */
package net.dravator.mainclient.mvp.ui.user.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.user.fragment.ReporterRankingFragment;

public class RankingPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    /**
     * Defaults to 0, which shows no pages until setPageCount is called.
     */
    private int     pageCount;

    public RankingPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            // Both branches pass the position through, so each page's fragment is told which
            // ranking tab it is on.
            return ReporterRankingFragment.newInstance(position);
        }
        return ReporterRankingFragment.newInstance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return context.getString(R.string.rank_list_week);
        }
        // Every position other than 0 gets the all-time title.
        return context.getString(R.string.rank_list_all);
    }
}
