/*
 * Fills each view field of FilmIntroFragment from the given root view by resource id and sets them
 * all back to null in unbind. Each lookup throws if the id is missing, and the typed lookups also
 * throw if the view has the wrong class, so a layout that lacks any of these views fails when the
 * binding is made rather than later. The fragment's own null checks on the icon views depend on
 * unbind having cleared them.
 */
package net.dravator.mainclient.mvp.ui.video.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.widget.ExpandableText;

public class FilmIntroFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the bound fields; set to null there, which also marks the binding as
   * cleared.
   */
  private FilmIntroFragment fragment;

  /**
   * Must run on the UI thread with the fragment's inflated root as source; the quoted field text
   * is used in the error message when a view cannot be found.
   */
  @UiThread
  public FilmIntroFragment_ViewBinding(FilmIntroFragment target, View source) {
    this.fragment = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Fields declared as plain View need no type check, so the untyped lookup is used.
    target.layoutMetaInfo = Utils.findRequiredView(source, R.id.layout_meta_info, "field 'layoutMetaInfo'");
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.viewMetaDivider = Utils.findRequiredView(source, R.id.view_meta_divider, "field 'viewMetaDivider'");
    target.ivPlayCount = Utils.findRequiredViewAsType(source, R.id.iv_play_count, "field 'ivPlayCount'", ImageView.class);
    target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tvPlayCount'", TextView.class);
    target.ivCollectIcon = Utils.findRequiredViewAsType(source, R.id.iv_collect_icon, "field 'ivCollectIcon'", ImageView.class);
    target.ivSupportIcon = Utils.findRequiredViewAsType(source, R.id.iv_support_icon, "field 'ivSupportIcon'", ImageView.class);
    target.tvCollectCount = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'tvCollectCount'", TextView.class);
    target.tvSupportCount = Utils.findRequiredViewAsType(source, R.id.tv_support_count, "field 'tvSupportCount'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", ExpandableText.class);
    target.layoutCollectAction = Utils.findRequiredView(source, R.id.layout_collect_action, "field 'layoutCollectAction'");
    target.layoutSupportAction = Utils.findRequiredView(source, R.id.layout_support_action, "field 'layoutSupportAction'");
    target.rvColumns = Utils.findRequiredViewAsType(source, R.id.rv_columns, "field 'rvColumns'", RecyclerView.class);
    target.layoutColumnsEmpty = Utils.findRequiredView(source, R.id.layout_columns_empty, "field 'layoutColumnsEmpty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FilmIntroFragment target = this.fragment;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // Clearing every field drops the fragment's references to the old view tree, and any later
    // render must run only after a new binding.
    target.tvTitle = null;
    target.layoutMetaInfo = null;
    target.tvDuration = null;
    target.viewMetaDivider = null;
    target.ivPlayCount = null;
    target.tvPlayCount = null;
    target.ivCollectIcon = null;
    target.ivSupportIcon = null;
    target.tvCollectCount = null;
    target.tvSupportCount = null;
    target.tvSummary = null;
    target.layoutCollectAction = null;
    target.layoutSupportAction = null;
    target.rvColumns = null;
    target.layoutColumnsEmpty = null;
  }
}
