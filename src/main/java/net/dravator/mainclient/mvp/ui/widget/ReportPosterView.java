/*
 * Fills a share-poster layout from a ReportItem and tells a PosterShareDialog.UpdateFinishCallback
 * when the poster is ready. Callers set the data and the callback, then call refreshView, which
 * binds the text views and the head image on the calling thread. When getAuthor is non-empty, that
 * string is encoded into a QR bitmap on the RxJava io scheduler and shown on the main thread. The
 * callback fires once per refresh that has data: at once when there is no QR content, otherwise
 * when the QR job completes or fails.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import net.dravator.mainclient.mvp.ui.widget.PosterShareDialog.UpdateFinishCallback;
import app.live.model.ReportItem;
import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.qr.QrCodeEncoder;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReportPosterView extends RelativeLayout {

    private Context mContext;
    private ReportItem mPosterData;

    private ImageView mQrCodeView, mAppLogoView;
    private RCImageView mHeadView;
    private TextView mNickView, mDescView;
    /**
     * Optional; when null, notifyUpdateFinished does nothing and refreshes finish silently.
     */
    private UpdateFinishCallback mUpdateDataFinishCallBack;

    public ReportPosterView(Context context) {
        this(context, null);
    }

    public ReportPosterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportPosterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews();
    }

    private void initViews() {
        // With attachToRoot true, the layout's children are added to this view and inflate returns
        // this view itself, so the lookups below search this view's own children.
        View localView = LayoutInflater.from(mContext).inflate(R.layout.layout_view_report_poster, this, true);
        mHeadView = localView.findViewById(R.id.iv_home_page_middle_head);
        mNickView = localView.findViewById(R.id.tv_user_attention_nick);
        mDescView = localView.findViewById(R.id.tv_attention_desc);
        mQrCodeView = localView.findViewById(R.id.iv_poster_qr_code);
        mAppLogoView = localView.findViewById(R.id.iv_poster_app_logo);
    }

    public ReportItem getPosterData() {
        return mPosterData;
    }

    /**
     * Only stores the item; nothing is redrawn until refreshView is called.
     */
    public void setPosterData(ReportItem replyItem) {
        this.mPosterData = replyItem;
    }

    public UpdateFinishCallback getUpdateDataFinishCallBack() {
        return mUpdateDataFinishCallBack;
    }

    public void setUpdateDataFinishCallBack(UpdateFinishCallback mUpdateDataFinishCallBack) {
        this.mUpdateDataFinishCallBack = mUpdateDataFinishCallBack;
    }

    @SuppressLint("CheckResult")
    public void refreshView() {
        // Returns before any binding and without firing the finish callback, so a caller waiting
        // on it gets no signal.
        if (mPosterData == null) {
            return;
        }

        if (TextUtils.isEmpty(mPosterData.getTitle())) {
            mDescView.setText("这位记者有点忙，还没有做自我介绍 ~");
        } else {
            mDescView.setText(mPosterData.getTitle());
        }

        mNickView.setText(mPosterData.getImageUrl());
        ImageLoader.with(mContext).placeholder(R.mipmap.main_ic_connect_head_default).load(mPosterData.getUrl()).into(mHeadView);

        if (TextUtils.isEmpty(mPosterData.getAuthor())) {
            mQrCodeView.setVisibility(INVISIBLE);
            // No QR code is shown; otherwise onFinish fires once the QR job ends.
            notifyUpdateFinished();
        } else {
            mQrCodeView.setVisibility(VISIBLE);

            // QR code bitmap is generated off the main thread
            QrCodeEncoder qrCodeEncoder = new QrCodeEncoder.Builder().build();
            // Observable.just emits the one string and then completes. On success showQrCode runs
            // and then the completion action fires the callback; if encoding throws, the error
            // lambda fires it instead, because completion is not delivered after an error. The
            // returned Subscription is not kept, which the CheckResult suppression covers.
            Observable.just(mPosterData.getAuthor())
                    .map(url -> createQrBitmap(qrCodeEncoder, url))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showQrCode, throwable -> {
                        onQrError(throwable);
                        notifyUpdateFinished();
                    }, this::notifyUpdateFinished);
        }
    }

    /**
     * Runs on the io scheduler; a null bitmap from the encoder is ignored by showQrCode, leaving
     * the previous image.
     */
    private Bitmap createQrBitmap(QrCodeEncoder qrCodeEncoder, String url) {
        return qrCodeEncoder.encode(url);
    }

    private void notifyUpdateFinished() {
        if (mUpdateDataFinishCallBack != null) {
            mUpdateDataFinishCallBack.onUpdateFinished();
        }
    }

    private void showQrCode(Bitmap bitmap) {
        if (bitmap != null) {
            mQrCodeView.setImageBitmap(bitmap);
        }
    }

    private static void onQrError(Throwable throwable) {
    }
}
