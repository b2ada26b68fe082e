/*
 * Binds ReportActivity's five annotated view fields by id and clears them again. The one-argument
 * constructor searches from the activity's window decor view. findRequiredViewAsType throws an
 * exception naming the field if a view is missing or has the wrong type. unbind nulls every field
 * and the stored target, so a second call throws IllegalStateException.
 */
package net.dravator.mainclient.mvp.ui.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.live.widget.PicturesPreviewer;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    target.radioRv = Utils.findRequiredViewAsType(source, R.id.radio_rv, "field 'radioRv'", RecyclerView.class);
    target.etSuggess = Utils.findRequiredViewAsType(source, R.id.etSuggess, "field 'etSuggess'", EditText.class);
    target.tvSuggestCount = Utils.findRequiredViewAsType(source, R.id.tvSuggestCount, "field 'tvSuggestCount'", TextView.class);
    target.gview = Utils.findRequiredViewAsType(source, R.id.gview, "field 'gview'", PicturesPreviewer.class);
    target.tvEvidenceDesc = Utils.findRequiredViewAsType(source, R.id.tvEvidenceDesc, "field 'tvEvidenceDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    // Guard so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioRv = null;
    target.etSuggess = null;
    target.tvSuggestCount = null;
    target.gview = null;
    target.tvEvidenceDesc = null;
  }
}
