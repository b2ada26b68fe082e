/*
 * Binds city service tiles made of a logo and a name shortened to six characters. Entries with
 * isDefultMore() true load the local logo resource. All other entries load their trimmed logo URL
 * as a circle, with a default head image as placeholder.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.CityServiceEntity;

public class CityServiceListAdapter extends BaseQuickAdapter<CityServiceEntity, BaseViewHolder> {

    public CityServiceListAdapter() {
        super(R.layout.city_service_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityServiceEntity item) {

        ImageView imageView = helper.getView(R.id.iv_cityServiceLogo);
        TextView tvcityServiceName = helper.getView(R.id.tv_cityServiceName);

        if (item.isDefultMore()) {
            ImageLoader.with(getContext()).load(item.getLogoRes()).into(imageView);
        } else {
            // getLogo() must be non-null on this path because trim() is called on it.
            ImageLoader.with(getContext()).placeholder(R.mipmap.ic_default_account_head_trans).circle(true).load(item.getLogo().trim()).into(imageView);
        }
        String serviceName = item.getServiceName();
        // A name longer than six characters is cut to its first six plus an ellipsis, so an
        // eight-character name shows six characters and '…'; null or empty names are set
        // unchanged.
        if(!TextUtils.isEmpty(serviceName) && serviceName.length()>6){
            serviceName = serviceName.substring(0,6) + "…";
        }
        tvcityServiceName.setText(serviceName);
    }
}
