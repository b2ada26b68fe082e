package v7;

import android.content.res.Resources;

/**
 * dp to px with the system display density (no context needed), used by refresh headers and drawn
 * lines.
 */
public class DensityConverter {

    private final float density;

    public DensityConverter() {
        density = Resources.getSystem().getDisplayMetrics().density;
    }

    public int dp2px(float dp) {
        return (int) (dp * density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
