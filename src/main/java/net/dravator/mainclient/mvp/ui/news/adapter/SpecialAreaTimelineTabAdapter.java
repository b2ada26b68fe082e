/*
 * Supplies a ViewPager with one SpecialAreaTimelineTabFragment per tab for a single area id and
 * uses each tab's name as its page title. The tab list is copied once at construction and is not
 * replaced afterwards; a null list gives zero pages.
 */
package net.dravator.mainclient.mvp.ui.news.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.mvp.model.entity.news.HotTabInfo;
import net.dravator.mainclient.mvp.ui.news.fragment.SpecialAreaTimelineTabFragment;

/**
 * @Description 专栏 Hot Tab Adapter
 */
public class SpecialAreaTimelineTabAdapter extends FragmentPagerAdapter {

    @NonNull
    private final List<HotTabInfo> tabs = new ArrayList<>();
    private final long areaId;

    public SpecialAreaTimelineTabAdapter(@NonNull FragmentManager fragmentManager, long areaId, List<HotTabInfo> tabs) {
        // With this behaviour, off-screen fragments stop at STARTED and only the visible page
        // reaches RESUMED.
        super(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.areaId = areaId;
        if (tabs != null) {
            this.tabs.addAll(tabs);
        }
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The manager calls this only when it holds no fragment for the position, since the
        // default item id is the position itself.
        return SpecialAreaTimelineTabFragment.newInstance(tabs.get(position), areaId);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTabName();
    }

}
