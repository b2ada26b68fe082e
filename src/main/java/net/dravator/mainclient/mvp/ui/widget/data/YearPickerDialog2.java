/*
 * Shows one year at a time in a vertical calendar in a bottom sheet, and passes a tapped day to a
 * listener before closing. The constructor sorts the allowed years and builds the views. initViews
 * parses the start date into the shared year field and fetches that year's day availability from a
 * JSON file whose base path comes from cached app config. The arrows move year to the neighbouring
 * entry of the sorted list, reset the calendar range and fetch again. Replies for a year that is
 * no longer shown are dropped.
 */
package net.dravator.mainclient.mvp.ui.widget.data;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.VerticalCalendarView;
import com.dravator.xinhuasdk.utils.HToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.FastClickUtils;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.mvp.model.api.service.NewsListService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.DayInfo;
import net.dravator.mainclient.mvp.model.entity.news.MonthDayInfo;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.ui.widget.dialog.DialogEventListener;

public class YearPickerDialog2 extends AppCompatDialog {
    VerticalCalendarView calendarView;
    private ImageView rightArrow;
    private ImageView leftArrow;
    String date;
    DialogEventListener selectListener;
    /**
     * Year now on screen; the arrow handlers, updateArrowVisibility and the fetch reply check all
     * read this shared field.
     */
    int year;
    /**
     * Sorted ascending in the constructor. Navigation moves by index in this list, so a year that
     * is not in it leaves both arrows hidden and the year fixed.
     */
    List<Integer> years;

    /**
     * Parses a "yyyy-MM-dd" string, e.g. "2021-03-05" yields 2021.
     */
    public static int getYearFromDate(String date){
        Calendar calendar = Calendar.getInstance();
        Date date1 = TimeUtils.string2Date(date,"yyyy-MM-dd");
        calendar.setTime(date1);
        int year = calendar.get(Calendar.YEAR);
        return year;
    }

    /**
     * Month is passed through as given; the fetched data and scrollToCalendar both use 1-based
     * months.
     */
    private com.haibin.calendarview.Calendar createDay(int year, int month, int day, boolean enable){
        com.haibin.calendarview.Calendar schemeDay = new com.haibin.calendarview.Calendar();
        schemeDay.setYear(year);
        schemeDay.setMonth(month);
        schemeDay.setDay(day);
        schemeDay.setEnable(enable);
        return schemeDay;
    }

    private TextView yearLabel;

    private Context context;

    /**
     * A null list becomes an empty one so that sort and indexOf cannot fail. A non-null list is
     * sorted in place, so the caller's list is reordered too. Sorting must happen before
     * setupDialog because initViews already uses list order for the arrows.
     */
    public YearPickerDialog2(Context context, String date,List<Integer> years1) {
        super(context,R.style.SelectDateDialog);
        this.context = context;
        this.date = date;
        this.years = years1;
        if(years1 == null){
            years = new ArrayList<>();
        }
        Collections.sort(years);
        setupDialog();
    }

