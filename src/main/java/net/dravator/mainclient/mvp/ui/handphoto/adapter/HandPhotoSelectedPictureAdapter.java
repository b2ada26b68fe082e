/*
 * Shows the photos and videos picked for a post as thumbnails with delete buttons, followed by an
 * add tile that opens the PictureSelector gallery. Tapping the add tile splits a copy of the media
 * rows into local files, which go back to the picker as preselection, and remote or path-less
 * items, which are kept in remoteMedia for getRemoteMedia. The picker returns its result under the
 * request code PictureConfig.CHOOSE_REQUEST, outside this adapter. Each removal rebinds every row,
 * so the add tile's snapshot stays current.
 */
package net.dravator.mainclient.mvp.ui.handphoto.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.listener.OnVideoSelectedPlayCallback;
import com.dravator.xinhuasdk.imageloader.config.GlideHelper;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.MediaPathUtils;
import net.dravator.mainclient.mvp.ui.video.activity.VideoPreviewActivity;

/**
 * Rows are picked media plus an add tile, which is the row whose getPath() is empty.
 */
public class HandPhotoSelectedPictureAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    /**
     * Caps both the picker selection and the number of rows shown.
     */
    private static final int MAX_SELECT_COUNT = 9;
    Context context;
    /**
     * Refilled each time the picker opens, so it holds the rows as they stood at the last add-tile
     * tap.
     */
    List<LocalMedia> remoteMedia = new ArrayList<>();
    private boolean editable;

    public HandPhotoSelectedPictureAdapter(Context context) {
        super(R.layout.recycler_item_handphoto_selected_picture);
        this.context = context;

    }

    // Returns the local items; remote (http) or path-less items are collected in remoteMedia.
    private ArrayList<LocalMedia> filterLocalMedia(ArrayList<LocalMedia> tempList) {
        remoteMedia.clear();
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (LocalMedia media : tempList) {
            String path = media.getPath();
            // The upper-case check matches both "http" and "https" prefixes. Items with no path
            // also go to remoteMedia.
            if (TextUtils.isEmpty(path) || path.toUpperCase().startsWith("HTTP")) {
                remoteMedia.add(media);
            } else {
                result.add(media);
            }
        }
        return result;

    }

    /**
     * The full notifyDataSetChanged rebinds the add tile as well, so its click listener captures a
     * list without the removed item.
     */
    private void removeItem(BaseViewHolder helper, View v) {
        remove(helper.getAdapterPosition());
        notifyDataSetChanged();
    }


    private void openPictureSelector(ArrayList<LocalMedia> tempList, View v) {
        final ArrayList<LocalMedia> selectedMedias = filterLocalMedia(tempList);
        // The adapter's context must be an Activity, or this cast throws ClassCastException.
        PictureSelector.create((Activity) getContext())
                .openGallery(PictureMimeType.ofAll())
                .imageEngine(com.dravator.luck.picture.lib.GlideEngine.createGlideEngine())
                .selectionData(selectedMedias)
                .maxSelectNum(MAX_SELECT_COUNT)
                .imageSpanCount(4)
                .isWithVideoImage(true)
                .selectionMode(2)
                .isCamera(false)
                .minSelectNum(1)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isCompress(true)
                .isGif(true)
                .bindCustomPlayVideoCallback(new OnVideoSelectedPlayCallback<LocalMedia>() {
                    @Override
                    public void startPlayVideo(LocalMedia media) {
                        if (media != null) {//播放视频
                            VideoPreviewActivity.start(context, media.getPath());
                        }
                    }
                })
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    @Override
    public int getItemCount() {
        if (getData() == null) {
            return 0;
        } else {
            // Rows past MAX_SELECT_COUNT are not shown: 9 media plus the add tile make 10 rows,
            // the count returned is 9, and the trailing add tile is hidden.
            return getData().size() > MAX_SELECT_COUNT ? MAX_SELECT_COUNT : getData().size();
        }

    }


    @Override
    protected void convert(final BaseViewHolder helper, final LocalMedia item) {

        ImageView image = helper.getView(R.id.iv_video_cover);
        ImageView delete = helper.getView(R.id.iv_video_delete);

        if (!TextUtils.isEmpty(item.getPath())) {
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(v -> removeItem(helper, v));
            // Rows are recycled, so an add tile's click listener and icon are cleared before this
            // item's thumbnail loads; a mime type that is neither image nor video leaves the image
            // empty.
            image.setOnClickListener(null);
            image.setClickable(false);
            image.setImageDrawable(null);
            String pictureType = item.getMimeType();
            if (!TextUtils.isEmpty(pictureType) && pictureType.startsWith("image")) {
                GlideHelper.with(image.getContext()).load(MediaPathUtils.getMediaPath(item)).placeholder(R.drawable.bg_common_default_small_4_3).into(image);
            } else if (!TextUtils.isEmpty(pictureType) && pictureType.startsWith("video")) {
                GlideHelper.with(image.getContext()).load(MediaPathUtils.getMediaPath(item)).placeholder(R.drawable.bg_common_default_small_4_3).into(image);
            }
        } else {
            delete.setVisibility(View.GONE);
            image.setImageResource(R.drawable.ic_handphoto_pic_add);
            // Copies the data and drops its last row, taking this add tile to be the last row, so
            // the picker receives only media rows.
            final ArrayList<LocalMedia> tempList = new ArrayList<>(getData());
            tempList.remove(tempList.size() - 1);
            image.setOnClickListener(v -> openPictureSelector(tempList, v));
        }
    }

    public List<LocalMedia> getRemoteMedia() {
        return remoteMedia;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
