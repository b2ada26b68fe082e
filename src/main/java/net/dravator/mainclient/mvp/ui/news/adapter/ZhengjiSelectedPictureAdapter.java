/*
 * Shows a small grid of media picked by the user, one cell per LocalMedia with a delete button,
 * capped at five cells. An entry with an empty path is drawn as an add cell. Tapping the add cell
 * opens the picture selector with the other entries preselected, and the selector's result goes
 * back to the hosting Activity under CHOOSE_REQUEST. Deleting removes the entry and rebinds the
 * whole grid. The optional SelectedPictureListener is told after each delete and just before the
 * picker opens.
 */
package net.dravator.mainclient.mvp.ui.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dravator.xinhuasdk.imageloader.config.GlideHelper;

import java.util.ArrayList;

import com.luck.picture.lib.listener.OnVideoSelectedPlayCallback;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.utils.MediaPathUtils;
import net.dravator.mainclient.mvp.ui.video.activity.VideoPreviewActivity;

public class ZhengjiSelectedPictureAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {


    Context context;
    /**
     * Shared by getItemCount and the picker's maxSelectNum, so at most five cells are shown and at
     * most five items can be picked.
     */
    private final static int MAX_COUNT = 5;

    SelectedPictureListener listener;

    public ZhengjiSelectedPictureAdapter(Context context) {
        super(R.layout.recycler_item_zhengji_compose_selected_picture);
        this.context = context;
    }

    /**
     * The holder's position is read at click time, inside the lambda, so earlier removals do not
     * shift which entry is deleted. The listener runs after the item is gone.
     */
    private void onDeleteClicked(BaseViewHolder helper, View v) {
        remove(helper.getAdapterPosition());
        // A full refresh follows the removal, so every remaining cell, including the add cell, is
        // rebound.
        notifyDataSetChanged();
        if (listener != null) {
            listener.onDeleted();
        }
    }

    /**
     * getContext() must be an Activity, because the selector is created from a cast to Activity.
     */
    private void openPicker(ArrayList dataList, View v) {
        if (listener != null) {
            listener.onClick();
        }
        // Maximum video length in seconds for the selector, read from the app cache each time the
        // picker opens.
        int solicitationMaxTime = AppCacheUtils.getSolicitationMaxTime();
        PictureSelector.create((Activity) getContext())
            .openGallery(PictureMimeType.ofAll())
            .imageEngine(com.dravator.luck.picture.lib.GlideEngine.createGlideEngine())
            .selectionData(dataList)
            .maxSelectNum(MAX_COUNT)
            .videoMaxSecond(solicitationMaxTime)
            .imageSpanCount(4)
            .isWithVideoImage(true)
            .selectionMode(2)
            .isCamera(false)
            .minSelectNum(1)
            .isPreviewImage(true)
            .isPreviewVideo(true)
            .isGif(true)
            .isCompress(true)
            .bindCustomPlayVideoCallback(new OnVideoSelectedPlayCallback<LocalMedia>() {
                @Override
                public void startPlayVideo(LocalMedia media) {
                    // The preview starts with the media path, from the context given to the
                    // constructor.
                    if (media != null) {
                        String path = media.getPath();

                        VideoPreviewActivity.start(context, path);
                    }
                }
            })
            .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public int getItemCount() {
        // Counts at most MAX_COUNT items: with seven entries, only the first five are bound. Null
        // data gives 0.
        return getData() == null ? 0 : getData().size() > MAX_COUNT ? MAX_COUNT : getData().size();
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia media) {
        ImageView ivVideoCover = helper.getView(R.id.iv_video_cover);
        ImageView ivVideoDelete = helper.getView(R.id.iv_video_delete);
        // A non-empty path marks a real media entry, which gets a delete button and a cover loaded
        // through MediaPathUtils.
        if (!TextUtils.isEmpty(media.getPath())) {
            ivVideoDelete.setVisibility(View.VISIBLE);
            ivVideoDelete.setOnClickListener(v -> onDeleteClicked(helper, v));
            String mineType = media.getMimeType();
            // Images and videos load the same way. A MIME type that is empty, or is neither image
            // nor video, loads nothing into the cover.
            if (!TextUtils.isEmpty(mineType) && mineType.startsWith("image")) {
                GlideHelper.with(ivVideoCover.getContext())
                    .load(MediaPathUtils.getMediaPath(media))
                    .placeholder(R.drawable.bg_common_default_small_4_3)
                    .into(ivVideoCover);
            } else if (!TextUtils.isEmpty(mineType) && mineType.startsWith("video")) {
                GlideHelper.with(ivVideoCover.getContext())
                    .load(MediaPathUtils.getMediaPath(media))
                    .placeholder(R.drawable.bg_common_default_small_4_3)
                    .into(ivVideoCover);
            }
        } else {
            // With an empty path the cell becomes the add slot: no delete button and a fixed
            // empty-photo image.
            ivVideoDelete.setVisibility(View.GONE);
            ivVideoCover.setImageResource(R.mipmap.zhengji_empty_photo);
            ArrayList dataList = new ArrayList(getData());
            // The copy, taken at bind time, drops its last element, relying on that element being
            // the empty add entry. This way only real media are preselected in the picker.
            dataList.remove(dataList.size() - 1);
            ivVideoCover.setOnClickListener(v -> openPicker(dataList, v));
        }
    }

    public SelectedPictureListener getListener() {
        return listener;
    }

    public void setListener(SelectedPictureListener listener) {
        this.listener = listener;
    }

    /**
     * onClick fires before the picker opens; onDeleted fires after an entry is removed and the
     * grid refreshed.
     */
    public interface SelectedPictureListener {
        void onDeleted();

        void onClick();
    }
}
