/*
 * Gives a ViewPager2 a fixed list of fragments supplied by the caller. The page count is the list
 * size, and page n is the fragment already held at index n rather than a newly built one.
 */
package net.dravator.mainclient.mvp.ui.video.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class VideoFragmentPagerAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragments;

    public VideoFragmentPagerAdapter(@NonNull FragmentActivity fragmentActivity, @NonNull List<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
