/*
 * Fills the fragment's view fields from the inflated layout by id and connects tvMore's click to
 * the fragment's onClick. The unbind method later clears those same fields and detaches the click
 * listener.
 */
package net.dravator.mainclient.mvp.ui.attention.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.view.SlidingTabLayout10;
import net.dravator.mainclient.mvp.ui.widget.UITabViewPager;

public class AttentionMorePageFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value then marks the bindings as already cleared.
   */
  private AttentionMorePageFragment target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View moreClickView;

  @UiThread
  public AttentionMorePageFragment_ViewBinding(final AttentionMorePageFragment target,
      View source) {
    this.target = target;

    // findRequiredView lookups throw when the id is missing, and the quoted description names the
    // field in the error.
    target.mTvRecommandName = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'mTvRecommandName'", TextView.class);
    View view;
    // One lookup serves both the mTvMoreGspAccount field and the onClick binding.
    view = Utils.findRequiredView(source, R.id.tvMore, "field 'mTvMoreGspAccount' and method 'onClick'");
    target.mTvMoreGspAccount = Utils.castView(view, R.id.tvMore, "field 'mTvMoreGspAccount'", TextView.class);
    moreClickView = view;
    // The debouncing listener drops clicks that follow one another too quickly, so skip2GpsMore is
    // not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlCityInfo = Utils.findRequiredViewAsType(source, R.id.rlCityInfo, "field 'mRlCityInfo'", RelativeLayout.class);
    target.mRlReccommendRoot = Utils.findRequiredViewAsType(source, R.id.rlRecommendRoot, "field 'mRlReccommendRoot'", RelativeLayout.class);
    target.mRecLine = Utils.findRequiredView(source, R.id.recLine, "field 'mRecLine'");
    target.xTabLayoutAccounts = Utils.findRequiredViewAsType(source, R.id.xTabLayoutAccounts, "field 'xTabLayoutAccounts'", SlidingTabLayout10.class);
    target.mTabViewPager = Utils.findRequiredViewAsType(source, R.id.tabViewPager, "field 'mTabViewPager'", UITabViewPager.class);
    target.mRecommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommendRecyclerView, "field 'mRecommendRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionMorePageFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRecommandName = null;
    target.mTvMoreGspAccount = null;
    target.mRlCityInfo = null;
    target.mRlReccommendRoot = null;
    target.mRecLine = null;
    target.xTabLayoutAccounts = null;
    target.mTabViewPager = null;
    target.mRecommendRecyclerView = null;

    // Removes the listener so the view no longer reaches the fragment through the anonymous class.
    moreClickView.setOnClickListener(null);
    moreClickView = null;
  }
}
