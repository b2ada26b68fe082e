/*
 * Video player with no top or bottom controls and only a mute toggle, which sends taps on the
 * video surface to an EmptyControlListener if one is set. Muting flips the flag on the shared
 * GSYVideoManager instance, and the icon follows the new value. Every other click falls back to
 * the base player.
 */
package net.dravator.mainclient.mvp.ui.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import net.dravator.mainclient.R;

public class EmptyControlVideo extends LiveGSYCommonVideoPlayer {

    public interface EmptyControlListener {
        void onClick();
    }

    public EmptyControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public EmptyControlVideo(Context context) {
        super(context);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    ImageView muteIcon;

    @Override
    public int getLayoutId() {
        return R.layout.layout_empty_video;
    }

    EmptyControlListener listener;


    public EmptyControlListener getListener() {
        return listener;
    }



    public void setListener(EmptyControlListener listener) {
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
                // Inverts the manager's current flag and shows the muted image when the result is
                // true.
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
        // With a listener set, surface taps reach only the listener and skip base handling.
        // Without one, they go to the base player.
        if (listener != null  && v.getId() == R.id.surface_container ) {
            listener.onClick();
        }else{
            super.onClick(v);

        }
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        super.setViewShowState(view, visibility);

        // Applied after each base visibility change, so these three views stay hidden whatever
        // state the base sets. The thumbnail is not filtered here.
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


}
