/*
 * Builds one zoomable page per PictureBean for a ViewPager and picks how to show each image from
 * its URL and measured shape. Plain images go to a PhotoView. A bitmap more than three times
 * taller than wide goes to a subsampling view. A GIF that tall goes to a PhotoView inside a
 * ScrollView, sized from dimensions fetched on an io thread and applied back on the main thread.
 * The list is swapped through setPictures, and the tap and long-click listeners are read when each
 * page is built, so they should be set before pages are instantiated. Each page's key object is
 * its inflated view.
 */
package net.dravator.mainclient.mvp.ui.news.adapter;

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
import com.luck.picture.lib.tools.ScreenUtils;
import com.dravator.xinhuasdk.imageloader.config.GlideHelper;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.ToastUtils2;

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

public class PhotoPagerAdapter extends PagerAdapter {

    /**
     * Owned by the adapter: setPictures copies into it, so later changes to a caller's list do not
     * alter the page count.
     */
    private ArrayList<PictureBean> pictures = new ArrayList<>();
    private Context context;
    private OnViewTapListener tapListener;

    /**
     * May stay null; it is only attached to a page when non-null at the moment that page is built.
     */
    private View.OnLongClickListener longClickListener;


    public PhotoPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching so the view can be inserted at index 0 further down.
        View view = LayoutInflater.from(context).inflate(R.layout.photo_detail_adapter_layout, container, false);
        PhotoView photoView = view.findViewById(R.id.preview_image);
        photoView.setZoomable(true);
        SubsamplingScaleImageView imageView = view.findViewById(R.id.longImg);
        ScrollView sv_longgif = view.findViewById(R.id.sv_longgif);
        PhotoView longgif_pv = view.findViewById(R.id.preview_image_longgif);
        // An empty link returns the bare page before any image loading or listener wiring happens.
        String url = pictures.get(position).getSmallImageLink();
        if (TextUtils.isEmpty(url)) {
            return view;
        }
        // Cuts the URL at the first "@", e.g. "a.jpg@200w" becomes "a.jpg"; -1 (no "@") and 0 (URL
        // starts with "@") leave it unchanged.
        int index = 0;
        try {
            index = url.indexOf("@");
        } catch (Exception e) {

        }
        if (index != 0 && index != -1) {
            url = "" + url.substring(0, index);
        }
        final String finalUrl = url;
        photoView.setTag(finalUrl);

        // The branch is chosen by substring, not by extension, so ".gif" anywhere in the URL, such
        // as in a query, routes here; GIFs are measured first because their height decides which
        // view hosts them.
        if (finalUrl.contains(".gif") || finalUrl.contains(".GIF")) {//处理长图gif
            // Size lookup runs on Schedulers.io and display on the main thread; failures,
            // including a null size, which RxJava 2 rejects from map, end in ignoreError with no
            // view changed.
            Observable.just(finalUrl)
                    .map(s -> loadImageSize(s))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(imageSize -> showImage(imageView, photoView, sv_longgif, longgif_pv, finalUrl, imageSize),
                               throwable -> ignoreError(throwable));
        } else if (finalUrl.contains("svg") || finalUrl.contains("SVG")) {

            // Any URL containing "svg", with or without a dot, skips measuring and goes straight
            // to the regular PhotoView.
            sv_longgif.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            photoView.setVisibility(View.VISIBLE);
            ImageLoader.with(context)
                    .placeholder(R.drawable.bg_common_default_16_9)
                    .load(finalUrl)
                    .into(photoView);

        } else {
            // DATA keeps the original downloaded bytes in the disk cache rather than transformed
            // results.
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
            // This first load decodes a bitmap only to read its width and height and choose the
            // view; ordinary images are then loaded a second time into the PhotoView.
            GlideHelper.with(context)
                    .asBitmap()
                    .load(finalUrl)
                    .apply(options)
                    .override((int) DensityUtils.getScreenWidth(context))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            // Long means height above three times width: 1080x3300 qualifies (3300
                            // > 3240) while 1080x3240 does not; showImage applies the same test to
                            // GIFs.
                            boolean islongImg = height > width * 3;
                            photoView.setVisibility(islongImg ? View.GONE : View.VISIBLE);
                            imageView.setVisibility(islongImg ? View.VISIBLE : View.GONE);
                            if (islongImg) {
                                // The already decoded bitmap is reused for the long view, so only
                                // short images trigger another load.
                                setupLongImage(resource, imageView);
                            } else {
                                ImageLoader.with(context)
                                    .placeholder(R.drawable.bg_common_default_16_9)
                                    .load(finalUrl)
                                    .into(photoView);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }

        // Set even when null; the long-click listener below is attached only if present.
        photoView.setOnViewTapListener(tapListener);
        if (longClickListener != null) {
            photoView.setOnLongClickListener(longClickListener);
        }
        // Clicks on the subsampling view are routed into the same tap listener with coordinates
        // 0,0.
        imageView.setOnClickListener(v -> dispatchViewTap(v));
        container.addView(view, 0);
        return view;
    }

