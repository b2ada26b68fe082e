/*
 * Shows a single square image for a breaking-news item and opens that item when the image is
 * tapped. All constructors inflate the layout and find the image view before bind can run. bind
 * sizes the image, loads the first image URL and sets the click handler, using the entity and
 * source captured at that call.
 */
package net.dravator.mainclient.mvp.ui.widget.headview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.ToastUtils2;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;

public class FocusImgView extends RelativeLayout {

    private Context context;
    private RCImageView imageView;

    public FocusImgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    public FocusImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public FocusImgView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * The layout is inflated without a parent and then added, so imageView is resolved inside it.
     */
    public void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View layoutView = layoutInflater.inflate(R.layout.focus_head_layout, null);
        addView(layoutView);
        imageView = findViewById(R.id.ivFocusEmergency);
    }

    public void bind(NewsEntity entity, String source) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Width and height both become the screen width minus 10 dp on each side: on a 1080 px
        // screen at density 3, 10 dp is 30 px, giving a 1020 px square.
        layoutParams.height = layoutParams.width = (int) DensityUtils.getScreenWidth(getContext()) - ToastUtils2.dp2px(getContext(), 10.0F) * 2;
        imageView.setLayoutParams(layoutParams);
        imageView.requestLayout();

        // Without images an empty URL is passed, leaving the 1:1 placeholder as the only image the
        // loader is given.
        if (entity.getImglist() != null && entity.getImglist().size() > 0) {
            ImageLoader.with(getContext())
                    .load(entity.getImglist().get(0))
                    .placeholder(R.drawable.bg_common_default_1_1)
                    .into(imageView);
        } else {
            ImageLoader.with(getContext())
                    .load("")
                    .placeholder(R.drawable.bg_common_default_1_1)
                    .into(imageView);
        }

        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entity and source from this bind call are captured; calling bind again
                // replaces the listener with the new ones.
                NewsLinkRouter.openNews(getContext(), entity, "突发", source);
            }

        });
    }
}
