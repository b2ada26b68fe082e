/*
 * Shared base for the players here. Each constructor only passes its arguments to
 * LiveGSYVideoPlayer, and subclasses add layouts and behavior.
 */
package net.dravator.mainclient.mvp.ui.widget.video;

import android.content.Context;
import android.util.AttributeSet;

import com.dravator.gsyplayer.LiveGSYVideoPlayer;

public class LiveGSYCommonVideoPlayer extends LiveGSYVideoPlayer {


    public LiveGSYCommonVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public LiveGSYCommonVideoPlayer(Context context) {
        super(context);
    }

    public LiveGSYCommonVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
