/*
 * Supplies the tab pages of a ViewPager from a list of HandShootNavEntiy items, building a topic
 * fragment or an inner news fragment for each tab. Each fragment gets the keyword and enabled flag
 * held at the time it is built. Because getItemPosition reports every page as gone,
 * notifyDataSetChanged makes the pager rebuild all pages from the latest items. setPrimaryItem
 * records the fragment on screen so that callers can read it through getPrimaryFragment.
 */
package net.dravator.mainclient.mvp.ui.handphoto.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootNavEntiy;
import net.dravator.mainclient.mvp.model.event.TextEvent;
import net.dravator.mainclient.mvp.ui.handphoto.fragment.HandPhotoInnerNewsFragment;
import net.dravator.mainclient.mvp.ui.handphoto.fragment.HandPhotoTopicFragment;

import org.greenrobot.eventbus.EventBus;

public class HandPhotoNavPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Starts empty; the three-argument constructor stores the caller's list object itself, and
     * setNavItems later clears and refills that same object in place.
     */
    private List<HandShootNavEntiy> navItems = new ArrayList<>();
    String keyword = "";

    boolean enabled;

    /**
     * Null until the pager first calls setPrimaryItem.
     */
    private Fragment primaryFragment;

    public HandPhotoNavPagerAdapter(FragmentManager fm, boolean enabled) {
        super(fm);
        this.enabled = enabled;
    }

    public HandPhotoNavPagerAdapter(FragmentManager fm, List<HandShootNavEntiy> navItems, boolean enabled) {
        super(fm);
        this.navItems = navItems;
        this.enabled = enabled;
    }


    public Fragment getPrimaryFragment() {
        return primaryFragment;
    }

    public void setNavItems(List<HandShootNavEntiy> navItems) {
        // A null or empty list returns at once and leaves the current tabs unchanged.
        if (navItems == null || navItems.isEmpty()) {
            return;
        }
        if (this.navItems != null) {
            this.navItems.clear();
            this.navItems.addAll(navItems);
        } else {
            this.navItems = navItems;
        }
        notifyDataSetChanged();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // The field only reaches fragments built later in getItem; the TextEvent goes to whatever
        // subscribers the default EventBus has at this moment.
        EventBus.getDefault().post(new TextEvent().setText(keyword));
    }

    @Override
    public int getCount() {
        return navItems != null ? navItems.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        if (navItems == null || navItems.isEmpty()) {
            return null;
        }
        HandShootNavEntiy item = navItems.get(position);
        if (item != null) {
            // An empty type becomes -1 and falls through to the news fragment; a non-numeric type
            // makes parseInt throw NumberFormatException.
            int type = TextUtils.isEmpty(item.getType()) ? -1 : Integer.parseInt(item.getType());
            if (type == 5) {// type 5 is shown as the topic list
                return HandPhotoTopicFragment.newInstance(keyword, enabled);
            }
            return HandPhotoInnerNewsFragment.newInstance(type, item, keyword, enabled);
        }
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes FragmentStatePagerAdapter destroy and recreate every page on
        // notifyDataSetChanged, so new items and keyword take effect.
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A position past the end of the list, or a null item, falls back to the base class title,
        // which is null.
        if (navItems != null && position < navItems.size()) {
            HandShootNavEntiy item = navItems.get(position);
            if (item != null) {
                return item.getTag();
            }
        }

        return super.getPageTitle(position);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object instanceof Fragment) {
            primaryFragment = (Fragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }


}
