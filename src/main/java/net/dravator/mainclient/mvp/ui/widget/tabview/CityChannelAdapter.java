/*
 * Adapter for the city grid of the local channel picker: it renders each city channel as "+ name"
 * with a tinted plus, in the same item layout the area grid uses. Tap handling, removal and the
 * backing list live in LocalTabView.ChannelAdapter, and LocalTabView hides this grid and its
 * divider whenever it is empty.
 */
package net.dravator.mainclient.mvp.ui.widget.tabview;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.LocalChannelBean;

class CityChannelAdapter extends LocalTabView.ChannelAdapter<LocalTabView.ChannelAdapter.ChannelViewHolder> {
    CityChannelAdapter(LocalTabView view, List items) {
        // The qualified super call binds the base adapter to this LocalTabView, whose fields such
        // as selectedIndex and the listener it reads later.
        view.super(items);
    }

    @Override
    public CityChannelAdapter.ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityChannelAdapter.ChannelViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_local_channel_unsubscrube, parent, false));
    }

    @Override
    public void onBindViewHolder(LocalTabView.ChannelAdapter.ChannelViewHolder holder, int position) {
        final LocalChannelBean item = items.get(position);
        final SpannableString spannableText = new SpannableString("+ " + item.getName());
        // Only index 0, the plus sign, gets the black_percent_35 color; the span ends before the
        // space and the name.
        spannableText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(holder.itemView.getContext(), R.color.black_percent_35)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.titleText.setText(spannableText);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
