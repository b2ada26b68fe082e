/*
 * Draws one indicator dot per NewsEntity, giving the dot at the selected position a selected
 * background and all others an unselected one. setSelectedPosition moves the highlight, and the
 * black style only picks which selected background is used.
 */
package net.dravator.mainclient.mvp.ui.widget.headview;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;

public class IndicatorAdapter extends BaseQuickAdapter<NewsEntity, BaseViewHolder> {
    int selectedPosition = 0;

    boolean blackStyle = false;

    public IndicatorAdapter() {
        super(R.layout.item_rv_indicator);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewsEntity item) {
        View view = helper.getView(R.id.view_indicator);
        // Header rows are subtracted so that 0 means the first data item, matching
        // selectedPosition.
        int layoutPosition = helper.getLayoutPosition() - getHeaderLayoutCount();
        if (selectedPosition == layoutPosition) {
            if (blackStyle){
                view.setBackgroundResource(R.drawable.shape_main_page_indicator_selected_black_p80);
            }else {
                view.setBackgroundResource(R.drawable.shape_main_page_indicator_selected11);
            }
        } else {
            view.setBackgroundResource(R.drawable.shape_main_page_indicator_unselect11);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public boolean isBlackStyle() {
        return blackStyle;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Every row is rebound because both the old and the new selected dot must change
        // background.
        notifyDataSetChanged();
    }

    public void setBlackStyle(boolean blackStyle) {
        // Does not refresh the list, so the new style shows only when items are next bound, for
        // example after setSelectedPosition.
        this.blackStyle = blackStyle;
    }
}
