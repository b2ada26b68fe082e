/*
 * Finds the fragment's tab-strip RecyclerView and more-attention button by resource id and assigns
 * them to its fields, failing if either is missing. unbind clears them again.
 */
package net.dravator.mainclient.mvp.ui.youth.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class YouthNewsListFragment_ViewBinding implements Unbinder {
  private YouthNewsListFragment target;

  @UiThread
  public YouthNewsListFragment_ViewBinding(YouthNewsListFragment target, View source) {
    this.target = target;

    target.rvLiveChannel = Utils.findRequiredViewAsType(source, R.id.rv_live_channel, "field 'rvLiveChannel'", RecyclerView.class);
    target.ivMoreAttention = Utils.findRequiredViewAsType(source, R.id.ibtnMoreAttention, "field 'ivMoreAttention'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YouthNewsListFragment target = this.target;
    // Clearing target on the first call makes any second unbind throw instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLiveChannel = null;
    target.ivMoreAttention = null;
  }
}
