/*
 * Renders month cells in a heavier style. onPreviewHook applies the heavy typeface from
 * FontManager to the selected, current-month, other-month and current-day text paints. Selected
 * days and today get an inset filled rectangle behind a number drawn in the selected paint.
 * Intercepted days skip the rectangle and show only their number in mCurDayTextPaint.
 * onDrawSelected draws the same rectangle with the same insets as onDrawText.
 */
package net.dravator.mainclient.mvp.ui.widget.data;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.MonthView;
import com.haibin.calendarview.Calendar;

import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.FontManager;

public class SingleXHSMonthView extends MonthView {

    private Paint ringPaint = new Paint();   // 选中状态外圈的画笔

    private int innerRadius;     // 选中背景的内半径
    private int outerRadius;     // 选中背景的外半径
    private int lineInset;       // 斜线的内边距

    public SingleXHSMonthView(Context context) {
        super(context);
        ringPaint.setAntiAlias(true);
        // Only the colour value is copied here, so the ring keeps the scheme colour from
        // construction time.
        ringPaint.setColor(mSchemePaint.getColor());
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(dpToPx(context, 1));
        // 必须关闭硬件加速，否则无效
        setLayerType(View.LAYER_TYPE_SOFTWARE, ringPaint);
        // Blur.SOLID leaves the stroke itself opaque and blurs only outward, 30px wide.
        BlurMaskFilter filter = new BlurMaskFilter(30, BlurMaskFilter.Blur.SOLID);
        ringPaint.setMaskFilter(filter);
        lineInset = dpToPx(context, 18);
    }

    private static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Converts dp to pixels, rounded to nearest: 4dp at density 3 gives 12.5, which truncates
        // to 12.
        return (int)(dp * density + 0.5f);
    }

    @Override
    protected void onPreviewHook() {
        // Smallest side 150px gives inner 150/6*2 = 50 and outer 150/5*2 = 60.
        innerRadius = Math.min(mItemWidth, mItemHeight) / 6 * 2;
        outerRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        // The typeface is reapplied on every hook call and is fetched from the application
        // instance rather than the view's context.
        mSelectTextPaint.setTypeface(FontManager.getInstance().getHeavyTypeface(MainApplication.getInstance()));
        mCurMonthTextPaint.setTypeface(FontManager.getInstance().getHeavyTypeface(MainApplication.getInstance()));
        mOtherMonthTextPaint.setTypeface(FontManager.getInstance().getHeavyTypeface(MainApplication.getInstance()));
        mCurDayTextPaint.setTypeface(FontManager.getInstance().getHeavyTypeface(MainApplication.getInstance()));
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int left, int top) {
        int baseCircleDiameter = dpToPx(getContext(), 1);
        int schemeCircleDiameter = mItemWidth / 2;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int right = x + mItemWidth;
        int bottom = y + mItemHeight;
        int vInset = dpToPx(getContext(), 4);
        // With a 48dp-wide cell and 12dp cut from each side, the rectangle is 24dp wide;
        // vertically 4dp is cut top and bottom.
        int hInset = dpToPx(getContext(), 12);
        // Returns true after filling the inset rectangle with mSelectedPaint.
        canvas.drawRect(x + hInset, y + vInset, right - hInset, bottom - vInset, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float baselineY = y + mTextBaseLine - dpToPx(getContext(), 1);
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        // When onCalendarIntercept(calendar) is true, only the number is drawn, in mCurDayTextPaint. No rectangle is drawn even if
        // the day is selected or D() is true.
        if(onCalendarIntercept(calendar)){
            String day = String.valueOf(calendar.getDay());
            canvas.drawText(day, cx, baselineY, mCurDayTextPaint);
        }else{
            // Today gets the highlight rectangle even when it is not selected, so both states look
            // the same.
            if (isSelected || calendar.isCurrentDay()) {
                // 选中或今天：绘制背景矩形
                int right = x + mItemWidth;
                int bottom = y + mItemHeight;
                int vInset = dpToPx(getContext(), 4);
                int hInset = dpToPx(getContext(), 12);
                // This must use the same 12dp/4dp insets as onDrawSelected, or a selected day
                // would show two mismatched rectangles.
                canvas.drawRect(x + hInset, y + vInset, right - hInset, bottom - vInset, mSelectedPaint);
                String day = String.valueOf(calendar.getDay());
                canvas.drawText(day, cx, baselineY, mSelectTextPaint);
            } else {
                String day = String.valueOf(calendar.getDay());
                // An unhighlighted day uses the current-month or other-month heavy paint depending
                // on whether it belongs to the shown month.
                canvas.drawText(day, cx, baselineY, calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
            }
        }
    }
}
