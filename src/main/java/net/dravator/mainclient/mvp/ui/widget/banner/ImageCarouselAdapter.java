/*
 * Supplies carousel pages that inflate a single-image layout and pass each string item to the
 * shared image loader as the image source.
 */
package net.dravator.mainclient.mvp.ui.widget.banner;

import android.view.View;
import android.widget.ImageView;

import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.carousel.CarouselItemConverter;

import net.dravator.mainclient.R;

public class ImageCarouselAdapter implements CarouselItemConverter<String> {

    @Override
    public int layoutId() {
        return R.layout.layout_item_image_carousel;
    }

    @Override
    public void convert(View view, String item) {
        ImageView iv = view.findViewById(R.id.iv_img);
        // The context comes from the image view of the inflated page, and no placeholder is set
        // here.
        ImageLoader.with(iv.getContext()).scaleType(1).load(item).into(iv);
    }

}
