/*
 * Shows downloaded audio items with a cover, a title and an optional checkbox. The checkbox state
 * shown comes from each AudioResource, and a user's toggle is only forwarded, with the row
 * position, to ItemCheckedListener.
 */
package net.dravator.mainclient.mvp.ui.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.voice.AudioResource;

public class MyDownloadAdapter extends BaseQuickAdapter<AudioResource, BaseViewHolder> {
    private ItemCheckedListener itemCheckedListener;

    public MyDownloadAdapter() {
        super(R.layout.item_my_download);
    }

    @Override
    protected void convert(final BaseViewHolder holder, AudioResource audioResource) {
        holder.setText(R.id.title, audioResource.getTitle());
        ImageView coverView = holder.getView(R.id.cover);
        String cover = audioResource.getCover();
        // A null or empty cover falls back to a fixed default image URL, and the placeholder shows
        // while loading.
        if (TextUtils.isEmpty(cover)) {
            cover = "https://images.example/Column/201801/139f3aba094342b48f211ab40a3bd5fc.png";
        }
        ImageLoader.with(getContext()).placeholder(R.drawable.bg_common_default_small_4_3).load(cover).into(coverView);
        CheckBox cb = holder.getView(R.id.cb);
        cb.setVisibility(audioResource.isShowBox() ? View.VISIBLE : View.GONE);
        // Removing the listener before setChecked keeps a recycled row's previous listener from
        // firing for this programmatic update.
        cb.setOnCheckedChangeListener(null);
        cb.setChecked(audioResource.isChecked());
        // Only reports the change and does not update the AudioResource. The listener must set the
        // checked flag itself, or the next rebind restores the old state.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChanged) {
                if (itemCheckedListener != null) {
                    // The position is read at click time, so it reflects where the row sits now.
                    itemCheckedListener.onItemChecked(holder.getLayoutPosition(), isChanged);
                }
            }
        });
    }

    public void setItemCheckedListener(ItemCheckedListener itemCheckedListener) {
        this.itemCheckedListener = itemCheckedListener;
    }

    public interface ItemCheckedListener {
        public void onItemChecked(int index, boolean isChecked);
    }

}
