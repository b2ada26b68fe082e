/*
 * Shows a list of local channels as single-choice rows. Each row shows the channel name in bold.
 * The row whose bean equals the stored selection gets a visible mark and the main app colour, and
 * every other row gets 60% black text. Setting the selection, by bean or by position, redraws the
 * whole list so that the old and new rows both update.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.LocalChannelBean;

public class ProvLocalChannelAllAdapter extends BaseQuickAdapter<LocalChannelBean, BaseViewHolder> {

    /**
     * Holds the selected channel. It is null when nothing is selected, and rows are matched
     * against it with equals, not by position.
     */
    LocalChannelBean selectedBean;

    public ProvLocalChannelAllAdapter() {
        super(R.layout.item_prov_local_channel);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LocalChannelBean item) {
        final TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getName());
        final Paint tp = tvName.getPaint();
        tp.setFakeBoldText(true);
        helper.setText(R.id.tv_name, item.getName());
        // Checking for null first means that with no selection every row is drawn unselected.
        final boolean selected = selectedBean != null && selectedBean.equals(item);
        helper.setVisible(R.id.iv_mark, selected);
        if (selected) {
            tvName.setTextColor(ContextCompat.getColor(getContext(), R.color.main_app_color));
        } else {
            tvName.setTextColor(ContextCompat.getColor(getContext(), R.color.black_percent_60));
        }
    }

    public LocalChannelBean getSelectedBean() {
        return selectedBean;
    }

    public void setSelectedBean(LocalChannelBean bean) {
        this.selectedBean = bean;
        notifyDataSetChanged();
    }

    /**
     * A negative position leaves the previous selection as it was but still redraws. For example,
     * -1 keeps the currently marked row. A non-negative value indexes straight into getData(), so
     * it must lie inside the data list.
     */
    public void setSelectPosition(int position) {
        if (position >= 0) {
            selectedBean = getData().get(position);
        }

        notifyDataSetChanged();
    }
}