    private void loadYearData(int year){
        // Fallback base used only when no app config is cached; otherwise the config's picture
        // file path replaces it.
        String apiFormat = "https://img.newsapp.example";
        AppConfigEntity appConfig = AppCacheUtils.getAppConfig(MainApplication.application);
        if (null != appConfig) {
            apiFormat = appConfig.getHttpPicFilePath();
        }
        // For year 2021 this yields the base followed by "/json/core/date/2021.json".
        String api = String.format(apiFormat + "/json/core/date/%d.json",year);

        // The request runs on the io scheduler and the reply is handled on the main thread,
        // because applySchemeDates updates the calendar view.
        MainApplication.getInstance().getAppComponent().repositoryManager().obtainRetrofitService(NewsListService.class).getYearData(api)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<MonthDayInfo>>>(MainApplication.application.getAppComponent().rxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse<List<MonthDayInfo>> listBaseResponse) {
                        if (null != listBaseResponse && listBaseResponse.isSuccess()) {
                            // Compares the year captured for this request with the current field.
                            // If the user moved to another year before the reply came back, the
                            // stale data is not applied.
                            if (YearPickerDialog2.this.year == year) {
                                //只更新数据
                               //更新数据
                                applySchemeDates(year,listBaseResponse.getData());
                            }
                        } else {
                            // A null or unsuccessful response shows a toast. Errors thrown by the
                            // request go to the app's rx error handler instead.
                            HToast.show("网络不给力");
                        }
                    }
                });
    }

    /**
     * The content view must be set before initViews, which looks up its children.
     */
    private void setupDialog() {
        getWindow().setContentView(R.layout.dialog_year);
        setWindowAttributes();
        initViews();
    }

    private void setWindowAttributes() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The sheet fills the full width and 88% of the app screen height, anchored to the bottom,
        // with a 40% dim behind it.
        params.height = (int) ((ScreenUtils.getAppScreenHeight()) * 0.88);
        params.dimAmount = 0.4f;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Only days whose enable flag is 1 enter the map. Keys come from the day's toString, so a day
     * listed twice collapses into one entry. When nothing qualifies, setSchemeDate is not called
     * and the scheme set earlier stays in place.
     */
    private void applySchemeDates(int year,List<MonthDayInfo> monthDays){
        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
        if(monthDays != null && monthDays.size() > 0){
            for(MonthDayInfo monthDayInfo : monthDays){
                final int month = monthDayInfo.getMonth();
                List<DayInfo> days = monthDayInfo.getDays();
                if(days != null && days.size() > 0){
                    for(DayInfo dayInfo : days){
                        if(dayInfo.getEnable() == 1){
                            com.haibin.calendarview.Calendar day = createDay(year, month, dayInfo.getDays(), true);
                            map.put(day.toString(), day);
                        }
                    }
                }
            }
        }
        if(map.size() > 0){
            calendarView.setSchemeDate(map);
        }
    }

    private void initViews() {
        calendarView = findViewById(R.id.calendarView);
        leftArrow = findViewById(R.id.iv_year_left);
        rightArrow = findViewById(R.id.iv_year_right);
        yearLabel = findViewById(R.id.tv_year);
        yearLabel.setTypeface(FontManager.getInstance().getHeavyTypeface(context));
        calendarView.setTypeface(FontManager.getInstance().getHeavyTypeface(context));
        // java.util.Calendar months start at 0, so "2021-03-05" gives MONTH 2, and the +1 below
        // makes it 3 for the calendar library.
        Calendar calendar = getCalendar(date);
        year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        yearLabel.setText(year + "");
        loadYearData(year);
        updateArrowVisibility();
        calendarView.scrollToCalendar(year, month, day);
        // Limits the calendar to 1 January to 31 December of the one shown year.
        calendarView.setRange(year, 1, 1, year, 12, 31);
        calendarView.setYearViewScrollable(false);
        calendarView.update();//update

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar dayInfo, boolean b) {
                //返回选择日期
                if (selectListener != null) {
                    // Sends the library's date string for the tapped day. The dialog closes
                    // whether or not a listener is set.
                    selectListener.onEvent(dayInfo.getDateString());
                }
                YearPickerDialog2.this.dismiss();
            }

            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar dayInfo) {

            }
        });
        calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(com.haibin.calendarview.Calendar calendar) {
                // only days marked as enabled can be selected
                return !calendar.isEnable();
            }

            @Override
            public void onCalendarInterceptClick(com.haibin.calendarview.Calendar dayInfo, boolean b) {

            }
        });

        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores rapid repeat taps so one burst moves at most one year.
                if (FastClickUtils.isFastClick()) {
                    return;
                }

                year = getPreviousYear();
                updateArrowVisibility();
                yearLabel.setText(year + "");
                calendarView.setRange(year, 1, 1, year, 12, 31);
                loadYearData(year);
            }
        });
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtils.isFastClick()) {
                    return;
                }

                year = getNextYear();
                updateArrowVisibility();
                yearLabel.setText(year + "");
                calendarView.setRange(year, 1, 1, year, 12, 31);
                loadYearData(year);
            }
        });
    }

    /**
     * Index 0 (the first year) and -1 (a year not in the list) both keep the current year. For
     * example, with [2019, 2020, 2021], 2020 gives 2019 and 2019 stays 2019.
     */
    int getPreviousYear() {
        if (years == null && years.size() == 0) {
            return year;
        }

        int index = years.indexOf(year);
        if (index <= 0) {
            return year;
        }
        return years.get(index - 1);
    }

    /**
     * For example, with [2019, 2020, 2021], 2020 gives 2021, while 2021 has index 2 and 2 + 1 >=
     * 3, so it stays 2021.
     */
    int getNextYear() {
        if (years == null && years.size() == 0) {
            return year;
        }
        int index = years.indexOf(year);
        if (index == -1) {
            return year;
        }
        if (index + 1 >= years.size()) {
            return year;
        }
        return years.get(index + 1);
    }

    /**
     * Same parsing as getYearFromDate, but returns the whole Calendar so the month and day can be
     * read too.
     */
    public Calendar getCalendar(String date) {
        Calendar calendar = Calendar.getInstance();
        Date date1 = TimeUtils.string2Date(date,"yyyy-MM-dd");
        calendar.setTime(date1);
        return calendar;
    }

    public String getDate() {
        return date;
    }

    /**
     * With [2019, 2020, 2021], 2020 shows both arrows, 2019 hides the left one and 2021 hides the
     * right one. A year not in the list hides both.
     */
    public void updateArrowVisibility() {
        if (years == null) {
            leftArrow.setVisibility(View.INVISIBLE);
            rightArrow.setVisibility(View.INVISIBLE);
            return;
        }

        int index = years.indexOf(year);
        if (index == -1) {
            leftArrow.setVisibility(View.INVISIBLE);
            rightArrow.setVisibility(View.INVISIBLE);
            return;
        }

        if (index <= 0) {
            leftArrow.setVisibility(View.INVISIBLE);
        } else {
            leftArrow.setVisibility(View.VISIBLE);
        }
        if (index + 1 >= years.size()) {
            rightArrow.setVisibility(View.INVISIBLE);
        } else {
            rightArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public YearPickerDialog2 setSelectListener(DialogEventListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    public DialogEventListener getSelectListener() {
        return selectListener;
    }
}
