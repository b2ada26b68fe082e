/*
 * Adapter for the subscribed-channel grid, the only list that shows a selection, delete icons in
 * edit mode and the drag restart. It keeps the LocalTabView to read its selectedIndex and
 * resources, so every bind recomputes the highlight from that shared index and a notify on any
 * position redraws that row correctly.
 */
package net.dravator.mainclient.mvp.ui.widget.tabview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.LocalChannelBean;

class SubscribedChannelAdapter extends LocalTabView.ChannelAdapter<LocalTabView.ChannelAdapter.ChannelViewHolder> {
    final LocalTabView tabView;

    SubscribedChannelAdapter(LocalTabView view, List items) {
        view.super(items);
        tabView = view;
    }

    @Override
    public SubscribedChannelAdapter.ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubscribedChannelAdapter.ChannelViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.list_item_local_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(LocalTabView.ChannelAdapter.ChannelViewHolder holder, int position) {
        final LocalChannelBean item = items.get(position);
        holder.titleText.setText(item.getName());
        // Fixed channels and the channel at position 0 are shown deactivated and every other
        // channel activated, which overrides whatever state a recycled holder carries.
        if (item.isFixed()) {
            holder.titleText.setActivated(false);
        } else {
            if (position == 0) {
                holder.titleText.setActivated(false);
            } else {
                holder.titleText.setActivated(true);
            }
        }
        // The selected style wins over the fixed background; otherwise fixed channels get their
        // own background. The text color is set in both branches because holders are recycled
        // between rows.
        if (tabView.selectedIndex == position) {
            holder.contentLayout.setBackgroundResource(R.drawable.shape_columns_item_selected_bg);
            holder.titleText.setTextColor(tabView.getResources().getColor(R.color.main_color));
        } else {
            holder.titleText.setTextColor(tabView.getResources().getColor(R.color.black_common_color));
            if (item.isFixed()) {
                holder.contentLayout.setBackgroundResource(R.drawable.shape_columns_item_fix_bg);
            } else {
                holder.contentLayout.setBackgroundResource(R.drawable.shape_columns_item_bg);
            }
        }
        // Delete icons appear only in edit mode and never on fixed channels, matching the delete
        // callback, which ignores fixed items.
        if (isEditing() && !item.isFixed()) {
            holder.deleteIcon.setVisibility(View.VISIBLE);
        } else {
            holder.deleteIcon.setVisibility(View.GONE);
        }
        // While a drag restart is pending, every bound holder is offered to the starter, which
        // ignores holders at other positions and clears itself after the match.
        if (dragStarter != null) {
            dragStarter.call(holder);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
