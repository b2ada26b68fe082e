/*
 * Looks up the search screen's views inside a root view and stores them in the activity's fields,
 * then clears those fields on unbind. Every lookup is required, so a missing id or a view of
 * another type throws while the binding is being built. unbind can run only once per binding. It
 * drops its target reference before clearing the fields, so a second call throws
 * IllegalStateException.
 */
package net.dravator.mainclient.mvp.ui.search.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.widget.searchview.AnimatedInputLayout;
import net.dravator.mainclient.mvp.ui.widget.tag.TagListView;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. It is set to null by unbind, which is how a repeated unbind
   * is detected.
   */
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set and every id below must exist somewhere in it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message, when the id is absent or the
    // view has a different type.
    target.flSearch = Utils.findRequiredViewAsType(source, R.id.flSearchResult, "field 'flSearch'", FrameLayout.class);
    target.flSuggest = Utils.findRequiredViewAsType(source, R.id.flSuggessWrods, "field 'flSuggest'", FrameLayout.class);
    // viewSearchRoot, layout_history and searchNoDataView are bound as plain View, so no type
    // check is made for them.
    target.viewSearchRoot = Utils.findRequiredView(source, R.id.ll_search_bar, "field 'viewSearchRoot'");
    target.etSearchLayout = Utils.findRequiredViewAsType(source, R.id.etSearchLayout, "field 'etSearchLayout'", AnimatedInputLayout.class);
    target.ibtnSpeechSearch = Utils.findRequiredViewAsType(source, R.id.ibtnSpeechSearch, "field 'ibtnSpeechSearch'", ImageButton.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.hotwordsList = Utils.findRequiredViewAsType(source, R.id.taglistview, "field 'hotwordsList'", TagListView.class);
    target.ivClearAllHistory = Utils.findRequiredViewAsType(source, R.id.ivClearAllHistory, "field 'ivClearAllHistory'", ImageView.class);
    target.layout_history = Utils.findRequiredView(source, R.id.llHotwords, "field 'layout_history'");
    target.searchNoDataView = Utils.findRequiredView(source, R.id.search_no_result, "field 'searchNoDataView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call fails at the check above instead of running
    // again.
    this.target = null;

    target.flSearch = null;
    target.flSuggest = null;
    target.viewSearchRoot = null;
    target.etSearchLayout = null;
    target.ibtnSpeechSearch = null;
    target.tvCancel = null;
    target.hotwordsList = null;
    target.ivClearAllHistory = null;
    target.layout_history = null;
    target.searchNoDataView = null;
  }
}
