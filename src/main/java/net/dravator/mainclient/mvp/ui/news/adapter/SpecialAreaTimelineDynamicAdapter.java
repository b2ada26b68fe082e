/*
 * Renders news items as a vertical timeline. Each row shows a release-time label, a colored title,
 * and top and bottom connector lines. The label comes from formatTimeLabel, which prefers the
 * numeric release timestamp (normalised to milliseconds by toMillis) and falls back to parsing the
 * release-date string. Connector lines are chosen from the row's index in the data, so the chain
 * starts at the first item and ends at the last. The row background is either transparent or the
 * channel background color, fixed at construction.
 */
package net.dravator.mainclient.mvp.ui.news.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.tools.string.TopicTextHelper;
import net.dravator.mainclient.mvp.ui.main.adapter.BaseViewHolderEx;

public class SpecialAreaTimelineDynamicAdapter extends BaseQuickAdapter<NewsEntity, BaseViewHolderEx> {

    boolean transparentBackground;

    public SpecialAreaTimelineDynamicAdapter(boolean transparentBackground) {
        super(R.layout.item_special_area_timeline_dynamic);
        this.transparentBackground = transparentBackground;
    }

    /**
     * Returns an empty label when neither source yields a positive time, for example a timestamp
     * of 0 together with an empty or unparseable date string.
     */
    private String formatTimeLabel(NewsEntity item) {
        long ms = toMillis(item.getRelaseDateTimeStamp());
        if (ms <= 0) {
            ms = parseDateString(item.getReleasedate());
        }
        if (ms <= 0) {
            return "";
        }
        // Items from the current calendar day show only hour and minute. Other days add a
        // two-digit year plus month and day, formatted in the device's default locale and time
        // zone.
        String pattern = isToday(ms) ? "HH:mm" : "yy-MM-dd HH:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(new Date(ms));
    }

    /**
     * Compares year and day-of-year in the default time zone, so a time just after local midnight
     * already counts as the new day.
     */
    private boolean isToday(long timeMillis) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
            && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 若小于「无毫秒的 Unix 十位秒」量级则按秒 ×1000；否则视为毫秒
     */
    private long toMillis(long timestamp) {
        // Example: 1600000000 is below the 1e11 bound and becomes 1600000000000 ms, while
        // 1600000000000 is above it and is returned unchanged. Zero and negative values pass
        // through, and the caller treats them as missing.
        if (timestamp > 0 && timestamp < 100000000000L) {
            return timestamp * 1000L;
        }
        return timestamp;
    }

    /**
     * 常见日期字符串解析为毫秒
     */
    private long parseDateString(String dateTime) {
        if (TextUtils.isEmpty(dateTime)) {
            return 0;
        }
        // Order matters in both directions. Parse fails when the text lacks a field the pattern
        // requires, so a date-only string falls through to the last two patterns. Parse also
        // accepts trailing text, so placing a shorter pattern first would silently drop the
        // seconds or the time.
        String[] patterns = {
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm",
            "yyyy/MM/dd HH:mm:ss",
            "yyyy/MM/dd HH:mm",
            "yyyy-MM-dd",
            "yyyy/MM/dd"
        };
        for (String pattern : patterns) {
            try {
                // A new formatter is built for each attempt, with a fixed Chinese locale, so
                // parsing does not depend on the device language.
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                Date date = format.parse(dateTime);
                if (date != null) {
                    return date.getTime();
                }
            } catch (ParseException ignored) {
            }
        }
        // Zero tells formatTimeLabel that no pattern matched.
        return 0;
    }

    @Override
    protected void convert(@NonNull BaseViewHolderEx holder, NewsEntity entity) {
        View itemRoot = holder.getView(R.id.item_root);
        itemRoot.setBackgroundColor(transparentBackground ? Color.TRANSPARENT : itemRoot.getContext().getResources().getColor(R.color.channel_bg_color));
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvTitle = holder.getView(R.id.tv_title);
        View vLineTop = holder.getView(R.id.v_line_top);
        View vLineBottom = holder.getView(R.id.v_line_bottom);

        tvTime.setText(formatTimeLabel(entity));
        tvTitle.setText(entity.getTopic());
        TopicTextHelper.setTextColor(getContext(), tvTitle, entity.getTopicother());

        int dataSize = getData().size();
        // Subtracting the header count turns the holder's adapter position into an index into
        // getData(). A header, a footer or a stale position falls outside 0..dataSize-1 and gets
        // no lines.
        int pos = holder.getAdapterPosition() - getHeaderLayoutCount();
        if (pos < 0 || pos >= dataSize) {
            vLineTop.setVisibility(View.INVISIBLE);
            vLineBottom.setVisibility(View.INVISIBLE);
            return;
        }
        // A single item has neither neighbour, so both lines are hidden.
        if (dataSize <= 1) {
            vLineTop.setVisibility(View.INVISIBLE);
            vLineBottom.setVisibility(View.INVISIBLE);
        } else {
            // With three items, index 0 hides the top line, index 1 shows both and index 2 hides
            // the bottom line. INVISIBLE, rather than GONE, keeps each line's layout space.
            vLineTop.setVisibility(pos <= 0 ? View.INVISIBLE : View.VISIBLE);
            vLineBottom.setVisibility(pos >= dataSize - 1 ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
