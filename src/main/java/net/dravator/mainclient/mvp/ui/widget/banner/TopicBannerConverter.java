/*
 * Binds a String image path into the same banner layout that PeriodicalScanBannerConverter uses.
 * It loads the path through ImageLoader with its own placeholder and no scaleType call.
 */
package net.dravator.mainclient.mvp.ui.widget.banner;

import android.view.View;
import android.widget.ImageView;

import com.dravator.carousel.CarouselItemConverter;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import net.dravator.mainclient.R;

public class TopicBannerConverter implements CarouselItemConverter<String> {

    @Override
    public int layoutId() {
        return R.layout.list_item_topic_periodical_scan_banner;
    }

    @Override
    public void convert(View itemView, String item) {
        ImageView topicBannerImg = itemView.findViewById(R.id.iv_topic_banner_img);
        ImageLoader.with(itemView.getContext())
                .load(item)
                .placeholder(R.drawable.bg_common_default_3_4)
                .into(topicBannerImg);
    }
}
