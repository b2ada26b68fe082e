/*
 * Builds one ViewPager page per picture entry, showing each item in a video player, a zoomable
 * photo view, a tiled long-image view or a scrolling GIF view, chosen from its small-image link.
 * instantiateItem first cuts everything from an "@" onward out of the link, then branches. GIF
 * links fetch the image bounds over HTTP on an IO thread and pick a layout on the main thread. SVG
 * links load directly, video links get a cover and a player, and other images are decoded by Glide
 * so their aspect ratio can pick a view. Listeners are read when each page is built, so set them
 * before pages are built.
 */
package net.dravator.mainclient.mvp.ui.handphoto.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.OnViewTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.dravator.gsyplayer.builder.LiveVideoOptionBuilder;
import com.luck.picture.lib.tools.ScreenUtils;
import com.dravator.xinhuasdk.imageloader.config.GlideHelper;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import app.image.ImageUtils2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.picture.PictureBean;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayerController;
import net.dravator.mainclient.mvp.ui.widget.handphoto.CarouselVideoPlayer;
import net.dravator.mainclient.mvp.ui.widget.smallwin.SmallWinManager;

public class PictureDetailAdapter extends PagerAdapter {

    /**
     * Created once in the constructor and never reassigned, so getCount is 0 until setPictures
     * supplies entries.
     */
    private ArrayList<PictureBean> pictures;
    /**
     * Overwritten by every instantiateItem call, so it holds the player of the most recently built
     * page, which with offscreen paging may be a neighbour of the visible page.
     */
    private CarouselVideoPlayer videoPlayer;
    /**
     * Copied onto each page's PhotoView at build time; pages built before setTapListener keep the
     * value that was current then.
     */
    private OnViewTapListener tapListener;
    private View.OnLongClickListener longClickListener;
    private Context context;

