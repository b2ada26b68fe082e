/*
 * A four-column GridView that lays out all of its rows instead of scrolling, and that can shorten
 * long title lists. setData copies the items and, when there are 9 or more, shows only the first
 * 12. setExpanded then swaps between the full list and that prefix and tells the
 * SubjectGridTitleAdapter, which blocks clicks on cells 9 and above while not expanded. Selection,
 * colouring, short-name and click settings pass straight to the adapter that init creates.
 */
package net.dravator.mainclient.mvp.ui.widget.subjecttitle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动调整列表布局高度的栏目列表
 *
 */
public class SubjectTitleRecycleView extends GridView {

    private static final int NUM_COLUMNS = 4;
    private SubjectGridTitleAdapter adapter;
    private SubjectGridTitleAdapter.OnSubItemClickListener titleClickListener;
    /**
     * setData sets this to whether there are at least 9 items; while it is false, setExpanded does
     * nothing.
     */
    private boolean collapsed = false; //全部栏目是否可以收起
    private final int collapsedCount = 9; //达到9格时可收起
    private final int expandedCount = 12; //收起时最多显示12格
    private List items = new ArrayList<>();
    private int totalCount = 0;

    public SubjectTitleRecycleView(Context context) {
        super(context);
        init();
    }

    public SubjectTitleRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SubjectTitleRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setNumColumns(NUM_COLUMNS);
        adapter = new SubjectGridTitleAdapter(getContext());
        setAdapter(adapter);
    }

    public void setExpanded(boolean expanded) {
        if (!collapsed)
            return;
        if (expanded) {
            adapter.setItems(items);
            adapter.setExpanded(true);
        } else {
            // For example, 20 items show 12, and 10 items show all 10 but cell 9 ignores clicks.
            adapter.setItems(items.subList(0, totalCount >= expandedCount ? expandedCount : totalCount));
            adapter.setExpanded(false);
        }
    }

    public void refresh() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A huge AT_MOST height lets the grid measure to the full height of all its rows inside a
        // scrolling parent. The shift by 2 keeps the size clear of the two top bits that hold the
        // MeasureSpec mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    // 设置选中位置
    public void setCurrentPos(int pos) {
        if (adapter != null) {
            adapter.setSelectedPosition(pos);
        }
    }

    public void setData(List<? extends MultiItemEntity> items) {
        // Null or empty input is ignored, and the previous items stay shown.
        if (items == null || items.size() == 0)
            return;
        this.items.clear();
        this.items.addAll(items);
        totalCount = this.items.size();
        // For example, 8 items are all shown and setExpanded is ignored, while 15 items show the
        // first 12 until expanded.
        collapsed = totalCount >= collapsedCount;
        if (collapsed) {
            // The adapter copies the sublist view, so reusing this.items in later setData calls
            // does not disturb it.
            adapter.setItems(this.items.subList(0, totalCount >= expandedCount ? expandedCount : totalCount));
        } else {
            adapter.setItems(this.items);
        }

    }

    /**
     * This takes effect on the next redraw, which refresh() can force.
     */
    public void setNeedShowSelectColor(boolean needShowSelectColor) {
        adapter.setNeedShowSelectColor(needShowSelectColor);
    }

    public void setTitleClickListener(SubjectGridTitleAdapter.OnSubItemClickListener titleClickListener) {
        this.titleClickListener = titleClickListener;
        // The listener is passed to the adapter, which calls it only for clicks it accepts.
        adapter.setItemClickListener(this.titleClickListener);
    }

    public void setUseShortName(boolean useShortName) {
        if (adapter == null)
            return;
        adapter.setUseShortName(useShortName);
    }
}
