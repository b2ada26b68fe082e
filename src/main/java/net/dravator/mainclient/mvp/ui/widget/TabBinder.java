/*
 * Binds a TabLayout to a ViewPager2 so that each tab shows an inflated custom title view and swaps
 * its colour, sp size and typeface as it gains or loses selection. Settings come from the nested
 * builder, which the binder keeps and reads each time a tab is styled. attach2 applies mode,
 * gravity and indicator, then creates tabs through a TabLayoutMediator. Only after that does it
 * add the selection listener, because tabs must exist before the current one can be styled. detach
 * undoes the mediator, listeners and tabs, and setTabTitle edits a title in place through the
 * TextView stored as each tab's tag.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

import net.dravator.mainclient.R;

public class TabBinder {
    private final TabLayout tabLayout;
    private final ViewPager2 viewPager;
    private final List<String> titles;
    /**
     * The builder itself, not a copy, so style fields are read from it each time a tab is styled.
     */
    private final TabBinderBuilder config;
    /**
     * Null until attach2 runs and reset to null by detach.
     */
    private TabLayoutMediator mediator;

    private TabBinder(TabBinderBuilder builder) {
        this.tabLayout = builder.tabLayout;
        this.viewPager = builder.viewPager;
        this.titles = builder.titles;
        this.config = builder;
    }

    /**
     * The listener only fires on later selection changes, so the tab already selected when tabs
     * are created is styled by hand at the end.
     */
    private void bindTabSelection() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabStyle(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabStyle(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        int selected = viewPager.getCurrentItem();
        // Guards getTabAt against a pager index past the tab list, e.g. current item 3 with only 2
        // tabs.
        if (tabLayout.getTabCount() > selected) {
            updateTabStyle(tabLayout.getTabAt(selected), true);
        }
    }

    private void updateTabStyle(TabLayout.Tab tab, boolean selected) {
        // Only tabs built by onConfigureTab carry a TextView tag, so any other tab is left
        // unchanged.
        if (tab == null || !(tab.getTag() instanceof TextView)) return;

        TextView tv = (TextView) tab.getTag();
        tv.setTextColor(selected ? config.selectedColor : config.normalColor);
        // Sizes are read as sp, so the defaults of 14 and 18 scale with the user's font setting.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                selected ? config.selectedTextSize : config.normalTextSize);
        tv.setTypeface(selected ? config.selectedTypeface : config.normalTypeface);
    }

    public static class TabBinderBuilder {
        private final TabLayout tabLayout;
        private final ViewPager2 viewPager;
        private final List<String> titles;
        /**
         * Defaults give grey 14sp regular text for unselected tabs and black 18sp bold for the
         * selected one, with no indicator.
         */
        private int normalColor = Color.parseColor("#999999");
        private int selectedColor = Color.parseColor("#000000");
        private float normalTextSize = 14;
        private float selectedTextSize = 18;
        private Typeface normalTypeface = Typeface.DEFAULT;
        private Typeface selectedTypeface = Typeface.DEFAULT_BOLD;
        private int tabMode = TabLayout.MODE_FIXED;
        private int tabGravity = TabLayout.GRAVITY_FILL;
        private boolean indicatorEnabled = false;
        private int indicatorColor = Color.parseColor("#000000");
        /**
         * Passed to setSelectedTabIndicatorHeight, which takes pixels rather than dp.
         */
        private int indicatorHeight = 6;
        private boolean indicatorFullWidth = false;

        public TabBinderBuilder(@NonNull TabLayout tabLayout,
                                @NonNull ViewPager2 viewPager,
                                @NonNull List<String> titles) {
            this.tabLayout = tabLayout;
            this.viewPager = viewPager;
            this.titles = titles;
        }

        public TabBinderBuilder setTextColors(@ColorInt int normal, @ColorInt int selected) {
            this.normalColor = normal;
            this.selectedColor = selected;
            return this;
        }

        public TabBinderBuilder setTextSizes(float normalSp, float selectedSp) {
            this.normalTextSize = normalSp;
            this.selectedTextSize = selectedSp;
            return this;
        }

        public TabBinderBuilder setTypefaces(Typeface normal, Typeface selected) {
            // A null typeface falls back to the same default as the initial field values.
            this.normalTypeface = normal == null ? Typeface.DEFAULT : normal;
            this.selectedTypeface = selected == null ? Typeface.DEFAULT_BOLD : selected;
            return this;
        }

        /**
         * Overwrites both typefaces, including any set by setTypefaces, so whichever of the two is
         * called last wins.
         */
        public TabBinderBuilder setTypefaceStyle(boolean normalBold, boolean selectedBold) {
            this.normalTypeface = normalBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
            this.selectedTypeface = selectedBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
            return this;
        }

        /**
         * Takes raw TabLayout MODE_* and GRAVITY_* constants and passes them through unchecked.
         */
        public TabBinderBuilder setTabModeAndGravity(int mode, int gravity) {
            this.tabMode = mode;
            this.tabGravity = gravity;
            return this;
        }

        public TabBinderBuilder setIndicator(boolean enabled, @ColorInt int color, int height, boolean fullWidth) {
            this.indicatorEnabled = enabled;
            this.indicatorColor = color;
            this.indicatorHeight = height;
            this.indicatorFullWidth = fullWidth;
            return this;
        }


        /**
         * The binder keeps a reference to this builder, so style setters called after build still
         * change how later tab events look.
         */
        public TabBinder build() {
            return new TabBinder(this);
        }
    }

    /**
     * 自动设置指示器（使用 TabBinder 管理）
     */
    public void attach2() {
        // Nothing on the TabLayout is changed when the inputs are missing or there are no titles.
        if (tabLayout == null || viewPager == null || titles == null || titles.isEmpty()) {
            return;
        }

        // 应用 Tab 配置
        tabLayout.setTabMode(config.tabMode);
        tabLayout.setTabGravity(config.tabGravity);
        tabLayout.setTabIndicatorFullWidth(config.indicatorFullWidth);

        // With the indicator off a null drawable is set, so the selected tab gets no underline at
        // all.
        if (config.indicatorEnabled) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(config.indicatorColor);
            tabLayout.setSelectedTabIndicator(drawable);
            tabLayout.setSelectedTabIndicatorHeight(config.indicatorHeight);
        } else {
            tabLayout.setSelectedTabIndicator(null);
        }

        // The two true flags make tabs rebuild when the adapter changes and page switches from a
        // tab click scroll smoothly. titles needs an entry for every adapter position, since it is
        // read by position.
        mediator = new TabLayoutMediator(
                tabLayout, viewPager, true, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Inflated with no parent, so the view's layout params are decided by the tab it
                // is attached to.
                View tabView = LayoutInflater.from(tabLayout.getContext())
                        .inflate(R.layout.layout_custom_tab_item, null);
                TextView tv = tabView.findViewById(R.id.tv_tab_title);
                tv.setText(titles.get(position));
                tv.setTextColor(config.normalColor);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.normalTextSize);
                tv.setTypeface(config.normalTypeface);
                tab.setCustomView(tabView);
                // The tag is how updateTabStyle and setTabTitle find this TextView later.
                tab.setTag(tv);
            }
        });
        mediator.attach();

        // Must follow mediator.attach, because the tabs are created there.
        bindTabSelection();
    }

    /**
     * 解除绑定（释放资源）
     */
    public void detach() {
        // After one call the mediator is null, so a repeated call only clears the TabLayout again.
        // Any exception is printed and not thrown.
        try {
            if (mediator != null) {
                mediator.detach(); // 解绑 Mediator
                mediator = null;
            }
            if (tabLayout != null) {
                // Removes every selection listener on the TabLayout, not just the one this binder
                // added.
                tabLayout.clearOnTabSelectedListeners(); // 移除所有监听器
                tabLayout.removeAllTabs(); // 移除 Tab
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置某个Tab的标题
     */
    public void setTabTitle(int index, @NonNull String newTitle) {
        if (tabLayout == null || index < 0 || index >= tabLayout.getTabCount()) {// 检查 TabLayout 是否存在以及索引是否合法
            return;
        }

        TabLayout.Tab tab = tabLayout.getTabAt(index);
        // Only the TextView text changes; the tab keeps its current colour and size.
        if (tab != null && tab.getTag() instanceof TextView) {
            TextView tv = (TextView) tab.getTag();
            tv.setText(newTitle); // 更新标题
        }
    }
}
