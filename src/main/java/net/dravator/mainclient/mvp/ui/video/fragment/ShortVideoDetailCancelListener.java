/*
 * Listens to a comment bottom bar for a short-video player fragment. State changes go to
 * CommentBarHelper.applyListenerState, and a cancel calls ShortVideoDetailPlayerFragment's static
 * runCommentWhenFull with the held fragment.
 */
package net.dravator.mainclient.mvp.ui.video.fragment;

import net.dravator.mainclient.mvp.ui.widget.CommentBarHelper;
import net.dravator.mainclient.mvp.ui.widget.CommentBottomBar;

public final class ShortVideoDetailCancelListener implements CommentBottomBar.StateListener {
    public final ShortVideoDetailPlayerFragment fragment;

    public ShortVideoDetailCancelListener(ShortVideoDetailPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(boolean show) {
        CommentBarHelper.applyListenerState(this, show);
    }

    @Override
    public final void onCancel() {
        ShortVideoDetailPlayerFragment.runCommentWhenFull(fragment);
    }
}