    private ImageSize loadImageSize(String s) throws Exception {
        return downloadImageSize(s);
    }

    private void showImage(SubsamplingScaleImageView imageView, PhotoView photoView, ScrollView sv_longgif, PhotoView longgif_pv, String finalUrl, ImageSize imageSize) throws Exception {
        if (imageSize != null) {
            int width = imageSize.getWidth();
            int height = imageSize.getHeight();
            boolean islongImg = height > width * 3;
            if (islongImg) {
                imageView.setVisibility(View.GONE);
                photoView.setVisibility(View.GONE);
                sv_longgif.setVisibility(View.VISIBLE);
                // Target width is the screen width minus 6dp, and height keeps the aspect ratio,
                // e.g. 1062px wide for a 300x1200 GIF gives 1062*1200/300 = 4248px tall.
                int screenWidth = ToastUtils2.getScreenWidth(context) - ToastUtils2.dp2px(context, 6.0F);
                int sreenHeight = screenWidth * height / width;
                // Zoom is limited to between 1x and 5x with a 100ms zoom animation.
                longgif_pv.setMinimumScale(1);
                longgif_pv.setMaximumScale(5);
                longgif_pv.setZoomTransitionDuration(100);
                longgif_pv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Overriding to the computed size makes Glide render the GIF at full target
                // height, so the ScrollView can scroll its length.
                RequestOptions options = new RequestOptions().override(screenWidth, sreenHeight);
                Glide.with(context)
                        .load(finalUrl)
                        .apply(options)
                        .into(longgif_pv);
            } else {
                // GIFs that are not long take the same path as SVGs.
                sv_longgif.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                photoView.setVisibility(View.VISIBLE);
                ImageLoader.with(context)
                        .placeholder(R.drawable.bg_common_default_16_9)
                        .load(finalUrl)
                        .into(photoView);
            }
        }
    }

    private static void ignoreError(Throwable throwable) throws Exception {

    }

    private void setupLongImage(Bitmap resource, SubsamplingScaleImageView imageView) {
        // When connected, on network type 2 or 3, with cache mode 2, only the placeholder drawable
        // is shown instead of the bitmap.
        boolean isMultiView = DensityUtils.isNetworkConnected(context);
        if (isMultiView && (DensityUtils.getNetworkType(context) == 2 || DensityUtils.getNetworkType(context) == 3)
                && ImageLoader.getCacheMode(context) == 2) {
            imageView.setImage(ImageSource.resource(R.drawable.bg_common_default_16_9));
        } else {
            imageView.setQuickScaleEnabled(true);
            imageView.setZoomEnabled(true);
            imageView.setPanEnabled(true);
            imageView.setDoubleTapZoomDuration(100);
            imageView.setMinimumScaleType(3);
            imageView.setMaxScale(5.0f);
            imageView.setDoubleTapZoomDpi(2);
            // The initial state uses the computed minimum scale centred on source point (0,0), so
            // viewing starts at the image's top-left.
            float minScale = computeMinScale(resource.getWidth());
            imageView.setMinScale(minScale);
            imageView.setDrawingCacheEnabled(false);
            imageView.setImage(ImageSource.bitmap(resource), new ImageViewState(minScale, new PointF(0, 0), 0));
        }
    }

