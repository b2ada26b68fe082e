/*
 * Supplies carousel pages that reuse the periodical-scan banner layout and load the same fixed
 * drawable into its image view, so every page looks alike whatever string it receives.
 */
package net.dravator.mainclient.mvp.ui.widget.banner;

import android.view.View;
import android.widget.ImageView;

import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.carousel.CarouselItemConverter;

import net.dravator.mainclient.R;

public class AudioFMGoodBookViewCreator implements CarouselItemConverter<String> {

    @Override
    public int layoutId() {
        // convert looks up the banner image view inside this layout, so the two must stay in step.
        return R.layout.list_item_topic_periodical_scan_banner;
    }

    @Override
    public void convert(View view, String item) {
        ImageView iv = view.findViewById(R.id.iv_topic_banner_img);
        // The item is not used; only the default placeholder image is shown.
        ImageLoader.with(view.getContext()).loadRes(R.drawable.bg_common_default_3_4).into(iv);
    }

}
