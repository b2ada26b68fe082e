/*
 * Shows a horizontal-style grid of live video tiles in a RecyclerView. Each tile has a title, an
 * image and either a "living" label or a video icon. The tile whose adapter position equals
 * positionPlayer gets the label, and every other tile gets the icon. Tile size is computed once in
 * the constructor and applied to each new holder. Tapping a tile's image calls the shared
 * VideoPlayListener, but only when that tile is not the one already marked as playing.
 */
package net.dravator.mainclient.adapter.live;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyraren.help.ImageLoaderUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.mvp.model.entity.live.LiveBlockEntity;
import net.dravator.mainclient.util.device.DensityUtil;
import net.dravator.mainclient.util.device.ScreenSize;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.util.midea.BitmapUtils;

public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    private List<LiveBlockEntity> blockEntities;
    private int height;
    private int width;
    /**
     * -1 matches no adapter position, so until setPositionPlayer is called every tile shows the
     * video icon and every tap is forwarded.
     */
    private int positionPlayer = -1;

    public GalleryAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        // For example, with a 1080 px wide display and dip2px returning 6, this gives 2160 - 24 =
        // 2136, so width is 2136 / 5 = 427 and height is (int) 240.19 = 240.
        int w = (ScreenSize.getDisplay(context).getWidth() * 2) - DensityUtil.dip2px(context, 2) * 4;
        width = w / 5;
        // 0.5625 is 9/16, which makes each tile 16:9.
        height = (int) (width * 0.5625);
    }

    public void setData(List<LiveBlockEntity> _blockEntities) {
        // The caller's list is kept as given, so later changes to it appear only after another
        // notify call.
        this.blockEntities = _blockEntities;
        notifyDataSetChanged();
    }

    /**
     * May stay null, in which case taps on tiles do nothing.
     */
    private ReportListAdapter.VideoPlayListener listener;

    public void setListener(ReportListAdapter.VideoPlayListener _listener) {
        this.listener = _listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.layout_grallery_item, null);
        ViewHolder holder = new ViewHolder(view);
        holder.tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        holder.img = (SimpleDraweeView) view.findViewById(R.id.ivImg);
        holder.tvLiving = (TextView) view.findViewById(R.id.tvLiving);
        // The living label gets the same width and height as the image.
        holder.tvLiving.getLayoutParams().height = height;
        holder.tvLiving.getLayoutParams().width = width;

        holder.ivViedeIcon = (ImageView) view.findViewById(R.id.ivViedeIcon);
        // Placeholder that stays visible until onBindViewHolder loads the real image.
        holder.img.setImageResource(R.drawable.list_item_default_imageview_4_3);
        holder.img.getLayoutParams().height = height;
        holder.img.getLayoutParams().width = width;
        holder.img.requestLayout();

        holder.tvTitle.getLayoutParams().width = width;
        holder.tvTitle.requestLayout();
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _holder, int position) {
        ViewHolder holder = (ViewHolder) _holder;
        LiveBlockEntity blockEntity = blockEntities.get(position);
        holder.tvTitle.setText(blockEntity.getTitle());
        // A new handler is made on every bind, capturing this position, URL and title, so a
        // recycled view never fires with a stale item.
        holder.img.setOnClickListener(new VideoClick(blockEntity.getMediaurl(), position, blockEntity.getTitle()));
        if (position == positionPlayer) {
            holder.tvLiving.setVisibility(View.VISIBLE);
            holder.ivViedeIcon.setVisibility(View.GONE);
        } else {
            holder.tvLiving.setVisibility(View.GONE);
            holder.ivViedeIcon.setVisibility(View.VISIBLE);
        }
        LogXhs.i("GalleryAdapter", "positionPlayer=" + positionPlayer);
        // GIF URLs get a Fresco controller with autoplay so they animate; other URLs go through
        // ImageLoaderUtil with the app-wide flow-mode flag and a 16:9 fallback drawable.
        if (BitmapUtils.isGifImg(blockEntity.getImgurl())) {
            DraweeController mDraweeController = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(Uri.parse(blockEntity.getImgurl())).build();
            holder.img.setController(mDraweeController);
        } else {
            ImageLoaderUtil.displayIsFlow(holder.img, blockEntity.getImgurl(), R.drawable.bg_default_imageview_16_9, MainApplication.getInstance().isFlowMode());
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvLiving;
        public SimpleDraweeView img;
        public ImageView ivViedeIcon;


        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        // Both a null list and an empty list give 0, so binding never runs before setData.
        return blockEntities != null && blockEntities.size() > 0 ? blockEntities.size() : 0;
    }

    public void setPositionPlayer(int _positionPlayer) {
        // Repeating the same index skips the full rebind.
        if (positionPlayer != _positionPlayer) {
            positionPlayer = _positionPlayer;
            notifyDataSetChanged();
        }
    }

    private class VideoClick implements View.OnClickListener {
        private String url;
        /**
         * Adapter position at bind time, compared against positionPlayer when the tile is tapped.
         */
        private int current = 0;
        private String title;

        public VideoClick(String _url, int _current, String title) {
            this.url = _url;
            this.current = _current;
            this.title = title;
        }

        @Override
        public void onClick(View view) {
            LogXhs.i("GalleryAdapter", "positionPlayer=" + positionPlayer + ";current=" + current);
            // Tapping the tile that is already playing is ignored.
            if (current != positionPlayer)
                if (listener != null) {
                    listener.playLive(url, false, current, title);
                }
        }
    }
}
