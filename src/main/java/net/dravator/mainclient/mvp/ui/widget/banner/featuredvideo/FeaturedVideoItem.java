/*
 * Binds each NewsEntity of a carousel to an EmptyControlVideo player: convert takes the player
 * from the holder, and setupVideo configures it. setupVideo builds a fresh cover with a title and
 * an image, and sets up looping playback without touch controls. It also hooks callbacks that mute
 * sound once prepared, report plays, completions and clicks to two statistics trackers, and
 * release playback on natural end or error. Tapping the cover or the player opens the short-video
 * page with the entity, its position, the zone id and the adapter's whole list.
 */
package net.dravator.mainclient.mvp.ui.widget.banner.featuredvideo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.dravator.gsyplayer.builder.LiveVideoOptionBuilder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import java.io.Serializable;
import java.util.Date;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.track.StatisticTracker;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.ui.widget.video.EmptyControlVideo;

/**
 * Featured video item.
 */

public class FeaturedVideoItem extends CarouselAdapter<NewsEntity> {

    /**
     * Optional channel; its id, or null when this is absent, is attached to play and duration
     * reports.
     */
    NavChildEntity navChild;
    /**
     * Sent to the short-video page under the zone key and empty until setZoneId runs. The tap
     * handlers read the field when the tap happens, so a later change also reaches items that are
     * already bound.
     */
    String zoneId = "";
    /**
     * Read each time setupVideo runs, so setShowTitle only affects items bound afterwards.
     */
    boolean showTitle;

    /**
     * Held for callers through getVideoTag and setVideoTag; the player's play tag is built
     * separately in setupVideo.
     */
    private String mVideoTag = "";

    /**
     * The layout must hold a view with id videoPlayer that is an EmptyControlVideo, because
     * convert casts it to that type.
     */
    public FeaturedVideoItem(Context context, boolean showTitle, NavChildEntity navChild) {
        super(context, R.layout.item_carousel_feature_video);
        this.showTitle = showTitle;
        this.navChild = navChild;
    }

    /**
     * Cover taps pass no seek position, unlike player taps in setupVideo. The list cast needs
     * getData() to return a List implementation that is Serializable, such as ArrayList; otherwise
     * a ClassCastException is thrown.
     */
    private void openShortVideo(NewsEntity entity, int position, View view) {
        ARouter.getInstance()
                .build("/video/shortVideoRecyclerActivity")
                .withSerializable("KEY_NEWS_ENTITY", entity)
                .withBoolean("KEY_BUNDLE_FEATURED_VIDEOS", true)
                .withString("KEY_FEATURED_VIDEO_ZONE_ID", zoneId)
                .withInt("KEY_BUNDLE_FEATURED_VIDEOS_POSITION", position)
                .withSerializable("KEY_BUNDLE_FEATURED_VIDEOS_LIST", (Serializable) getData())
                .navigation();
    }

    /**
     * Inflated with no parent, so each call yields a new, unattached cover. An override must keep
     * views with ids tv_title and iv_cover, because setupVideo looks them up.
     */
    protected View getCoverView() {
        return LayoutInflater.from(context).inflate(R.layout.layout_featured_video_cover, null);
    }

    public String getVideoTag() {
        return mVideoTag;
    }

    public String getZoneId() {
        return zoneId;
    }

