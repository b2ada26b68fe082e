/*
 * Shows a grid of chosen images that can be reordered by dragging, with an add cell handled by
 * PicturesAdapter. A tap on the add cell opens the PictureSelector gallery, or, when fromZhengji
 * is true, a dialog that offers camera, album or cancel. Results go back to the hosting Activity
 * through forResult with a request code, and the host then loads them in with addMedia, addPath or
 * one of the set…List methods. The view's context must be an Activity, because each launch casts
 * getContext() to one.
 */
package net.dravator.mainclient.mvp.ui.live.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.PictureSelector;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.live.ReportImgEntity;
import net.dravator.mainclient.mvp.ui.live.adapter.PicturesAdapter;
import net.dravator.mainclient.mvp.ui.widget.dialog.HeadSelectDialog;

/*******************************************************************************
 * Description:多张图片展示
 *******************************************************************************/
public class PicturesPreviewer extends RecyclerView implements PicturesAdapter.ItemActionListener {

    private PicturesAdapter adapter;
    private ItemTouchHelper itemTouchHelper;

    /**
     * spanCount sets the number of grid columns and maxSelectCount caps how many pictures can be
     * chosen. Both may be overridden from XML before the adapter is built.
     */
    private int spanCount = 3, maxSelectCount = 4;
    private boolean fromZhengji = false;
    private Context context;
    private HeadSelectDialog dialog;
    /**
     * These are mutable statics shared by every instance and compared in openByMode to pick a
     * launch path.
     */
    public static int cameraMode = 0;
    public static int albumMode = 1;
    public interface OnSelectImageListener {
        void onClick();
    }
    public interface ImgDeleteCallBack {
        void onImageDeleted();
    }

    /**
     * Called on each add click, before any picker or dialog opens.
     */
    OnSelectImageListener onSelectImageListener;

    public PicturesPreviewer(Context context) {
        super(context);
        initView(context, null);
    }

