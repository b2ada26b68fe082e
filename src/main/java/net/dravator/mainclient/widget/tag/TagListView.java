/*
 * Builds one TagView per Tag and places the tags in rows that wrap when the next tag would run
 * past the usable width. The background and text colour are read when each tag is added, so they
 * must be set before setTags or addTag; tags already shown keep their old look. onMeasure and
 * onLayout walk the children with the same wrapping rule and the same spacing, so the measured
 * height matches where the children are placed. Each tag's click handler reads the listener at tap
 * time, so a listener set later still receives taps on earlier tags.
 */
package net.dravator.mainclient.widget.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.dravator.mainclient.widget.tag.model.Tag;

/**
 * Tags laid out left to right, wrapping into new lines; a tap on a tag is told to the listener.
 */
public class TagListView extends ViewGroup {

    private int tagBackgroundRes;
    private int tagTextColor;
    /**
     * Separate flag because 0 is a valid colour int (transparent), so tagTextColor alone cannot
     * mean "no colour set".
     */
    private boolean hasTextColor;
    private OnTagClickListener onTagClickListener;
    private final int spacing;

    public TagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp converted to pixels, e.g. density 2 gives 16px; it is the gap between tags and
        // between rows, and the base of each tag's padding.
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public void setTagViewBackgroundRes(int resId) {
        tagBackgroundRes = resId;
    }

    /** The text colour (a colour value) of the tags added afterwards. */
    public void setTagViewTextColorRes(int color) {
        tagTextColor = color;
        hasTextColor = true;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setTags(List<Tag> tags) {
        // Replaces rather than appends; a null list throws at the loop after the old tags are
        // already removed.
        removeAllViews();
        for (Tag tag : tags) {
            addTag(tag);
        }
    }

    public void addTag(final Tag tag) {
        final TagView tagView = new TagView(getContext());
        tagView.setText(tag.getTitle());
        int padding = spacing;
        // Sides get the full spacing and top and bottom get half, e.g. 16px and 8px at density 2.
        tagView.setPadding(padding, padding / 2, padding, padding / 2);
        // 0 means no background resource was set, so the TextView keeps its default.
        if (tagBackgroundRes != 0) {
            tagView.setBackgroundResource(tagBackgroundRes);
        }
        if (hasTextColor) {
            tagView.setTextColor(tagTextColor);
        }
        tagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(tagView, tag);
                }
            }
        });
        addView(tagView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Usable row width excludes the view's own horizontal padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The x > 0 test keeps a tag wider than the row on a row of its own instead of first
            // emitting an empty row. Example: maxWidth 300, spacing 16, three tags 120 wide give x
            // 136, then 272; 272 + 120 > 300, so the third tag starts a new row.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            // x carries the trailing gap after each tag, so the wrap test already includes the
            // spacing before the next tag.
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // The last row adds no trailing spacing; resolveSize then fits this height to the parent's
        // height spec.
        int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the width actually assigned, which matches the measured width when the parent
        // honours it.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y,
                    getPaddingLeft() + x + child.getMeasuredWidth(), getPaddingTop() + y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    /**
     * Told of a tap on a tag.
     */
    public interface OnTagClickListener {
        void onTagClick(TagView tagView, Tag tag);
    }
}
