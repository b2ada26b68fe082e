/*
 * Supplies one page of a banner carousel through the Holder interface. createView inflates a
 * layout with a four-column vertical grid backed by a new CityServiceListAdapter, and UpdateUI
 * then fills that adapter with the page's list of services. A tap on an entry flagged isDefultMore
 * shows a hint toast; any other tap goes to the registered OnServiceClickListener.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravator.xinhuasdk.utils.HToast;
import net.dravator.mainclient.widget.convenientbanner.holder.Holder;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.CityServiceEntity;

public class CityServiceBanner implements Holder<List<CityServiceEntity>> {
    /**
     * Replaced on every buildView call, so it always tracks the most recently built view. UpdateUI
     * before createView leaves it null and does nothing.
     */
    private CityServiceListAdapter adapter;

    private Context context;

    private OnServiceClickListener listener;

    private View buildView(final Context context) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_service_banner, null);
        RecyclerView mListView = convertView.findViewById(R.id.listView);
        GridLayoutManager manager = new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false);
        // Stops the grid from joining nested scrolling with the scrolling container it sits in.
        mListView.setNestedScrollingEnabled(false);
        mListView.setLayoutManager(manager);
        adapter = new CityServiceListAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CityServiceEntity entity = (CityServiceEntity) adapter.getItem(position);

                // The placeholder entry only shows a hint and is never passed to the listener.
                if (entity.isDefultMore()) {
                    HToast.show(context.getString(R.string.hint_more_service));
                } else if (listener != null) {
                    listener.onServiceClick(entity);
                }
            }
        });
        mListView.setAdapter(adapter);
        return convertView;
    }

    @Override
    public View createView(Context context) {
        this.context = context;

        return buildView(context);
    }

    @Override
    public void UpdateUI(Context context, int position, List<CityServiceEntity> data) {
        if (adapter != null) {
            // replaceData swaps the whole list, so each page shows exactly the services given for
            // its position.
            adapter.replaceData(data);
        }
    }

    public OnServiceClickListener getListener() {
        return listener;
    }

    public void setListener(OnServiceClickListener listener) {
        this.listener = listener;
    }

    public interface OnServiceClickListener {
        void onServiceClick(CityServiceEntity entity);
    }
}
