/*
 * Connects the tab layout and view pager fields of AudioLatestNewsActivity to their views by id,
 * and clears them again on unbind.
 */
package net.dravator.mainclient.mvp.ui.voice.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.dravator.mainclient.R;

public class AudioLatestNewsActivity_ViewBinding implements Unbinder {
  private AudioLatestNewsActivity target;

  @UiThread
  public AudioLatestNewsActivity_ViewBinding(AudioLatestNewsActivity target) {
    // Looks up the views in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioLatestNewsActivity_ViewBinding(AudioLatestNewsActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists or if the view is not a TabLayout.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioLatestNewsActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
