/*
 * Binds each city entity to one row of the shared city-row layout, showing its name and always
 * hiding the arrow image, which the province adapter shows only for provinces that have cities.
 */
package net.dravator.mainclient.mvp.ui.sysconfig.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.sysconfig.CityEntity;

public class CityAdapter extends BaseQuickAdapter<CityEntity, BaseViewHolder> {
    public CityAdapter() {
        super(R.layout.list_item_politics_city);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityEntity item) {
        TextView textView = helper.getView(R.id.tv_provice);
        ImageView imageView = helper.getView(R.id.iv_skipCity);
        imageView.setVisibility(View.GONE);
        // A null or empty name becomes an empty string, so the row never gets null text.
        textView.setText(TextUtils.isEmpty(item.getName()) ? "" : item.getName());
    }
}
