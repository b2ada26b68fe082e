/*
 * Caches the child views of one RecyclerView row so that each id is searched in the row only on
 * its first lookup. BaseRecyclerAdapter creates one holder per inflated row, and bindData in its
 * subclasses reaches the row's views through the typed getters.
 */
package net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Row holder of BaseRecyclerAdapter; looks views up by id once and keeps them.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id. An id missing from the row stores null, so that id is searched again on
     * every call.
     */
    private final SparseArray<View> views = new SparseArray<View>();
    private final Context context;

    public RecyclerViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public TextView getTextView(int viewId) {
        return (TextView) getView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return (ImageView) getView(viewId);
    }

    public SimpleDraweeView getDraweeView(int viewId) {
        return (SimpleDraweeView) getView(viewId);
    }
}
