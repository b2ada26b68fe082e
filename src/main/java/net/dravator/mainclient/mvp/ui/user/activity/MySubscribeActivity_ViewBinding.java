/*
 * Assigns a MySubscribeActivity's tab layout and pager from views found by id under a root view.
 * It also routes clicks on ivBack to the activity's onClick through a debouncing listener, and
 * unbind clears the fields and the listener again.
 */
package net.dravator.mainclient.mvp.ui.user.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.view.SlidingTabLayout10;
import net.dravator.mainclient.mvp.ui.widget.NoScrollViewPager;

public class MySubscribeActivity_ViewBinding implements Unbinder {
  private MySubscribeActivity target;

  private View viewIvBack;

  @UiThread
  public MySubscribeActivity_ViewBinding(MySubscribeActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySubscribeActivity_ViewBinding(final MySubscribeActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_myBook, "field 'mTabLayout'", SlidingTabLayout10.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.order_viewPager, "field 'mViewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    viewIvBack = view;
    // The debouncing listener drops a repeated click that arrives right after one it has just
    // handled, so a double tap on back calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MySubscribeActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listener stops the kept view from referring back to the activity after
    // unbinding.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
