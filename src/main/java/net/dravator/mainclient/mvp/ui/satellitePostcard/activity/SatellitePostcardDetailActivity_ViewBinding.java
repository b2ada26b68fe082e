/*
 * Connects views from a layout to fields of SatellitePostcardDetailActivity and sends clicks on
 * four of them to its onViewClick, following Butter Knife's Unbinder contract. The constructor
 * finds each view by resource id under a root view, checks it against the field's declared type,
 * and assigns it. unbind reverses that by nulling the fields and detaching the listeners. Between
 * the two calls the binding holds the activity and the four clickable views, so unbind is meant to
 * run once, after construction.
 */
package net.dravator.mainclient.mvp.ui.satellitePostcard.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mmin18.widget.RealtimeBlurView;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.widget.CustomHandPhotoHeadView;
import net.dravator.mainclient.mvp.ui.widget.DrawerRelativeLayout;
import net.dravator.mainclient.mvp.ui.widget.RoundCornerBlurView;
import net.dravator.mainclient.mvp.ui.widget.ScrollEditText;
import net.dravator.mainclient.mvp.ui.widget.drag.HoverViewContainer;

public class SatellitePostcardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind uses null here as its marker that clearing already
   * happened.
   */
  private SatellitePostcardDetailActivity activity;

  /**
   * Kept separately from the activity's fields so unbind can still reach these views to detach
   * listeners after it has nulled those fields.
   */
  private View icCloseView;
  private View tvSubmitView;
  private View tvChangeHeadView;
  /**
   * The address-alter view has no activity field, so this is the only reference through which its
   * listener can be removed.
   */
  private View tvAddressAlterView;

  @UiThread
  public SatellitePostcardDetailActivity_ViewBinding(SatellitePostcardDetailActivity activity) {
    // Uses the window's decor view as the lookup root, so every required id must already be in the
    // window's view tree when this runs, which means after the layout has been set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SatellitePostcardDetailActivity_ViewBinding(SatellitePostcardDetailActivity activity, View source) {
    this.activity = activity;

    // If the id is absent, Butter Knife throws an IllegalStateException whose message includes
    // this description, naming both the field and the click method.
    View icClose = Utils.findRequiredView(source, R.id.ic_close, "field 'icClose' and method 'onViewClick'");
    // castView throws if the found view is not a TextView, so a layout change of this id's widget
    // type fails here at bind time rather than later.
    activity.icClose = Utils.castView(icClose, R.id.ic_close, "field 'icClose'", TextView.class);
    this.icCloseView = icClose;
    // Butter Knife's debouncing listener filters rapid repeat clicks, so a double tap on close or
    // submit reaches the activity once.
    icClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Each of the four listeners forwards to this same method, so onViewClick has to tell the
        // views apart itself, for example by the view's id.
        activity.onViewClick(view);
      }
    });

    View tvSubmit = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClick'");
    activity.tvSubmit = Utils.castView(tvSubmit, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    this.tvSubmitView = tvSubmit;
    tvSubmit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClick(view);
      }
    });

    // These views get fields but no listeners; findRequiredViewAsType finds and type-checks in one
    // step and throws on a missing id or a wrong type.
    activity.rrTitle = Utils.findRequiredViewAsType(source, R.id.rr_title, "field 'rrTitle'", RelativeLayout.class);
    activity.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    activity.rlLocationContainer = Utils.findRequiredViewAsType(source, R.id.rl_location_container, "field 'rlLocationContainer'", RelativeLayout.class);
    activity.blurView = Utils.findRequiredViewAsType(source, R.id.blurView, "field 'blurView'", RoundCornerBlurView.class);
    activity.ll_location_container = Utils.findRequiredViewAsType(source, R.id.ll_location_container, "field 'll_location_container'", LinearLayout.class);
    activity.ll_to_container = Utils.findRequiredViewAsType(source, R.id.ll_to_container, "field 'll_to_container'", LinearLayout.class);
    activity.ll_data_container = Utils.findRequiredViewAsType(source, R.id.ll_data_container, "field 'll_data_container'", LinearLayout.class);
    activity.ivPostcard = Utils.findRequiredViewAsType(source, R.id.iv_postcard, "field 'ivPostcard'", ImageView.class);
    activity.tvTo = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'tvTo'", TextView.class);
    activity.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    activity.tvPostcardContent = Utils.findRequiredViewAsType(source, R.id.tv_postcard_content, "field 'tvPostcardContent'", TextView.class);
    activity.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    activity.tvFromName = Utils.findRequiredViewAsType(source, R.id.tv_from_name, "field 'tvFromName'", TextView.class);
    activity.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    activity.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", HoverViewContainer.class);
    activity.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    activity.ivAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'ivAppIcon'", ImageView.class);
    activity.tvUpDes = Utils.findRequiredViewAsType(source, R.id.tv_up_des, "field 'tvUpDes'", TextView.class);
    activity.tvBottomDes = Utils.findRequiredViewAsType(source, R.id.tv_bottom_des, "field 'tvBottomDes'", TextView.class);
    activity.rlDesContainer = Utils.findRequiredViewAsType(source, R.id.rl_des_container, "field 'rlDesContainer'", RelativeLayout.class);
    activity.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    activity.rlLogoContainer = Utils.findRequiredViewAsType(source, R.id.rl_logo_container, "field 'rlLogoContainer'", RelativeLayout.class);
    activity.rl_draw_layout = Utils.findRequiredViewAsType(source, R.id.rl_draw_layout, "field 'rl_draw_layout'", DrawerRelativeLayout.class);
    activity.view_custom_head = Utils.findRequiredViewAsType(source, R.id.view_custom_head, "field 'view_custom_head'", CustomHandPhotoHeadView.class);
    // The only optional lookup: if the layout lacks view_detail_round_blur the field is set to
    // null instead of throwing, so activity code must null-check it.
    activity.view_detail_round_blur = Utils.findOptionalViewAsType(source, R.id.view_detail_round_blur, "field 'view_detail_round_blur'", RealtimeBlurView.class);
    activity.rlInfoContainer = Utils.findRequiredViewAsType(source, R.id.rl_info_container, "field 'rlInfoContainer'", RelativeLayout.class);
    activity.llPostDetailContainer = Utils.findRequiredViewAsType(source, R.id.ll_post_detail_container, "field 'llPostDetailContainer'", LinearLayout.class);
    // The field name and the layout id differ here: et_from_user is bound to R.id.et_user, so
    // renaming either side means editing this line.
    activity.et_from_user = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'et_from_user'", EditText.class);
    activity.etTo = Utils.findRequiredViewAsType(source, R.id.et_to, "field 'etTo'", EditText.class);
    activity.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ScrollEditText.class);
    activity.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    activity.tvFromCount = Utils.findRequiredViewAsType(source, R.id.tv_from_count, "field 'tvFromCount'", TextView.class);
    activity.tvToCount = Utils.findRequiredViewAsType(source, R.id.tv_to_count, "field 'tvToCount'", TextView.class);
    activity.tvContentCount = Utils.findRequiredViewAsType(source, R.id.tv_content_count, "field 'tvContentCount'", TextView.class);

    // Bound after the plain fields, with the same find, cast and listener steps as close and
    // submit.
    View tvChangeHead = Utils.findRequiredView(source, R.id.tv_change_head, "field 'tvChangeHead' and method 'onViewClick'");
    activity.tvChangeHead = Utils.castView(tvChangeHead, R.id.tv_change_head, "field 'tvChangeHead'", TextView.class);
    this.tvChangeHeadView = tvChangeHead;
    tvChangeHead.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClick(view);
      }
    });

    activity.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", RCImageView.class);

    // Only a click handler is bound for this id, with no field, which is why the error description
    // names just the method.
    View tvAddressAlter = Utils.findRequiredView(source, R.id.tv_address_alter, "method 'onViewClick'");
    this.tvAddressAlterView = tvAddressAlter;
    tvAddressAlter.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the fields can still be cleared through it after the member is
    // nulled.
    SatellitePostcardDetailActivity activity = this.activity;
    // A second unbind call, or one made after clearing, fails fast instead of silently doing
    // nothing.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the field clearing so the binding no longer refers to the activity even while
    // the rest of the method runs.
    this.activity = null;
    // Every field the constructor assigned is nulled, including the optional blur view, so the
    // activity keeps no view references after unbinding.
    activity.icClose = null;
    activity.tvSubmit = null;
    activity.rrTitle = null;
    activity.tvLocation = null;
    activity.rlLocationContainer = null;
    activity.blurView = null;
    activity.ll_location_container = null;
    activity.ll_to_container = null;
    activity.ll_data_container = null;
    activity.ivPostcard = null;
    activity.tvTo = null;
    activity.tvName = null;
    activity.tvPostcardContent = null;
    activity.tvFrom = null;
    activity.tvFromName = null;
    activity.tvDate = null;
    activity.rlRoot = null;
    activity.ivStatus = null;
    activity.ivAppIcon = null;
    activity.tvUpDes = null;
    activity.tvBottomDes = null;
    activity.rlDesContainer = null;
    activity.ivCode = null;
    activity.rlLogoContainer = null;
    activity.rl_draw_layout = null;
    activity.view_custom_head = null;
    activity.view_detail_round_blur = null;
    activity.rlInfoContainer = null;
    activity.llPostDetailContainer = null;
    activity.et_from_user = null;
    activity.etTo = null;
    activity.etContent = null;
    activity.tvAddress = null;
    activity.tvFromCount = null;
    activity.tvToCount = null;
    activity.tvContentCount = null;
    activity.tvChangeHead = null;
    activity.ivUserHead = null;

    // The anonymous listeners capture the activity; detaching them stops the views from calling
    // onViewClick on it after unbinding, and nulling these references releases the views.
    this.icCloseView.setOnClickListener(null);
    this.icCloseView = null;
    this.tvSubmitView.setOnClickListener(null);
    this.tvSubmitView = null;
    this.tvChangeHeadView.setOnClickListener(null);
    this.tvChangeHeadView = null;
    // Removed last, mirroring the order of binding; as with the others, the view itself stays in
    // the layout and only its listener and reference are dropped.
    this.tvAddressAlterView.setOnClickListener(null);
    this.tvAddressAlterView = null;
  }
}
