/*
 * Binds each voice quick tag to a row showing its name and, for tags flagged as updated, a red
 * dot; convert only delegates to bindTagItem.
 */
package net.dravator.mainclient.mvp.ui.assisant.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.sysconfig.VoiceTagNewBean;

public class FastTagsAdapter extends BaseQuickAdapter<VoiceTagNewBean, BaseViewHolder> {
    /**
     * The caller chooses the row layout, which must contain tvTitle and red_point_view.
     */
    public FastTagsAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void bindTagItem(BaseViewHolder helper, VoiceTagNewBean item) {
        TextView tvTitle = helper.getView(R.id.tvTitle);
        tvTitle.setText(item.getTagName());
        
        // 处理更新标签的红点标识
        View redPointView = helper.getView(R.id.red_point_view);
        // Visibility is set in both branches so a recycled row never keeps another tag's red dot.
        if (item.isUpdataedTag()) {
            redPointView.setVisibility(View.VISIBLE);
        } else {
            redPointView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, VoiceTagNewBean item) {
        bindTagItem(helper, item);
    }
}
