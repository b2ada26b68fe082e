/*
 * Reuses the scene report list and only changes its time line. The connector above a row is hidden
 * for the first adapter row, and in header mode also for the second.
 */
package net.dravator.mainclient.mvp.ui.live.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.dravator.mainclient.R;

public class MapReportAdapter extends SceneReportListAdapter {
    /**
     * Defaults to not showing the expand control in the list.
     */
    public MapReportAdapter(Context context) {
        super(context, false);
    }

    public MapReportAdapter(Context context, boolean showExpandInList) {
        super(context, showExpandInList);
    }

    public MapReportAdapter(Context context, boolean showExpandInList, boolean headerMode) {
        super(context, showExpandInList, headerMode);
    }

    @Override
    protected void bindTimeLine(BaseViewHolder helper) {
        // 头部位置，不显示上部时间轴
        helper.setVisible(R.id.time_line_top, helper.getAdapterPosition() > 0);

        if (headerMode) {
            if (helper.getAdapterPosition() == 1) {
                helper.setVisible(R.id.time_line_top, false);
            }
        }
    }
}
