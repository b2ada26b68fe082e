package net.dravator.mainclient.mvp.ui.satellitePostcard.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.satellitePostcard.fragment.SatellitePostcardMyReceiveFragment;

public class SatellitePostcardPagerAdapter extends FragmentPagerAdapter {
    /**
     * Starts at 0, so the pager shows no pages until setPageCount is called; getItem and
     * getPageTitle handle only positions 0 and 1.
     */
    private int pageCount;
    private Context context;
    private PageScrollListener listener;

    public SatellitePostcardPagerAdapter(Context context, FragmentManager fm, PageScrollListener listener) {
        super(fm);
        this.context = context;
        this.listener = listener;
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
            // The position doubles as the fragment's type, 0 for sent and 1 for received.
            return SatellitePostcardMyReceiveFragment.newInstance(0, listener);
        } else if (position == 1) {
            return SatellitePostcardMyReceiveFragment.newInstance(1, listener);
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return context.getString(R.string.my_send_postcard);//我发的明信片
        } else if (position == 1) {
            return context.getString(R.string.my_receive_postcard);//我收到的明信片
        }
        return "";
    }

    /**
     * Receives a type int from the fragments that get this listener.
     */
    public interface PageScrollListener {
        void onScroll(int type);
    }
}