    /**
     * Treats the pixel width as dp, caps that at the screen width and divides by the pixel width,
     * giving min(density, screenW/width): width 500 at density 2 gives 1000/500 = 2.0, while width
     * 800 gives 1080/800 = 1.35 on a 1080px screen.
     */
    private float computeMinScale(int width) {
        //imageWidth  小于imageView width 则需要放大 图片真正的宽度 是 获取的宽度和imageview宽度比较较小的那个
        int imageViewW = ScreenUtils.dip2px(context, width);
        int SceennW = ScreenUtils.getScreenWidth(context);
        int picW = imageViewW > SceennW ? SceennW : imageViewW;
        float minScale = (picW * 1.0f) / width;
        return minScale;
    }

    /**
     * Returns null when the list is empty or the position is at or past its end.
     */
    public PictureBean getPicture(int position) {
        if (pictures != null && pictures.size() > 0 && position < pictures.size()) {
            return pictures.get(position);
        }
        return null;
    }

    /**
     * Reads only the image header via inJustDecodeBounds, so no pixel memory is allocated; a 5
     * second connect timeout applies, and a non-200 response or any exception yields null.
     */
    private ImageSize downloadImageSize(String urlPath) {
        if (TextUtils.isEmpty(urlPath)) {
            return null;
        }
        InputStream inputStream = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = null;
            url = new URL(urlPath);
            urlConnection = (HttpURLConnection) url.openConnection();//创建一个 HttpURLConnection 的实例
            urlConnection.setConnectTimeout(5 * 1000);//设置连接超时时间
            urlConnection.setRequestMethod("GET");//设置提交方式为 GET
            if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {//如果响应码不为200
                return null;
            }
            inputStream = urlConnection.getInputStream();//我们就拿到了服务器返回给我们的流
            //拿到流之后我们就可以通过BitmapFactory decode出bitmap或者做其他的一些操作
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            Rect padding = new Rect();
            BitmapFactory.decodeStream(inputStream, padding, options);
            urlConnection.disconnect();
            int imageWidth = options.outWidth;
            int imageHeight = options.outHeight;
            return new ImageSize(imageWidth, imageHeight);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    /**
     * Callers get 0,0 in place of real touch coordinates.
     */
    private void dispatchViewTap(View v) {
        if (tapListener != null) {
            tapListener.onViewTap(v, 0, 0);
        }
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        // Each page's key object is the page view itself, as returned by instantiateItem.
        return v == o;
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((View) object));
    }

    /**
     * Writes the bitmap as JPEG at quality 100 and then recycles it, so the caller must not use
     * the bitmap afterwards; a null bitmap writes nothing.
     */
    public void saveBitmap(Bitmap bitmap, File file) {
        FileOutputStream out = null;
        if (bitmap != null) {
            try {
                out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                bitmap.recycle();
            } catch (FileNotFoundException e) {
                e.printStackTrace();

            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void setLongClickListener(View.OnLongClickListener onLongClickListener) {
        this.longClickListener = onLongClickListener;
    }

    public void setTapListener(OnViewTapListener onViewTapListener) {
        this.tapListener = onViewTapListener;
    }

    /**
     * Replaces the whole list and refreshes the pager; the argument must be non-null because
     * addAll is called on it.
     */
    public void setPictures(List<PictureBean> pictures) {
        this.pictures.clear();
        this.pictures.addAll(pictures);
        notifyDataSetChanged();
    }

    /**
     * Mutable holder for an image's pixel width and height, filled from decoded bounds.
     */
    public static class ImageSize {
        private int width;
        private int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public ImageSize() {

        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}
