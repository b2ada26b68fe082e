/*
 * Binds String items into rows of the layout given to the constructor; convert writes nothing, so
 * each row stays as inflated.
 */
package net.dravator.mainclient.mvp.ui.live.adapter;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ReportDataAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ReportDataAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
