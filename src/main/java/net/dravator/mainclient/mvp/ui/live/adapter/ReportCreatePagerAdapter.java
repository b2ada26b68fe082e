/*
 * Supplies the pages of a tabbed pager for creating reports, one fragment per tab entity, with the
 * fragment class chosen from the tab's key. getItem builds fragments lazily and caches them, and
 * setData replaces the tabs and evicts cached fragments whose key changed. getItemPosition and
 * getItemId together make the pager drop pages whose key changed instead of reusing the old
 * fragment.
 */
package net.dravator.mainclient.mvp.ui.live.adapter;

import android.os.Bundle;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.dravator.mainclient.mvp.model.entity.live.ReportCreateTabEntity;
import net.dravator.mainclient.mvp.ui.live.fragment.ReportCreateLiveFragment;
import net.dravator.mainclient.mvp.ui.live.fragment.ReportCreatePictureFragment;
import net.dravator.mainclient.mvp.ui.live.fragment.ReportCreateVideoFragment;
import net.dravator.mainclient.mvp.ui.live.fragment.ReportCreateVoiceFragment;

/** 创建报道各类型标签页的 ViewPager 适配器
 * ReportCreatePagerAdapter*/
public class ReportCreatePagerAdapter extends FragmentPagerAdapter {

    private ArrayList<ReportCreateTabEntity> tabs = new ArrayList<>();

    /**
     * Fragments are cached by position, so each position's fragment is built once and reused.
     * setData drops the entries whose tab key changes.
     */
    private ArrayMap<Integer, Fragment> fragments = new ArrayMap<>();
    private Bundle arguments;

    /**
     * The Bundle may be null; when it is set, the same Bundle object is handed to setArguments of
     * every fragment this adapter creates.
     */
    public ReportCreatePagerAdapter(FragmentManager fm, Bundle arguments) {
        super(fm);
        this.arguments = arguments;
    }

    @Override
    public int getCount() {
        return tabs != null ? tabs.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {

        // Positions past the tab list yield null rather than throwing. Any key other than voice,
        // live or picture, including null, falls through to the video fragment.
        if (position < tabs.size()) {
            ReportCreateTabEntity reportCreateTabEntity = tabs.get(position);
            if (!fragments.containsKey(position)) {
                Fragment fragment;
                String key = reportCreateTabEntity.getKey();
                if ("voice".equals(key)) {
                    fragment = new ReportCreateVoiceFragment();
                } else if ("live".equals(key)) {
                    fragment = new ReportCreateLiveFragment();
                } else if("picture".equals(key)){
                    fragment = new ReportCreatePictureFragment();
                }else{
                    fragment = new ReportCreateVideoFragment();
                }
                if(arguments != null){
                    fragment.setArguments(arguments);
                }
                fragments.put(position, fragment);
            }
            return fragments.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE marks every current page as stale on notifyDataSetChanged, so the pager
        // asks again for each item and its id.
        return POSITION_NONE;
    }

    @Override
    public long getItemId(int position) {
        // The key's hash fills the upper 32 bits and the position the lower 32, so the
        // FragmentManager tag changes when a position's key changes; e.g. position 2 with a null
        // key gives hash 0 and id 2.
        String key = position < tabs.size() ? tabs.get(position).getKey() : null;
        return ((long) Objects.hashCode(key) << 32) | (position & 0xffffffffL);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getName();
    }

    public void setData(List<ReportCreateTabEntity> list) {
        // A null or empty list is ignored and the current tabs stay. Example: old keys voice,
        // live, video and new keys voice, picture keep position 0, evict 1 for its new key and
        // evict 2 because it no longer exists.
        if (list == null || list.size() == 0) {
            return;
        }
        for (int i = 0; i < tabs.size(); i++) {
            if (i >= list.size() || !Objects.equals(tabs.get(i).getKey(), list.get(i).getKey())) {
                fragments.remove(i);
            }
        }
        tabs.clear();
        tabs.addAll(list);
    }
}
