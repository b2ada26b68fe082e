/*
 * Binds each province entity to a row of the same layout the city adapter uses, showing the
 * province name and an arrow image only when the province holds a non-empty city list. Rows are
 * recycled, so every bind sets the arrow's visibility explicitly.
 */
package net.dravator.mainclient.mvp.ui.sysconfig.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.sysconfig.ProvinceEntity;

public class CityListAdapter extends BaseQuickAdapter<ProvinceEntity, BaseViewHolder> {
    public CityListAdapter() {
        super(R.layout.list_item_politics_city);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProvinceEntity item) {
        TextView textView = helper.getView(R.id.tv_provice);
        ImageView imageView = helper.getView(R.id.iv_skipCity);
        // Both branches are needed: a recycled row may still carry the visibility set for a
        // previous province, so a null or empty city list must hide the arrow again.
        if (item.getCities() != null && item.getCities().size() > 0) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        textView.setText(TextUtils.isEmpty(item.getName()) ? "" : item.getName());
    }
}
