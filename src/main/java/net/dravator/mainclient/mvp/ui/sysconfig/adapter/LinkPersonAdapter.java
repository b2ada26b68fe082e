/*
 * Shows device contacts as single text rows, reusing the city list row layout with its arrow image
 * hidden.
 */
package net.dravator.mainclient.mvp.ui.sysconfig.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.sysconfig.PhoneInfoEntity;

/**
 * Rows of device contacts (name and number) for LinkPersonRecycViewFragment, on the row layout
 * the city lists use.
 */
public class LinkPersonAdapter extends BaseQuickAdapter<PhoneInfoEntity, BaseViewHolder> {
    public LinkPersonAdapter() {
        super(R.layout.list_item_politics_city);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhoneInfoEntity item) {
        TextView textView = helper.getView(R.id.tv_provice);
        ImageView imageView = helper.getView(R.id.iv_skipCity);
        // Hidden on every bind, so a recycled row never shows the city list's arrow.
        imageView.setVisibility(View.GONE);
        // A null or empty name or phone becomes "", so a contact named "A" with no phone shows
        // "A", and with phone "12345" shows "A  12345" with two spaces between.
        String name = TextUtils.isEmpty(item.getName()) ? "" : item.getName();
        String phone = TextUtils.isEmpty(item.getPhone()) ? "" : item.getPhone();
        textView.setText(TextUtils.isEmpty(phone) ? name : name + "  " + phone);
    }
}
