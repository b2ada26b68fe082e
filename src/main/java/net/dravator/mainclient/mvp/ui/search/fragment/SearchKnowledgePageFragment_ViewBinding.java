/*
 * Connects SearchKnowledgePageFragment's two annotated fields to views in an inflated layout and
 * later disconnects them. The constructor finds the pager and the tab strip by id, and each lookup
 * fails if its view is missing or has another type. unbind clears both fields and throws if called
 * a second time.
 */
package net.dravator.mainclient.mvp.ui.search.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.view.SlidingTabLayout10;
import net.dravator.mainclient.mvp.ui.widget.UITabViewPager;

public class SearchKnowledgePageFragment_ViewBinding implements Unbinder {
  private SearchKnowledgePageFragment target;

  @UiThread
  public SearchKnowledgePageFragment_ViewBinding(SearchKnowledgePageFragment target, View source) {
    this.target = target;

    target.searchViewPager = Utils.findRequiredViewAsType(source, R.id.searchViewPager, "field 'searchViewPager'", UITabViewPager.class);
    target.tabsearchNavigation = Utils.findRequiredViewAsType(source, R.id.tabsearchNavigation, "field 'tabsearchNavigation'", SlidingTabLayout10.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchKnowledgePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchViewPager = null;
    target.tabsearchNavigation = null;
  }
}
