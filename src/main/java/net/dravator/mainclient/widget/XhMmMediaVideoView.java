package net.dravator.mainclient.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView for the full-screen player: reports the size of the loaded video and can be given a
 * fixed display size with setVideoScale.
 */
public class XhMmMediaVideoView extends VideoView {

    private int videoWidth;
    private int videoHeight;
    /** Size set by setVideoScale; 0 measures as VideoView does. */
    private int scaleWidth;
    private int scaleHeight;

    public XhMmMediaVideoView(Context context) {
        super(context);
    }

    public XhMmMediaVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnPreparedListener(final MediaPlayer.OnPreparedListener l) {
        // The video's size is known once the player is prepared.
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
                if (l != null) {
                    l.onPrepared(mp);
                }
            }
        });
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoScale(int width, int height) {
        scaleWidth = width;
        scaleHeight = height;
        getHolder().setFixedSize(width, height);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (scaleWidth > 0 && scaleHeight > 0) {
            setMeasuredDimension(scaleWidth, scaleHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
