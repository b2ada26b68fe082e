/*
 * ButterKnife binding for the casting-device search screen. The constructor finds twelve views in
 * the layout and stores each in the matching field of the activity. unbind sets all twelve fields
 * back to null. No click listeners are attached here; the activity adds its own in initWidget.
 */
package net.dravator.mainclient.mvp.ui.video.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.widget.tag.TagLeboListView;
import net.dravator.mainclient.mvp.ui.widget.text.JustifyTextView;

public class LeboThrowingScreenActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; null after unbind, which marks the binding as used
   * up.
   */
  private LeboThrowingScreenActivity target;

  @UiThread
  public LeboThrowingScreenActivity_ViewBinding(LeboThrowingScreenActivity target) {
    // With no view given, lookups start from the window's decor view, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeboThrowingScreenActivity_ViewBinding(LeboThrowingScreenActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id throws, with the quoted field name in the message.
    // The typed variant also casts to the field's class.
    target.rlSearchDevice = Utils.findRequiredViewAsType(source, R.id.rl_searchDevice, "field 'rlSearchDevice'", RelativeLayout.class);
    target.taglistview = Utils.findRequiredViewAsType(source, R.id.taglistview, "field 'taglistview'", TagLeboListView.class);
    // The divider fields are declared as plain View, so this lookup has no cast step.
    target.itemDividerLine = Utils.findRequiredView(source, R.id.itemDividerLine, "field 'itemDividerLine'");
    target.tvHowtodo = Utils.findRequiredViewAsType(source, R.id.tv_howtodo, "field 'tvHowtodo'", TextView.class);
    target.imgFirstep = Utils.findRequiredViewAsType(source, R.id.img_firstep, "field 'imgFirstep'", ImageView.class);
    target.imgSecondstep = Utils.findRequiredViewAsType(source, R.id.img_secondstep, "field 'imgSecondstep'", ImageView.class);
    target.itemDividerLine2 = Utils.findRequiredView(source, R.id.itemDividerLine2, "field 'itemDividerLine2'");
    target.leboWhyfail = Utils.findRequiredViewAsType(source, R.id.lebo_whyfail, "field 'leboWhyfail'", TextView.class);
    target.leboWhyfaildetail = Utils.findRequiredViewAsType(source, R.id.lebo_whyfaildetail, "field 'leboWhyfaildetail'", JustifyTextView.class);
    target.tvLeboChoosedevice = Utils.findRequiredViewAsType(source, R.id.tv_lebo_choosedevice, "field 'tvLeboChoosedevice'", TextView.class);
    target.imgLebosearch = Utils.findRequiredViewAsType(source, R.id.img_lebosearch, "field 'imgLebosearch'", RCImageView.class);
    target.svRoot = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'svRoot'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeboThrowingScreenActivity target = this.target;
    // Unbinding twice throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding view references after unbinding;
    // touching any of them later gives NullPointerException.
    target.rlSearchDevice = null;
    target.taglistview = null;
    target.itemDividerLine = null;
    target.tvHowtodo = null;
    target.imgFirstep = null;
    target.imgSecondstep = null;
    target.itemDividerLine2 = null;
    target.leboWhyfail = null;
    target.leboWhyfaildetail = null;
    target.tvLeboChoosedevice = null;
    target.imgLebosearch = null;
    target.svRoot = null;
  }
}
