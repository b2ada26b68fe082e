/*
 * Shows a horizontally scrolling row of text tabs built from a list of HotTabInfo and keeps it in
 * step with a ViewPager. setupWithViewPager rebuilds the tabs, registers a page listener and
 * selects the pager's current page. Selection comes from setup, from page changes and from tab
 * clicks, and all of it goes through selectTab. selectTab restyles every tab and posts a smooth
 * scroll that centres the chosen one. Each tab gets a fixed width from measureTabWidth, sized for
 * the wider of the normal and bold faces. selectedIndex and tabViews are the shared state, and
 * index i in tabViews is page i.
 */
package net.dravator.mainclient.mvp.ui.news.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.mvp.model.entity.news.HotTabInfo;

/**
 * 时间轴子频道的文字 TabIndicator，与 ViewPager 联动，选中项滚动到居中位置。
 */
public class SpecialAreaTimelineTabIndicator extends HorizontalScrollView {
    private static final String TAG = "AreaTimelineTabIndicator";

    /**
     * Sizes in dp. The text size is passed as COMPLEX_UNIT_DIP; the rest are converted with
     * SizeUtils.dp2px where they are used.
     */
    private static final int TAB_TEXT_SIZE_DP = 16;
    private static final int ACCENT_WIDTH_DP = 6;
    private static final int TAB_PADDING_DP = 10;
    private static final int TAB_MIN_WIDTH_DP = 50;

    /**
     * The only child of the scroll view; holds one TextView per tab in position order.
     */
    private final LinearLayout tabContainer;
    /**
     * tabInfos and tabViews are refilled together in setupWithViewPager, so entry i of each
     * matches ViewPager page i.
     */
    private final List<HotTabInfo> tabInfos = new ArrayList<>();
    private final List<TextView> tabViews = new ArrayList<>();

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int selectedIndex;

    public SpecialAreaTimelineTabIndicator(Context context) {
        this(context, null);
    }

    public SpecialAreaTimelineTabIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecialAreaTimelineTabIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With fill viewport off the row keeps its own width. Clipping is turned off here and on
        // the container, so tab content drawn past its bounds is not cut.
        setFillViewport(false);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setClipChildren(false);
        setClipToPadding(false);

        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setGravity(Gravity.CENTER_VERTICAL);
        tabContainer.setClipChildren(false);
        tabContainer.setClipToPadding(false);
        // WRAP_CONTENT width lets the row grow wider than the indicator so it can scroll;
        // MATCH_PARENT height lets the tabs fill the indicator's height.
        addView(tabContainer, new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT
        ));
    }

    public void setupWithViewPager(ViewPager viewPager, List<HotTabInfo> tabs) {
        // Removes the listener from the previous pager first, so repeated setups do not leave
        // several listeners all calling selectTab.
        if (this.viewPager != null && pageChangeListener != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
            pageChangeListener = null;
        }

        this.viewPager = viewPager;
        tabInfos.clear();
        if (tabs != null) {
            tabInfos.addAll(tabs);
        }

        // Old tabs are dropped before the early return, so a null pager or empty list leaves a
        // blank row with no listener.
        tabContainer.removeAllViews();
        tabViews.clear();

        if (viewPager == null || tabInfos.isEmpty()) {
            logWarning("setup, empty tabs or viewPager=null");
            return;
        }

        for (int i = 0; i < tabInfos.size(); i++) {
            addTab(i, tabInfos.get(i));
        }

        // Both swipes and setCurrentItem calls come back here as selectTab(position, true).
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position, true);
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);

        // Clamps the pager's item into tab range. With 3 tabs and current item 5 the result is 2,
        // and a negative item gives 0.
        int currentItem = Math.max(viewPager.getCurrentItem(), 0);
        selectedIndex = Math.min(currentItem, tabViews.size() - 1);
        selectTab(selectedIndex, false);
        // Posted so the centring runs again after the tabs just added have gone through layout.
        post(new Runnable() {
            @Override
            public void run() {
                scrollToSelectedTab();
                logDebug("setup");
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unhooks from the pager so it does not keep calling into a detached view.
        if (viewPager != null && pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        super.onDetachedFromWindow();
    }

    private void addTab(final int position, HotTabInfo tabInfo) {
        TextView tabView = new TextView(getContext());
        tabView.setGravity(Gravity.CENTER);
        // 单行显示，宽度预留避免换行截断
        tabView.setSingleLine(false);
        // The text stays on one line without ellipsis and is not cut, because measureTabWidth
        // already sized the tab for the whole label.
        tabView.setMaxLines(1);
        tabView.setHorizontallyScrolling(false);
        tabView.setEllipsize(null);
        tabView.setIncludeFontPadding(true);
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TAB_TEXT_SIZE_DP);
        tabView.setTextColor(getTabTextColors());
        tabView.setPadding(SizeUtils.dp2px(TAB_PADDING_DP), 0, SizeUtils.dp2px(TAB_PADDING_DP), 0);
        tabView.setMinWidth(SizeUtils.dp2px(TAB_MIN_WIDTH_DP));
        // A null info or a null name becomes an empty label, which measureTabWidth maps to the
        // minimum width.
        String tabName = tabInfo == null ? "" : tabInfo.getTabName();
        if (tabName == null) {
            tabName = "";
        }
        tabView.setText(tabName);
        FontManager.getInstance().applyMediumNormalTypeface(tabView);

        // Uses a fixed pixel width rather than WRAP_CONTENT, so switching to bold on selection
        // does not resize tabs or shift the row.
        int tabWidth = measureTabWidth(tabView, tabName);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                tabWidth,
                LayoutParams.MATCH_PARENT
        );
        tabContainer.addView(tabView, layoutParams);
        tabViews.add(tabView);

        // position is captured when the tab is created. setCurrentItem may also fire
        // onPageSelected, so one click can run selectTab twice with the same index.
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(position);
                }
                selectTab(position, true);
            }
        });

        notifyTabEvent("add", position, tabView, tabWidth);
    }

    private void selectTab(int position, boolean fromPage) {
        // Out-of-range positions are ignored, and with no tabs every position is out of range.
        if (position < 0 || position >= tabViews.size()) {
            return;
        }
        selectedIndex = position;
        // Every tab is restyled, not just the old and new ones, so any earlier bold state is
        // cleared.
        for (int i = 0; i < tabViews.size(); i++) {
            TextView tabView = tabViews.get(i);
            boolean selected = i == selectedIndex;
            tabView.setSelected(selected);
            // 选中使用粗体，未选中使用常规字重
            if (selected) {
                FontManager.getInstance().applyMediumBoldTypeface(tabView);
            } else {
                FontManager.getInstance().applyMediumNormalTypeface(tabView);
            }
        }
        scrollToSelectedTab();
        // The width passed here is the laid-out width, which is 0 if layout has not run yet.
        notifyTabEvent(fromPage ? "pageSelected" : "select", selectedIndex, tabViews.get(selectedIndex), tabViews.get(selectedIndex).getWidth());
    }

    private void scrollToSelectedTab() {
        if (selectedIndex < 0 || selectedIndex >= tabViews.size()) {
            return;
        }
        // Captured now and read in the posted runnable, after layout has set getLeft and getWidth.
        final View selectedTab = tabViews.get(selectedIndex);
        post(new Runnable() {
            @Override
            public void run() {
                // Centres the tab. With left 400, tab width 100 and indicator width 360 the offset
                // is 400 - 130 = 270. A tab with left 20 gives -110, which is clamped to 0.
                int offset = selectedTab.getLeft() - (getWidth() - selectedTab.getWidth()) / 2;
                smoothScrollTo(Math.max(0, offset), 0);
            }
        });
    }

    private void notifyTabEvent(String action, int index, TextView tabView, int tabWidth) {
    }

    private void logDebug(String action) {
    }

    private void logWarning(String action) {
    }

    private int measureTabWidth(TextView tabView, String text) {
        // An empty label takes the minimum width without measuring.
        if (TextUtils.isEmpty(text)) {
            return SizeUtils.dp2px(TAB_MIN_WIDTH_DP);
        }
        // Saves the current face and fake-bold flag, because measuring switches the paint between
        // faces.
        Typeface originalTypeface = tabView.getTypeface();
        boolean originalFakeBold = tabView.getPaint().isFakeBoldText();

        FontManager.getInstance().applyMediumNormalTypeface(tabView);
        // Measures in both weights and keeps the larger, so the tab fits whether or not it is
        // selected.
        int widthNormal = (int) Math.ceil(tabView.getPaint().measureText(text));
        FontManager.getInstance().applyMediumBoldTypeface(tabView);
        int widthBold = (int) Math.ceil(tabView.getPaint().measureText(text));

        Rect bounds = new Rect();
        TextPaint paint = tabView.getPaint();
        // Glyph bounds are taken while the paint still has the bold face.
        paint.getTextBounds(text, 0, text.length(), bounds);

        // Puts the paint back as it was before measuring.
        tabView.setTypeface(originalTypeface);
        paint.setFakeBoldText(originalFakeBold);

        int measured = Math.max(widthNormal, widthBold);
        // 加上字形 bounds 超出测量宽度的部分
        int extraLeft = Math.max(0, -bounds.left);
        int extraRight = Math.max(0, bounds.right - measured);
        int padding = tabView.getPaddingLeft() + tabView.getPaddingRight();
        // 额外 12dp 缓冲
        int buffer = SizeUtils.dp2px(12.0F);
        // With measured 80, no extras and density 3, the width is 80 + 60 padding + 36 buffer =
        // 176. That is above the 150 floor, so 176 is returned.
        return Math.max(SizeUtils.dp2px(TAB_MIN_WIDTH_DP), measured + extraLeft + extraRight + padding + buffer);
    }

    /**
     * 获取 Tab 文字颜色 selector，取不到时回退为黑色 65%
     *
     * @return color state list
     */
    private ColorStateList getTabTextColors() {
        // The selector gives different colours for the tab's selected state, which selectTab sets.
        ColorStateList tabTextColorStateList = ContextCompat.getColorStateList(
                getContext(),
                R.color.tab_special_area_timeline_text_selector
        );
        if (tabTextColorStateList != null) {
            return tabTextColorStateList;
        }

        // 兜底：使用默认黑色 65%
        return ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.black_percent_65));
    }

}
