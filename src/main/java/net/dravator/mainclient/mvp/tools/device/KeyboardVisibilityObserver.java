package net.dravator.mainclient.mvp.tools.device;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 键盘监听类，监听键盘的显示与隐藏。
 */

public class KeyboardVisibilityObserver {

    /**
     * Registers on the decor view and never removes the listener; the callback runs on every
     * global layout of the activity's window.
     */
    public static void observe(Activity activity,OnKeyboardVisibilityListener listener){
        final View decorView = activity.getWindow().getDecorView();

        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // -1 never equals a real height difference, so the first layout always notifies.
            int previousHeight = -1;
            @Override
            public void onGlobalLayout() {
                final Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int currentHeight = rect.bottom;
                int totalHeight = decorView.getHeight();
                // Example: a decor height of 2000 and a visible bottom of 1200 give a keyboard
                // height of 800. 1200 / 2000 = 0.6 is not above 0.8, so the keyboard is reported
                // open.
                int keyboardHeight = totalHeight - currentHeight;
                if (previousHeight != keyboardHeight) {
                /*
                    The keyboard height is the decor view height minus the
                    bottom of the visible frame. The keyboard counts as closed
                    while the visible part is more than 80% of the view.
                 */
                    boolean isVisible = ( Double.valueOf(currentHeight) / totalHeight) > 0.8;

                    // With a null listener the observer stays registered but notifies nobody.
                    if(listener!=null)
                    listener.onKeyboardVisibilityChanged(keyboardHeight, !isVisible);
                }
                previousHeight = keyboardHeight;
            }
        };


        decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    public interface OnKeyboardVisibilityListener {
        /**
         *
         * @param height 键盘的高度
         * @param isOpen 键盘是否打开
         */
        void onKeyboardVisibilityChanged(int height, boolean isOpen);
    }
}
