/*
 * Fills top carousel pages that show either a looping video or a still thumbnail for each news
 * entity. convert tags the page with its entity. When the entity has a scroll video URL, it hides
 * the image and configures the page's player through a GSY option builder; otherwise it hides the
 * video area and loads the home thumbnail. Player callbacks report play start, duration and clicks
 * to two statistics trackers, reading navChild when each event fires.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.dravator.carousel.CarouselItemConverter;
import com.dravator.gsyplayer.builder.LiveVideoOptionBuilder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Date;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.track.StatisticTracker;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.ui.widget.video.ChannelHeaderVideo;

public class TopScrollVideoAdapter implements CarouselItemConverter<NewsEntity> {

    /**
     * convert uses an entity's index in this list, found by equals, as the player's play position.
     * An entity not in the list gets -1, and a duplicate gets its first index.
     */
    ArrayList<NewsEntity> newsList = new ArrayList<>();


    private Context context;

    public TopScrollVideoAdapter(Context context, ArrayList<NewsEntity> list) {
        this.context = context;
        this.newsList = list;
    }


    /**
     * Both visibilities are set, so the page shows only the image whatever state it held before.
     */
    private void bindImageCover(View view, NewsEntity entity) {
        view.findViewById(R.id.layout_video).setVisibility(View.GONE);
        ImageView itemImage = view.findViewById(R.id.iv_img);
        itemImage.setVisibility(View.VISIBLE);
        Glide.with(context).load(entity.getHomeThumb())
                .into(itemImage);
    }

    /**
     * The mirror of bindImageCover: hides the image, shows the video container and hands the
     * player view to bindVideo.
     */
    private void bindVideoCover(View view, NewsEntity entity, int position) {
        view.findViewById(R.id.iv_img).setVisibility(View.GONE);
        view.findViewById(R.id.layout_video).setVisibility(View.VISIBLE);
        ChannelHeaderVideo videoPlayer = view.findViewById(R.id.videoView);
        bindVideo(videoPlayer, entity, position);
    }

    //加载播放器
    protected ChannelHeaderVideo bindVideo(ChannelHeaderVideo videoPlayer, final NewsEntity entity, int position) {
        // A click on the player itself opens the news through NewsLinkRouter.
        videoPlayer.setListener(new ChannelHeaderVideo.ChannelHeaderListener() {
            @Override
            public void onClick() {
                NewsLinkRouter.openNews(context, entity);
            }
        });

        String videoPath = entity.getScrollVideo();

        GSYVideoOptionBuilder gsyVideoOption = new LiveVideoOptionBuilder();

        //用普通的Cover显示封面
        View coverView = createVideoCoverView();
        ImageView iv_cover = (ImageView) coverView.findViewById(R.id.iv_cover);
        // Each bind inflates a fresh cover, and a tap on it opens the news just as the player
        // listener does.
        coverView.setOnClickListener(v -> openNews(entity, v));
        String imgUrl = entity.getHomeThumb();
        ImageLoader.with(context)
                .load(imgUrl)
                .into(iv_cover);

        // The play tag joins the entity id with the current time in milliseconds, so binding the
        // same entity twice gives different tags; for example, id 42 at time 1000 gives
        // ChannelHeader_421000. The player loops and caches while playing, with full-screen lock
        // and touch gestures off.
        gsyVideoOption
                .setCacheWithPlay(true)
                .setThumbImageView(coverView)
                .setUrl(videoPath)
                .setPlayTag("ChannelHeader_" + entity.getId() + new Date().getTime())
                .setPlayPosition(position)
                .setNeedLockFull(false)
                .setIsTouchWiget(false)
                .setLooping(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        // navChild is read when the callback runs, not when bindVideo ran, so a
                        // later setNavChild changes the id reported; with no nav child, the id
                        // sent is null.
                        String navChildId = null;
                        if (navChild != null) {
                            navChildId = navChild.getId();
                        }
                        StatisticTracker.getInstance().reportVideoPlay(entity.getId(), navChildId);
                    }


                    @Override
                    public void onPrepared(String url, Object... objects) {
                        // Muting goes through the shared GSYVideoManager instance, not this
                        // player.
                        super.onPrepared(url, objects);
                        //设置静音
                        GSYVideoManager.instance().setNeedMute(true);

                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        // Full screen is left before releaseAllVideos, which releases every video
                        // held by the shared manager, not just this one.
                        if (videoPlayer.isIfCurrentIsFullscreen()) {
                            videoPlayer.onBackFullscreen();
                        }
                        GSYVideoManager.releaseAllVideos();
                    }

                    @Override
                    public void onComplete(String url, Object... objects) {
                        // Position and duration are read before super.onComplete runs, then sent
                        // with the entity and nav child ids.
                        long endTime = videoPlayer.getGSYVideoManager().getCurrentPosition();
                        long duration = videoPlayer.getGSYVideoManager().getDuration();
                        String navChildId = null;
                        if (navChild != null) {
                            navChildId = navChild.getId();
                        }
                        StatisticTracker.getInstance().reportVideoDuration(entity.getId(), endTime, duration, navChildId);
                        super.onComplete(url, objects);
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        if (videoPlayer.isIfCurrentIsFullscreen()) {
                            videoPlayer.onBackFullscreen();
                        }
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);
                        // Each of the five click callbacks sends the same action event for the
                        // entity id, through the statistics package tracker rather than the app's
                        // StatisticTracker used for play and duration.
                        if (entity != null) {
                            net.dravator.statistic.StatisticTracker.getInstance().trackVideoAction(entity.getId());
                        }
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        super.onClickResume(url, objects);
                        if (entity != null) {
                            net.dravator.statistic.StatisticTracker.getInstance().trackVideoAction(entity.getId());
                        }

                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {
                        super.onClickStop(url, objects);
                        if (entity != null) {
                            net.dravator.statistic.StatisticTracker.getInstance().trackVideoAction(entity.getId());
                        }
                    }

                    @Override
                    public void onClickResumeFullscreen(String url, Object... objects) {
                        super.onClickResumeFullscreen(url, objects);
                        if (entity != null) {
                            net.dravator.statistic.StatisticTracker.getInstance().trackVideoAction(entity.getId());
                        }
                    }

                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {
                        super.onClickStopFullscreen(url, objects);
                        if (entity != null) {
                            net.dravator.statistic.StatisticTracker.getInstance().trackVideoAction(entity.getId());
                        }
                    }
                }).build(videoPlayer);


        return videoPlayer;
    }

    /**
     * Inflated without a parent. A subclass that overrides this must still return a view
     * containing iv_cover, which bindVideo looks up.
     */
    protected View createVideoCoverView() {
        return LayoutInflater.from(context).inflate(R.layout.layout_top_scroll_video_cover, null);
    }

    private void openNews(NewsEntity entity, View itemView) {
        NewsLinkRouter.openNews(context, entity);
    }

    /**
     * This layout must hold iv_img, layout_video and videoView, since convert switches between
     * them.
     */
    @Override
    public int layoutId() {
        return R.layout.layout_top_scroll_news_item;
    }

    @Override
    public void convert(View view, NewsEntity data) {
        view.setTag(data);
        // Pages with a non-empty scroll video get the player; all others show the image.
        if (hasScrollVideo(data)) {
            bindVideoCover(view, data, newsList.indexOf(data));
        } else {
            bindImageCover(view, data);
        }
    }

    public NavChildEntity getNavChild() {
        return navChild;
    }

    public void setNavChild(NavChildEntity navChild) {
        this.navChild = navChild;
    }

    NavChildEntity navChild;

    /**
     * TextUtils.isEmpty treats null and an empty string alike, so either means no video.
     */
    public static boolean hasScrollVideo(NewsEntity news) {
        return !TextUtils.isEmpty(news.getScrollVideo());
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    private String sourceTag = "";
}
