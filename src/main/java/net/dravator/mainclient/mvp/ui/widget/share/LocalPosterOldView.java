/*
 * Builds an older-style local channel share poster from a title, a header image, a main picture
 * and a footer with a QR code, which can then be captured as one bitmap. The constructors inflate
 * the base layout and look up its views. updateData swaps in one of two footer layouts, fills the
 * title and images, and encodes the QR code asynchronously. getImage then snapshots the content
 * container.
 */
package net.dravator.mainclient.mvp.ui.widget.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.ViewScreenshotUtils;
import net.dravator.mainclient.mvp.tools.qr.QrCodeEncoder;

/**
 * 老样式的地方频道图片
 */
public class LocalPosterOldView extends RelativeLayout {
    private ImageView ivQrCode;
    private RCImageView ivHeader;
    private ImageView iv_image;
    private TextView tv_title;
    private Context mContext;
    FrameLayout fl_poster_bottom;
    LinearLayout ll_content;

    public LocalPosterOldView(Context context) {
        this(context, null);
    }

    public LocalPosterOldView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocalPosterOldView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    private void initView() {
        View.inflate(mContext, R.layout.layout_view_local_poster_old, this);
        fl_poster_bottom = findViewById(R.id.fl_poster_bottom);
        ll_content = findViewById(R.id.ll_content);
        ivQrCode = findViewById(R.id.iv_poster_qr_code);
        ivHeader = findViewById(R.id.iv_header);
        iv_image = findViewById(R.id.iv_image);
        tv_title = findViewById(R.id.tv_title);
    }

    /**
     * Passes ll_content, not this whole view, to ViewScreenshotUtils.captureView, so only that
     * container's contents end up in the bitmap. Call it after updateData has filled the views.
     */
    public Bitmap getImage() {
        Bitmap bitmap = ViewScreenshotUtils.captureView(ll_content);
        return bitmap;
    }

    /**
     * localSpecialStyle 0 selects the common footer, and any other value, such as 1, selects the
     * alternative one. removeAllViews runs first so repeated calls replace the footer instead of
     * stacking another. ivQrCode is then pointed at the new footer's QR view, replacing the one
     * found in initView.
     */
    public void updateData(String title, Bitmap bitmap, String qr, String magazineBgUrl, int localSpecialStyle) {
        if (localSpecialStyle == 0) {
            fl_poster_bottom.removeAllViews();
            View childView = LayoutInflater.from(mContext).inflate(R.layout.layout_local_channel_share_common, null, false);
            fl_poster_bottom.addView(childView);
            ivQrCode = childView.findViewById(R.id.iv_poster_qr_code);
        } else {
            fl_poster_bottom.removeAllViews();
            View childView = LayoutInflater.from(mContext).inflate(R.layout.layout_local_channel_share_xhs, null, false);
            fl_poster_bottom.addView(childView);
            ivQrCode = childView.findViewById(R.id.iv_poster_qr_code);
        }
        tv_title.setText(title);
        // Only a non-empty URL starts a load, with the local header resource as placeholder;
        // otherwise the header keeps the layout's image.
        if (!StringUtils.isEmpty(magazineBgUrl)) {
            ImageLoader.with(getContext()).load(magazineBgUrl).placeholder(R.mipmap.bg_loacl_share_header).into(ivHeader);
        }
        // The passed bitmap is loaded through ImageLoader into the main picture.
        ImageLoader.with(getContext()).load(bitmap).into(iv_image);
        // Null or empty QR content hides the code but keeps its space. Otherwise the code is
        // encoded with margin 1 on the io scheduler and set on the main thread, and null results
        // and errors are ignored.
        if (TextUtils.isEmpty(qr)) {
            ivQrCode.setVisibility(View.INVISIBLE);
        } else {
            ivQrCode.setVisibility(View.VISIBLE);
            QrCodeEncoder qrCodeEncoder = new QrCodeEncoder.Builder().setMargin(1).build();

            Observable.just(qr)
                    .map(content -> qrCodeEncoder.encode(qr))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(content -> {
                        if (content != null) {
                            ivQrCode.setImageBitmap(content);
                        }
                    }, throwable -> {
                    });
        }
    }
}
