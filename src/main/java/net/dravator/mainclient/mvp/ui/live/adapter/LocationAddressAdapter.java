/*
 * Lists plain address strings, one per row, writing each string unchanged into the tvName text
 * view of the location row layout.
 */
package net.dravator.mainclient.mvp.ui.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.dravator.mainclient.R;

public class LocationAddressAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    private LayoutInflater inflater;

    public LocationAddressAdapter(Context context) {
        super(R.layout.list_item_xiangchang_location);
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvName, item);
    }
}
