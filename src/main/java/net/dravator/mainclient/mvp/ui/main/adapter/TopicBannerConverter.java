/*
 * Fills a topic banner page from a news entity. It shows the first image, or an empty URL, under a
 * default placeholder, a play icon for big-video items, and the title text. It has no context
 * field, so it loads images through the page view's own context.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravator.carousel.CarouselItemConverter;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;

public class TopicBannerConverter implements CarouselItemConverter<NewsEntity> {

    private int cardWidth = 936;
    private int cardHeight = 36;


    @Override
    public void convert(View view, NewsEntity data) {
        // A null entity leaves the page as it was.
        if (data == null) return;
        ImageView bannerImage = view.findViewById(R.id.iv_topic_banner);
        TextView title = view.findViewById(R.id.tv_title_topic_banner_item);
        ImageView playIv = view.findViewById(R.id.iv_play);
        String imgUrl = "";
        if (data.getImglist() != null && data.getImglist().size() > 0) {
            imgUrl = data.getImglist().get(0);
        }
        ImageLoader.with(view.getContext()).load(imgUrl)
                .placeholder(R.drawable.bg_common_default_16_9)
                .into(bannerImage);
        // TextUtils.equals accepts null, so an entity with no show type just hides the play icon.
        if (TextUtils.equals(data.getShowtype(), VipEnums.ArticleType.VIDEO_BIG.getCode())) {
            playIv.setVisibility(View.VISIBLE);
        } else {
            playIv.setVisibility(View.GONE);
        }
        title.setText(data.getTopic());

    }

    @Override
    public int layoutId() {
        return R.layout.topic_banner_page_item;
    }
}
