/*
 * Bottom-sheet dialog for picking a day from a calendar grouped by year and month. The constructor
 * sorts the allowed years, then builds the window and the views. selectedYear starts at the year
 * of the given date and is shared by the arrow handlers, updateArrowVisibility and the async year
 * loader. Each year change moves selectedYear to a neighbour in the sorted list, tells the
 * adapter, and fetches that year's month data; the reply is applied only if the year has not
 * changed again by the time it arrives. A day tap forwards the chosen value to the listener and
 * closes the dialog.
 */
package net.dravator.mainclient.mvp.ui.news.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.common.collect.Lists;
import com.dravator.xinhuasdk.utils.HToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.FastClickUtils;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.mvp.model.api.service.NewsListService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.MonthDayInfo;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.ui.news.adapter.YearDataAdapter;
import net.dravator.mainclient.mvp.ui.widget.dialog.DialogDispatcher;
import net.dravator.mainclient.mvp.ui.widget.dialog.DialogEventListener;
import net.dravator.mainclient.mvp.ui.widget.dialog.MonthViewAdapter;

/**
 * 选日期弹框
 */
public class SelectDateDialog extends AppCompatDialog {

    /**
     * Used to build the layout manager, typeface and adapter, and held for the dialog's lifetime.
     */
    private Context context;
    /**
     * 选中的是哪一年
     */
    int selectedYear;
    private ImageView rightArrow;
    private ImageView leftArrow;
    private TextView yearText;
    private RecyclerView recyclerView;
    private YearDataAdapter yearAdapter;
    //选中的是哪一天
    String date;
    /**
     * Receives the chosen day; it may stay null, in which case a day tap only dismisses the
     * dialog.
     */
    DialogEventListener listener;
    //用到的年列表
     List<Integer> years;


    /**
     * Years are kept in ascending order because previous/next navigation and arrow visibility
     * treat list position as year order. A null list becomes an empty one, which hides both arrows
     * and keeps the year fixed.
     */
    public SelectDateDialog(@NonNull Context context, String date, List<Integer> years) {
        super(context, R.style.SelectDateDialog);
        this.context = context;
        this.date = date;
        this.years = years;
        if (years == null) {
            this.years = new ArrayList<>();
        }
        // Sorts in place, so a list passed in by the caller is reordered too. It must run before
        // initLayout, which computes arrow visibility from this order.
        Collections.sort(this.years);
        initLayout();
    }

