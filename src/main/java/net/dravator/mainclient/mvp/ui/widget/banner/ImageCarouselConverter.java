/*
 * Binds a String image path into the iv_img ImageView of layout_item_image_carousel through
 * ImageLoader with scaleType 1, for carousels whose items are plain paths.
 */
package net.dravator.mainclient.mvp.ui.widget.banner;

import android.view.View;
import android.widget.ImageView;

import com.dravator.carousel.CarouselItemConverter;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import net.dravator.mainclient.R;

public class ImageCarouselConverter implements CarouselItemConverter<String> {

    @Override
    public int layoutId() {
        return R.layout.layout_item_image_carousel;
    }

    @Override
    public void convert(View itemView, String path) {
        ImageView imageView = itemView.findViewById(R.id.iv_img);
        ImageLoader.with(imageView.getContext())
                .scaleType(1)
                .load(path)
                .into(imageView);
    }
}
