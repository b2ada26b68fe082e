/*
 * Listens to a comment bottom bar for a short-play detail fragment. State changes go to
 * CommentBarHelper.applyListenerState, and a cancel calls ShortPlayDetailFragment's static
 * resumeVideo with the held fragment.
 */
package net.dravator.mainclient.mvp.ui.video.fragment;

import net.dravator.mainclient.mvp.ui.widget.CommentBarHelper;
import net.dravator.mainclient.mvp.ui.widget.CommentBottomBar;

public final class ShortPlayDetailCancelListener implements CommentBottomBar.StateListener {
    public final ShortPlayDetailFragment fragment;

    public ShortPlayDetailCancelListener(ShortPlayDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(boolean show) {
        CommentBarHelper.applyListenerState(this, show);
    }

    @Override
    public final void onCancel() {
        ShortPlayDetailFragment.resumeVideo(fragment);
    }
}
