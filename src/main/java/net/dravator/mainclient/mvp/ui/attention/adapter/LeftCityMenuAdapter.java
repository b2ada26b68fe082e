/*
 * Shows entity names as a menu, colouring the selected row blue and all others gray.
 * setSelectedPosition stores the index and rebinds every row, so both the old and the new
 * selection repaint.
 */
package net.dravator.mainclient.mvp.ui.attention.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.LatticeChildListEntity;

public class LeftCityMenuAdapter extends BaseQuickAdapter<LatticeChildListEntity, BaseViewHolder> {

    /**
     * -1 matches no row, so every row starts gray.
     */
    int selectedPosition = -1;

    public LeftCityMenuAdapter() {
        super(R.layout.recycler_item_left_city_menu);
    }

    @Override
    protected void convert(BaseViewHolder helper, LatticeChildListEntity item) {
        helper.setText(R.id.textView, item.getName());
        // Compares the adapter position, which counts header rows, against selectedPosition.
        int color = helper.getAdapterPosition() == selectedPosition ? R.color.main_blue_color : R.color.gray_common_color;
        helper.setTextColor(R.id.textView, getContext().getResources().getColor(color));
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public interface OrderActionListener {

        void deleteOrder(int deleteId, String columnId);

        void doOrder(int orderId, String columnId);
    }
}
