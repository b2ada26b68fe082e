/*
 * Keeps an ordered list of picked LocalMedia and shows one cell per picture, plus an add cell at
 * the end while fewer than maxSelectCount are held. addPath and addMedia drop null input and
 * anything beyond the limit. The delete button removes a picture and tells the ImgDeleteCallBack.
 * A long press asks the listener to start a drag, and the ItemMoveListener callbacks reorder or
 * remove entries while keeping the add cell in place. addPath, addMedia and clear change the list
 * without notifying the view; reset, the delete button and the move callbacks do notify.
 */
package net.dravator.mainclient.mvp.ui.live.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.live.widget.ItemSwipeCallback;
import net.dravator.mainclient.mvp.ui.live.widget.PicturesPreviewer;

/**
 * The picked pictures of a report or feedback form, followed by an "add" cell while fewer than
 * the maximum are picked. Each picture has a delete button; holding a picture drags it to
 * reorder.
 */
public class PicturesAdapter extends RecyclerView.Adapter<PicturesAdapter.PictureHolder>
        implements ItemSwipeCallback.ItemMoveListener {

    private static final int TYPE_PICTURE = 0;
    private static final int TYPE_ADD = 1;

    /**
     * The largest selection of the adapter built last.
     */
    public static int maxSize = 4;

    public interface ItemActionListener {
        void onAddClick();

        void startDrag(RecyclerView.ViewHolder viewHolder);
    }

    private final ItemActionListener listener;
    /**
     * Bounds both the list and the add cell. With 0, getItemCount is always 0 and addPath/addMedia
     * accept nothing.
     */
    private final int maxSelectCount;
    private final List<LocalMedia> data = new ArrayList<>();
    private int emptyImageRes = R.mipmap.zhengji_empty_photo;
    @LayoutRes
    private int itemLayoutRes = R.layout.list_item_picture_selected;
    private PicturesPreviewer.ImgDeleteCallBack imgDeleteCallBack;

    public PicturesAdapter(ItemActionListener listener, int maxSelectCount) {
        this.listener = listener;
        this.maxSelectCount = maxSelectCount;
        maxSize = maxSelectCount;
    }

    public List<LocalMedia> getData() {
        return data;
    }

    /**
     * Paths come back in display order, so a drag reorder changes this list's order too.
     */
    public ArrayList<String> getPaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (LocalMedia media : data) {
            paths.add(media.getPath());
        }
        return paths;
    }

    /**
     * Wraps a bare path in a new LocalMedia. Duplicates are accepted, and no notify happens, so
     * the caller must refresh the view.
     */
    public void addPath(String path) {
        if (path == null || data.size() >= maxSelectCount) {
            return;
        }
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        data.add(media);
    }

    public void addMedia(LocalMedia media) {
        if (media == null || data.size() >= maxSelectCount) {
            return;
        }
        data.add(media);
    }

    /**
     * Empties the list without telling the view; reset does the same and notifies.
     */
    public void clear() {
        data.clear();
    }

    public void reset() {
        data.clear();
        notifyDataSetChanged();
    }

    public void setEmptyImageRes(int emptyImageRes) {
        this.emptyImageRes = emptyImageRes;
        notifyDataSetChanged();
    }

    public void setItemLayoutRes(@LayoutRes int itemLayoutRes) {
        this.itemLayoutRes = itemLayoutRes;
        notifyDataSetChanged();
    }

    public void setImgDeleteCallBack(PicturesPreviewer.ImgDeleteCallBack imgDeleteCallBack) {
        this.imgDeleteCallBack = imgDeleteCallBack;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position from data.size() on is the add cell; getItemCount allows at most one such
        // position.
        return position < data.size() ? TYPE_PICTURE : TYPE_ADD;
    }

    @Override
    public int getItemCount() {
        // With max 4: two pictures give 3 items (the last is the add cell), and four pictures give
        // 4 items with no add cell.
        return data.size() < maxSelectCount ? data.size() + 1 : data.size();
    }

    @NonNull
    @Override
    public PictureHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutRes, parent, false);
        return new PictureHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PictureHolder holder, int position) {
        // The add cell hides the delete button and clears the touch listener left from an earlier
        // bind. A click opens the picker through onAddClick.
        if (getItemViewType(position) == TYPE_ADD) {
            holder.picture.setImageResource(emptyImageRes);
            holder.delete.setVisibility(View.GONE);
            holder.picture.setOnTouchListener(null);
            holder.picture.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAddClick();
                }
            });
            return;
        }
        LocalMedia media = data.get(position);
        ImageLoader.with(holder.picture.getContext()).load(media.getPath()).into(holder.picture);
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(v -> {
            // The position is read when the click happens rather than at bind time, because drags
            // move holders. NO_POSITION (-1) fails the index >= 0 check.
            int index = holder.getAdapterPosition();
            if (index >= 0 && index < data.size()) {
                data.remove(index);
                // A full rebind rather than notifyItemRemoved, so the add cell comes back too;
                // e.g. going from 4 of 4 to 3 pictures brings it back as the fourth item.
                notifyDataSetChanged();
                if (imgDeleteCallBack != null) {
                    imgDeleteCallBack.onImageDeleted();
                }
            }
        });
        // Clears the add cell's click handler in case this holder was bound as the add cell
        // before.
        holder.picture.setOnClickListener(null);
        holder.picture.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.startDrag(holder);
            }
            // Returning true consumes the long press, so no click follows the drag start.
            return true;
        });
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // The add cell keeps its place at the end.
        if (fromPosition < 0 || toPosition < 0 || fromPosition >= data.size() || toPosition >= data.size()) {
            return false;
        }
        // Exchanges just the two entries and animates the move instead of rebinding the whole
        // list.
        Collections.swap(data, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        // Unlike the delete button, this path does not call imgDeleteCallBack, and it only
        // notifies the removed position.
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Every layout set through setItemLayoutRes must contain iv_picture and iv_picture_delete,
     * because onBindViewHolder uses both views.
     */
    static class PictureHolder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final ImageView delete;

        PictureHolder(View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.iv_picture);
            delete = itemView.findViewById(R.id.iv_picture_delete);
        }
    }
}
