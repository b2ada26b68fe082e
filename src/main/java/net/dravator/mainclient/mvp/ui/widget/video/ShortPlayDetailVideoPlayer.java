/*
 * The collapsed flag is stored, and the inherited right container is hidden or shown to match it.
 */
package net.dravator.mainclient.mvp.ui.widget.video;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 短剧详情页播放器：在短视频播放器之外多一个收起模式，收起时（下方列表展开、播放器缩成 16:9）
 * 不显示右侧的互动按钮栏
 */
public class ShortPlayDetailVideoPlayer extends ShortVideoPlayer {

    private boolean collapsed;

    public ShortPlayDetailVideoPlayer(Context context) {
        super(context);
    }

    public ShortPlayDetailVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCollapsedMode(boolean collapsed) {
        this.collapsed = collapsed;
        // The null check lets the flag still be recorded when the superclass has no right
        // container view.
        if (rightContainer != null) {
            rightContainer.setVisibility(collapsed ? GONE : VISIBLE);
        }
    }

    public boolean isCollapsedMode() {
        return collapsed;
    }
}
