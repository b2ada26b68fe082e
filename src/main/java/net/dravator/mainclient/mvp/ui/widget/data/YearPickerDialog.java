/*
 * Bottom-sheet dialog that shows a single year in a vertical calendar and returns a picked day.
 * The constructor stores the initial date and zone id, then builds the view: it sets the layout,
 * sizes the window, wires the views and limits the range to the initial date's year. Each year
 * change fetches that year's day list on an IO thread. Back on the main thread, enabled days
 * become scheme calendars, and days whose isEnable() is false are intercepted. currentYear is
 * shared by the arrows, the loader and the reply check, so a reply for a year no longer shown is
 * dropped.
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

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.FastClickUtils;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.mvp.model.api.service.NewsListService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.learn.YearDayParam;
import net.dravator.mainclient.mvp.model.entity.news.DayInfo;
import net.dravator.mainclient.mvp.ui.widget.dialog.DialogEventListener;

/**
 * Bottom dialog showing one year at a time. Days the server returns with enable == 1 become
 * schemes. Tapping a day passes calendar.getDateString() to the listener and closes the dialog.
 */
public class YearPickerDialog extends AppCompatDialog {
    private ImageView prevArrow;
    private ImageView nextArrow;
    /**
     * Year currently shown; the arrow handlers change it, and loadYearData compares it against
     * each reply.
     */
    int currentYear;
    private Context context;
    String initialDate;
    String zoneId;
    VerticalCalendarView calendarView;
    DialogEventListener listener;
    private TextView yearText;

    public YearPickerDialog(Context context,String initialDate,String zoneId) {
        // The instance fields must be assigned before initView, because initCalendar reads
        // initialDate and loadYearData reads zoneId.
        super(context, R.style.SelectDateDialog);
        this.context = context;
        this.initialDate = initialDate;
        this.zoneId = zoneId;
        initView();

    }

