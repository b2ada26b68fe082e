/*
 * A header view that inflates a single child holding a title line and a content line. It labels a
 * news item's release time as today or yesterday with month-day, or as a full date, and lets a
 * caller slide that child vertically. setOffset moves the child at once and records the shift in
 * offsetY, and onLayout adds offsetY again, so a relayout keeps the child where it was moved.
 * setDataValue forwards changes of an int value to an optional listener.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.aliyun.common.utils.DeviceUtils;

import java.util.Calendar;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.tools.datetime.SimpleDate;
import net.dravator.mainclient.mvp.tools.datetime.TimeUtil;

public class FlashNewsSubTitleView extends FrameLayout {
    private TextView titleView;
    private TextView contentView;
    /**
     * 34dp in pixels, given to callers through getSubTitleHeight.
     */
    private int      subTitleHeight;
    /**
     * The child's current vertical shift in pixels, read by onLayout.
     */
    private int      offsetY;
    /**
     * Starts at MIN_VALUE so that the first call with any other value notifies the listener.
     */
    private int      lastDataValue = Integer.MIN_VALUE;
    private int      lastOffset    = Integer.MIN_VALUE;
    private OnDataChangeListener dataChangeListener;
    private Context              context;
    private int                  childLeft;
    private int                  childRight;
    private int                  childTop;
    private int                  childBottom;

    public FlashNewsSubTitleView(Context context) {
        super(context);
        init(context);
    }

    public FlashNewsSubTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View.inflate(context, R.layout.view_flash_news_sub_title, this);
        titleView = findViewById(R.id.tv_sub_title);
        contentView = findViewById(R.id.tv_sub_content);
        subTitleHeight = DeviceUtils.dip2px(context, 34);
    }

    /**
     * Only a value that differs from the last one notifies. The value is recorded even without a
     * listener, so a listener attached later is not told about that same value.
     */
    public void setDataValue(int newValue) {
        if (dataChangeListener != null && lastDataValue != newValue) {
            dataChangeListener.onDataChanged(newValue);
        }
        lastDataValue = newValue;
    }

    public void setOffset(int offset) {
        if (lastOffset != offset) {
            // Moves by the difference from the current shift. For example, going from 0 to -20
            // moves the child up 20, and then going to -5 moves it down 15.
            ViewCompat.offsetTopAndBottom(getChildAt(0), offset - offsetY);
            offsetY = offset;
        }
        lastOffset = offsetY;
    }

    public int getSubTitleHeight() {
        return subTitleHeight;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View view = getChildAt(0);
        MarginLayoutParams layoutParams = (MarginLayoutParams) view.getLayoutParams();
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        childLeft = paddingLeft + layoutParams.leftMargin;
        childRight = childLeft + view.getMeasuredWidth();
        childTop = paddingTop + layoutParams.topMargin + offsetY;
        childBottom = childTop + view.getMeasuredHeight() + view.getPaddingBottom();
        view.layout(childLeft, childTop, childRight, childBottom);
    }

    public void setOnDataChangeListener(OnDataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    /**
     * 设置浮动标题
     */
    public void setSubTitle(NewsEntity newsEntity) {
        // A null item is ignored, so the previous title stays.
        if (newsEntity == null) {
            return;
        }
        // The release time in epoch milliseconds; the Calendar reads it in the default time zone
        // for formatting.
        long releaseMillis = newsEntity.getRelaseDateTimeStamp();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(releaseMillis);
        // Today and yesterday (also across a year boundary, Dec 31 to Jan 1) show that word with
        // month-day. Any other day, including a future one, shows the full date and hides the
        // content line.
        if (TimeUtil.isSameDay(releaseMillis, 0)) {
            titleView.setText(R.string.today);
            contentView.setVisibility(VISIBLE);
            // Formats with the month-day pattern from resources.
            contentView.setText(SimpleDate.formDate2Str(calendar.getTime(), context.getString(R.string.time_format_MD)));
        } else if (TimeUtil.isSameDay(releaseMillis, -1)) {
            titleView.setText(R.string.yesterday);
            contentView.setVisibility(VISIBLE);
            contentView.setText(SimpleDate.formDate2Str(calendar.getTime(), context.getString(R.string.time_format_MD)));
        } else {
            titleView.setText(SimpleDate.formDate2Str(calendar.getTime(), context.getString(R.string.time_format_YMD)));
            contentView.setVisibility(GONE);
        }
    }

    public interface OnDataChangeListener {
        void onDataChanged(int dataValue);
    }

}
