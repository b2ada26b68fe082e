/*
 * Backs a two-tab pager: the first tab shows an order list fragment created with argument 1, and
 * the second shows the special-attention audio fragment. The page count comes from the caller
 * through setPageCount, and titles come from string resources through the stored Context.
 */
package net.dravator.mainclient.mvp.ui.user.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.user.fragment.AudioSpecialAttentionFragment;
import net.dravator.mainclient.mvp.ui.user.fragment.MyOrderFragment;

public class AttentionPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    /**
     * Starts at 0, so the pager shows no pages until setPageCount is called.
     */
    private int     pageCount;

    public AttentionPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        // Only stores the value; it does not call notifyDataSetChanged, so call it before the
        // adapter is attached to the pager.
        this.pageCount = pageCount;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return MyOrderFragment.newInstance(1);
        } else if (position == 1) {
            return AudioSpecialAttentionFragment.newInstance();
        }
        // Any position other than 0 or 1 gets the same fragment as the first tab.
        return MyOrderFragment.newInstance(1);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return context.getString(R.string.attentionNormalAccount);
        } else if (position == 1) {
            return context.getString(R.string.attentionPoliticsAccount);
        }
        // Positions past the second tab reuse the first tab's title.
        return context.getString(R.string.attentionNormalAccount);
    }
}
