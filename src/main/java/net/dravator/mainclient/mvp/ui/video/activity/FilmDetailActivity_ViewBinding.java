/*
 * Looks up the player view, tab strip and ViewPager2 in a FilmDetailActivity's view tree, casts
 * each to its declared type and stores it in the activity's fields; unbind later nulls those
 * fields and drops the activity reference.
 */
package net.dravator.mainclient.mvp.ui.video.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.widget.video.FilmDetailVideoPlayer;

public class FilmDetailActivity_ViewBinding implements Unbinder {
  private FilmDetailActivity target;

  @UiThread
  public FilmDetailActivity_ViewBinding(FilmDetailActivity target) {
    // With no root given, the search starts at the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilmDetailActivity_ViewBinding(FilmDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", FilmDetailVideoPlayer.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilmDetailActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
