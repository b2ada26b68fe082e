/*
 * Binds the same title entities into a horizontal row through BaseQuickAdapter. The selected title
 * is drawn in black, the others in a translucent black, and the trailing divider is hidden on the
 * last item. Binding the selected NewsEntity records its column id, so getColumnId follows the
 * last bind of the selected row, not the setSelectedPosition call itself.
 */
package net.dravator.mainclient.mvp.ui.widget.subjecttitle;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;

public class SubjectHorizontalTitleAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * This is written only inside convert. It keeps its old value until the selected NewsEntity is
     * bound, and a selected NavChildEntity leaves it unchanged.
     */
    int columnId;

    public int getColumnId() {
        return columnId;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MultiItemEntity item) {
        TextView textView = holder.getView(R.id.tvTitle);
        FontManager.getInstance().applyMediumBoldTypeface(textView);
        String title = "";
        boolean selected;
        if (item instanceof NewsEntity) {
            title = useShortName ? ((NewsEntity) item).getColumnShortName() : ((NewsEntity) item).getTopic();
        } else if (item instanceof NavChildEntity) {
            title = ((NavChildEntity) item).getName();
        }
        // The item's index is looked up in the data list and compared with the stored selection.
        selected = selectedPosition == getItemPosition(item);
        if (selected && item instanceof NewsEntity) {
            columnId = ((NewsEntity) item).getColumnid();
        }
        holder.setTextColor(R.id.tvTitle, selected ? Color.BLACK : ContextCompat.getColor(getContext(), R.color.black_alpha_96));
        holder.setText(R.id.tvTitle, title);
        // Only the last item hides its decoration; for example, with 5 items, index 4 hides it.
        holder.setGone(R.id.tv_item_decoration, getItemPosition(item) == getItemCount() - 1);
    }

    public SubjectHorizontalTitleAdapter() {
        super(R.layout.item_subject_horizontal_title);
    }

    /**
     * Starts at 0, so the first item counts as selected before any call.
     */
    private int selectedPosition = 0;
    private boolean useShortName;


    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // The redraw is skipped when the position is unchanged.
        if (this.selectedPosition != selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }
    }

    /**
     * Stores the selection without redrawing, so the colours and columnId keep showing the old
     * selection until the next notify.
     */
    public void setSelectedPositionSilently(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public boolean isUseShortName() {
        return useShortName;
    }

    public void setUseShortName(boolean useShortName) {
        this.useShortName = useShortName;
    }

    public String getSelectedShortName() {
        String shortName = "";
        // Throws if selectedPosition lies outside the data, for example with empty data and the
        // default 0. It returns an empty string for a NavChildEntity.
        MultiItemEntity multiItemEntity = getData().get(selectedPosition);
        if (multiItemEntity instanceof NewsEntity)
            shortName = ((NewsEntity) multiItemEntity).getColumnShortName();

        return shortName;
    }
}
