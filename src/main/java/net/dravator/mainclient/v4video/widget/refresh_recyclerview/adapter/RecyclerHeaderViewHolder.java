/*
 * A view holder that only wraps the given item view, with no fields or binding of its own.
 */
package net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerHeaderViewHolder extends RecyclerView.ViewHolder {
    public RecyclerHeaderViewHolder(View itemView) {
        super(itemView);
    }
}