    public PictureDetailAdapter(Context context) {
        pictures = new ArrayList<>();
        this.context = context;
    }


    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the inflated page view itself as the key, so identity comparison
        // is enough.
        return view == o;
    }

    @SuppressLint("CheckResult")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Not attached here because the finished view is added at index 0 at the end of this
        // method.
        final View itemView = LayoutInflater.from(context).inflate(R.layout.handphoto_picture_detail_adapter_layout, container, false);
        final CarouselVideoPlayer player = itemView.findViewById(R.id.video_player);
        videoPlayer = player;

        final PhotoView imageView = itemView.findViewById(R.id.preview_image);
        imageView.setZoomable(true);
        final SubsamplingScaleImageView longImage = itemView.findViewById(R.id.longImg);
        final ScrollView scrollView = itemView.findViewById(R.id.sv_longgif);
        final PhotoView longGifView = itemView.findViewById(R.id.preview_image_longgif);
        // Position comes from the pager and must be below the size of pictures.
        final PictureBean pictureBean = pictures.get(position);
        String path = pictureBean.getSmallImageLink();
        if (TextUtils.isEmpty(path)) {
            return itemView;
        }
        // Strips a suffix starting at "@", e.g. "a.jpg@200w" gives index 5 and becomes "a.jpg". A
        // leading "@" (index 0) or no "@" (-1) leaves the path unchanged.
        int index = 0;
        try {
            index = path.indexOf("@");
        } catch (Exception e) {
        }
        if (index != 0 && index != -1) {
            path = path.substring(0, index);
            path = path + "";
        }
        imageView.setTag(path);
        // Substring test anywhere in the path, lower or upper case only, so "x.gif?v=1" matches
        // while "x.Gif" does not.
        if (path.contains(".gif") || path.contains(".GIF")) {
            // The query string is dropped for display, but the size request below still uses the
            // full path with its query.
            final String finalPath = path.split("\\?")[0];
            // If fetchImageSize returns null, RxJava 2's map signals a NullPointerException, so
            // ignoreError runs and the page keeps its layout defaults instead of reaching
            // showLoadedImage.
            Observable.just(path).map(url -> loadImageSize(url)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(imageSize -> {
                showLoadedImage(player, longImage, imageView, scrollView, longGifView, finalPath, imageSize);
            }, throwable -> ignoreError(throwable));
        } else if (path.contains("svg") || path.contains("SVG")) {
            path = path.split("\\?")[0];
            player.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            longImage.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.with(context).placeholder(R.drawable.bg_common_default_16_9).load(path).into(imageView);
        } else {
            if (ImageUtils2.isVideoFile(path)) {
                // The cover becomes the player's thumbnail; tapping it starts playback through
                // onCoverClick.
                final View cover = LayoutInflater.from(context).inflate(R.layout.video_handphoto_cover, null);
                cover.setOnClickListener(v -> {
                    onCoverClick(player, v);
                });
                scrollView.setVisibility(View.GONE);
                longImage.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                player.setVisibility(View.VISIBLE);
                ImageView coverImage = cover.findViewById(R.id.iv_player_cover);
                ImageLoader.with(context).load(pictureBean.getFirstImage()).into(coverImage);
                // On completion and on error, fullscreen is left first and then every GSY video is
                // released, which stops any other player as well as this one.
                new LiveVideoOptionBuilder().setThumbImageView(cover).setUrl(path).setNeedLockFull(false).setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        if (player.isIfCurrentIsFullscreen()) {
                            player.onBackFullscreen();
                        }
                        GSYVideoManager.releaseAllVideos();
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        if (player.isIfCurrentIsFullscreen()) {
                            player.onBackFullscreen();
                        }
                        GSYVideoManager.releaseAllVideos();
                    }
                }).build(player);
            } else {
                // DATA caches the fetched source bytes rather than the resized result.
                RequestOptions o = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
                final String finalPath = path.split("\\?")[0];
                // A single-argument override asks Glide for a screen-width square target; the
                // decoded bitmap keeps the source aspect ratio, so the height test below still
                // holds.
                GlideHelper.with(context).asBitmap().load(finalPath).apply(o).override((int) DensityUtils.getScreenWidth(context)).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int w = resource.getWidth();
                        int h = resource.getHeight();
                        // Images more than three times taller than wide are shown in the scalable long image view
                        boolean isLongImage = h > (w * 3);
                        // E.g. a 300x1000 bitmap gives 1000 > 900, so it is long; 400x1000 gives
                        // 1000 > 1200 false, so it is normal.
                        imageView.setVisibility(isLongImage ? View.GONE : View.VISIBLE);
                        longImage.setVisibility(isLongImage ? View.VISIBLE : View.GONE);
                        if (isLongImage) {
                            displayLongImage(resource, longImage);
                        } else {
                            // The decoded bitmap is used only for the ratio test here; the
                            // PhotoView reloads the image from its URL.
                            ImageLoader.with(context).placeholder(R.drawable.bg_common_default_16_9).load(finalPath).into(imageView);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
            }
        }
        // Set even when null, which clears any earlier tap listener on this view.
        imageView.setOnViewTapListener(tapListener);
        if (longClickListener != null) {
            imageView.setOnLongClickListener(longClickListener);
        }
        // Taps on the long image are forwarded to tapListener with zero coordinates because that
        // view has no PhotoView tap callback.
        longImage.setOnClickListener(v -> onViewTapped(v));
        container.addView(itemView, 0);
        return itemView;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public CarouselVideoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    /**
     * Returns null when the list is empty or position is at or past its end.
     */
    public PictureBean getPicture(int position) {

        if (pictures != null && pictures.size() > 0 && position < pictures.size()) {
            return pictures.get(position);
        }

        return null;
    }

    /**
     * Writes JPEG at quality 100 and then recycles bm, so the caller must not use the bitmap
     * afterwards. If the file cannot be opened, the exception is printed and bm is left
     * unrecycled.
     */
    public void saveBitmap(Bitmap bm, File f) {
        if (bm != null) {
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(f);
                bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
                bm.recycle();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public void setVideoPlayer(CarouselVideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    public void setLongClickListener(View.OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setTapListener(OnViewTapListener tapListener) {
        this.tapListener = tapListener;
    }

    /**
     * Copies the entries into the owned list, so later changes to the argument are not seen by the
     * adapter.
     */
    public void setPictures(List<PictureBean> pictures) {
        this.pictures.clear();
        this.pictures.addAll(pictures);
        notifyDataSetChanged();
    }

    private void onViewTapped(View view) {
        if (tapListener != null) {
            tapListener.onViewTap(view, 0, 0);
        }
    }

    /**
     * Declared to throw Exception only to fit RxJava's Consumer signature; errors from the size
     * lookup are dropped.
     */
    private static void ignoreError(Throwable throwable) throws Exception {
        // ignore exception
    }

    /**
     * Closes the small window and pauses music before starting, so only this video plays audio.
     */
    private static void onCoverClick(CarouselVideoPlayer videoPlayer, View cover) {
        SmallWinManager.getInstance().dismiss();
        MusicPlayerController.pause();
        videoPlayer.startPlay();
    }

    /**
     * Long when width/height is below 9/16. E.g. 500x1000 gives 0.5 < 0.5625, long; 1080x1920
     * equals 0.5625, not long. Failed bounds decoding gives -1x-1, ratio 1, so the normal path
     * runs.
     */
    private void showLoadedImage(final CarouselVideoPlayer videoPlayer, final SubsamplingScaleImageView longImage, final PhotoView imageView, final ScrollView scrollView, final PhotoView longGifView, final String finalPath, ImageSize imageSize) throws Exception {
        if (imageSize == null) {
            return;
        }
        final int w = imageSize.getWidth();
        final int h = imageSize.getHeight();
        boolean isLongImage = ((float) w / h) < (9f / 16);
        if (isLongImage) {
            videoPlayer.setVisibility(View.GONE);
            longImage.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            // Target width is the screen width less 6dp, and the height keeps the image ratio.
            // E.g. with a 1062 px target, a 500x2000 GIF gives sh = 2000*1062/500 = 4248.
            int sw = ToastUtils2.getScreenWidth(context) - ToastUtils2.dp2px(context, 6);
            int sh = h * sw / w;
            // Zoom runs from 1x to 5x inside the ScrollView, which handles vertical scrolling of
            // the tall GIF.
            longGifView.setMinimumScale(1f);
            longGifView.setMaximumScale(5f);
            longGifView.setZoomTransitionDuration(100);
            longGifView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            RequestOptions options = new RequestOptions().override(sw, sh);
            Glide.with(context).load(finalPath).apply(options).into(longGifView);
        } else {
            videoPlayer.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            longImage.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.with(context).placeholder(R.drawable.bg_common_default_16_9).load(finalPath).into(imageView);
        }
    }

    private ImageSize loadImageSize(String url) throws Exception {
        return fetchImageSize(url);
    }

    /**
     * Mutable width/height holder filled from decoded bounds; it has no validation, so -1 values
     * from a failed decode pass through.
     */
    public static class ImageSize {
        private int width;
        private int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public ImageSize() {
        }
    }

    // Decodes only the bounds of the image at the given URL
    private ImageSize fetchImageSize(String url) {
        // An empty URL gives null, which the Rx chain in instantiateItem turns into an ignored
        // error.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        InputStream inputStream = null;
        try {
            URL imageUrl = new URL(url);
            HttpURLConnection urlConnection = (HttpURLConnection) imageUrl.openConnection();
            // Only the connect phase is bounded, at 5000 ms.
            urlConnection.setConnectTimeout(5000);
            urlConnection.setRequestMethod("GET");
            int statusCode = urlConnection.getResponseCode();
            // Any status other than 200, including redirects, gives null.
            if (statusCode != HttpURLConnection.HTTP_OK) {
                return null;
            }
            inputStream = urlConnection.getInputStream();
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            // With inJustDecodeBounds, decodeStream reads only the header, allocates no pixels and
            // returns null, but fills outWidth and outHeight.
            bitmapOptions.inJustDecodeBounds = true;
            Rect outPadding = new Rect();
            BitmapFactory.decodeStream(inputStream, outPadding, bitmapOptions);
            // Disconnect happens only on this success path; the finally block still closes the
            // stream on every path that opened it.
            urlConnection.disconnect();
            return new ImageSize(bitmapOptions.outWidth, bitmapOptions.outHeight);
        } catch (Exception exp) {
            exp.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @SuppressLint("CheckResult")
    private void displayLongImage(Bitmap resource, SubsamplingScaleImageView longImage) {
        // When connected with network type 2 or 3 and cache mode 2, the placeholder drawable
        // replaces the bitmap and none of the zoom setup below runs.
        if (DensityUtils.isNetworkConnected(context) && (DensityUtils.getNetworkType(context) == 2 || DensityUtils.getNetworkType(context) == 3) && ImageLoader.getCacheMode(context) == 2) {
            longImage.setImage(ImageSource.resource(R.drawable.bg_common_default_16_9));
            return;
        }
        longImage.setQuickScaleEnabled(true);
        longImage.setZoomEnabled(true);
        longImage.setPanEnabled(true);
        longImage.setDoubleTapZoomDuration(100);
        // The custom minimum scale type is needed for setMinScale below to take effect.
        longImage.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
        longImage.setMaxScale(5.0f);
        longImage.setDoubleTapZoomDpi(2);
        float scale = computeMinScale(resource.getWidth());
        longImage.setMinScale(scale);
        longImage.setDrawingCacheEnabled(false);
        // Starts at the computed minimum scale with the center at (0,0), so the long image opens
        // at its top.
        longImage.setImage(ImageSource.bitmap(resource), new ImageViewState(scale, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
    }

    /**
     * Converts the bitmap width with dip2px, caps the result at the screen width and divides by
     * the bitmap width. E.g. if dip2px gives 1500 for width 500 on a 1080 px screen, sw becomes
     * 1080 and the scale is 2.16.
     */
    private float computeMinScale(int width) {
        int sw = ScreenUtils.dip2px(context, width);
        int sh = ScreenUtils.getScreenWidth(context);
        sw = sw > sh ? sh : sw;
        float scale = 1f * sw / width;
        return scale;
    }
}
