/*
 * Connects VideoDetailActivity's seven view fields to the views found by id under a source view,
 * which defaults to the window's decor view, and clears them again on unbind.
 * findRequiredViewAsType throws when an id is missing or the view has another type, naming the
 * quoted field in the message, so a layout mismatch shows up at bind time.
 */
package net.dravator.mainclient.mvp.ui.video.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.video.widget.MyNestedScrollView;

public class VideoDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the binding as cleared.
     */
    private VideoDetailActivity activity;

    @UiThread
    public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoDetailActivity_ViewBinding(VideoDetailActivity target, View source) {
        this.activity = target;

        target.mPlayerFrame = Utils.findRequiredViewAsType(source, R.id.player_frame, "field 'mPlayerFrame'", FrameLayout.class);
        target.mVideoCoverContainer = Utils.findRequiredViewAsType(source, R.id.rl_video_cover_container, "field 'mVideoCoverContainer'", RelativeLayout.class);
        target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_video_detail_def_cover, "field 'mIvCover'", ImageView.class);
        target.mIvVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_video_detail_play, "field 'mIvVideoPlay'", ImageView.class);
        target.mTvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_detail_play_time, "field 'mTvVideoTime'", TextView.class);
        target.xinhuaVideo = Utils.findRequiredViewAsType(source, R.id.xinhua_video, "field 'xinhuaVideo'", StandardGSYVideoPlayer.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_video_detail_info, "field 'mScrollView'", MyNestedScrollView.class);
    }

    /**
     * Sets every bound field on the activity to null and drops the activity reference. A second
     * call throws IllegalStateException because the reference is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        VideoDetailActivity target = this.activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.mPlayerFrame = null;
        target.mVideoCoverContainer = null;
        target.mIvCover = null;
        target.mIvVideoPlay = null;
        target.mTvVideoTime = null;
        target.xinhuaVideo = null;
        target.mScrollView = null;
    }
}