    /**
     * Fetches month and day data for one year from a JSON file under the configured file path; for
     * example, year 2021 requests "/json/core/date/2021.json" under that path.
     */
    private void loadYearData(int selectedYear) {
        AppConfigEntity appConfig = AppCacheUtils.getAppConfig(MainApplication.application);
        String fileDomain = appConfig != null ? appConfig.getHttpPicFilePath() : "https://img.example";
        String apiDomain = String.format(fileDomain + "/json/core/date/%d.json", selectedYear);
        MainApplication.getInstance().getAppComponent().repositoryManager().obtainRetrofitService(NewsListService.class)
                .getYearData(apiDomain)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<MonthDayInfo>>>(MainApplication.application.getAppComponent().rxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse<List<MonthDayInfo>> response) {
                        // A failed or missing response shows a network toast; successful data is
                        // used only while it is still current.
                        if (response != null && response.isSuccess()) {
                            //判断请求完，选的年有没有变化，如果相等则填充数据
                            if (SelectDateDialog.this.selectedYear == selectedYear) {
                                yearAdapter.fillMonthData(response.getData());
                            }
                        } else {
                            HToast.show("网络不给力");
                        }
                    }
                });


    }

    /**
     * Parses a "yyyy-MM-dd" string and returns its calendar year; for example, "2021-03-15" gives
     * 2021.
     */
    public static int getYear(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(TimeUtils.string2Date(date, "yyyy-MM-dd"));
        return calendar.get(Calendar.YEAR);
    }

    /**
     * The content view must be set before configureWindow and initViews, since initViews looks up
     * its views inside this layout.
     */
    private void initLayout() {   //设置绑定布局文件
        Window dialogWindow = getWindow();
        dialogWindow.setContentView(R.layout.fragment_bottom_select_date);
        configureWindow();
        initViews();
    }

    /**
     * 初始化界面控件
     */
    private void initViews() {

        rightArrow = findViewById(R.id.iv_year_right);
        leftArrow = findViewById(R.id.iv_year_left);
        yearText = findViewById(R.id.tv_year);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        // Extra layout space of 15000 pixels on each side makes the list lay out month views far
        // beyond the visible area, rather than only as they scroll onto the screen.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            protected void calculateExtraLayoutSpace(@androidx.annotation.NonNull RecyclerView.State state, @androidx.annotation.NonNull int[] extraLayoutSpace) {
                extraLayoutSpace[0] = 15000;
                extraLayoutSpace[1] = 15000;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        Typeface heavyTypeface = FontManager.getInstance().getHeavyTypeface(context);
        yearText.setTypeface(heavyTypeface);
        // selectedYear is derived from the initial date, and the first request and the arrow state
        // follow from it.
        selectedYear = getYear(date);
        yearText.setText("" + selectedYear);
        loadYearData(selectedYear);
        updateArrowVisibility();

        // The adapter gets the starting year and date so it can mark the initial day.
        yearAdapter = new YearDataAdapter(context, selectedYear, date);
        // A day tap passes the value to the outside listener, if any, and then closes the dialog.
        yearAdapter.setDayClickCallback(new DialogEventListener() {
            @Override
            public void onEvent(String value) {
                if (listener != null) {
                    listener.onEvent(value);
                }
                dismiss();
            }

            @Override
            public void onItemEvent(MonthViewAdapter monthViewAdapter, int position, String value) {
                // Item-level events are handed to DialogDispatcher together with this callback.
                DialogDispatcher.dispatchDialogEvent(this, monthViewAdapter, position, value);
            }
        });
        //设置默认值
        List<Integer> integerList = Lists.newArrayList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11);
        // Twelve entries, one per month index from 0 to 11, so the zero-based month from getMonth
        // is also the adapter position.
        yearAdapter.setList(integerList);
        recyclerView.setAdapter(yearAdapter);
        // Runs after setAdapter so the target position exists; for example, a date in March
        // scrolls to position 2.
        scrollToSelectedMonth();
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are ignored so that two year switches cannot overlap.
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                // The year field is updated first so the arrows, the label and the freshness check
                // in loadYearData all see the new year.
                selectedYear = getPreviousYear();
                updateArrowVisibility();
                yearAdapter.previousYear();
                yearText.setText("" + selectedYear);
                loadYearData(selectedYear);

            }
        });

        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                // Same sequence as the left arrow, but moving one step forward in the sorted year
                // list.
                selectedYear = getNextYear();
                updateArrowVisibility();
                yearAdapter.nextYear();
                yearText.setText("" + selectedYear);
                loadYearData(selectedYear);

            }
        });


    }

    /**
     * Full width and 88% of the app screen height (for example, 2000 px gives 1760), pinned to the
     * bottom with a 40% dim behind it. Back press and outside taps both cancel.
     */
    private void configureWindow() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = (int) (ScreenUtils.getAppScreenHeight() * 0.88);
        layoutParams.dimAmount = 0.4F;
        layoutParams.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(layoutParams);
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
     * Returns this so the listener can be set in a chained call after construction.
     */
    public SelectDateDialog setListener(DialogEventListener listener) {
        this.listener = listener;
        return this;
    }


    /**
     * Returns the year before selectedYear in the sorted list, or selectedYear itself when it is
     * the first entry or not in the list. With years [2019, 2020, 2021], selectedYear 2020 gives
     * index 1 and returns 2019; selectedYear 2019 gives index 0 and stays 2019.
     */
    int getPreviousYear() {
        //如果为空或者集合为0
        if (years == null && years.size() == 0) {
            return selectedYear;
        }
        int index = years.indexOf(selectedYear);
        if (index <= 0) {
            return selectedYear;
        }
        return years.get(index - 1);
    }

    /**
     * Returns the zero-based month from a "yyyy-MM-dd" string; for example, "2021-03-15" gives 2.
     */
    public int getMonth(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(TimeUtils.string2Date(date, "yyyy-MM-dd"));
        return calendar.get(Calendar.MONTH);
    }

    /**
     * Mirror of getPreviousYear. With [2019, 2020, 2021], 2020 returns 2021, while 2021 (index 2,
     * and 3 is not below the size of 3) and any year not in the list return selectedYear
     * unchanged.
     */
    int getNextYear() {
        if (years == null && years.size() == 0) {
            return selectedYear;
        }
        int index = years.indexOf(selectedYear);
        if (index == -1) {
            return selectedYear;
        }
        if (index + 1 >= years.size()) {
            return selectedYear;
        }
        return years.get(index + 1);
    }

    public String getDate() {
        return date;
    }

    /**
     * Each arrow is shown only when a neighbouring year exists in its direction. INVISIBLE, unlike
     * GONE, keeps each arrow's space in the layout.
     */
    public void updateArrowVisibility() {

        //如果允许的年份集合为空 两边箭头都不显示
        if (years == null) {
            leftArrow.setVisibility(View.INVISIBLE);
            rightArrow.setVisibility(View.INVISIBLE);
            return;
        }
        int index = years.indexOf(selectedYear);
        // A year outside the list, which includes every year when the list is empty, hides both
        // arrows.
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
     * Scrolls only when the adapter holds month entries. The target is the month of the initial
     * date, whatever year is being shown.
     */
    public void scrollToSelectedMonth() {
        int month = getMonth(date);
        if (yearAdapter.getData().size() > 0) {
            recyclerView.scrollToPosition(month);
        }
    }
}
