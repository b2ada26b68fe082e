/*
 * Fills the four ShortVideoDetailPlayerFragment fields for the player, talk container, comment bar
 * and comment panel from the root view, and sets them back to null in unbind. Any missing id or
 * wrong view class throws when the binding is made.
 */
package net.dravator.mainclient.mvp.ui.video.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.widget.CommentBottomBar;
import net.dravator.mainclient.mvp.ui.widget.video.ShortVideoPlayer;

public class ShortVideoDetailPlayerFragment_ViewBinding implements Unbinder {
  private ShortVideoDetailPlayerFragment fragment;

  /**
   * UI-thread only; each quoted field text names the field in the error when its view is missing.
   */
  @UiThread
  public ShortVideoDetailPlayerFragment_ViewBinding(ShortVideoDetailPlayerFragment target,
      View source) {
    this.fragment = target;

    // The view_player id is bound to the field danmakuVideoPlayer, typed as ShortVideoPlayer.
    target.danmakuVideoPlayer = Utils.findRequiredViewAsType(source, R.id.view_player, "field 'danmakuVideoPlayer'", ShortVideoPlayer.class);
    target.rl_talk_container = Utils.findRequiredViewAsType(source, R.id.rl_talk_container, "field 'rl_talk_container'", RelativeLayout.class);
    target.bottomCommentBar = Utils.findRequiredViewAsType(source, R.id.bottomCommentBar, "field 'bottomCommentBar'", CommentBottomBar.class);
    target.layout_comment_fragment = Utils.findRequiredViewAsType(source, R.id.layout_comment_fragment, "field 'layout_comment_fragment'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoDetailPlayerFragment target = this.fragment;
    // A null fragment means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.danmakuVideoPlayer = null;
    target.rl_talk_container = null;
    target.bottomCommentBar = null;
    target.layout_comment_fragment = null;
  }
}
