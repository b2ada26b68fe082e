package net.dravator.mainclient.mvp.ui.widget.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Player at the top of the film zone detail screen (FilmDetailActivity): the standard GSY player
 * with its back, fullscreen and start controls.
 */
public class FilmDetailVideoPlayer extends StandardGSYVideoPlayer {

    public FilmDetailVideoPlayer(Context context) {
        super(context);
    }

    public FilmDetailVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public FilmDetailVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
