/*
 * Binds the search result activity's views and click handlers, and releases them again. The
 * constructor looks up each view by id under a root, which is the window's decor view by default.
 * It stores each view into the activity's fields and attaches debounced listeners that call
 * onClearClick and onCancelClick. unbind may be called at most once and clears all of it.
 */
package net.dravator.mainclient.mvp.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravator.xinhuasdk.widget.EmptyLayout;

import net.dravator.mainclient.R;

public class AccountSearchResultActivity_ViewBinding implements Unbinder {
  private AccountSearchResultActivity target;

  /**
   * These are kept only so unbind can detach the listeners set on these views.
   */
  private View clearView;
  private View cancelView;

  @UiThread
  public AccountSearchResultActivity_ViewBinding(AccountSearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSearchResultActivity_ViewBinding(final AccountSearchResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    // A required lookup fails at once if the id is missing. The same view serves both as the field
    // and as the click source.
    view = Utils.findRequiredView(source, R.id.ibtnSpeechSearch, "field 'ibtnSpeechSearch' and method 'onClearClick'");
    target.ibtnSpeechSearch = Utils.castView(view, R.id.ibtnSpeechSearch, "field 'ibtnSpeechSearch'", ImageButton.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSearchResultActivity target = this.target;
    // target is cleared before anything else, so a second unbind throws instead of touching views
    // that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.emptyLayout = null;
    target.ibtnSpeechSearch = null;

    clearView.setOnClickListener(null);
    clearView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
