/*
 * Draws the decorations of a horizontal tab strip around its child tab views: a selected-tab
 * indicator bar, optional top and bottom borders, and vertical dividers between tabs. The
 * constructor reads the styled attributes once into final fields and builds a default per-position
 * color source. Setters can later swap in a custom colorizer, new color arrays or a new
 * interpolator. The owner reports scroll progress through onPageScrolled, which stores the
 * position and fraction and invalidates. drawIndicators then moves, recolors and resizes the
 * indicator between the current and next tab, and drawAfterChildren decides whether onDraw or
 * dispatchDraw runs it, placing decorations under or over the children.
 */
package net.dravator.mainclient.mvp.ui.widget.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import net.dravator.mainclient.R;

class TabStripView extends LinearLayout {

    /**
     * These are compared against the indicatorGravity attribute in drawIndicatorBar; any value
     * other than TOP or CENTER falls through to bottom placement.
     */
    private static final int GRAVITY_BOTTOM = 0;
    private static final int GRAVITY_TOP = 1;
    private static final int GRAVITY_CENTER = 2;

    /**
     * Sentinel passed to getResourceId; when it comes back unchanged, no color-array resource was
     * given and the single attribute color is wrapped in a one-element array instead.
     */
    private static final int NO_RESOURCE_ID = -1;

    private static final int DEFAULT_INTERPOLATOR_INDEX = 0;

    // 顶部边线透明度
    private static final byte DEFAULT_TOP_BORDER_ALPHA = 0x26;
    // 底部边线高度
    private static final int DEFAULT_BOTTOM_BORDER_HEIGHT = 2;
    // 底部边线透明度
    private static final byte DEFAULT_BOTTOM_BORDER_ALPHA = 0x26;

    // 选中指示条高度
    private static final int DEFAULT_INDICATOR_HEIGHT = 8;
    // 选中指示条颜色
    private static final int DEFAULT_INDICATOR_COLOR = 0xFF33B5E5;
    // 选中指示条圆角
    private static final float DEFAULT_CORNER_RADIUS = 0f;

    // 标题分割线的宽度
    private static final int DEFAULT_DIVIDER_WIDTH = 1;
    // 标题分割线的透明度
    private static final byte DEFAULT_DIVIDER_ALPHA = 0x20;

    // 标题分割线的高度比例
    private static final float DEFAULT_DIVIDER_HEIGHT_RATIO = 0.5f;

    // 标题均分父容器的宽度
    private static final boolean DEFAULT_DISTRIBUTE_EVENLY = false;

    // 选中指示条全宽模式
    private static final boolean DEFAULT_FULL_WIDTH = false;

    // 绘制选中指示条是否在子控件后面
    private static final boolean DEFAULT_INDICATOR_BEHIND = false;

    // 选中指示条的对齐方式
    private static final int DEFAULT_INDICATOR_GRAVITY = GRAVITY_BOTTOM;

    // 是否在绘制完子标题后再绘制指示条、边线和分隔线
    private static final boolean DEFAULT_DRAW_AFTER_CHILDREN = false;
    /**
     * Reused on every indicator draw, so no rectangle is allocated per frame.
     */
    private final RectF indicatorRect = new RectF();
    /**
     * Color source used whenever customColorizer is null; it holds the arrays from attributes or
     * from the two color setters.
     */
    private final TabColors defaultColors;
    private final int topBorderHeight;
    private final int topBorderColor;
    private final int bottomBorderHeight;
    private final int bottomBorderColor;
    private final Paint borderPaint;
    private final boolean distributeEvenly;
    private final boolean fullWidthIndicator;
    private final boolean indicatorBehindContent;
    private final int indicatorHeight;
    /**
     * -1 (MATCH_PARENT, the default) spans the tab edges, 0 disables the bar entirely, and other
     * positive values give a fixed pixel width centred between the edges.
     */
    private final int indicatorWidth;
    private final Paint indicatorPaint;
    private final float indicatorCornerRadius;
    private final int indicatorGravity;
    private final float dividerHeightRatio;
    private final Paint dividerPaint;
    private final int dividerWidth;
    private final boolean drawAfterChildren;
    /**
     * Index of the tab the indicator starts from; during a scroll the bar moves toward
     * selectedPosition + 1 as positionOffset grows from 0 to 1.
     */
    private int selectedPosition;
    private int lastSettledPosition;
    /**
     * Fraction of the way from selectedPosition to the next tab; 0 means the strip is settled on
     * selectedPosition.
     */
    private float positionOffset;
    /**
     * When non-null, it replaces defaultColors for both indicator and divider colors (see
     * getTabColorizer).
     */
    private SmartTabLayout.TabColorizer customColorizer;
    private TabInterpolator interpolator;

