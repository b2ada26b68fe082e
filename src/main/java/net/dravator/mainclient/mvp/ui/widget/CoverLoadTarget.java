/*
 * Receives the cover from Glide as a bitmap and passes it on to PosterView. A decoded bitmap goes
 * through the blur-background step, while a failure skips straight to the plain cover load.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class CoverLoadTarget extends SimpleTarget<Bitmap> {

    final PosterView posterView;
    final String url;

    CoverLoadTarget(PosterView posterView, String url) {
        this.posterView = posterView;
        this.url = url;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        posterView.loadCoverImage(url);
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // The listener carries this target, so the later cover load reuses the same URL.
        posterView.applyBlurBackground(url, resource, new CoverFinishListener(this));
    }
}
