/*
 * Shows a city list in which rows whose examine flag is 1 get the selected text color on the
 * city_choose_bg background, and all other rows get the unselected color on white. selectItem
 * moves that flag by clearing it on the remembered index, setting it on the new position and then
 * redrawing every row.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.CityListDataEntity;

public class ChooseCityAdapter extends BaseMultiItemQuickAdapter<CityListDataEntity, BaseViewHolder> {

    protected Context context;
    private  LayoutInflater inflater=null;
    private int lightColor=0xFFE9E9E9;//浅色
    private int selectedTextColor=0xFF4A90E2;//字体色
    private int whiteColor=0xFFFFFFFF;//白色
    private int unselectedTextColor=0xFF212121;//未选中的字体色
    /**
     * Holds the index last passed to selectItem and starts at 0, so the first call to a different
     * position clears item 0's flag even if it was never set.
     */
    private int selectedIndex = 0;//已选

    public ChooseCityAdapter(Context context) {
        super(null);
        inflater = LayoutInflater.from(context);
        this.context=context;
        addItemType(0, R.layout.change_city_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityListDataEntity item) {
        TextView item1=helper.getView(R.id.tvtextShow);
        if (item!=null){
            item1.setText(item.getName());
            // Both branches set text and background colors because recycled holders would
            // otherwise keep the previous row's highlight.
            if (item.getExamine()==1)
            {
                item1.setTextColor(selectedTextColor);
                item1.setBackgroundColor(ContextCompat.getColor(context, R.color.city_choose_bg));
            }
            else
            {
                item1.setTextColor(unselectedTextColor);
                item1.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }
        }

    }

    @Override
    public long getItemId(int position) {
        // Ids equal the position, so an id follows the slot and not the city in it.
        return position;
    }

    /**
     * 设置指定position选中
     */
    public void selectItem(int position){
        // Example: with selectedIndex 0, selectItem(3) sets item 3's flag to 1, sets item 0's flag
        // to 0 and stores 3, while a repeated selectItem(3) only sets item 3 again. Both indices
        // must be valid positions in the data.
        if (position != selectedIndex) {
            CityListDataEntity newItem = getItem(position);
            CityListDataEntity oldItem = getItem(selectedIndex);
            newItem.setExamine(1);
            oldItem.setExamine(0);
            selectedIndex = position;
            notifyDataSetChanged();
        }
        else {
            getItem(position).setExamine(1);
            notifyDataSetChanged();
        }
    }
}