    /**
     * Only the context is passed to super, so attrs reach this view solely through the
     * obtainStyledAttributes read below.
     */
    TabStripView(Context context, AttributeSet attrs) {
        super(context);
        // LinearLayout skips onDraw by default; clearing the flag lets onDraw run so decorations
        // can be painted before the children.
        setWillNotDraw(false);

        // Defaults in dp are scaled by density, for example an 8 dp indicator at density 2.0
        // becomes 16 px and the 2 dp bottom border becomes 4 px.
        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        // The theme foreground color is the base of the default top border, bottom border and
        // divider colors, each given its own fixed alpha through withAlpha.
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        final int themeForegroundColor = outValue.data;

        final int defaultIndicatorHeight = (int) (DEFAULT_INDICATOR_HEIGHT * density);
        final float defaultIndicatorCornerRadius = DEFAULT_CORNER_RADIUS * density;
        final int defaultTopBorderColor = withAlpha(themeForegroundColor, DEFAULT_TOP_BORDER_ALPHA);
        final int defaultTopBorderHeight = (int) defaultIndicatorCornerRadius;
        final int defaultBottomBorderColor = withAlpha(themeForegroundColor, DEFAULT_BOTTOM_BORDER_ALPHA);
        final int defaultBottomBorderHeight = (int) (DEFAULT_BOTTOM_BORDER_HEIGHT * density);
        final int defaultDividerColor = withAlpha(themeForegroundColor, DEFAULT_DIVIDER_ALPHA);
        final int defaultDividerWidth = (int) (DEFAULT_DIVIDER_WIDTH * density);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.stl_SmartTabLayout);

        boolean distributeEvenly = a.getBoolean(14, DEFAULT_DISTRIBUTE_EVENLY);
        boolean fullWidthIndicator = a.getBoolean(23, DEFAULT_FULL_WIDTH);
        boolean indicatorBehindContent = a.getBoolean(19, DEFAULT_INDICATOR_BEHIND);
        int interpolatorIndex = a.getInt(20, DEFAULT_INTERPOLATOR_INDEX);
        int indicatorGravity = a.getInt(18, DEFAULT_INDICATOR_GRAVITY);

        int indicatorColor = a.getColor(
                15,
                DEFAULT_INDICATOR_COLOR);

        int indicatorColorsResId = a.getResourceId(
                16,
                NO_RESOURCE_ID);

        int indicatorThickness = a.getDimensionPixelSize(
                21,
                defaultIndicatorHeight);

        int indicatorWidth = a.getLayoutDimension(
                22,
                ViewGroup.LayoutParams.MATCH_PARENT);

        float indicatorCornerRadius = a.getDimension(
                17,
                defaultIndicatorCornerRadius);

        int topBorderColor = a.getColor(
                24,
                defaultTopBorderColor);

        int topBorderHeight = a.getDimensionPixelSize(
                25,
                defaultTopBorderHeight);

        int bottomBorderColor = a.getColor(
                27,
                defaultBottomBorderColor);

        int bottomBorderHeight = a.getDimensionPixelSize(
                28,
                defaultBottomBorderHeight);

        int dividerColor = a.getColor(
                10,
                defaultDividerColor);

        int dividersColorsResId = a.getResourceId(
                11,
                NO_RESOURCE_ID);

        int dividerWidth = a.getDimensionPixelSize(
                12,
                defaultDividerWidth);

        boolean drawDecorationAfterTab = a.getBoolean(
                13,
                DEFAULT_DRAW_AFTER_CHILDREN);

        // All attribute reads must happen before this; the TypedArray must not be used after it is
        // recycled.
        a.recycle();

        int[] PRIMARY_COLORS = {indicatorColor};
        int[] SECONDARY_COLORS = {dividerColor};

        // A color-array resource, when given, replaces the single attribute color; TabColors
        // cycles through it by tab position.
        int[] indicatorColors = indicatorColorsResId == NO_RESOURCE_ID ? PRIMARY_COLORS :
                getResources().getIntArray(indicatorColorsResId);

        int[] dividerColors = dividersColorsResId == NO_RESOURCE_ID ? SECONDARY_COLORS :
                getResources().getIntArray(dividersColorsResId);

        defaultColors = new TabColors();
        defaultColors.setIndicatorColors(indicatorColors);
        defaultColors.setDividerColors(dividerColors);

