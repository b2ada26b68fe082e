/*
 * Glide target that, once a bitmap has loaded, cuts two small strips from the image's top-left and
 * top-right corners on an io thread. It takes each strip's dominant colour through
 * ImageColorUtils.getDominantColor and emits the pair, left first, to a ColorListObserver on the
 * main thread. The observer reads this target's callback and url fields to report the colours
 * back, so one target serves one url and one callback.
 */
package net.dravator.mainclient.mvp.tools;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class BitmapColorTarget extends CustomTarget<Bitmap> {
    /**
     * May be null; ColorListObserver checks it and then reports nothing.
     */
    final ImageColorUtils.PaletteCallback callback;
    final String url;

    BitmapColorTarget(ImageColorUtils.PaletteCallback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        rx.Observable.just(resource)
                .subscribeOn(Schedulers.io())
                .flatMap(res -> {
                    int width = res.getWidth();
                    int height = res.getHeight();
                    // At density 3, 16dp is 48px, so each strip is 48px wide and 12px tall. An
                    // image narrower than 48px or shorter than 12px makes createBitmap throw. The
                    // observer then reports white for both sides.
                    float dpSize = ConvertUtils.dp2px(16.0F);
                    int tipHeight = (int) dpSize / 4;
                    int tipWidth = (int) dpSize;

                    // 分别取上边左右两个图块
                    Bitmap topLeftBitmap = Bitmap.createBitmap(res, 0, 0, tipWidth, tipHeight);
                    // The right strip ends flush with the right edge: for a 200px-wide image and a
                    // 48px strip, x is 152.
                    Bitmap topRightBitmap = Bitmap.createBitmap(res, width - tipWidth, 0, tipWidth, tipHeight);

                    List<Integer> colors = new ArrayList<>();
                    colors.add(ImageColorUtils.getDominantColor(topLeftBitmap));
                    colors.add(ImageColorUtils.getDominantColor(topRightBitmap));
                    return rx.Observable.just(colors);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ColorListObserver(this));
    }

    /**
     * Clearing the load does nothing, so a colour pipeline already started still runs to its
     * callback.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
