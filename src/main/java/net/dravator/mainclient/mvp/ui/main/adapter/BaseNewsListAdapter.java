/*
 * Renders a mixed news feed in a RecyclerView: the constructor maps each numeric item type to a
 * layout, and convert sends every NewsEntity to a bind method that fills that layout and wires
 * taps to news pages, sharing, comments, supports, votes and subscriptions. Data enters through
 * the setList and addData overrides, which drop items needing a newer app or empty zone cards,
 * report exposure, then apply grouping and date-separator processing. Bind methods share infoMap
 * (per-news counts keyed by id), navChildEntity and mode flags such as isTopic and isChannel.
 * Network callbacks update stored entities, then redraw rows fully or through integer payloads
 * routed by onBindViewHolder.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import com.luck.picture.lib.tools.DoubleUtils;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.dravator.carousel.CarouselView;
import com.dravator.carousel.CarouselView2;
import com.dravator.carousel.OnPageChangeListener;
import com.dravator.gsyplayer.LiveGSYVideoPlayer;
import com.dravator.gsyplayer.builder.LiveVideoOptionBuilder;
import com.dravator.xinhuasdk.imageloader.config.ImageRequest;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.VerticalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.track.NewsTracker;
import net.dravator.mainclient.app.utils.FastClickUtils;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.app.utils.NewsContinuousTypeUtils;
import net.dravator.mainclient.app.utils.PercentageUtils;
import net.dravator.mainclient.app.utils.PointsBuryHelper;
import net.dravator.mainclient.app.utils.UserStateManager;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandPhotoScrollNewsListEntity;
import net.dravator.mainclient.mvp.model.entity.news.BroadcastNewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.ColumnEntity;
import net.dravator.mainclient.mvp.model.entity.news.FastNewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.ImageBlogCardEntity;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.OrderEntity;
import net.dravator.mainclient.mvp.model.entity.news.SaveNewEntity;
import net.dravator.mainclient.mvp.model.entity.news.ShareBean;
import net.dravator.mainclient.mvp.model.entity.news.SpecialAreaDayNewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.VoteInfo;
import net.dravator.mainclient.mvp.model.entity.news.VoteOptionInfo;
import net.dravator.mainclient.mvp.model.entity.news.VoteOptionViewEntity;
import net.dravator.mainclient.mvp.model.entity.news.VoteViewEntity;
import net.dravator.mainclient.mvp.model.entity.news.ZoneMagazineModel;
import net.dravator.mainclient.mvp.model.event.RefreshEvent;
import net.dravator.mainclient.mvp.model.event.SignalEvent19;
import net.dravator.mainclient.mvp.tools.business.NewsTextUtils;
import net.dravator.mainclient.mvp.tools.business.ParamsBuilder;
import net.dravator.mainclient.mvp.tools.datetime.SimpleDate;
import net.dravator.mainclient.mvp.tools.datetime.TimeUtil;
import net.dravator.mainclient.mvp.tools.DrawableUtils;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayerController;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.string.TopicTextHelper;
import net.dravator.mainclient.mvp.tools.view.CommentSubmitHelper;
import net.dravator.mainclient.mvp.tools.vote.InteractionRequests;
import net.dravator.mainclient.mvp.ui.handphoto.adapter.HandPhotoScrollAdapter;
import net.dravator.mainclient.mvp.ui.news.activity.WebLinkActivity;
import net.dravator.mainclient.mvp.ui.news.activity.ZoneListActivity;
import net.dravator.mainclient.mvp.ui.news.adapter.SpecialAreaTimelineDynamicAdapter;
import net.dravator.mainclient.mvp.ui.sysconfig.activity.VR_player_activity;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;
import net.dravator.mainclient.mvp.ui.widget.banner.featuredvideo.CarouselPageView;
import net.dravator.mainclient.mvp.ui.widget.banner.featuredvideo.FeaturedVideoItem;
import net.dravator.mainclient.mvp.ui.widget.banner.PeriodicalScanBannerConverter;
import net.dravator.mainclient.mvp.ui.widget.card.BroadcastCardAdapter;
import net.dravator.mainclient.mvp.ui.widget.card.CardAdapter;
import net.dravator.mainclient.mvp.ui.widget.card.CardStack;
import net.dravator.mainclient.mvp.ui.widget.dialog.CollectInfoDialog;
import net.dravator.mainclient.mvp.ui.widget.dialog.RecommendDeletePopup;
import net.dravator.mainclient.mvp.ui.widget.divider.GridSpacingDecoration;
import net.dravator.mainclient.mvp.ui.widget.headview.IndicatorAdapter;
import net.dravator.mainclient.mvp.ui.widget.headview.NewsFlashRollBar;
import net.dravator.mainclient.mvp.ui.widget.share.BroadcastFinanceAdapter;
import net.dravator.mainclient.mvp.ui.widget.share.BroadcastZoneType;
import net.dravator.mainclient.mvp.ui.widget.share.CustomLinearLayoutManager;
import net.dravator.mainclient.mvp.ui.widget.share.ShareBroadcastDialog;
import net.dravator.mainclient.mvp.ui.widget.share.SpecialAreaDayTopicAdapter;
import net.dravator.mainclient.mvp.ui.widget.smallwin.SmallWinManager;
import net.dravator.mainclient.mvp.ui.widget.text.RollingTextView;
import net.dravator.mainclient.mvp.ui.widget.video.CommonVideoPlayer;
import net.dravator.mainclient.mvp.ui.widget.video.EmptyControlVideo;
import net.dravator.mainclient.mvp.ui.widget.video.ai.AiVideoPlayer;
import net.dravator.mainclient.mvp.ui.widget.video.ai.AnchorData;
import net.dravator.mainclient.mvp.ui.widget.vote.PkView;
import net.dravator.statistic.StatisticTracker;
import net.dravator.videocrop.util.TimeFormatter;

import org.greenrobot.eventbus.EventBus;

import report.ChatNavigator;
import decoration.SpacingItemDecoration;
import viewutil.ViewListenerUtils;

/**
 * Holders report layout positions that include header rows, so methods that need a data index
 * subtract getHeaderLayoutCount() and those that call notifyItemChanged add it back; mixing the
 * two moves an update onto a neighbouring row.
 */
@SuppressWarnings({"WeakerAccess", "unused", "unchecked", "rawtypes", "SameParameterValue"})
public class BaseNewsListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolderEx> {

    // Solid submit-button backgrounds shared by every vote row: built lazily the first time
    // bindVote runs, light for an enabled submit button and dark for a disabled or already-voted
    // one.
    private GradientDrawable voteSubmitLight, voteSubmitDark;
    // Sent as the page_name parameter when a user removes an item through DeleteClickListener.
    protected String columnName;

    // Gives the first data row a header look and later rows the plain channel colour, with padding
    // dropped for entities in a continuous group so grouped cards sit flush; returns at once when
    // needSetItemBg is false.
    protected void setItemViewBg(BaseViewHolderEx holder, NewsEntity entity) {
        if (!isNeedSetItemBg()) {
            return;
        }
        // Layout position minus header count is the data index; with one header, the holder at
        // layout position 1 is data row 0 and gets the header styling.
        if (holder.getLayoutPosition() - getHeaderLayoutCount() == 0) {

            View itemView = holder.getItemView();
            //如果不是频道 把透明的padding去掉
            if (isChannel) {
                // Channel lists get the header drawable; other lists fall back to the flat channel
                // background colour.
                itemView.setBackgroundResource(R.drawable.bg_list_header_item);
            } else {
                itemView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.channel_bg_color));
            }

