/*
 * Binds YouthHomeActivity's view fields to the views in its layout and attaches click handlers to
 * the clickable ones. The constructor looks up each required view by id, checks its type, stores
 * it on the activity, and wraps target.onClick in a DebouncingOnClickListener for clickable views.
 * Every listener forwards to the same onClick, so the activity must tell clicks apart by the view
 * it receives. This object keeps its own references to the clickable views so that unbind can
 * detach their listeners; unbind also nulls the activity's fields and can succeed only once.
 */
package net.dravator.mainclient.mvp.ui.youth.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.dravator.mainclient.R;
import com.flyco.tablayout.SlidingTabLayout;
import net.dravator.mainclient.mvp.ui.widget.UITabViewPager;
import net.dravator.mainclient.mvp.ui.widget.text.RollingTextView;

public class YouthHomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private YouthHomeActivity target;

  /**
   * This field and the View fields after it hold the clickable views, including one with no
   * activity field, so unbind can clear their listeners.
   */
  private View searchHintView;

  private View robotView;

  private View moreAttentionView;

  private View supportView;

  private View commentView;

  private View shareView;

  private View topContainerView;

  private View universalHomeView;

  private View homeSearchView;

  @UiThread
  public YouthHomeActivity_ViewBinding(YouthHomeActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YouthHomeActivity_ViewBinding(final YouthHomeActivity target, View source) {
    // source is the root searched for every id. A findRequired lookup throws IllegalStateException
    // naming the field when the id is absent, and castView throws it when the view has the wrong
    // type.
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout_main, "field 'appBarLayout'", AppBarLayout.class);
    target.llSearchMain = Utils.findRequiredViewAsType(source, R.id.searchMain, "field 'llSearchMain'", LinearLayout.class);
    // Reused for each clickable view: found once, cast into the activity field, kept for unbind,
    // then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_default_search_hint, "field 'tvDefaultSearchHint' and method 'onClick'");
    target.tvDefaultSearchHint = Utils.castView(view, R.id.tv_default_search_hint, "field 'tvDefaultSearchHint'", TextView.class);
    searchHintView = view;
    // Taps arriving while an earlier debounced tap is still being handled are dropped; the rest
    // pass the clicked view to the activity's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are bound by a single typed lookup and get no listener.
    target.searchRollingTextView = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchRollingTextView'", RollingTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_home_robot, "field 'ivHomeRobot' and method 'onClick'");
    target.ivHomeRobot = Utils.castView(view, R.id.iv_home_robot, "field 'ivHomeRobot'", ImageView.class);
    robotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTabTVNavigation = Utils.findRequiredViewAsType(source, R.id.tabTVNavigation, "field 'mTabTVNavigation'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.ibtnMoreAttention, "field 'ibtnMoreAttention' and method 'onClick'");
    target.ibtnMoreAttention = Utils.castView(view, R.id.ibtnMoreAttention, "field 'ibtnMoreAttention'", ImageView.class);
    moreAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", UITabViewPager.class);
    target.iv_big_picture = Utils.findRequiredViewAsType(source, R.id.iv_big_picture, "field 'iv_big_picture'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_card_create_time = Utils.findRequiredViewAsType(source, R.id.tv_card_create_time, "field 'tv_card_create_time'", TextView.class);
    target.iv_support = Utils.findRequiredViewAsType(source, R.id.iv_support, "field 'iv_support'", ImageView.class);
    target.tv_support_count = Utils.findRequiredViewAsType(source, R.id.tv_support_count, "field 'tv_support_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_support, "field 'll_support' and method 'onClick'");
    target.ll_support = Utils.castView(view, R.id.ll_support, "field 'll_support'", LinearLayout.class);
    supportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'll_comment' and method 'onClick'");
    target.ll_comment = Utils.castView(view, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_comment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'iv_comment'", ImageView.class);
    target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClick'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The whole top container is a tap target and routes to the same onClick as its child
    // controls.
    view = Utils.findRequiredView(source, R.id.rl_youth_top_container, "field 'rl_youth_top_container' and method 'onClick'");
    target.rl_youth_top_container = Utils.castView(view, R.id.rl_youth_top_container, "field 'rl_youth_top_container'", RelativeLayout.class);
    topContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_to_universal_home = Utils.findRequiredViewAsType(source, R.id.tv_to_universal_home, "field 'tv_to_universal_home'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_to_universal_home, "field 'll_to_universal_home' and method 'onClick'");
    target.ll_to_universal_home = Utils.castView(view, R.id.ll_to_universal_home, "field 'll_to_universal_home'", LinearLayout.class);
    universalHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search icon only needs its click handler, so it is looked up without a cast and no
    // activity field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_home_search, "method 'onClick'");
    homeSearchView = view;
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
    YouthHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.appBarLayout = null;
    target.llSearchMain = null;
    target.tvDefaultSearchHint = null;
    target.searchRollingTextView = null;
    target.ivHomeRobot = null;
    target.mTabTVNavigation = null;
    target.ibtnMoreAttention = null;
    target.viewPager = null;
    target.iv_big_picture = null;
    target.tv_title = null;
    target.tv_card_create_time = null;
    target.iv_support = null;
    target.tv_support_count = null;
    target.ll_support = null;
    target.ll_comment = null;
    target.iv_comment = null;
    target.tv_comment_count = null;
    target.iv_share = null;
    target.rl_youth_top_container = null;
    target.tv_to_universal_home = null;
    target.ll_to_universal_home = null;

    // Listeners are removed through this object's own references, because the activity fields were
    // already nulled above; the views then no longer call back into the activity.
    searchHintView.setOnClickListener(null);
    searchHintView = null;
    robotView.setOnClickListener(null);
    robotView = null;
    moreAttentionView.setOnClickListener(null);
    moreAttentionView = null;
    supportView.setOnClickListener(null);
    supportView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    topContainerView.setOnClickListener(null);
    topContainerView = null;
    universalHomeView.setOnClickListener(null);
    universalHomeView = null;
    homeSearchView.setOnClickListener(null);
    homeSearchView = null;
  }
}
