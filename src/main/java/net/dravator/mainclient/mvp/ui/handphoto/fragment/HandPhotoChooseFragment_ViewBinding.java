/*
 * Binds tv_title, tv_desc and iv_pull from the source view into HandPhotoChooseFragment's fields,
 * and routes iv_pull clicks through a debouncing listener to onViewClick. Each lookup is required,
 * so a missing id fails at bind time. unbind nulls the fields and removes the click listener, and
 * a second call throws IllegalStateException because target has already been cleared.
 */
package net.dravator.mainclient.mvp.ui.handphoto.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class HandPhotoChooseFragment_ViewBinding implements Unbinder {
  private HandPhotoChooseFragment target;

  private View viewIvPull;

  @UiThread
  public HandPhotoChooseFragment_ViewBinding(final HandPhotoChooseFragment target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pull, "field 'iv_pull' and method 'onViewClick'");
    target.iv_pull = Utils.castView(view, R.id.iv_pull, "field 'iv_pull'", ImageView.class);
    viewIvPull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HandPhotoChooseFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tv_title = null;
    target.tv_desc = null;
    target.iv_pull = null;

    viewIvPull.setOnClickListener(null);
    viewIvPull = null;
  }
}
