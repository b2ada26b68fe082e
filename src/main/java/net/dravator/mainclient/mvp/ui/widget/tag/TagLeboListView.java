/*
 * Rows are built one at a time through addTag, which adds to the tags list and the child views
 * together, and clear empties both. So the i-th tag is the i-th row as long as views are added
 * only this way. An 8 dp spacing, converted once in the constructor, sets each row's padding and
 * the gap below it. The click listener is read at click time, so it can be set before or after
 * rows are added.
 */
package net.dravator.mainclient.mvp.ui.widget.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import net.dravator.mainclient.mvp.ui.widget.tag.bean.TagData;

import java.util.ArrayList;
import java.util.List;

/**
 * 投屏设备列表：每台设备一行（TagView），已连接的设备处于选中状态；点击一行回报该设备的 TagData
 */
public class TagLeboListView extends LinearLayout {

    public interface OnTagClickListener {
        void onTagClick(TagView tagView, TagData tag);
    }

    private final List<TagData> tags = new ArrayList<>();
    private OnTagClickListener onTagClickListener;
    private final int spacing;

    public TagLeboListView(Context context) {
        this(context, null);
    }

    public TagLeboListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 8 dp in pixels, truncated. At density 2.0 this is 16, giving rows 32 px side padding, 16
        // px top and bottom padding and a 16 px bottom margin.
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    /**
     * @param checkEnable 该行是否可显示选中（已连接）状态
     */
    public void addTag(TagData tag, boolean checkEnable) {
        if (tag == null) {
            return;
        }
        tags.add(tag);
        TagView tagView = new TagView(getContext());
        tagView.setText(tag.getName());
        tagView.setCheckEnable(checkEnable);
        // A row shows as selected only when check display is allowed and the device is connected;
        // with checkEnable false, a connected device still shows unselected.
        tagView.setSelected(checkEnable && tag.isConnected());
        tagView.setPadding(spacing * 2, spacing, spacing * 2, spacing);
        tagView.setOnClickListener(v -> {
            if (onTagClickListener != null) {
                onTagClickListener.onTagClick(tagView, tag);
            }
        });
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.bottomMargin = spacing;
        addView(tagView, params);
    }

    public List<TagData> getTags() {
        // Returns the list itself, not a copy; changing it adds or removes no rows.
        return tags;
    }

    public void clear() {
        tags.clear();
        removeAllViews();
    }
}
