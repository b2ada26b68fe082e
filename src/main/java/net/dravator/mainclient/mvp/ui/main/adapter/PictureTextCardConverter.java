/*
 * Fills a picture-and-text card in a carousel with its image only. It uses the first URL of the
 * entity's image list, or an empty URL when the list is null or empty, with the same default
 * drawable as placeholder and error image. The showIcon flag is fixed at construction and read by
 * setLeftIcon.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravator.carousel.CarouselItemConverter;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.tools.DrawableTinter;

public class PictureTextCardConverter implements CarouselItemConverter<NewsEntity> {

    private Context context;
    boolean showIcon;

    public PictureTextCardConverter(Context context, boolean showIcon) {
        this.context = context;
        this.showIcon = showIcon;
    }

    @Override
    public int layoutId() {
        return R.layout.item_special_area_local_picture_text_card;
    }

    @Override
    public void convert(View view, NewsEntity data) {
        ImageView mImageIv = view.findViewById(R.id.ivItemNewsPic);
        // The null check runs before size(), so a missing list falls to the else branch.
        if (data.getImglist() != null && data.getImglist().size() > 0) {
            ImageLoader.with(context).load((String) data.getImglist().get(0))
                    .placeholder(R.drawable.bg_common_default_16_9)
                    .error(R.drawable.bg_common_default_16_9)
                    .into(mImageIv);
        } else {
            ImageLoader.with(context).load("")
                    .placeholder(R.drawable.bg_common_default_16_9)
                    .error(R.drawable.bg_common_default_16_9)
                    .into(mImageIv);
        }
    }

    /**
     * With showIcon set, puts the given drawable resource at the left of the text at its intrinsic
     * size; otherwise removes all four compound drawables.
     */
    private void setLeftIcon(TextView textView, int iconId) {
        if (showIcon) {
            textView.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
        } else textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }
}
