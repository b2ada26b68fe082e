/*
 * Lays out a publish-style poster for one news item. It inflates a fixed layout and then fills in
 * the title, the release time, a background badge, a channel tag or the app logo, and a QR code
 * built from the share URL. Callers set the entity and the optional finish callback, then call
 * bindData, which reads the entity without null checks. The QR bitmap is encoded on an io thread
 * and set on the main thread. A helper can also measure a TextView after layout to find how many
 * of its lines fit in a given height.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.tools.datetime.SimpleDate;
import net.dravator.mainclient.mvp.tools.qr.QrCodeEncoder;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;

public class PosterPublishView extends RelativeLayout{
    private Context context;
    private ImageView appLogoView;
    private ImageView qrCodeView;
    private TextView titleView;
    private TextView timeView;
    private TextView locationView;
    private ImageView releaseBgView;

    /**
     * bindData reads this entity and dereferences it directly, so it must be set through
     * setDetailEntity first.
     */
    private NewsDetailEntity detailEntity;
    /**
     * 内容加载完成回调
     */
    private PosterShareDialog.UpdateFinishCallback updateDataFinishCallBack;

    interface LineHeightCallback{
        void onLineHeightComputed(int lineHeight);
    }

    /**
     * Waits for a layout pass in which the TextView has a height, then divides that height by the
     * line count to get the pixels per line. It reports how many such lines fit in dpValue.
     * Example: a 300 px view with 5 lines gives 60 px per line, and 100 dp at density 3 is 300 px,
     * so 5 lines are reported.
     */
    private void computeLineHeight(final TextView textView , final int dpValue , final LineHeightCallback callback) {
        ViewTreeObserver viewTreeObserver = textView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Passes before the view is measured are skipped, and the listener stays attached
                // for the next pass.
                if (textView.getMeasuredHeight()==0){
                    return;
                }
                // A line count of 0 is treated as 1, so this division cannot fail.
                int lineHeight = textView.getMeasuredHeight()/(textView.getLineCount() == 0?1:textView.getLineCount());
                // A zero per-line height would divide by zero below, so the pass is skipped.
                if (lineHeight == 0){
                    return;
                }
                int desLineCount = SizeUtils.dp2px(dpValue) / lineHeight;
                // The listener is removed only after a usable result, so the callback is reported
                // at most once.
                textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (callback != null){
                    callback.onLineHeightComputed(desLineCount);
                }
            }
        });
    }

    public PosterPublishView(Context context) {
        this(context , null);
    }

    public PosterPublishView(Context context, AttributeSet attrs) {
        this(context, attrs , 0);
    }

    public PosterPublishView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_poster_publish,this,true);

        releaseBgView = rootView.findViewById(R.id.iv_release_bg);
        titleView = rootView.findViewById(R.id.tv_publish_news_title);
        timeView = rootView.findViewById(R.id.tv_publish_time);
        qrCodeView = rootView.findViewById(R.id.iv_poster_qr_code);
        locationView = rootView.findViewById(R.id.iv_poster_location);
        appLogoView = rootView.findViewById(R.id.iv_poster_app_logo);

        FontManager.getInstance().applyMediumBoldTypeface(titleView);
    }

    private Bitmap generateQrBitmap(QrCodeEncoder qrCodeEncoder, String string) throws Exception {
        // Encodes the entity's share URL as it is read when the map step runs on the io thread.
        // Any encoder exception reaches the observer's onError.
        return qrCodeEncoder.encode(detailEntity.getShareurl());
    }

    @SuppressLint("CheckResult")
    public void bindData(){
            titleView.setText(detailEntity.getTopic());

        // A stamp of 0 or less leaves timeView with whatever text it already had.
        if (detailEntity.getRelaseDateTimeStamp() > 0) {
                timeView.setText(SimpleDate.stampToDateByStrike(detailEntity.getRelaseDateTimeStamp()));
            }
        String showType = detailEntity.getShowtype();
        // The empty check keeps a null showType away from equals. Any type other than the
        // AUTHORIZE_PUBLISH code gets the default badge.
        if (!TextUtils.isEmpty(showType) && showType.equals(VipEnums.ArticleType.AUTHORIZE_PUBLISH.getCode())) {
            releaseBgView.setImageResource(R.mipmap.ic_authorization);
        }else {
            releaseBgView.setImageResource(R.mipmap.ic_authority);
        }
        String columnName = detailEntity.getColumnnames();
        String tag = null;
        if (!TextUtils.isEmpty(columnName)){
            // Only the first '>' segment is used, so "A>B>C" gives "A" plus the fixed suffix. A
            // value made only of separators, such as ">", splits to an empty array and leaves tag
            // null.
            String[] parts = columnName.split(">");
            if (parts.length > 0) {
                tag = parts[0] + "·频道";
            }
        }

        appLogoView.setVisibility(GONE);
        locationView.setVisibility(GONE);

        // The tag shows only when isPartNews is 1 and a column name produced a tag. Every other
        // case shows the app logo instead.
        if (detailEntity.getIsPartNews() == 1 && !TextUtils.isEmpty(tag)){
            locationView.setVisibility(VISIBLE);
            locationView.setText(tag);
        }else {
            appLogoView.setVisibility(VISIBLE);
        }

        if (TextUtils.isEmpty(detailEntity.getShareurl())){
            qrCodeView.setVisibility(INVISIBLE);
        }else {
            qrCodeView.setVisibility(VISIBLE);
            QrCodeEncoder qrCodeEncoder = new QrCodeEncoder.Builder().build();
            // Encoding runs on an io thread, while the image and the finish callback are delivered
            // on the main thread.
            Observable.just(detailEntity.getShareurl())
                    .map((String shareNewsUrl) -> this.generateQrBitmap(qrCodeEncoder,shareNewsUrl))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Bitmap>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Bitmap bitmap) {
                            if (bitmap != null) {
                                qrCodeView.setImageBitmap(bitmap);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed encode leaves the QR view visible without a new image but
                            // still reports the poster as finished.
                            e.printStackTrace();
                            if (updateDataFinishCallBack != null) {
                                updateDataFinishCallBack.onUpdateFinished();
                            }
                        }

                        // Runs after onNext, so the finish callback sees the QR image already set.
                        // This and onError are the only paths to the callback, and with an empty
                        // share URL bindData never reaches them.
                        @Override
                        public void onComplete() {
                            if (updateDataFinishCallBack != null) {
                                updateDataFinishCallBack.onUpdateFinished();
                            }
                        }
                    });

        }

    }

    public NewsDetailEntity getDetailEntity() {
        return detailEntity;
    }

    public PosterShareDialog.UpdateFinishCallback getUpdateDataFinishCallBack() {
        return updateDataFinishCallBack;
    }


    public void setDetailEntity(NewsDetailEntity detailEntity) {
        this.detailEntity = detailEntity;
    }

    public void setUpdateDataFinishCallBack(PosterShareDialog.UpdateFinishCallback updateDataFinishCallBack) {
        this.updateDataFinishCallBack = updateDataFinishCallBack;
    }
}
