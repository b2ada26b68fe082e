/*
 * Fills the activity's @BindView fields by resource id and clears them again. Each field is looked
 * up under a root view and cast to its declared type, and a missing view raises an exception
 * naming the field. unbind nulls every field and the stored target, so a second call fails instead
 * of clearing twice.
 */
package net.dravator.mainclient.mvp.ui.search.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.widget.tag.TagHasDeleteListView;

public class NewKnowledgeSearchActivity_ViewBinding implements Unbinder {
  /**
   * Target whose fields are filled; it is null after unbind.
   */
  private NewKnowledgeSearchActivity activity;

  @UiThread
  public NewKnowledgeSearchActivity_ViewBinding(NewKnowledgeSearchActivity target) {
    // With no explicit root, the activity window's decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewKnowledgeSearchActivity_ViewBinding(NewKnowledgeSearchActivity target, View source) {
    this.activity = target;

    target.flSearch = Utils.findRequiredViewAsType(source, R.id.flSearchResult, "field 'flSearch'", FrameLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.ibtnSpeechSearch = Utils.findRequiredViewAsType(source, R.id.ibtnSpeechSearch, "field 'ibtnSpeechSearch'", ImageButton.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.hotwordsList = Utils.findRequiredViewAsType(source, R.id.taglistview, "field 'hotwordsList'", TagHasDeleteListView.class);
    // Looked up without a cast because the field is a plain View.
    target.searchNoDataView = Utils.findRequiredView(source, R.id.search_no_result, "field 'searchNoDataView'");
    target.ivClearHistory = Utils.findRequiredViewAsType(source, R.id.ivClearHistory, "field 'ivClearHistory'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewKnowledgeSearchActivity target = this.activity;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.flSearch = null;
    target.etSearch = null;
    target.ibtnSpeechSearch = null;
    target.tvCancel = null;
    target.hotwordsList = null;
    target.searchNoDataView = null;
    target.ivClearHistory = null;
  }
}
