package net.dravator.mainclient.mvp.ui.widget.video.ai;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.dravator.gsyplayer.LiveGSYVideoPlayer;

import java.util.ArrayList;

/**
 * List player for AI-anchor news: with an anchor list it plays the clips in order (the next clip
 * starts when one completes); without one it behaves like LiveGSYVideoPlayer.
 */
public class AiVideoPlayer extends LiveGSYVideoPlayer {

    private ArrayList<AnchorData> anchorList;
    private int anchorIndex;

    public AiVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public AiVideoPlayer(Context context) {
        super(context);
    }

    public AiVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param anchorList clips to play in order; null or empty for a normal video
     */
    public void setAnchorList(ArrayList<AnchorData> anchorList) {
        this.anchorList = anchorList;
        this.anchorIndex = 0;
        if (hasAnchors()) {
            setUp(anchorList.get(0).getVideoUrl(), true, "");
        }
    }

    private boolean hasAnchors() {
        return anchorList != null && !anchorList.isEmpty();
    }

    @Override
    public void onAutoCompletion() {
        if (hasAnchors() && anchorIndex + 1 < anchorList.size()) {
            anchorIndex++;
            String next = anchorList.get(anchorIndex).getVideoUrl();
            if (!TextUtils.isEmpty(next)) {
                setUp(next, true, "");
                startPlayLogic();
                return;
            }
        }
        anchorIndex = 0;
        super.onAutoCompletion();
    }
}
