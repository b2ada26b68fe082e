/*
 * Builds a shareable news poster through a chain of asynchronous steps started by refresh. First
 * comes an ad lookup, then content binding, then a cover load that blurs the image into the
 * background and extracts a color before drawing the cover itself. Callers set posterData and the
 * finish callback before calling refresh. When posterData is null, refresh only resets the images.
 * The finish callback is reported from the final cover load's listener, which marks the point
 * where the cover has loaded or failed. CoverLoadTarget and CoverFinishListener carry the cover
 * URL between the blur step and that final load.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.mvp.model.api.service.NewsListService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsExtend;
import net.dravator.mainclient.mvp.model.entity.news.PosterAdEntity;
import net.dravator.mainclient.mvp.model.entity.news.PosterData;
import net.dravator.mainclient.mvp.model.entity.news.param.PosterAdParam;
import net.dravator.mainclient.mvp.model.event.SearchFilterEvent;
import net.dravator.mainclient.mvp.tools.ImageColorUtils;
import net.dravator.mainclient.mvp.tools.ColorCallbackHelper;
import net.dravator.mainclient.mvp.tools.qr.QrCodeEncoder;

public class PosterView extends RelativeLayout {
    private Context context;
    private TextView yearView;
    private TextView dayView;
    private ImageView coverView;
    private TextView titleView;
    private TextView summaryView;
    private ImageView qrCodeView;
    private TextView locationView;
    private ImageView appLogoView;
    private ImageView quoteMarkView;
    private ImageView adCoverView;
    private ImageView appNameView;
    private ImageView topBackgroundView;
    private LinearLayout contentLayout;
    private LinearLayout adLayout;
    ConstraintLayout posterLayout;
    View rootView;
    FrameLayout bottomLayout;

    PosterAdEntity posterAd;
    /**
     * 内容加载完成回调
     */
    private PosterShareDialog.UpdateFinishCallback updateDataFinishCallBack;
    /**
     * Source of every text, URL and flag bound by loadAd and bindContent. refresh skips both of
     * them when it is null.
     */
    private PosterData posterData;
    /**
     * Set to 0 at the start of each loadAd and replaced by the server's value on a successful
     * response. bindContent uses 0 to choose the common bottom bar and any other value to choose
     * the alternate bar.
     */
    private int bannerStyle;

    public PosterView(Context context) {
        this(context, null);
    }

    public PosterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PosterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Kept so that bindContent can look views up again after swapping the bottom bar's
        // contents.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_view_poster, this, true);

        bottomLayout = rootView.findViewById(R.id.fl_poster_bottom);
        posterLayout = rootView.findViewById(R.id.cl_poster_view);
        contentLayout = rootView.findViewById(R.id.ll_content);
        adLayout = rootView.findViewById(R.id.ll_ad_layout);
        adCoverView = rootView.findViewById(R.id.iv_ad_cover);
        topBackgroundView = rootView.findViewById(R.id.poster_top_background);
        dayView = rootView.findViewById(R.id.tv_poster_time);
        yearView = rootView.findViewById(R.id.tv_poster_year);
        coverView = rootView.findViewById(R.id.iv_poster_cover);
        titleView = rootView.findViewById(R.id.tv_poster_title);
        summaryView = rootView.findViewById(R.id.tv_poster_summer);
        qrCodeView = rootView.findViewById(R.id.iv_poster_qr_code);
        locationView = rootView.findViewById(R.id.iv_poster_location);
        appLogoView = rootView.findViewById(R.id.iv_poster_app_logo);
        appNameView = rootView.findViewById(R.id.iv_app_name);
        quoteMarkView = rootView.findViewById(R.id.iv_double_quotation_marks_tag);

        dayView.getPaint().setFakeBoldText(true);
    }

    /**
     * Runs inside the io-thread map step, so any encoder exception goes to the error consumer.
     */
    private static Bitmap generateQrBitmap(QrCodeEncoder qrCodeEncoder, String string, String url) throws Exception {
        return qrCodeEncoder.encode(string);
    }

    private void setQrBitmap(Bitmap bitmap) throws Exception {
        if (bitmap != null) {
            qrCodeView.setImageBitmap(bitmap);
        }
    }

    /**
     * Error consumer for the QR pipeline. A failed encode leaves whatever image the QR view
     * already had and does not affect the finish callback.
     */
    private static void ignoreError(Throwable throwable) throws Exception {

    }

    private void loadAd() {
        // Reset before the request, so a failed or empty response falls back to the common bottom
        // bar.
        bannerStyle = 0;
        SearchFilterEvent location = AppCacheUtils.getLocation(context);
        // Without a cached location, a fixed default is built so that a region value is still sent
        // with the ad request.
        if (location == null) {
            location = new SearchFilterEvent();
            location.setKeyword("北京");
            location.setTitle("北京");
            location.setUrl("110000");
            location.setCount(1);
            location.setSortKey("481");
        }
        String newsId = posterData.getNewsId();
        String productId = newsId;
        // For a subject poster, the ad is looked up by its first news id instead of the poster's
        // own id.
        if (posterData.isSubject()) {
            productId = posterData.getFirstNewsId();
        }
        PosterAdParam posterAdParam = new PosterAdParam(productId, location.getUrl());
        MainApplication.getInstance()
                .getAppComponent()
                .repositoryManager()
                .obtainRetrofitService(NewsListService.class)
                .getNewsExtend(posterAdParam)
                .flatMap(new Function<BaseResponse<NewsExtend>, ObservableSource<Bitmap>>() {
                    @Override
                    public ObservableSource<Bitmap> apply(BaseResponse<NewsExtend> newsExtendBaseResponse) throws Exception {
                        if (newsExtendBaseResponse.isSuccess() && newsExtendBaseResponse.getData() != null) {
                            bannerStyle = newsExtendBaseResponse.getData().getBannerStyle();
                            PosterAdEntity posterAd = newsExtendBaseResponse.getData().getPosterAd();
                            if (posterAd != null) {
                                String listImg = posterAd.getListImg();
                                Bitmap adBitmap = Glide.with(context).asBitmap().load(listImg).submit().get();
                                return Observable.just(adBitmap);
                            } else {
                                // A missing ad or an unsuccessful response completes with no item,
                                // so onComplete still binds the content.
                                return Observable.empty();
                            }
                        }
                        return Observable.empty();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        if (bitmap != null) {
                            adLayout.setVisibility(VISIBLE);
                            adCoverView.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed lookup or a failed ad image load still binds the content, just
                        // without an ad.
                        e.printStackTrace();
                        bindContent();
                    }

                    @Override
                    public void onComplete() {
                        // Any onNext comes before this call, so bindContent can read the ad
                        // layout's visibility to pick the content background.
                        bindContent();
                    }
                });
    }

    final void loadCoverImage(String url) {
        // When the activity is gone, the load is dropped and the finish callback is never
        // reported.
        if (!ActivityUtils.isActivityAlive(context)) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .override(Target.SIZE_ORIGINAL);
        Glide.with(context).load(url)
                .apply(requestOptions)
                .placeholder(R.drawable.bg_common_default_16_9)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        if (updateDataFinishCallBack != null) {
                            updateDataFinishCallBack.onUpdateFinished();
                        }
                        // Returning false lets Glide set the drawable into coverView as usual.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // A failed load keeps the placeholder and still reports the poster finished.
                        if (updateDataFinishCallBack != null) {
                            updateDataFinishCallBack.onUpdateFinished();
                        }
                        return false;
                    }
                })
                .into(coverView);
    }

    final void applyBlurBackground(String url, Bitmap bitmap, FinishCallback finishCallback) {
        // The blurred bitmap becomes the poster background and also feeds color extraction, which
        // is keyed by the cover URL.
        Bitmap blur = ImageUtils.fastBlur(bitmap, 0.2f, 25);
        Drawable drawable = ImageUtils.bitmap2Drawable(blur);
        posterLayout.setBackground(drawable);
        ImageColorUtils.extractAndCacheColor(context, url, blur, new ImageColorUtils.ColorCallback(){

            @Override
            public void onColorExtracted(String key, int color) {
                // Forwards the keyed color to ColorCallbackHelper. Only onColorResult continues
                // the poster chain.
                ColorCallbackHelper.notifyColorWithKey(this, key, color);
            }

            @Override
            public void onColorResult(int color) {
                ImageColorUtils.setGradientTopBottom(topBackgroundView, color);
                // Continues to the final cover load. If onColorResult is never called, the finish
                // callback is never reported.
                finishCallback.onFinish();
            }
        });
    }

    private void bindContent() {

        String title = posterData.getTitle();
        String summary = posterData.getSummary();
        String shareNewsUrl = posterData.getShareNewsUrl();
        boolean showLocation = posterData.isShowLocation();
        String locationName = posterData.getLocationName();

        // All three are hidden first, and the branches below show only the ones each bottom style
        // needs.
        appLogoView.setVisibility(GONE);
        appNameView.setVisibility(GONE);
        locationView.setVisibility(GONE);


        // When showLocation is set and there is a location name, a location bar is swapped into
        // bottomLayout: the common bar for bannerStyle 0, the alternate bar otherwise. Without a
        // location, the bar is cleared and the QR, logo and location fields point back at the main
        // layout.
        if (showLocation && !TextUtils.isEmpty(locationName)) {
            if (bannerStyle == 0) {
                bottomLayout.removeAllViews();
                // The bar is inflated without a parent and added by hand after removeAllViews, so
                // repeated binds never stack bars.
                View bottomView = LayoutInflater.from(context).inflate(R.layout.layout_local_news_share_common, null, false);
                bottomLayout.addView(bottomView);

                // qrCodeView now points into the inflated bar, so the QR bound below is drawn
                // there. The field stays re-pointed until a refresh without a location.
                qrCodeView = bottomView.findViewById(R.id.iv_poster_qr_code);
                appLogoView = rootView.findViewById(R.id.iv_poster_app_logo);
                locationView = rootView.findViewById(R.id.iv_poster_location);

                appLogoView.setVisibility(GONE);
                locationView.setVisibility(GONE);

            } else {
                bottomLayout.removeAllViews();
                View bottomView = LayoutInflater.from(context).inflate(R.layout.layout_local_news_share_xhs, null, false);
                bottomLayout.addView(bottomView);

                // Same re-pointing as the common bar, but here appNameView is shown instead of the
                // logo being hidden.
                qrCodeView = bottomView.findViewById(R.id.iv_poster_qr_code);
                locationView = rootView.findViewById(R.id.iv_poster_location);
                appNameView.setVisibility(VISIBLE);
            }

            locationView.setVisibility(VISIBLE);
            locationView.setText(locationName);

        } else {
            // Resets the fields that a previous location bind re-pointed into the bar, since that
            // bar has just been removed.
            bottomLayout.removeAllViews();
            qrCodeView = rootView.findViewById(R.id.iv_poster_qr_code);
            appLogoView = rootView.findViewById(R.id.iv_poster_app_logo);
            locationView = rootView.findViewById(R.id.iv_poster_location);
            locationView.setVisibility(GONE);
            appLogoView.setVisibility(VISIBLE);
            appNameView.setVisibility(VISIBLE);
        }


        // A visible ad gets a plain white content background; otherwise the rounded-bottom shape
        // is used.
        if (adLayout.getVisibility() == VISIBLE) {
            contentLayout.setBackgroundColor(Color.WHITE);
        } else {
            contentLayout.setBackgroundResource(R.drawable.shape_poster_white_radius_bottom);
        }

        String publishTimeStr = posterData.getPublishTime();
        String releasedate = posterData.getReleasedate();
        String coverUrl = posterData.getCoverUrl();

        try {
            if (!TextUtils.isEmpty(coverUrl)) {
                // Strips a suffix after a single '@', so "a.jpg@w_100" becomes "a.jpg". A URL with
                // no '@', or with two or more, keeps its full value, because split must give
                // exactly two parts.
                String[] split = coverUrl.split("@");
                if (split != null && split.length == 2) {
                    String modified = split[0];
                    if (modified != null) {
                        coverUrl = modified;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Only posters flagged by isXianChanYun fall back to a fixed default image when no cover
        // URL is left.
        if (StringUtils.isEmpty(coverUrl) && posterData.isXianChanYun()) {
            coverUrl = "https://img.news-cdn.example/News/default/LiveCloud_default_img.png";
        }

        // The publish time takes priority over the release date, and both must match a pattern
        // with year, month and day markers. A string that fails to parse still shows the views,
        // with whatever text they held before.
        if (!TextUtils.isEmpty(publishTimeStr)) {
            dayView.setVisibility(VISIBLE);
            yearView.setVisibility(VISIBLE);
            Date date = TimeUtils.string2Date(publishTimeStr, "yyyy年MM月dd日");
            if (date != null) {
                String year = TimeUtils.date2String(date, "yyyy");
                String day = TimeUtils.date2String(date, "MM.dd");
                dayView.setText(day);
                yearView.setText(year);
            }
        } else if (!TextUtils.isEmpty(releasedate)) {
            dayView.setVisibility(VISIBLE);
            yearView.setVisibility(VISIBLE);
            Date date = TimeUtils.string2Date(releasedate, "yyyy年MM月dd日");
            if (date != null) {
                String year = TimeUtils.date2String(date, "yyyy");
                String day = TimeUtils.date2String(date, "MM.dd");
                dayView.setText(day);
                yearView.setText(year);
            }
        } else {
            // INVISIBLE rather than GONE keeps their space in the layout.
            dayView.setVisibility(INVISIBLE);
            yearView.setVisibility(INVISIBLE);
        }

        titleView.setText(title);

        if (!TextUtils.isEmpty(summary)) {
            quoteMarkView.setVisibility(VISIBLE);
            summaryView.setVisibility(VISIBLE);
            summaryView.setText(summary);
        } else {
            quoteMarkView.setVisibility(GONE);
            summaryView.setVisibility(GONE);
        }

        if (TextUtils.isEmpty(shareNewsUrl)) {
            qrCodeView.setVisibility(INVISIBLE);
        } else {
            qrCodeView.setVisibility(VISIBLE);
            QrCodeEncoder qrCodeEncoder = new QrCodeEncoder.Builder().build();
            // QR encoding runs alongside the cover chain, and the finish callback does not wait
            // for its result.
            Observable.just(shareNewsUrl)
                    .map((String url) -> this.generateQrBitmap(qrCodeEncoder, shareNewsUrl, url))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> this.setQrBitmap(bitmap), throwable -> ignoreError(throwable));

        }

        // A non-empty cover goes through CoverLoadTarget for the blur and color steps before the
        // cover is drawn. An empty one skips straight to loadCoverImage, whose listener still
        // reports the finish.
        if (!TextUtils.isEmpty(coverUrl)) {
            RequestOptions requestOptions = new RequestOptions()
                    .dontAnimate()
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .override(Target.SIZE_ORIGINAL);
            Glide.with(context).asBitmap().load(coverUrl).apply(requestOptions).into(new CoverLoadTarget(this, coverUrl));
        } else {
            loadCoverImage(coverUrl);
        }
    }

    public PosterData getPosterData() {
        return posterData;
    }

    public PosterShareDialog.UpdateFinishCallback getUpdateDataFinishCallBack() {
        return updateDataFinishCallBack;
    }

    public void setPosterData(PosterData posterData) {
        this.posterData = posterData;
    }

    public void setUpdateDataFinishCallBack(PosterShareDialog.UpdateFinishCallback updateDataFinishCallBack) {
        this.updateDataFinishCallBack = updateDataFinishCallBack;
    }

    @SuppressLint("CheckResult")
    public void refresh() {
        // Resets the ad and cover images to placeholders and clears the top background before the
        // new chain starts, so stale images do not show while loading.
        adLayout.setVisibility(GONE);
        coverView.setImageResource(R.drawable.bg_common_default_16_9);
        adCoverView.setImageResource(R.drawable.bg_common_default_4_1);
        topBackgroundView.setImageResource(0);
        if (posterData == null) {
            return;
        }
        loadAd();
    }

    /**
     * Called by the blur step once its color is applied. CoverFinishListener implements it to
     * start the final cover load.
     */
    public interface FinishCallback {
        void onFinish();
    }
}
