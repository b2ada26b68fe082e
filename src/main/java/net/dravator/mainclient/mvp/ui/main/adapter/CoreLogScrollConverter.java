/*
 * Binds a news item into a carousel page. It loads the entity's first image into the image view
 * and sets the title's text, medium typeface and topic-based colour. The carousel calls layoutId
 * to inflate the page and convert to fill it. The context given at construction is used for image
 * loading and fonts.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravator.carousel.CarouselItemConverter;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.tools.string.TopicTextHelper;

public class CoreLogScrollConverter implements CarouselItemConverter<NewsEntity> {

    private Context context;

    public CoreLogScrollConverter(Context context) {
        this.context = context;
    }

    @Override
    public int layoutId() {
        return R.layout.layout_core_log_scroll_news_item;
    }

    @Override
    public void convert(View view, NewsEntity data) {
        ImageView mImageView = view.findViewById(R.id.iv_img);
        String imgUrl = "";
        // Only the first image is used; with an empty list the URL stays empty.
        if (data.getImglist().size() > 0) {
            imgUrl = data.getImglist().get(0);
        }
        Glide.with(context).load(imgUrl)
                .placeholder(R.drawable.bg_common_default_1_1)
                .into(mImageView);
        TextView titleTv = view.findViewById(R.id.tv_title);
        titleTv.setTypeface(FontManager.getInstance().getMediumTypeface(context));
        titleTv.setText(data.getTopic());
        TopicTextHelper.setTextColor(context, titleTv, data.getTopicother());
    }
}