        this.topBorderHeight = topBorderHeight;
        this.topBorderColor = topBorderColor;
        this.bottomBorderHeight = bottomBorderHeight;
        this.bottomBorderColor = bottomBorderColor;
        this.borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.distributeEvenly = distributeEvenly;
        this.fullWidthIndicator = fullWidthIndicator;
        this.indicatorBehindContent = indicatorBehindContent;

        this.indicatorHeight = indicatorThickness;
        this.indicatorWidth = indicatorWidth;

        this.indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.indicatorCornerRadius = indicatorCornerRadius;
        this.indicatorGravity = indicatorGravity;

        this.dividerHeightRatio = DEFAULT_DIVIDER_HEIGHT_RATIO;
        this.dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Dividers are drawn with drawLine, so the stroke width is their thickness.
        this.dividerPaint.setStrokeWidth(dividerWidth);
        this.dividerWidth = dividerWidth;

        this.drawAfterChildren = drawDecorationAfterTab;

        // The integer attribute selects the movement curve through TabInterpolator.of.
        this.interpolator = TabInterpolator.of(interpolatorIndex);
    }

    /**
     * Mixes each RGB channel linearly, with ratio weighting color1 and 1 - ratio weighting color2;
     * alpha is dropped and the result is opaque. For example, red channels 100 (color1) and 200
     * (color2) at ratio 0.25 give 100 * 0.25 + 200 * 0.75 = 175.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    /**
     * Paint order matters: with indicatorBehindContent the borders go first and the bar covers
     * them, otherwise they are drawn over the bar. Dividers are always drawn last, on top of both.
     */
    private void drawIndicators(Canvas canvas) {
        final int height = getHeight();
        final int width = getWidth();
        final int childCount = getChildCount();
        final SmartTabLayout.TabColorizer tabColorizer = getTabColorizer();
        // In RTL the start edge reported by TabViewUtils becomes the right coordinate and the end
        // edge becomes the left one, here and in the interpolation below.
        boolean rtl = net.dravator.mainclient.mvp.ui.widget.navigation.TabViewUtils.isLayoutRtl(this);

        if (indicatorBehindContent) {
            // draws top border
            drawTopBorder(canvas, 0, width);
            // draw bottom border
            drawBottomBorder(canvas, 0, width, height);
        }

        // With no children only the borders are drawn; the divider loop then runs zero times.
        if (childCount > 0) {

            // selectedPosition must index an existing child, so onPageScrolled must only report
            // positions below getChildCount().
            View selectedTitle = getChildAt(selectedPosition);
            int selectedLeft = net.dravator.mainclient.mvp.ui.widget.navigation.TabViewUtils.getStart(selectedTitle, fullWidthIndicator);
            int selectedRight = net.dravator.mainclient.mvp.ui.widget.navigation.TabViewUtils.getEnd(selectedTitle, fullWidthIndicator);
            int left;
            int right;
            if (rtl) {
                right = selectedLeft;
                left = selectedRight;
            } else {
                left = selectedLeft;
                right = selectedRight;
            }
            // These are the settled values. They are blended only mid-scroll (positionOffset > 0)
            // when a next tab exists, so on the last tab the bar sits on it at full thickness.
            int color = tabColorizer.getIndicatorColor(selectedPosition);
            float thickness = indicatorHeight;

            // 选择当前递进比例值设置选中指示条的颜色、渐变、厚度。
            if (positionOffset > 0f && selectedPosition < getChildCount() - 1) {

                // blendColors(next, current, offset) gives the offset weight to the next color, so
                // at offset 0.25 the bar is a quarter of the way to the next tab's color; the
                // blend is skipped when both colors match.
                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    color = blendColors(nextColor, color, positionOffset);
                }

                // The interpolator supplies separate fractions for each edge and for thickness.
                // Each edge is mixed from its current coordinate toward the matching edge of the
                // next tab.
                float leftDelta = interpolator.getLeftEdge(positionOffset);
                float rightDelta = interpolator.getRightEdge(positionOffset);
                float heightDelta = interpolator.getThickness(positionOffset);

                View nextTitle = getChildAt(selectedPosition + 1);
                int nextTitleStart = net.dravator.mainclient.mvp.ui.widget.navigation.TabViewUtils.getStart(nextTitle, fullWidthIndicator);
                int nextTitleEnd = net.dravator.mainclient.mvp.ui.widget.navigation.TabViewUtils.getEnd(nextTitle, fullWidthIndicator);

                if (rtl) {
                    // In RTL the left coordinate moves toward the next tab's end using rightDelta,
                    // and the right coordinate toward its start using leftDelta.
                    left = (int) ((rightDelta * nextTitleEnd) + ((1.0f - rightDelta) * left));
                    right = (int) ((leftDelta * nextTitleStart) + ((1.0f - leftDelta) * right));
                } else {
                    // For example, a current left of 0, a next start of 120 and a leftDelta of 0.5
                    // give (int) (0.5 * 120 + 0.5 * 0) = 60.
                    left = (int) ((leftDelta * nextTitleStart) + ((1.0f - leftDelta) * left));
                    right = (int) ((rightDelta * nextTitleEnd) + ((1.0f - rightDelta) * right));
                }

                // Only the thickness is scaled; drawIndicatorBar keeps the bar centred on the same
                // line, so it thins equally above and below.
                thickness *= heightDelta;
            }

            // 绘制选中指示条矩形背景
            drawIndicatorBar(canvas, left, right, height, thickness, color);
        }

        if (!indicatorBehindContent) {
            //绘制顶部边线
            drawTopBorder(canvas, 0, width);
            //绘制底部边线
            drawBottomBorder(canvas, 0, getWidth(), height);
        }

        //绘制标题之间的分割线
        drawDividers(canvas, height, childCount);
    }

    /**
     * Places the bar around a horizontal centre line chosen by gravity, extending half the given
     * thickness each way. For bottom gravity with height 48, indicatorHeight 8 and thickness 8,
     * the centre is 44, top 40 and bottom 48, flush with the bottom edge.
     */
    private void drawIndicatorBar(Canvas canvas, int left, int right, int height, float indicatorBarThickness, int color) {

        float indicatorTopCoord;
        // This checks the configured height, not the interpolated thickness, so a bar shrunk by
        // the interpolator is still drawn.
        if (indicatorHeight <= 0 || indicatorWidth == 0)
            return;
        switch (indicatorGravity) {
            case GRAVITY_CENTER:
                indicatorTopCoord = height / 2.0F;
                break;
            case GRAVITY_TOP:
                // Centring at half the configured height makes a full-thickness bar touch the top
                // edge.
                indicatorTopCoord = indicatorHeight / 2.0F;
                break;
            default:
                // GRAVITY_BOTTOM
                indicatorTopCoord = height - indicatorHeight / 2.0F;
        }

        float autoMiddle = indicatorBarThickness / 2.0f;
        float top = indicatorTopCoord - autoMiddle;
        float bottom = indicatorTopCoord + autoMiddle;

        indicatorPaint.setColor(color);
        // indicatorWidth 为 -1 时铺满标题宽度，否则以标题为中心绘制指定宽度
        if (indicatorWidth == -1) {
            indicatorRect.set(left, top, right, bottom);
        } else {
            // For example, edges 0 and 120 with an indicatorWidth of 40 give xOffset 40 and a bar
            // from 40 to 80. A width larger than the tab makes xOffset negative, and the bar
            // extends past both edges.
            float xOffset = (Math.abs(left - right) - indicatorWidth) / 2.0f;
            indicatorRect.set(left + xOffset, top, right - xOffset, bottom);
        }
        // 圆角大于 0 时绘制圆角矩形
        if (indicatorCornerRadius > 0.0F)
            canvas.drawRoundRect(indicatorRect, indicatorCornerRadius, indicatorCornerRadius, indicatorPaint);
        else
            canvas.drawRect(indicatorRect, indicatorPaint);
    }

    /**
     * Fills a band from y = 0 down to topBorderHeight between left and right; nothing is drawn
     * when the height is zero or negative.
     */
    private void drawTopBorder(Canvas canvas, int left, int right) {
        if (topBorderHeight <= 0)
            return;
        borderPaint.setColor(topBorderColor);
        canvas.drawRect(left, 0, right, topBorderHeight, borderPaint);
    }

    /**
     * Draws one line per gap between tabs, so childCount - 1 lines and none for zero or one child.
     * For example, height 48 and ratio 0.5 give a 24 px line from y 12 to y 36.
     */
    private void drawDividers(Canvas canvas, int height, int childCount) {
        if (dividerWidth <= 0)
            return;
        // Clamping keeps the line height within 0 and the strip height.
        float ratio = Math.min(Math.max(0f, dividerHeightRatio), 1f);
        int dividerHeightPx = (int) (height * ratio);
        final SmartTabLayout.TabColorizer tabColorizer = getTabColorizer();

        // Vertically center the dividers
        int startY = (height - dividerHeightPx) / 2;
        // stopY is derived from startY rather than from height, so the line length is exactly
        // dividerHeightPx even when the leftover space is odd.
        int stopY = startY + dividerHeightPx;

        boolean rtl = net.dravator.mainclient.mvp.ui.widget.navigation.TabViewUtils.isLayoutRtl(this);
        for (int i = 0; i < childCount - 1; i++) {
            View child = getChildAt(i);
            // This uses the getStart overload without the full-width flag, so dividers ignore
            // fullWidthIndicator. x is the child's end edge: start + width in LTR and start -
            // width in RTL.
            int start = net.dravator.mainclient.mvp.ui.widget.navigation.TabViewUtils.getStart(child);
            int width = net.dravator.mainclient.mvp.ui.widget.navigation.TabViewUtils.getWidth(child);
            int x = rtl ? start - width : start + width;
            // Divider i sits after tab i and takes getDividerColor(i), so the last tab has no
            // divider after it.
            dividerPaint.setColor(tabColorizer.getDividerColor(i));
            canvas.drawLine(x, startY, x, stopY, dividerPaint);
        }
    }

    /**
     * Fills a band of bottomBorderHeight ending at the view's bottom edge; nothing is drawn when
     * the height is zero or negative.
     */
    private void drawBottomBorder(Canvas canvas, int left, int right, int height) {
        if (bottomBorderHeight <= 0)
            return;
        borderPaint.setColor(bottomBorderColor);
        canvas.drawRect(left, height - bottomBorderHeight, right, height, borderPaint);
    }

    /**
     * Keeps the RGB of color and replaces its alpha; the byte is widened to int for Color.argb.
     */
    private static int withAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * ViewGroup.draw runs onDraw before dispatchDraw, so drawing here puts the decorations over
     * the children. onDraw covers the opposite case, and the flag makes exactly one of the two
     * paint them per frame.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (drawAfterChildren)
            drawIndicators(canvas);
    }

    /**
     * The custom colorizer wins whenever set; the two color setters clear it to fall back to
     * defaultColors.
     */
    SmartTabLayout.TabColorizer getTabColorizer() {
        return customColorizer != null ? customColorizer : defaultColors;
    }
    
    /**
     * This exposes the attribute value only; nothing in this class's drawing reads it.
     */
    boolean isDistributeEvenly() {
        return distributeEvenly;
    }

    /**
     * position is the tab on the start side of the scroll and positionOffset its fraction toward
     * the next tab, for example 2 and 0.5 halfway between tabs 2 and 3. invalidate makes the next
     * draw use them.
     */
    void onPageScrolled(int position, float positionOffset) {
        this.selectedPosition = position;
        this.positionOffset = positionOffset;

        if (positionOffset == 0f && lastSettledPosition != position) {
            lastSettledPosition = position;
        }

        invalidate();
    }

    void setTabColorizer(SmartTabLayout.TabColorizer customTabColorizer) {
        customColorizer = customTabColorizer;
        invalidate();
    }

    void setDividerColors(int... colors) {
        // Make sure that the custom colorizer is removed
        customColorizer = null;
        defaultColors.setDividerColors(colors);
        invalidate();
    }

    /**
     * The value must be non-null, because drawIndicators calls it on every mid-scroll draw.
     */
    void setInterpolator(TabInterpolator interpolator) {
        this.interpolator = interpolator;
        invalidate();
    }

    /**
     * The array is stored as passed, so later writes to it show up on the next redraw.
     */
    void setSelectedIndicatorColors(int... colors) {
        // Make sure that the custom colorizer is removed
        customColorizer = null;
        defaultColors.setIndicatorColors(colors);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!drawAfterChildren) {
            drawIndicators(canvas);
        }
    }

    /**
     * Default colorizer that cycles each array by position modulo its length, for example position
     * 4 with three colors uses index 1. Both arrays must be non-empty, since a zero length makes
     * the modulo throw ArithmeticException.
     */
    private static class TabColors implements SmartTabLayout.TabColorizer {

        private int[] indicatorColors;
        private int[] dividerColors;

        @Override
        public final int getIndicatorColor(int position) {
            return indicatorColors[position % indicatorColors.length];
        }

        @Override
        public final int getDividerColor(int position) {
            return dividerColors[position % dividerColors.length];
        }

        /**
         * Stores the varargs array reference itself; no copy is made.
         */
        void setIndicatorColors(int... colors) {
            indicatorColors = colors;
        }

        void setDividerColors(int... colors) {
            dividerColors = colors;
        }
    }

}
