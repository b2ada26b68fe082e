/*
 * Binds the activity's five view fields to layout views found under the window's decor view or a
 * given root view, and unbind clears them again. findRequiredViewAsType looks up each id and
 * checks its type before the assignment. Unbind works only once: a second call finds target null
 * and throws.
 */
package net.dravator.mainclient.mvp.tools.ScreenCapture;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class EditorScreenCaptureActivity_ViewBinding implements Unbinder {
    private EditorScreenCaptureActivity target;

    @UiThread
    public EditorScreenCaptureActivity_ViewBinding(EditorScreenCaptureActivity target) {
        // With no root given, views are searched under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditorScreenCaptureActivity_ViewBinding(EditorScreenCaptureActivity target, View source) {
        this.target = target;

        target.iv_undo = Utils.findRequiredViewAsType(source, R.id.iv_uodo, "field 'iv_undo'", ImageView.class);
        target.tv_undo = Utils.findRequiredViewAsType(source, R.id.tv_undo, "field 'tv_undo'", TextView.class);
        target.mDrawingView = Utils.findRequiredViewAsType(source, R.id.img_screenshot, "field 'mDrawingView'", DrawingView.class);
        target.ll_undo = Utils.findRequiredViewAsType(source, R.id.ll_undo, "field 'll_undo'", LinearLayout.class);
        target.ll_save = Utils.findRequiredViewAsType(source, R.id.ll_save_screen_picture, "field 'll_save'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditorScreenCaptureActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated unbind throws before it touches
        // anything.
        this.target = null;

        target.iv_undo = null;
        target.tv_undo = null;
        target.mDrawingView = null;
        target.ll_undo = null;
        target.ll_save = null;
    }
}
