/*
 * Binds a NewsEntity to the periodical-scan banner layout by loading the first entry of its image
 * list into iv_topic_banner_img, with a placeholder drawable and scaleType 2.
 */
package net.dravator.mainclient.mvp.ui.widget.banner;

import android.view.View;
import android.widget.ImageView;

import com.dravator.carousel.CarouselItemConverter;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;

public class PeriodicalScanBannerConverter implements CarouselItemConverter<NewsEntity> {
    @Override
    public int layoutId() {
        return R.layout.list_item_topic_periodical_scan_banner;
    }

    @Override
    public void convert(View itemView, NewsEntity item) {
        ImageView topicBannerImg = itemView.findViewById(R.id.iv_topic_banner_img);
        // Stays null when the image list is null or empty, and the loader is then given the null
        // path.
        String path = null;
        if (item.getImglist() != null && !item.getImglist().isEmpty()) {
            path = item.getImglist().get(0);
        }

        ImageLoader.with(itemView.getContext())
                .placeholder(R.drawable.bg_periodical_scan_default_3_4)
                .scaleType(2)
                .load(path)
                .into(topicBannerImg);
    }
}