    /**
     * Returns the same player it was given, after registering the tap listener and building the
     * options into it.
     */
    protected EmptyControlVideo setupVideo(EmptyControlVideo videoView, NewsEntity entity, int position) {
        videoView.setListener(new EmptyControlVideo.EmptyControlListener() {
            @Override
            public void onClick() {
                // Player taps also pass the current playback position, so the target page receives
                // the point where playback stood.
                ARouter.getInstance()
                        .build("/video/shortVideoRecyclerActivity")
                        .withSerializable("KEY_NEWS_ENTITY", entity)
                        .withBoolean("KEY_BUNDLE_FEATURED_VIDEOS", true)
                        .withLong("KEY_BUNDLE_SEEK_POSITION", videoView.getCurrentPositionWhenPlaying())
                        .withString("KEY_FEATURED_VIDEO_ZONE_ID", zoneId)
                        .withInt("KEY_BUNDLE_FEATURED_VIDEOS_POSITION", position)
                        .withSerializable("KEY_BUNDLE_FEATURED_VIDEOS_LIST", (Serializable) getData())
                        .navigation();
            }
        });

        String url = entity.getVideourl();
        GSYVideoOptionBuilder gsyVideoOption = new LiveVideoOptionBuilder();

        // Each bind builds its own cover, so a recycled player gets a thumbnail for its current
        // entity rather than the previous one.
        View coverImageView = getCoverView();
        TextView tvTitle = coverImageView.findViewById(R.id.tv_title);
        // GONE rather than INVISIBLE, so a hidden title takes no space in the cover layout.
        if (showTitle) {
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        tvTitle.setText("" + entity.getTopic());
        ImageView imageView = coverImageView.findViewById(R.id.iv_cover);
        coverImageView.setOnClickListener(v -> openShortVideo(entity, position, v));
        String imageUrl = entity.getVideoCoverImg();
        ImageLoader.with(context).load(imageUrl).into(imageView);

        // The play tag joins the entity id with the current time in milliseconds, so binding the
        // same entity again yields a different tag. Gesture controls and the fullscreen lock stay
        // off, and looping restarts the clip when it ends.
        gsyVideoOption.setThumbImageView(coverImageView)
                .setUrl(url)
                .setPlayTag(entity.getId() + new Date().getTime())
                .setPlayPosition(position)
                .setNeedLockFull(false)
                .setIsTouchWiget(false)
                .setLooping(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {

                    @Override
                    public void onComplete(String url, Object... objects) {
                        // Position and duration come from this player's own manager and are read
                        // before the base callback runs.
                        long playTime = videoView.getGSYVideoManager().getCurrentPosition();
                        long duration = videoView.getGSYVideoManager().getDuration();
                        String navChildId = navChild != null ? navChild.getId() : null;
                        StatisticTracker.getInstance().reportVideoDuration(entity.getId(), playTime, duration, navChildId);
                        super.onComplete(url, objects);
                    }

                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        // Reported when preparation starts, so a play is counted even if preparing
                        // fails afterwards.
                        super.onStartPrepared(url, objects);
                        String navChildId = navChild != null ? navChild.getId() : null;
                        StatisticTracker.getInstance().reportVideoPlay(entity.getId(), navChildId);
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Mutes through the global GSYVideoManager instance rather than this
                        // player, so the setting lands on the shared manager.
                        GSYVideoManager.instance().setNeedMute(true);
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // Leaves fullscreen first; then the static releaseAllVideos releases
                        // playback held by the shared GSYVideoManager, not just this view.
                        if (videoView.isIfCurrentIsFullscreen()) {
                            videoView.onBackFullscreen();
                        }
                        GSYVideoManager.releaseAllVideos();
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        // Same teardown as onAutoComplete, applied to a stream that failed.
                        if (videoView.isIfCurrentIsFullscreen()) {
                            videoView.onBackFullscreen();
                        }
                        GSYVideoManager.releaseAllVideos();
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);
                        if (entity != null) {
                            // Each start, resume and stop click, inline or fullscreen, goes to the
                            // statistic package's tracker. That is a different class from the one
                            // used for play and duration reports.
                            net.dravator.statistic.StatisticTracker.getInstance().reportVideoClick(entity.getId());
                        }
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        super.onClickResume(url, objects);
                        if (entity != null) {
                            net.dravator.statistic.StatisticTracker.getInstance().reportVideoClick(entity.getId());
                        }
                    }

                    @Override
                    public void onClickResumeFullscreen(String url, Object... objects) {
                        super.onClickResumeFullscreen(url, objects);
                        if (entity != null) {
                            net.dravator.statistic.StatisticTracker.getInstance().reportVideoClick(entity.getId());
                        }
                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {
                        super.onClickStop(url, objects);
                        if (entity != null) {
                            net.dravator.statistic.StatisticTracker.getInstance().reportVideoClick(entity.getId());
                        }
                    }

                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {
                        super.onClickStopFullscreen(url, objects);
                        if (entity != null) {
                            net.dravator.statistic.StatisticTracker.getInstance().reportVideoClick(entity.getId());
                        }
                    }

                }).build(videoView);
        return videoView;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    @Override
    public void convert(@NonNull CarouselViewHolder holder, NewsEntity entity, int position) {
        EmptyControlVideo videoView = (EmptyControlVideo) holder.getView(R.id.videoPlayer);
        setupVideo(videoView, entity, position);
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public void setVideoTag(String videoTag) {
        mVideoTag = videoTag;
    }
}
