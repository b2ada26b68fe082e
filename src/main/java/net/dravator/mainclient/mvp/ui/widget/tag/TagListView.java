/*
 * Each tag becomes a TagView child, styled by the setters called beforehand, with a click binding
 * from bindTagView that subclasses can override. onMeasure and onLayout make the same
 * left-to-right walk with an 8 dp gap between tags and between lines. Both start a new line when
 * the next tag would pass the right edge, so the measured height matches the lines that are laid
 * out. The style setters are read only when a tag is added.
 */
package net.dravator.mainclient.mvp.ui.widget.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tagmodel.SearchTag;

/**
 * Tags (TagView) laid out left to right and wrapped onto new lines; a tap reports the tag.
 */
public class TagListView extends ViewGroup {

    public interface OnTagClickListener {
        void onTagClick(TagView tagView, SearchTag tag);
    }

    protected final List<SearchTag> tags = new ArrayList<>();
    protected OnTagClickListener onTagClickListener;
    private int tagBackgroundRes;
    private int tagTextColor;
    /**
     * A separate flag is needed because 0 is itself a usable colour value, so tagTextColor alone
     * cannot tell unset from set.
     */
    private boolean hasTagTextColor;
    private float tagTextSizeSp;
    private final int spacing;

    public TagListView(Context context) {
        this(context, null);
    }

    public TagListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setTagViewBackgroundRes(int resId) {
        this.tagBackgroundRes = resId;
    }

    /**
     * @param color text colour value (not a resource id)
     */
    public void setTagViewTextColorRes(int color) {
        this.tagTextColor = color;
        this.hasTagTextColor = true;
    }

    public void setTagViewTextSize(float sp) {
        this.tagTextSizeSp = sp;
    }

    /**
     * Replaces every tag; null leaves the view empty, and null items are skipped by addTag.
     */
    public void setTags(List<? extends SearchTag> newTags) {
        removeAllTags();
        if (newTags != null) {
            for (SearchTag tag : newTags) {
                addTag(tag);
            }
        }
    }

    public void addTag(SearchTag tag) {
        if (tag == null) {
            return;
        }
        tags.add(tag);
        TagView tagView = new TagView(getContext());
        tagView.setText(tag.getTitle());
        // 0 keeps the TagView's own background. These style checks run once per tag as it is
        // added, so a setter called after setTags leaves the existing tags unchanged.
        if (tagBackgroundRes != 0) {
            tagView.setBackgroundResource(tagBackgroundRes);
        }
        if (hasTagTextColor) {
            tagView.setTextColor(tagTextColor);
        }
        if (tagTextSizeSp > 0) {
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tagTextSizeSp);
        }
        // At 16 px spacing (density 2.0) this gives 24 px side padding and 8 px top and bottom
        // padding.
        int padH = spacing * 3 / 2;
        tagView.setPadding(padH, spacing / 2, padH, spacing / 2);
        bindTagView(tagView, tag);
        addView(tagView);
    }

    /**
     * The lambda captures this tag and view and reads the listener at click time, so a listener
     * set later still receives clicks.
     */
    protected void bindTagView(TagView tagView, SearchTag tag) {
        tagView.setOnClickListener(v -> {
            if (onTagClickListener != null) {
                onTagClickListener.onTagClick(tagView, tag);
            }
        });
    }

    public void removeAllTags() {
        tags.clear();
        removeAllViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With no width limit nothing wraps, and the reported width becomes the widest line plus
        // padding.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // x > 0 keeps at least one tag on each line, so a tag wider than maxWidth sits alone.
            // Example: maxWidth 300, spacing 16, tags 120 wide. x goes 0 → 136 → 272; the third
            // tag needs 392 > 300, so it starts line two at y = lineHeight + 16.
            if (!unbounded && x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            x += w + spacing;
            // x carries the gap after each tag, so that gap is taken off before recording the
            // widest line.
            widest = Math.max(widest, x - spacing);
            lineHeight = Math.max(lineHeight, h);
        }
        // Height is the top of the last line plus its tallest tag, plus vertical padding;
        // resolveSize then fits it to the parent's limit.
        int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
        // In bounded mode the full offered width is taken, even under AT_MOST, so the view fills
        // its parent's width.
        int width = unbounded ? widest + getPaddingLeft() + getPaddingRight() : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same wrap rule as onMeasure, shifted by the left padding; if the two rules drift
            // apart, tags land outside the measured height.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
