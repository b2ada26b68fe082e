/*
 * Head-image container that inflates either a layout named in an XML attribute or a default
 * layout. It then loads image URLs into that layout's iv_head view with Glide.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import net.dravator.mainclient.R;

/**
 * description: 头像布局可通过自定义属性配置，未配置时使用默认布局
 */
public class CustomHandPhotoHeadView extends RelativeLayout {

    /**
     * Layout resource read from attribute index 0; 0 means no layout was given.
     */
    int customLayoutId;

    ImageView headImage;

    /**
     * The attribute must be read before initView, because initView picks the layout from it.
     */
    public CustomHandPhotoHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HandPhotoCustomHead);
        customLayoutId = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        initView(context);
    }


    private void initView(Context context) {

        // A custom layout needs an ImageView with id iv_head. Without one, headImage stays null
        // and setImage does nothing.
        if (customLayoutId == 0) {
            headImage = (ImageView) LayoutInflater.from(context).inflate(R.layout.view_handphoto_head, this, true).findViewById(R.id.iv_head);
        } else
            headImage = (ImageView) LayoutInflater.from(context).inflate(customLayoutId, this, true).findViewById(R.id.iv_head);
    }

    /**
     * The placeholder shows while the image loads.
     */
    public void setImage(String image) {
        if (headImage != null)
            Glide.with(headImage.getContext()).load(image)
                    .placeholder(R.mipmap.main_ic_connect_head_default)
                    .into(headImage);
    }
}
