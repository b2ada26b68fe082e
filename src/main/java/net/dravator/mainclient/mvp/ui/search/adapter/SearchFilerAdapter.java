/*
 * Shows search filter options as equal-width items with one highlighted as selected. The width is
 * computed once from the screen width. The selection is an index into the data list that does not
 * count header rows.
 */
package net.dravator.mainclient.mvp.ui.search.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.search.SearchFilerEntity;

public class SearchFilerAdapter extends BaseQuickAdapter<SearchFilerEntity, BaseViewHolder> {
    /**
     * Index into the data list, not the adapter position. The default of 0 selects the first item.
     */
    int selectPosition = 0;//默认选中第一个

    private int itemWidth;

    public SearchFilerAdapter(@Nullable List<SearchFilerEntity> data) {
        super(R.layout.item_search_filter, data);
        // Takes 72dp off the app screen width and splits the rest five ways. Example: 1080px at
        // density 3 gives (1080 - 216) / 5 = 172px. Computed once, so later width changes are not
        // picked up.
        itemWidth = (ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(72)) / 5;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchFilerEntity item) {
        TextView textView = helper.getView(R.id.tv_item_filter);
        ViewGroup.LayoutParams lp = textView.getLayoutParams();
        lp.width = itemWidth;
        textView.setLayoutParams(lp);
        textView.setText(item.getName());
        // Header rows are subtracted so the comparison uses the same index space as
        // selectPosition.
        int curPosition = helper.getLayoutPosition() - getHeaderLayoutCount();
        if (selectPosition == curPosition) {
            //选中状态
            textView.setTextColor(ContextCompat.getColor
                    (getContext(), R.color.main_app_color));
            textView.setBackgroundResource(R.drawable.bg_search_filter_selected);
        } else {
            //正常状态
            textView.setTextColor(ContextCompat.getColor
                    (getContext(), R.color.black));
            textView.setBackgroundResource(R.drawable.bg_search_filter_unselected);
        }
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Rebinds every row, because both the previously selected item and the new one must change
        // appearance.
        notifyDataSetChanged();
    }
}
