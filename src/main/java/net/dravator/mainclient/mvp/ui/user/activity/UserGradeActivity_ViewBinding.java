/*
 * Binds thirteen views of the points screen into the activity's fields, searching a given root or
 * the window's decor view. It wires the rules entry and the back button to onViewClicked. Those
 * two clickable views are also kept in their own fields, so unbind can detach their listeners
 * after clearing the activity's references.
 */
package net.dravator.mainclient.mvp.ui.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import net.dravator.mainclient.R;

public class UserGradeActivity_ViewBinding implements Unbinder {
  private UserGradeActivity target;

  /**
   * Held only so unbind can remove the click listener set on it.
   */
  private View viewLlRules;

  private View viewIvBack;

  @UiThread
  public UserGradeActivity_ViewBinding(UserGradeActivity target) {
    // Without an explicit root, the lookups search the whole window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserGradeActivity_ViewBinding(final UserGradeActivity target, View source) {
    this.target = target;

    View view;
    // For clickable views, lookup and cast are separate steps, so the untyped view can be stored
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_rules, "field 'llRules' and method 'onViewClicked'");
    target.llRules = Utils.castView(view, R.id.ll_rules, "field 'llRules'", LinearLayout.class);
    viewLlRules = view;
    // ButterKnife's debouncing listener ignores further clicks until a re-enable step posted to
    // the main thread has run. It then passes the view to onViewClicked, whose switch on the id
    // tells the two views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMyIntegral = Utils.findRequiredViewAsType(source, R.id.tv_my_integral, "field 'tvMyIntegral'", TextView.class);
    target.tvMyGrade = Utils.findRequiredViewAsType(source, R.id.tv_my_grade, "field 'tvMyGrade'", TextView.class);
    target.rcyDailyTask = Utils.findRequiredViewAsType(source, R.id.rcy_daily_task, "field 'rcyDailyTask'", RecyclerView.class);
    target.rcyBasicTask = Utils.findRequiredViewAsType(source, R.id.rcy_basic_task, "field 'rcyBasicTask'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.title_bar_small, "field 'mToolbar'", Toolbar.class);
    target.ll_center = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'll_center'", LinearLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.tvIntegralTitle = Utils.findRequiredViewAsType(source, R.id.tv_my_integral_title, "field 'tvIntegralTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserGradeActivity target = this.target;
    // A second unbind throws, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRules = null;
    target.tvMyIntegral = null;
    target.tvMyGrade = null;
    target.rcyDailyTask = null;
    target.rcyBasicTask = null;
    target.mToolbar = null;
    target.ll_center = null;
    target.toolbarLayout = null;
    target.mAppBar = null;
    target.ivBack = null;
    target.ivHelp = null;
    target.tvRule = null;
    target.tvIntegralTitle = null;

    // Detaching the listeners drops the anonymous callbacks that capture the activity, so these
    // views no longer reference it.
    viewLlRules.setOnClickListener(null);
    viewLlRules = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
