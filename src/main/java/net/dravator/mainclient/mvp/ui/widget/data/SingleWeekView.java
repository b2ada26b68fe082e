/*
 * Week-row counterpart of the month renderer, with the same paints, radii, labels and strike.
 * Because the week row is a single strip, the hooks receive no y: the selection centre, text
 * baseline and strike are all measured from the view's top. onPreviewHook must set innerRadius and
 * outerRadius before onDrawSelected uses them. onDrawScheme is left empty.
 */
package net.dravator.mainclient.mvp.ui.widget.data;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.WeekView;
import com.haibin.calendarview.Calendar;

public class SingleWeekView extends WeekView {

    private Paint ringPaint = new Paint();   // 选中状态外圈的画笔
    private Paint strikePaint = new Paint(); // 划斜线的画笔

    private int innerRadius;     // 选中背景的内半径
    private int outerRadius;     // 选中背景的外半径
    private int lineInset;       // 斜线的内边距

    public SingleWeekView(Context context) {
        super(context);
        ringPaint.setAntiAlias(true);
        // The colour is copied once from mSchemePaint, so later changes to the scheme paint are
        // not picked up.
        ringPaint.setColor(mSchemePaint.getColor());
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(dpToPx(context, 1));
        // 必须关闭硬件加速，否则无效
        setLayerType(View.LAYER_TYPE_SOFTWARE, ringPaint);
        // The solid-style blur keeps the 1dp stroke opaque and spreads a 30px glow outward.
        BlurMaskFilter filter = new BlurMaskFilter(30, BlurMaskFilter.Blur.SOLID);
        ringPaint.setMaskFilter(filter);
        strikePaint.setColor(0xff9f9f9f);
        strikePaint.setAntiAlias(true);
        strikePaint.setStrokeWidth(dpToPx(context, 2));
        strikePaint.setFakeBoldText(true);
        // With 18dp cut from each side, a 60dp cell leaves a strike spanning 24dp in each
        // direction.
        lineInset = dpToPx(context, 18);
    }

    private static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 2dp at density 1.5 gives 3.0 + 0.5 = 3.5, which truncates
        // to 3.
        return (int)(dp * density + 0.5f);
    }

    @Override
    protected void onPreviewHook() {
        // For cells 120×90px the smallest side is 90: inner is 90/6*2 = 30 and outer is 90/5*2 =
        // 36.
        innerRadius = Math.min(mItemWidth, mItemHeight) / 6 * 2;
        outerRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSelectTextPaint.setTextSize(dpToPx(getContext(), 17));
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        // 日程标记
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        // With no y offset, the centre sits mItemHeight / 2 below the view's top.
        int cy = mItemHeight / 2;
        canvas.drawCircle(cx, cy, innerRadius, mSelectedPaint);
        // The ring is painted after the disc so its glow overlaps the disc's rim.
        canvas.drawCircle(cx, cy, outerRadius, ringPaint);
        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // The baseline is raised 1dp above mTextBaseLine, with no row offset.
        float baselineY = mTextBaseLine - dpToPx(getContext(), 1);
        int cx = x + mItemWidth / 2;
        if (isSelected) {
            // Selection replaces the day number with a single character: "今" for today, "选" for
            // any other day.
            String label = !calendar.isCurrentDay() ? "选" : "今";
            canvas.drawText(label, cx, baselineY, mSelectTextPaint);
        } else if (hasScheme) {
            // 有日程：今天显示“今”，其余日期显示日期
            String label = !calendar.isCurrentDay() ? String.valueOf(calendar.getDay()) : "今";
            // The paint is chosen today-first, then by month: an in-month scheme day gets
            // mSchemeTextPaint, and a day outside the shown month gets mOtherMonthTextPaint
            // whether or not it has a scheme.
            canvas.drawText(label, cx, baselineY, calendar.isCurrentDay() ? mCurDayLunarTextPaint
                : (calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint));
        } else {
            // 没有日程：今天显示“今”，其余日期显示日期
            String label = !calendar.isCurrentDay() ? String.valueOf(calendar.getDay()) : "今";
            canvas.drawText(label, cx, baselineY, calendar.isCurrentDay() ? mCurDayLunarTextPaint
                : (calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint));
        }

        // The strike is drawn after the text so it covers it. If mItemWidth or mItemHeight is under 36dp (twice
        // lineInset), the endpoints cross.
        if (onCalendarIntercept(calendar)) {
            int left = x + lineInset;
            int right = x + mItemWidth - lineInset;
            int top = lineInset;
            int bottom = mItemHeight - lineInset;
            canvas.drawLine(left, top, right, bottom, strikePaint);
        }
    }
}
