/*
 * Loads pictures into SimpleDraweeViews in several ways. The simple path sets placeholder and
 * failure images and hands the URI to the view. The other path skips loading in flow mode, or
 * builds an image request decoded at the view's fixed layout size. Blurred heads use a request
 * with a blur postprocessor whose radius is capped and made up by extra passes. Every path that
 * builds its own request passes the view's current controller to the new controller builder.
 */
package net.dravator.mainclient.v4video.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.postprocessors.BlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import net.dravator.mainclient.activity.MainApplication;

/**
 * Image loading of the older screens through Fresco: a URL (or "file:///" path) into a
 * SimpleDraweeView with a placeholder, user heads, blurred heads and the start-up picture.
 */
public class FrescoImageLoader {

    /** Largest radius one blur pass takes; larger radii are reached by repeated passes. */
    private static final int MAX_BLUR_RADIUS = 25;

    public static void setFrescoImage(SimpleDraweeView view, String url, int placeholderId) {
        // A placeholder id of 0 leaves the hierarchy's placeholder and failure images as they
        // were; otherwise the same picture serves for both.
        if (placeholderId != 0) {
            view.getHierarchy().setPlaceholderImage(placeholderId);
            view.getHierarchy().setFailureImage(placeholderId);
        }
        // A null or empty URL clears the image, so the view shows its placeholder instead of a
        // picture it showed before.
        if (TextUtils.isEmpty(url)) {
            view.setImageURI((Uri) null);
            return;
        }
        view.setImageURI(Uri.parse(url));
    }

    /** As setFrescoImage(view, url, placeholderId), the picture scaled by scaleType. */
    public static void setFrescoImage(SimpleDraweeView view, String url, int placeholderId,
                                      ScalingUtils.ScaleType scaleType) {
        // The scale type is set before loading, so it already applies to the first picture shown.
        view.getHierarchy().setActualImageScaleType(scaleType);
        setFrescoImage(view, url, placeholderId);
    }

    /**
     * Placeholder id 0, so the hierarchy's own placeholder stays.
     */
    public static void setFrescoImage(Context context, SimpleDraweeView view, String url,
                                      boolean checkFlowMode, boolean resize) {
        setFrescoImage(context, view, url, checkFlowMode, resize, 0);
    }

    /**
     * checkFlowMode: in flow (no picture) mode only the placeholder shows. resize: the picture is
     * decoded at the size the view is laid out with.
     */
    public static void setFrescoImage(Context context, SimpleDraweeView view, String url,
                                      boolean checkFlowMode, boolean resize, int placeholderId) {
        // Also checks that the application instance exists before asking it for flow mode.
        if (checkFlowMode && MainApplication.getInstance() != null
                && MainApplication.getInstance().isFlowMode()) {
            setFrescoImage(view, null, placeholderId);
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Falls back to the plain load when no resize is asked for, the URL is empty or the layout
        // params hold no fixed size: MATCH_PARENT (-1) and WRAP_CONTENT (-2) are not pixel sizes
        // that ResizeOptions can use.
        if (!resize || TextUtils.isEmpty(url) || params == null || params.width <= 0 || params.height <= 0) {
            setFrescoImage(view, url, placeholderId);
            return;
        }
        // Unlike the plain path, only the placeholder is set here and the failure image is left
        // unchanged.
        if (placeholderId != 0) {
            view.getHierarchy().setPlaceholderImage(placeholderId);
        }
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(params.width, params.height))
                .build();
        // Passing the old controller lets Fresco reuse it when the view is bound again, for
        // example in a recycled list row.
        view.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setImageRequest(request)
                .build());
    }

    /**
     * Placeholder id 0, so the head keeps whatever placeholder and failure images the layout gave
     * it.
     */
    public static void setUserHead(SimpleDraweeView view, String url) {
        setFrescoImage(view, url, 0);
    }

    public static void setFresco4StartAd(SimpleDraweeView view, String url) {
        setFrescoImage(view, url, 0);
    }

    /**
     * Points the view at the app resource with this id through a URI with the "res" scheme.
     */
    public static void loadResPic(Context context, SimpleDraweeView view, int resId) {
        view.setImageURI(new Uri.Builder().scheme("res").path(String.valueOf(resId)).build());
    }

    /**
     * An empty URL returns early and leaves the view's current picture in place, unlike
     * setFrescoImage, which clears it.
     */
    public static void setBlurUserHead(SimpleDraweeView view, String url, int radius) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        setBlur(view, Uri.parse(url), radius);
    }

    public static void setBlurUserHeadRes(SimpleDraweeView view, int resId, int radius) {
        setBlur(view, new Uri.Builder().scheme("res").path(String.valueOf(resId)).build(), radius);
    }

    private static void setBlur(SimpleDraweeView view, Uri uri, int radius) {
        // The radius is capped at MAX_BLUR_RADIUS and the passes are radius / MAX_BLUR_RADIUS, at
        // least 1: radius 60 gives radius 25 in 2 passes; radius 10 gives radius 10 in 1 pass.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setPostprocessor(new BlurPostProcessor(Math.min(radius, MAX_BLUR_RADIUS), view.getContext(),
                        Math.max(1, radius / MAX_BLUR_RADIUS)))
                .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setImageRequest(request)
                .build();
        view.setController(controller);
    }
}
