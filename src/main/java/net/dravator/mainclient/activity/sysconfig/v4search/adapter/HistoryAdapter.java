/*
 * Binds a list of search-history strings into rows of list_item_browser_history, each showing the
 * text and a delete icon. The adapter never removes rows itself. A tap on the icon only hands that
 * row's string to the DeleteHistoryDelegator, so any change to the list is left to the delegator.
 */
package net.dravator.mainclient.activity.sysconfig.v4search.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.RecyclerViewHolder;

public class HistoryAdapter extends BaseRecyclerAdapter<String> {

    /**
     * Null when the adapter is built with the context-only constructor, and then taps on the
     * delete icon are ignored.
     */
    private DeleteHistoryDelegator delegator;

    public HistoryAdapter(Context context) {
        super(context);
    }

    public HistoryAdapter(Context context, List<String> dataList, DeleteHistoryDelegator delegator) {
        super(context, dataList);
        this.delegator = delegator;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.list_item_browser_history;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, final String item) {
        final ImageView ivDeleteHistory = holder.getImageView(R.id.ivDeleteHistory);
        final TextView tvSearchHistory = holder.getTextView(R.id.tvSearchHistory);

        tvSearchHistory.setText(item);

        // A new listener is set on each bind and captures the item string rather than the
        // position, so a recycled row reports the string it currently shows.
        ivDeleteHistory.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(delegator != null)
                    delegator.deleteSearchHistory(item);
            }
        });
    }

    public interface DeleteHistoryDelegator{
        public void deleteSearchHistory(String item);
    }
}
