/*
 * Video player built on CommonVideoPlayer that supplies its own cast layout and title handling.
 * getLayoutId returns getLayoutRes, so a subclass can swap the layout by overriding getLayoutRes,
 * and setTitle stores the title in the inherited mTitle field. The constructors pass straight
 * through to the parent.
 */
package net.dravator.mainclient.mvp.ui.widget.leboscreenplayer;

import android.content.Context;
import android.util.AttributeSet;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.widget.video.CommonVideoPlayer;

public class ThrowScreenVideoPlayer extends CommonVideoPlayer {
    public ThrowScreenVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    protected int getLayoutRes() {
        return R.layout.noah_lebo_gsy_video_layout;
    }

    @Override
    public int getLayoutId() {
        return getLayoutRes();
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    /**
     * Shows the love count on players that have one (GsyBarrangePlayer); this plain cast player
     * shows none.
     */
    public void setLoveCountText(long count) {
    }

    public ThrowScreenVideoPlayer(Context context) {
        super(context);
    }

    public ThrowScreenVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
