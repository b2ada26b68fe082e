package viewutil;

import android.view.View;

import java.lang.reflect.Field;

/**
 * Reads the click listener currently set on a view (View has no public getter), so code that
 * replaces it temporarily can put the original back.
 */
public final class ViewListenerUtils {

    private ViewListenerUtils() {
    }

    /**
     * @return the view's OnClickListener, or null when none is set or it cannot be read
     */
    public static View.OnClickListener getOnClickListener(View view) {
        if (view == null || !view.hasOnClickListeners()) {
            return null;
        }
        try {
            Field infoField = View.class.getDeclaredField("mListenerInfo");
            infoField.setAccessible(true);
            Object listenerInfo = infoField.get(view);
            if (listenerInfo == null) {
                return null;
            }
            Field clickField = listenerInfo.getClass().getDeclaredField("mOnClickListener");
            clickField.setAccessible(true);
            return (View.OnClickListener) clickField.get(listenerInfo);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
