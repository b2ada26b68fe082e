/*
 * Shows each stored search term as a row with a delete icon. A tap on the icon is passed to a
 * DeleteHistoryListener together with that row's term.
 */
package net.dravator.mainclient.mvp.ui.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.dravator.mainclient.R;

public class HistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private DeleteHistoryListener listener;

    public HistoryAdapter(DeleteHistoryListener listener) {
        // Null data starts the adapter with an empty list. Items are supplied later through the
        // base adapter.
        super(R.layout.list_item_browser_history, null);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, final String item) {
        ImageView iv = (ImageView) holder.getView(R.id.ivDeleteHistory);
        TextView tv = (TextView) holder.getView(R.id.tvSearchHistory);
        // Only the displayed text is trimmed. The delete callback receives the original string,
        // surrounding spaces included.
        tv.setText(item.trim());
        // A new listener is attached on every bind, so a recycled row reports its current item and
        // not the one it first showed.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.deleteSearchHistory(item);
                }
            }
        });

    }

    public interface DeleteHistoryListener {
        void deleteSearchHistory(String searchWords);
    }
}
