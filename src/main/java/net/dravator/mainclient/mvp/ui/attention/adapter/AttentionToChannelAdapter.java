/*
 * Lists channels with a cover image, a name and a flag icon that toggles subscription. convert
 * binds each row and attaches a click listener holding that row's data index. A click flips the
 * item's subscribedBefore between 1 and 0, redraws the row, and reports the new state and the
 * column id to the registered OnSubscribeChangedListener.
 */
package net.dravator.mainclient.mvp.ui.attention.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.mvp.model.entity.news.RecommendOrderEntity;

public class AttentionToChannelAdapter extends BaseQuickAdapter<RecommendOrderEntity, BaseViewHolder>{

    private OnSubscribeChangedListener subscribeListener;

    public AttentionToChannelAdapter() {
        super(R.layout.item_attention_channel);
    }

    public void setOnSubscribeChangedListener(OnSubscribeChangedListener subscribeListener) {
        this.subscribeListener = subscribeListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendOrderEntity item) {
        // The layout position counts header rows, so subtracting the header count gives the index
        // into the data list. For example, with one header, layout position 3 is item 2.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        ImageView cover = helper.getView(R.id.channel_cover);
        TextView title = helper.getView(R.id.channel_name);
        ImageView isChecked = helper.getView(R.id.iv_channel_attention_flag);
        ImageLoader.with(getContext()).load(item.getImg()).placeholder(AppCacheUtils.getPlaceholderRes()).crossFade(true).into(cover);
        title.setText(item.getName());
        // Only the value 1 counts as subscribed; any other value shows the unsubscribed icon.
        boolean on = item.getSubscribedBefore()==1;
        if (on) {
            isChecked.setImageResource(R.drawable.boot_attention);
        } else {
            isChecked.setImageResource(R.drawable.boot_un_attentioin);
        }
        // A fresh listener is set on every bind, so the stored index follows the row as views are
        // recycled.
        isChecked.setOnClickListener(new ChannelSubscribeClickListener(position));
    }

    class ChannelSubscribeClickListener implements View.OnClickListener {
        private int position;

        public ChannelSubscribeClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Returns early if no item is found at the stored index, so nothing is toggled or
            // reported.
            RecommendOrderEntity item = getItem(position);
            if (null == item) {
                return;
            }
            boolean on = item.getSubscribedBefore()==1;

            if (on) {
                item.setSubscribedBefore(0);
            } else {
                item.setSubscribedBefore(1);
            }
            // on now holds the state after the toggle, and that is what the listener receives.
            on = !on;
            // Adds the header count back to turn the data index into the adapter position to
            // redraw.
            notifyItemChanged(position + getHeaderLayoutCount());
            if (subscribeListener != null) {
                subscribeListener.onSubscribeChanged(on, item.getColumnId());
            }
        }
    }

    /**
     * checked is the state after the click; subscribeId is the channel's column id.
     */
    public interface OnSubscribeChangedListener {
        void onSubscribeChanged(boolean checked, int subscribeId);
    }

}
