/*
 * Wires the news web-page detail screen's views to fields of the activity and clears them again.
 * Construction looks up five views by id and stores them on the activity: the web view, the
 * loading overlay, the loading image, the empty-data text and the bottom comment bar. unbind may
 * be called only once afterwards, and it sets every one of those fields back to null.
 */
package net.dravator.mainclient.mvp.ui.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravator.xinhuasdk.widget.webview.HAdvancedWebView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.widget.CommentBottomBar;

public class NewsDetailWapActivity_ViewBinding implements Unbinder {
  private NewsDetailWapActivity activity;

  @UiThread
  public NewsDetailWapActivity_ViewBinding(NewsDetailWapActivity activity) {
    // With no explicit root, the lookups search the window's decor view, so the activity's content
    // must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailWapActivity_ViewBinding(NewsDetailWapActivity activity, View source) {
    this.activity = activity;
    // Each lookup is required: a missing id or a view of the wrong type stops binding with an
    // error that names the field.
    activity.mWebView = Utils.findRequiredViewAsType(source, R.id.webviewDetail, "field 'mWebView'", HAdvancedWebView.class);
    activity.flLoading = Utils.findRequiredView(source, R.id.flLoading, "field 'flLoading'");
    activity.iv_web_loading = Utils.findRequiredViewAsType(source, R.id.iv_web_loading, "field 'iv_web_loading'", ImageView.class);
    activity.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    activity.commentBottomBar = Utils.findRequiredViewAsType(source, R.id.bottomCommentBar, "field 'commentBottomBar'", CommentBottomBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailWapActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the views, so a second unbind fails the check above instead
    // of nulling the fields again.
    this.activity = null;

    activity.mWebView = null;
    activity.flLoading = null;
    activity.iv_web_loading = null;
    activity.tvNoData = null;
    activity.commentBottomBar = null;
  }
}
