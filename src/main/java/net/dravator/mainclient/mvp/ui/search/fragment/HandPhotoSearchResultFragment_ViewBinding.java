/*
 * Binds and unbinds the fragment's two views. The constructor looks up the pager and the tab
 * layout by id in the source view and assigns them to the fragment's fields, and unbind clears
 * those fields again.
 */
package net.dravator.mainclient.mvp.ui.search.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.view.SlidingTabLayout10;

public class HandPhotoSearchResultFragment_ViewBinding implements Unbinder {
  private HandPhotoSearchResultFragment target;

  @UiThread
  public HandPhotoSearchResultFragment_ViewBinding(HandPhotoSearchResultFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tabTVNavigation, "field 'slidingTabLayout'", SlidingTabLayout10.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HandPhotoSearchResultFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.slidingTabLayout = null;
  }
}
