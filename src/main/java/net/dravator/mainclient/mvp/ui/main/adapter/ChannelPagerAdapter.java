/*
 * Backs a ViewPager of news channels. setData replaces the channel list in place and calls
 * notifyDataSetChanged, and getItem turns each channel into a page fragment through
 * createFragment. createFragment picks the fragment class from the hand-shoot flag first and then
 * from the column type. getItemPosition returns POSITION_NONE, so after every data change each
 * existing page is dropped and rebuilt. setPrimaryItem records the page being shown so that
 * getCurrentFragment can return it.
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

import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.ui.main.fragment.AttentionChannelFragment;
import net.dravator.mainclient.mvp.ui.main.fragment.DingYueNavFragment;
import net.dravator.mainclient.mvp.ui.main.fragment.HandPhotoChannelFragment;
import net.dravator.mainclient.mvp.ui.main.fragment.InformationFragment;
import net.dravator.mainclient.mvp.ui.main.fragment.IssueFragment;
import net.dravator.mainclient.mvp.ui.main.fragment.LiveChannelFragment;
import net.dravator.mainclient.mvp.ui.main.fragment.MainColumnFragment;
import net.dravator.mainclient.mvp.ui.main.fragment.NewKnowledgeFragment;
import net.dravator.mainclient.mvp.ui.main.fragment.NewsHomeFragment;
import net.dravator.mainclient.mvp.ui.main.fragment.NewsImportantFragment;
import net.dravator.mainclient.mvp.ui.main.fragment.NewsLearnFragment;
import net.dravator.mainclient.mvp.ui.main.fragment.PoliticsFragment;
import net.dravator.mainclient.mvp.ui.main.fragment.ShortVideoFragment;
import net.dravator.mainclient.mvp.ui.main.fragment.SubFieldFragment;
import net.dravator.mainclient.mvp.ui.main.fragment.TradeNewsFragment;
import net.dravator.mainclient.mvp.ui.vip_enum.ChannelEnums;
import net.dravator.mainclient.mvp.ui.youth.fragment.YouthNewsListFragment;

public class ChannelPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Created once in the constructor and then only changed in place by setData. getChannels hands
     * out this live list, so a caller that changes it must also call notifyDataSetChanged.
     */
    private ArrayList<NavChildEntity> channels;

    /**
     * Null until the pager first calls setPrimaryItem; after that it holds the most recent primary
     * page.
     */
    private Fragment currentFragment;

    public ChannelPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
        channels = new ArrayList<>();
    }

    /**
     * With three channels, index 3 or higher returns null instead of throwing.
     */
    public NavChildEntity getChannel(int index) {
        if (index < channels.size()) {
            return channels.get(index);
        } else {
            return null;
        }
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    public ArrayList<NavChildEntity> getChannels() {
        return channels;
    }

    /**
     * Checks run in order: a hand-shoot channel gets HandPhotoChannelFragment whatever its column
     * type, and column types are matched after that. Most branches pass the entity under the
     * "entity" argument key. The H5_NEW and YOUTH branches build through factory methods and get
     * the id and url, or the entity, instead.
     */
    public Fragment createFragment(NavChildEntity info, int position) {
        if (info != null) {
            Bundle arguments = new Bundle();
            arguments.putParcelable("entity", info);

            String columnType = info.getColumnType();
            // A null column type becomes "" so the columnType.equals calls below cannot throw; ""
            // matches no category and ends up at NewsHomeFragment.
            if (columnType == null) columnType = "";

            if (info.isHandShoot()) {
                Fragment fragment = new HandPhotoChannelFragment();
                fragment.setArguments(arguments);
                return fragment;
            } else if (ChannelEnums.ChannelCategory.BOOKED_CHANNEL.getChannelId().equals(columnType)) {
                Fragment fragment = new DingYueNavFragment();
                fragment.setArguments(arguments);
                return fragment;
            } else if (ChannelEnums.ChannelCategory.Politics.getChannelId().equals(columnType) || ChannelEnums.ChannelCategory.ALL_MEDIA_PLATFORM.getChannelId().equals(columnType)) {
                Fragment fragment = new PoliticsFragment();
                fragment.setArguments(arguments);
                return fragment;

            } else if (columnType.equals(ChannelEnums.ChannelCategory.H5_NEW.getChannelId())) {
                // This page receives no "entity" bundle; only the id and url reach the fragment.
                return MainColumnFragment.newInstance(info.getId(), info.getUrl(), false, false);
            } else if (columnType.equals(ChannelEnums.ChannelCategory.SHORT_VIDEO.getChannelId())) {
                Fragment fragment = new ShortVideoFragment();
                fragment.setArguments(arguments);
                return fragment;
            } else if (columnType.equals(ChannelEnums.ChannelCategory.TRADE.getChannelId())) {
                Fragment fragment = new TradeNewsFragment();
                fragment.setArguments(arguments);
                return fragment;
            } else if (columnType.equals(ChannelEnums.ChannelCategory.LOCAL_AREA.getChannelId())) {
                Fragment fragment = new InformationFragment();
                fragment.setArguments(arguments);
                return fragment;
            } else if (columnType.equals(ChannelEnums.ChannelCategory.NEWS_LEARN.getChannelId())) {
                Fragment fragment = new NewsLearnFragment();
                fragment.setArguments(arguments);
                return fragment;
            } else if (columnType.equals(ChannelEnums.ChannelCategory.SUB_FIELD.getChannelId())) {
                Fragment fragment = new SubFieldFragment();
                fragment.setArguments(arguments);
                return fragment;
            } else if (columnType.equals(ChannelEnums.ChannelCategory.IMPORTANT_NEWS.getChannelId())) {
                Fragment fragment = new NewsImportantFragment();
                fragment.setArguments(arguments);
                return fragment;
            } else if (columnType.equals(ChannelEnums.ChannelCategory.ATTENTION.getChannelId())) {
                Fragment fragment = new AttentionChannelFragment();
                fragment.setArguments(arguments);
                return fragment;
            } else if (columnType.equals(ChannelEnums.ChannelCategory.ISSUE.getChannelId())) {
                Fragment fragment = new IssueFragment();
                fragment.setArguments(arguments);
                return fragment;
            } else if (columnType.equals(ChannelEnums.ChannelCategory.LIVE.getChannelId())) {
                Fragment fragment = new LiveChannelFragment();
                fragment.setArguments(arguments);
                return fragment;
            } else if (columnType.equals(ChannelEnums.ChannelCategory.NEW_KNOWLEDGE.getChannelId())) {
                Fragment fragment = new NewKnowledgeFragment();
                fragment.setArguments(arguments);
                return fragment;
            } else if (columnType.equals(ChannelEnums.ChannelCategory.YOUTH.getChannelId())) {
                return YouthNewsListFragment.newInstance(1, info);
            } else {
                // Fallback for any column type that none of the categories above match.
                Fragment fragment = new NewsHomeFragment();
                fragment.setArguments(arguments);
                return fragment;
            }
        } else {
            // A null channel yields a plain NewsHomeFragment with no arguments at all.
            return new NewsHomeFragment();
        }
    }

    /**
     * The loop does not stop at the first match, so it returns the index of the last hand-shoot
     * channel. With the flag set at 1 and 4 the result is 4; with no match it is -1.
     */
    public int findHandShootIndex() {
        if (channels == null) return -1;
        int ret = -1;
        for (int i = 0; i < channels.size(); i++) {
            if (channels.get(i).isHandShoot()) {
                ret = i;
            }
        }
        return ret;
    }

    @Override
    public int getCount() {
        return channels != null ? channels.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        // A position past the end of the list falls back to createFragment(null), which gives an
        // argument-less NewsHomeFragment.
        if (position < channels.size()) {
            return createFragment(channels.get(position), position);
        } else {
            return createFragment(null, position);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes FragmentStatePagerAdapter destroy and recreate every page on
        // notifyDataSetChanged. This is how a new channel list, and new fragment types at the same
        // positions, reach the screen. The cost is that all pages are rebuilt.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // No bounds check here, so the pager must ask only for positions below getCount.
        return channels.get(position).getName();
    }

    public void setData(List<NavChildEntity> children) {

        // Null input is treated as an empty list, so the pager is cleared instead of failing.
        if (children == null) {
            children = new ArrayList<>();
        }

        // Clearing and refilling keeps the same list instance, so references obtained from
        // getChannels stay attached to the adapter.
        channels.clear();
        channels.addAll(children);

        notifyDataSetChanged();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The pager passes the object that instantiateItem returned, which is a Fragment for this
        // adapter, so the cast holds.
        if (getCurrentFragment() != object) {
            this.currentFragment = ((Fragment) object);
        }
        // The base call must still run so the base adapter can mark the new page as primary and
        // unmark the old one.
        super.setPrimaryItem(container, position, object);
    }
}
