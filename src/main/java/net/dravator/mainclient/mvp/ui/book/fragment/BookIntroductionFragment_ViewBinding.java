/*
 * ButterKnife binding for BookIntroductionFragment. The constructor looks up the three views in
 * the given root view and stores them in the fragment's fields, and unbind clears those fields
 * again. findRequiredViewAsType throws when an id is absent or belongs to a view of another type,
 * so the layout must contain all three views with matching types.
 */
package net.dravator.mainclient.mvp.ui.book.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class BookIntroductionFragment_ViewBinding implements Unbinder {
  private BookIntroductionFragment target;

  @UiThread
  public BookIntroductionFragment_ViewBinding(BookIntroductionFragment target, View source) {
    this.target = target;

    target.tvBookDetailContentIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_book_detail_content_introduction, "field 'tvBookDetailContentIntroduction'", TextView.class);
    target.tv_book_detail_content_introduction_word = Utils.findRequiredViewAsType(source, R.id.tv_book_detail_content_introduction_word, "field 'tv_book_detail_content_introduction_word'", TextView.class);
    target.nsBookDetailContentIntroduction = Utils.findRequiredViewAsType(source, R.id.ns_book_detail_content_introduction, "field 'nsBookDetailContentIntroduction'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookIntroductionFragment target = this.target;
    // A second call to unbind fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBookDetailContentIntroduction = null;
    target.tv_book_detail_content_introduction_word = null;
    target.nsBookDetailContentIntroduction = null;
  }
}
