/*
 * Binds a feed of short news videos; each row has a column header, comment count, summary, share
 * button and an inline GSY player with a follow prompt. convert decides whether the row's column
 * is followed, preferring the cached status from AppCacheUtils over the entity's own flag. It
 * records followed rows in subscribedPositions, which the progress listener and the prompt
 * callbacks consult. Comment counts come from staticInfoMap; setInfoMap merges new entries and
 * triggers payload rebinds that refresh only the comment label. Playback events go to the
 * statistic trackers, and start, finish, share and prompt actions go out through
 * VideoActionListener.
 */
package net.dravator.mainclient.mvp.ui.video.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.dravator.gsyplayer.LiveGSYVideoPlayer;
import com.dravator.gsyplayer.builder.LiveVideoOptionBuilder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.track.StatisticTracker;
import net.dravator.mainclient.mvp.model.entity.news.ColumnEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.OrderEntity;
import net.dravator.mainclient.mvp.tools.datetime.TimeUtil;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayerController;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;
import net.dravator.mainclient.mvp.ui.widget.smallwin.SmallWinManager;
import net.dravator.mainclient.mvp.ui.widget.video.LiveAttentionGSYPlayer;

public class VideoRecommendNewAdapter extends BaseQuickAdapter<NewsEntity, BaseViewHolder> {
    /**
     * Source label sent along with play and duration reports.
     */
    String source;
    /**
     * Optional; every call site checks for null before using it.
     */
    VideoActionListener actionListener;
    /**
     * Keyed by news id. It stays null until setInfoMap receives a non-empty map, and until then
     * rows show the plain comment label.
     */
    protected Map<String, NewsStaticInfoEntity> staticInfoMap;
    /**
     * Integer payload that setInfoMap sends with notifyItemChanged; the payload overload of
     * convert refreshes the comment label only when it sees this value.
     */
    private final int commentCountPayload = 215;
    /**
     * Play tag given to each player built in setupPlayer; it is empty unless setVideoTag is
     * called.
     */
    private String videoTag = "";
    /**
     * Keyed by data position with headers removed, not by column. Rows present here do not get the
     * follow prompt. convert adds or removes the entry of the row it binds; unmarkSubscribedByColumn
     * removes the entries of a column.
     */
    private Map<Integer, NewsEntity> subscribedPositions = new HashMap<>();
    private Context context;
    //判断是否执行播放
    private boolean firstPlayed = false;
    private int itemWidth;
    private int itemHeight;

    public VideoRecommendNewAdapter(Context context, String source) {
        super(R.layout.list_item_video_recommend_new);
        this.context = context;
        // Row width is the screen width minus 30dp. For example, 1080 px at density 3 gives 1080 -
        // 90 = 990 px.
        itemWidth = (int) (DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(this.context, 30.0F));
        // Height is 9/16 of the width, truncated: 990 * 0.5625 = 556.875 becomes 556 px.
        itemHeight = (int) (itemWidth * (0.5625));
        this.source = source;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsEntity entity) {
        // Data index with header rows excluded. It is the key into subscribedPositions and the
        // position the action listener receives.
        final int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        boolean isSubscribed = false;
        ColumnEntity column = entity.getColumn();
        if (column != null) {
            // A cached status of -1 means there is no local answer, so the column's own subscribed
            // flag decides. Any other cached value overrides that flag, with 1 meaning followed.
            int subscribe = AppCacheUtils.getSubscribeStatus(String.valueOf(column.getColumnid()));
            if (subscribe == -1) {
                isSubscribed = column.getSubscribed() == 1;
            } else {
                isSubscribed = subscribe == 1;
            }
        }
        // Updated on every bind in both directions, because a recycled position may now hold a row
        // whose follow state differs.
        if (isSubscribed) {
            subscribedPositions.put(position, entity);
        } else {
            subscribedPositions.remove(position);
        }
        ColumnEntity columnEntity = entity.getColumn();
        ImageView ivColunmHeader = helper.getView(R.id.ivColunmHeader);
        // With no column, the header gets an empty image URL and an empty name.
        ImageLoader.with(context)
                .placeholder(AppCacheUtils.getLoginDefaultHead())
                .load(columnEntity == null ? "" : columnEntity.getImg())
                .into(ivColunmHeader);
        helper.setText(R.id.tvColumnName, columnEntity == null ? "" : columnEntity.getName());
        // The lambda captures this bind's position; onColumnClick uses it to tell the order screen
        // whether the column is already followed.
        helper.getView(R.id.llShortAccount).setOnClickListener(v -> onColumnClick(columnEntity, entity, position, v));
        TextView commentTextView = helper.getView(R.id.tvShortCommentNum);
        // Shares its logic with the payload rebind, so a full bind and a comment-only refresh give
        // the same label.
        updateCommentCount(helper, entity);
        commentTextView.setOnClickListener(v -> openNewsDetail(entity, v));
        // An empty summary hides the text view instead of leaving a blank line.
        if (entity.getSummary().isEmpty()) {
            helper.getView(R.id.content).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.content).setVisibility(View.VISIBLE);
            helper.setText(R.id.content, entity.getSummary());
        }
        helper.<TextView>getView(R.id.ivShortShare).setOnClickListener(v -> onShareClick(entity, v));
        helper.setText(R.id.tvShortVideoTitle, entity.getTopic());
        LiveAttentionGSYPlayer gsyVideoPlayer = helper.getView(R.id.gsy_video_view);
        // Forces the player to the height computed in the constructor; the cast relies on the
        // player's parent being a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) gsyVideoPlayer.getLayoutParams();
        layoutParams.height = itemHeight;
        gsyVideoPlayer.setLayoutParams(layoutParams);

