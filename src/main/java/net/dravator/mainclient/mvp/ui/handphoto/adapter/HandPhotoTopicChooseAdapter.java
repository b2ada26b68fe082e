/*
 * Binds the rows of a selectable list of topics and categories, where each row shows the item's
 * name and a check icon and text colour that follow isChecked. The adapter only reads the checked
 * state, so any code that toggles it must rebind the row for the change to show.
 */
package net.dravator.mainclient.mvp.ui.handphoto.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.media.adapter.SelectableItem;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootTypeEntity;

public class HandPhotoTopicChooseAdapter extends BaseQuickAdapter<SelectableItem, BaseViewHolder> {
    public HandPhotoTopicChooseAdapter() {
        super(R.layout.recycler_handphoto_topic_choose);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SelectableItem item) {
        TextView topic = helper.getView(R.id.tv_topic_name);
        ImageView selectImage = helper.getView(R.id.iv_selected);


        topic.setText(item.getName());

        if (item.isChecked()) {
            // Checked HandShootTypeEntity items get the category icon and every other checked
            // SelectableItem gets the topic icon; all unchecked rows share one icon whatever their
            // type.
            if (item instanceof HandShootTypeEntity) {
                selectImage.setImageResource(R.mipmap.ic_handphoto_category_choosed);
            } else {
                selectImage.setImageResource(R.mipmap.ic_handphoto_topic_choosed);
            }
            topic.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            selectImage.setImageResource(R.mipmap.ic_handphoto_topic_unchoosed);
            topic.setTextColor(getContext().getResources().getColor(R.color.white_65));
        }

    }
}
