package net.dravator.mainclient.mvp.ui.search.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import net.dravator.mainclient.mvp.ui.search.fragment.HistoryFragment;
import net.dravator.mainclient.mvp.ui.search.fragment.SearchHotFragment;

/**
 * Pages of the knowledge-search start screen (HotAndHistoryFragment): 0 = search history,
 * 1 = hot searches. A FragmentPagerAdapter, so the pages keep the "android:switcher:&lt;pager
 * id&gt;:&lt;position&gt;" tags HotAndHistoryFragment looks them up by.
 */
public class SearchPagerAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"搜索历史", "热门搜索"};

    public SearchPagerAdapter(@NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new HistoryFragment() : new SearchHotFragment();
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
