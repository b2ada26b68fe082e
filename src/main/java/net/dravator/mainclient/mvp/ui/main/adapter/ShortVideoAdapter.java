/*
 * Binds a list of news items as short-video cards. Each card has an optional column author header,
 * a comment count, a share button, a title and a 16:9 inline player. On each bind, convert fills
 * the card, reads comment counts from infoMap, and hands the player to initVideoPlayer.
 * initVideoPlayer wires a cover view and playback callbacks that report clicks and release players
 * when playback ends or fails. Share taps go to the external ShortVideoActionListener. Comment
 * taps and author taps open screens through the routers directly.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.dravator.gsyplayer.LiveGSYVideoPlayer;
import com.dravator.gsyplayer.builder.LiveVideoOptionBuilder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;

import java.util.HashMap;
import java.util.Map;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.OrderEntity;
import net.dravator.mainclient.mvp.tools.datetime.TimeUtil;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayerController;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.string.TopicTextHelper;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;
import net.dravator.mainclient.mvp.ui.widget.smallwin.SmallWinManager;
import net.dravator.statistic.StatisticTracker;
import report.ChatNavigator;

public class ShortVideoAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * The width and height are computed once in the constructor and applied to every player on
     * bind. A screen rotation does not recompute them.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * Maps news id to its static info, such as the comment count. It stays null until setInfoMap
     * receives a non-empty map.
     */
    protected Map<String, NewsStaticInfoEntity> infoMap;
    private Context context;
    /**
     * This tag is passed to every player built in initVideoPlayer. Change it before items are
     * bound, because already-built players keep the old tag.
     */
    private String videoTag = "";
    ShortVideoActionListener listener;
    private static boolean autoPlay;

    /**
     * Callbacks the hosting screen supplies. In the code shown, only onShare is called.
     */
    public interface ShortVideoActionListener {
        void onItemPositioned(NewsEntity entity, int position);

        void onShare(NewsEntity entity);
    }

    public ShortVideoAdapter(Context context) {
        // The adapter starts with no data. Items are supplied later through the base adapter's
        // data methods.
        super(null);
        this.context = context;
        // Only view type 2 is registered, and getDefItemViewType also returns 2, so every row
        // inflates the short-video layout.
        addItemType(2, R.layout.list_item_short_video);
        // The player width is the screen width minus 30dp, and the height is that width times
        // 9/16. For example, a 1080px screen at density 3 gives 1080 - 90 = 990 wide and (int)
        // 556.875 = 556 high.
        videoWidth = (int) (DensityUtils.getScreenWidth(this.context) - DensityUtils.dpToPx(this.context, 30.0F));
        videoHeight = (int) (videoWidth * 0.5625);
    }

    public void setListener(ShortVideoActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return 2;
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity cloneEntity) {
        final NewsEntity item = (NewsEntity) cloneEntity;

        // Subtracting the header count makes the position index the data list rather than the
        // adapter. initVideoPlayer adds the header count back for the player's play position.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        // Reported on every bind, so a row that is scrolled back into view is reported again.
        ChatNavigator.getInstance().onNewsBind(context, item, "tab-home");

        // An item of type 22 turns the row into an empty spacer as tall as the bottom tab bar. All
        // its direct children are hidden, and the rest of the binding is skipped.
        if (cloneEntity.getItemType() == 22) {
            int paddingBottom = context.getResources().getDimensionPixelSize(R.dimen.home_bottom_tab_height);
            helper.itemView.setPadding(0, 0, 0, paddingBottom);
            setChildrenVisibility(helper.itemView, View.GONE);
            return;
        }
        // Rows are recycled, so a row that was used as a spacer must have its padding and child
        // visibility restored before it shows a normal item.
        helper.itemView.setPadding(0, 0, 0, 0);
        setChildrenVisibility(helper.itemView, View.VISIBLE);

        if (item.getColumn() != null) {
            final String headUrl = item.getColumn().getImg();
            ImageView ivHead = helper.getView(R.id.ivColunmHeader);
            ImageLoader.with(context).circle().placeholder(AppCacheUtils.getLoginDefaultHead()).load(headUrl)
                    .into(ivHead);
            helper.setText(R.id.tvColumnName, item.getColumn().getName());
            helper.getView(R.id.llShortAccount).setVisibility(View.VISIBLE);
            helper.getView(R.id.llShortAccount).setOnClickListener(v -> onAuthorClick(item, v));
        } else {
            helper.getView(R.id.llShortAccount).setVisibility(View.GONE);
        }

        TextView tvCommentNum = helper.getView(R.id.tvShortCommentNum);
        // A comment status of 0 hides the count view. Otherwise the view shows the cached count.
        // If the count is missing, empty or "0", it shows the generic comment label instead.
        if (item.getCommentStatus() == 0) {
            tvCommentNum.setVisibility(View.GONE);
        } else {
            tvCommentNum.setVisibility(View.VISIBLE);
            final NewsStaticInfoEntity staticInfoEntity = infoMap == null ? null : infoMap.get(item.getId());
            final String commentNum = staticInfoEntity == null ? "0" : staticInfoEntity.getCommentCount();
            if (!TextUtils.isEmpty(commentNum) && !commentNum.equals("0")) {
                tvCommentNum.setText(commentNum);
            } else {
                tvCommentNum.setText(context.getResources().getString(R.string.comment));
            }
        }

        // The click listener is attached even when the count view is hidden.
        tvCommentNum.setOnClickListener(v -> onCommentClick(item, v));
        helper.getView(R.id.ivShortShare).setOnClickListener(v -> onShareClick(item, v));


        helper.setText(R.id.tvShortVideoTitle, item.getTopic());
        TopicTextHelper.setTextColor(context, (TextView) helper.getView(R.id.tvShortVideoTitle), item.getTopicother());

        LiveGSYVideoPlayer videoPlayer = helper.getView(R.id.videoplayer);
        ViewGroup.LayoutParams layoutParams = videoPlayer.getLayoutParams();
        ((RelativeLayout.LayoutParams) layoutParams).height = videoHeight;
        videoPlayer.setLayoutParams(layoutParams);
        // 初始化（不自动播放）
        initVideoPlayer(videoPlayer, item, position);
    }

    /**
     * Changes only the direct children of the row, not deeper descendants. A row that is not a
     * ViewGroup is left untouched.
     */
    private void setChildrenVisibility(View itemView, int visibility) {
        if (itemView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) itemView;
            for (int i = 0; i < group.getChildCount(); i++) {
                group.getChildAt(i).setVisibility(visibility);
            }
        }
    }

    /**
     * Only reachable when the item has a column, because the header that triggers it is shown only
     * in that case. The numeric column id is turned into a string for the order entity.
     */
    private void onAuthorClick(NewsEntity item, View v) {
        OrderEntity orderEntity = new OrderEntity();
        orderEntity.setName(item.getColumn().getName());
        orderEntity.setId(item.getColumn().getColumnid() + "");
        RouteNavigator.openMediaOrder(context, orderEntity, false);
    }

    /**
     * Copies the fields the comment list needs into a detail entity, so the comment page can be
     * opened without loading the full article.
     */
    private void onCommentClick(NewsEntity item, View v) {
        if (item == null) {
            return;
        }
        NewsDetailEntity detailEntity = new NewsDetailEntity();
        detailEntity.setId(item.getId());
        detailEntity.setNewstype(item.getNewstype());
        detailEntity.setShowtype(item.getShowtype());
        detailEntity.setCommentStatus(String.valueOf(item.getCommentStatus()));
        detailEntity.setShareImage(item.getShareImage());
        detailEntity.setShareurl(item.getShareurl());
        detailEntity.setSummary(item.getSummary());
        NewsLinkRouter.openCommentListForDoc(context, detailEntity.getId(),
                CommentEnums.CommentPageType.NEWS_DETAIL.getCode(),
                detailEntity);
    }

    private void onShareClick(NewsEntity item, View v) {
        if (listener != null) {
            listener.onShare(item);
        }
    }


    /**
     * Builds a fresh cover view and a fresh option set on every bind and applies them with
     * build(player). A recycled player therefore always ends up with this item's URL and
     * callbacks.
     */
    private LiveGSYVideoPlayer initVideoPlayer(final LiveGSYVideoPlayer player, final NewsEntity cloneEntity,
                                 int position) {
        // Uses the first image as the cover. An empty string is passed when the list is null or
        // empty, which leaves the placeholder showing.
        String imgUrl = cloneEntity.getImglist() != null && cloneEntity.getImglist().size() > 0 ? cloneEntity
                .getImglist().get(0) : "";
        String url = cloneEntity.getVideourl();
        // The media length is in seconds and is scaled to milliseconds before formatting. For
        // example, 95 becomes 95000. The duration label is hidden when the formatter returns empty
        // text.
        String videoTime = TimeUtil.formatShortTimeByMills(cloneEntity.getMedialength() * 1000L, false);
        GSYVideoOptionBuilder gsyVideoOption = new LiveVideoOptionBuilder();
        player.getBackButton().setVisibility(View.GONE);
        View videoPlayerCover = LayoutInflater.from(context)
                .inflate(R.layout.video_player_cover_default_view, null);
        ImageView ivPlayerCover = videoPlayerCover.findViewById(R.id.iv_player_cover);
        TextView tvVideoTime = videoPlayerCover.findViewById(R.id.tvVideoTime);
        // Tapping the cover starts playback through onVideoCoverClick, instead of through the
        // player's own start button.
        videoPlayerCover.setOnClickListener(v -> {
            onVideoCoverClick(cloneEntity, player, v);
        });
        if (!TextUtils.isEmpty(videoTime)) {
            tvVideoTime.setText(videoTime);
            tvVideoTime.setVisibility(View.VISIBLE);
        } else {
            tvVideoTime.setVisibility(View.GONE);
        }
        ImageLoader.with(context).placeholder(R.drawable.bg_common_default_16_9).load
                (imgUrl)
                .into(ivPlayerCover);
        gsyVideoOption.setThumbImageView(videoPlayerCover)
                .setUrl(url)
                .setPlayTag(getVideoTag())
                .setVideoTitle("")
                .setPlayPosition(position + getHeaderLayoutCount())
                .setNeedLockFull(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // When playback ends in fullscreen, fullscreen is left before all players
                        // are released, so the list is visible again.
                        if (player.isIfCurrentIsFullscreen()) { // 全屏时视频播放完毕，退出全屏
                            player.onBackFullscreen();
                        }
                        GSYVideoManager.releaseAllVideos();
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);
                        if (cloneEntity != null) {
                            // Start, stop, resume and their fullscreen variants all report the
                            // same video-click statistic for this item's id.
                            StatisticTracker.getInstance().reportVideoClick(cloneEntity.getId());
                        }
                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {
                        super.onClickStop(url, objects);
                        if (cloneEntity != null) {
                            StatisticTracker.getInstance().reportVideoClick(cloneEntity.getId());
                        }
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        super.onClickResume(url, objects);
                        if (cloneEntity != null) {
                            StatisticTracker.getInstance().reportVideoClick(cloneEntity.getId());
                        }
                    }

                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {
                        super.onClickStopFullscreen(url, objects);
                        if (cloneEntity != null) {
                            StatisticTracker.getInstance().reportVideoClick(cloneEntity.getId());
                        }
                    }

                    @Override
                    public void onClickResumeFullscreen(String url, Object... objects) {
                        super.onClickResumeFullscreen(url, objects);
                        if (cloneEntity != null) {
                            StatisticTracker.getInstance().reportVideoClick(cloneEntity.getId());
                        }
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        // A playback error is handled like completion: leave fullscreen if needed,
                        // then release every player.
                        if (player.isIfCurrentIsFullscreen()) { // 全屏播放出错退出全屏
                            player.onBackFullscreen();
                        }
                        GSYVideoManager.releaseAllVideos();
                    }
                }).build(player);
        return player;
    }

    /**
     * Merges the new entries into the existing map instead of replacing it, so an entry with the
     * same id overwrites the old one. A null or empty argument is ignored and causes no redraw.
     */
    public void setInfoMap(Map<String, NewsStaticInfoEntity> infoMap) {
        if (infoMap == null || infoMap.isEmpty()) {
            return;
        }
        if (this.infoMap == null) {
            this.infoMap = new HashMap<>();
        }
        this.infoMap.putAll(infoMap);
        notifyDataSetChanged();
    }

    public Map<String, NewsStaticInfoEntity> getInfoMap() {
        return infoMap;
    }

    private void onVideoCoverClick(NewsEntity item, LiveGSYVideoPlayer player, View v) {
        // The floating small window is dismissed first, so it does not keep playing alongside the
        // list player.
        SmallWinManager.getInstance().dismiss();

        // VR articles open the dedicated VR route with the video URL and do not play inline.
        if (item != null && ArticleEnums.ArticleType.VR.getCode().equals(item.getNewstype())) {
            Bundle bundle = new Bundle();
            bundle.putString("url", item.getVideourl());
            RouteNavigator.navigateTo(context, "/sysconfig/vrPlayer", bundle);
            return;
        }

        // Background music is paused before inline playback begins.
        MusicPlayerController.pause();
        player.startPlay();
    }

    public String getVideoTag() {
        return videoTag;
    }

    public void setVideoTag(String videoTag) {
        this.videoTag = videoTag;
    }

    /**
     * The flag is static and shared across all adapter instances. It is read here but never
     * assigned in this class.
     */
    public boolean isAutoPlay() {
        return autoPlay;
    }
}
