/*
 * Builds a local channel share poster from a title, a header image, a main picture and a footer
 * with a QR code, then captures it as a bitmap. initView, run from the constructors, inflates the
 * base layout and finds its views. updateData installs one of two footer layouts, sets the text
 * and images, and starts asynchronous QR encoding. getImage snapshots the content container.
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.ViewScreenshotUtils;
import net.dravator.mainclient.mvp.tools.qr.QrCodeEncoder;

public class LocalPosterView extends RelativeLayout {
    private ImageView ivQrCode;
    private ImageView ivHeader;
    private ImageView iv_image;
    private TextView tv_title;
    private Context mContext;
    FrameLayout fl_poster_bottom;
    LinearLayout ll_content;

    public LocalPosterView(Context context) {
        this(context, null);
    }

    public LocalPosterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocalPosterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    private void initView() {
        View.inflate(mContext, R.layout.layout_view_local_poster, this);
        fl_poster_bottom = findViewById(R.id.fl_poster_bottom);
        ll_content = findViewById(R.id.ll_content);
        ivQrCode = findViewById(R.id.iv_poster_qr_code);
        ivHeader = findViewById(R.id.iv_header);
        iv_image = findViewById(R.id.iv_image);
        tv_title = findViewById(R.id.tv_title);
    }

    /**
     * Captures only ll_content through ViewScreenshotUtils.captureView, so views outside that
     * container are not in the bitmap. Call it after updateData has filled the views.
     */
    public Bitmap getImage() {
        Bitmap bitmap = ViewScreenshotUtils.captureView(ll_content);
        return bitmap;
    }

    /**
     * localSpecialStyle 0 picks the common footer, and every other value picks the alternative
     * one. The footer container is cleared before each inflate, so only one footer exists after
     * any number of calls. ivQrCode is reassigned to the QR view of that footer.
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
        // An empty URL skips loading and leaves the layout's header image; a non-empty one shows
        // the local header placeholder until it loads.
        if (!StringUtils.isEmpty(magazineBgUrl)) {
            ImageLoader.with(getContext()).load(magazineBgUrl).placeholder(R.mipmap.bg_loacl_share_header).into(ivHeader);
        }
        // The supplied bitmap goes into the main picture through ImageLoader.
        ImageLoader.with(getContext()).load(bitmap).into(iv_image);
        // Empty or null QR content makes the code INVISIBLE, which keeps its space. Otherwise the
        // code is encoded with margin 1 off the main thread, and a null bitmap or an error leaves
        // the view unchanged.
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