            // Top padding of dp_12 applies only in channel mode; bottom padding is marginShadow
            // unless the entity is part of a continuous group, whose spacing comes from
            // executeContinuousShowType instead.
            itemView.setPadding(0,
                    isChannel ? dp_12 : 0,
                    0,
                    NewsContinuousTypeUtils.isContinuousType(entity) ? 0 : marginShadow);
        } else {
            View itemView = holder.getItemView();
            // Rows after the first always reset their background colour, because a recycled holder
            // may have been styled as the first row before.
            itemView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.channel_bg_color));
            // Continuous-group members get zero padding on all sides so their top, middle and
            // bottom pieces join without gaps; standalone rows get marginShadow above and below.
            if (NewsContinuousTypeUtils.isContinuousType(entity)) {
                itemView.setPadding(0, 0, 0, 0);
            } else {
                itemView.setPadding(0, marginShadow, 0, marginShadow);
            }
        }
    }

    // Item-type codes returned by MultiItemEntity.getItemType(); each is registered with a layout
    // in the constructor and routed to a bind method in convert, so a new type needs both places
    // updated. The zone codes 500 to 509 are written as literals instead of constants.
    private static final int TYPE_BEGIN = 1;
    private static final int TYPE_LIEF = 2;
    private static final int TYPE_TXT = 5;
    private static final int TYPE_TXT2 = 8;
    private static final int TYPE_AUDIO_ITEM = 38;
    private static final int TYPE_BIG_PICTURE = 49;
    private static final int TYPE_BIG_VIDEO = 6;
    private static final int TYPE_MULTIPLY = 3;
    private static final int TYPE_BLOG_TALK_CARD = 32;
    private static final int TYPE_COLUMN_ITEM = 31;
    private static final int TYPE_PUBLISH_ITEM = 29;
    private static final int TYPE_VOTE_ITEM = 33;
    private static final int TYPE_SAY = 7;
    private static final int TYPE_ADV = 4;
    // Substituted for TYPE_ADV by getItemViewType and convert when isTopic is true, selecting the
    // topic-channel advert layout and binder.
    private static final int TYPE_BIG_PICTURE_TOPIC = 881;
    private static final int TYPE_ROLLING = 23;
    private static final int TYPE_MAGAZINE = 34;
    private static final int TYPE_PERIODICAL_SCAN = 35;
    private static final int TYPE_TOPIC_NEW_THIRD = 9;
    private static final int TYPE_AUDIO_ALBUM = 39;
    private static final int TYPE_YOUTH_TOPIC_TALK_FAST = 30;
    private static final int TYPE_TOPIC_BANNER = 24;
    private static final int TYPE_TOPIC_BANNER_80 = 10;
    private static final int TYPE_RECOMMEND_REFRESH = 11;
    private static final int TYPE_DEAD_LINE = 22;
    private static final int TYPE_TIMELINE = 40;
    private static final int TYPE_TOP_NEWS = 41;
    private static final int TYPE_HAND_PHOTO = 42;
    private static final int TYPE_COMMON_FAST_NEWS = 43;

    // Context given to the constructor, used for inflation, images, strings and navigation;
    // VoteSubmitClickListener can show its info dialog only when this is a FragmentActivity, and
    // two zone binders behave differently when it is a ZoneListActivity.
    protected Context mContext;

    // Payload codes handed to notifyItemChanged so onBindViewHolder can redraw part of a row; they
    // run from 1001 to 1004, e.g. REFRESH_VOTE is 1000 + 4 = 1004.
    private static final int REFRESH_BASE = 1000;
    public static final int REFRESH_SHORT_VIDEO = REFRESH_BASE + 1;
    public static final int REFRESH_YOUTH_SUPPORT = REFRESH_BASE + 2;
    public static final int REFRESH_VOTE_VS = REFRESH_BASE + 3;
    public static final int REFRESH_VOTE = REFRESH_BASE + 4;

    // Receives share taps from ShareClickListener; while it is null, share buttons do nothing.
    protected NewsListEventListener newsListEventCallBack;

    // When true, setOrderModeNewsForm reuses the comment-count view to show each item's column
    // name.
    protected boolean isUseForOrder = false;
    // Together with isEditState, makes the video cover ignore taps in initVideoPlayer, so a saved
    // list in edit mode never starts playback.
    protected boolean isUserForSave = false;

    // Passed to ChatNavigator.onNewsBind on every bind; setFromTiype replaces this default.
    String fromType = "tab-home";

    // Switches TYPE_ADV rows to the topic-channel advert layout in both getItemViewType and
    // convert.
    protected boolean isTopic = false;

    // Copied onto every NewsEntity that passes through insertDateSeparators.
    protected boolean showInGlobalQuickReport = false;

    protected boolean isEditState;

    protected boolean topicNewsListOrSubList = false;


    protected boolean isShowTime = true;

    // Chooses the header drawable and the dp_12 top padding for the first row in setItemViewBg.
    boolean isChannel = false;


    // Read through isNeedSetItemBg; false leaves each row's background and padding as its layout
    // defines them.
    boolean needSetItemBg = true;


    // Play tag given to every video builder in initVideoPlayer; empty until setVideoTag is called.
    private String VideoTag = "";
    protected boolean showChannelName = true;//默认展示栏目名称
    // Pixel sizes computed once in the constructor: marginShadow is the gap around cards, dp_12
    // the side margin of grouped cards and the channel header's top padding.
    int marginShadow, dp_16, dp_12;
    int progressWidth, totalWidth;


    // Registers every item type with its layout; passing null to the base adapter means no
    // caller-supplied list at construction, so rows appear only after setList or addData.
    public BaseNewsListAdapter(Context c) {
        super(null);
        mContext = c;

        // Converted from 0 dp, so every spacing that reads marginShadow currently resolves to 0
        // pixels.
        marginShadow = SizeUtils.dp2px(0f);
        dp_16 = SizeUtils.dp2px(16f);
        dp_12 = SizeUtils.dp2px(12f);

        // Some types share a layout: TYPE_TXT and TYPE_TXT2 both use the text layout, but only
        // TYPE_TXT gets the continuous-group separator handling in convert.
        addItemType(TYPE_LIEF, R.layout.list_item_news_picture_layout);
        addItemType(TYPE_AUDIO_ITEM, R.layout.item_audio_information);
        addItemType(TYPE_TXT, R.layout.list_item_txt_layout);
        addItemType(TYPE_BEGIN, R.layout.list_item_big_picture_layout);
        addItemType(TYPE_BIG_PICTURE, R.layout.list_item_big_picture_theme_layout);
        addItemType(TYPE_BIG_VIDEO, R.layout.list_item_big_video_layout);
        addItemType(TYPE_MULTIPLY, R.layout.list_item_atlas_layout);
        addItemType(TYPE_BLOG_TALK_CARD, R.layout.list_item_bolg_talk_card);
        addItemType(TYPE_VOTE_ITEM, R.layout.list_item_vote_vs_900);
        addItemType(TYPE_COLUMN_ITEM, R.layout.list_item_vote);
        addItemType(TYPE_SAY, R.layout.list_item_news_say_layout);
        addItemType(TYPE_PUBLISH_ITEM, R.layout.list_item_publish_v11);
        addItemType(TYPE_ADV, R.layout.list_item_adv_layout);
        addItemType(TYPE_BIG_PICTURE_TOPIC, R.layout.list_item_topic_cahnnel_adv_layout);
        addItemType(TYPE_ROLLING, R.layout.list_item_rolling_layout);
        addItemType(TYPE_MAGAZINE, R.layout.recycer_item_magazine);
        addItemType(TYPE_PERIODICAL_SCAN, R.layout.list_item_topic_periodical_scan);
        addItemType(TYPE_TOPIC_NEW_THIRD, R.layout.list_item_topic_new_third);
        addItemType(TYPE_YOUTH_TOPIC_TALK_FAST, R.layout.layout_topic_talk_fast);
        // Both topic-banner codes, 24 and 10, use this layout and the same bindTopicBanner call.
        addItemType(TYPE_TOPIC_BANNER, R.layout.list_item_topic_banner);
        addItemType(TYPE_TOPIC_BANNER_80, R.layout.list_item_topic_banner);
        addItemType(TYPE_AUDIO_ALBUM, R.layout.item_audio_program);
        addItemType(TYPE_RECOMMEND_REFRESH, R.layout.list_item_recommend_refresh);
        addItemType(TYPE_TXT2, R.layout.list_item_txt_layout);
        addItemType(TYPE_DEAD_LINE, R.layout.list_item_dedline);
        addItemType(TYPE_TIMELINE, R.layout.list_item_time_line);
        addItemType(TYPE_TOP_NEWS, R.layout.list_item_news_top);
        addItemType(TYPE_HAND_PHOTO, R.layout.list_item_handphoto_scroll);
        addItemType(TYPE_COMMON_FAST_NEWS, R.layout.list_item_fast_custom);
        // Zone cards keyed by literal codes that must match the cases in convert and the 501, 502
        // and 508 checks in isNeedFilter; 501 and 502 share a layout and differ only in the
        // isLocal flag given to bindSpecialLocal.
        addItemType(500, R.layout.item_layout_special_area_day);
        addItemType(501, R.layout.item_layout_special_area_local);
        addItemType(502, R.layout.item_layout_special_area_local);
        addItemType(504, R.layout.list_item_featured_videos);
        addItemType(505, R.layout.item_layout_special_short_play);
        addItemType(506, R.layout.item_layout_special_zone_film);
        addItemType(507, R.layout.item_special_area_collection);
        addItemType(508, R.layout.item_today_hot);
        // 时间线
        addItemType(509, R.layout.layout_area_time_line);
    }



    // Remaps adverts in topic mode so the holder is created with the topic advert layout; convert
    // repeats the same remap so the binder matches that layout, e.g. type 4 with isTopic true
    // becomes 881.
    @Override
    public int getItemViewType(int position) {
        int itemViewType = super.getItemViewType(position);
        if (itemViewType == TYPE_ADV && isTopic) {
            itemViewType = TYPE_BIG_PICTURE_TOPIC;
        }
        return itemViewType;
    }


    // Only NewsEntity items are bound; any other MultiItemEntity reaches its holder without its
    // views being filled here.
    @Override
    protected void convert(BaseViewHolderEx holder, MultiItemEntity item) {
        if (item instanceof NewsEntity) {

            final NewsEntity entity = (NewsEntity) item;

            // 是否给每个条目设置背景色
            setItemViewBg(holder, entity);

            // Runs on every bind, including the full rebinds caused by notifyDataSetChanged, with
            // the current fromType.
            ChatNavigator.getInstance().onNewsBind(mContext, entity, fromType);

            // The switch reads the entity's own type rather than the holder's view type, so the
            // remap below has to mirror getItemViewType or the binder and layout would disagree.
            int itemType = entity.getItemType();

            if (itemType == TYPE_ADV && isTopic) {
                itemType = TYPE_BIG_PICTURE_TOPIC;
            }
            switch (itemType) {
                // Hand-photo and fast-news rows read their content from getExtendData and cast it,
                // so those entities must carry extend data of the matching class.
                case TYPE_HAND_PHOTO:
                    bindHandPhotoScroll(holder, (HandPhotoScrollNewsListEntity) entity.getExtendData());
                    break;
                case TYPE_COMMON_FAST_NEWS:
                    bindFastScroll(holder, (FastNewsEntity) entity.getExtendData());
                    break;
                case TYPE_TIMELINE:
                    bindTopicTimeLine(holder, entity);
                    break;
                case TYPE_BEGIN:
                    bindPicture_big(holder, entity);
                    break;
                case TYPE_MAGAZINE:
                    bindTopicCover(holder, entity);
                    break;
                case TYPE_PERIODICAL_SCAN:
                    bindTopicPeriodicalScan(holder, entity);
                    break;
                // Picture, audio and text rows also get bindItemDecoration, which toggles the
                // separator drawn between members of a continuous group.
                case TYPE_LIEF:
                    bindPicture(holder, entity);
                    bindItemDecoration(holder, entity);
                    break;
                case TYPE_AUDIO_ITEM:
                    bindAudioItem(holder, entity);
                    bindItemDecoration(holder, entity);
                    break;
                case TYPE_TXT:
                    bindTxt(holder, entity);
                    bindItemDecoration(holder, entity);
                    break;
                case TYPE_BIG_VIDEO:
                    bindVideo_big(holder, entity);
                    break;
                case TYPE_BIG_PICTURE:
                    bindTopicBigPicture(holder, entity);
                    break;
                case TYPE_MULTIPLY:
                    bindPicture_mutiply(holder, entity);
                    break;
                case TYPE_BLOG_TALK_CARD:
                    bindBlogTalkCard(holder, entity);
                    break;
                case TYPE_VOTE_ITEM:
                    bindVoteVs(holder, entity);
                    break;
                case TYPE_COLUMN_ITEM:
                    bindVote(holder, entity);
                    break;
                case TYPE_SAY:
                    bindSay(holder, entity);
                    break;
                case TYPE_PUBLISH_ITEM:
                    bindPublish(holder, entity);
                    break;
                case TYPE_ADV:
                    bindAdv(holder, entity);
                    break;
                case TYPE_BIG_PICTURE_TOPIC:
                    bindTopicChannelAdv(holder, entity);
                    break;
                case TYPE_TOPIC_BANNER:
                case TYPE_TOPIC_BANNER_80:
                    bindTopicBanner(holder, entity);
                    break;
                case TYPE_ROLLING:
                    bindTopicRolling(holder, entity);
                    break;
                case TYPE_TOPIC_NEW_THIRD:
                    bindTopicNewThird(holder, entity);
                    break;
                case TYPE_YOUTH_TOPIC_TALK_FAST:
                    bindTopicTalk(holder, entity);
                    break;
                // Shares TYPE_TXT's layout and binder but is not passed through
                // bindItemDecoration.
                case TYPE_TXT2:
                    bindTxt(holder, entity);
                    break;
                case TYPE_AUDIO_ALBUM:
                    bindTopicAudio(holder, entity);
                    break;
                case TYPE_DEAD_LINE:
                    bindDeadLine(holder, entity);
                    break;
                case TYPE_TOP_NEWS:
                    bindTopNews(holder, entity);
                    break;
                case TYPE_RECOMMEND_REFRESH:
                    bindRecommend_line(holder, entity);
                    break;
                case 500:
                    bindSpecialAreaDay(holder, entity);
                    break;
                case 501:
                    bindSpecialLocal(holder, entity, true);
                    break;
                case 502:
                    bindSpecialLocal(holder, entity, false);
                    break;
                case 504:
                    bindFeaturedVideos(holder, entity);
                    break;
                case 505:
                    bindShortPlay(holder, entity);
                    break;
                case 506:
                    bindFilm(holder, entity);
                    break;
                case 507:
                    bindSpecialAreaCollection(holder, entity);
                    break;
                case 508:
                    bindTodayHot(holder, entity);
                    break;
                case 509:
                    bindSpecialAreaTimeline(holder, entity);
                    break;
                // Unknown types fall back to the small-picture binder, which returns early when
                // the layout has no title view.
                default:
                    bindPicture(holder, entity);
                    break;
            }
        }
    }

    // An empty payload list means a full bind through the base class and convert; otherwise each
    // Integer payload triggers a partial redraw, and payload values not handled below cause no
    // work in this class.
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolderEx holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Several payloads merged into one bind are handled one after another.
            for (Object payload : payloads) {
                if (payload instanceof Integer) {
                    Integer refreshType = (Integer) payload;
                    // Youth-support payloads go to the bindYouthCommon hook, which is empty here
                    // and can be overridden.
                    if (REFRESH_YOUTH_SUPPORT == refreshType.intValue()) {
                        bindYouthCommon(holder, (NewsEntity) getItem(position));
                        continue;
                    }
                    // Short-video payloads, sent by SupportClickListener by default, redraw only
                    // the support icon via convertVideo; the adapter position is first turned into
                    // a data index, e.g. position 5 with one header reads item 4.
                    if (REFRESH_SHORT_VIDEO == refreshType.intValue()) {
                        int dataPosition = position - getHeaderLayoutCount();
                        convertVideo(holder, getItem(dataPosition));
                    }
                }
            }
        }
    }

    // 专题互动
    protected void bindTopicTalk(BaseViewHolderEx holder, NewsEntity entity) {
        // Fills the topic-interaction card: title coloured from topicother, first image as cover,
        // and a nested list of the topic's news.
        TextView tv_subject = holder.getView(R.id.tv_subject);
        TextView tv_title = holder.getView(R.id.tv_title);
        // The colour is applied before the spannable title; keyword spans from getColorfulText
        // override it only on matched ranges.
        TopicTextHelper.setTextColor(mContext, tv_title, entity.getTopicother());
        tv_title.setText(getColorfulText(entity, entity.getTopic()));
        ImageView iv_img = holder.getView(R.id.iv_img);
        if (entity.getImglist() != null && entity.getImglist().size() > 0) {
            String url = entity.getImglist().get(0);
            if (url != null) {
                ImageLoader.with(mContext).load(url).placeholder(R.drawable.bg_common_default_4_1).into(iv_img);
            }
        }
        RecyclerView rv_data = holder.getView(R.id.rv_data);
        // Reuses the nested adapter across rebinds; the cast assumes rv_data only ever holds a
        // TopicTalkFastAdapter.
        BaseQuickAdapter adapter = (TopicTalkFastAdapter) rv_data.getAdapter();
        if (adapter == null) {
            adapter = new TopicTalkFastAdapter();
        }
        ArrayList<NewsEntity> themeNewsList = entity.getThemeNewsList();
        // A null list becomes an empty one so the rows of a previously bound topic are cleared.
        adapter.setList(themeNewsList == null ? new ArrayList<>() : themeNewsList);
        rv_data.setAdapter(adapter);
        // Child taps go through NewsItemClickListener, so video-column news open the short-video
        // screen instead of the normal page.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            NewsEntity news = (NewsEntity) adapter1.getItem(position);
            new NewsItemClickListener(mContext, news).onClick(view);
        });
    }

    // Cover for a magazine topic; with no images the loader gets a null URL together with the 3:4
    // placeholder.
    protected void bindTopicCover(BaseViewHolderEx holder, NewsEntity entity) {
        ImageView imageView = holder.getView(R.id.imageView);
        TextView tvTitle = holder.getView(R.id.tvTitle);
        TextView tvIntro = holder.getView(R.id.tvIntro);
        SpannableString colorfulText = getColorfulText(entity, entity.getTopic());
        String memo = entity.getMemo();
        String url = entity.getImglist() != null && !entity.getImglist().isEmpty() ? entity.getImglist().get(0) : null;
        ImageLoader.with(mContext).load(url).placeholder(R.drawable.bg_common_default_3_4).into(imageView);
        TopicTextHelper.setTextColor(mContext, tvTitle, entity.getTopicother());
        tvTitle.setText(colorfulText);
        tvIntro.setText(memo);
    }

    // Builds the periodical carousel: finite, with side pages scaled to 0.7354 of the centre page,
    // and a caption below showing the centred item's topic and memo.
    protected void bindTopicPeriodicalScan(BaseViewHolderEx holder, NewsEntity entity) {
        TextView tv_subject_name = holder.getView(R.id.tv_subject_name);
        View titleContainer = holder.getView(R.id.ll_item_title_container);
        View subTitleContainer = holder.getView(R.id.ll_item_sub_title_container);
        TextView tvBannerTitle = holder.getView(R.id.tv_item_banner_title);
        TextView tvBannerContent = holder.getView(R.id.tv_item_banner_content);
        tv_subject_name.setTypeface(FontManager.getInstance().getHeavyTypeface(getContext()));
        ((TextView) holder.getView(R.id.tv_item_title)).setText(getColorfulText(entity, entity.getTopic()));
        titleContainer.setOnClickListener(new NewsItemClickListener(mContext, entity));
        CarouselView carouselView = holder.getView(R.id.carouselView);
        carouselView.setInfinite(false);
        carouselView.setScale(0.7354F);
        // All carousel setup, listeners included, runs only for a non-empty theme list.
        if (entity.getThemeNewsList() != null && !entity.getThemeNewsList().isEmpty()) {
            List themeNewsList = entity.getThemeNewsList();
            carouselView.setPages(new PeriodicalScanBannerConverter(), themeNewsList);
            carouselView.setOnItemClickListener(new com.dravator.carousel.OnItemClickListener() {
                @Override
                public void onItemClick(Object item, int position) {
                    // Tapping the centred page opens it; tapping a side page only scrolls it to
                    // the centre, so opening a side item takes two taps.
                    if (position == carouselView.getCurrentCenterPosition()) {
                        NewsLinkRouter.openNews(mContext, (NewsEntity) themeNewsList.get(position));
                    } else {
                        carouselView.scrollToPosition(position);
                    }
                }
            });
            carouselView.setOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps the caption in step with the carousel by showing each newly selected
                    // item's topic and memo.
                    NewsEntity selected = (NewsEntity) themeNewsList.get(position);
                    tvBannerTitle.setText(selected.getTopic());
                    tvBannerContent.setText(selected.getMemo());
                }
            });
            // With more than two items the carousel starts on index 1 so pages show on both sides;
            // a list of 3 opens on the middle item, while lists of 1 or 2 open on index 0.
            if (entity.getThemeNewsList().size() > 2) {
                carouselView.setCurrentPosition(1);
                NewsEntity current = entity.getThemeNewsList().get(1);
                tvBannerTitle.setText(current.getTopic());
                tvBannerContent.setText(current.getMemo());
            } else {
                carouselView.setCurrentPosition(0);
                NewsEntity current = entity.getThemeNewsList().get(0);
                tvBannerTitle.setText(current.getTopic());
                tvBannerContent.setText(current.getMemo());
            }
            // The subtitle listener is built with the item at the carousel centre position read at
            // this moment.
            subTitleContainer.setOnClickListener(new NewsItemClickListener(mContext,
                    (NewsEntity) themeNewsList.get(carouselView.getCurrentCenterPosition())));
        }
    }

    // Fills a topic header and up to three fixed child slots; every slot is hidden first and then
    // shown in order by list size, so a list of 2 shows slots one and two and leaves the third
    // hidden.
    protected void bindTopicNewThird(BaseViewHolderEx holder, NewsEntity entity) {
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_des = holder.getView(R.id.tv_des);
        View itemOne = holder.getView(R.id.topic_item_one);
        ImageView ivOne = itemOne.findViewById(R.id.iv_image_item_topic_three);
        TextView tvTitleOne = itemOne.findViewById(R.id.tv_title_item_topic_three);
        TextView tvCommentsOne = itemOne.findViewById(R.id.tvItemNewsConments);
        TextView tvTimeOne = itemOne.findViewById(R.id.tvTime);
        View itemTwo = holder.getView(R.id.topic_item_two);
        ImageView ivTwo = itemTwo.findViewById(R.id.iv_image_item_topic_three);
        TextView tvTitleTwo = itemTwo.findViewById(R.id.tv_title_item_topic_three);
        TextView tvCommentsTwo = itemTwo.findViewById(R.id.tvItemNewsConments);
        TextView tvTimeTwo = itemTwo.findViewById(R.id.tvTime);
        View itemThree = holder.getView(R.id.topic_item_three);
        ImageView ivThree = itemThree.findViewById(R.id.iv_image_item_topic_three);
        TextView tvTitleThree = itemThree.findViewById(R.id.tv_title_item_topic_three);
        TextView tvCommentsThree = itemThree.findViewById(R.id.tvItemNewsConments);
        TextView tvTimeThree = itemThree.findViewById(R.id.tvTime);
        tv_title.setText(getColorfulText(entity, entity.getTopic()));
        // An empty memo collapses the description line so the title sits directly above the
        // children.
        if (!TextUtils.isEmpty(entity.getMemo())) {
            tv_des.setText(entity.getMemo());
            tv_des.setVisibility(View.VISIBLE);
        } else {
            tv_des.setVisibility(View.GONE);
        }
        // Tapping the title opens the topic itself; each visible slot opens its own child news.
        tv_title.setOnClickListener(new NewsItemClickListener(mContext, entity));
        itemOne.setVisibility(View.GONE);
        itemTwo.setVisibility(View.GONE);
        itemThree.setVisibility(View.GONE);
        if (entity.getThemeNewsList() != null) {
            if (entity.getThemeNewsList().size() > 0) {
                NewsEntity news = entity.getThemeNewsList().get(0);
                itemOne.setVisibility(View.VISIBLE);
                itemOne.setOnClickListener(new NewsItemClickListener(mContext, news));
                // First image of each child, or a null URL that leaves the small 4:3 placeholder.
                String url = news != null && news.getImglist() != null && !news.getImglist().isEmpty()
                        ? news.getImglist().get(0) : null;
                ImageLoader.with(mContext).load(url).placeholder(R.drawable.bg_common_default_small_topic_item_4_3).into(ivOne);
                tvTitleOne.setText(news.getTopic());
                TopicTextHelper.setTextColor(mContext, tvTitleOne, news.getTopicother());
                tvTimeOne.setTextColor(ContextCompat.getColor(mContext, R.color.gray_common_color));
                tvTimeOne.setText(TextUtils.isEmpty(news.getReleasedate()) ? "" : news.getReleasedate());
                // Per-news counts come from infoMap keyed by news id; a null map means no counts
                // are available.
                NewsStaticInfoEntity staticInfo = infoMap == null ? null : infoMap.get(news.getId());
                if (staticInfo != null && !TextUtils.isEmpty(staticInfo.getCommentCount())
                        && !staticInfo.getCommentCount().equals("0") && news.getCommentStatus() != 0) {
                    tvCommentsOne.setVisibility(View.GONE);
                    tvCommentsOne.setText(staticInfo.getCommentCount() + mContext.getString(R.string.comment_hints));
                } else {
                    tvCommentsOne.setVisibility(View.GONE);
                }
            }
            if (entity.getThemeNewsList().size() > 1) {
                NewsEntity news = entity.getThemeNewsList().get(1);
                itemTwo.setVisibility(View.VISIBLE);
                itemTwo.setOnClickListener(new NewsItemClickListener(mContext, news));
                String url = news != null && news.getImglist() != null && !news.getImglist().isEmpty()
                        ? news.getImglist().get(0) : null;
                ImageLoader.with(mContext).load(url).placeholder(R.drawable.bg_common_default_small_topic_item_4_3).into(ivTwo);
                tvTitleTwo.setText(news.getTopic());
                TopicTextHelper.setTextColor(mContext, tvTitleTwo, news.getTopicother());
                tvTimeTwo.setTextColor(ContextCompat.getColor(mContext, R.color.gray_common_color));
                tvTimeTwo.setText(TextUtils.isEmpty(news.getReleasedate()) ? "" : news.getReleasedate());
                NewsStaticInfoEntity staticInfo = infoMap == null ? null : infoMap.get(news.getId());
                if (staticInfo != null && !TextUtils.isEmpty(staticInfo.getCommentCount())
                        && !staticInfo.getCommentCount().equals("0") && news.getCommentStatus() != 0) {
                    tvCommentsTwo.setVisibility(View.GONE);
                    tvCommentsTwo.setText(staticInfo.getCommentCount() + mContext.getString(R.string.comment_hints));
                } else {
                    tvCommentsTwo.setVisibility(View.GONE);
                }
            }
            if (entity.getThemeNewsList().size() > 2) {
                NewsEntity news = entity.getThemeNewsList().get(2);
                itemThree.setVisibility(View.VISIBLE);
                itemThree.setOnClickListener(new NewsItemClickListener(mContext, news));
                String url = news != null && news.getImglist() != null && !news.getImglist().isEmpty()
                        ? news.getImglist().get(0) : null;
                ImageLoader.with(mContext).load(url).placeholder(R.drawable.bg_common_default_small_topic_item_4_3).into(ivThree);
                tvTitleThree.setText(news.getTopic());
                TopicTextHelper.setTextColor(mContext, tvTitleThree, news.getTopicother());
                tvTimeThree.setTextColor(ContextCompat.getColor(mContext, R.color.gray_common_color));
                tvTimeThree.setText(!TextUtils.isEmpty(news.getReleasedate()) ? news.getReleasedate() : "");
                NewsStaticInfoEntity staticInfo = null;
                if (infoMap != null) {
                    staticInfo = infoMap.get(news.getId());
                }
                if (staticInfo != null && !TextUtils.isEmpty(staticInfo.getCommentCount())
                        && !staticInfo.getCommentCount().equals("0") && news.getCommentStatus() != 0) {
                    tvCommentsThree.setVisibility(View.GONE);
                    tvCommentsThree.setText(staticInfo.getCommentCount() + mContext.getString(R.string.comment_hints));
                } else {
                    tvCommentsThree.setVisibility(View.GONE);
                }
            }
        }
    }

    // Binds the topic banner: a carousel of the topic's news over a background image that follows
    // the selected page, plus a more panel shown on the last page of a long list that slides with
    // the swipe.
    protected void bindTopicBanner(BaseViewHolderEx holder, NewsEntity entity) {
        TextView tv_more = holder.getView(R.id.tv_more);
        TextView tv_title = holder.getView(R.id.tv_title);
        ImageView iv_background = holder.getView(R.id.iv_background);
        ImageView iv_span = holder.getView(R.id.iv_span);
        View fl_more = holder.getView(R.id.fl_more);
        TextView tv_last_more = holder.getView(R.id.tv_last_more);
        FontManager.getInstance().applyMediumTypeface(tv_last_more);
        // The more panel opens the topic entity itself, not the child currently on screen.
        fl_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsLinkRouter.openNews(mContext, entity);
            }
        });
        tv_more.setTypeface(FontManager.getInstance().getHeavyTypeface(getContext()));
        tv_title.setText(getColorfulText(entity, entity.getTopic()));
        TopicTextHelper.setTextColor(mContext, tv_title, entity.getTopicother());
        CarouselView2 carouselView = holder.getView(R.id.list_item_topic_banner);
        ArrayList<NewsEntity> themeNewsList = entity.getThemeNewsList();
        String firstImage;
        // A non-empty theme list shows the carousel and hides iv_span; an empty or null one does
        // the reverse and leaves firstImage empty so the cover falls back to the topic's own
        // image.
        if (themeNewsList != null && !entity.getThemeNewsList().isEmpty()) {
            iv_span.setVisibility(View.GONE);
            NewsEntity first = entity.getThemeNewsList().get(0);
            if (first.getImglist() != null && !first.getImglist().isEmpty()) {
                firstImage = first.getImglist().get(0);
            } else {
                firstImage = null;
            }
            carouselView.setVisibility(View.VISIBLE);
            // Carousel taps open the tapped child directly.
            carouselView.setPages(new TopicBannerConverter(), entity.getThemeNewsList());
            carouselView.setOnItemClickListener(new com.dravator.carousel.OnItemClickListener<NewsEntity>() {
                @Override
                public void onItemClick(NewsEntity news, int position) {
                    NewsLinkRouter.openNews(mContext, news);
                }
            });
            carouselView.setOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Each selection reloads the background with that child's first image and
                    // shows the more panel only on the final page of a list of at least five; with
                    // 5 items only position 4 shows it, with 4 items it never appears.
                    NewsEntity news = entity.getThemeNewsList().get(position);
                    if (entity.getThemeNewsList().size() >= 5 && entity.getThemeNewsList().size() == position + 1) {
                        ((ConstraintLayout.LayoutParams) fl_more.getLayoutParams()).rightMargin = 0;
                        fl_more.setVisibility(View.VISIBLE);
                    } else {
                        fl_more.setVisibility(View.GONE);
                    }
                    String url = news.getImglist() != null && !news.getImglist().isEmpty()
                            ? news.getImglist().get(0) : null;
                    ImageLoader.with(mContext).load(url).placeholder(R.drawable.bg_common_default_16_9)
                            .error(R.drawable.bg_common_default_16_9).into(iv_background);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Slides the more panel with the drag: offset is screen width minus 63 dp
                    // minus the pixels scrolled, capped at 51 dp, and its negative becomes the
                    // right margin. On a 1080 px screen at 3x density, 0 px scrolled gives 1080 -
                    // 189 = 891, capped to 153, so the margin is -153; at 900 px scrolled the
                    // offset is -9 and the margin becomes 9.
                    int nextPosition = position + 1;
                    if (position < nextPosition) {
                        if (fl_more.getVisibility() == View.VISIBLE && entity.getThemeNewsList().size() == position + 2) {
                            int offset = ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(63.0F) - positionOffsetPixels;
                            int margin = offset > SizeUtils.dp2px(51.0F) ? SizeUtils.dp2px(51.0F) : offset;
                            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) fl_more.getLayoutParams();
                            layoutParams.rightMargin = -margin;
                            fl_more.setLayoutParams(layoutParams);
                        } else if (entity.getThemeNewsList().size() == nextPosition) {
                            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) fl_more.getLayoutParams();
                            layoutParams.rightMargin = 0;
                            fl_more.setLayoutParams(layoutParams);
                        }
                    }
                }
            });
        } else {
            carouselView.setVisibility(View.GONE);
            iv_span.setVisibility(View.VISIBLE);
            firstImage = "";
        }
        // Cover prefers the first child's image, then the topic's own first image, else a null URL
        // with the 16:9 error and placeholder drawables; onPageSelected later replaces it as pages
        // change.
        String coverUrl = TextUtils.isEmpty(firstImage)
                ? entity.getImglist() != null && !entity.getImglist().isEmpty() ? entity.getImglist().get(0) : null
                : firstImage;
        ImageLoader.with(mContext).load(coverUrl).error(R.drawable.bg_common_default_16_9)
                .placeholder(R.drawable.bg_common_default_16_9).into(iv_background);
    }

    // Shows the topic's news as rolling titles; the view is hidden when the list is null or empty,
    // while setData and startRolling still run with that list.
    protected void bindTopicRolling(BaseViewHolderEx holder, NewsEntity entity) {
        RollingTextView rollingTextView = holder.getView(R.id.rolTvTitles);
        if (entity.getThemeNewsList() != null && entity.getThemeNewsList().size() != 0) {
            rollingTextView.setVisibility(View.VISIBLE);
        } else {
            rollingTextView.setVisibility(View.GONE);
        }
        rollingTextView.setData(entity.getThemeNewsList());
        rollingTextView.startRolling();
        rollingTextView.setTxtMarginPersent(200);
        // Rolling positions index straight into the theme list, so the list given to setData and
        // the one read here must be the same object.
        rollingTextView.setOnRollingItemClickListener((item, position) -> {
            NewsEntity news = entity.getThemeNewsList().get(position);
            NewsLinkRouter.openNews(mContext, news);
        });
        // The more row opens the topic entity.
        holder.getView(R.id.llMore).setOnClickListener(v -> NewsLinkRouter.openNews(mContext, entity));
        ImageView ivTagImg = holder.getView(R.id.ivTagImg);
        // The tag image loads only when the topic has at least one image URL.
        if (entity.getImglist() != null && entity.getImglist().size() > 0) {
            ImageLoader.with(mContext).load(entity.getImglist().get(0)).placeholder(R.drawable.bg_common_default_1_1).into(ivTagImg);
        }
    }


    // Plain headline row: title capped at three lines, release time, and title colour from
    // topicother.
    protected void bindTopNews(BaseViewHolderEx holder, NewsEntity entity) {
        FrameLayout fl_bottom_container = holder.getView(R.id.fl_bottom_container);
        TextView tvTitle = holder.getView(R.id.tvItemNewsTitle);
        tvTitle.setMaxLines(3);
        tvTitle.setText(getColorfulText(entity, entity.getTopic()));
        TextView tvTime = holder.getView(R.id.tvTime);
        tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.gray_common_color));
        tvTime.setText(TextUtils.isEmpty(entity.getReleasedate()) ? "" : entity.getReleasedate());
        TextView tvComments = holder.getView(R.id.tvItemNewsConments);
        NewsStaticInfoEntity staticInfo;
        if (infoMap == null) {
            staticInfo = null;
        } else {
            staticInfo = infoMap.get(entity.getId());
        }
        if (staticInfo != null && !TextUtils.isEmpty(staticInfo.getCommentCount()) && !staticInfo.getCommentCount().equals("0")
                && entity.getCommentStatus() != 0) {
            tvComments.setVisibility(View.GONE);
            tvComments.setText(staticInfo.getCommentCount() + mContext.getString(R.string.comment_hints));
        } else {
            tvComments.setVisibility(View.GONE);
        }
        TopicTextHelper.setTextColor(mContext, (TextView) holder.getView(R.id.tvItemNewsTitle), entity.getTopicother());
    }

    // Empty here; a subclass override decides what the recommend-refresh row shows.
    protected void bindRecommend_line(BaseViewHolderEx holder, NewsEntity entity) {
    }


    // Advert rows pass isAI true to bindActivityTags, so tags appear without the # wrapping and
    // the first one gets the boxed background.
    protected void bindAdv(BaseViewHolderEx holder, NewsEntity entity) {
        ImageView ivItemAdv = holder.getView(R.id.ivItemAdv);
        bindActivityTags((LinearLayout) holder.getView(R.id.ll_activity_type_container),
                (TextView) holder.getView(R.id.tv_activity_type_left), (TextView) holder.getView(R.id.tv_activity_type_right),
                (TextView) holder.getView(R.id.tv_activity_type_third), entity, true);
        // A missing image still triggers a load, with an empty URL and the 43:10 placeholder,
        // instead of skipping the image view.
        if (entity.getImglist() != null && entity.getImglist().size() > 0) {
            ImageLoader.with(mContext).placeholder(R.drawable.bg_common_default_43_10).load(entity.getImglist().get(0)).into(ivItemAdv);
        } else {
            ImageLoader.with(mContext).load("").placeholder(R.drawable.bg_common_default_43_10).into(ivItemAdv);
        }
    }

    // Publish rows format the time from the timestamp, but only when the release-date string is
    // non-empty; a blank date shows no time.
    protected void bindPublish(BaseViewHolderEx holder, NewsEntity entity) {
        ImageView iv_release_bg = holder.getView(R.id.iv_release_bg);
        TextView tv_publish_news_title = holder.getView(R.id.tv_publish_news_title);
        TextView tv_publish_time = holder.getView(R.id.tv_publish_time);
        View iv_publish_share = holder.getView(R.id.iv_publish_share);
        tv_publish_news_title.setText(getColorfulText(entity, entity.getTopic()));
        tv_publish_time.setText(TextUtils.isEmpty(entity.getReleasedate()) ? ""
                : SimpleDate.stampToDateByStrike(entity.getRelaseDateTimeStamp()));
        // The AUTHORIZE_PUBLISH show type gets one badge image; any other or empty show type gets
        // the other.
        String showtype = entity.getShowtype();
        if (!TextUtils.isEmpty(showtype) && showtype.equals(VipEnums.ArticleType.AUTHORIZE_PUBLISH.getCode())) {
            iv_release_bg.setImageResource(R.mipmap.ic_authorization_v11);
        } else {
            iv_release_bg.setImageResource(R.mipmap.ic_authority_v11);
        }
        // Share goes through ShareClickListener, so it only acts once a NewsListEventListener is
        // set.
        iv_publish_share.setOnClickListener(new ShareClickListener(entity));
    }

    // Quote rows show the summary, not the topic, as the main text, with the speaker name below.
    protected void bindSay(BaseViewHolderEx holder, NewsEntity entity) {
        TextView tvSayTitle = holder.getView(R.id.tvSayTitle);
        TextView tvSayName = holder.getView(R.id.tvSayName);
        View ll_say_name = holder.getView(R.id.ll_say_name);
        tvSayTitle.setText(getColorfulText(entity, entity.getSummary()));
        String speechAuthor = entity.getSpeechAuthor();
        if (!TextUtils.isEmpty(speechAuthor)) {
            ll_say_name.setVisibility(View.VISIBLE);
            // Names longer than 10 characters are cut to 10 plus an ellipsis, e.g. a 12-character
            // name keeps its first 10 characters followed by …; names of 10 or fewer show whole.
            if (speechAuthor.length() > 10) {
                tvSayName.setText(speechAuthor.substring(0, 10) + "…");
            } else {
                tvSayName.setText(entity.getSpeechAuthor());
            }
        } else {
            // No speaker hides the whole name row.
            ll_say_name.setVisibility(View.GONE);
        }
        TopicTextHelper.setTextColor(mContext, tvSayTitle, entity.getTopicother());
    }

    // Two-option PK vote. When vote data has not been refreshed from the server, this requests it;
    // the reply marks the data loaded and calls notifyItemChanged, so the row binds twice and the
    // first pass has its vote buttons cleared by the check near the end.
    @SuppressLint("SetTextI18n")
    protected void bindVoteVs(BaseViewHolderEx holder, NewsEntity entity) {
        // Data index, used both for the refresh request and for the submit listeners.
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        VoteViewEntity voteDetail = entity.getVoteDetail();
        if (voteDetail == null) {
            return;
        }
        // isLoadNetData is set true by updateListVoteNews, updataVoteStatus and adapterHandleVote,
        // which stops this request on later binds.
        if (!voteDetail.isLoadNetData()) {
            updateListVoteNews(position, voteDetail.getId(), REFRESH_VOTE_VS);
        }
        // Only votes with exactly two options are drawn; any other option count leaves the PkView
        // as it was.
        if (voteDetail.getOptionList() != null && !voteDetail.getOptionList().isEmpty()
                && voteDetail.getOptionList().size() == 2) {
            List<VoteOptionViewEntity> optionList = voteDetail.getOptionList();
            VoteOptionViewEntity positive = optionList.get(0);
            VoteOptionViewEntity negative = voteDetail.getOptionList().get(1);
            if (positive != null && negative != null) {
                // Counted as committed when the user has voted or the vote status is 3.
                boolean hasCommit = voteDetail.getHasCommitByUser() != 0 || voteDetail.getVoteStatus() == 3;
                // Extra info is flagged when user-info collection is required or the vote is not
                // in status 2.
                boolean needExtraInfo = voteDetail.getUserInfoRestriction() == 1 || voteDetail.getVoteStatus() != 2;
                // With zero votes on both sides the view is forced into the not-voted state with
                // needExtraInfo set, e.g. counts 0 and 0 give hasCommit false even when the vote
                // status is 3.
                if (positive.getOptionCount() == 0 && negative.getOptionCount() == 0) {
                    needExtraInfo = true;
                    hasCommit = false;
                }
                PkView pkView = holder.getView(R.id.pk_view);
                String topic = entity.getTopic();
                // The title is refreshed on every bind, even when the early return below skips the
                // rest.
                pkView.setTitleSpannable(topic, getColorfulText(entity, topic));
                pkView.setTitleTopicother(entity.getTopicother());
                // Keeps the PkView's current numbers when it already shows this vote id and fresh
                // server data has not arrived yet.
                if (pkView.getVoteId() > 0L && pkView.getVoteId() == entity.getVoteDetail().getId()
                        && !entity.getVoteDetail().isLoadNetData()) {
                    return;
                }
                pkView.setVoteId(entity.getVoteDetail().getId());
                pkView.setPositiveNumber(positive.getOptionCount());
                pkView.setNegativeNumber(negative.getOptionCount());
                pkView.setTotalNumber(voteDetail.getTotleCount());
                pkView.setPositiveName(positive.getDescription());
                pkView.setNegativeName(negative.getDescription());
                // Numbers show only for result show type 2; login is required when
                // loginRestriction is 1.
                pkView.setShowNumber(voteDetail.getResultShowType() == 2);
                pkView.setNeedLogin(voteDetail.getLoginRestriction() == 1);
                pkView.setNeedExtraInfo(needExtraInfo);
                // Each side gets its own submit listener carrying that option; a committed vote
                // gets none.
                if (!hasCommit) {
                    pkView.setOnLeftClickListener(new VoteSubmitClickListener(entity.getId(), position, voteDetail, positive));
                    pkView.setOnRightClickListener(new VoteSubmitClickListener(entity.getId(), position, voteDetail, negative));
                } else {
                    pkView.setOnLeftClickListener(null);
                    pkView.setOnRightClickListener(null);
                }
                // Voting stays disabled until server data has loaded and its options passed
                // verification, whatever hasCommit says.
                if (!voteDetail.isLoadNetData() || !voteDetail.isVerifyOptionData()) {
                    pkView.setOnLeftClickListener(null);
                    pkView.setOnRightClickListener(null);
                }
                // Share is attached on every bind that reaches this point.
                pkView.setOnShareListener(new ShareClickListener(entity));
                pkView.setSelectedVote(hasCommit);
                pkView.refreshView();
            }
        }
    }

    // Updates only the PkView's vote id, counts and total for a two-option vote, leaving names,
    // title and other listeners untouched, with the same early return for a view already showing
    // this vote before server data arrives.
    @SuppressLint("SetTextI18n")
    protected void convertVoteVs(BaseViewHolderEx holder, NewsEntity entity) {
        holder.getLayoutPosition();
        getHeaderLayoutCount();
        VoteViewEntity voteDetail = entity.getVoteDetail();
        if (voteDetail == null) {
            return;
        }
        if (voteDetail.getOptionList() != null && !voteDetail.getOptionList().isEmpty()
                && voteDetail.getOptionList().size() == 2) {
            VoteOptionViewEntity positive = voteDetail.getOptionList().get(0);
            VoteOptionViewEntity negative = voteDetail.getOptionList().get(1);
            if (positive != null && negative != null) {
                PkView pkView = holder.getView(R.id.pk_view);
                if (pkView.getVoteId() > 0L && pkView.getVoteId() == entity.getVoteDetail().getId()
                        && !entity.getVoteDetail().isLoadNetData()) {
                    return;
                }
                pkView.setVoteId(entity.getVoteDetail().getId());
                pkView.setPositiveNumber(positive.getOptionCount());
                pkView.setNegativeNumber(negative.getOptionCount());
                pkView.setTotalNumber(voteDetail.getTotleCount());
                if (!voteDetail.isLoadNetData() || !voteDetail.isVerifyOptionData()) {
                    pkView.setOnLeftClickListener(null);
                    pkView.setOnRightClickListener(null);
                }
                pkView.refreshView();
            }
        }
    }

    // Multi-option vote card: builds the title from a single- or multi-select icon plus the
    // coloured topic, fills an option list through a reused VoteChildAdapter, and drives the
    // submit button from the current selection and whether the user has voted.
    protected void bindVote(BaseViewHolderEx holder, NewsEntity entity) {
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        View rl_vote_submit_contain = holder.getView(R.id.rl_vote_submit_contain);
        View vote_contain = holder.getView(R.id.vote_contain);
        TextView tv_main_title = holder.getView(R.id.tv_vote_item_main_title);
        TextView tv_submit_vote = holder.getView(R.id.tv_submit_vote);
        View ll_introduction_container = holder.getView(R.id.ll_introduction_container);
        TextView tv_vote_introduction = holder.getView(R.id.tv_vote_introduction);
        RecyclerView list_votes = holder.getView(R.id.list_votes);
        // A new layout manager is set on every bind.
        list_votes.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        ((TextView) holder.getView(R.id.tv_vote_name))
                .setTypeface(FontManager.getInstance().getHeavyTypeface(getContext()));
        SpannableString colorfulText = getColorfulText(entity, entity.getTopic());
        tv_main_title.setText(colorfulText);
        // Share and title are set before the null check so a vote-less item still shows them.
        holder.getView(R.id.iv_list_item_vs_vote_share).setOnClickListener(new ShareClickListener(entity));
        VoteViewEntity voteDetail = entity.getVoteDetail();
        if (voteDetail == null) {
            vote_contain.setVisibility(View.GONE);
            return;
        }
        vote_contain.setVisibility(View.VISIBLE);
        // As in bindVoteVs, the first bind of unloaded data requests the user's vote state, and
        // the reply rebinds this row.
        if (!voteDetail.isLoadNetData()) {
            updateListVoteNews(position, voteDetail.getId(), REFRESH_VOTE);
        }
        // Select model 1 means single choice; any other value is treated as multiple choice.
        boolean isSingleSelect = voteDetail.getOptionSelectModel() == 1L;
        // The title is cleared and rebuilt as the icon span followed by the coloured text,
        // replacing the text set earlier.
        SpannableString selectIcon = NewsTextUtils.createIconSpan(tv_main_title,
                ContextCompat.getDrawable(mContext, isSingleSelect ? R.mipmap.ic_single_select : R.mipmap.ic_multi_select), false);
        tv_main_title.setText("");
        tv_main_title.append(selectIcon);
        tv_main_title.append(colorfulText);
        TopicTextHelper.setTextColor(mContext, tv_main_title, entity.getTopicother());
        if (!TextUtils.isEmpty(voteDetail.getIntroduction())) {
            ll_introduction_container.setVisibility(View.VISIBLE);
            tv_vote_introduction.setText(voteDetail.getIntroduction());
        } else {
            ll_introduction_container.setVisibility(View.GONE);
        }
        // Built with 0 dp corners the first time any vote row binds, then shared by all vote rows.
        if (voteSubmitLight == null) {
            voteSubmitLight = makeGradientDrawable((int) DensityUtils.dp2px(mContext, 0.0F),
                    ContextCompat.getColor(mContext, R.color.main_blue_color));
        }
        if (voteSubmitDark == null) {
            voteSubmitDark = makeGradientDrawable((int) DensityUtils.dp2px(mContext, 0.0F),
                    ContextCompat.getColor(mContext, R.color.black_alpha15));
        }
        // Committed when the user has voted or the vote status is 3; status 3 also hides the
        // submit area.
        boolean hasCommit = voteDetail.getHasCommitByUser() != 0 || voteDetail.getVoteStatus() == 3;
        rl_vote_submit_contain.setVisibility(View.VISIBLE);
        if (voteDetail.getVoteStatus() == 3) {
            rl_vote_submit_contain.setVisibility(View.GONE);
        }
        // Reuses the option adapter of a recycled view; the cast assumes list_votes only holds a
        // VoteChildAdapter.
        VoteChildAdapter adapter = list_votes.getAdapter() == null ? new VoteChildAdapter()
                : (VoteChildAdapter) list_votes.getAdapter();
        // Same vote id with server data still pending leaves the options as shown and skips all
        // the submit-button logic below.
        if (adapter.getVoteId() > 0L && adapter.getVoteId() == entity.getVoteDetail().getId()
                && !entity.getVoteDetail().isLoadNetData()) {
            return;
        }
        adapter.setVoteId(entity.getVoteDetail().getId());
        list_votes.setAdapter(adapter);
        adapter.setNews(entity);
        adapter.setCountView(tv_submit_vote);
        if (voteDetail.getOptionList() != null && !voteDetail.getOptionList().isEmpty()) {
            adapter.setShowResult(hasCommit);
            adapter.setTotalCount(voteDetail.getTotleCount());
            adapter.setSingleChoice(isSingleSelect);
            adapter.setShowPercent(voteDetail.getResultShowType() == 1);
            adapter.setMaxSelect(voteDetail.getOptionSelectTimes());
            // Runs whenever an option is toggled: any selection enables the light button, none
            // returns it to the dark disabled state.
            adapter.setOptionListener(option -> {
                if (adapter.hasSelection()) {
                    tv_submit_vote.setEnabled(true);
                    tv_submit_vote.setBackground(voteSubmitLight);
                    tv_submit_vote.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                } else {
                    tv_submit_vote.setEnabled(false);
                    tv_submit_vote.setBackground(voteSubmitDark);
                    tv_submit_vote.setTextColor(ContextCompat.getColor(mContext, R.color.black_alpha65));
                }
            });
            // Options get their percentage strings written in place before being handed to the
            // adapter.
            adapter.setList(calculatePercentage(voteDetail.getOptionList(), voteDetail.getTotleCount()));
        }
        // Disabled by default; only an uncommitted vote with a selection already made re-enables
        // it below.
        tv_submit_vote.setEnabled(false);
        if (hasCommit) {
            tv_submit_vote.setText(R.string.list_item_thank_partake);
            tv_submit_vote.setBackground(voteSubmitDark);
            tv_submit_vote.setTextColor(mContext.getResources().getColor(R.color.black_alpha65));
        } else {
            tv_submit_vote.setText(R.string.send_vote);
            if (adapter.hasSelection()) {
                tv_submit_vote.setEnabled(true);
                tv_submit_vote.setBackground(voteSubmitLight);
                tv_submit_vote.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            } else {
                tv_submit_vote.setEnabled(false);
                tv_submit_vote.setBackground(voteSubmitDark);
                tv_submit_vote.setTextColor(ContextCompat.getColor(mContext, R.color.black_alpha65));
            }
        }
        // Submit is wired only once server data is loaded and verified; otherwise taps do nothing.
        if (voteDetail.isLoadNetData() && voteDetail.isVerifyOptionData()) {
            tv_submit_vote.setOnClickListener(new VoteSubmitClickListener(entity.getId(), position, voteDetail, adapter));
        } else {
            tv_submit_vote.setOnClickListener(null);
        }
    }

    // Empty hook reached from the REFRESH_YOUTH_SUPPORT payload in onBindViewHolder.
    protected void bindYouthCommon(BaseViewHolderEx holder, NewsEntity entity) {
    }

    // Text-only row: coloured title, activity tags, release time, then the continuous-group
    // margins and background from executeContinuousShowType.
    protected void bindTxt(BaseViewHolderEx holder, NewsEntity entity) {
        TextView tvTitle = holder.getView(R.id.tvItemNewsTitle);
        tvTitle.setText(getColorfulText(entity, entity.getTopic()));
        bindTags(holder, entity);
        TopicTextHelper.setTextColor(mContext, tvTitle, entity.getTopicother());
        TextView tvTime = holder.getView(R.id.tvTime);
        tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.gray_common_color));
        tvTime.setText(TextUtils.isEmpty(entity.getReleasedate()) ? "" : entity.getReleasedate());
        TextView tvComments = holder.getView(R.id.tvItemNewsConments);
        NewsStaticInfoEntity staticInfo;
        if (infoMap == null) {
            staticInfo = null;
        } else {
            staticInfo = infoMap.get(entity.getId());
        }
        if (staticInfo != null && !TextUtils.isEmpty(staticInfo.getCommentCount()) && !staticInfo.getCommentCount().equals("0")
                && entity.getCommentStatus() != 0) {
            tvComments.setVisibility(View.GONE);
            tvComments.setText(staticInfo.getCommentCount() + mContext.getString(R.string.comment_hints));
        } else {
            tvComments.setVisibility(View.GONE);
        }
        executeContinuousShowType(holder, entity);
    }

    // Headline-only row that passes black as the fallback title colour; no keyword highlighting is
    // applied.
    protected void bindFast(BaseViewHolderEx holder, NewsEntity entity) {
        TextView tvTitle = holder.getView(R.id.tvItemNewsTitle);
        tvTitle.setText(entity.getTopic());
        TopicTextHelper.setTextColorWithDefault(mContext, ContextCompat.getColor(mContext, R.color.black), tvTitle,
                entity.getTopicother());
    }

    // Joins all activity tags as '#tag ' pieces, e.g. tags A and B give '#A #B ' with a trailing
    // space; with no tags the view is hidden.
    public void bindTags(BaseViewHolderEx holder, NewsEntity entity) {
        TextView tvTag = holder.getView(R.id.tv_activity_tag);
        if (hasActivityTag(entity)) {
            List<String> tagList = entity.getTagList();
            StringBuilder builder = new StringBuilder();
            for (String tag : tagList) {
                builder.append("#");
                builder.append(tag);
                builder.append(" ");
            }
            tvTag.setText(builder.toString());
            tvTag.setVisibility(View.VISIBLE);
        } else {
            tvTag.setVisibility(View.GONE);
        }
    }

    // Large-picture card: setCardColor and setTextColor run first so the background and text
    // colours match the list colour before content is filled.
    protected void bindPicture_big(BaseViewHolderEx holder, NewsEntity entity) {
        TextView tvTitle = holder.getView(R.id.tvItemNewsTitle);
        setCardColor(holder, entity, tvTitle);
        setTextColor(holder, entity);
        ImageView ivBigPic = holder.getView(R.id.ivItemBigPic);
        bindTags(holder, entity);
        ArrayList<String> imglist = entity.getImglist();
        // No image means an empty URL with the 16:9 placeholder.
        if (imglist != null && entity.getImglist().size() > 0) {
            ImageLoader.with(mContext).load(entity.getImglist().get(0)).placeholder(R.drawable.bg_common_default_16_9).into(ivBigPic);
        } else {
            ImageLoader.with(mContext).load("").placeholder(R.drawable.bg_common_default_16_9).into(ivBigPic);
        }
        ((TextView) holder.getView(R.id.tvTime))
                .setText(!TextUtils.isEmpty(entity.getReleasedate()) ? entity.getReleasedate() : "");
        tvTitle.setText(getColorfulText(entity, entity.getTopic()));
        // Adds the comment, support and share buttons shared by card layouts.
        bindCommentSupportShare(holder, entity);
    }

    // Atlas row with three image slots filled left to right; unused slots become INVISIBLE rather
    // than GONE, so they keep their width and the filled slots stay in place.
    protected void bindPicture_mutiply(BaseViewHolderEx holder, NewsEntity entity) {
        ImageView ivOne = holder.getView(R.id.ivItemAtlasOne);
        ImageView ivTwo = holder.getView(R.id.ivItemAtlasTwo);
        ImageView ivThree = holder.getView(R.id.ivItemAtlasThree);
        TextView tvTitle = holder.getView(R.id.tvItemNewsTitle);
        setCardColor(holder, entity, tvTitle);
        setTextColor(holder, entity);
        bindTags(holder, entity);
        if (entity.getImglist() != null) {
            // Three or more images fill all three slots and ignore the rest; two fill the first
            // two and hide the third; one fills only the first slot.
            if (entity.getImglist().size() > 2) {
                ivOne.setVisibility(View.VISIBLE);
                ivTwo.setVisibility(View.VISIBLE);
                ivThree.setVisibility(View.VISIBLE);
                ImageLoader.with(mContext).placeholder(R.drawable.bg_common_default_small_4_3).load(entity.getImglist().get(0)).into(ivOne);
                ImageLoader.with(mContext).placeholder(R.drawable.bg_common_default_small_4_3).load(entity.getImglist().get(1)).into(ivTwo);
                ImageLoader.with(mContext).placeholder(R.drawable.bg_common_default_small_4_3).load(entity.getImglist().get(2)).into(ivThree);
            } else if (entity.getImglist().size() > 1) {
                ivOne.setVisibility(View.VISIBLE);
                ivTwo.setVisibility(View.VISIBLE);
                ImageLoader.with(mContext).placeholder(R.drawable.bg_common_default_small_4_3).load(entity.getImglist().get(0)).into(ivOne);
                ImageLoader.with(mContext).placeholder(R.drawable.bg_common_default_small_4_3).load(entity.getImglist().get(1)).into(ivTwo);
                ivThree.setVisibility(View.INVISIBLE);
            } else if (entity.getImglist().size() > 0) {
                ImageLoader.with(mContext).placeholder(R.drawable.bg_common_default_small_4_3).load(entity.getImglist().get(0)).into(ivOne);
                ivTwo.setVisibility(View.INVISIBLE);
                ivThree.setVisibility(View.INVISIBLE);
            } else {
                ivOne.setVisibility(View.INVISIBLE);
                ivTwo.setVisibility(View.INVISIBLE);
                ivThree.setVisibility(View.INVISIBLE);
            }
        }
        tvTitle.setText(getColorfulText(entity, entity.getTopic()));
        ((TextView) holder.getView(R.id.tvTime))
                .setText(TextUtils.isEmpty(entity.getReleasedate()) ? "" : entity.getReleasedate());
        bindCommentSupportShare(holder, entity);
    }

    // Small-picture row, also the fallback for unknown types; a layout without the title view
    // stops binding at once.
    protected void bindPicture(BaseViewHolderEx holder, NewsEntity entity) {
        TextView tvTitle = holder.getView(R.id.tvItemNewsTitle);
        if (tvTitle == null) {
            return;
        }
        bindTags(holder, entity);
        ((TextView) holder.getView(R.id.tvTime))
                .setText(TextUtils.isEmpty(entity.getReleasedate()) ? "" : entity.getReleasedate());
        TextView tvComments = holder.getView(R.id.tvItemNewsConments);
        NewsStaticInfoEntity staticInfo;
        if (infoMap == null) {
            staticInfo = null;
        } else {
            staticInfo = infoMap.get(entity.getId());
        }
        if (staticInfo != null && !TextUtils.isEmpty(staticInfo.getCommentCount()) && !staticInfo.getCommentCount().equals("0")
                && entity.getCommentStatus() != 0) {
            tvComments.setVisibility(View.GONE);
            tvComments.setText(staticInfo.getCommentCount() + mContext.getString(R.string.comment_hints));
        } else {
            tvComments.setVisibility(View.GONE);
        }
        ImageView icVideo = holder.getView(R.id.ic_video);
        // The video badge shows for AI-anchor news or the picture-text-video show type and is
        // hidden otherwise.
        if (ArticleEnums.ArticleType.AI_ANCHOR.getCode().equals(entity.getNewstype())) {
            icVideo.setVisibility(View.VISIBLE);
        } else if (entity.getShowtype() != null && VipEnums.ArticleType.PICTURE_TXT_VIDEO.getCode().equals(entity.getShowtype())) {
            icVideo.setVisibility(View.VISIBLE);
        } else {
            icVideo.setVisibility(View.GONE);
        }
        ImageView ivPic = holder.getView(R.id.ivItemNewsPic);
        if (entity.getImglist() != null && entity.getImglist().size() > 0) {
            ImageLoader.with(mContext).load(entity.getImglist().get(0)).placeholder(R.drawable.bg_common_default_small_4_3).into(ivPic);
        } else {
            ImageLoader.with(mContext).load("").placeholder(R.drawable.bg_common_default_small_4_3).into(ivPic);
        }
        TopicTextHelper.setTextColor(mContext, (TextView) holder.getView(R.id.tvItemNewsTitle), entity.getTopicother());
        // Runs after the comment view's visibility was set, so in order mode the column name
        // display takes over that view.
        setOrderModeNewsForm(tvComments, entity);
        executeContinuousShowType(holder, entity);
        // Title text is set last, after its colour.
        tvTitle.setText(getColorfulText(entity, entity.getTopic()));
    }

    // Big-video card: card colours, an AiVideoPlayer set up through initVideoPlayer, and title and
    // time shown only for the two big-video show types.
    protected void bindVideo_big(BaseViewHolderEx holder, NewsEntity entity) {
        TextView tvVideoTitle = holder.getView(R.id.tvItemVideoTitle);
        setCardColor(holder, entity, tvVideoTitle);
        setTextColor(holder, entity);
        // Data index; initVideoPlayer adds the header count back for the play position.
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        initVideoPlayer((AiVideoPlayer) holder.getView(R.id.videoplayer), entity, position);
        TextView tvTime = holder.getView(R.id.tvTime);
        // The time row opens the news, routed to the short-video screen for video-column news.
        holder.getView(R.id.rl_video_time_container).setOnClickListener(new NewsItemClickListener(mContext, entity));
        NewsDetailEntity detailEntity = new NewsDetailEntity();
        detailEntity.setId(entity.getId());
        detailEntity.setTopic(entity.getTopic());
        detailEntity.setShareurl(entity.getShareurl());
        detailEntity.setShareImage(entity.getShareImage());
        detailEntity.setSummary(entity.getSummary());
        // Show types other than VIDEO_BIG and SHORT_VIDEO_BIG_VIDEO hide title and time, leaving
        // only the player and buttons.
        if (!VipEnums.ArticleType.VIDEO_BIG.getCode().equals(entity.getShowtype())
                && !VipEnums.ArticleType.SHORT_VIDEO_BIG_VIDEO.getCode().equals(entity.getShowtype())) {
            tvVideoTitle.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
        } else {
            tvVideoTitle.setVisibility(View.VISIBLE);
            tvVideoTitle.setText(getColorfulText(entity, entity.getTopic()));
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(TextUtils.isEmpty(entity.getReleasedate()) ? "" : entity.getReleasedate());
            tvVideoTitle.setVisibility(View.VISIBLE);
            tvVideoTitle.setOnClickListener(new NewsItemClickListener(mContext, entity));
            bindTags(holder, entity);
        }
        bindCommentSupportShare(holder, entity);
    }

    // Shared action bar for card layouts: comment button, share button and support icon, tinted
    // from the entity's list colour.
    protected void bindCommentSupportShare(BaseViewHolderEx holder, NewsEntity entity) {
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        ImageView iv_comment_count = holder.getView(R.id.iv_comment_count);
        if (infoMap != null) {
            NewsStaticInfoEntity staticInfo = infoMap.get(entity.getId());
        }
        boolean commentClosed;
        // Comment status 0 means comments are closed, so the button is disabled and hidden.
        if (entity.getCommentStatus() == 0) {
            commentClosed = true;
        } else {
            commentClosed = false;
        }
        iv_comment_count.setEnabled(!commentClosed);
        if (commentClosed) {
            iv_comment_count.setVisibility(View.GONE);
        } else {
            iv_comment_count.setVisibility(View.VISIBLE);
        }
        // The tap re-checks commentClosed as captured at bind time and opens the comment list with
        // a detail entity copied from this news.
        iv_comment_count.setOnClickListener(v -> {
            if (entity != null && !commentClosed) {
                NewsDetailEntity detailEntity = new NewsDetailEntity();
                detailEntity.setId(entity.getId());
                detailEntity.setNewstype(entity.getNewstype());
                detailEntity.setShowtype(entity.getShowtype());
                detailEntity.setCommentStatus(String.valueOf(entity.getCommentStatus()));
                detailEntity.setShareImage(entity.getShareImage());
                detailEntity.setShareurl(entity.getShareurl());
                detailEntity.setSummary(entity.getSummary());
                NewsLinkRouter.openCommentListForDoc(mContext, detailEntity.getId(), CommentEnums.CommentPageType.NEWS_DETAIL.getCode(), detailEntity);
            }
        });
        ImageView iv_share = holder.getView(R.id.iv_share);
        iv_share.setOnClickListener(new ShareClickListener(entity));
        // Share is hidden for the AI-audio and featured-videos zone types and shown for every
        // other zone type, including none.
        if (!BroadcastZoneType.SPECIAL_AREA_AI_AUDIO.getCode().equals(entity.getZoneType())
                && !BroadcastZoneType.SPECIAL_AREA_FEATURED_VIDEOS.getCode().equals(entity.getZoneType())) {
            iv_share.setVisibility(View.VISIBLE);
        } else {
            iv_share.setVisibility(View.GONE);
        }
        ImageView tv_love_count = holder.getView(R.id.tv_love_count);
        // Passes the data index; SupportClickListener adds the header count before notifying.
        tv_love_count.setOnClickListener(new SupportClickListener(entity, position));
        // A non-empty list colour means a coloured card, so icons are tinted white; otherwise
        // black.
        boolean hasListColor = !TextUtils.isEmpty(entity.getListColor());
        if (hasListColor) {
            DrawableUtils.tintImage(iv_comment_count, Color.WHITE);
            DrawableUtils.tintImage(iv_share, Color.WHITE);
        } else {
            DrawableUtils.tintImage(iv_comment_count, Color.BLACK);
            DrawableUtils.tintImage(iv_share, Color.BLACK);
        }
        // Already supported by this user: support type 0 shows the red support icon, any other
        // type the blue pray icon, untinted. Unsupported with type 0 shows the gray support icon
        // tinted by list colour; other types pick a gray pray icon variant.
        if (UserStateManager.getInstance().isSupportNews(entity.getId())) {
            tv_love_count.setImageResource(entity.getSupportType() == 0 ? R.mipmap.ic_support_red : R.mipmap.ic_pray_blue);
        } else if (entity.getSupportType() == 0) {
            tv_love_count.setImageResource(R.mipmap.ic_support_gray);
            if (hasListColor) {
                DrawableUtils.tintImage(tv_love_count, Color.WHITE);
            } else {
                DrawableUtils.tintImage(tv_love_count, Color.BLACK);
            }
        } else {
            tv_love_count.setImageResource(hasListColor ? R.mipmap.ic_pray_gray_has_list_color : R.mipmap.ic_pray_gray);
        }
    }

    // Highlights every occurrence of each keyword by default.
    @NonNull
    protected SpannableString getColorfulText(NewsEntity entity, String title) {
        return getColorfulText(entity, title, true);
    }

    /**
     * @param title         标题
     * @param isHightLigAll 是否高亮全部关键字
     */
    public static SpannableString getColorfulText(NewsEntity entity, String title, boolean isHightLigAll) {
        // Null entity or title gives an empty span. Matching ignores case: the search runs on a
        // lowercased copy, and spans are set on the original text at the same indices.
        if (entity == null || title == null) {
            return new SpannableString("");
        }
        int start = 0;
        int end = 0;
        SpannableString colorfulTitle = new SpannableString(title);
        // Highlight colour string, parsed again for each span.
        String highlightColor = "#C9A178";
        if (entity.getKeyword() != null && entity.getKeyword().size() > 0) {
            title = title.toLowerCase();
            for (String key : entity.getKeyword()) {
                // Empty keywords are skipped; indexOf with an empty key returns the search start
                // every time, so the highlight-all loop would never advance.
                if (!TextUtils.isEmpty(key)) {
                    String lowerKey = key.toLowerCase();
                    start = 0;
                    end = 0;
                    if (isHightLigAll) {
                        // Each search resumes at the end of the last match, so overlapping matches
                        // are not coloured; title 'Apple apple' with key 'apple' gets spans 0 to 5
                        // and 6 to 11, and the loop ends when indexOf returns -1.
                        while (start >= 0) {
                            start = title.indexOf(lowerKey, end);
                            if (start >= 0) {
                                end = start + key.length();
                                colorfulTitle.setSpan(new ForegroundColorSpan(
                                                Color.parseColor(highlightColor)), start,
                                        end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    } else {
                        // Single mode colours only the first occurrence of each keyword.
                        start = title.indexOf(lowerKey);
                        if (start >= 0) {
                            end = start + key.length();
                            colorfulTitle.setSpan(new ForegroundColorSpan(
                                            Color.parseColor(highlightColor)), start,
                                    end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                    }
                }
            }
        }
        return colorfulTitle;
    }


    // Topic-mode advert: title hidden when the topic is empty, tags in AI style, and the advert
    // image with the 43:10 placeholder.
    protected void bindTopicChannelAdv(BaseViewHolderEx holder, NewsEntity entity) {
        TextView tv_title = holder.getView(R.id.tv_title);
        if (TextUtils.isEmpty(entity.getTopic())) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(getColorfulText(entity, entity.getTopic()));
            tv_title.setVisibility(View.VISIBLE);
        }
        TopicTextHelper.setTextColor(mContext, tv_title, entity.getTopicother());
        ImageView ivItemAdv = holder.getView(R.id.ivItemAdv);
        bindActivityTags((LinearLayout) holder.getView(R.id.ll_activity_type_container),
                (TextView) holder.getView(R.id.tv_activity_type_left), (TextView) holder.getView(R.id.tv_activity_type_right),
                (TextView) holder.getView(R.id.tv_activity_type_third), entity, true);
        if (entity.getImglist() != null && entity.getImglist().size() > 0) {
            ImageLoader.with(mContext).placeholder(R.drawable.bg_common_default_43_10).load(entity.getImglist().get(0)).into(ivItemAdv);
        } else {
            ImageLoader.with(mContext).load("").placeholder(R.drawable.bg_common_default_43_10).into(ivItemAdv);
        }
    }


    // Audio row: play icon reset to the listen state on every bind, cover image, title, time and
    // continuous-group styling.
    protected void bindAudioItem(BaseViewHolderEx holder, NewsEntity entity) {
        ImageView iv_img = holder.getView(R.id.iv_img);
        TextView tv_title = holder.getView(R.id.tv_title);
        ((ImageView) holder.getView(R.id.iv_play_or_pause)).setImageResource(R.mipmap.ic_voice_listen);
        tv_title.setText(getColorfulText(entity, entity.getTopic()));
        ImageRequest.Builder imageBuilder = ImageLoader.with(mContext);
        ArrayList<String> imglist = entity.getImglist();
        NewsStaticInfoEntity staticInfo = null;
        // A null or empty image list gives a null URL.
        imageBuilder.load(imglist != null && !entity.getImglist().isEmpty() ? entity.getImglist().get(0) : null).into(iv_img);
        TextView tvComments = holder.getView(R.id.tvItemNewsConments);
        if (infoMap != null) {
            staticInfo = infoMap.get(entity.getId());
        }
        if (staticInfo != null && !TextUtils.isEmpty(staticInfo.getCommentCount()) && !staticInfo.getCommentCount().equals("0")
                && entity.getCommentStatus() != 0) {
            tvComments.setVisibility(View.GONE);
            tvComments.setText(staticInfo.getCommentCount() + mContext.getString(R.string.comment_hints));
        } else {
            tvComments.setVisibility(View.GONE);
        }
        TextView tvTime = holder.getView(R.id.tvTime);
        tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.gray_common_color));
        tvTime.setText(TextUtils.isEmpty(entity.getReleasedate()) ? "" : entity.getReleasedate());
        TopicTextHelper.setTextColor(mContext, tv_title, entity.getTopicother());
        setOrderModeNewsForm(tvComments, entity);
        executeContinuousShowType(holder, entity);
    }

    // Styles a row by its place in a continuous group: 1 is the first item, 2 a middle one, 3 the
    // last, anything else a standalone card. Side margins are always dp_12; the outer marginShadow
    // gap appears only above the first and below the last. The cast requires layout_item_view to
    // sit inside a FrameLayout.
    private void executeContinuousShowType(BaseViewHolderEx holder, NewsEntity entity) {
        View itemView = holder.getView(R.id.layout_item_view);
        ViewGroup.MarginLayoutParams layoutParams = (FrameLayout.LayoutParams) itemView.getLayoutParams();
        switch (entity.getContinuousShowType()) {
            case 1:
                layoutParams.setMargins(dp_12, marginShadow, dp_12, 0);
                itemView.setBackgroundResource(R.drawable.bg_news_item_top);
                break;
            case 2:
                layoutParams.setMargins(dp_12, 0, dp_12, 0);
                itemView.setBackgroundResource(R.drawable.bg_news_item_center);
                break;
            case 3:
                layoutParams.setMargins(dp_12, 0, dp_12, marginShadow);
                itemView.setBackgroundResource(R.drawable.bg_news_item_bottom);
                break;
            default:
                layoutParams.setMargins(dp_12, marginShadow, dp_12, marginShadow);
                itemView.setBackgroundResource(R.drawable.bg_news_item_single);
                break;
        }
        // Re-applying the params makes the view lay out again with the changed margins.
        itemView.setLayoutParams(layoutParams);
    }

    // Inflates a fresh cover view on every call, with no parent; protected so a subclass can
    // supply another cover.
    protected View getCoverView() {
        return LayoutInflater.from(mContext).inflate(R.layout.video_player_list_cover_new_view, null);
    }

    // Configures a list video player: cover with duration, fullscreen behaviour, click and play
    // reporting, and a GSY option builder bound to this row's adapter position; returns the same
    // player.
    protected LiveGSYVideoPlayer initVideoPlayer(LiveGSYVideoPlayer videoView, NewsEntity entity, int position) {

        // Media length is in seconds and becomes milliseconds for formatting, e.g. 95 becomes
        // 95000.
        long finishedTime = entity.getMedialength() * 1000L;
        List<String> imgUrlList = entity.getImglist();
        // First image as the cover, or an empty string when there is none.
        String imgUrl = (imgUrlList != null && entity.getImglist().size() > 0) ? entity.getImglist().get(0) : "";

        String videourl = entity.getVideourl();
        String title = "";
        String timeStr = TimeUtil.formatShortTimeByMills(finishedTime, false);
        if (!TextUtils.isEmpty(entity.getTopic())) {
            title = entity.getTopic();
        }
        GSYVideoOptionBuilder gsyVideoOptionBuilder = new LiveVideoOptionBuilder();
        videoView.getBackButton().setVisibility(View.GONE);
        // Video-column news make fullscreen open the short-video screen at the current play
        // position; the player's own fullscreen listener is stored in the button's tag the first
        // time, so a recycled player bound to other news can get it back.
        if (NewsLinkRouter.isVideoColumnNews(entity)) {
            if (!(videoView.getFullscreenButton().getTag() instanceof View.OnClickListener)) {
                videoView.getFullscreenButton().setTag(ViewListenerUtils.getOnClickListener(videoView.getFullscreenButton()));
            }
            videoView.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转短视频界面
                    ARouter.getInstance().build("/video/shortVideoRecyclerActivity")
                            .withSerializable("KEY_NEWS_ENTITY", entity)
                            .withLong("KEY_BUNDLE_SEEK_POSITION", videoView.getCurrentPositionWhenPlaying())
                            .navigation();
                }
            });
        } else {
            // Other news restore the stored original listener, if one was ever stored.
            Object tag = videoView.getFullscreenButton().getTag();
            if (tag instanceof View.OnClickListener) {
                videoView.getFullscreenButton().setOnClickListener((View.OnClickListener) tag);
            }
        }

        View playerCoverView = getCoverView();
        ImageView cover_player = playerCoverView.findViewById(R.id.iv_player_cover);
        TextView tvVideoTime = playerCoverView.findViewById(R.id.tvVideoTime);
        // Cover tap: ignored in saved-list edit mode, closes any small window, opens the VR player
        // for VR news, otherwise pauses music and starts this video.
        playerCoverView.setOnClickListener(v -> {
            if (isUserForSave && isEditState) {
                return;
            }
            SmallWinManager.getInstance().dismiss();
            if (entity != null && ArticleEnums.ArticleType.VR.getCode().equals(entity.getNewstype())) {
                ShareBean shareBean = new ShareBean();
                shareBean.setDocId(entity.getId());
                shareBean.setShareTitle(entity.getTopic());
                shareBean.setShareContent(entity.getSummary());
                shareBean.setShareUri(entity.getShareurl());
                shareBean.setShareImageUri(entity.getShareImage());
                VR_player_activity.launchLive(mContext, entity.getVideourl(), false, shareBean);
                return;
            }
            MusicPlayerController.pause();
            videoView.startPlay();
        });

        // Duration label only when the formatted time is non-empty; tapping it opens the news
        // instead of playing.
        if (!TextUtils.isEmpty(timeStr)) {
            tvVideoTime.setText(timeStr);
            tvVideoTime.setVisibility(View.VISIBLE);
            tvVideoTime.setOnClickListener(new NewsItemClickListener(mContext, entity));
        } else {
            tvVideoTime.setVisibility(View.GONE);
        }
        // Background removed so only the loaded cover image or its placeholder shows.
        cover_player.setBackgroundResource(0);
        loadVideoCover(cover_player, imgUrl, R.drawable.bg_common_default_16_9_corners_4);
        // The play position handed to the builder is the adapter position, data index plus
        // headers.
        gsyVideoOptionBuilder
                .setThumbImageView(playerCoverView)//封面
                .setUrl(videourl)
                .setPlayTag(getVideoTag())
                .setVideoTitle(title)
                .setPlayPosition(position + getHeaderLayoutCount())
                .setNeedLockFull(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    // Resume, start and stop taps, in normal and fullscreen modes, each report a
                    // video click for this news id.
                    @Override
                    public void onClickResume(String url, Object... objects) {
                        super.onClickResume(url, objects);
                        if (entity != null) {
                            StatisticTracker.getInstance().reportVideoClick(entity.getId());
                        }
                    }

                    // On natural end the player leaves fullscreen first, then all players are
                    // released; play errors do the same.
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        if (videoView.isIfCurrentIsFullscreen()) {
                            videoView.onBackFullscreen();
                        }
                        GSYVideoManager.releaseAllVideos();
                    }

                    @Override
                    public void onClickResumeFullscreen(String url, Object... objects) {
                        super.onClickResumeFullscreen(url, objects);
                        if (entity != null) {
                            StatisticTracker.getInstance().reportVideoClick(entity.getId());
                        }
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);
                        if (entity != null) {
                            StatisticTracker.getInstance().reportVideoClick(entity.getId());
                        }
                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {
                        super.onClickStop(url, objects);
                        if (entity != null) {
                            StatisticTracker.getInstance().reportVideoClick(entity.getId());
                        }
                    }

                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {
                        super.onClickStopFullscreen(url, objects);
                        if (entity != null) {
                            StatisticTracker.getInstance().reportVideoClick(entity.getId());
                        }
                    }

                    // Reports watched position and duration with the channel id from
                    // navChildEntity, null when no channel is set, before the base callback runs.
                    @Override
                    public void onComplete(String url, Object... objects) {
                        long currentPosition = videoView.getGSYVideoManager().getCurrentPosition();
                        long duration = videoView.getGSYVideoManager().getDuration();
                        String channelId = null;
                        if (navChildEntity != null) {
                            channelId = navChildEntity.getId();
                        }
                        NewsTracker.getInstance().reportVideoDuration(entity.getId(), currentPosition, duration, channelId);
                        super.onComplete(url, objects);
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        if (videoView.isIfCurrentIsFullscreen()) {
                            videoView.onBackFullscreen();
                        }
                        GSYVideoManager.releaseAllVideos();
                    }

                    // Playback start is reported with the same optional channel id.
                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        String channelId = null;
                        if (navChildEntity != null) {
                            channelId = navChildEntity.getId();
                        }
                        NewsTracker.getInstance().reportVideoPlay(entity.getId(), channelId);
                    }
                }).build(videoView);
        return videoView;

    }

    // Protected hook for loading a cover image with the given placeholder.
    protected void loadVideoCover(ImageView imageView, String imgUrl, int defaultResId) {
        ImageLoader.with(mContext)
                .placeholder(defaultResId)
                .load(imgUrl)
                .into(imageView);
    }

    // AI-anchor news with anchor data play through the anchor list, so the video URL is blanked;
    // other news clear the anchor list and keep their URL. The chosen URL is written back into the
    // entity before delegating.
    protected AiVideoPlayer initVideoPlayer(AiVideoPlayer videoView, NewsEntity entity, int position) {

        ArrayList<AnchorData> aiVideos = entity.getAiAnchorModels();
        String videoUrl;
        if (ArticleEnums.ArticleType.AI_ANCHOR.getCode().equals(entity.getNewstype()) && aiVideos != null && !aiVideos.isEmpty()) {
            videoView.setAnchorList(aiVideos);
            videoUrl = "";
        } else {
            videoView.setAnchorList(null);
            videoUrl = entity.getVideourl();
        }
        entity.setVideourl(videoUrl);

        // Casting to LiveGSYVideoPlayer selects the other overload; without the cast this call
        // would resolve to this method again.
        initVideoPlayer((LiveGSYVideoPlayer) videoView, entity, position);
        return videoView;

    }

    // Starts the featured video inside the given page view unless it is already playing; a null
    // view or a page without that player does nothing.
    final void playFeaturedVideo(View view) {
        if (view != null) {
            EmptyControlVideo videoPlayer = view.findViewById(R.id.videoPlayer);
            if (videoPlayer != null && !videoPlayer.isInPlayingState()) {
                videoPlayer.startPlayLogic();
            }
        }
    }


    // Deadline rows use their layout as is; nothing is bound.
    private void bindDeadLine(BaseViewHolderEx holder, NewsEntity newsEntity) {

    }

    // Horizontal hand-photo strip; the title tap posts SignalEvent19 on the EventBus, ignoring
    // fast repeat taps.
    private void bindHandPhotoScroll(BaseViewHolderEx holder, HandPhotoScrollNewsListEntity entity) {
        View handPhotoTv = holder.getView(R.id.tv_handphoto);
        handPhotoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                EventBus.getDefault().post(new SignalEvent19());
            }
        });

        RecyclerView recyclerView = holder.getView(R.id.rc_handphoto);

        // Layout manager, adapter and spacing decoration are each created once per RecyclerView;
        // later binds only replace the list.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        }
        HandPhotoScrollAdapter handPhotoAdapter = (HandPhotoScrollAdapter) recyclerView.getAdapter();
        if (null == handPhotoAdapter) {
            handPhotoAdapter = new HandPhotoScrollAdapter(entity.getScrollEntities());
            View emetyHeaderView = LayoutInflater.from(mContext).inflate(R.layout.view_emety_header_view, null);
            // An empty view is appended as a horizontal header ahead of the photos.
            handPhotoAdapter.addHeaderView(emetyHeaderView, -1, LinearLayout.HORIZONTAL);
            recyclerView.setAdapter(handPhotoAdapter);
        } else {
            handPhotoAdapter.setList(entity.getScrollEntities());
        }
        // Checking the decoration count keeps rebinding from stacking another size_12 divider each
        // time.
        if (recyclerView.getItemDecorationCount() == 0) {

            RecyclerView.ItemDecoration itemDecoration = new VerticalDividerItemDecoration.Builder(mContext)
                    .colorResId(R.color.transparent)
                    .sizeResId(R.dimen.size_12)
                    .showLastDivider()
                    .build();
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    // Hands the fast-news list and its category id to the roll bar.
    private void bindFastScroll(BaseViewHolderEx holder, FastNewsEntity fastNewsEntity) {
        NewsFlashRollBar newsFlashRollBar = holder.getView(R.id.flash_roll_bar);
        newsFlashRollBar.setNewsList(fastNewsEntity.getData_fastnews(), fastNewsEntity.getFastnewsCategoryId());
    }

    // Treats an empty colour, or '1a1a1a' in any letter case, as no custom title colour.
    private static boolean isDefaultTopicother(String textColor) {
        return TextUtils.isEmpty(textColor)
                || textColor.equalsIgnoreCase("1a1a1a");
    }


    // Reports an expose event per incoming item. When the incoming size differs from the current
    // data size, items already in the adapter are removed first, e.g. 10 stored items and 15
    // incoming of which 10 are stored reports only 5. Wrapped SaveNewEntity items report the inner
    // news id, other types an empty id.
    private void executeTrace(Collection<? extends MultiItemEntity> collection) {
        List<MultiItemEntity> lastData = new ArrayList<>(collection);
        if (collection.size() != getData().size()) {
            lastData.removeAll(getData());
        }
        for (MultiItemEntity multiItemEntity : lastData) {
            String id = "";
            if (multiItemEntity instanceof SaveNewEntity) {
                SaveNewEntity saveNewEntity = (SaveNewEntity) multiItemEntity;
                id = saveNewEntity.getSaveNewsEntity().getId();
            } else if (multiItemEntity instanceof NewsEntity) {
                id = ((NewsEntity) multiItemEntity).getId();
            }
            NewsTracker.getInstance().reportNews("expose", id);
        }
    }


    public boolean isShowInGlobalQuickReport() {
        return this.showInGlobalQuickReport;
    }

    public void setShowInGlobalQuickReport(boolean showInGlobalQuickReport) {
        this.showInGlobalQuickReport = showInGlobalQuickReport;
    }

    // For quick-report lists: copies showInGlobalQuickReport onto each NewsEntity and inserts a
    // timeline separator between neighbouring news from different days; fewer than two items come
    // back as a new list.
    public <T extends MultiItemEntity> Collection<T> insertDateSeparators(Collection<T> data) {
        if (data == null || data.size() < 2) {
            return new ArrayList<>(data);
        } else {
            List<T> list = new ArrayList<>(data);
            List<T> tmp = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                T multiItemEntity = list.get(i);
                boolean isNewsEntity = multiItemEntity instanceof NewsEntity;
                if (isNewsEntity) {
                    ((NewsEntity) multiItemEntity).setShowInGlobalQuickReport(this.showInGlobalQuickReport);
                }
                tmp.add(multiItemEntity);
                // Separators go only between two NewsEntity neighbours, so other item types never
                // get one.
                if (isNewsEntity && i < list.size() - 1) {
                    T multiItemEntity1 = list.get(i + 1);
                    if (multiItemEntity1 instanceof NewsEntity) {
                        NewsEntity first = (NewsEntity) multiItemEntity;
                        // The separator is a new NewsEntity with the quick-report time-line show
                        // type and the next item's timestamp; news from day 1 followed by news
                        // from day 2 becomes news, separator carrying day 2, news.
                        if (!this.isSameDay(first.getRelaseDateTimeStamp(), ((NewsEntity) multiItemEntity1).getRelaseDateTimeStamp())) {
                            NewsEntity entity = new NewsEntity();
                            entity.setShowtype(VipEnums.ArticleType.GLOBAL_QUICK_REPORT_TIME_LINE.getCode());
                            entity.setRelaseDateTimeStamp(((NewsEntity) multiItemEntity1).getRelaseDateTimeStamp());
                            tmp.add((T) entity);
                        }
                    }
                }
            }
            return tmp;
        }
    }


    // True when both timestamps share calendar year and day of year in the device's default time
    // zone.
    private boolean isSameDay(long d1, long d2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(d1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(d2);
        boolean isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean isSameMonth = isSameYear && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);

        return isSameMonth;
    }


    // Per-news counts keyed by news id; null until setInfoMap receives a non-empty map, and each
    // reader in this class checks for null.
    protected Map<String, NewsStaticInfoEntity> infoMap;

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    //动态投票结果
    private void setVoteProgress(FrameLayout frame, View progress, float finalProgress, boolean needAnimator) {
        totalWidth = 0;
        progressWidth = 0;
        if (frame == null || progress == null || finalProgress < 0f) {
            return;
        }
        frame.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                frame.getViewTreeObserver().removeOnPreDrawListener(this);
                totalWidth = frame.getMeasuredWidth();
                progressWidth = (int) (totalWidth * finalProgress);
                if (needAnimator) {
                    voteVsProgressAnimator(progressWidth, new VoteWidthCallback() {
                        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) progress.getLayoutParams();

                        @Override
                        public void onWidthChanged(int width) {
                            params.width = width;
                            progress.setLayoutParams(params);
                        }
                    });
                } else {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) progress.getLayoutParams();
                    params.width = progressWidth;
                    progress.setLayoutParams(params);
                }
                return true;
            }
        });
    }

    private void setVoteProgress(FrameLayout frame, View progress, float finalProgress) {
        setVoteProgress(frame, progress, finalProgress, false);
    }

    private void voteVsProgressAnimator(int width, VoteWidthCallback callback) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, width);
        valueAnimator.setDuration(600L);
        valueAnimator.addUpdateListener(animation -> {
            int value = (Integer) animation.getAnimatedValue();
            if (callback != null) {
                callback.onWidthChanged(value);
            }
        });
        valueAnimator.start();
    }

    // Tag used by the video builder to group this list's players.
    public String getVideoTag() {
        return VideoTag;
    }

    public boolean isTopic() {
        return this.isTopic;
    }

    public void setTopic(boolean topic) {
        this.isTopic = topic;
    }

    public void setTopicNewsListOrSubList(boolean topicNewsListOrSubList) {
        this.topicNewsListOrSubList = topicNewsListOrSubList;
    }

    public void setHomeList(boolean isHomeList) {

    }


    public boolean isUseForOrder() {
        return isUseForOrder;
    }

    public void setUseForOrder(boolean useForOrder) {
        isUseForOrder = useForOrder;
    }


    public NewsListEventListener getNewsListEventCallBack() {
        return newsListEventCallBack;
    }

    public void setNewsListEventCallBack(NewsListEventListener newsListEventCallBack) {
        this.newsListEventCallBack = newsListEventCallBack;
    }

    // Stops if the user has already voted, then submits through adapterHandleVote.
    protected void performVote(String id, int position, List<VoteOptionViewEntity> selected, String name, String tel, String Address, VoteViewEntity voteDetail) {
        if (voteDetail.getHasCommitByUser() != 0) {
            return;
        }
        adapterHandleVote(id, position, selected, name, tel, Address, voteDetail);
    }

    // Subscribed columns open the media order screen; otherwise a subscribe request runs and
    // setItemSubscribe records success or failure. position is a data index, since
    // setItemSubscribe indexes getData() directly.
    protected void performSubscribe(int position, NewsEntity newsEntity) {

        if (newsEntity == null || newsEntity.getColumn() == null || position < 0) {
            return;
        }
        ColumnEntity columnEntity = newsEntity.getColumn();

        // Uses the locally cached subscription state when known, else the server field.
        boolean isSubscribe = isSubscribeStatue(columnEntity);

        if (isSubscribe) {
            OrderEntity orderEntity = new OrderEntity();
            orderEntity.setName(columnEntity.getName());
            orderEntity.setId(columnEntity.getColumnid() + "");
            RouteNavigator.openMediaOrderWithType(mContext, orderEntity, position, true);
        } else {
            InteractionRequests.orderColumn2(String.valueOf(columnEntity.getColumnid()), response -> {
                if (response != null && response.isSuccess()) {
                    HToast.show(R.string.attention_success);
                    setItemSubscribe(position, true);
                } else {
                    setItemSubscribe(position, false);
                }
            });
        }
    }

    // Submits the selected options under the first option's interaction id, skipping null options.
    // On success it shows a toast, reports points and a view, then fetches the vote again,
    // replaces the entity's vote detail and marks it loaded.
    protected void adapterHandleVote(String id, int position, List<VoteOptionViewEntity> optionEntities, String name, String tel, String Address, VoteViewEntity voteEntity) {
        if (optionEntities == null || optionEntities.isEmpty() || optionEntities.get(0) == null) {
            return;
        }
        List<Long> optionIds = new ArrayList<>();
        for (VoteOptionViewEntity option : optionEntities) {
            if (option != null) {
                optionIds.add(Long.valueOf(option.getId()));
            }
        }
        InteractionRequests.updateVote(optionEntities.get(0).getInteractionId(), optionIds, name, tel, Address, response -> {
            // Success shows a fixed success text; failure shows the server message, or a fixed
            // failure text when that message is empty.
            HToast.show(response.isSuccess() ? "投票成功"
                    : TextUtils.isEmpty(response.getMessage()) ? "投票失败" : response.getMessage());
            if (response.isSuccess()) {
                PointsBuryHelper.reportJoinVote(mContext);
                NewsTracker.getInstance().reportNews("view", id);
                InteractionRequests.getVoteInfo(optionEntities.get(0).getInteractionId(), voteResponse -> {
                    if (voteResponse.isSuccess() && voteResponse.getData() != null) {
                        VoteViewEntity data = (VoteViewEntity) voteResponse.getData();
                        data.setNeedVoteAnimator(true);
                        // position is a data index into getData; wrapped items update their inner
                        // news.
                        MultiItemEntity item = getItem(position);
                        NewsEntity newsEntity;
                        if (item instanceof SaveNewEntity) {
                            newsEntity = ((SaveNewEntity) item).getSaveNewsEntity();
                        } else if (item instanceof NewsEntity) {
                            newsEntity = (NewsEntity) item;
                        } else {
                            return;
                        }
                        newsEntity.setVoteDetail(data);
                        // Marked loaded so the next bind of this row does not request vote data
                        // again.
                        data.setLoadNetData(true);
                        boolean needUserInfo = voteEntity.getUserInfoRestriction() == 1;
                        // && binds before ||: redraw when there are more than two options, or
                        // exactly two and user info is required; a two-option vote without the
                        // user-info restriction is not notified here.
                        if (data.getOptionList() != null && data.getOptionList().size() > 2
                                || needUserInfo && data.getOptionList() != null && data.getOptionList().size() == 2) {
                            notifyItemChanged(position + getHeaderLayoutCount());
                        }
                        // Single-choice votes then submit a comment through CommentSubmitHelper
                        // when the user's selected option has type 5; only the first such option
                        // triggers it.
                        if (data.getOptionList() != null && data.getOptionSelectModel() == 1L) {
                            for (VoteOptionViewEntity option : data.getOptionList()) {
                                if (option != null && option.getType() == 5 && option.getIsSelectByLoginUser() == 1) {
                                    CommentSubmitHelper.submitComment();
                                    break;
                                }
                            }
                        }
                    }
                });
            }
        });
    }


    public void setNeedSetItemBg(boolean needSetItemBg) {
        this.needSetItemBg = needSetItemBg;
    }

    public boolean isNeedSetItemBg() {
        return this.needSetItemBg;
    }

    // Host callbacks; ShareClickListener calls onNewsListItemShare with the tapped news.
    public interface NewsListEventListener {
        void onNewsListItemShare(NewsEntity entity);

        void onNewsListItemSupport(NewsEntity entity, int position);
    }

    // Merges counts into infoMap, newer values replacing those for the same id, then rebinds every
    // row; a null or empty map changes nothing.
    public void setInfoMap(Map<String, NewsStaticInfoEntity> map) {
        if (map == null || map.isEmpty()) {
            return;
        }
        if (infoMap == null) {
            infoMap = new HashMap<>();
        }
        infoMap.putAll(map);
        notifyDataSetChanged();
    }


    // position is a data index, and the item must be a plain NewsEntity because of the cast.
    // Updates the cached and entity subscription flags, rebinds all rows and posts a RefreshEvent.
    public void setItemSubscribe(int position, boolean isSubscribe) {
        if (position < 0)
            return;
        NewsEntity newsEntity = (NewsEntity) getData().get(position);
        if (newsEntity.getColumn() != null) {
            AppCacheUtils.updateSubscribe(newsEntity.getColumn().getColumnid() + "", isSubscribe ? 1 : 0);
            newsEntity.getColumn().setSubscribed(isSubscribe ? 1 : 0);
        }
        notifyDataSetChanged();
        EventBus.getDefault().post(new RefreshEvent());
    }

    public boolean isChannel() {
        return this.isChannel;
    }

    public void setChannel(boolean channel) {
        isChannel = channel;
    }

    public void setFromTiype(String s) {
        this.fromType = s;
    }

    // For every item whose column id, as a string, equals the given id, copies the column's
    // examine value into its subscribed flag; column 42 matches id '42'. Rebinds all rows
    // afterwards.
    public void updateSubscribeState(NavChildEntity resultValue) {

        if (StringUtils.isEmpty(resultValue.getId()) || getData() == null || getData().isEmpty()) {
            return;
        }

        for (int i = 0; i < getData().size(); i++) {
            MultiItemEntity multiItemEntity = getItem(i);
            if (multiItemEntity instanceof SaveNewEntity) {
                SaveNewEntity sne = (SaveNewEntity) multiItemEntity;
                NewsEntity newsEntity = sne.getSaveNewsEntity();
                if (newsEntity.getColumn() == null)
                    continue;
                if (resultValue.getId().equals(newsEntity.getColumn().getColumnid() + "")) {
                    newsEntity.getColumn().setSubscribed(newsEntity.getColumn().getExamine());
                }
            } else if (multiItemEntity instanceof NewsEntity) {
                NewsEntity newsEntity = (NewsEntity) multiItemEntity;
                if (newsEntity.getColumn() == null)
                    continue;
                if (resultValue.getId().equals(newsEntity.getColumn().getColumnid() + "")) {
                    newsEntity.getColumn().setSubscribed(newsEntity.getColumn().getExamine());
                }
            }
        }
        notifyDataSetChanged();
    }

    // Finds the item with indexOf on a probe NewsEntity carrying only the id, so a match depends
    // on NewsEntity equality comparing ids; sets the column's subscribed flag from isOrder and
    // redraws only that row.
    public void updateSubscribeState(OrderEntity resultValue) {
        if (StringUtils.isEmpty(resultValue.getId()) || getData() == null || getData().isEmpty()) {
            return;
        }
        NewsEntity entity = new NewsEntity();
        entity.setId(resultValue.getId());
        // -1 means no stored item matched, and nothing changes.
        int indexOfCurrent = getData().indexOf(entity);
        if (indexOfCurrent == -1) {
            return;
        }
        MultiItemEntity multiItemEntity = getItem(indexOfCurrent);
        if (multiItemEntity instanceof SaveNewEntity) {
            SaveNewEntity sne = (SaveNewEntity) multiItemEntity;
            NewsEntity newsEntity = sne.getSaveNewsEntity();
            if (newsEntity.getColumn() != null) {
                newsEntity.getColumn().setSubscribed(resultValue.getIsOrder());
            }
        } else if (multiItemEntity instanceof NewsEntity) {
            NewsEntity newsEntity = (NewsEntity) multiItemEntity;
            if (newsEntity.getColumn() != null) {
                newsEntity.getColumn().setSubscribed(resultValue.getIsOrder());
            }
        } else {
            return;
        }
        // Adds the header count because indexOf returned a data index.
        notifyItemChanged(indexOfCurrent + getHeaderLayoutCount());
    }


    // Every bulk entry point filters, reports exposure and applies grouping before storage;
    // filterData removes items from the collection passed in, so the caller's collection changes
    // as well.
    @Override
    public void setList(@Nullable Collection<? extends MultiItemEntity> newData) {
        newData = filterData(newData);
        newData = processNewsList(newData);
        super.setList(newData);
    }


    @Override
    public void addData(@NonNull Collection<? extends MultiItemEntity> newData) {
        newData = filterData(newData);
        newData = processNewsList(newData);
        super.addData(newData);
    }

    // Single-item adds are only version- and emptiness-filtered; no exposure report or grouping is
    // applied.
    @Override
    public void addData(@NonNull MultiItemEntity data) {
        if (isNeedFilter(data)) {
            return;
        }
        super.addData(data);
    }

    @Override
    public void addData(int position, MultiItemEntity data) {
        if (isNeedFilter(data)) {
            return;
        }
        super.addData(position, data);
    }


    /**
     * 根据低版本条目过滤字段显示和曝光问题
     */
    private Collection<? extends MultiItemEntity> filterData(@Nullable Collection<? extends MultiItemEntity> newData) {
        // Null becomes an empty list. Items to drop are gathered first and removed afterwards,
        // since removing inside the for-each loop would throw ConcurrentModificationException.
        // Exposure is reported before the base adapter stores the data, so executeTrace compares
        // against the old data.
        if (newData == null) {
            return new ArrayList<MultiItemEntity>();
        }
        List<MultiItemEntity> forDel = new ArrayList<>();

        for (MultiItemEntity item : newData) {
            if (isNeedFilter(item)) {
                forDel.add(item);
            }
        }
        newData.removeAll(forDel);
        executeTrace(newData);
        return newData;
    }

    // True when the item needs a newer app than the installed version code, e.g. code 120 against
    // lowest version 130; local and finance cards (501, 502) also need broadcast news, and
    // today-hot cards (508) need theme news.
    private boolean isNeedFilter(@Nullable MultiItemEntity item) {
        int appVer = AppUtils.getAppVersionCode();

        boolean isFilter = false;
        if (item instanceof SaveNewEntity) {
            SaveNewEntity saveNewEntity = (SaveNewEntity) item;
            if (appVer < saveNewEntity.getSaveNewsEntity().getLowestVer()) {
                isFilter = true;
            }
        } else if (item instanceof NewsEntity) {
            NewsEntity newsEntity = (NewsEntity) item;

            if (appVer < newsEntity.getLowestVer()) {
                isFilter = true;
            }

            //1. 过滤本台还是 财经的标识，有数据才显示
            if (newsEntity.getItemType() == 501 || newsEntity.getItemType() == 502) {
                boolean isCardCountSmall = newsEntity.getBroadcastNewsList() == null || newsEntity.getBroadcastNewsList().size() == 0;
                isFilter = isFilter || isCardCountSmall;
            }

            //2.过滤 今日热点，必须有数据，才显示
            if (newsEntity.getItemType() == 508) {
                boolean isCardCountSmall = newsEntity.getThemeNewsList() == null || newsEntity.getThemeNewsList().size() == 0;
                isFilter = isFilter || isCardCountSmall;
            }

        }
        return isFilter;
    }

    @Override
    public void addData(int position, @NonNull Collection<? extends MultiItemEntity> newData) {
        newData = filterData(newData);
        newData = processNewsList(newData);
        super.addData(position, newData);
    }


    // Applies continuous-group processing to every list; date separators are added only when this
    // adapter is a GlobalQuickReportAdapter.
    @Nullable
    protected Collection<? extends MultiItemEntity> processNewsList(@NonNull Collection<? extends MultiItemEntity> newData) {
        newData = NewsContinuousTypeUtils.processNewsList(newData);

        if (this instanceof GlobalQuickReportAdapter) {
            newData = insertDateSeparators(newData);
        }


        return newData;
    }

    public void setShowTime(boolean isShowTime) {
        this.isShowTime = isShowTime;
    }

    // Only in order mode: shows the column name in the comment-count view, or hides that view when
    // the name is empty; outside order mode the view is left untouched.
    protected void setOrderModeNewsForm(TextView orderNewsFrom, NewsEntity item) {
        if (isUseForOrder && item != null && orderNewsFrom != null) {
            if (!TextUtils.isEmpty(item.getColumnname())) {
                orderNewsFrom.setVisibility(View.VISIBLE);
                orderNewsFrom.setText(item.getColumnname());
            } else {
                orderNewsFrom.setVisibility(View.GONE);
            }
        }
    }

    // Channel used for video play and duration reports and passed to featured-video pages.
    public void setNavChildEntity(NavChildEntity navChildEntity) {
        this.navChildEntity = navChildEntity;
    }

    public NavChildEntity getNavChildEntity() {
        return navChildEntity;
    }

    NavChildEntity navChildEntity;

    // Resolves the news at construction from the data position given; with empty data it stays
    // null and taps do nothing.
    public class DeleteClickListener implements View.OnClickListener {

        private NewsEntity newsEntity;
        private final int position;

        public DeleteClickListener(int position) {
            this.position = position;
            if (getData() != null && !getData().isEmpty()) {
                newsEntity = (NewsEntity) getData().get(position);
            }
        }

        @Override
        public void onClick(View view) {
            if (newsEntity == null) {
                return;
            } else {
                // Shows the removal popup anchored to the tapped view; the shared deleteDialog
                // field holds the latest popup.
                deleteDialog = new RecommendDeletePopup(mContext, newsEntity);
                deleteDialog.setCallback(new RecommendDeletePopup.RecommendDeleteCallback() {
                    @Override
                    public void onReasonSelected(String posCode) {

                    }

                    @Override
                    public void delete() {
                        // Removes by the position captured at construction, rebinds everything,
                        // then records the removal with the news id and columnName.
                        getData().remove(position);
                        notifyDataSetChanged();

                        ParamsBuilder.getInstance()
                                .addParam("news_id", newsEntity.getId())
                                .addParam("page_name", columnName)
                                .addFlag("click_news_unlink");
                    }
                });

                deleteDialog.showAnchoredTo(view);
            }
        }
    }

    RecommendDeletePopup deleteDialog;

    // Forwards taps to performSubscribe with the data position and news captured at bind time.
    public class SubscribeClickListener implements View.OnClickListener {
        private final NewsEntity newsEntity;
        private final int position;

        public SubscribeClickListener(int position, NewsEntity newsEntity) {
            this.newsEntity = newsEntity;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (newsEntity == null) {
                return;
            }
            performSubscribe(position, newsEntity);
        }
    }


    // position is a data index; refreshType defaults to REFRESH_SHORT_VIDEO so the row redraws
    // only its support icon through convertVideo.
    public class SupportClickListener implements View.OnClickListener {

        private final NewsEntity newsEntity;
        private final int position;
        int refreshType = REFRESH_SHORT_VIDEO;

        public SupportClickListener(NewsEntity newsEntity, int position) {
            this.newsEntity = newsEntity;
            this.position = position;
        }

        public SupportClickListener(NewsEntity newsEntity, int position, int refreshType) {
            this.newsEntity = newsEntity;
            this.position = position;
            this.refreshType = refreshType;
        }

        /**
         * Ignores fast repeat taps, then adds the header count to get the adapter position for
         * notifyItemChanged.
         */
        @Override
        public void onClick(View view) {
            if (FastClickUtils.isFastClick()) {
                return;
            }
            onSupportClick(newsEntity, position + getHeaderLayoutCount(), refreshType);
        }
    }

    // Sends the support request; on success records the news as supported, adds one to a cached
    // count when infoMap has this id, and notifies with refreshType as payload. position here is
    // an adapter position; failure shows the server message.
    public void onSupportClick(NewsEntity entity, int position, int refreshType) {

        InteractionRequests.supportNews(entity, new InteractionRequests.NewsSupportCallback() {
            @Override
            public void onResult(BaseResponse response) {
                if (response.isSuccess()) {
                    UserStateManager.getInstance().addSupportNews(entity.getId());
                    Map<String, NewsStaticInfoEntity> staticInfoEntityMap = getInfoMap();
                    if (staticInfoEntityMap != null && staticInfoEntityMap.containsKey(entity.getId())) {
                        NewsStaticInfoEntity staticInfoEntity = staticInfoEntityMap.get(entity.getId());
                        if (staticInfoEntity != null) {
                            long supportCount = staticInfoEntity.getSupportCount();
                            staticInfoEntity.setSupportCount(supportCount + 1);
                        }
                    }
                    notifyItemChanged(position, refreshType);
                } else {
                    HToast.show(response.getMessage());
                }

            }
        });
    }

    // Syncs a support made on the detail page: marks the news supported and sets, rather than
    // increments, its cached count. An empty id or negative count is ignored, and rows rebind only
    // when infoMap already holds the id.
    public void onNewsDetailSupportClick(String newsId, long supportCount) {
        if (TextUtils.isEmpty(newsId)) {
            return;
        }
        if (supportCount < 0) {
            return;
        }
        UserStateManager.getInstance().addSupportNews(newsId);
        Map<String, NewsStaticInfoEntity> staticInfoEntityMap = getInfoMap();
        if (staticInfoEntityMap != null && staticInfoEntityMap.containsKey(newsId)) {
            NewsStaticInfoEntity staticInfoEntity = staticInfoEntityMap.get(newsId);
            if (staticInfoEntity != null) {
                staticInfoEntity.setSupportCount(supportCount);
                notifyDataSetChanged();
            }
        }
    }

    public Map<String, NewsStaticInfoEntity> getInfoMap() {
        return infoMap;
    }

    // Vote submit for both vote layouts: with a VoteChildAdapter it sends that adapter's selected
    // options, with a single option it sends just that one.
    public class VoteSubmitClickListener implements View.OnClickListener {

        private final VoteViewEntity voteDetail;
        private final int position;
        private CollectInfoDialog voteFormDialog;
        private VoteOptionViewEntity voteOption;
        private VoteChildAdapter voteChildAdapter;
        private String interactionId;

        public VoteSubmitClickListener(String interactionId, int position, VoteViewEntity voteDetail, VoteOptionViewEntity voteOption) {
            this.position = position;
            this.voteDetail = voteDetail;
            this.voteOption = voteOption;
            this.interactionId = interactionId;
        }

        public VoteSubmitClickListener(String interactionId, int position, VoteViewEntity voteDetail, VoteChildAdapter voteChildAdapter) {
            this.position = position;
            this.voteDetail = voteDetail;
            this.voteChildAdapter = voteChildAdapter;
            this.interactionId = interactionId;

        }

        /**
         * Checks run in order: fast double tap, already voted, empty selection, invalid vote id;
         * then status 1 and status 3 each show a toast and stop, status 2 requires login when
         * loginRestriction is 1, and any other status stops silently.
         */
        @Override
        public void onClick(View v) {
            if (DoubleUtils.isFastDoubleClick()) {
                return;
            }
            if (voteDetail.getHasCommitByUser() != 0) {
                return;
            }
            List<VoteOptionViewEntity> selected;
            if (voteChildAdapter != null) {
                //多选模式
                selected = voteChildAdapter.getSelectedItems();
            } else {
                //单选模式
                if (voteOption != null && voteOption.getId() != 0) {
                    // A single option with id 0 gives no selection, so the tap does nothing.
                    selected = new ArrayList<>();
                    selected.add(voteOption);
                } else {
                    selected = null;
                }
            }

            if (selected == null || selected.isEmpty()) {
                return;
            }
            if (voteDetail == null || voteDetail.getId() <= 0) {
                return;
            }
            int activityState = voteDetail.getVoteStatus();
            //是否需要登录
            boolean needLogin = voteDetail.getLoginRestriction() == 1;
            //是否需要收集信息
            boolean needName = voteDetail.getUserInfoRestriction() == 1;
            //具体需要收集那些信息
            boolean collectName = voteDetail.getUserNameRestriction() == 1;
            // Flags telling the collection dialog which fields to ask for: name, mobile number and
            // address.
            boolean collectTel = voteDetail.getMobileRestriction() == 1;
            boolean collectAddress = voteDetail.getAddressRestriction() == 1;

            if (activityState == 1) {
                HToast.show("活动尚未开始，敬请期待");
                return;
            } else if (activityState == 3) {
                HToast.show("活动已结束");
                return;
            } else if (activityState == 2) {
                if (needLogin) {
                    boolean isSuccess = AppCacheUtils.checkLogin(mContext);
                    if (!isSuccess) {
                        return;
                    }
                }
            } else {
                return;
            }

            // When user info is required, a CollectInfoDialog built once per listener collects it
            // and submits on confirm; otherwise the vote goes straight out with null name, phone
            // and address.
            if (needName) {

                if (voteFormDialog == null) {
                    voteFormDialog = new CollectInfoDialog();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("userNameRestriction", collectName);
                    bundle.putBoolean("mobileRestriction", collectTel);
                    bundle.putBoolean("addressRestriction", collectAddress);
                    voteFormDialog.setArguments(bundle);
                }
                // The listener is replaced on every tap so its closure uses this tap's selection.
                voteFormDialog.setListener(new CollectInfoDialog.CollectInfoListener() {
                    @Override
                    public void onSubmit(String name, String tel, String Address) {
                        voteFormDialog.dismiss();
                        // Confirming closes the dialog and sends the vote with the entered
                        // details.
                        performVote(interactionId, position, selected, name, tel, Address, voteDetail);
                    }

                    @Override
                    public void onCancel() {
                        voteFormDialog.dismiss();
                    }
                });
                // The dialog needs a fragment manager, so it shows only when the context is a
                // FragmentActivity; otherwise the tap ends here.
                if (mContext instanceof FragmentActivity) {
                    FragmentActivity activity = (FragmentActivity) mContext;
                    voteFormDialog.show(activity.getSupportFragmentManager(), "");
                }
            } else {

                performVote(interactionId, position, selected, null, null, null, voteDetail);
            }
        }
    }

    // Solid drawable whose corner radius is taken in pixels.
    protected GradientDrawable makeGradientDrawable(int dp_3, int normalColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(dp_3);
        drawable.setColor(normalColor);
        return drawable;
    }

    // Blog talk card: optional column header, one content block chosen by show type, column
    // avatar, name, memo and subscribe icon, then title, action bar and time.
    protected void bindBlogTalkCard(BaseViewHolderEx holder, NewsEntity entity) {
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        View rl_top_layout = holder.getView(R.id.rl_top_layout);
        // showColumn 0 hides the column header.
        if (entity.getShowColumn() == 0) {
            rl_top_layout.setVisibility(View.GONE);
        } else {
            rl_top_layout.setVisibility(View.VISIBLE);
        }
        ImageView iv_head_icon = holder.getView(R.id.iv_blog_card_head_icon);
        TextView tv_channel = holder.getView(R.id.tv_blog_card_channel);
        tv_channel.setTypeface(FontManager.getInstance().getHeavyTypeface(getContext()));
        TextView tv_summary = holder.getView(R.id.tv_blog_card_summary);
        ImageView iv_subscribe = holder.getView(R.id.tv_blog_card_subscribe);
        TextView tv_card_title = holder.getView(R.id.tv_blog_card_title);
        View fl_show_content = holder.getView(R.id.fl_blog_card_show_content);
        View fl_single_picture = holder.getView(R.id.fl_blog_card_show_single_picture_content);
        View fl_multiple_picture = holder.getView(R.id.fl_blog_card_show_multiple_picture_content);
        View fl_video = holder.getView(R.id.fl_blog_card_show_video_content);
        // All content blocks are hidden first so a recycled card shows only the block chosen
        // below; show types other than picture and video show none.
        fl_show_content.setVisibility(View.GONE);
        fl_single_picture.setVisibility(View.GONE);
        fl_multiple_picture.setVisibility(View.GONE);
        fl_video.setVisibility(View.GONE);
        String showtype = entity.getShowtype();
        if (showtype.equals(VipEnums.ArticleType.BLOG_TALK_CARD_PICTURE.getCode())) {
            fl_show_content.setVisibility(View.VISIBLE);
            int size;
            if (entity.getTopicCardImgList() != null) {
                size = entity.getTopicCardImgList().size();
            } else {
                size = 0;
            }
            // Picture cards: no images hide the content area, one image uses the single-picture
            // block, two or more use the grid.
            if (size == 0) {
                fl_show_content.setVisibility(View.GONE);
            } else if (size == 1) {
                fl_show_content.setVisibility(View.VISIBLE);
                fl_single_picture.setVisibility(View.VISIBLE);
                handleBlogSinglePicture(holder, entity);
            } else {
                fl_show_content.setVisibility(View.VISIBLE);
                fl_multiple_picture.setVisibility(View.VISIBLE);
                handleBlogMultiplePicture(holder, entity);
            }
        } else if (showtype.equals(VipEnums.ArticleType.BLOG_TALK_CARD_VIDEO.getCode())) {
            fl_show_content.setVisibility(View.VISIBLE);
            fl_video.setVisibility(View.VISIBLE);
            handleBlogVideo(holder, entity);
        }
        ColumnEntity column = entity.getColumn();
        String headUrl = column != null ? entity.getColumn().getImg() : "";
        ImageLoader.with(mContext).placeholder(AppCacheUtils.getDefaultHeadIcon(mContext)).circleCrop(true).load(headUrl).into(iv_head_icon);
        tv_channel.setText(entity.getColumn() != null ? entity.getColumn().getName() : "");
        tv_summary.setText(entity.getColumn() != null ? entity.getColumn().getMemo() : "");
        // The subscribe icon appears only when the column's examine value is 1; its image follows
        // isSubscribeStatue.
        if (entity.getColumn() != null && entity.getColumn().getExamine() == 1) {
            iv_subscribe.setVisibility(View.VISIBLE);
        } else {
            iv_subscribe.setVisibility(View.GONE);
        }
        if (isSubscribeStatue(entity.getColumn())) {
            iv_subscribe.setImageResource(R.mipmap.ic_list_already_attention);
        } else {
            iv_subscribe.setImageResource(R.mipmap.ic_list_add_attention);
        }
        // Carries the data index because performSubscribe and setItemSubscribe index getData().
        iv_subscribe.setOnClickListener(new SubscribeClickListener(position, entity));
        tv_card_title.setText(getColorfulText(entity, entity.getTopic()));
        TopicTextHelper.setTextColor(mContext, tv_card_title, entity.getTopicother());
        bindCommentSupportShare(holder, entity);
        ((TextView) holder.getView(R.id.tvTime))
                .setText(!TextUtils.isEmpty(entity.getReleasedate()) ? entity.getReleasedate() : "");
    }

    // Loads the first card image's src with the rounded 16:9 drawable as both placeholder and
    // error image.
    private void handleBlogSinglePicture(BaseViewHolderEx holder, NewsEntity entity) {
        if (holder == null || entity == null || entity.getTopicCardImgList() == null ||
                entity.getTopicCardImgList().isEmpty()) {
            return;
        }
        ImageView imageView = holder.getView(R.id.iv_blog_card_single_picture);
        ImageBlogCardEntity imageBlogCardEntity = (ImageBlogCardEntity) entity.getTopicCardImgList().get(0);
        if (imageBlogCardEntity == null) {
            return;
        }
        String thumUrlStr = imageBlogCardEntity.getSrc();
        imageBlogCardEntity.getOriginalSrc();
        ImageLoader.with(mContext)
                .placeholder(R.drawable.bg_common_default_16_9_corners_4)
                .error(R.drawable.bg_common_default_16_9_corners_4)
                .load(thumUrlStr)
                .into(imageView);
    }

    // Grid for two or more card images; touches are handed to the item view so the grid reacts
    // like the rest of the card. Four images use two columns at wrap-content width, a 2 by 2
    // block; any other count uses three columns at full width, e.g. 5 images fill a row of 3 and a
    // row of 2.
    private void handleBlogMultiplePicture(BaseViewHolderEx holder, NewsEntity entity) {
        if (holder == null || entity == null || entity.getTopicCardImgList() == null ||
                entity.getTopicCardImgList().isEmpty()) {
            return;
        }
        RecyclerView recyclerView = holder.getView(R.id.rv_blog_card_show_multiple_picture);
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return holder.getItemView().onTouchEvent(motionEvent);
            }
        });
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
        GridLayoutManager gridLayoutManager;
        if (entity.getTopicCardImgList().size() == 4) {
            gridLayoutManager = new GridLayoutManager(mContext, 2);
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            gridLayoutManager = new GridLayoutManager(mContext, 3);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        recyclerView.requestLayout();
        int spanCount = entity.getTopicCardImgList().size() == 4 ? 2 : 3;
        // Decorations pile up across rebinds, so any earlier one is replaced by one using this
        // bind's span count.
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        int dividerSize = SizeUtils.dp2px(3f);
        // 3 dp spacing on both axes, matched to this bind's span count.
        recyclerView.addItemDecoration(new GridSpacingDecoration(spanCount, dividerSize, dividerSize, false, false, false));

        recyclerView.setLayoutManager(gridLayoutManager);
        // A new adapter is created per bind and filled with the card images.
        BlogCardPicturesAdapter cardPicturesAdapter = new BlogCardPicturesAdapter();
        recyclerView.setAdapter(cardPicturesAdapter);
        cardPicturesAdapter.replaceData(entity.getTopicCardImgList());
    }

    // Sets up the card's video with the data index, through whichever initVideoPlayer overload
    // matches CommonVideoPlayer's type.
    private void handleBlogVideo(BaseViewHolderEx holder, NewsEntity entity) {
        if (holder == null || entity == null) {
            return;
        }
        int currentIndex = holder.getLayoutPosition() - getHeaderLayoutCount();
        CommonVideoPlayer videoPlayer = holder.getView(R.id.player_blog_card);
        initVideoPlayer(videoPlayer, entity, currentIndex);
    }


    // Refetches a vote by interaction id, a non-numeric id becoming 0, then finds the item by news
    // id with a probe entity, replaces its vote detail, marks it loaded and rebinds all rows.
    public void updataVoteStatus(String newsId, String interactionId) {
        int interId = 0;
        try {
            interId = Integer.valueOf(interactionId);
        } catch (NumberFormatException ignored) {
        }
        InteractionRequests.getVoteInfo(interId, response -> {
            if (response.isSuccess() && response.getData() != null) {
                VoteViewEntity voteInfo = (VoteViewEntity) response.getData();
                if (getData() == null || getData().isEmpty()) {
                    return;
                }
                NewsEntity entity = new NewsEntity();
                entity.setId(newsId);
                int indexOfCurrent = getData().indexOf(entity);
                if (indexOfCurrent == -1) {
                    return;
                }
                MultiItemEntity multiItemEntity = getItem(indexOfCurrent);
                NewsEntity newsEntity;
                if (multiItemEntity instanceof SaveNewEntity) {
                    SaveNewEntity sne = (SaveNewEntity) multiItemEntity;
                    newsEntity = sne.getSaveNewsEntity();
                } else if (multiItemEntity instanceof NewsEntity) {
                    newsEntity = (NewsEntity) multiItemEntity;
                } else {
                    return;
                }
                //获取过数据之后，标记一下，因为投票前肯定要先获取一次数据，以后都不需要在网络请求它了
                if (voteInfo != null) {
                    voteInfo.setLoadNetData(true);
                }
                newsEntity.setVoteDetail(voteInfo);
                notifyDataSetChanged();
            }
        });
    }


    // Loads the user's vote state for interaction iid and merges it into the item at data index
    // pos: total count, whether the user voted (commit count above 0), and each option's selection
    // and count. Marking the data loaded ends the request-on-bind cycle in bindVote and
    // bindVoteVs.
    public void updateListVoteNews(int pos, long iid, int support) {
        InteractionRequests.getVoteUserInfo(iid, response -> {
            if (response.isSuccess() && response.getData() != null) {
                VoteInfo voteInfo = (VoteInfo) response.getData();
                if (voteInfo == null || getData() == null || getData().isEmpty()) {
                    return;
                }
                MultiItemEntity multiItemEntity = getItem(pos);
                NewsEntity newsEntity;
                if (multiItemEntity instanceof SaveNewEntity) {
                    SaveNewEntity sne = (SaveNewEntity) multiItemEntity;
                    newsEntity = sne.getSaveNewsEntity();
                } else if (multiItemEntity instanceof NewsEntity) {
                    newsEntity = (NewsEntity) multiItemEntity;
                } else {
                    return;
                }

                VoteViewEntity voteViewEntity = newsEntity.getVoteDetail();
                if (voteViewEntity != null) {
                    voteViewEntity.setTotleCount(voteInfo.getTotalCount());
                    voteViewEntity.setHasCommitByUser(voteInfo.getCommitCount() > 0 ? 1 : 0);
                    // Option data counts as verified only when local and server lists have equal
                    // size, and it is cleared again if any local option id has no server
                    // counterpart.
                    boolean verifyOptionData = checkOptionData(voteViewEntity.getOptionList(), voteInfo.getOptionList());
                    voteViewEntity.setVerifyOptionData(verifyOptionData);
                    if (voteInfo.getOptionList() != null && voteViewEntity.getOptionList() != null) {
                        for (VoteOptionViewEntity entity : voteViewEntity.getOptionList()) {
                            VoteOptionViewEntity tempEntity = new VoteOptionViewEntity();
                            tempEntity.setId(entity.getId());
                            // indexOf uses a probe carrying only the id, so a match depends on the
                            // probe's equals accepting a server option with that id; a match
                            // copies the server's selection flag and count.
                            int index = voteInfo.getOptionList().indexOf(tempEntity);
                            if (index == -1 || voteInfo.getOptionList() == null) {
                                voteViewEntity.setVerifyOptionData(false);
                            } else {
                                VoteOptionInfo optionInfo = (VoteOptionInfo) voteInfo.getOptionList().get(index);
                                entity.setIsSelectByLoginUser(optionInfo.getIsSelected());
                                entity.setOptionCount(optionInfo.getOptionCount());
                            }
                        }
                    }
                    voteViewEntity.setLoadNetData(true);
                    // Adds the header count so the row at its adapter position is redrawn.
                    notifyItemChanged(pos + getHeaderLayoutCount());
                }
            }
        });
    }


    // Tag, time and comment-count colours: defaults on a plain card, white tones when the card has
    // a list colour.
    protected void setTextColor(BaseViewHolder holder, NewsEntity entity) {
        String textColor = entity.getListColor();
        TextView tvTag = holder.getView(R.id.tv_activity_tag);
        TextView time = holder.getView(R.id.tvTime);
        TextView commentCount = holder.getView(R.id.tvItemNewsConments);

        if (TextUtils.isEmpty(textColor)) {
            tvTag.setTextColor(ContextCompat.getColor(mContext, R.color.main_app_color));
            time.setTextColor(ContextCompat.getColor(mContext, R.color.black_percent_40));
            commentCount.setTextColor(ContextCompat.getColor(mContext, R.color.black_percent_40));
        } else {
            tvTag.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            time.setTextColor(ContextCompat.getColor(mContext, R.color.white_percent_95));
            commentCount.setTextColor(ContextCompat.getColor(mContext, R.color.white_percent_95));
        }

    }

    // Card background is white or the entity's list colour. A default title colour becomes black
    // on white or white on colour, while a custom topicother is kept either way: no list colour
    // with '1A1A1A' gives black, a list colour with 'ff0000' keeps 'ff0000'.
    protected void setCardColor(BaseViewHolder holder, NewsEntity entity, TextView tvTitle) {
        String textColor = entity.getTopicother();
        String colorBg = entity.getListColor();
        View bgLayout = holder.getView(R.id.layout_bg_color);
        if (TextUtils.isEmpty(colorBg)) {
            TopicTextHelper.setViewBackground(mContext, bgLayout, "#ffffff");
            // isDefaultTopicother is true when no custom title colour is set, so the default black or
            // white is used.
            if (isDefaultTopicother(textColor)) {
                TopicTextHelper.setTextColor(mContext, tvTitle, "#000000");
            } else {
                TopicTextHelper.setTextColor(mContext, tvTitle, entity.getTopicother());
            }

        } else {
            TopicTextHelper.setViewBackground(mContext, bgLayout, entity.getListColor());
            if (isDefaultTopicother(textColor)) {
                TopicTextHelper.setTextColor(mContext, tvTitle, "#ffffff");
            } else {
                TopicTextHelper.setTextColor(mContext, tvTitle, entity.getTopicother());
            }
        }
    }

    // Passes the tapped news to the host's NewsListEventListener, if one is set.
    public class ShareClickListener implements View.OnClickListener {

        private final NewsEntity newsEntity;

        public ShareClickListener(NewsEntity newsEntity) {
            this.newsEntity = newsEntity;
        }

        @Override
        public void onClick(View view) {
            final NewsListEventListener callBack = getNewsListEventCallBack();
            if (callBack != null) {
                callBack.onNewsListItemShare(newsEntity);
            }
        }
    }


    // Opens news by type: video-column news go to the short-video list screen via ARouter, all
    // others through NewsLinkRouter.
    public class NewsItemClickListener implements View.OnClickListener {
        Context context;
        private final NewsEntity newsEntity;

        public NewsItemClickListener(Context context, NewsEntity newsEntity) {
            this.context = context;
            this.newsEntity = newsEntity;
        }

        @Override
        public void onClick(View view) {
            if (NewsLinkRouter.isVideoColumnNews(newsEntity)) {
                ARouter.getInstance().build("/video/shortVideoRecyclerActivity")
                        .withSerializable("KEY_NEWS_ENTITY", newsEntity)
                        .navigation();
            } else {
                NewsLinkRouter.openNews(context, newsEntity);
            }
        }
    }

    // Computes each option's percentage from its count and the total with zero decimals, writing
    // it into the entity only when the string ends in '.0', e.g. a result of 33.0 is stored as
    // '33'. Mutates and returns the same list.
    private List<VoteOptionViewEntity> calculatePercentage(List<VoteOptionViewEntity> entities, int total) {
        int size = entities.size();
        int[] totalSet = new int[size];
        for (int i = 0; i < entities.size(); i++) {
            totalSet[i] = entities.get(i).getOptionCount();
        }
        for (int i = 0; i < size; i++) {
            String p = PercentageUtils.getRoundedPercent(totalSet, total, i, 0) + "";
            if (p.endsWith(".0")) {
                p = p.replace(".0", "");
                entities.get(i).setPercentageStr(p);
            }
        }
        return entities;
    }

    // True only when both lists exist and have the same size.
    private boolean checkOptionData(List<VoteOptionViewEntity> tempList, List<VoteOptionInfo> optionList) {
        return tempList != null && optionList != null && tempList.size() == optionList.size();
    }


    // Payload-only redraw of the support icon, choosing icons as bindCommentSupportShare does; a
    // row whose layout has no support view is skipped.
    private void convertVideo(BaseViewHolderEx holder, MultiItemEntity item) {

        NewsEntity mNewsEntitiy;
        if (item instanceof SaveNewEntity) {
            final SaveNewEntity entity = (SaveNewEntity) item;
            mNewsEntitiy = entity.getSaveNewsEntity();
        } else if (item instanceof NewsEntity) {
            mNewsEntitiy = (NewsEntity) item;
        } else {
            return;
        }
        if (mNewsEntitiy instanceof NewsEntity) {
            //点赞
            ImageView tv_love_count = holder.getViewOrNull(R.id.tv_love_count);
            if (tv_love_count == null) {
                return;
            }
            boolean isSupport = UserStateManager.getInstance().isSupportNews(mNewsEntitiy.getId());

            if (isSupport) {
                tv_love_count.setImageDrawable(mNewsEntitiy.getSupportType() == 0 ? mContext.getResources().getDrawable(R.mipmap.ic_support_red) : mContext.getResources().getDrawable(R.mipmap.ic_pray_blue));
            } else {
                tv_love_count.setImageDrawable(mNewsEntitiy.getSupportType() == 0 ? mContext.getResources().getDrawable(R.mipmap.ic_support_gray) : mContext.getResources().getDrawable(TextUtils.isEmpty(mNewsEntitiy.getListColor()) ? R.mipmap.ic_pray_gray : R.mipmap.ic_pray_gray_has_list_color));
                if (mNewsEntitiy.getSupportType() == 0) {
                    DrawableUtils.tintImage(tv_love_count, TextUtils.isEmpty(mNewsEntitiy.getListColor()) ? Color.BLACK : Color.WHITE);
                }
            }
        }
    }

    public boolean isShowTime() {
        return this.isShowTime;
    }

    public void reSizeParam() {
    }

    // Recolours the text view's existing background, which must be a GradientDrawable, and sets
    // the text; a null view or empty text leaves it unchanged. color must be a string
    // Color.parseColor accepts.
    protected void updateNewsTypeText(TextView textView, String text, String color) {
        if (textView != null && !TextUtils.isEmpty(text)) {
            GradientDrawable background = (GradientDrawable) textView.getBackground();
            background.setColor(Color.parseColor(color));
            textView.setBackground(background);
            textView.setText(text);
        }
    }

    // The local cache wins: -1 means unknown and falls back to the server flag, so cache -1 with
    // server 1 is subscribed while cache 0 with server 1 is not. A null column is never
    // subscribed.
    private boolean isSubscribeStatue(ColumnEntity columnEntity) {
        boolean isSubscribe = false;
        if (columnEntity != null) {
            int realState = AppCacheUtils.getSubscribeStatus(String.valueOf(columnEntity.getColumnid()));
            int resultStatue = columnEntity.getSubscribed();
            if (realState == -1) {
                isSubscribe = (resultStatue == 1);
            } else {
                isSubscribe = (realState == 1);
            }
        }
        return isSubscribe;
    }


    public interface VoteWidthCallback {
        void onWidthChanged(int width);
    }

    public void setShowChannelName(boolean showChannelName) {
        this.showChannelName = showChannelName;
    }

    public void setVideoTag(String videoTag) {
        VideoTag = videoTag;
    }

    public CommentEnums.RecommendType getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(CommentEnums.RecommendType isRecommend) {
        this.isRecommend = isRecommend;
    }

    private CommentEnums.RecommendType isRecommend = CommentEnums.RecommendType.NONE;

    // True when the entity has at least one activity tag.
    protected boolean hasActivityTag(NewsEntity entity) {
        return entity != null && entity.getTagList() != null && !entity.getTagList().isEmpty();
    }

    // Non-AI variant: tags wrapped in '#' and no boxed background.
    protected void bindActivityTags(LinearLayout linearTag, TextView tvTag1, TextView tvTag2, TextView tvTag3, NewsEntity entity) {
        bindActivityTags(linearTag, tvTag1, tvTag2, tvTag3, entity, false);
    }

    // Shows up to three tags and hides unused slots; tags beyond the third are dropped, so four
    // tags show the first three. The first slot's background is cleared each time and reapplied
    // only in AI style.
    protected void bindActivityTags(LinearLayout linearTag, TextView tvTag1, TextView tvTag2, TextView tvTag3, NewsEntity entity, boolean isAI) {
        if (hasActivityTag(entity)) {
            linearTag.setVisibility(View.VISIBLE);
            tvTag1.setVisibility(View.GONE);
            tvTag2.setVisibility(View.GONE);
            tvTag3.setVisibility(View.GONE);

            tvTag1.setBackground(null);
            if (isAI) {
                tvTag1.setBackgroundResource(R.drawable.background_topic_tag);
            }
            List<String> tagList = entity.getTagList();
            if (tagList != null && tagList.size() == 1) {
                tvTag1.setVisibility(View.VISIBLE);
                tvTag1.setText(getActivityTagValue(tagList.get(0), isAI));

            } else if (tagList != null && tagList.size() == 2) {
                tvTag1.setVisibility(View.VISIBLE);
                tvTag2.setVisibility(View.VISIBLE);
                tvTag1.setText(getActivityTagValue(tagList.get(0), isAI));
                tvTag2.setText(getActivityTagValue(tagList.get(1), isAI));

            } else if (tagList != null && tagList.size() > 2) {
                tvTag1.setVisibility(View.VISIBLE);
                tvTag2.setVisibility(View.VISIBLE);
                tvTag3.setVisibility(View.VISIBLE);
                tvTag1.setText(getActivityTagValue(tagList.get(0), isAI));
                tvTag2.setText(getActivityTagValue(tagList.get(1), isAI));
                tvTag3.setText(getActivityTagValue(tagList.get(2), isAI));
            }
        } else {
            linearTag.setVisibility(View.GONE);
            tvTag1.setVisibility(View.GONE);
            tvTag2.setVisibility(View.GONE);
            tvTag3.setVisibility(View.GONE);
        }
    }

    /**
     * @param isAI true 代表AI合成 布局在方块内
     */
    private String getActivityTagValue(String value, boolean isAI) {
        // Non-AI tags become '#value#', e.g. 'News' shows as '#News#'; AI tags and empty values
        // come back unchanged.
        if (!TextUtils.isEmpty(value) && !isAI) {
            return "#" + value + "#";
        }
        return value;
    }

    // Posts to the item view so the separator is toggled after the current layout pass; it shows
    // for group types 1 and 2, the first and middle items, and hides otherwise. Any exception,
    // such as from a layout lacking that view, is caught and printed.
    private void bindItemDecoration(BaseViewHolderEx holder, NewsEntity entity) {

        holder.getItemView().post(new Runnable() {
            @Override
            public void run() {
                try {
                    View subItemView = holder.getView(R.id.view_continuous_decoration);
                    int itemViewType = entity.getContinuousShowType();
                    if (itemViewType == 1 || itemViewType == 2) {
                        subItemView.setVisibility(View.VISIBLE);
                    } else {
                        subItemView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Audio album: cover, coloured title, the first child's topic as the content line, and the
    // summary as subtitle.
    protected void bindTopicAudio(BaseViewHolderEx holder, NewsEntity entity) {
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_subTitle = holder.getView(R.id.tv_subTitle);
        TextView tv_content = holder.getView(R.id.tv_content);
        ImageView ivCenterImg = holder.getView(R.id.ivCenterImg);
        tv_title.setTypeface(FontManager.getInstance().getHeavyTypeface(getContext()));
        ImageLoader.with(mContext)
                .load(entity.getImglist() != null && !entity.getImglist().isEmpty() ? entity.getImglist().get(0) : null)
                .placeholder(R.mipmap.bg_audio_speacil_default).into(ivCenterImg);
        tv_title.setText(getColorfulText(entity, entity.getTopic()));
        if (entity.getThemeNewsList() != null && !entity.getThemeNewsList().isEmpty()) {
            NewsEntity firstNews = entity.getThemeNewsList().get(0);
            if (firstNews != null) {
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(getColorfulText(firstNews, firstNews.getTopic()));
            } else {
                tv_content.setVisibility(View.GONE);
            }
        } else {
            tv_content.setVisibility(View.GONE);
        }
        // The empty-string prefix turns a null summary into 'null', but the check right after
        // hides the subtitle whenever the summary is null or empty.
        tv_subTitle.setText("" + entity.getSummary());
        if (StringUtils.isEmpty(entity.getSummary())) {
            tv_subTitle.setVisibility(View.GONE);
        } else {
            tv_subTitle.setVisibility(View.VISIBLE);
        }
        TopicTextHelper.setTextColor(mContext, tv_title, entity.getTopicother());
    }

    // Themed big picture: card colours, heavy typeface on the topic label, first image or an empty
    // URL, coloured title.
    protected void bindTopicBigPicture(BaseViewHolderEx holder, NewsEntity entity) {
        TextView tvTitle = holder.getView(R.id.tvItemNewsTitle);
        setCardColor(holder, entity, tvTitle);
        TextView tv_topic = holder.getView(R.id.tv_topic);
        ImageView ivBigPic = holder.getView(R.id.ivItemBigPic);
        tv_topic.setTypeface(FontManager.getInstance().getHeavyTypeface(getContext()));
        String url = entity.getImglist() != null && entity.getImglist().size() > 0 ? entity.getImglist().get(0) : "";
        ImageLoader.with(mContext).load(url).placeholder(R.drawable.bg_common_default_16_9).into(ivBigPic);
        tvTitle.setText(getColorfulText(entity, entity.getTopic()));
    }

    // Daily zone card: header image, zone name, date split into month and day, lunar date,
    // optional festival, and a vertical list of that day's topics.
    private void bindSpecialAreaDay(@NonNull BaseViewHolderEx holder, @NonNull NewsEntity entity) {
        ImageView iv_header = holder.getView(R.id.iv_header);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_date = holder.getView(R.id.tv_date);
        TextView tvDay = holder.getView(R.id.tv_day);
        TextView tv_lunar_calendar = holder.getView(R.id.tv_lunar_calendar);
        TextView tv_festival = holder.getView(R.id.tv_festival);
        View line = holder.getView(R.id.line);
        RecyclerView rv_data = holder.getView(R.id.rv_data);

        tv_name.setTypeface(FontManager.getInstance().getHeavyTypeface(getContext()));
        // A new non-scrolling linear layout manager on every bind; nested scrolling is off so the
        // outer feed does the scrolling.
        LinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_data.setLayoutManager(linearLayoutManager);
        rv_data.setHasFixedSize(true);
        rv_data.setNestedScrollingEnabled(false);

        // The adapter and its divider are created together only when rv_data has no adapter, so
        // the divider is added once per RecyclerView.
        BaseQuickAdapter adapter = rv_data.getAdapter() == null ? null : (SpecialAreaDayTopicAdapter) rv_data.getAdapter();
        if (adapter == null) {
            adapter = new SpecialAreaDayTopicAdapter(false);
            rv_data.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                    .drawable(R.drawable.shape_item_decoration)
                    .margin(SizeUtils.dp2px(16))
                    .build());
        }

        ZoneMagazineModel dayModel = entity.getMagazineNews();
        if (dayModel != null) {
            String zoneName = dayModel.getZoneName();

            // 栏目名称
            if (!StringUtils.isEmpty(zoneName)) {
                // The zone name is replaced only when it is non-empty.
                tv_name.setText(zoneName);
            }

            // 头部封面
            ImageLoader.with(mContext)
                    .load(dayModel.getListImg())
                    .placeholder(R.mipmap.bg_header_special_area_day)
                    .into(iv_header);

            // 日期
            Date date = TimeUtils.string2Date("" + dayModel.getMagazineDate(), "yyyy-MM-dd");
            String month = TimeUtils.date2String(date, "/MM月");
            String day = TimeUtils.date2String(date, "dd");
            tv_date.setText(month);
            tvDay.setText(day);

            // 日历
            tv_lunar_calendar.setText(dayModel.getChineseDate());
            // 节日
            tv_festival.setText("" + dayModel.getFestival());

            // No festival hides both the label and its divider line.
            if (StringUtils.isEmpty(dayModel.getFestival())) {
                tv_festival.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            } else {
                tv_festival.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            }

            // Special Area Day Topic List
            List<SpecialAreaDayNewsEntity> areaDayNews = dayModel.getNewsList();
            // A null topic list becomes empty so the previous day's items are cleared.
            adapter.setList(areaDayNews == null ? new ArrayList<>() : areaDayNews);
        }

        rv_data.setAdapter(adapter);

        // Topic taps open only items that are NewsEntity.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                SpecialAreaDayTopicAdapter adp = (SpecialAreaDayTopicAdapter) adapter;
                MultiItemEntity msa = adp.getItem(position);
                if (msa instanceof NewsEntity) {
                    NewsLinkRouter.openNews(mContext, (NewsEntity) msa);
                }
            }
        });

        // The zone name opens the zone's web page when a share URL exists.
        tv_name.setOnClickListener(v -> {
            String url = entity.getZoneShareUrl();
            if (url != null) {
                WebLinkActivity.launchSpecialArea(mContext, url, entity.getZoneType());
            }
        });
    }

    // Local (501) or finance (502) broadcast card: fixed title per kind, a card stack of broadcast
    // news, and a title that opens the zone list.
    private void bindSpecialLocal(@NonNull BaseViewHolderEx holder, @NonNull NewsEntity entity, boolean isLocal) {
        TextView tv_name = holder.getView(R.id.tv_special_name);
        if (isLocal) {
            tv_name.setText("地方联播");
        } else {
            tv_name.setText("财经联播");
        }

        // Inside ZoneListActivity the title loses its compound drawable and its tap does nothing,
        // since the tap would open that same screen.
        if (mContext instanceof ZoneListActivity) {
            tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        tv_name.setOnClickListener(v -> {
            if (mContext instanceof ZoneListActivity) {
                return;
            }

            Bundle bundle = new Bundle();
            // Zone type 2 for local, 3 for finance.
            bundle.putInt("extra_zone_type", isLocal ? 2 : 3);
            RouteNavigator.navigateTo(mContext, "/news/ZoneListActivity", bundle);
        });

        final CardStack cardStack = holder.getView(R.id.cardStack);
        List<BroadcastNewsEntity> newsEntities = entity.getBroadcastNewsList();
        if (newsEntities == null) {
            newsEntities = new ArrayList<>();
        }

        // A new card adapter per bind; a null list becomes empty.
        final BroadcastCardAdapter adapter = new BroadcastCardAdapter(getContext(), newsEntities, isLocal);
        cardStack.setAdapter(adapter);
        adapter.setOnItemClickListener(new CardAdapter.OnItemClickListener2<BroadcastNewsEntity>() {
            @Override
            public void onItemClick(final BroadcastNewsEntity item, int position) {
                // Cards of item type 503 open the adapter's current news; other cards open their
                // first news when they have one.
                if (item.getItemType() == 503) {
                    NewsEntity news = adapter.getCurrentNews();
                    if (news != null) {
                        NewsLinkRouter.openNews(mContext, news);
                    }
                } else if (item.getNewsList() != null && !item.getNewsList().isEmpty()) {
                    NewsLinkRouter.openNews(mContext, (NewsEntity) item.getNewsList().get(0));
                }
            }
        });

        cardStack.setOnTopCardChangeListener(new CardStack.OnTopCardChangeListener() {
            @Override
            public void onTopCardChanged(int position, final FrameLayout layout, final Object tag) {
            }
        });
    }


    // Featured-video zone: a more label from the topic, a video carousel when videos exist, and a
    // more tap opening the full list for a date.
    private void bindFeaturedVideos(@NonNull BaseViewHolderEx holder, @NonNull NewsEntity entity) {
        // 更多
        final TextView tv_more = holder.getView(R.id.tv_more);
        // Titles over 8 characters are cut to 8 plus …, so a 10-character title keeps its first 8;
        // keyword highlighting runs on the cut text.
        String title = TextUtils.isEmpty(entity.getTopic()) ? "" : entity.getTopic();
        tv_more.setText(getColorfulText(entity, title.length() > 8 ? title.substring(0, 8) + "…" : title));

        // 是否展示标题
        final boolean showTitle = entity.getShowTitle() == 1 && !TextUtils.isEmpty(entity.getTopic());
        // Page titles show only when showTitle is 1 and the topic is non-empty.
        final String zoneId = entity.getId();
        final List<NewsEntity> zoneVideoList = entity.getZoneVideoList();
        if (zoneVideoList != null && !zoneVideoList.isEmpty()) {
            // 焦点视频轮播
            final CarouselPageView carouselView = holder.getView(R.id.carousel_view);
            final FeaturedVideoItem adapter = new FeaturedVideoItem(mContext, showTitle, navChildEntity);
            adapter.setZoneId(zoneId);
            adapter.setData(zoneVideoList);
            carouselView.setAdapter(adapter);
            carouselView.getViewPager().setCurrentItem(
                    carouselView.getViewPager().getCurrentItem() + adapter.getItemCount(), false);
            carouselView.setOnPageChangeCallback(new FeaturedVideoPageListener(this, carouselView));
        }

        // 更多
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The list date is the first video's release day, or today when there are no
                // videos or its timestamp is 0, formatted as yyyy-MM-dd.
                long timestamp = zoneVideoList == null || zoneVideoList.isEmpty() ? 0L : zoneVideoList.get(0).getRelaseDateTimeStamp();
                String date = TimeUtils.millis2String(timestamp == 0L ? new Date().getTime() : timestamp, "yyyy-MM-dd");
                NewsLinkRouter.openFeaturedVideoList(mContext, date, entity, showTitle);
            }
        });
    }

    // Short-drama card: coloured title on a solid band, an episode line, and the cover image.
    private void bindShortPlay(@NonNull BaseViewHolderEx holder, @NonNull NewsEntity entity) {
        final View viewTitleBg = holder.getView(R.id.view_title_bg);
        final TextView tv_title = holder.getView(R.id.tv_title);
        tv_title.setText(getColorfulText(entity, entity.getTopic()));

        // The episode line states how many episodes are out, switches to a completed form when
        // completeState is 1, and is prefixed with the drama label.
        String episodes = "已更新至" + entity.getNewsNum() + "集";
        if (entity.getCompleteState() == 1) {
            episodes = entity.getNewsNum() + "集全";
        }

        final TextView tv_episode_num = holder.getView(R.id.tv_episode_num);
        tv_episode_num.setText("短剧" + "    " + episodes);
        // 设置title bg
        String listColor = entity.getListColor();
        // The title band and the gradient above it use the list colour, or a fixed default colour
        // when none is set; the gradient runs from transparent into that colour.
        if (TextUtils.isEmpty(listColor)) {
            int colorDefaultTitle = TopicTextHelper.parseColor("#0E223F");
            tv_title.setBackgroundColor(colorDefaultTitle);
            final Drawable drawable = DrawableUtils.createRoundedGradient(mContext,
                    Color.TRANSPARENT, colorDefaultTitle, 0);
            viewTitleBg.setBackground(drawable);
        } else {
            int color = TopicTextHelper.parseColor(listColor);
            tv_title.setBackgroundColor(color);
            final Drawable drawable = DrawableUtils.createRoundedGradient(mContext,
                    Color.TRANSPARENT, color, 0);
            viewTitleBg.setBackground(drawable);
        }

        final ImageView cover = holder.getView(R.id.iv_cover);
        if (entity.getImglist() != null && entity.getImglist().size() > 0) {
            String url = entity.getImglist().get(0);
            ImageLoader.with(mContext)
                    .load(url)
                    .placeholder(R.drawable.bg_common_default_16_9)
                    .into(cover);
        } else {
            ImageLoader.with(mContext)
                    .load("")
                    .placeholder(R.drawable.bg_common_default_16_9)
                    .into(cover);
        }
    }

    // Film card: coloured title, duration label and cover.
    private void bindFilm(@NonNull BaseViewHolderEx holder, @NonNull NewsEntity entity) {
        final TextView tv_title = holder.getView(R.id.tv_title);
        tv_title.setText(getColorfulText(entity, entity.getTopic()));

        final TextView tvVideoTime = holder.getView(R.id.tvVideoTime);
        // Media length in seconds becomes milliseconds; an empty formatted time hides the label.
        String timeStr = TimeUtil.formatShortTimeByMills(entity.getMedialength() * 1000L, false);
        tvVideoTime.setText(timeStr);
        if (TextUtils.isEmpty(timeStr)) {
            tvVideoTime.setVisibility(View.GONE);
        } else {
            tvVideoTime.setText(timeStr);
            tvVideoTime.setVisibility(View.VISIBLE);
        }

        final ImageView cover = holder.getView(R.id.iv_cover);
        if (entity.getImglist() != null && !entity.getImglist().isEmpty()) {
            String url = entity.getImglist().get(0);
            ImageLoader.with(mContext)
                    .load(url)
                    .placeholder(R.drawable.bg_common_default_16_9)
                    .error(R.drawable.bg_common_default_16_9)
                    .into(cover);
        } else {
            ImageLoader.with(mContext)
                    .load("")
                    .placeholder(R.drawable.bg_common_default_16_9)
                    .error(R.drawable.bg_common_default_16_9)
                    .into(cover);
        }
    }

    // Collection zone: a paged horizontal list of theme news with a position indicator.
    private void bindSpecialAreaCollection(@NonNull BaseViewHolderEx holder, @NonNull NewsEntity entity) {
        TextView tv_name = holder.getView(R.id.tv_name);
        tv_name.setText(getColorfulText(entity, entity.getTopic()));

        RecyclerView rv_indicator = holder.getView(R.id.rv_indicator);
        IndicatorAdapter indicatorAdapter;
        if (rv_indicator.getAdapter() == null) {
            indicatorAdapter = new IndicatorAdapter();
            rv_indicator.setAdapter(indicatorAdapter);
        } else {
            indicatorAdapter = (IndicatorAdapter) rv_indicator.getAdapter();
        }

        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        // The spacing decoration is added only once per RecyclerView so rebinds do not stack it.
        if (recyclerView.getItemDecorationCount() == 0) {
            int paddingHorizontal = SizeUtils.dp2px(12);
            int paddingVertical = SizeUtils.dp2px(12);
            int itemSpacing = SizeUtils.dp2px(8);
            recyclerView.addItemDecoration(new SpacingItemDecoration(paddingHorizontal, paddingVertical, itemSpacing));
        }

        final IndicatorAdapter finalIndicatorAdapter = indicatorAdapter;
        // A view tag records that the snap helper is attached, since attaching a second
        // PagerSnapHelper to the same RecyclerView throws; the scroll listener is added in the
        // same block so it also stays single.
        final String flagSnapHelper = "isSnapHelperAttached_" + recyclerView.getId();
        Boolean isAttached = (Boolean) recyclerView.getTag(flagSnapHelper.hashCode());
        isAttached = isAttached == null ? Boolean.FALSE : isAttached;
        if (!isAttached) {
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(recyclerView);
            recyclerView.setTag(flagSnapHelper.hashCode(), Boolean.TRUE);

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                private int lastPosition = 0;

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                    super.onScrollStateChanged(rv, newState);
                    // When scrolling stops, the snapped child's adapter position updates the
                    // indicator if it changed.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        View snapView = snapHelper.findSnapView(rv.getLayoutManager());
                        if (snapView != null) {
                            int position = rv.getChildAdapterPosition(snapView);
                            if (position != RecyclerView.NO_POSITION && position != lastPosition) {
                                finalIndicatorAdapter.setSelectedPosition(position);
                                lastPosition = position;
                            }
                        }
                    }
                }
            });
        }

        ArrayList<NewsEntity> themeNewsList = entity.getThemeNewsList();
        // Empty: indicator hidden and list fixed at 242 dp. Otherwise the height wraps content and
        // the indicator shows only for two or more items.
        if (themeNewsList == null || themeNewsList.isEmpty()) {
            indicatorAdapter.setList(new ArrayList<>());
            rv_indicator.setVisibility(View.GONE);
            ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
            lp.height = SizeUtils.dp2px(242);
            recyclerView.setLayoutParams(lp);
        } else {
            if (themeNewsList.size() == 1) {
                rv_indicator.setVisibility(View.GONE);
            } else {
                rv_indicator.setVisibility(View.VISIBLE);
            }

            indicatorAdapter.setList(themeNewsList);
            ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            recyclerView.setLayoutParams(lp);

            // A new content adapter per bind, filled with the theme news.
            BaseQuickAdapter adapter = new SpecialAreaCollectionRVAdapter();
            adapter.setList(themeNewsList);
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    NewsEntity news = (NewsEntity) adapter.getData().get(position);
                    NewsLinkRouter.openNews(mContext, news);
                }
            });
        }
    }

    // Today-hot zone: a paged horizontal list of theme news, sized to a 16:9 slot when empty.
    private void bindTodayHot(@NonNull BaseViewHolderEx holder, @NonNull NewsEntity entity) {
        TextView tv_name = holder.getView(R.id.tv_name);
        tv_name.setText(getColorfulText(entity, entity.getTopic()));

        RecyclerView rv_data = holder.getView(R.id.recyclerView);
        if (rv_data.getItemDecorationCount() == 0) {
            int paddingHorizontal = SizeUtils.dp2px(12);
            int paddingVertical = SizeUtils.dp2px(12);
            int itemSpacing = SizeUtils.dp2px(8);
            rv_data.addItemDecoration(new SpacingItemDecoration(paddingHorizontal, paddingVertical, itemSpacing));
        }

        final String flagSnapHelper = "isSnapHelperAttached_" + rv_data.getId();
        Boolean isAttached = (Boolean) rv_data.getTag(flagSnapHelper.hashCode());
        isAttached = isAttached == null ? Boolean.FALSE : isAttached;
        if (!isAttached) {
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(rv_data);
            rv_data.setTag(flagSnapHelper.hashCode(), Boolean.TRUE);

            rv_data.addOnScrollListener(new RecyclerView.OnScrollListener() {
                private int lastPosition = 0;

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                    super.onScrollStateChanged(rv, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        View snapView = snapHelper.findSnapView(rv.getLayoutManager());
                        if (snapView != null) {
                            int position = rv.getChildAdapterPosition(snapView);
                            if (position != RecyclerView.NO_POSITION && position != lastPosition) {
                                lastPosition = position;
                            }
                        }
                    }
                }
            });
        }

        ArrayList<NewsEntity> themeNewsList = entity.getThemeNewsList();
        if (themeNewsList == null) {
            themeNewsList = new ArrayList<>();
        }
        if (themeNewsList.isEmpty()) {
            // Empty list height is (screen width - 86 dp) * 9 / 16; 1080 px at 3x density gives
            // (1080 - 258) * 9 / 16 = 462 px after integer division.
            int margin = SizeUtils.dp2px(86);
            int width = ScreenUtils.getAppScreenWidth() - margin;
            int height = width * 9 / 16;
            ViewGroup.LayoutParams lp = rv_data.getLayoutParams();
            lp.height = height;
            rv_data.setLayoutParams(lp);
        } else {
            ViewGroup.LayoutParams lp = rv_data.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            rv_data.setLayoutParams(lp);
        }

        // A new adapter per bind; taps open the tapped news.
        BaseQuickAdapter adapter = new SpecialAreaTodayRVAdapter();
        adapter.setList(themeNewsList);
        rv_data.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                NewsEntity news = (NewsEntity) adapter.getData().get(position);
                NewsLinkRouter.openNews(mContext, news);
            }
        });
    }

    /**
     * 专题时间线
     */
    private void bindTopicTimeLine(@NonNull BaseViewHolderEx holder, @NonNull NewsEntity entity) {
        // Timeline row: time of day and date from the release timestamp, title, and connector
        // lines by position.
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_time_date = holder.getView(R.id.tv_time_date);
        TextView tv_time_line_title = holder.getView(R.id.tv_time_line_title);
        View v_line_top = holder.getView(R.id.v_line_top);
        View v_line_bottom = holder.getView(R.id.v_line_bottom);

        // 时间
        tv_time.setText(TimeFormatter.formatTimestamp(entity.getRelaseDateTimeStamp(), "HH:mm"));
        tv_time_date.setText(TimeFormatter.formatTimestamp(entity.getRelaseDateTimeStamp(), "yyyy-MM-dd"));
        tv_time_line_title.setText(entity.getTopic());
        TopicTextHelper.setTextColor(mContext, tv_time_line_title, entity.getTopicother());

        // Both connectors are reset to visible first so a recycled row starts clean; types 0 and 3
        // hide the top line, type 2 the bottom, other types show both.
        v_line_top.setVisibility(View.VISIBLE);
        v_line_bottom.setVisibility(View.VISIBLE);
        switch (entity.getTimeLineType()) {
            case 0: {
                v_line_top.setVisibility(View.INVISIBLE);
                break;
            }
            case 2: {
                v_line_bottom.setVisibility(View.INVISIBLE);
                break;
            }
            case 3: {
                v_line_top.setVisibility(View.INVISIBLE);
                break;
            }
        }
    }


    // Zone timeline card: title, banner image with the 3:1 placeholder, a nested list of recent
    // items, and a card tap that opens the full timeline.
    private void bindSpecialAreaTimeline(@NonNull BaseViewHolderEx holder, @NonNull NewsEntity entity) {
        TextView tv_subject = holder.getView(R.id.tv_subject);
        ImageView iv_img = holder.getView(R.id.iv_img);
        RecyclerView rv_data = holder.getView(R.id.rv_data);

        tv_subject.setText(getColorfulText(entity, entity.getTopic()));
        String url = "";
        if (entity.getImglist() != null && !entity.getImglist().isEmpty()) {
            url = entity.getImglist().get(0);
        }
        ImageLoader.with(mContext)
                .load(url)
                .placeholder(R.drawable.bg_common_default_3_1)
                .error(R.drawable.bg_common_default_3_1)
                .into(iv_img);

        rv_data.setNestedScrollingEnabled(false);

        BaseQuickAdapter adapter;
        // Reuses the nested adapter only when it is already a timeline adapter.
        if (rv_data.getAdapter() instanceof SpecialAreaTimelineDynamicAdapter) {
            adapter = (SpecialAreaTimelineDynamicAdapter) rv_data.getAdapter();
        } else {
            adapter = new SpecialAreaTimelineDynamicAdapter(true);
        }
        ArrayList<NewsEntity> data = entity.getThemeNewsList();
        adapter.setList(data == null ? new ArrayList<>() : data);
        rv_data.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {

            Object item = adapter1.getItem(position);
            if (item instanceof NewsEntity) {
                NewsEntity currentNews = (NewsEntity) item;
                NewsLinkRouter.openNews(mContext, currentNews);
            }
        });

        // The whole card opens the timeline screen; nested item taps open the tapped news.
        holder.getItemView().setOnClickListener(v -> {
            skipToSpecialAreaTimeline(entity);
        });
    }

    // Sends the whole entity, serialized, to the timeline screen; null does nothing.
    private void skipToSpecialAreaTimeline(NewsEntity entity) {
        if (entity == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("newsEntity", entity);
        RouteNavigator.navigateTo(mContext, "/news/SpecialAreaTimelineActivity", bundle);
    }

    private void bindSpecialFinance(@NonNull BaseViewHolderEx holder, @NonNull NewsEntity entity) {
        TextView tv_name = holder.getView(R.id.tv_name);

        final ImageView iv_share = holder.getView(R.id.iv_share);
        final ImageView iv_footer = holder.getView(R.id.iv_footer);
        final RecyclerView rv_data = holder.getView(R.id.rv_data);

        tv_name.setTypeface(FontManager.getInstance().getHeavyTypeface(getContext()));
        Drawable fire = mContext.getDrawable(R.mipmap.ic_fire);

        if (mContext instanceof ZoneListActivity) {
            tv_name.setCompoundDrawablesWithIntrinsicBounds(fire, null, null, null);
        }

        LinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_data.setLayoutManager(linearLayoutManager);
        rv_data.setHasFixedSize(true);
        rv_data.setNestedScrollingEnabled(false);
        BroadcastFinanceAdapter adapter = (BroadcastFinanceAdapter) rv_data.getAdapter();
        if (adapter == null) {
            adapter = new BroadcastFinanceAdapter(false);
        }
        adapter.setScrollPosition(0);
        adapter.setList(entity.getBroadcastNewsList());
        rv_data.setAdapter(adapter);

        iv_share.setOnClickListener((view) -> {
            final BroadcastFinanceAdapter adapt = (BroadcastFinanceAdapter) rv_data.getAdapter();
            final int pos = adapt.getScrollPosition();

            final List<BroadcastNewsEntity> broadcastNewsList = entity.getBroadcastNewsList();
            if (broadcastNewsList != null && broadcastNewsList.size() > 0) {
                final ShareBroadcastDialog dialog = new ShareBroadcastDialog(mContext);
                final String url = entity.getZoneShareUrl();
                dialog.setData(2, broadcastNewsList, url, pos);
                dialog.show();
            }
        });

        if (adapter.getData().size() > 1) {
            iv_footer.setVisibility(View.VISIBLE);
        } else {
            iv_footer.setVisibility(View.GONE);
        }

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Object item = adapter1.getItem(position);
            if (item instanceof BroadcastNewsEntity) {
                BroadcastNewsEntity bne = (BroadcastNewsEntity) item;
                if (bne.getNewsList() != null && bne.getNewsList().size() > 0) {
                    NewsEntity news = (NewsEntity) bne.getNewsList().get(0);
                    NewsLinkRouter.openNews(mContext, news);
                }
            }
        });

        tv_name.setOnClickListener((v) -> {
            if (mContext instanceof ZoneListActivity) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("extra_zone_type", 3);
            RouteNavigator.navigateTo(mContext, "/news/ZoneListActivity", bundle);
        });
    }
}
