/*
 * Fills the ShortPlayDetailFragment fields for its player, episode header, episode picker, comment
 * bar and comment panel from the root view, and sets them back to null in unbind. A missing id or
 * a view of the wrong class throws while the binding is made. Fields are named as the fragment
 * declares them, so several use underscores and the player field's name differs from its id.
 */
package net.dravator.mainclient.mvp.ui.video.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.widget.CommentBottomBar;
import net.dravator.mainclient.mvp.ui.widget.video.ShortPlayDetailVideoPlayer;

public class ShortPlayDetailFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private ShortPlayDetailFragment fragment;

  /**
   * Runs on the UI thread with the fragment's inflated root view as source.
   */
  @UiThread
  public ShortPlayDetailFragment_ViewBinding(ShortPlayDetailFragment target, View source) {
    this.fragment = target;

    // The layout id view_player is bound to the field danmakuVideoPlayer, so the id and the field
    // name must be renamed separately.
    target.danmakuVideoPlayer = Utils.findRequiredViewAsType(source, R.id.view_player, "field 'danmakuVideoPlayer'", ShortPlayDetailVideoPlayer.class);
    // Untyped lookups serve the fields declared as plain View.
    target.layout_select_episode = Utils.findRequiredView(source, R.id.layout_select_episode, "field 'layout_select_episode'");
    target.layout_title_num = Utils.findRequiredView(source, R.id.layout_title_num, "field 'layout_title_num'");
    target.tv_episode_title = Utils.findRequiredViewAsType(source, R.id.tv_episode_title, "field 'tv_episode_title'", TextView.class);
    target.tv_episode_num = Utils.findRequiredViewAsType(source, R.id.tv_episode_num, "field 'tv_episode_num'", TextView.class);
    target.tv_select_episode = Utils.findRequiredViewAsType(source, R.id.tv_select_episode, "field 'tv_select_episode'", TextView.class);
    target.rl_talk_container = Utils.findRequiredViewAsType(source, R.id.rl_talk_container, "field 'rl_talk_container'", RelativeLayout.class);
    target.bottomCommentBar = Utils.findRequiredViewAsType(source, R.id.bottomCommentBar, "field 'bottomCommentBar'", CommentBottomBar.class);
    target.layout_comment_fragment = Utils.findRequiredViewAsType(source, R.id.layout_comment_fragment, "field 'layout_comment_fragment'", ConstraintLayout.class);
    target.layout_comment_top = Utils.findRequiredView(source, R.id.layout_comment_top, "field 'layout_comment_top'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortPlayDetailFragment target = this.fragment;
    // Throws on a second call instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // Every bound field is reset, so the fragment must not touch these views after unbind until it
    // is bound again.
    target.danmakuVideoPlayer = null;
    target.layout_select_episode = null;
    target.layout_title_num = null;
    target.tv_episode_title = null;
    target.tv_episode_num = null;
    target.tv_select_episode = null;
    target.rl_talk_container = null;
    target.bottomCommentBar = null;
    target.layout_comment_fragment = null;
    target.layout_comment_top = null;
  }
}
