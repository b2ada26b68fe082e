package net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items: a subclass names the row layout per view type and
 * binds one item into a RecyclerViewHolder.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected Context mContext;
    protected List<T> mData;
    protected OnItemClickListener mOnItemClickListener;

    public BaseRecyclerAdapter(Context context) {
        this(context, null);
    }

    public BaseRecyclerAdapter(Context context, List<T> dataList) {
        mContext = context;
        mData = dataList == null ? new ArrayList<T>() : dataList;
    }

    public abstract int getItemLayoutId(int viewType);

    public abstract void bindData(RecyclerViewHolder holder, int position, T item);

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(getItemLayoutId(viewType), parent, false);
        return new RecyclerViewHolder(mContext, view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        bindData(holder, position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /** Replaces the items when isRefresh, else appends them. */
    public void addList(boolean isRefresh, List<T> list) {
        if (isRefresh) {
            mData.clear();
        }
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public List<T> getDataList() {
        return mData;
    }

    public T getItemAtPosition(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Told by a subclass when one of its rows, or a view inside one, is tapped.
     */
    public interface OnItemClickListener {
        void itemClick(int position, Object item);
    }
}
