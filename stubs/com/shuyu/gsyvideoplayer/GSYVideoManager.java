// Stand-in for GSYVideoPlayer (not served by any registry): the process-wide player manager,
// plus the static helpers for pausing/releasing the current video and leaving fullscreen.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager extends GSYVideoBaseManager {
    /** View id of the player a view puts on top of the activity content for fullscreen. */
    public static final int FULLSCREEN_ID = View.generateViewId();

    private static GSYVideoManager sInstance;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    /** Stops whatever plays and frees the media player. */
    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        GSYMediaPlayerListener l = manager.listener();
        if (l != null) {
            l.onCompletion();
        }
        manager.releaseMediaPlayer();
    }

    public static void onPause() {
        GSYMediaPlayerListener l = instance().listener();
        if (l != null) l.onVideoPause();
    }

    public static void onResume() {
        onResume(true);
    }

    public static void onResume(boolean seek) {
        GSYMediaPlayerListener l = instance().listener();
        if (l != null) l.onVideoResume(seek);
    }

    private static ViewGroup contentView(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        return activity == null ? null : (ViewGroup) activity.findViewById(android.R.id.content);
    }

    /** Whether a fullscreen player is showing over the activity. */
    public static boolean isFullState(Activity activity) {
        ViewGroup vp = contentView(activity);
        return vp != null && vp.findViewById(FULLSCREEN_ID) != null;
    }

    /** Leaves fullscreen if a fullscreen player shows; true when it did. */
    public static boolean backFromWindowFull(Context context) {
        ViewGroup vp = contentView(context);
        if (vp == null) return false;
        View full = vp.findViewById(FULLSCREEN_ID);
        if (full instanceof GSYBaseVideoPlayer) {
            ((GSYBaseVideoPlayer) full).onBackFullscreen();
            return true;
        }
        return false;
    }
}
