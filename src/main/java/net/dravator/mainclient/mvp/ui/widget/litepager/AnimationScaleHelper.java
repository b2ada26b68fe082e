/*
 * Reads and resets ValueAnimator's private static sDurationScale through reflection, looking the
 * field up again on every call. A failed lookup or access is caught and printed, so
 * getDurationScale then returns -1 and resetDurationScale leaves the scale as it was.
 */
package net.dravator.mainclient.mvp.ui.widget.litepager;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;

class AnimationScaleHelper {

    /**
     * Returns the current animator scale.
     *
     * @return Current scale, or -1 if we couldn't get it.
     */
    private static float getDurationScale() {
        float scale = -1f;

        try {

            Field field = getDurationScaleField();
            // The receiver is null because the field is static.
            scale = field.getFloat(null);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return scale;
    }

    @NonNull
    private static Field getDurationScaleField() throws NoSuchFieldException {
        Field field = ValueAnimator.class.getDeclaredField("sDurationScale");
        field.setAccessible(true);
        return field;
    }

    /**
     * Reset scale to 1.
     */
    static void resetDurationScale() {
        try {

            Field field = getDurationScaleField();
            field.setFloat(null, 1f);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
