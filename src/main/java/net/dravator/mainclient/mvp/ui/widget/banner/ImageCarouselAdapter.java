package net.dravator.mainclient.mvp.ui.widget.banner;

import android.view.View;
import android.widget.ImageView;

import com.dravator.xinhuasdk.imageloader.loader.b_2;
import com.dravator.xinhuasdk.widget.carousel.c_2;

import net.dravator.mainclient.R;

public class ImageCarouselAdapter implements c_2<String> {

    @Override
    public int layoutId() {
        return R.layout.layout_item_image_carousel;
    }

    @Override
    public void convert(View view, String item) {
        ImageView iv = view.findViewById(R.id.iv_img);
        // The item string goes to the loader unchecked, so null or empty strings arrive as they
        // are.
        b_2.i(iv.getContext()).j(1).b(item).a(iv);
    }

}
