/*
 * Shows one MapDetailFragment page per map point, titled with the point's name, and keeps the
 * fragment the pager marks as primary. Since getItemPosition always answers POSITION_NONE, every
 * notifyDataSetChanged after setPoints makes the pager drop its existing pages and build them
 * again through getItem.
 */
package net.dravator.mainclient.mvp.ui.live.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.mvp.model.entity.live.LiveMainEntity;
import net.dravator.mainclient.mvp.model.entity.live.PointBean;
import net.dravator.mainclient.mvp.ui.live.fragment.MapDetailFragment;

public class MapPagerAdapter extends FragmentStatePagerAdapter {
    List<PointBean> points = new ArrayList<>();
    private MapDetailFragment currentFragment;
    LiveMainEntity liveMain;
    public MapDetailFragment getCurrentFragment() {
        return currentFragment;
    }

    public MapPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    public void setPoints(List<PointBean> points) {
        // A null or empty list is ignored: the points and pages stay as they were and no refresh
        // happens.
        if (null != points && !points.isEmpty()) {
            if(null != this.points){
                this.points.clear();
                this.points.addAll(points);
            }else{
                this.points=points;
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return points.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Each call creates a new fragment from the point at that position and the current
        // liveMain value.
        return MapDetailFragment.newInstance(points.get(position),liveMain);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Falls back to the base title, null in PagerAdapter, for out-of-range positions or null
        // points.
        if (null != points && position < points.size()) {
            PointBean item = points.get(position);
            if (null != item) {
                return item.getName();
            }
        }
        return super.getPageTitle(position);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast relies on getItem returning only MapDetailFragment pages.
        if(object instanceof Fragment) {
            currentFragment = (MapDetailFragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }
}
