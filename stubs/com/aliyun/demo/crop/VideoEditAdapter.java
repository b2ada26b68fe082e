// Stand-in for the Aliyun short-video demo module crop (com.aliyun.demo; not served by any registry): the strip of timeline thumbnails under a cut screen.
package com.aliyun.demo.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideosdk.common.AliyunIThumbnailFetcher;

public class VideoEditAdapter extends RecyclerView.Adapter<VideoEditAdapter.ThumbnailHolder> {

    /** Thumbnails that fill the visible width. */
    private static final int VISIBLE_COUNT = 8;

    private final Context context;
    private final int itemWidth;
    private int count;
    private AliyunIThumbnailFetcher fetcher;

    public VideoEditAdapter(Context context, int maxWidth, double thumbnailsCount, AliyunIThumbnailFetcher fetcher) {
        this.context = context;
        this.itemWidth = Math.max(1, maxWidth / VISIBLE_COUNT);
        this.count = (int) Math.ceil(thumbnailsCount);
        this.fetcher = fetcher;
    }

    public void setData(double thumbnailsCount, AliyunIThumbnailFetcher fetcher) {
        this.count = (int) Math.ceil(thumbnailsCount);
        this.fetcher = fetcher;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ThumbnailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, itemWidth));
        return new ThumbnailHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ThumbnailHolder holder, int position) {
        ImageView view = (ImageView) holder.itemView;
        view.setImageBitmap(null);
        if (fetcher == null || count == 0) {
            return;
        }
        long time = fetcher.getTotalDuration() * position / count;
        view.setTag(time);
        fetcher.requestThumbnailImage(new long[]{time}, new AliyunIThumbnailFetcher.OnThumbnailCompletion() {
            @Override
            public void onThumbnailReady(Bitmap frameBitmap, long t) {
                if (Long.valueOf(time).equals(view.getTag())) {
                    view.setImageBitmap(frameBitmap);
                }
            }

            @Override
            public void onError(int errorCode) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return count;
    }

    static class ThumbnailHolder extends RecyclerView.ViewHolder {
        ThumbnailHolder(ImageView view) {
            super(view);
        }
    }
}
