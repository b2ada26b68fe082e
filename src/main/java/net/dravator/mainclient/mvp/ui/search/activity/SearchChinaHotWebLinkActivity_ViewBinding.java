/*
 * Binds the status bar spacer and the title bar of the web link search screen into the activity's
 * fields, and nulls them on unbind. A missing id or a wrong view type throws during lookup. A
 * second unbind throws IllegalStateException because the target reference is cleared first.
 */
package net.dravator.mainclient.mvp.ui.search.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravator.xinhuasdk.widget.titlebar.TitleBar;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarHeightView;

public class SearchChinaHotWebLinkActivity_ViewBinding implements Unbinder {
  private SearchChinaHotWebLinkActivity target;

  @UiThread
  public SearchChinaHotWebLinkActivity_ViewBinding(SearchChinaHotWebLinkActivity target) {
    // Searches the decor view, so the activity's content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchChinaHotWebLinkActivity_ViewBinding(SearchChinaHotWebLinkActivity target, View source) {
    this.target = target;

    target.statusBarHeightView = Utils.findRequiredViewAsType(source, R.id.statusBarHeightView, "field 'statusBarHeightView'", StatusBarHeightView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.nav_title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchChinaHotWebLinkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above rejects any later call.
    this.target = null;

    target.statusBarHeightView = null;
    target.titleBar = null;
  }
}
