/*
 * Connects the postcard information activity to its layout. The constructor looks up each injected
 * view by id, casts it to the field's type and assigns it, and for the six clickable ids installs
 * a DebouncingOnClickListener that forwards to viewClick. Those six views are also kept in fields
 * so unbind can detach their listeners later. unbind clears the target and every view field, so it
 * works once and a second call throws. A lookup fails on a missing view, so binding must happen
 * after the layout is in place.
 */
package net.dravator.mainclient.mvp.ui.satellitePostcard.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.widget.ScrollEditText;

/**
 * Holds the activity until unbind; null afterwards marks the binding as cleared.
 */
public class SatellitePostcardInformationActivity_ViewBinding implements Unbinder {
  private SatellitePostcardInformationActivity target;

  /**
   * Views that got click listeners here, kept only so unbind can remove them without another
   * lookup.
   */
  private View icCloseView;
  private View tvSubmitView;
  private View tvAddressAlterView;
  private View tvPhoneView;
  private View tvPhoneEditView;
  private View ivConcatView;

  /**
   * Uses the window's decor view as the root, so each id is searched across the activity's whole
   * view tree.
   */
  @UiThread
  public SatellitePostcardInformationActivity_ViewBinding(SatellitePostcardInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SatellitePostcardInformationActivity_ViewBinding(final SatellitePostcardInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, with this description naming the field and
    // method in its message; castView throws in the same way when the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.ic_close, "field 'icClose' and method 'viewClick'");
    target.icClose = Utils.castView(view, R.id.ic_close, "field 'icClose'", TextView.class);
    icCloseView = view;
    // DebouncingOnClickListener shares one enabled flag across all such listeners and re-enables
    // it with a post to the main thread, so a second tap arriving before that post runs is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'viewClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    // Non-clickable views use the one-step find-and-cast helper, which fails in the same way on a
    // missing or wrongly typed view.
    target.rrTitle = Utils.findRequiredViewAsType(source, R.id.rr_title, "field 'rrTitle'", RelativeLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.ivAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'ivAddress'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address_alter, "field 'tvAddressAlter' and method 'viewClick'");
    target.tvAddressAlter = Utils.castView(view, R.id.tv_address_alter, "field 'tvAddressAlter'", TextView.class);
    tvAddressAlterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    target.rlAddressContainer = Utils.findRequiredViewAsType(source, R.id.rl_address_container, "field 'rlAddressContainer'", RelativeLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.tvFromCount = Utils.findRequiredViewAsType(source, R.id.tv_from_count, "field 'tvFromCount'", TextView.class);
    target.rlFromContainer = Utils.findRequiredViewAsType(source, R.id.rl_from_container, "field 'rlFromContainer'", RelativeLayout.class);
    target.etFrom = Utils.findRequiredViewAsType(source, R.id.et_from, "field 'etFrom'", EditText.class);
    target.tvTo = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'tvTo'", TextView.class);
    target.tvToCount = Utils.findRequiredViewAsType(source, R.id.tv_to_count, "field 'tvToCount'", TextView.class);
    target.rlToContainer = Utils.findRequiredViewAsType(source, R.id.rl_to_container, "field 'rlToContainer'", RelativeLayout.class);
    target.etTo = Utils.findRequiredViewAsType(source, R.id.et_to, "field 'etTo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'viewClick'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    target.rlPhoneContainer = Utils.findRequiredViewAsType(source, R.id.rl_phone_container, "field 'rlPhoneContainer'", RelativeLayout.class);
    // Clicks on the phone input also reach viewClick, which has no branch for this id.
    view = Utils.findRequiredView(source, R.id.tv_phone_edit, "field 'tvPhoneEdit' and method 'viewClick'");
    target.tvPhoneEdit = Utils.castView(view, R.id.tv_phone_edit, "field 'tvPhoneEdit'", EditText.class);
    tvPhoneEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvContentCount = Utils.findRequiredViewAsType(source, R.id.tv_content_count, "field 'tvContentCount'", TextView.class);
    target.rlContentContainer = Utils.findRequiredViewAsType(source, R.id.rl_content_container, "field 'rlContentContainer'", RelativeLayout.class);
    // Cast to the custom ScrollEditText class, so the layout must declare that type at this id.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ScrollEditText.class);
    target.rlEtContentContainer = Utils.findRequiredViewAsType(source, R.id.rl_et_content_container, "field 'rlEtContentContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_concat, "field 'ivConcat' and method 'viewClick'");
    target.ivConcat = Utils.castView(view, R.id.iv_concat, "field 'ivConcat'", ImageView.class);
    ivConcatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
  }

  /**
   * The target is read and cleared first, so a repeated call stops at the null check with an
   * IllegalStateException instead of touching a released activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    SatellitePostcardInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every injected field is nulled, so the activity must not use its views after unbind.
    target.icClose = null;
    target.tvSubmit = null;
    target.rrTitle = null;
    target.tvTip = null;
    target.ivAddress = null;
    target.tvAddress = null;
    target.tvAddressAlter = null;
    target.rlAddressContainer = null;
    target.tvLocation = null;
    target.tvFrom = null;
    target.tvFromCount = null;
    target.rlFromContainer = null;
    target.etFrom = null;
    target.tvTo = null;
    target.tvToCount = null;
    target.rlToContainer = null;
    target.etTo = null;
    target.tvPhone = null;
    target.rlPhoneContainer = null;
    target.tvPhoneEdit = null;
    target.tvContent = null;
    target.tvContentCount = null;
    target.rlContentContainer = null;
    target.etContent = null;
    target.rlEtContentContainer = null;
    target.ivConcat = null;

    // Listeners are removed through the stored views because the matching activity fields were
    // nulled above; this is why the six extra fields exist.
    icCloseView.setOnClickListener(null);
    icCloseView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvAddressAlterView.setOnClickListener(null);
    tvAddressAlterView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    tvPhoneEditView.setOnClickListener(null);
    tvPhoneEditView = null;
    ivConcatView.setOnClickListener(null);
    ivConcatView = null;
  }
}
