/*
 * Backs a ViewPager with one LiveNavItemFragment per live nav tag, each given its tag's id as the
 * "tagId" argument. setData replaces the whole tag list. Because getItemPosition always returns
 * POSITION_NONE, every refresh drops and recreates all pages, so none keeps an old tag's id.
 * setPrimaryItem tracks which fragment is currently shown.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.mvp.model.entity.live.LiveNavTagEntity;
import net.dravator.mainclient.mvp.ui.main.fragment.LiveNavItemFragment;

/**
 * Pager of the live page: one LiveNavItemFragment per live nav tag, handed the tag's id as "tagId".
 */
public class LivePagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<LiveNavTagEntity> channels;

    private Fragment currentFragment;

    public LivePagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
        channels = new ArrayList<>();
    }

    /**
     * Returns null past the end.
     */
    public LiveNavTagEntity getChannel(int index) {
        if (index < channels.size()) {
            return channels.get(index);
        } else {
            return null;
        }
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle arguments = new Bundle();
        // A new fragment is built on each call; the tag id in its arguments is what tells pages
        // apart.
        arguments.putInt("tagId", channels.get(position).getId());
        Fragment fragment = new LiveNavItemFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Uses the same tag list as getItem, so titles and pages stay in step after setData.
        return channels.get(position).getName();
    }

    /**
     * A null list just empties the pager. The list is copied into channels, so later changes to
     * the caller's list are not seen.
     */
    public void setData(List<LiveNavTagEntity> tags) {
        channels.clear();
        if (tags != null) {
            channels.addAll(tags);
        }
        notifyDataSetChanged();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Stays null until the pager first sets a primary item, which happens after setData fills
        // the pages.
        if (getCurrentFragment() != object) {
            this.currentFragment = ((Fragment) object);
        }
        super.setPrimaryItem(container, position, object);
    }
}
