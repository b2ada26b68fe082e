/*
 * Supplies carousel pages for news entities, loading the first entry of each entity's image list
 * into the periodical-scan banner layout, with a placeholder drawable.
 */
package net.dravator.mainclient.mvp.ui.widget.banner;

import android.view.View;
import android.widget.ImageView;

import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.carousel.CarouselItemConverter;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;

public class TopicPeriodicalScanViewCreator implements CarouselItemConverter<NewsEntity> {

    @Override
    public int layoutId() {
        return R.layout.list_item_topic_periodical_scan_banner;
    }

    @Override
    public void convert(View view, NewsEntity item) {
        ImageView iv = view.findViewById(R.id.iv_topic_banner_img);
        // The url stays null when the image list is null or empty, and that null is still passed
        // to load.
        String url = null;
        // Only index 0 is used: an entity with three images still shows one picture.
        if (item.getImglist() != null && !item.getImglist().isEmpty()) url =
            item.getImglist().get(0);
        ImageLoader.with(view.getContext())
                .placeholder(R.drawable.bg_periodical_scan_default_3_4)
                .scaleType(2)
                .load(url)
                .into(iv);
    }

}
