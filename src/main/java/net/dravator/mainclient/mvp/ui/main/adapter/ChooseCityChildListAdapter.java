/*
 * Shows child city entries in one layout registered as item type 0, setting only each entry's name
 * text; a null item leaves the text as it was.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;

public class ChooseCityChildListAdapter extends BaseMultiItemQuickAdapter<NavChildEntity, BaseViewHolder> {

    protected Context context;
    private  LayoutInflater inflater=null;

    public ChooseCityChildListAdapter(Context context) {
        super(null);
        inflater = LayoutInflater.from(context);
        this.context=context;
        addItemType(0, R.layout.choosecity_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, NavChildEntity item) {
        TextView item1=helper.getView(R.id.tvtextShow);

        if (item!=null){
            int pos=helper.getPosition();
            item1.setText(item.getName());
        }


    }

    @Override
    public long getItemId(int position) {
        // Ids are the position itself, so they change whenever items shift.
        return position;
    }

    /**
     * Rebinds every row, and position must be a valid index because getItem is called with it.
     */
    public void setOrderStatus( int position,boolean isOrderd){
        NavChildEntity item = getItem(position);
        notifyDataSetChanged();
    }
}
