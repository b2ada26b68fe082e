/*
 * Lists countries with their phone dialing codes, one item_internation_phone row per
 * InternationPhone entry.
 */
package net.dravator.mainclient.mvp.ui.user.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.user.InternationPhone;

public class CountryAdapter extends BaseQuickAdapter<InternationPhone, BaseViewHolder> {

    public CountryAdapter() {
        super(R.layout.item_internation_phone);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, InternationPhone internationPhone) {
        TextView countryNameTv = baseViewHolder.getView(R.id.tv_country);
        TextView countryCodeTv = baseViewHolder.getView(R.id.tv_prefixPhone);
        countryNameTv.setText(internationPhone.getTarget());
        // A plus sign is prepended to the code, so a code of 86 shows as +86.
        countryCodeTv.setText("+"+internationPhone.getCode());

    }
}
