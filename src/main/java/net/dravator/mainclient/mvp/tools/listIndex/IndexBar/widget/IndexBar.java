/*
 * Draws a vertical strip of index letters in equal-height rows and maps touches on it to a letter.
 * setSourceDatas sorts the pinyin entities and, in real-index mode, rebuilds the letter list from
 * their tags. A pressed letter is shown in the hint view, and the list jumps to the first entity
 * with that tag. The letter list, the source list and the row height gapHeight are shared by
 * measuring, drawing and touch handling. setNeedRealIndex(true) must run before setSourceDatas for
 * the letters to come from the data.
 */
package net.dravator.mainclient.mvp.tools.listIndex.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import net.dravator.mainclient.mvp.tools.listIndex.IndexBar.helper.DefaultIndexProcessor;
import net.dravator.mainclient.mvp.tools.listIndex.IndexBar.helper.IndexProcessor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.indexable.BasePinyinEntity;

/**
 * 列表右侧的字母索引条：按拼音排序数据源并收集索引字母，按下某个字母时在提示 TextView 中显示它，
 * 并把列表滚动到该字母分组的第一项
 */
public class IndexBar extends View {

    /**
     * These are the default letters used when real-index mode is off: 26 letters plus "#", for 27
     * rows.
     */
    private static final String[] ALL_INDEX = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * The list is a mutable copy, so clearing it in real-index mode leaves ALL_INDEX unchanged.
     */
    private final List<String> indexDatas = new ArrayList<>(Arrays.asList(ALL_INDEX));
    private List<? extends BasePinyinEntity> sourceDatas;
    private final IndexProcessor indexProcessor = new DefaultIndexProcessor();
    private boolean needRealIndex;
    private TextView hintTextView;
    private LinearLayoutManager layoutManager;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pressedColor = Color.TRANSPARENT;
    private int gapHeight;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public IndexBar setHintTextView(TextView hintTextView) {
        this.hintTextView = hintTextView;
        return this;
    }

    /**
     * @param needRealIndex true 时只显示数据里出现过的字母，否则显示 A-Z 和 #
     */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        if (needRealIndex) {
            // This only clears. Setting false afterwards does not restore the default letters, and
            // in true mode letters come back only when setSourceDatas collects them.
            indexDatas.clear();
        }
        return this;
    }

    public IndexBar setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    /**
     * 数据源按拼音原地排序并标上索引字母
     */
    public IndexBar setSourceDatas(List<? extends BasePinyinEntity> sourceDatas) {
        this.sourceDatas = sourceDatas;
        indexProcessor.sortByPinyin(sourceDatas);
        if (needRealIndex) {
            indexDatas.clear();
            indexProcessor.collectIndexTags(sourceDatas, indexDatas);
            // Null tags are removed so that no row tries to draw a null string.
            indexDatas.removeAll(Collections.singleton(null));
        }
        // The number of letters sets the measured height, so a new layout pass is requested.
        requestLayout();
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The cast applies to measureText before doubling, so the width of "W" is truncated first
        // and then doubled, plus padding.
        int textWidth = (int) paint.measureText("W") * 2;
        int textHeight = (int) (paint.getFontMetrics().bottom - paint.getFontMetrics().top);
        int width = resolveSize(textWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        // The wanted height is one text line per letter, and at least one line when the list is
        // empty. resolveSize lets an exact or limiting parent size take precedence.
        int height = resolveSize(textHeight * Math.max(indexDatas.size(), 1) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeGap();
    }

    private void computeGap() {
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Integer division leaves any spare pixels unused below the last row. For example, 550 px
        // of content for 27 letters gives 20 px rows and 10 px left over.
        gapHeight = indexDatas.isEmpty() ? 0 : contentHeight / indexDatas.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(pressedColor);
        // Recomputed on every draw because the letter list can change without the view's size
        // changing.
        computeGap();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float x = getWidth() / 2f;
        for (int i = 0; i < indexDatas.size(); i++) {
            float centerY = getPaddingTop() + gapHeight * i + gapHeight / 2f;
            // Moving from the row centre by half of the font's top plus bottom centres the glyph
            // box vertically in its row.
            float baseline = centerY - (metrics.top + metrics.bottom) / 2f;
            canvas.drawText(indexDatas.get(i), x, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The strip is tinted semi-transparent black while a finger is down and goes back
                // to transparent on release.
                pressedColor = 0x39000000;
                if (gapHeight > 0 && !indexDatas.isEmpty()) {
                    // The row comes from the touch Y and is clamped, so drags above or below the
                    // strip pick the first or last letter. Example: with 20 px rows and no
                    // padding, y = 65 gives row 3, which is the fourth letter.
                    int index = (int) ((event.getY() - getPaddingTop()) / gapHeight);
                    index = Math.max(0, Math.min(index, indexDatas.size() - 1));
                    onIndexPressed(indexDatas.get(index));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            // Any other action also ends the pressed state and hides the hint.
            default:
                pressedColor = Color.TRANSPARENT;
                if (hintTextView != null) {
                    hintTextView.setVisibility(GONE);
                }
                invalidate();
                return true;
        }
    }

    private void onIndexPressed(String text) {
        if (hintTextView != null) {
            hintTextView.setVisibility(VISIBLE);
            hintTextView.setText(text);
        }
        if (layoutManager == null) {
            return;
        }
        // A linear scan finds the first entity with exactly this tag. If no entity has the letter,
        // the list stays where it is.
        int position = getPosByTag(text);
        if (position != -1) {
            // An offset of 0 places that item at the top edge of the list.
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    private int getPosByTag(String tag) {
        if (sourceDatas == null || tag == null) {
            return -1;
        }
        for (int i = 0; i < sourceDatas.size(); i++) {
            if (tag.equals(sourceDatas.get(i).getBaseIndexTag())) {
                return i;
            }
        }
        return -1;
    }
}
