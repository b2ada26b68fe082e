/*
 * Binds the fragment's views by id and routes clicks on tvMore, ivBack and ivSearch to its onClick
 * through ButterKnife's DebouncingOnClickListener, which drops rapid repeat taps. The constructor
 * fills every bound field and keeps the clickable views. unbind clears those fields, detaches the
 * listeners, and throws if it is called a second time.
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

import com.androidkun.xtablayout.XTabLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.widget.UITabViewPager;

public class AttentionCenterFragment_ViewBinding implements Unbinder {
  private AttentionCenterFragment target;

  /**
   * These views hold listeners, so they are kept for unbind to detach them.
   */
  private View tvMoreView;
  private View ivBackView;
  private View ivSearchView;

  @UiThread
  public AttentionCenterFragment_ViewBinding(final AttentionCenterFragment target, View source) {
    this.target = target;

    View view;
    target.xTabLayout = Utils.findRequiredViewAsType(source, R.id.xTabLayout, "field 'xTabLayout'", XTabLayout.class);
    target.xTabLayoutAccounts = Utils.findRequiredViewAsType(source, R.id.xTabLayoutAccounts, "field 'xTabLayoutAccounts'", XTabLayout.class);
    target.mTabViewPager = Utils.findRequiredViewAsType(source, R.id.tabViewPager, "field 'mTabViewPager'", UITabViewPager.class);
    target.mTvRecommandName = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'mTvRecommandName'", TextView.class);
    // tvMore is both a field and a click target, so it is looked up once, cast for the field, then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.tvMore, "field 'mTvMoreGspAccount' and method 'onClick'");
    target.mTvMoreGspAccount = Utils.castView(view, R.id.tvMore, "field 'mTvMoreGspAccount'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRlCityInfo = Utils.findRequiredViewAsType(source, R.id.rlCityInfo, "field 'mRlCityInfo'", RelativeLayout.class);
    target.mRlReccommendRoot = Utils.findRequiredViewAsType(source, R.id.rlRecommendRoot, "field 'mRlReccommendRoot'", RelativeLayout.class);
    target.mRecLine = Utils.findRequiredView(source, R.id.recLine, "field 'mRecLine'");
    target.mRecommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommendRecyclerView, "field 'mRecommendRecyclerView'", RecyclerView.class);
    // ivBack and ivSearch are only click targets, so they are not cast or stored on the fragment.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'onClick'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionCenterFragment target = this.target;
    // Nulling target first makes a second unbind fail at once instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xTabLayout = null;
    target.xTabLayoutAccounts = null;
    target.mTabViewPager = null;
    target.mTvRecommandName = null;
    target.mTvMoreGspAccount = null;
    target.mRlCityInfo = null;
    target.mRlReccommendRoot = null;
    target.mRecLine = null;
    target.mRecommendRecyclerView = null;

    // Detaching the listeners means these views no longer hold a reference to the fragment.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
