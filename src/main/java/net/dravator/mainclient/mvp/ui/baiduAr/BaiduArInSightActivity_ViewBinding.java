/*
 * Binds the activity's views with Butter Knife at construction time, looking each one up in the
 * given source view and failing at once if it is absent or of another type. The back, scan
 * strategy and help-or-flash views are also kept here, so their listeners can be taken off later.
 * unbind may run only once per binding.
 */
package net.dravator.mainclient.mvp.ui.baiduAr;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.svideo.base.widget.IOSLoadingView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.baiduAr.widget.BaiduArRecordButton;
import net.dravator.mainclient.mvp.ui.widget.BaiDuArSlideTab;

/**
 * Fills the activity's view fields from their layout ids and wires the three clickable views to
 * OnViewClickListener; unbind clears the fields and the listeners again.
 */
public class BaiduArInSightActivity_ViewBinding implements Unbinder {
  /**
   * Null marks the binding as already cleared.
   */
  private BaiduArInSightActivity target;

  /**
   * Kept only so that unbind can take its listener off again.
   */
  private View ivBackView;

  private View ivHelpOrFlashView;

  private View rlScanStrategyLayoutView;

  @UiThread
  public BaiduArInSightActivity_ViewBinding(BaiduArInSightActivity target) {
    // Views are looked up in the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaiduArInSightActivity_ViewBinding(final BaiduArInSightActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view has another type. The quoted description goes into that message, so a layout
    // mismatch shows up at bind time.
    target.view_ar_tab = Utils.findRequiredViewAsType(source, R.id.view_ar_tab, "field 'view_ar_tab'", BaiDuArSlideTab.class);
    target.gif_record_bg = Utils.findRequiredViewAsType(source, R.id.gif_record_bg, "field 'gif_record_bg'", BaiduArRecordButton.class);
    target.mDownloadResourceLayout = Utils.findRequiredViewAsType(source, R.id.download_material_progress_layout, "field 'mDownloadResourceLayout'", LinearLayout.class);
    target.ivDownloadResourceProgress = Utils.findRequiredViewAsType(source, R.id.ivdownload, "field 'ivDownloadResourceProgress'", ImageView.class);
    // One lookup serves both the field and the click method. The view is then cast for the field
    // and kept in ivBackView for unbind.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mReturnIV' and method 'OnViewClickListener'");
    target.mReturnIV = Utils.castView(view, R.id.ivBack, "field 'mReturnIV'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one. It hands the clicked view to the shared handler, which all three clickable views use.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClickListener(p0);
      }
    });
    target.tvDownloadResourceProgress = Utils.findRequiredViewAsType(source, R.id.txt_progress, "field 'tvDownloadResourceProgress'", TextView.class);
    // Stored as a plain View, with no cast.
    target.rlScanStartLayout = Utils.findRequiredView(source, R.id.rlScanStartLayout, "field 'rlScanStartLayout'");
    view = Utils.findRequiredView(source, R.id.rlScanStrategyLayout, "field 'rlScanStrategyLayout' and method 'OnViewClickListener'");
    target.rlScanStrategyLayout = view;
    rlScanStrategyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClickListener(p0);
      }
    });
    target.rlScanLayout = Utils.findRequiredViewAsType(source, R.id.rlScanLayout, "field 'rlScanLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivHelpOrFlash, "field 'ivHelpOrFlash' and method 'OnViewClickListener'");
    target.ivHelpOrFlash = Utils.castView(view, R.id.ivHelpOrFlash, "field 'ivHelpOrFlash'", ImageView.class);
    ivHelpOrFlashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClickListener(p0);
      }
    });
    target.loading_ios = Utils.findRequiredViewAsType(source, R.id.loading_ios, "field 'loading_ios'", IOSLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaiduArInSightActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so the guard above trips on any repeated call.
    this.target = null;

    target.view_ar_tab = null;
    target.gif_record_bg = null;
    target.mDownloadResourceLayout = null;
    target.ivDownloadResourceProgress = null;
    target.mReturnIV = null;
    target.tvDownloadResourceProgress = null;
    target.rlScanStartLayout = null;
    target.rlScanStrategyLayout = null;
    target.rlScanLayout = null;
    target.ivHelpOrFlash = null;
    target.loading_ios = null;

    // Each listener captures the activity, so removing them stops the views from holding on to it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlScanStrategyLayoutView.setOnClickListener(null);
    rlScanStrategyLayoutView = null;
    ivHelpOrFlashView.setOnClickListener(null);
    ivHelpOrFlashView = null;
  }
}
