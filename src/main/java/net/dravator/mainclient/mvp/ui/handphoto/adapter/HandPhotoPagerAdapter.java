/*
 * Backs a pager with two pages: the attention fragment first and the my-publish fragment second,
 * each titled from a string resource through the stored Context. The page count is set from
 * outside and starts at 0, so no page shows until setPageCount is called.
 */
package net.dravator.mainclient.mvp.ui.handphoto.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.handphoto.fragment.HandPhotoAttentionFragment;
import net.dravator.mainclient.mvp.ui.handphoto.fragment.HandPhotoMyPublishFragment;

public class HandPhotoPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private int pageCount;

    public HandPhotoPagerAdapter(Context context, FragmentManager fm) {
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
            return HandPhotoAttentionFragment.newInstance();
        } else if (position == 1) {
            return HandPhotoMyPublishFragment.newInstance();
        }
        // Any position other than 0 or 1 gets no fragment here and an empty title below.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return context.getString(R.string.handphoto_my_attention);
        } else if (position == 1) {
            return context.getString(R.string.handphoto_my_publish);
        }
        return "";
    }
}
