/*
 * Binds a quick-advert entity into a carousel item by loading its advert image URL into the item's
 * ImageView, showing a 4:1 placeholder until the image arrives.
 */
package net.dravator.mainclient.mvp.ui.news.adapter;

import android.view.View;
import android.widget.ImageView;

import com.dravator.carousel.CarouselItemConverter;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.SubQuickAdverEntity;

public class SubQuickAdverBannerConverter implements CarouselItemConverter<SubQuickAdverEntity> {

    @Override
    public int layoutId() {
        return R.layout.item_subject_ad_banner;
    }

    @Override
    public void convert(View view, SubQuickAdverEntity item) {
        // A null view or item leaves the item untouched.
        if (view == null || item == null)
            return;

        ImageView iv_mrak = view.findViewById(R.id.iv_subject_ad_banner);
        ImageLoader.with(view.getContext())
                .placeholder(R.drawable.bg_common_default_4_1)
                .load(item.getAdvImageUrl())
                .into(iv_mrak);
    }
}
