package app.player;

/**
 * 播放视频回调
 */
public interface VideoPlayerCallback {

    void onPrepared();// 可以显示 视频图像

    /**
     * Reports the video frame dimensions so the view can match its aspect ratio to width and
     * height.
     */
    void onSizeChanged(int width, int height);

    void onStart();

    void onPause();

    /**
     * 向用户展示指定百分比的当前播放缓冲进度，当百分比>=100时，视频处于可以立即播放的缓冲区——即已缓冲结束。
     * @param percent 缓冲的百分比进度，可能大于100。
     */
    void onBuffering(int percent);

    /**
     * 向用户展示视频的播放进程信息
     * @param info 通常为播放进程信息
     */
    void onInfo(String info);

    /**
     * 向用户展示视频的播放错误信息
     * @param error 通常为播放错误信息
     */
    void onError(String error);

    void onPlayComplete();//视频播放完毕

    void onRelease();
}
