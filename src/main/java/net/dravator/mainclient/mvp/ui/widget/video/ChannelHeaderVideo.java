/*
 * Video player that shows no controls except a mute toggle, and sends taps on the video surface to
 * a ChannelHeaderListener when one is set. Muting flips the flag on the shared GSYVideoManager
 * instance, and the icon is redrawn from the new value. The thumbnail cover is hidden only after a
 * surface update, because setViewShowState refuses to hide it.
 */
package net.dravator.mainclient.mvp.ui.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import net.dravator.mainclient.R;

public class ChannelHeaderVideo extends LiveGSYCommonVideoPlayer {

    public interface ChannelHeaderListener {
        void onClick();
    }

    public ChannelHeaderVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public ChannelHeaderVideo(Context context) {
        super(context);
    }

    public ChannelHeaderVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    ImageView muteIcon;

    @Override
    public int getLayoutId() {
        return R.layout.layout_channel_header_video;
    }

    ChannelHeaderListener listener;


    public ChannelHeaderListener getListener() {
        return listener;
    }



    public void setListener(ChannelHeaderListener listener) {
        this.listener = listener;
    }


    @Override
    protected void init(Context context) {
        super.init(context);
        muteIcon = (ImageView) findViewById(R.id.ic_mute);
        muteIcon.setImageResource(R.mipmap.ic_video_mute);
        muteIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inverts the manager's current flag. The icon shows the muted image when the new
                // value is true.
                boolean needMute = !GSYVideoManager.instance().isNeedMute();
                GSYVideoManager.instance().setNeedMute(needMute);
                muteIcon.setImageResource(needMute ? R.mipmap.ic_video_mute : R.mipmap.ic_video_unmute);
            }
        });
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
    }

    @Override
    public void onClick(View v) {
        // Only surface taps are redirected, and only when a listener is set. Every other view
        // keeps the base player's click handling.
        if (listener != null  && v.getId() == R.id.surface_container ) {
            listener.onClick();
        }else{
            super.onClick(v);

        }
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // Requests to hide the thumbnail are dropped here, so it stays over the video until
        // onSurfaceUpdated hides it directly.
        if (view == mThumbImageViewLayout && visibility != View.VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);

        // Runs after every base visibility change, so the top bar, bottom bar and bottom progress
        // bar stay gone in all states.
        mTopContainer.setVisibility(View.GONE);
        mBottomContainer.setVisibility(View.GONE);
        mBottomProgressBar.setVisibility(GONE);
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // Each prepare puts back the muted image without reading the manager's flag.
        if (muteIcon != null) {
            muteIcon.setImageResource(R.mipmap.ic_video_mute);
        }

    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        if (mThumbImageViewLayout != null &&
                mThumbImageViewLayout.getVisibility() == View.VISIBLE) {
            // Posted to the view's queue and set on the layout directly, which bypasses the filter
            // in setViewShowState.
            mThumbImageViewLayout.post(new Runnable() {
                @Override
                public void run() {
                    mThumbImageViewLayout.setVisibility(View.INVISIBLE);
                }
            });
        }
    }
}
