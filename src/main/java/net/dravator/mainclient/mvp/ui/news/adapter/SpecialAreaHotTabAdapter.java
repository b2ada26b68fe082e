/*
 * Feeds a ViewPager2 with one SpecialAreaHotTabFragment per hot tab, all for the same area id.
 * Item ids are the tabs' hash codes, so after replaceTabs the state adapter keeps fragments whose
 * tab hash still appears and drops the rest.
 */
package net.dravator.mainclient.mvp.ui.news.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.mvp.model.entity.news.HotTabInfo;
import net.dravator.mainclient.mvp.ui.news.fragment.SpecialAreaHotTabFragment;

/**
 * @Description 专栏 Hot Tab Adapter
 */
public class SpecialAreaHotTabAdapter extends FragmentStateAdapter {

    private final long areaId;

    @NonNull
    private final List<HotTabInfo> hotTabs = new ArrayList<>();

    public SpecialAreaHotTabAdapter(@NonNull FragmentActivity fragmentActivity, long areaId, List<HotTabInfo> tabs) {
        super(fragmentActivity);
        this.areaId = areaId;
        // A null list is treated as empty.
        replaceTabs(tabs);
    }

    public void replaceTabs(List<HotTabInfo> tabs) {
        hotTabs.clear();
        if (tabs != null) {
            hotTabs.addAll(tabs);
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean containsItem(long itemId) {
        // Must agree with getItemId, since both identify a tab by hashCode; two tabs with equal
        // hashes share one id.
        for (HotTabInfo hotTab : hotTabs) {
            if (hotTab.hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return SpecialAreaHotTabFragment.newInstance(hotTabs.get(position), areaId);
    }

    @Override
    public int getItemCount() {
        return hotTabs.size();
    }

    @Override
    public long getItemId(int position) {
        // The int hash is widened to long, so ids stay within int range.
        return hotTabs.get(position).hashCode();
    }
}
