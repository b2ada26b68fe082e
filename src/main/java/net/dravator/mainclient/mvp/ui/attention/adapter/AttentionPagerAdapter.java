/*
 * Supplies a ViewPager with one AttentionMorePageFragment per AttentionPage, built from that
 * page's tag, and labels each tab with the page's name. setPages refreshes the list and calls
 * notifyDataSetChanged. Because getItemPosition returns POSITION_NONE, every existing fragment is
 * then dropped and rebuilt from the new list.
 */
package net.dravator.mainclient.mvp.ui.attention.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.mvp.model.entity.attention.AttentionPage;
import net.dravator.mainclient.mvp.ui.attention.fragment.AttentionMorePageFragment;

public class AttentionPagerAdapter extends FragmentStatePagerAdapter {

    private List<AttentionPage> pages = new ArrayList<>();

    public AttentionPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public AttentionPagerAdapter(FragmentManager fm, List<AttentionPage> pages) {
        super(fm);
        // The given list is stored as is, so a later setPages clears and refills the caller's own
        // list.
        this.pages = pages;
    }

    public void setPages(List<AttentionPage> pages) {
        // Null or empty input is ignored, so the old tabs stay and this method cannot empty the
        // pager.
        if (pages == null || pages.isEmpty()) return;
        if (this.pages != null){
            this.pages.clear();
            this.pages.addAll(pages);
        }else {
            this.pages = pages;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages != null ? pages.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        if (pages == null || pages.isEmpty())
            return null;
        // A null entry produces no fragment.
        AttentionPage page = pages.get(position);
        if (page != null)
            return AttentionMorePageFragment.newInstance(page.getAttentionPageTag());
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the pager discard and recreate every fragment on each notifyDataSetChanged, so
        // replaced pages never keep old content.
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Out-of-range positions and null entries fall back to the superclass title, which is
        // null.
        if (pages != null && position < pages.size()) {
            AttentionPage attentionPage = pages.get(position);
            if (attentionPage != null)
                return attentionPage.getAttentionPageName();
        }
        return super.getPageTitle(position);
    }
}
