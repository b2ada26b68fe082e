/*
 * Binds the four view fields of NewsInteractiveActivity (the back, forward and refresh buttons and
 * the web view) by id under a source view, and clears them on unbind. Each lookup is required, so
 * a layout lacking one of these ids makes the constructor fail instead of leaving a field null.
 */
package net.dravator.mainclient.mvp.ui.news.activity;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravator.xinhuasdk.widget.webview.HAdvancedWebView;

import net.dravator.mainclient.R;

public class NewsInteractiveActivity_ViewBinding implements Unbinder {
    private NewsInteractiveActivity activity;

    @UiThread
    public NewsInteractiveActivity_ViewBinding(NewsInteractiveActivity activity) {
        // Uses the activity window's decor view as the root for every lookup.
        this(activity, activity.getWindow().getDecorView());
    }

    @CallSuper
    @Override
    public void unbind() {
        NewsInteractiveActivity activity = this.activity;
        // The first unbind sets the activity reference to null, so a second call throws here and
        // the fields are cleared only once.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.wapBack = null;
        activity.wapNext = null;
        activity.wapRefresh = null;
        activity.mWebView = null;
    }

    @UiThread
    public NewsInteractiveActivity_ViewBinding(NewsInteractiveActivity activity, View source) {
        this.activity = activity;

        activity.wapBack = Utils.findRequiredViewAsType(source, R.id.wapBack, "field 'wapBack'", ImageButton.class);
        activity.wapNext = Utils.findRequiredViewAsType(source, R.id.wapNext, "field 'wapNext'", ImageButton.class);
        activity.wapRefresh = Utils.findRequiredViewAsType(source, R.id.wapRefresh, "field 'wapRefresh'", ImageButton.class);
        activity.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", HAdvancedWebView.class);
    }
}
