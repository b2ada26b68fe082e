/*
 * Option builder for LiveGSYVideoPlayer with preset defaults: caching while playing, fullscreen
 * chosen by video size, no fullscreen animation, locked fullscreen, touch turned off and lazy
 * setup. It also carries a memoryProgress flag, which build() passes to the player before the base
 * builder applies the other options.
 */
package com.dravator.gsyplayer.builder;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.dravator.gsyplayer.LiveGSYVideoPlayer;

/**
 * 视频视图配置
 * <p>
 * 详细配置可以看 GSYVideoOptionBuilder
 */
public class LiveVideoOptionBuilder extends GSYVideoOptionBuilder {
    
    protected boolean memoryProgress;

    public LiveVideoOptionBuilder() {
        mCacheWithPlay = true;
        mAutoFullWithSize = true;
        //全屏动画
        mShowFullAnimation = false;
        //锁定屏幕事件
        mNeedLockFull = true;
        mIsTouchWiget = false;
        mSetUpLazy = true;

    }

    public boolean getMemoryProgress() {
        return this.memoryProgress;
    }

    public GSYVideoOptionBuilder setMemoryProgress2(boolean memoryProgress) {
        this.memoryProgress = memoryProgress;
        return this;
    }

    @Override
    public void build(GSYBaseVideoPlayer gsyBaseVideoPlayer) {
        // Other player types never receive memoryProgress; they only get the base options.
        if (gsyBaseVideoPlayer instanceof LiveGSYVideoPlayer) {
            ((LiveGSYVideoPlayer) gsyBaseVideoPlayer).setMemoryProgress(this.memoryProgress);
        }
        super.build(gsyBaseVideoPlayer);
    }
}
