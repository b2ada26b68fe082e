/*
 * Lists provinces in a single layout registered as item type 0, binding only each province's name;
 * a null item is left unbound.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.ProvEntity;

/**
 *全部省份adapter
 */
public class ChannelAllProvAdapter extends BaseMultiItemQuickAdapter<ProvEntity, BaseViewHolder> {

    protected Context context;
    private  LayoutInflater inflater=null;
    public ChannelAllProvAdapter(Context context) {
        super(null);
        inflater = LayoutInflater.from(context);
        this.context=context;
        // Type 0 is the only type mapped to a layout here, so every ProvEntity must report it.
        addItemType(0, R.layout.list_item_all_province);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProvEntity item) {
        if (item!=null){
            helper.setText(R.id.tvName,item.getName());
        }
    }

}
