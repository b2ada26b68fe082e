/*
 * Puts header views before the rows of another adapter and footer views after them, and translates
 * positions between the two. A position below the header count is a header. A position at or past
 * headers plus wrapped items is a footer. Every other position maps to the wrapped adapter by
 * subtracting the header count. Changes the wrapped adapter reports are forwarded with the same
 * shift, and header and footer views are handed out as they are rather than bound.
 */
package net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the list's adapter, with room for header and footer rows, and reports taps on the wrapped rows with their position in the wrapped adapter.
 */
public class RefreshRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header view types count up from Integer.MIN_VALUE and footer types from Integer.MIN_VALUE /
     * 2, so header i has type MIN_VALUE + i and footer j has MIN_VALUE / 2 + j. onCreateViewHolder
     * relies on these ranges to find the view again.
     */
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER_BASE = Integer.MIN_VALUE / 2;

    private final RecyclerView.Adapter mAdapter;
    private final List<View> mHeaders = new ArrayList<View>();
    private final List<View> mFooters = new ArrayList<View>();
    private OnItemClickListener mOnItemClickListener;

    public RefreshRecyclerViewAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Wrapped positions are moved past the headers: with 2 headers, a change at
                // wrapped position 3 is reported at position 5.
                notifyItemRangeChanged(positionStart + mHeaders.size(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + mHeaders.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + mHeaders.size(), itemCount);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public boolean isHeader(int position) {
        return position < mHeaders.size();
    }

    public boolean isFooter(int position) {
        return position >= mHeaders.size() + mAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return TYPE_HEADER_BASE + position;
        }
        if (isFooter(position)) {
            // The footer index is the position minus the headers and the wrapped items: with 2
            // headers and 5 items, position 8 is footer 1.
            return TYPE_FOOTER_BASE + position - mHeaders.size() - mAdapter.getItemCount();
        }
        return mAdapter.getItemViewType(position - mHeaders.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + mHeaders.size()) {
            return new RecyclerHeaderViewHolder(mHeaders.get(viewType - TYPE_HEADER_BASE));
        }
        if (viewType >= TYPE_FOOTER_BASE && viewType < TYPE_FOOTER_BASE + mFooters.size()) {
            return new RecyclerHeaderViewHolder(mFooters.get(viewType - TYPE_FOOTER_BASE));
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Headers and footers are shown as given, so nothing is bound into them and they get no
        // click listener.
        if (isHeader(position) || isFooter(position)) {
            return;
        }
        final int realPosition = position - mHeaders.size();
        mAdapter.onBindViewHolder(holder, realPosition);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time instead of using realPosition, so a row
                    // that moved after binding reports where it is now. NO_POSITION means the row
                    // has no place in the data at that moment.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mOnItemClickListener.onItemClick(holder, adapterPosition - mHeaders.size());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mAdapter.getItemCount() + mFooters.size();
    }

    /**
     * Told of a tap on a row of the wrapped adapter.
     */
    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder holder, int position);
    }
}
