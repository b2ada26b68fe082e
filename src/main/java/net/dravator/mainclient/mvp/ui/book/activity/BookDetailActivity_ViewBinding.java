/*
 * Connects the views of the book detail screen to the matching fields of a BookDetailActivity and
 * sends clicks on five of them to the activity's onViewClick. The constructor looks up each view
 * by resource id under a root view, casts it to the field's type and attaches click listeners.
 * unbind reverses this: it nulls every field and removes the listeners. The two are meant to be
 * paired once each, because unbind clears the stored target and throws if it is called again.
 */
package net.dravator.mainclient.mvp.ui.book.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.view.SlidingTabLayout10;
import net.dravator.mainclient.mvp.ui.widget.tag.TagListView;

public class BookDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields; a null value means the bindings have already
   * been cleared.
   */
  private BookDetailActivity target;

  /**
   * The clickable views are also held here as plain Views, so unbind can remove their listeners
   * after the activity's fields are nulled.
   */
  private View viewBookDetailBack;

  private View viewBookDetailShare;

  private View viewReadTry;

  private View viewReadStart;

  private View viewInvertedOrder;

  @UiThread
  public BookDetailActivity_ViewBinding(BookDetailActivity target) {
    // Uses the window's decor view as the lookup root, so a view anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookDetailActivity_ViewBinding(final BookDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and its
    // message uses the quoted field description, so a layout change fails at bind time rather than
    // later.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.title_bar_small, "field 'mToolbar'", Toolbar.class);
    target.ivTitleBlurBg = Utils.findRequiredViewAsType(source, R.id.iv_title_blur_bg, "field 'ivTitleBlurBg'", ImageView.class);
    target.viewTitleShadeBlack = Utils.findRequiredView(source, R.id.view_title_shade_black, "field 'viewTitleShadeBlack'");
    target.rlTopContainer = Utils.findRequiredViewAsType(source, R.id.rl_top_container, "field 'rlTopContainer'", RelativeLayout.class);
    // A view that has both a field and a click handler is looked up once as a plain View and then
    // cast for the field, so the same instance gets the listener and is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_book_detail_back, "field 'ivBookDetailBack' and method 'onViewClick'");
    target.ivBookDetailBack = Utils.castView(view, R.id.iv_book_detail_back, "field 'ivBookDetailBack'", ImageView.class);
    viewBookDetailBack = view;
    // The debouncing listener filters out rapid repeated taps before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five clickable views share this one handler, and the activity tells them apart by
        // v.getId().
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_book_detail_share, "field 'ivBookDetailShare' and method 'onViewClick'");
    target.ivBookDetailShare = Utils.castView(view, R.id.iv_book_detail_share, "field 'ivBookDetailShare'", ImageView.class);
    viewBookDetailShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.ivBookCoverBg = Utils.findRequiredViewAsType(source, R.id.iv_book_cover_bg, "field 'ivBookCoverBg'", ImageView.class);
    target.ivBookDetailCover = Utils.findRequiredViewAsType(source, R.id.iv_book_detail_cover, "field 'ivBookDetailCover'", ImageView.class);
    target.tvBookDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_book_detail_title, "field 'tvBookDetailTitle'", TextView.class);
    target.tvBookDetailAuthor = Utils.findRequiredViewAsType(source, R.id.tv_book_detail_author, "field 'tvBookDetailAuthor'", TextView.class);
    target.tvBookDetailIntegral = Utils.findRequiredViewAsType(source, R.id.tv_book_detail_integral, "field 'tvBookDetailIntegral'", TextView.class);
    target.tvBookDetailReaderCount = Utils.findRequiredViewAsType(source, R.id.tv_book_detail_reader_count, "field 'tvBookDetailReaderCount'", TextView.class);
    target.tvBookDetailType = Utils.findRequiredViewAsType(source, R.id.tv_book_detail_type, "field 'tvBookDetailType'", TextView.class);
    target.llBookDetailBottomContainer = Utils.findRequiredViewAsType(source, R.id.ll_book_detail_bottom_container, "field 'llBookDetailBottomContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_read_try, "field 'btnReadTry' and method 'onViewClick'");
    target.btnReadTry = Utils.castView(view, R.id.btn_read_try, "field 'btnReadTry'", Button.class);
    viewReadTry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_read_start, "field 'btnReadStart' and method 'onViewClick'");
    target.btnReadStart = Utils.castView(view, R.id.btn_read_start, "field 'btnReadStart'", Button.class);
    viewReadStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.taglistview = Utils.findRequiredViewAsType(source, R.id.taglistview, "field 'taglistview'", TagListView.class);
    target.rlBookDetailTabContainer = Utils.findRequiredViewAsType(source, R.id.rl_book_detail_tab_container, "field 'rlBookDetailTabContainer'", RelativeLayout.class);
    target.tabTVNavigation = Utils.findRequiredViewAsType(source, R.id.tabTVNavigation, "field 'tabTVNavigation'", SlidingTabLayout10.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_book_detail_content_container, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_book_detail_inverted_order, "field 'ivInvertedOrder' and method 'onViewClick'");
    target.ivInvertedOrder = Utils.castView(view, R.id.iv_book_detail_inverted_order, "field 'ivInvertedOrder'", ImageView.class);
    viewInvertedOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvTotalChapters = Utils.findRequiredViewAsType(source, R.id.tv_book_detail_total_chapters, "field 'tvTotalChapters'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local before this.target is cleared, so the fields can still be
    // reset below.
    BookDetailActivity target = this.target;
    // A second unbind fails loudly instead of doing nothing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that runs after unbind sees null
    // rather than old views.
    target.mAppBarLayout = null;
    target.mToolbar = null;
    target.ivTitleBlurBg = null;
    target.viewTitleShadeBlack = null;
    target.rlTopContainer = null;
    target.ivBookDetailBack = null;
    target.ivBookDetailShare = null;
    target.ivBookCoverBg = null;
    target.ivBookDetailCover = null;
    target.tvBookDetailTitle = null;
    target.tvBookDetailAuthor = null;
    target.tvBookDetailIntegral = null;
    target.tvBookDetailReaderCount = null;
    target.tvBookDetailType = null;
    target.llBookDetailBottomContainer = null;
    target.btnReadTry = null;
    target.btnReadStart = null;
    target.viewLine = null;
    target.tvBarTitle = null;
    target.taglistview = null;
    target.rlBookDetailTabContainer = null;
    target.tabTVNavigation = null;
    target.viewPager = null;
    target.ivInvertedOrder = null;
    target.tvTotalChapters = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which
    // reference the activity.
    viewBookDetailBack.setOnClickListener(null);
    viewBookDetailBack = null;
    viewBookDetailShare.setOnClickListener(null);
    viewBookDetailShare = null;
    viewReadTry.setOnClickListener(null);
    viewReadTry = null;
    viewReadStart.setOnClickListener(null);
    viewReadStart = null;
    viewInvertedOrder.setOnClickListener(null);
    viewInvertedOrder = null;
  }
}
