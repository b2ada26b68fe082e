// Stand-in for CalendarView (com.haibin:calendarview, not served by any registry; the app uses a
// fork): a scrolling list of months (or weeks) inside a date range, drawn by the MonthView or
// WeekView class the layout names (app:month_view / app:week_view), with one selected day,
// scheme days and select/intercept listeners. This class pages horizontally.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CalendarView extends FrameLayout {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    private final RecyclerView recyclerView;
    private final String monthViewClass;
    private final String weekViewClass;
    private final List<int[]> pages = new ArrayList<>();
    private final Map<String, Calendar> schemes = new HashMap<>();
    private int[] minDate = {1971, 1, 1};
    private int[] maxDate = {2055, 12, 31};
    private Calendar selected;
    private Typeface typeface;
    private boolean yearViewScrollable = true;
    private OnCalendarSelectListener selectListener;
    private OnCalendarInterceptListener interceptListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the month_view and week_view attributes are read here; the library's CalendarView
        // also takes colors, text sizes, item height and other styling from the layout, and this
        // stub ignores all of those.
        monthViewClass = attrs == null ? null : attrs.getAttributeValue(APP_NS, "month_view");
        weekViewClass = attrs == null ? null : attrs.getAttributeValue(APP_NS, "week_view");
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, getPageOrientation(), false));
        if (getPageOrientation() == RecyclerView.HORIZONTAL) {
            new PagerSnapHelper().attachToRecyclerView(recyclerView);
        }
        recyclerView.setAdapter(new PageAdapter());
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        rebuildPages();
    }

    protected int getPageOrientation() {
        return RecyclerView.HORIZONTAL;
    }

    private boolean weekMode() {
        return monthViewClass == null && weekViewClass != null;
    }

    /** Pages for the range: {year, month} per month, or {year, month, day} of each week's Sunday. */
    private void rebuildPages() {
        pages.clear();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(minDate[0], minDate[1] - 1, 1);
        if (weekMode()) {
            c.set(java.util.Calendar.DAY_OF_MONTH, minDate[2]);
            // Weeks always begin on Sunday in this stub, here and in the month grid; the library's
            // CalendarView can also start them on Monday or Saturday through its week-start
            // setting.
            c.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - c.get(java.util.Calendar.DAY_OF_WEEK));
        }
        while (c.get(java.util.Calendar.YEAR) * 10000 + (c.get(java.util.Calendar.MONTH) + 1) * 100
                + (weekMode() ? c.get(java.util.Calendar.DAY_OF_MONTH) : 1)
                <= maxDate[0] * 10000 + maxDate[1] * 100 + (weekMode() ? maxDate[2] : 1)) {
            pages.add(new int[]{c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                    c.get(java.util.Calendar.DAY_OF_MONTH)});
            c.add(weekMode() ? java.util.Calendar.WEEK_OF_YEAR : java.util.Calendar.MONTH, 1);
        }
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    private Calendar makeDay(java.util.Calendar c, int shownMonth) {
        Calendar day = new Calendar();
        day.setYear(c.get(java.util.Calendar.YEAR));
        day.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        day.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        day.setCurrentMonth(day.getMonth() == shownMonth);
        java.util.Calendar today = java.util.Calendar.getInstance();
        day.setCurrentDay(day.compareDay(today.get(java.util.Calendar.YEAR),
                today.get(java.util.Calendar.MONTH) + 1, today.get(java.util.Calendar.DAY_OF_MONTH)) == 0);
        Calendar scheme = schemes.get(day.toString());
        if (scheme != null) {
            day.setScheme(true);
            day.setEnable(scheme.isEnable());
        }
        return day;
    }

    private List<Calendar> daysOf(int[] page) {
        List<Calendar> days = new ArrayList<>();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(page[0], page[1] - 1, weekMode() ? page[2] : 1);
        int count = weekMode() ? 7 : c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < count; i++) {
            days.add(makeDay(c, page[1]));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    boolean isInRange(Calendar calendar) {
        return calendar.compareDay(minDate[0], minDate[1], minDate[2]) >= 0
                && calendar.compareDay(maxDate[0], maxDate[1], maxDate[2]) <= 0;
    }

    boolean isIntercepted(Calendar calendar) {
        return interceptListener != null && interceptListener.onCalendarIntercept(calendar);
    }

    Calendar getSelectedCalendar() {
        return selected;
    }

    void onDayClick(Calendar calendar) {
        if (!isInRange(calendar)) {
            if (selectListener != null) selectListener.onCalendarOutOfRange(calendar);
            return;
        }
        if (isIntercepted(calendar)) {
            interceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        selected = calendar;
        update();
        if (selectListener != null) selectListener.onCalendarSelect(calendar, true);
    }

    // API used by the app.

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        minDate = new int[]{minYear, minMonth, minDay};
        maxDate = new int[]{maxYear, maxMonth, maxDay};
        rebuildPages();
    }

    /** Selects the day and scrolls to its page (no select callback). */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        selected = calendar;
        for (int i = 0; i < pages.size(); i++) {
            int[] p = pages.get(i);
            boolean hit = weekMode()
                    ? calendar.compareDay(p[0], p[1], p[2]) >= 0 && (i + 1 == pages.size()
                    || calendar.compareDay(pages.get(i + 1)[0], pages.get(i + 1)[1], pages.get(i + 1)[2]) < 0)
                    : p[0] == year && p[1] == month;
            if (hit) {
                recyclerView.scrollToPosition(i);
                break;
            }
        }
        update();
    }

    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        if (schemeDates != null) schemes.putAll(schemeDates);
        update();
    }

    /** Applies the typeface to the day numbers. */
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        update();
    }

    /** This calendar has no separate year-selection view; the flag is kept for it. */
    public void setYearViewScrollable(boolean scrollable) {
        this.yearViewScrollable = scrollable;
    }

    /** Redraws every page from the current range, schemes and selection. */
    public void update() {
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        this.interceptListener = listener;
        update();
    }

    private BaseView newDayView(String className) {
        try {
            return (BaseView) getContext().getClassLoader().loadClass(className)
                    .getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create calendar view " + className, e);
        }
    }

    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout page = new LinearLayout(parent.getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // The library's CalendarView draws no month title of its own, but this stub puts a
            // "yyyy-MM" label above each month page and hides it in week mode.
            TextView title = new TextView(parent.getContext());
            title.setGravity(Gravity.CENTER);
            int pad = (int) (8 * getResources().getDisplayMetrics().density);
            title.setPadding(pad, pad, pad, pad);
            page.addView(title);
            BaseView dayView = newDayView(weekMode() ? weekViewClass
                    : monthViewClass != null ? monthViewClass : DefaultMonthView.class.getName());
            dayView.mCalendarView = CalendarView.this;
            page.addView(dayView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int[] page = pages.get(position);
            LinearLayout layout = (LinearLayout) holder.itemView;
            TextView title = (TextView) layout.getChildAt(0);
            title.setText(String.format(Locale.US, "%d-%02d", page[0], page[1]));
            title.setVisibility(weekMode() ? GONE : VISIBLE);
            BaseView dayView = (BaseView) layout.getChildAt(1);
            if (typeface != null) dayView.setTypeface(typeface);
            if (dayView instanceof MonthView) {
                ((MonthView) dayView).setMonth(page[0], page[1], daysOf(page));
            } else {
                ((WeekView) dayView).setWeek(daysOf(page));
            }
        }

        @Override
        public int getItemCount() {
            return pages.size();
        }
    }
}
