// Stand-in for the Aliyun short-video demo module svideo-editor (not served by any registry): the strip of chosen clips, with an "add" tile at its end.
// A MediaInfo without a file path is that add tile: it is shown last and is not part of the data.
package com.aliyun.svideo.editor.editor;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.media.MediaImageLoader;
import com.aliyun.svideo.media.MediaInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MixClipSelectedMediaAdapter extends RecyclerView.Adapter<MixClipSelectedMediaViewHolder> {

    public interface OnItemViewCallback {
        void onDurationChange(long duration, boolean isAdd);

        void onItemPhotoClick(MediaInfo mediaInfo, int position);

        void onItemDeleteClick(MediaInfo mediaInfo, int position);
    }

    private final MediaImageLoader imageLoader;
    private final long maxDuration;
    private final List<MediaInfo> data = new ArrayList<>();
    private MediaInfo addItem;
    private OnItemViewCallback callback;

    public MixClipSelectedMediaAdapter(MediaImageLoader imageLoader, long maxDuration) {
        this.imageLoader = imageLoader;
        this.maxDuration = maxDuration;
    }

    public void setItemViewCallback(OnItemViewCallback callback) {
        this.callback = callback;
    }

    /** The chosen clips (the live list, without the add tile). */
    public List<MediaInfo> getAdapterData() {
        return data;
    }

    /** Adds a clip, unless it would take the total past the maximum duration. */
    public void addMedia(MediaInfo info) {
        if (info.filePath == null) {
            addItem = info;
            notifyDataSetChanged();
            return;
        }
        if (totalDuration() + info.duration > maxDuration) {
            return;
        }
        data.add(info);
        notifyDataSetChanged();
        if (callback != null) {
            callback.onDurationChange(totalDuration(), true);
        }
    }

    public void removeMedia(MediaInfo info) {
        if (info == addItem) {
            addItem = null;
            notifyDataSetChanged();
            return;
        }
        if (data.remove(info)) {
            notifyDataSetChanged();
            if (callback != null) {
                callback.onDurationChange(totalDuration(), false);
            }
        }
    }

    public void swap(MixClipSelectedMediaViewHolder from, MixClipSelectedMediaViewHolder to) {
        int fromPosition = from.getAdapterPosition();
        int toPosition = to.getAdapterPosition();
        if (fromPosition < 0 || toPosition < 0 || fromPosition >= data.size() || toPosition >= data.size()) {
            return;
        }
        Collections.swap(data, fromPosition, toPosition);
        from.setCustomPosition(toPosition);
        to.setCustomPosition(fromPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    private long totalDuration() {
        long total = 0;
        for (MediaInfo info : data) {
            total += info.duration;
        }
        return total;
    }

    @NonNull
    @Override
    public MixClipSelectedMediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int size = (int) (64 * parent.getResources().getDisplayMetrics().density);
        FrameLayout tile = new FrameLayout(parent.getContext());
        tile.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        ImageView thumbnail = new ImageView(parent.getContext());
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        tile.addView(thumbnail, new FrameLayout.LayoutParams(size, size));
        TextView label = new TextView(parent.getContext());
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        tile.addView(label, new FrameLayout.LayoutParams(size, size));
        return new MixClipSelectedMediaViewHolder(tile, thumbnail, label);
    }

    @Override
    public void onBindViewHolder(@NonNull MixClipSelectedMediaViewHolder holder, int position) {
        holder.setCustomPosition(position);
        final MediaInfo info = position < data.size() ? data.get(position) : addItem;
        if (info == addItem) {
            holder.thumbnail.setImageDrawable(null);
            holder.label.setText("+");
        } else {
            imageLoader.displayImage(info, holder.thumbnail);
            holder.label.setText(String.format(Locale.US, "%.1fs", info.duration / 1000f));
        }
        holder.itemView.setOnClickListener(v -> {
            if (callback != null) {
                callback.onItemPhotoClick(info, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size() + (addItem == null ? 0 : 1);
    }
}
