// Stand-in for the Aliyun short-video demo module svideo-editor (not served by any registry): one tile of the chosen-clips strip.
package com.aliyun.svideo.editor.editor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class MixClipSelectedMediaViewHolder extends RecyclerView.ViewHolder {

    final ImageView thumbnail;
    final TextView label;
    private int customPosition;

    MixClipSelectedMediaViewHolder(View itemView, ImageView thumbnail, TextView label) {
        super(itemView);
        this.thumbnail = thumbnail;
        this.label = label;
    }

    /** Index of the clip in the adapter's data when the tile was bound. */
    public int getCustomPosition() {
        return customPosition;
    }

    void setCustomPosition(int customPosition) {
        this.customPosition = customPosition;
    }
}
