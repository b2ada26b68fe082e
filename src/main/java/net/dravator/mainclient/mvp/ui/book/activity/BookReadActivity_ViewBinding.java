/*
 * Connects a BookReadActivity to the views of its layout and detaches it again, using ButterKnife
 * helpers. The constructor looks up each required view by id, stores it in the activity's fields,
 * and routes clicks on the back image and the exchange button to the activity's onViewClick.
 * unbind nulls those fields and removes both listeners, and may run only once per binding.
 */
package net.dravator.mainclient.mvp.ui.book.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;

import net.dravator.mainclient.R;

public class BookReadActivity_ViewBinding implements Unbinder {
  private BookReadActivity target;

  /**
   * Kept so unbind can still reach these two views and clear their listeners after the activity's
   * fields are nulled.
   */
  private View backView;
  private View exchangeView;

  @UiThread
  public BookReadActivity_ViewBinding(BookReadActivity activity) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // required lookups below throw.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public BookReadActivity_ViewBinding(BookReadActivity activity, View source) {
    this.target = activity;

    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_book_read_back, "field 'ivBookReadBack' and method 'onViewClick'");
    activity.ivBookReadBack = Utils.castView(view, R.id.iv_book_read_back, "field 'ivBookReadBack'", ImageView.class);
    backView = view;
    // Both buttons share onViewClick, which receives the clicked view so it can tell them apart,
    // and the debouncing listener drops clicks that come too soon after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClick(clickedView);
      }
    });
    activity.tvBookReadTitle = Utils.findRequiredViewAsType(source, R.id.tv_book_read_title, "field 'tvBookReadTitle'", TextView.class);
    activity.tvBookReadPage = Utils.findRequiredViewAsType(source, R.id.tv_book_read_page, "field 'tvBookReadPage'", TextView.class);
    activity.rlTryReadPageHintContainer = Utils.findRequiredViewAsType(source, R.id.rl_try_read_page_hint_container, "field 'rlTryReadPageHintContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_book_read_exchange, "field 'btnBookReadExchange' and method 'onViewClick'");
    activity.btnBookReadExchange = Utils.castView(view, R.id.btn_book_read_exchange, "field 'btnBookReadExchange'", Button.class);
    exchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClick(clickedView);
      }
    });
    activity.tvBookReadTrySurplusPage = Utils.findRequiredViewAsType(source, R.id.tv_book_read_try_surplus_page, "field 'tvBookReadTrySurplusPage'", TextView.class);
    activity.pdfView = Utils.findRequiredViewAsType(source, R.id.bookReadView, "field 'pdfView'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookReadActivity target = this.target;
    // A second call finds target null and throws, because the first call clears it before anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBookReadBack = null;
    target.tvBookReadTitle = null;
    target.tvBookReadPage = null;
    target.rlTryReadPageHintContainer = null;
    target.btnBookReadExchange = null;
    target.tvBookReadTrySurplusPage = null;
    target.pdfView = null;

    // Removing the listeners stops these views from holding references back to the activity.
    backView.setOnClickListener(null);
    backView = null;
    exchangeView.setOnClickListener(null);
    exchangeView = null;
  }
}
