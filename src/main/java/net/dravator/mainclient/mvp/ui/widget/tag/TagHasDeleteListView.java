/*
 * Extends the tag list so that a long press on a tag removes it from the tags list and from the
 * layout, then reports it to the delete listener.
 */
package net.dravator.mainclient.mvp.ui.widget.tag;

import android.content.Context;
import android.util.AttributeSet;

import tagmodel.SearchTag;

/**
 * TagListView whose tags can also be deleted: a long press removes the tag and reports it
 * (history lists).
 */
public class TagHasDeleteListView extends TagListView {

    public interface OnTagClickListener extends TagListView.OnTagClickListener {
        void onTagDeleted(SearchTag tag);
    }

    private OnTagClickListener deleteListener;

    public TagHasDeleteListView(Context context) {
        super(context);
    }

    public TagHasDeleteListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagHasDeleteListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Overloads the inherited setter; a listener typed only as the base interface selects the
     * inherited one, and its deletions are not reported.
     */
    public void setOnTagClickListener(OnTagClickListener listener) {
        this.deleteListener = listener;
        super.setOnTagClickListener(listener);
    }

    @Override
    protected void bindTagView(TagView tagView, SearchTag tag) {
        super.bindTagView(tagView, tag);
        tagView.setOnLongClickListener(v -> {
            tags.remove(tag);
            removeView(tagView);
            if (deleteListener != null) {
                deleteListener.onTagDeleted(tag);
            }
            // Returning true consumes the long press.
            return true;
        });
    }
}
