/*
 * Extends the Flyco sliding tab layout with per-tab title icons and margins, plus a bold-selected
 * title mode. Icons come either from a TabDecorateProvider or from setTabIcon for a single tab.
 * Provider icons are reapplied to every tab whenever the provider is set or the tabs are rebuilt
 * through notifyDataSetChanged. Both paths end in setIcon, which places the drawable on one side
 * of the tab's title TextView.
 */
package net.dravator.mainclient.mvp.tools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;

import tabdecor.TabDecorate;

/**
 * FlycoTabLayout's SlidingTabLayout with per-tab icons (TabDecorate provider, setTabIcon), per-tab
 * margins and the home page title style (selected title bold).
 */
public class SlidingTabLayout10 extends SlidingTabLayout {

    public interface TabDecorateProvider {
        TabDecorate getTabDecorate(int position);
    }

    /**
     * Null until set; while it is null, tab rebuilds leave existing icons alone.
     */
    private TabDecorateProvider tabDecorateProvider;

    public SlidingTabLayout10(Context context) {
        super(context);
    }

    public SlidingTabLayout10(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabLayout10(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTabDecorateProvider(TabDecorateProvider provider) {
        this.tabDecorateProvider = provider;
        // The provider is applied at once to the tabs that already exist; tabs created later get
        // it from notifyDataSetChanged.
        applyDecorates();
    }

    /**
     * 首页样式：选中标题加粗
     */
    public void setMainPageUi(boolean mainPageUi) {
        setTextBold(mainPageUi ? 1 : 0);
    }

    /**
     * 皮肤变化后重建标签 (before a ViewPager is set there are none to rebuild)
     */
    public void refreshSkin() {
        // Without tabs there is nothing to rebuild, so notifyDataSetChanged is skipped.
        if (getTabCount() > 0) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Decorations are reapplied after super, because the super call rebuilds the tab views.
        applyDecorates();
    }

    private void applyDecorates() {
        if (tabDecorateProvider == null) {
            return;
        }
        for (int i = 0; i < getTabCount(); i++) {
            // Tabs whose title view is missing are skipped.
            TextView title = getTitleView(i);
            if (title == null) {
                continue;
            }
            TabDecorate decorate = tabDecorateProvider.getTabDecorate(i);
            // A tab gets an icon only when the decorate exists, asks to show it and names a
            // non-zero resource. Any other case removes all compound drawables, which also clears
            // an icon left by an earlier provider or by setTabIcon.
            if (decorate != null && decorate.isShowIcon() && decorate.getIconRes() != 0) {
                setIcon(title, decorate.getIconRes(), decorate.getIconPosition());
            } else {
                title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }

    private void setIcon(TextView title, int iconRes, int position) {
        // Icon and text are 2 dp apart, whichever side the icon is on.
        title.setCompoundDrawablePadding(dp2px(2));
        // Position codes: 1 puts the icon right of the text, 2 above, 3 below, and 0 or any other
        // value to the left.
        switch (position) {
            case 1:
                title.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0);
                break;
            case 2:
                title.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
                break;
            case 3:
                title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, iconRes);
                break;
            default:
                title.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
                break;
        }
    }

    /**
     * 标签标题左侧显示图标
     */
    public void setTabIcon(int position, int iconRes) {
        TextView title = getTitleView(position);
        if (title != null) {
            // The icon always goes on the left side. A later applyDecorates pass replaces or
            // clears it when a provider is set.
            setIcon(title, iconRes, 0);
        }
    }

    /**
     * 设置单个标签的左右外边距(dp)
     */
    public void setTabMargin(int position, float leftDp, float rightDp) {
        View tab = getTabView(position);
        if (tab == null) {
            return;
        }
        ViewGroup.LayoutParams params = tab.getLayoutParams();
        // Margins are written only when the tab's layout params support them; otherwise the call
        // does nothing. The values are converted from dp, and setLayoutParams makes the new
        // margins take effect.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            margins.leftMargin = dp2px(leftDp);
            margins.rightMargin = dp2px(rightDp);
            tab.setLayoutParams(margins);
        }
    }

    /**
     * The tab's title view, which the tab's RelativeLayout holds (callers set its RelativeLayout rules); null past
     * the end.
     */
    public View getTabView(int position) {
        // Negative or too large positions give null, so callers must check the result.
        return position < 0 || position >= getTabCount() ? null : getTitleView(position);
    }
}
