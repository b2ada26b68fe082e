/*
 * Static helpers for a player screen. They turn numeric error codes into localized messages,
 * format a millisecond time through TimeUtil, and show or hide a frame-animation loading indicator
 * on an ImageView. setLoading drives startAnimation and stopAnimation, which both expect the
 * view's drawable to be an AnimationDrawable.
 */
package net.dravator.mainclient.mvp.tools.media;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.datetime.TimeUtil;

public class PlayerUtils {
    /**
     * Codes 0 to 10 each pick a string resource, and several codes share one message. Codes 0, 7
     * and 9 and any unlisted code give vr_err_unknown, while 3 and 8 both give
     * vr_err_render_error. Needs a non-null context.
     */
    public static String getErrorMessage(Context context, int code) {
        String strMessage = null;
        switch (code) {
            case 0:
                strMessage = context.getResources().getString(R.string.vr_err_unknown);
                break;
            case 1:
                strMessage = context.getResources().getString(R.string.vr_err_timeout);
                break;
            case 2:
                strMessage = context.getResources().getString(R.string.vr_err_decode_error);
                break;
            case 3:
                strMessage = context.getResources().getString(R.string.vr_err_render_error);
                break;
            case 4:
                strMessage = context.getResources().getString(R.string.vr_err_init_error);
                break;
            case 5:
                strMessage = context.getResources().getString(R.string.vr_err_write_video);
                break;
            case 6:
                strMessage = context.getResources().getString(R.string.vr_err_load_error);
                break;
            case 7:
                strMessage = context.getResources().getString(R.string.vr_err_unknown);
                break;
            case 8:
                strMessage = context.getResources().getString(R.string.vr_err_render_error);
                break;
            case 9:
                strMessage = context.getResources().getString(R.string.vr_err_unknown);
                break;
            case 10:
                strMessage = context.getResources().getString(R.string.vr_err_invailid);
                break;
            default:
                strMessage = context.getResources().getString(R.string.vr_err_unknown);
                break;
        }
        return strMessage;
    }

    /**
     * Passes the milliseconds straight to TimeUtil.formatShortTimeByMills.
     */
    public static String formatTime(long value) {
        return TimeUtil.formatShortTimeByMills(value);
    }

    /**
     * true shows the view and starts play_buffer_anim; false stops the current animation and hides
     * the view.
     */
    public static void setLoading(ImageView loadingImage, boolean loading) {
        if (loading) {
            loadingImage.setVisibility(View.VISIBLE);
            startAnimation(loadingImage, R.drawable.play_buffer_anim);
        } else {
            stopAnimation(loadingImage);
            loadingImage.setVisibility(View.GONE);
        }
    }

    public static void startAnimation(ImageView imageView, int id) {
        // Made visible before the resource is loaded, so the view stays shown even when the cast
        // below fails.
        imageView.setVisibility(View.VISIBLE);
        try {
            imageView.setImageResource(id);
            // Animates only when the resource is an animation-list. Any other drawable throws
            // ClassCastException, which is printed and leaves a static image on screen.
            AnimationDrawable anim = (AnimationDrawable) imageView.getDrawable();
            anim.start();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    public static void stopAnimation(ImageView imageView) {
        try {
            AnimationDrawable anim = (AnimationDrawable) imageView.getDrawable();
            anim.stop();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        // Runs after the try block, so the view is hidden even when its drawable is not an
        // AnimationDrawable.
        imageView.setVisibility(View.GONE);
    }
}
