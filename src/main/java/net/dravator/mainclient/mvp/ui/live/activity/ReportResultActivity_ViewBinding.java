/*
 * Binds four views of ReportResultActivity by id from a root view; each must exist with the stated
 * type or binding fails. The one-argument constructor uses the window's decor view as the root.
 * unbind nulls the same fields and may be called only once.
 */
package net.dravator.mainclient.mvp.ui.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class ReportResultActivity_ViewBinding implements Unbinder {
    private ReportResultActivity target;

    @UiThread
    public ReportResultActivity_ViewBinding(ReportResultActivity target) {
        // The decor view covers the whole window, so every id in the content layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportResultActivity_ViewBinding(ReportResultActivity target, View source) {
        this.target = target;

        target.ivVideoIcon = Utils.findRequiredViewAsType(source, R.id.ivVideoIcon, "field 'ivVideoIcon'", ImageView.class);
        target.uiLiveUrlEmpty = Utils.findRequiredViewAsType(source, R.id.uiLiveUrlEmpty, "field 'uiLiveUrlEmpty'", LinearLayout.class);
        target.iv_video_face = Utils.findRequiredViewAsType(source, R.id.iv_video_face, "field 'iv_video_face'", RelativeLayout.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportResultActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivVideoIcon = null;
        target.uiLiveUrlEmpty = null;
        target.iv_video_face = null;
        target.tv_content = null;
    }
}
