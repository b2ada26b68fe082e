/*
 * Binds AudioDownloadActivity's view fields to its layout and sends clicks on the select-all box
 * and the download button to onViewClicked. Both listeners are DebouncingOnClickListener, which
 * ignores further clicks until the current one has been handled. unbind() nulls the activity's
 * bound fields, removes both listeners and throws if called a second time.
 */
package net.dravator.mainclient.mvp.ui.voice.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class AudioDownloadActivity_ViewBinding implements Unbinder {
  private AudioDownloadActivity target;

  /**
   * Kept so that unbind can remove this view's click listener.
   */
  private View selectAllView;

  private View downloadView;

  @UiThread
  public AudioDownloadActivity_ViewBinding(AudioDownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioDownloadActivity_ViewBinding(final AudioDownloadActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once, cast to CheckBox for the field and also used as the click source.
    view = Utils.findRequiredView(source, R.id.cb_select_all, "field 'cbSelectAll' and method 'onViewClicked'");
    target.cbSelectAll = Utils.castView(view, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onViewClicked'");
    target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNowDownload = Utils.findRequiredViewAsType(source, R.id.tv_now_download, "field 'tvNowDownload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioDownloadActivity target = this.target;
    // A second unbind throws, because the target reference was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbSelectAll = null;
    target.tvTotalCount = null;
    target.tvSelectCount = null;
    target.tvDownload = null;
    target.tvNowDownload = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
  }
}
