/*
 * Overlay for a live player that fills itself with an inflated layout holding a cover image, a
 * title and a view-count text. Callers can set the title and load the cover from a URL.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import net.dravator.mainclient.R;

public class LiveMaskView extends RelativeLayout {

    TextView pvText,titleText;
    ImageView coverImage;

    Context context;

    public LiveMaskView(Context context) {
        this(context,null);
    }

    public LiveMaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflated without a parent, so the layout's root params are dropped; the explicit
        // MATCH_PARENT params below make it fill this view.
        View view = LayoutInflater.from(context).inflate(R.layout.live_player_mask_view,null,false);
        pvText = view.findViewById(R.id.textViewPv);
        titleText = view.findViewById(R.id.textViewTitle);
        coverImage = view.findViewById(R.id.imageView);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(view,layoutParams);
    }


    public void showImage(String url,@DrawableRes int placeHolder){
        // The placeholder resource shows in the cover while the URL loads through ImageLoader.
        ImageLoader.with(context).placeholder(placeHolder).loadUrl(url).into(coverImage);
    }

    public void setTitle(String title) {
        this.titleText.setText(title);
    }
}
