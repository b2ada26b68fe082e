/*
 * Binds audio resources to download-selection rows, each with a title and a checkbox, and forwards
 * user check changes to an optional listener along with the row position. Rows already downloaded
 * get a separate checkbox drawable and cannot be toggled. Rows with an empty URL have a greyed
 * title and a hidden, disabled checkbox. The checked state shown comes from each item's flag, and
 * the adapter never writes that flag back itself.
 */
package net.dravator.mainclient.mvp.ui.voice.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.voice.AudioResource;

/**
 * --------------- > 批量下载适配器
 */
public class VoiceDownloadAdapter extends BaseQuickAdapter<AudioResource, BaseViewHolder> {

    private DownloadCheckListener checkListener;

    public VoiceDownloadAdapter() {
        super(R.layout.item_voice_download);
    }

    @Override
    protected void convert(BaseViewHolder helper, AudioResource item) {
        TextView title = helper.getView(R.id.title);
        title.setText(item.getTitle());

        AppCompatCheckBox checkBox = helper.getView(R.id.cb);
        // Detaches the previous listener before setChecked; otherwise, on a recycled view,
        // restoring the bound value would reach the listener as if the user had changed it.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isChecked());
        if (item.isDownload()) {
            checkBox.setButtonDrawable(R.drawable.cb_voice_download);
            checkBox.setEnabled(false);
        } else {
            checkBox.setButtonDrawable(R.drawable.cb_voice_selector);
            checkBox.setEnabled(true);
        }

        // Checked after the download state, so an item with no URL ends up hidden and disabled
        // even when it is also marked as downloaded.
        if (TextUtils.isEmpty(item.getUrl())) {
            title.setTextColor((ContextCompat.getColor(getContext(), R.color.gray_common_color)));
            checkBox.setVisibility(View.GONE);
            checkBox.setEnabled(false);
        } else {
            title.setTextColor((ContextCompat.getColor(getContext(), R.color.black_common_color)));
            checkBox.setVisibility(View.VISIBLE);
        }

        // Reads the position when the event fires, not at bind time. Changes are dropped while no
        // listener is set.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (checkListener != null) {
                    checkListener.onItemChecked(helper.getLayoutPosition(), isChecked);
                }
            }
        });
    }

    public void setCheckListener(DownloadCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * Receives the layout position of the toggled row and its new state; keeping the item's
     * checked flag in step is left to the implementer.
     */
    public interface DownloadCheckListener {
        void onItemChecked(int adapterPosition, boolean checked);
    }
}