    /**
     * Builds a bare date with only year, month and day set, plus the enable flag; no scheme text
     * or colour is attached.
     */
    private com.haibin.calendarview.Calendar createScheme(int year, int month, int day, boolean important) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setEnable(important);
        return calendar;
    }

    public static int getYear(String date) {
        Calendar instance = Calendar.getInstance();
        // Parses with the yyyy-MM-dd pattern, the same pattern parseCalendar uses.
        instance.setTime(TimeUtils.string2Date(date, "yyyy-MM-dd"));
        return instance.get(Calendar.YEAR);
    }

    private void loadYearData(int year) {
        // The request covers the whole calendar year, from January 1 to December 31.
        String startDate = year+"-01-01";
        String endDate = year+"-12-31";
        YearDayParam param = new YearDayParam();
        param.setStartDate(startDate);
        param.setEndDate(endDate);
        param.setZoneId(zoneId);
        MainApplication.getInstance().getAppComponent()
            .repositoryManager()
            .obtainRetrofitService(NewsListService.class)
            .getFeaturedVideoYearData(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ErrorHandleSubscriber<BaseResponse<List<DayInfo>>>(MainApplication.application.getAppComponent().rxErrorHandler()) {
                @Override
                public void onNext(BaseResponse<List<DayInfo>> baseResponse) {
                    // A null or unsuccessful body shows a network toast and leaves the current
                    // schemes unchanged.
                    if (baseResponse == null || !baseResponse.isSuccess()) {
                        HToast.show("网络不给力");
                        return;
                    }
                    // 只处理当前显示年份的数据
                    if(currentYear==year){
                        applySchemes(year,baseResponse.getData());
                    }
                }
            });
    }

    private void initView() {
        // The content view must be set before initCalendar calls findViewById, or every lookup
        // would find nothing.
        getWindow().setContentView(R.layout.dialog_year);
        configureWindow();
        initCalendar();
    }

    private void applySchemes(int year,List<DayInfo> list) {
            Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
            // The month and day come from the date string, but the year comes from the argument,
            // so the scheme always lands in the requested year.
            for (DayInfo info:list){
                int month = getMonth(info);
                int day = getDay(info);
                if(info.getEnable() == 1){
                    com.haibin.calendarview.Calendar calendar = createScheme(year, month,day, true);
                    // Keys use the calendar's string form, so two entries for the same date keep
                    // only the last one.
                    map.put(calendar.toString(), calendar);
                }
            }
            // setSchemeDate runs only when at least one enabled day was found, so an empty or
            // all-disabled list leaves the previous marks in place.
            if(map.size()>0){
                calendarView.setSchemeDate(map);
            }
    }

    private void initCalendar() {
        calendarView = findViewById(R.id.calendarView);
        prevArrow = findViewById(R.id.iv_year_left);
        nextArrow = findViewById(R.id.iv_year_right);
        yearText = findViewById(R.id.tv_year);
        yearText.setTypeface(FontManager.getInstance().getHeavyTypeface(context));
        calendarView.setTypeface(FontManager.getInstance().getHeavyTypeface(context));

        Calendar instance = parseCalendar(initialDate);
        currentYear = instance.get(Calendar.YEAR);
        // java.util.Calendar months run from 0, so 1 is added to match the 1-based months used by
        // the calendar view.
        int month = instance.get(Calendar.MONTH)+1;
        int day = instance.get(Calendar.DAY_OF_MONTH);
        yearText.setText(currentYear+"");
        // The fetch starts here, but its reply is handled later on the main thread, after the rest
        // of this setup has run.
        loadYearData(currentYear);
        updateArrows();

        calendarView.scrollToCalendar(currentYear, month, day);
        // Clamps navigation to the initial date's year; the arrow handlers reset this range each
        // time the year changes.
        calendarView.setRange(currentYear, 1, 1, currentYear, 12,31);
        calendarView.setYearViewScrollable(false);
        calendarView.update();
        // 点击日期响应、回调
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                if (listener != null) {
                    listener.onEvent(calendar.getDateString());
                }
                dismiss();
            }

            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }
        });

        // 这里可以做一些数据限制
        calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(com.haibin.calendarview.Calendar calendar) {
                // A day is blocked whenever its enable flag is false; the month views strike or
                // restyle these days through the same check.
                return !calendar.isEnable();
            }

            @Override
            public void onCalendarInterceptClick(com.haibin.calendarview.Calendar calendar, boolean isOutOfDateRange) {

            }
        });

        prevArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeat taps are ignored so the year does not jump several steps with a
                // request fired for each one.
                if (FastClickUtils.isFastClick()) return;
                currentYear = prevYear();
                updateArrows();
                yearText.setText(currentYear+"");
                // The range is moved to the new year before loading, so the grid shows the new
                // year while the request is in flight.
                calendarView.setRange(currentYear, 1, 1, currentYear, 12,31);
                loadYearData(currentYear);
            }
        });
        nextArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtils.isFastClick()) return;
                currentYear = nextYear();
                updateArrows();
                yearText.setText(currentYear+"");
                calendarView.setRange(currentYear, 1, 1, currentYear, 12,31);
                loadYearData(currentYear);
            }
        });
    }

    private void configureWindow() {
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is 88% of the app screen height: on a 2000px screen that is 1760px, anchored
        // to the bottom edge.
        lp.height = (int) (ScreenUtils.getAppScreenHeight()*0.88);
        lp.dimAmount = 0.4f;
        lp.gravity = Gravity.BOTTOM;
        win.setAttributes(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public DialogEventListener getListener() {
        return listener;
    }

    /**
     * Splits the date on "-" and parses the third part; a null date, too few parts or a
     * non-numeric value is caught and the default 1 is returned.
     */
    public int getDay(DayInfo info) {
        int day =1;
        try {
            String dateStr = info.getDate();
            String[] dtArr = dateStr.split("-");
            day = Integer.parseInt(dtArr[2]);
        }catch (Exception e1){
            e1.printStackTrace();
        }
        return day;
    }

    int prevYear() {
        // Pre-decrements, so the field changes and the new value is returned in one step.
        return -- currentYear;

    }

    /**
     * Same parsing as getDay but reads the second part; any failure falls back to month 1.
     */
    public int getMonth(DayInfo info) {
       int month =1;
        try {
            String dateStr = info.getDate();
            String[] dtArr = dateStr.split("-");
            month = Integer.parseInt(dtArr[1]);
        }catch (Exception e1){
            e1.printStackTrace();
        }
        return month;
    }
    int nextYear() {
        return ++ currentYear;
    }



    public Calendar parseCalendar(String dateString) {
        Calendar calendar = Calendar.getInstance();
        Date date = TimeUtils.string2Date(dateString, "yyyy-MM-dd");
        calendar.setTime(date);
        return calendar;
    }

    /**
     * Returns the date the dialog was opened with, not the day the user picked.
     */
    public String getDate() {
        return initialDate;
    }

    /**
     * The two boundary checks decide which arrow to hide. From 1971, prev stays visible and one
     * tap reaches 1970, where currentYear < 1971 hides it. When currentYear is at or after the
     * device's current year, next is hidden.
     */
    public void updateArrows() {
        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        if (currentYear < 1971) {
            prevArrow.setVisibility(View.INVISIBLE);
            nextArrow.setVisibility(View.VISIBLE);
        } else if (currentYear >= nowYear) {
            prevArrow.setVisibility(View.VISIBLE);
            nextArrow.setVisibility(View.INVISIBLE);
        } else {
            prevArrow.setVisibility(View.VISIBLE);
            nextArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns this so the listener can be chained onto the constructor call.
     */
    public YearPickerDialog setListener(DialogEventListener listener) {
        this.listener = listener;
        return this;
    }
}
