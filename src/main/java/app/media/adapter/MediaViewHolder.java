/*
 * Binds one media entry to a grid cell. The image loader fills the thumbnail, and a duration label
 * is built from milliseconds. Clicks on the thumbnail or the action view are forwarded with the
 * position last stored by updateData or updatePosition, not the adapter position.
 */
package app.media.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.demo.R;
import com.aliyun.svideo.media.MediaImageLoader;
import com.aliyun.svideo.media.MediaInfo;

public class MediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Shared by every holder; the first holder constructed loads it from resources, and later
     * holders reuse it.
     */
    private static String durationFormat;
    private ImageView thumbnailView;
    private ImageView actionView;
    private TextView durationView;
    private MediaImageLoader imageLoader;
    private OnItemClickListener2 listener;
    private int position;
    public MediaViewHolder(View itemView, ImageView thumbnailView, ImageView actionView,
                           TextView durationView, MediaImageLoader imageLoader) {
        super(itemView);
        this.thumbnailView = thumbnailView;
        this.actionView = actionView;
        this.durationView = durationView;
        thumbnailView.setOnClickListener(this);
        actionView.setOnClickListener(this);
        this.imageLoader = imageLoader;

        if (durationFormat == null) {
            durationFormat = itemView.getResources().getString(R.string.alivc_media_video_duration);
        }

    }

    public void setListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    public int getCustomPosition() {
        return position;
    }


    /**
     * Dispatches by view identity to the matching callback; with no listener set, clicks are
     * dropped.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            if (v == thumbnailView) {
                listener.onThumbnailClick(this, position);
            } else if (v == actionView) {
                listener.onActionClick(this, position);
            }
        }
    }

    @SuppressLint("DefaultLocale")
    public void updateData(int position, MediaInfo media) {
        this.position = position;
        // A null entry still updates the position but leaves the thumbnail and texts from the
        // previous bind.
        if (media != null) {
            imageLoader.displayImage(media, thumbnailView);
            // Rounds milliseconds to whole seconds before splitting, e.g. 3725400 ms gives 3725 s,
            // so h = 1, m = 2, s = 5.
            int d = Math.round(media.duration / 1000f);
            int h = d / 3600;
            int m = (d % 3600) / 60;
            int s = d % 60;
            durationView.setText(String.format(durationFormat, h, m, s));
            // Images hide the duration and other non-empty MIME types show it; an empty or null
            // type leaves visibility as the previous bind set it.
            if (!TextUtils.isEmpty(media.mimeType) && media.mimeType.startsWith("image")) {
                durationView.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(media.mimeType)) {
                durationView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 更新position
     */
    public void updatePosition(int position) {
        this.position = position;
    }

    public interface OnItemClickListener2 {
        void onThumbnailClick(MediaViewHolder holder, int position);

        void onActionClick(MediaViewHolder holder, int position);
    }
}
