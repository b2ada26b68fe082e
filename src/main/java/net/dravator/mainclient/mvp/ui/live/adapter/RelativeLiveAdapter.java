/*
 * Binds related live entries into rows showing topic, release date and comment count text.
 */
package net.dravator.mainclient.mvp.ui.live.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.live.SubRelativeLiveEntity;

public class RelativeLiveAdapter extends BaseQuickAdapter<SubRelativeLiveEntity, BaseViewHolder> {

    public RelativeLiveAdapter(ArrayList<SubRelativeLiveEntity> subRelativeLives) {
        super(R.layout.list_item_relative_live, subRelativeLives);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubRelativeLiveEntity item) {
        TextView tvTitle = helper.getView(R.id.tvTitle);
        tvTitle.setText(item.getTopic());

        TextView tvTime = helper.getView(R.id.tvTime);
        tvTime.setText(item.getReleasedate());

        TextView tvCount = helper.getView(R.id.tvCount);
        // hide the count when there is none to show
        helper.setGone(R.id.tvCount, TextUtils.isEmpty(item.getCommentcountstr())
                || "0".equals(item.getCommentcountstr()));
        // setGone also makes the view visible again when a count exists, so a recycled row that
        // hid its count shows it for the next entry. The text is set in both cases.
        tvCount.setText(item.getCommentcountstr());
    }

}
