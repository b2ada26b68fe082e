/*
 * Extends the live news list adapter with a section-title row, registered as item type 25. That
 * row shows the column name and an optional order number, padded with a leading zero text below
 * 10, and uses the medium bold typeface on all three labels. Every other NewsEntity is bound by
 * the parent adapter. Items that are not NewsEntity are skipped without binding.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;

public class SubjectAdapter extends LiveNewsListAdapter {

    public SubjectAdapter(Context context) {
        super(context);
        addItemType(25, R.layout.list_item_sub_title_layout);
    }

    @Override
    public void convert(BaseViewHolderEx helper, MultiItemEntity cloneEntity) {
        // Non-news entries return before anything is bound, so their row views keep whatever they
        // showed before.
        if (!(cloneEntity instanceof NewsEntity)) {
            return;
        }
        final NewsEntity item = (NewsEntity) cloneEntity;
        if (item.getItemType() == 25) {
            TextView tvNum = helper.getView(R.id.tv_sub_title_order);
            TextView tvTitle = helper.getView(R.id.tvSubTitle);
            TextView tvMore = helper.getView(R.id.ftv_more);
            FontManager.getInstance().applyMediumBoldTypeface(tvNum, tvTitle, tvMore);
            helper.setText(R.id.tvSubTitle, item.getColumnname());
            String num = item.getContentName();
            final View vLine = helper.getView(R.id.v_line);
            // A non-empty content name is parsed as an integer, so it must hold digits only. For
            // example, "7" is below 10 and becomes the R.string.zero text followed by "7", while
            // "12" is shown unchanged.
            if (!TextUtils.isEmpty(num)) {
                tvNum.setVisibility(View.VISIBLE);
                vLine.setVisibility(View.VISIBLE);
                int n = Integer.valueOf(num);
                if (n < 10) {
                    num = mContext.getString(R.string.zero) + num;
                }
                tvNum.setText(num);
            } else {
                // With no number, the number view and its divider line are both hidden. The title
                // alone remains.
                tvNum.setVisibility(View.GONE);
                vLine.setVisibility(View.GONE);
            }
        } else {
            super.convert(helper, item);
        }
    }
}
