/*
 * Connects SearchPageFragment's six annotated view fields to an inflated layout and clears them
 * again. The constructor looks up four views by id with their expected types, and the filter panel
 * and its blank area as plain View; each lookup fails when its id is missing. unbind drops its own
 * reference to the fragment first and nulls every field, so a second call finds no target and
 * throws.
 */
package net.dravator.mainclient.mvp.ui.search.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.view.SlidingTabLayout10;
import net.dravator.mainclient.mvp.ui.widget.UITabViewPager;

public class SearchPageFragment_ViewBinding implements Unbinder {
  private SearchPageFragment target;

  @UiThread
  public SearchPageFragment_ViewBinding(SearchPageFragment target, View source) {
    this.target = target;

    target.searchViewPager = Utils.findRequiredViewAsType(source, R.id.searchViewPager, "field 'searchViewPager'", UITabViewPager.class);
    target.tabsearchNavigation = Utils.findRequiredViewAsType(source, R.id.tabsearchNavigation, "field 'tabsearchNavigation'", SlidingTabLayout10.class);
    target.ic_search_filter = Utils.findRequiredViewAsType(source, R.id.ic_search_filter, "field 'ic_search_filter'", ImageView.class);
    target.rv_filter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'rv_filter'", RecyclerView.class);
    // findRequiredView is used here because these two fields are declared as plain View, so no
    // type needs checking.
    target.layout_filter = Utils.findRequiredView(source, R.id.layout_filter, "field 'layout_filter'");
    target.view_filter_blank = Utils.findRequiredView(source, R.id.view_filter_blank, "field 'view_filter_blank'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchViewPager = null;
    target.tabsearchNavigation = null;
    target.ic_search_filter = null;
    target.rv_filter = null;
    target.layout_filter = null;
    target.view_filter_blank = null;
  }
}
