/*
 * Lays out a whole calendar year as a list of twelve month cells. Each cell is a MonthView backed
 * by its own MonthViewAdapter of DayInfo cells. loadMonths builds those per-month adapters for the
 * current year, padding each month with leading span cells so that day 1 falls under its weekday.
 * It also records which adapter and index hold the selected date. Month adapters and titles live
 * in maps keyed by 0-based month and are reused when nextYear, previousYear or setYear change the
 * year. fillMonthData can later replace day lists with supplied data, and the click listener wired
 * in convert keeps at most one selected day across all months, reporting each new choice to
 * dayClickCallback.
 */
package net.dravator.mainclient.mvp.ui.news.adapter;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.DayInfo;
import net.dravator.mainclient.mvp.model.entity.news.MonthDayInfo;
import net.dravator.mainclient.mvp.ui.widget.dialog.DialogEventListener;
import net.dravator.mainclient.mvp.ui.widget.dialog.MonthView;
import net.dravator.mainclient.mvp.ui.widget.dialog.MonthViewAdapter;

public class YearDataAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    /**
     * Overwritten by the constructor argument before any month is built.
     */
    int year = 2022;

    /**
     * Keyed by 0-based month, 0 to 11. Entries are created once and refilled on each year change,
     * so each month keeps the same adapter object.
     */
    private Map<Integer, MonthViewAdapter> monthAdapters = new HashMap<>();
    /**
     * Filled only during the first load, since month names do not depend on the year.
     */
    private Map<Integer, String> monthTitles = new HashMap<>();
    DialogEventListener dayClickCallback;

    /**
     * Index within selectedMonthAdapter's list, counting the leading span cells. A value of -1
     * with a null adapter means no selection.
     */
    int selectedDayPosition = -1;

    Context context;

    MonthViewAdapter selectedMonthAdapter;
    String selectedDate;


    /**
     * Months are built immediately, using selectedDate to mark the preselected day.
     */
    public YearDataAdapter(Context context, int year, String selectedDate) {
        super(R.layout.item_year_data);
        this.context = context;
        this.year = year;
        this.selectedDate = selectedDate;
        loadMonths(year);

    }

    /**
     * Defers setAdapter through post, so it runs from the view's message queue after the current
     * pass rather than inside bind.
     */
    private void bindMonthAdapter(final MonthView monthView, final MonthViewAdapter adapter) {
        monthView.post(new Runnable() {
            @Override
            public void run() {
                monthView.setAdapter(adapter);
            }
        });
    }

    /**
     * month is 0-based, as in Calendar. The calendar starts from the current time, but only the
     * date part is formatted as yyyy-MM-dd. Calendar is lenient by default, so day 32 of month 0
     * rolls into the next month.
     */
    public static String formatDate(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth);
        Date time = calendar.getTime();
        String date = TimeUtils.date2String(time, "yyyy-MM-dd");
        return date;
    }

    /**
     * Setting day 1 before asking for the maximum keeps the month from rolling over. Month 1 gives
     * 28 or 29, depending on the year.
     */
    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Day is set to 1 first. Otherwise, on the 31st of a month, setting a 30-day month would roll
     * into the following month and return the wrong name. The result is the long Chinese month
     * name, taken in the current year.
     */
    public static String getMonthTitle(int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        String displayName = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.CHINA);
        return displayName;
    }

    /**
     * Returns Calendar.DAY_OF_WEEK, where Sunday is 1 and Saturday is 7.
     */
    public static int getFirstWeekday(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 1);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        return dayOfWeek;
    }

    private void loadMonths(int year) {
        // Selection is cleared first and set again only if selectedDate falls inside the year
        // being loaded.
        selectedMonthAdapter = null;
        selectedDayPosition = -1;
        for (int i = 0; i < 12; i++) {

            // Turns the 1-based weekday into the number of blank cells before day 1 in a
            // Sunday-first grid. For example, a month starting on Wednesday (4) gets 3.
            int firstDay = getFirstWeekday(year, i) - 1;

            List<DayInfo> days = buildDays(year, i, firstDay);

            MonthViewAdapter monthViewAdapter = monthAdapters.get(i);
            if (monthViewAdapter == null) {
                monthViewAdapter = new MonthViewAdapter();
                monthViewAdapter.setSpanIndex(firstDay);
                monthViewAdapter.setSelectedDate(selectedDate);
            } else {
                monthViewAdapter.setSelectedDate(selectedDate);
                monthViewAdapter.setSpanIndex(firstDay);
            }
            monthViewAdapter.setList(days);
            monthAdapters.put(i, monthViewAdapter);

            int daysInMonth = getDaysInMonth(year, i);
            // Scans every day of the month for selectedDate. On a match the index is firstDay + d
            // - 1, so day 10 after 3 leading spans sits at index 12.
            for (int d = 1; d <= daysInMonth; d++) {
                if (StringUtils.equals(selectedDate, formatDate(year, i, d))) {
                    selectedMonthAdapter = monthViewAdapter;
                    selectedDayPosition = firstDay + d - 1;
                }
            }

            // Titles are computed only during the first pass; later loads find twelve entries and
            // skip this step.
            if (monthTitles.size() != 12) {
                String title = getMonthTitle(i);
                monthTitles.put(i, title);
            }
        }

    }

    public void nextYear() {
        year++;
        loadMonths(year);
    }

    /**
     * Items are month indexes 0 to 11, which convert uses as keys into monthTitles and
     * monthAdapters.
     */
    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        MonthView monthView = helper.getView(R.id.month_view);
        String title = monthTitles.get(item);
        monthView.setYear(year + "");
        monthView.setMonth(title);

        // A fresh listener is set on every bind. A click on a different day, or on the same index
        // in another month, first deselects the stored day and refreshes that cell. It then
        // records the new adapter and index and forwards the message. Repeating the current
        // selection does nothing.
        monthView.setClickCallBack(new DialogEventListener() {
            @Override
            public void onItemEvent(MonthViewAdapter adapter, int position, String message) {

                if (adapter != selectedMonthAdapter || position != selectedDayPosition) {
                    if (selectedMonthAdapter != null) {
                        // getItem returns the raw item type, hence the cast. selectedDayPosition
                        // must still be valid in that adapter, which is why fillMonthData drops
                        // the selection when it replaces that adapter's list.
                        DayInfo itemDay = (DayInfo) selectedMonthAdapter.getItem(selectedDayPosition);
                        itemDay.setSelected(false);

                        selectedMonthAdapter.clearSelection();
                        selectedMonthAdapter.notifyItemChanged(selectedDayPosition);
                    }
                    selectedMonthAdapter = adapter;
                    selectedDayPosition = position;
                    if (dayClickCallback != null) {
                        dayClickCallback.onEvent(message);
                    }
                }

            }
        });

        MonthViewAdapter monthViewAdapter = monthAdapters.get(item);
        // Months 0 and 1 get their adapter at once; later months have it set from a posted
        // runnable.
        if (item > 1) {
            bindMonthAdapter(monthView, monthViewAdapter);
        } else {
            monthView.setAdapter(monthViewAdapter);
        }

        bindMonthAdapter(monthView, monthViewAdapter);
    }

    public DialogEventListener getDayClickCallback() {
        return dayClickCallback;
    }

    /**
     * Builds daysInMonth real cells, each with enable 0 and marked selected only on selectedDate.
     * It then inserts `first` span cells at the front, each with days set to -1. A 31-day month
     * with first = 3 yields 34 cells, with day 1 at index 3.
     */
    public List<DayInfo> buildDays(int year, int month, int first) {
        int daysInMonth = getDaysInMonth(year, month);
        List<DayInfo> list = new ArrayList<>();

        for (int j = 0; j < daysInMonth; j++) {
            DayInfo dayInfo = new DayInfo();
            dayInfo.setEnable(0);
            dayInfo.setDays(j + 1);
            String date = formatDate(year, month, j + 1);
            dayInfo.setDate(date);

            if (StringUtils.equals(selectedDate, date)) {
                dayInfo.setSelected(true);
            } else {
                dayInfo.setSelected(false);
            }
            list.add(dayInfo);
        }
        for (int j = 0; j < first; j++) {
            DayInfo dayInfo = new DayInfo();
            dayInfo.setSpan(true);
            dayInfo.setEnable(0);

            dayInfo.setDays(-1);
            list.add(0, dayInfo);
        }
        return list;
    }


    /**
     * Parses yyyy-MM-dd and returns Calendar's 0-based month, so a string in the fifth month gives
     * 4.
     */
    public int getMonthOfDate(String date) {

        Calendar calendar = Calendar.getInstance();
        Date date1 = TimeUtils.string2Date(date, "yyyy-MM-dd");
        calendar.setTime(date1);
        int month = calendar.get(Calendar.MONTH);

        return month;
    }


    public void previousYear() {
        year--;
        loadMonths(year);
    }

    public void setDayClickCallback(DialogEventListener dayClickCallback) {
        this.dayClickCallback = dayClickCallback;
    }


    /**
     * months is indexed by 0-based month. Month i uses months.get(i) when the list is long enough;
     * otherwise it keeps the locally built days.
     */
    public void fillMonthData(List<MonthDayInfo> months) {

        Set<Map.Entry<Integer, MonthViewAdapter>> monthEntries = monthAdapters.entrySet();

        for (Map.Entry<Integer, MonthViewAdapter> monthEntry : monthEntries) {
            MonthViewAdapter monthItemAdapter = monthEntry.getValue();
            if (monthItemAdapter != null) {
                int month = monthEntry.getKey();
                if (month < months.size()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("使用接口数据，month:");
                    sb.append(month);
                    MonthDayInfo monthDayInfo = months.get(month);
                    List<DayInfo> days = monthDayInfo.getDays();
                    // A null day list becomes an empty list without span cells, leaving that month
                    // with no cells.
                    if (days == null) {
                        days = new ArrayList<>();

                    } else {
                        // Supplied days get the same leading span cells as buildDays, using the
                        // span index stored by loadMonths, so weekday alignment matches.
                        int firstIndex = monthItemAdapter.getSpanIndex();
                        for (int j = 0; j < firstIndex; j++) {
                            DayInfo dayInfo = new DayInfo();
                            dayInfo.setEnable(0);
                            dayInfo.setSpan(true);
                            days.add(0, dayInfo);
                        }
                    }
                    monthItemAdapter.setList(days);
                    // The stored index referred to the replaced list, so the selection is dropped
                    // when that month's list is swapped.
                    if (monthItemAdapter == selectedMonthAdapter) {
                        selectedMonthAdapter = null;
                        selectedDayPosition = -1;
                    }
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append("使用本地生成数据，month:");
                    sb.append(month);
                }


            }
        }
    }

    /**
     * Rebuilds all months for the given year, as nextYear and previousYear do after moving the
     * year by one.
     */
    public void setYear(int year) {
        this.year = year;
        loadMonths(year);
    }


}
