/*
 * Shows a carousel of top news pages under a date badge. The badge shows the month and day of the
 * visible page's core date, and that date is kept in a field the header's tap handler passes to
 * the core-log list screen. setNewsList feeds the pages, picks one-page or looping mode, and
 * registers click and page-change listeners. The page-change callback keeps the date field and
 * labels in sync. The cached app config must have its carousel control flag at 1 for the interval
 * to apply (checked once at construction) and for auto-play to start (checked on each setNewsList
 * call).
 */
package net.dravator.mainclient.mvp.ui.widget.headview;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;
import com.dravator.carousel.CarouselView2;
import com.dravator.carousel.OnItemClickListener;
import com.dravator.carousel.OnPageChangeListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.main.adapter.CoreLogScrollConverter;

/**
 * @desc 要闻精选-顶图
 */
public class CoreLogCarousel extends BaseHeaderView {
    CarouselView2 carousel;

    TextView dateView, daysView;

    private Context context;

    /**
     * Core date of the page on screen, in "yyyy-MM-dd HH:mm" form. It is written by setNewsList
     * and onPageSelected and read by the header click handler; it stays empty until the first
     * non-empty list arrives.
     */
    String coreDate = "";

    public CoreLogCarousel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View.inflate(context, R.layout.layout_core_log_carousel, this);
        initViews();
    }

    /**
     * Parses the date as "yyyy-MM-dd HH:mm" and formats only its month with a leading slash, so
     * month 3 becomes "/03月". If parsing or formatting throws, the exception is swallowed and the
     * empty default is returned.
     */
    private String formatMonth(String date) {
        String month = "";//月份
        try {
            Date dateParse = TimeUtils.string2Date(date, "yyyy-MM-dd HH:mm");
            month = TimeUtils.date2String(dateParse, "/MM月");
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return month;
    }

    /**
     * Same parse as formatMonth, but returns just the two-digit day of month, e.g. "07", or an
     * empty string when an exception is thrown.
     */
    private String formatDay(String date) {
        String day = "";//几号
        try {
            Date dateParse = TimeUtils.string2Date(date, "yyyy-MM-dd HH:mm");
            day = TimeUtils.date2String(dateParse, "dd");
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return day;
    }


    /**
     * The config stores the interval in seconds, so a value of 4 gives 4000 ms; zero or a negative
     * value falls back to 5000 ms. Nothing is set when the config is missing or its control flag
     * is not 1, so the carousel keeps its own default.
     */
    private void applyCarouselInterval() {
        if (AppCacheUtils.getAppConfig(MainApplication.application) != null) {
            AppConfigEntity appConfig = AppCacheUtils.getAppConfig(MainApplication.application);
            if (appConfig.getCarouseligureControl() == 1) {
                int playDuration = (appConfig.getCarouseligurenterval() * 1000);
                if (playDuration <= 0) {
                    playDuration = 5000;
                }
                carousel.setPlayDuration(playDuration);
            }
        }
    }

    /**
     * Runs once from the constructor after the layout is inflated, so every findViewById here
     * resolves against that layout.
     */
    private void initViews() {
        carousel = findViewById(R.id.cvTopScroll);
        dateView = findViewById(R.id.tv_date);
        daysView = findViewById(R.id.tv_days);
        applyCarouselInterval();
        TextView coreView = findViewById(R.id.tv_core_log);
        FontManager.getInstance().applyMediumBoldTypeface(coreView, daysView);
        coreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The stored core date is parsed as "yyyy-MM-dd HH:mm" and passed on as the day
                // only, in "yyyy-MM-dd" form, or as an empty string when it cannot be parsed.
                Date parsedDate = TimeUtils.string2Date(coreDate, "yyyy-MM-dd HH:mm");
                bundle.putString("date", parsedDate == null ? "" : TimeUtils.date2String(parsedDate, "yyyy-MM-dd"));
                RouteNavigator.navigateTo(context, "/news/CoreLogNewsListActivity", bundle);
            }
        });
    }

    /**
     * Left empty: this header takes its data through setNewsList, not through the map from
     * BaseHeaderView.
     */
    @Override
    public void setNewsMap(Map<String, NewsEntity> newsMap) {

    }

    @Override
    public void clear() {
        super.clear();
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    /**
     * Rebuilds the pages on every call, converting each entity through a new
     * CoreLogScrollConverter. With a null or empty list the whole carousel is hidden and the date
     * labels keep their previous text.
     */
    public void setNewsList(ArrayList<NewsEntity> newsList, boolean hasTop) {
        CoreLogScrollConverter coreLogScrollConverter = new CoreLogScrollConverter(context);
        carousel.setPages(coreLogScrollConverter, newsList);
        if (newsList != null && !newsList.isEmpty()) {
            carousel.setVisibility(VISIBLE);
            // The badge starts at the first item's date; later swipes replace it through
            // onPageSelected.
            String coreDate = newsList.get(0).getCoreDate();
            this.coreDate = coreDate;
            String monthTimeStr = formatMonth(coreDate);
            String dayTimeStr = formatDay(coreDate);
            dateView.setText(monthTimeStr);
            daysView.setText(dayTimeStr);
            //只有一条新闻禁止无限滚动
            if (newsList.size() <= 1) {
                // One page cannot loop, so looping, the indicators and auto-play are all turned
                // off.
                carousel.setInfinite(false);
                carousel.setIndicatorsVisibility(GONE);
                carousel.stopAutoPlay();
            } else {
                carousel.setIndicatorsVisibility(VISIBLE);
                carousel.setInfinite(true);
                boolean autoPlay = false;
                AppConfigEntity appConfig = AppCacheUtils.getAppConfig(MainApplication.application);
                // Auto-play starts only when the cached config exists and its control flag is 1;
                // otherwise a multi-page list still loops but only moves on a swipe.
                if (appConfig != null && appConfig.getCarouseligureControl() == 1) {
                    autoPlay = true;
                }
                if (autoPlay) {
                    carousel.startAutoPlay();
                }
            }
        } else {
            carousel.setVisibility(GONE);
        }
        // Items that are not NewsEntity instances are ignored on click.
        carousel.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
                if (object instanceof NewsEntity) {
                    NewsLinkRouter.openNews(context, (NewsEntity) object);
                }
            }
        });

        // Listeners are replaced on each call, so only the latest list is referenced by these
        // callbacks.
        carousel.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // The position is used directly as an index into the list passed to setNewsList,
                // so the carousel must report positions in that list's range.
                String coreDate = newsList.get(position).getCoreDate();
                CoreLogCarousel.this.coreDate = coreDate;
                String monthTimeStr = formatMonth(coreDate);
                String dayTimeStr = formatDay(coreDate);
                dateView.setText(monthTimeStr);
                daysView.setText(dayTimeStr);
            }
        });
    }

}
