/*
 * Binds the comment bar and WebView of LiveCloundsActivity to their fields and clears both again
 * on unbind.
 */
package net.dravator.mainclient.mvp.ui.live.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.widget.CommentBottomBar;

public class LiveCloundsActivity_ViewBinding implements Unbinder {
    private LiveCloundsActivity target;

    @UiThread
    public LiveCloundsActivity_ViewBinding(LiveCloundsActivity target) {
        // Without an explicit source view, lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveCloundsActivity_ViewBinding(LiveCloundsActivity target, View source) {
        this.target = target;

        // Each lookup finds the view by id and casts it, failing with the named field if the view
        // is absent from the layout.
        target.bottomCommentBar = Utils.findRequiredViewAsType(source, R.id.bottomCommentBar, "field 'bottomCommentBar'", CommentBottomBar.class);
        target.mWebview = Utils.findRequiredViewAsType(source, R.id.mWebview, "field 'mWebview'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveCloundsActivity target = this.target;
        // Unbinding twice throws, because target is set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottomCommentBar = null;
        target.mWebview = null;
    }
}