        // Player options, the cover view and the callbacks are rebuilt on every bind for this
        // entity and position.
        setupPlayer(gsyVideoPlayer, entity, position);
        // Auto-plays row 0 once. It hides the mask and calls MusicPlayerController.pause()
        // before starting, the same order as a cover tap.
        if (position == 0 && !firstPlayed) {
            firstPlayed = true;
            View mask = helper.getView(R.id.mask);
            mask.setVisibility(View.GONE);
            MusicPlayerController.pause();
            gsyVideoPlayer.startPlay();
        }
        // Replaced on each bind, so these callbacks always see the entity and position of the
        // current row.
        gsyVideoPlayer.setOnVideoRelease(new LiveAttentionGSYPlayer.AttentionListener() {
            @Override
            public void onVideoCompletion() {
                // Hides the prompt and clears its shown flag, so the progress listener can show it
                // again on a later play.
                gsyVideoPlayer.setAttentionShow(false);
                gsyVideoPlayer.setHasShow(false);
            }

            @Override
            public void onAttentionClick() {
                if (actionListener != null) {
                    // Forwarded only for rows whose column is not marked as followed.
                    if (!subscribedPositions.containsKey(position)) {
                        actionListener.onVideoReleased(entity, position);
                    }
                }
            }

            @Override
            public void onFollowClick() {
                OrderEntity orderEntity = new OrderEntity();
                // Does nothing for a row without a column; otherwise it opens the order screen
                // with the current follow state.
                if (entity.getColumn() != null) {
                    orderEntity.setName(entity.getColumn().getName());
                    orderEntity.setId(entity.getColumn().getColumnid() + "");
                    RouteNavigator.openMediaOrder(context, orderEntity, subscribedPositions.containsKey(position));
                }
            }

            @Override
            public void onClick() {
                // A tap on the player hides the prompt only if it is currently showing.
                if (gsyVideoPlayer.isHasShow()) {
                    gsyVideoPlayer.setAttentionShow(false);
                }
            }
        });
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewsEntity item, @NonNull List<?> payloads) {
        // Runs the base version, then updates the comment label for each Integer payload equal to
        // commentCountPayload; other payloads are not handled here.
        super.convert(helper, item, payloads);
        for (Object payload : payloads) {
            if (payload instanceof Integer) {
                int type = (int) payload;
                if(type == commentCountPayload){
                    updateCommentCount(helper,item);
                }
            }
        }

    }

    /**
     * Hides the label when commenting is off (status 0). Otherwise it shows the count from
     * staticInfoMap, for example "12", or the localized word for comment when there is no entry or
     * the count is the string "0".
     */
    private void updateCommentCount(BaseViewHolder helper, NewsEntity entity) {
        TextView commentTextView = helper.getView(R.id.tvShortCommentNum);
        if (entity.getCommentStatus() == 0) {//不可评论
            commentTextView.setVisibility(View.GONE);
        }
        else{
            commentTextView.setVisibility(View.VISIBLE);
            NewsStaticInfoEntity info = staticInfoMap == null ? null : staticInfoMap.get(entity.getId());
            String count = info == null ? "0" : info.getCommentCount();
            if ("0".equals(count)) {
                commentTextView.setText(context.getResources().getString(R.string.comment));
            } else {
                commentTextView.setText(count);
            }
        }
    }




    /**
     * Applies cover, options and callbacks to the given player and returns that same player.
     */
    private LiveGSYVideoPlayer setupPlayer(LiveAttentionGSYPlayer gsyVideoPlayer, NewsEntity entity, int position) {
        final String[] cover = {""};
        // The cover is the video image URL when it is non-empty, else the first entry of the image
        // list, else an empty string.
        if (!StringUtils.isEmpty(entity.getVideoImageUrl())) {
            cover[0] = entity.getVideoImageUrl();
        } else if (entity.getImglist() != null && entity.getImglist().size() > 0) {
            if (entity.getImglist() != null && entity.getImglist().size() > 0) {
                cover[0] = entity.getImglist().get(0);
            }
        }
        String url = entity.getVideourl();
        GSYVideoOptionBuilder gsyVideoOption = new LiveVideoOptionBuilder();
        // Seconds times 1000L for the formatter; an empty result hides the duration label.
        String videoTime = TimeUtil.formatShortTimeByMills(entity.getMedialength() * 1000L, false);
        String videoTitle = entity.getTopic();
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        //设置封面
        View thumbView = LayoutInflater.from(context).inflate(R.layout.video_player_cover_default_view, null);
        ImageView thumbImageView = thumbView.findViewById(R.id.iv_player_cover);
        TextView videoTimeView = thumbView.findViewById(R.id.tvVideoTime);
        thumbView.setOnClickListener(v -> onCoverClick(entity,gsyVideoPlayer,v));
        if (!TextUtils.isEmpty(videoTime)) {
            videoTimeView.setText(videoTime);
            videoTimeView.setVisibility(View.VISIBLE);
        } else {
            videoTimeView.setVisibility(View.GONE);
        }

        ImageLoader.with(context).circle(false).scaleType(1).placeholder(R.drawable.bg_common_default_16_9).load(cover[0]).into(thumbImageView);
        gsyVideoOption.setThumbImageView(thumbView)
                .setUrl(url)
                .setPlayTag(getVideoTag()).setVideoTitle(videoTitle)
                .setPlayPosition(getHeaderLayoutCount() + position)
                .setReleaseWhenLossAudio(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setFullHideActionBar(false)
                .setGSYVideoProgressListener((progress, secProgress, currentPosition, duration1) -> {
                    // The prompt shows at most once per play, and only for rows not followed. For
                    // clips of 30 to 60 s it appears when progress exceeds 70; for longer clips it
                    // appears at 80 or above; clips under 30 s never show it. For example, a 45 s
                    // clip shows it at 71, and a 90 s clip shows it at 80.
                    if (!subscribedPositions.containsKey(position)) {
                        if (duration1 >= 30 * 1000 && duration1 <= 60 * 1000) {//>30s 小于60s视频
                            if (progress > 70 && !gsyVideoPlayer.isHasShow()) {
                                // Without a column, the prompt is shown with an empty image and an
                                // empty name.
                                if (entity.getColumn() != null) {
                                    gsyVideoPlayer.updateAttentionUi(true, entity.getColumn().getImg(), entity.getColumn().getName(), true);
                                } else {
                                    gsyVideoPlayer.updateAttentionUi(true, "", "", true);
                                }
                            }
                        } else if (duration1 > 60 * 1000) {
                            if (progress >= 80 && !gsyVideoPlayer.isHasShow()) {
                                if (entity.getColumn() != null) {
                                    gsyVideoPlayer.updateAttentionUi(true, entity.getColumn().getImg(), entity.getColumn().getName(), true);
                                } else {
                                    gsyVideoPlayer.updateAttentionUi(true, "", "", true);
                                }
                            }
                        }
                    }
                })
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                    }

                    @Override
                    public void onClickStartThumb(String url, Object... objects) {
                        // Thumb, start, resume and stop clicks each record a video event for the
                        // entity's id.
                        if (entity != null) {
                            net.dravator.statistic.StatisticTracker.getInstance().recordVideoEvent(entity.getId());
                        }
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        if (null != actionListener) {
                            // A start-icon tap also tells the listener which data row was started.
                            actionListener.onStartClicked(position);
                        }
                        if (entity != null) {
                            net.dravator.statistic.StatisticTracker.getInstance().recordVideoEvent(entity.getId());
                        }
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        // On error, fullscreen is left first, and then all players are released,
                        // not only this one.
                        if (gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                            gsyVideoPlayer.onBackFullscreen();
                        }
                        GSYVideoManager.releaseAllVideos();
                    }

                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        // The play report is sent when preparation starts, tagged with the source
                        // label.
                        StatisticTracker.getInstance().reportVideoPlay(entity.getId(), source);
                    }

                    @Override
                    public void onComplete(String url, Object... objects) {
                        // Position and duration are read from the manager before the base
                        // completion handler runs.
                        long currentPosition = gsyVideoPlayer.getGSYVideoManager().getCurrentPosition();
                        long duration = gsyVideoPlayer.getGSYVideoManager().getDuration();
                        StatisticTracker.getInstance().reportVideoDuration(entity.getId(), currentPosition, duration, source);
                        super.onComplete(url, objects);
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // Fullscreen is exited before notifying, and the listener is told which
                        // mode the video finished in; all players are released afterwards.
                        if (gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                            gsyVideoPlayer.onBackFullscreen();
                            if (actionListener != null) {
                                actionListener.onVideoFinished(entity, position, true);
                            }
                        } else {
                            if (actionListener != null) {
                                actionListener.onVideoFinished(entity, position, false);
                            }
                        }
                        GSYVideoManager.releaseAllVideos();
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        super.onClickResume(url, objects);
                        if (entity != null) {
                            net.dravator.statistic.StatisticTracker.getInstance().recordVideoEvent(entity.getId());
                        }
                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {
                        super.onClickStop(url, objects);
                        if (gsyVideoPlayer != null) {
                            // Records the stopped URL together with the player's play position.
                            net.dravator.statistic.StatisticTracker.getInstance().recordVideoStop(url, gsyVideoPlayer.getPlayPosition());
                        }
                        if (entity != null) {
                            net.dravator.statistic.StatisticTracker.getInstance().recordVideoEvent(entity.getId());
                        }
                    }

                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {
                        super.onClickStopFullscreen(url, objects);
                        if (entity != null) {
                            net.dravator.statistic.StatisticTracker.getInstance().recordVideoEvent(entity.getId());
                        }
                    }
                }).build(gsyVideoPlayer);

        return gsyVideoPlayer;
    }

    private void onColumnClick(ColumnEntity headerColumn, NewsEntity newsEntity, int position, View view) {
        // Rows without a column do nothing; otherwise the order screen opens, told whether this
        // data position is marked as followed.
        if (headerColumn == null) {
            return;
        }
        OrderEntity orderEntity = new OrderEntity();
        orderEntity.setName(newsEntity.getColumn().getName());
        orderEntity.setId(newsEntity.getColumn().getColumnid() + "");
        RouteNavigator.openMediaOrder(context, orderEntity, subscribedPositions.containsKey(position));
    }


    private void openNewsDetail(NewsEntity newsEntity, View view) {
        if (newsEntity == null) {
            return;
        }
        // Copies the fields the comment list needs into a NewsDetailEntity, with comment status
        // passed as a string, then opens that news id's comment list.
        NewsDetailEntity entity = new NewsDetailEntity();
        entity.setId(newsEntity.getId());
        entity.setNewstype(newsEntity.getNewstype());
        entity.setShowtype(newsEntity.getShowtype());
        entity.setCommentStatus(String.valueOf(newsEntity.getCommentStatus()));
        entity.setShareImage(newsEntity.getShareImage());
        entity.setShareurl(newsEntity.getShareurl());
        entity.setSummary(newsEntity.getSummary());
        NewsLinkRouter.openCommentListForDoc(context, entity.getId(), CommentEnums.CommentPageType.NEWS_DETAIL.getCode(), entity);
    }

    private void onShareClick(NewsEntity newsEntity, View view) {
        // Only forwards to the action listener; no share screen is opened here.
        if (actionListener != null) {
            actionListener.onShareClicked(newsEntity);
        }
    }

    private void onCoverClick(NewsEntity newsEntity, LiveAttentionGSYPlayer gsyVideoPlayer, View view) {
        // Any small floating window is dismissed before either kind of playback starts.
        SmallWinManager.getInstance().dismiss();
        // VR items go to the VR player route with the video URL; all others play inline.
        if (newsEntity != null && ArticleEnums.ArticleType.VR.getCode().equals(newsEntity.getNewstype())) {
            Bundle mBundle = new Bundle();
            mBundle.putString("url", newsEntity.getVideourl());
            RouteNavigator.navigateTo(context, "/sysconfig/vrPlayer", mBundle);
        } else {
            // Music is paused before the inline player starts.
            MusicPlayerController.pause();
            gsyVideoPlayer.startPlay();
        }
    }

    public Map<String, NewsStaticInfoEntity> getInfoMap() {
        return staticInfoMap;
    }

    public String getVideoTag() {
        return videoTag;
    }

    /**
     * Marks only the first data row whose column id matches; ids that match no row are ignored.
     */
    public void markSubscribed(int columnId) {
        int position = findPositionByColumnId(columnId);
        if (position == -1) return;
        NewsEntity entity = getData().get(position);
        subscribedPositions.put(position, entity);
    }

    public void unmarkSubscribedByColumn(int columnId) {
        // Removes every entry whose entity has this column id, going through the iterator so the
        // map can change during the loop.
        Iterator<Integer> iterator = subscribedPositions.keySet().iterator();
        while (iterator.hasNext()) {
            Integer positon = iterator.next();
            NewsEntity newsEntity = subscribedPositions.get(positon);
            if (newsEntity.getColumnid() == columnId) {
                System.out.println("vvideoTestdeleteFromSubscribeMap:::" + positon);
                iterator.remove();
            }
        }
    }

    /**
     * Linear scan that returns the first matching data index, headers excluded, or -1 when there
     * is no match.
     */
    public int findPositionByColumnId(int columnId) {
        for (int i = 0; i < getData().size(); i++) {
            NewsEntity entity = getData().get(i);
            if (columnId == entity.getColumnid()) {
                return i;
            }
        }
        return -1;
    }

    public void setInfoMap(Map<String, NewsStaticInfoEntity> staticInfoMap) {
        // Null or empty input changes nothing and triggers no refresh.
        if (staticInfoMap == null || staticInfoMap.isEmpty()) return;
        if (this.staticInfoMap == null) {
            this.staticInfoMap = new HashMap<>();
        }
        // New entries are merged into the existing map, replacing any with the same news id.
        this.staticInfoMap.putAll(staticInfoMap);
        for (int i = 0; i < getData().size(); i++) {
            // Every data row is rebound with the comment payload, offset by the header count into
            // adapter positions.
            notifyItemChanged(getHeaderLayoutCount() + i,commentCountPayload);
        }
    }

    public void setVideoTag(String videoTag) {
        // Takes effect only for players built on later binds.
        this.videoTag = videoTag;
    }

    public void setActionListener(VideoActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface VideoActionListener {
        void onVideoReleased(NewsEntity entity, int position);

        void onStartClicked(int position);

        void onVideoFinished(NewsEntity entity, int position, boolean isFullscreen);

        void onShareClicked(NewsEntity entity);
    }
}
