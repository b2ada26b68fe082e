/*
 * Supplies the pages and tab titles of a fragment pager from a list of menu entries, one page per
 * entry. Each page fragment comes from MenuFragmentFactory, built from the entry, the shared item
 * options and the host view. The options also feed the comment count shown in some tab titles.
 * Host and options are read only when a fragment or title is requested. The pager reports its
 * visible page through setPrimaryItem, which getCurrentFragment then exposes.
 */
package net.dravator.mainclient.mvp.ui.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.mvp.model.entity.live.GaiLanMenuBean;
import net.dravator.mainclient.mvp.tools.view.MenuFragmentFactory;
import net.dravator.mainclient.mvp.ui.live.fragment.ReportDetailCommentView;

public class ColumnPagerAdapter extends FragmentPagerAdapter {
    private List<GaiLanMenuBean> menus = new ArrayList<>();
    private LayoutInflater inflater = null;
    private Context context;
    private ReportDetailCommentView host;
    private LiveItemOptions options;
    Fragment currentFragment;

    public ReportDetailCommentView getHost() {
        return host;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * Entries are copied into the adapter's own list, so later changes to menuBeans do not change
     * the pages.
     */
    public ColumnPagerAdapter(Context context, FragmentManager fm, List<GaiLanMenuBean> menuBeans) {
        super(fm);
        this.context = context;
        inflater = LayoutInflater.from(context);
        if (menuBeans != null && menuBeans.size() > 0) {
            menus.addAll(menuBeans);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        super.destroyItem(container, position, object);
    }

    public List<GaiLanMenuBean> getMenus() {
        return menus;
    }

    public void setHost(ReportDetailCommentView host) {
        this.host = host;
    }

    @Override
    public int getCount() {
        return menus.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for a position whose fragment it does not hold yet,
        // so fragments already created keep the options and host they were given.
        return MenuFragmentFactory.createMenuFragment(options, menus.get(position), host);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        GaiLanMenuBean menuBean = menus.get(position);
        if (null == menuBean) {
            return "";
        }
        // Entries with operatetype 2 get the comment count appended: tab name "Comments" with
        // count "12" becomes "Comments(12)". Without options the plain name is used.
        if (menuBean.getOperatetype() == 2) {
            if (null == options) {
                return menuBean.getTabname();
            }
            return formatTabTitle(options.hidden, options.commentCount, menuBean.getTabname());
        }
        return menuBean.getTabname();
    }

    /**
     * Unlike the constructor, this keeps the given list itself, so later changes by the caller
     * show through getCount and getItem.
     */
    public void setMenus(List<GaiLanMenuBean> menus) {
        this.menus = menus;
    }

    public void setOptions(LiveItemOptions options) {
        this.options = options;
    }

    public void onPageSelected(int position) {
    }

    private void refreshTabHolder(final ColumnTabHolder holder, int position, final boolean _isSelected) {

    }

    private void bindTabHolder(final ColumnTabHolder holder, final int position, final boolean _isSelected) {

    }

    /**
     * Appends the count in parentheses unless it is null, empty or "0". Count "5" turns "Chat"
     * into "Chat(5)"; count "0" leaves "Chat".
     */
    private String formatTabTitle(boolean isLive, String commentCount, String title) {
        return title += (StringUtils.isEmpty(commentCount) || commentCount.equals("0")) ? "" : ("(" + commentCount + ")");
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // The cast holds because every page object comes from getItem as a Fragment.
        currentFragment = (Fragment) object;
    }

    class ColumnTabHolder {
        RelativeLayout container;
        TextView titleView;
        TextView badgeView;
        ImageView iconView;
    }


}