    public PicturesPreviewer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public PicturesPreviewer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * The attributes are read before the adapter is created, because the adapter takes
     * maxSelectCount at construction; without attrs the defaults of 3 columns and 4 pictures
     * apply.
     */
    private void initView(Context context, @Nullable AttributeSet attrs) {
        this.context = context;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PicturesPreviewer);
            spanCount = a.getInteger(0, 3);
            maxSelectCount = a.getInteger(1, 4);
            a.recycle();
        }

        adapter = new PicturesAdapter(this, maxSelectCount);
        setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        setAdapter(adapter);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // ItemSwipeCallback works on the adapter, and startDrag hands view holders to this helper
        // so rows can be dragged into a new order.
        ItemSwipeCallback callback = new ItemSwipeCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(this);
    }

    /**
     * Rows 0 and 1 start a picker through openByMode and then close the dialog. Row 2 only closes
     * it, and only if it is still showing.
     */
    class SelectDialogClickListener implements HeadSelectDialog.HeadSelectListener{


        @Override
        public void onItemClick(int position) {
            switch (position) {
                case 0:
                    openByMode(cameraMode);
                    dialog.dismiss();
                    break;
                case 1:
                    openByMode(albumMode);
                    dialog.dismiss();
                    break;
                case 2:
                    if (dialog.isShowing())
                        dialog.dismiss();
                default:
                    break;
            }
        }
    }

    /**
     * Each call builds a new dialog and stores it in the field that the click listener closes.
     */
    private void showSelectDialog() {
        dialog = new HeadSelectDialog(context, R.style.selectorDialog);
        dialog.setListener(new SelectDialogClickListener());

        dialog.setCancelable(true);
        dialog.show();

    }
    private void openByMode(int mode) {
        if (mode == cameraMode) {
            openPictureSelector();
        } else {
            openCamera();
        }
    }
    private void openPictureSelector() {
        // Passing the current data as selectionData pre-checks the pictures already shown, and
        // maxSelectNum caps the total at maxSelectCount.
        PictureSelector.create(((Activity) getContext()))
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(com.dravator.luck.picture.lib.GlideEngine.createGlideEngine())
                .selectionData(adapter.getData())
                .maxSelectNum(maxSelectCount)
                .imageSpanCount(4)
                .selectionMode(2)
                .isCamera(false)
                .isPreviewImage(true)
                .isPreviewVideo(false)
                .isCompress(true)
                .isGif(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
    private void openCamera() {
        PictureSelector.create(((Activity) getContext())).openCamera(PictureMimeType.ofImage()).imageEngine(com.dravator.luck.picture.lib.GlideEngine.createGlideEngine()).isCompress(true).forResult(PictureConfig.REQUEST_CAMERA);
    }
    /**
     * Called by the adapter to begin a drag on a row.
     */
    @Override
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    /**
     * These add methods change the adapter and then refresh the whole grid, with no item-level
     * animation.
     */
    public void addPath(String path) {
        adapter.addPath(path);
        adapter.notifyDataSetChanged();
    }
    /**
     * Without fromZhengji, the gallery opens directly with an in-gallery camera tile, unlike the
     * gallery path the dialog uses.
     */
    @Override
    public void onAddClick() {
        if (onSelectImageListener != null) {
            onSelectImageListener.onClick();
        }
        if (fromZhengji) {
            showSelectDialog();
        } else {
            PictureSelector.create(((Activity) getContext())).openGallery(PictureMimeType.ofImage())
                    .imageEngine(com.dravator.luck.picture.lib.GlideEngine.createGlideEngine())
                    .selectionData(adapter.getData())
                    .maxSelectNum(maxSelectCount)
                    .imageSpanCount(4)
                    .selectionMode(2)
                    .isCamera(true)
                    .isPreviewImage(true)
                    .isPreviewVideo(false)
                    .isCompress(true)
                    .isGif(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    public List<LocalMedia> getLocalPaths() {
        return adapter.getData();
    }
    /**
     * Reads the adapter's static maxSize, not this instance's maxSelectCount.
     */
    public int getMaxSize() {
        return PicturesAdapter.maxSize;
    }
    public OnSelectImageListener getOnSelectImageListener() {
        return onSelectImageListener;
    }
    public ArrayList<String> getPaths() {
        return adapter.getPaths();
    }
    public void addMedia(LocalMedia media) {
        adapter.addMedia(media);
        adapter.notifyDataSetChanged();
    }
    public boolean isFromZhengji() {
        return fromZhengji;
    }

    public void clearImages() {
        adapter.reset();
    }

    public void setEmptyImageRes(int imageRes) {
        if (adapter != null) {
            adapter.setEmptyImageRes(imageRes);
        }
    }

    public void setFromZhengji(boolean fromZhengji) {
        this.fromZhengji = fromZhengji;
    }

    public void setIImgDeleteCallBack(ImgDeleteCallBack iImgDeleteCallBack) {
        adapter.setImgDeleteCallBack(iImgDeleteCallBack);
    }

    public void setItemLayoutRes(int layoutRes) {
        if (adapter != null) {
            adapter.setItemLayoutRes(layoutRes);
        }
    }
    /**
     * The list is cleared, each entry is re-added one at a time through the adapter's add logic,
     * and the grid is redrawn once at the end.
     */
    public void setLocalList(List<LocalMedia> mediaList) {
        adapter.clear();
        for (LocalMedia item : mediaList) {
            adapter.addMedia(item);
        }
        adapter.notifyDataSetChanged();
    }

    public void setOnSelectImageListener(OnSelectImageListener onSelectImageListener) {
        this.onSelectImageListener = onSelectImageListener;
    }

    /**
     * Only each entry's source string is kept, as a plain path.
     */
    public void setReportList(List<ReportImgEntity> datas) {
        adapter.clear();
        for (ReportImgEntity reportImgEntity : datas) {
            adapter.addPath(reportImgEntity.getSrc());
        }
        adapter.notifyDataSetChanged();
    }

    public void setStringList(List<String> strings) {
        adapter.clear();
        for (String item : strings) {
            adapter.addPath(item);
        }
        adapter.notifyDataSetChanged();
    }
}
