/*
 * Abstract RecyclerView adapter that makes a finite list look endless. getItemCount reports
 * Integer.MAX_VALUE whenever there is data, and onBindViewHolder folds each position back to a
 * list index with CarouselIndex.getRealPosition before calling the subclass's convert. Every item
 * inflates the single layout passed to the constructor, wrapped in a CarouselViewHolder. setData
 * replaces the list and refreshes all items.
 */
package net.dravator.mainclient.mvp.ui.widget.banner.featuredvideo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class CarouselAdapter<T> extends RecyclerView.Adapter<CarouselAdapter.CarouselViewHolder> {
    // 数据
    protected List<T> data;
    private int layoutResId; // 外部传入的布局
    protected Context context;

    public CarouselAdapter(Context context, @LayoutRes int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.data = new ArrayList<>();
    }

    /**
     * 绑定数据
     */
    public abstract void convert(@NonNull CarouselViewHolder holder, T item, int position);

    @Override
    public void onBindViewHolder(@NonNull CarouselViewHolder holder, int position) {
        // Example: with 3 items, adapter position 7 maps to 7 % 3 = 1, and convert receives 1, not
        // 7.
        int realPosition = CarouselIndex.getRealPosition(position, getRealItemCount());
        if (!data.isEmpty()) {
            convert(holder, data.get(realPosition), realPosition);
        }
    }

    @NonNull
    @Override
    public CarouselViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        return new CarouselViewHolder(view);
    }

    public int getRealItemCount() {
        return data.size();
    }

    @Override
    public int getItemCount() {
        // Empty data reports 0, so nothing is bound. Otherwise the huge count lets the pager
        // scroll either way.
        return data.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    public List<T> getData() {
        // Returns the live internal list; changing it does not notify the adapter.
        return data;
    }

    /**
     * data (null or not)
     */
    public void setData(List<T> data) {
        if (data == null) {
            this.data = new ArrayList<>();
        } else {
            // Copies the caller's list, so later changes to that list are not seen here; null
            // becomes an empty list.
            this.data = new ArrayList<>(data);
        }
        notifyDataSetChanged();
    }


    public static class CarouselViewHolder extends RecyclerView.ViewHolder {
        public CarouselViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * 快速获取 View
         *
         * @param id View ID
         * @return View
         */
        public <V extends View> V getView(int id) {
            // Looks the view up on every call; nothing is cached.
            return itemView.findViewById(id);
        }
    }
}
