/*
 * Wires the activity's annotated fields to views found under a root view, and routes clicks on the
 * postcard button, the select-all icon and the delete text to its ViewClick method. unbind clears
 * those fields and listeners once; a second call throws.
 */
package net.dravator.mainclient.mvp.ui.satellitePostcard.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.view.SlidingTabLayout10;
import net.dravator.mainclient.mvp.ui.widget.UITabViewPager;

public class SatellitePostcardCenterActivity_ViewBinding implements Unbinder {
  private SatellitePostcardCenterActivity target;

  /**
   * Holds the three clickable views so unbind can detach their listeners after the target's fields
   * are nulled.
   */
  private View tvPostcardView;
  private View imgSaveSelectView;
  private View tvDeleteView;

  @UiThread
  public SatellitePostcardCenterActivity_ViewBinding(SatellitePostcardCenterActivity target) {
    // Uses the window's decor view as the root for finding the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SatellitePostcardCenterActivity_ViewBinding(final SatellitePostcardCenterActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view is not of
    // the given type. The string names the field in that error.
    target.tabNav = Utils.findRequiredViewAsType(source, R.id.tab_nav, "field 'tabNav'", SlidingTabLayout10.class);
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", UITabViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_postcard, "field 'tvPostcard' and method 'ViewClick'");
    target.tvPostcard = Utils.castView(view, R.id.tv_postcard, "field 'tvPostcard'", TextView.class);
    tvPostcardView = view;
    // Butter Knife's debouncing listener ignores a second click that lands before its re-enable
    // post runs, so a double tap calls ViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.rl_delete_container = Utils.findRequiredViewAsType(source, R.id.rl_delete_container, "field 'rl_delete_container'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_save_select, "field 'img_save_select' and method 'ViewClick'");
    target.img_save_select = Utils.castView(view, R.id.img_save_select, "field 'img_save_select'", ImageView.class);
    imgSaveSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.tv_choice_ready = Utils.findRequiredViewAsType(source, R.id.tv_choice_ready, "field 'tv_choice_ready'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'ViewClick'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // Bound as a field only; it gets no click listener.
    target.tv_choice_all = Utils.findRequiredViewAsType(source, R.id.tv_choice_all, "field 'tv_choice_all'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SatellitePostcardCenterActivity target = this.target;
    // Guards against a second unbind by throwing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabNav = null;
    target.vpContainer = null;
    target.tvPostcard = null;
    target.rl_delete_container = null;
    target.img_save_select = null;
    target.tv_choice_ready = null;
    target.tv_delete = null;
    target.tv_choice_all = null;

    // Removes the click listeners so the views no longer call back into the released activity.
    tvPostcardView.setOnClickListener(null);
    tvPostcardView = null;
    imgSaveSelectView.setOnClickListener(null);
    imgSaveSelectView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
