/*
 * The saved collect state goes to two views found in the fragment's layout by id, each updated
 * only if it exists and has the expected type.
 */
package net.dravator.mainclient.mvp.ui.widget.video;

import android.view.View;

import androidx.fragment.app.Fragment;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.widget.CommentBottomBar;

/**
 * 视频页的收藏：收藏状态记到底部评论栏（本地标记并上报），同时刷新播放器上的收藏图标
 */
public class VideoCollectHelper {

    private VideoCollectHelper() {
    }

    public static void collect(Fragment fragment, boolean isCollect) {
        View root = fragment == null ? null : fragment.getView();
        // A null fragment, or a fragment with no view yet or any longer, changes nothing.
        if (root == null) {
            return;
        }
        View bar = root.findViewById(R.id.bottomCommentBar);
        // instanceof also filters out a null findViewById result, so a layout lacking either view
        // just skips that update.
        if (bar instanceof CommentBottomBar) {
            ((CommentBottomBar) bar).setHasCollection(isCollect);
        }
        View player = root.findViewById(R.id.view_player);
        if (player instanceof DanmakuVideoPlayer) {
            ((DanmakuVideoPlayer) player).setCollectInfo(isCollect);
        }
    }
}
