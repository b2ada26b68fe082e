/*
 * Builds a share poster: it inflates a layout with an image area and a bottom strip, and
 * updateData fills the image, swaps in one of two footer layouts chosen by shareType, and puts a
 * QR code for the given URL into that footer. getImage then captures the content layout as a
 * bitmap, so callers read it only after updateData has filled the views. The QR bitmap is set
 * later on the main thread, so a capture taken in the same main-thread pass as updateData does not
 * yet show it.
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

import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.ViewScreenshotUtils;
import net.dravator.mainclient.mvp.tools.qr.QrCodeEncoder;

public class MapPosterView extends RelativeLayout {
    FrameLayout fl_poster_bottom;
    LinearLayout ll_content;
    private Context mContext;
    /**
     * Starts as the QR view in the root layout, then is replaced on each updateData by the QR view
     * inside the newly inflated footer, so the code always targets the footer that is on screen.
     */
    private ImageView ivQrCode;

    private ImageView iv_image;

    public MapPosterView(Context context) {
        this(context, null);
    }

    public MapPosterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapPosterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        inflate(mContext, R.layout.layout_view_map_poster, this);
        fl_poster_bottom = findViewById(R.id.fl_poster_bottom);
        ll_content = findViewById(R.id.ll_content);
        ivQrCode = findViewById(R.id.iv_poster_qr_code);
        iv_image = findViewById(R.id.iv_image);
    }

    /**
     * Only ll_content and its children are drawn into the bitmap; any view of the inflated layout
     * outside it is left out.
     */
    public Bitmap getImage() {
        return ViewScreenshotUtils.captureView(ll_content);
    }

    public void updateData(Bitmap bitmap, String qrContentUrl, int shareType) {
        View view;
        // A shareType of 0 selects the common footer, and any other value, such as 1 or -1,
        // selects the xhs footer. Clearing the strip first keeps repeated calls from stacking
        // footers.
        if (shareType == 0) {
            fl_poster_bottom.removeAllViews();
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_local_channel_share_common, null, false);
            fl_poster_bottom.addView(view);
            ivQrCode = view.findViewById(R.id.iv_poster_qr_code);
        } else {
            fl_poster_bottom.removeAllViews();
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_local_channel_share_xhs, null, false);
            fl_poster_bottom.addView(view);
            ivQrCode = view.findViewById(R.id.iv_poster_qr_code);
        }

        ImageLoader.with(getContext()).load(bitmap).into(iv_image);

        // A null or empty URL hides the QR view with INVISIBLE rather than GONE, so it still takes
        // its space and the footer keeps its size.
        if (TextUtils.isEmpty(qrContentUrl)) {
            ivQrCode.setVisibility(INVISIBLE);
        } else {
            ivQrCode.setVisibility(VISIBLE);
            QrCodeEncoder qrCodeEncoder = new QrCodeEncoder.Builder().setMargin(1).build();
            // Generate the QR code off the main thread, then show it
            Observable.just(qrContentUrl)
                    .map(s -> qrCodeEncoder.encode(qrContentUrl))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bm -> {
                        // A null result, or an encoding error reaching the empty error callback,
                        // leaves the QR view showing whatever it had before.
                        if (bm != null) {
                            ivQrCode.setImageBitmap(bm);
                        }
                    }, e -> {
                    });
        }
    }
}
