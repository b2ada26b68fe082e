/*
 * Shows and plays one short video inside a paged list. The news entity, start offset and list
 * position come from the fragment arguments. The GSY player is built with a tappable cover and
 * lifecycle callbacks, and the comment, follow, like and fullscreen controls are set from the app
 * config and a statistics map kept by ShortVideoRecyclerActivity. Playback starts right away on
 * lazy load for position 0; other positions start when a ScoreEvent carrying their position
 * arrives, through a delayed handler message, and pages that are not selected release their
 * player. Opening the comment panel pauses video and danmaku and closing it resumes both, and
 * presenter results come back through the contract view methods.
 */
package net.dravator.mainclient.mvp.ui.video.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import net.dravator.liveplayer.barrange.BarrageItem;
import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.track.VideoTracker;
import net.dravator.mainclient.app.utils.NewsStatUtils;
import net.dravator.mainclient.app.utils.UserStateManager;
import net.dravator.mainclient.di.component.video.DaggerShortVideoDetailPlayerComponent;
import net.dravator.mainclient.di.module.video.ShortVideoDetailPlayerModule;
import net.dravator.mainclient.mvp.contract.video.ShortVideoDetailPlayerContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentComplexEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.CommentListRequestParam;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.OrderEntity;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.model.event.EmptyEventOne;
import net.dravator.mainclient.mvp.model.event.FlagEvent;
import net.dravator.mainclient.mvp.model.event.ProgressEvent2;
import net.dravator.mainclient.mvp.model.event.ScoreEvent;
import net.dravator.mainclient.mvp.model.event.SendEvent;
import net.dravator.mainclient.mvp.model.event.SignalEvent13;
import net.dravator.mainclient.mvp.model.event.TimeRangeEvent;
import net.dravator.mainclient.mvp.model.event.TokenTimeEvent;
import net.dravator.mainclient.mvp.model.event.VisibilityEvent;
import net.dravator.mainclient.mvp.model.event.WebPageEvent;
import net.dravator.mainclient.mvp.presenter.video.ShortVideoDetailPlayerPresenter;
import net.dravator.mainclient.mvp.tools.business.LiveAppointmentHelper;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayerController;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;
import net.dravator.mainclient.mvp.ui.live.fragment.ReportBottomBarCallback;
import net.dravator.mainclient.mvp.ui.video.activity.ShortVideoRecyclerActivity;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;
import net.dravator.mainclient.mvp.ui.widget.CommentBottomBar;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;
import net.dravator.mainclient.mvp.ui.widget.smallwin.SmallWinManager;
import net.dravator.mainclient.mvp.ui.widget.video.DanmakuVideoPlayer;
import net.dravator.mainclient.mvp.ui.widget.video.ShortVideoPlayer;
import net.dravator.mainclient.mvp.ui.widget.video.VideoCollectHelper;
import net.dravator.statistic.StatisticTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the callback target for the comment bar, the player's interaction buttons and the report
 * bar, and as the MVP view; mPresenter is filled by setupFragmentComponent.
 */
public class ShortVideoDetailPlayerFragment extends HBaseFragment<ShortVideoDetailPlayerPresenter> implements CommentBottomBar.CommentActionStateCallback, DanmakuVideoPlayer.InteractionCallback,
        ReportBottomBarCallback,
        ShortVideoDetailPlayerContract.View {

    /**
     * Argument key shared by newInstance and initBundle; it is public and not final, so both sides
     * read whatever value it holds at call time.
     */
    public static String KEY_BUNDLE_NEWSENTITY = "KEY_BUNDLE_NEWSENTITY";

    public static String KEY_BUNDLE_SEEK_POSITION = "KEY_BUNDLE_SEEK_POSITION";

    /**
     * If this key is absent, initBundle falls back to -1, which matches no ScoreEvent position and
     * is not 0, so the page never starts playing by itself.
     */
    private static final String KEY_VIDEO_POSITION = "KEY_VIDEO_POSITION";


    /**
     * Handed to setSeekOnStart, so playback begins at this offset instead of at the start.
     */
    private long seekPosition;


    /**
     * Message code for the delayed auto-play; handled by PlayerHandler and cancelled in
     * onEvent(ScoreEvent) when another page is selected.
     */
    private static final int mPlayEvent = 0x42;

    /**
     * This constant, JSKEY_URL_SYMBOL_OR and JSKEY_URL_SUFFIX are joined by buildSecondStepFixUrl
     * around the news id.
     */
    public static final String JSKEY_URL_NEWS = "news";

    public static final String JSKEY_URL_SYMBOL_OR = "/";

    public static final String JSKEY_URL_SUFFIX = ".js?ts=0&share=0";

    /**
     * Read from the arguments and copied onto the entity in skipNews through setZoneVideo.
     */
    public boolean isFeaturedVideos = false;

    /**
     * Created on the first autoPlay call and reused afterwards; it holds the fragment only weakly.
     */
    private PlayerHandler myHandler;


    @BindView(R.id.view_player)
    ShortVideoPlayer danmakuVideoPlayer;


    /**
     * Panel that showTalkContainer makes visible and hideContainer hides; the chat child fragment
     * sits inside it.
     */
    @BindView(R.id.layout_comment_fragment)
    ConstraintLayout layout_comment_fragment;


    @BindView(R.id.bottomCommentBar)
    CommentBottomBar bottomCommentBar;

    /**
     * Host view that showTalkContainer adds the chat child fragment to.
     */
    @BindView(R.id.rl_talk_container)
    RelativeLayout rl_talk_container;

    /**
     * Created on the first opening of the panel; later openings only call refresh on it.
     */
    private VideoChatRecycViewFragment readAndChatReplyFragment;


    /**
     * This page's index in the list. It is compared with ScoreEvent scores, and 0 means play on
     * lazy load.
     */
    private int mPosition;
    /**
     * True from showContainer until hideContainer; onAutoComplete reads it to choose between
     * replaying and posting EmptyEventOne.
     */
    boolean isShowContainer = false;


    private NewsEntity mNewsEntity;
    /**
     * Holds the most recent barrage-filling task posted by showCommentList.
     */
    private Runnable runnable;
    /**
     * Needs mNewsEntity to be set; the id is placed between the path separator and the suffix.
     */
    private String buildSecondStepFixUrl() {
        return "https://api.example/v600/" + JSKEY_URL_NEWS + JSKEY_URL_SYMBOL_OR + mNewsEntity.getId() + JSKEY_URL_SUFFIX;
    }


    /**
     * The tag is the class name followed by the news id, or followed by 0 when there is no entity;
     * for example, id "123" gives the class name plus "123". Handlers compare it with
     * GSYVideoManager's current play tag so that only the page that is actually playing reacts.
     */
    private String getVideoPlayTag() {
        return ShortVideoDetailPlayerFragment.class.getName() + (mNewsEntity == null ? 0 : String.valueOf(mNewsEntity.getId()));
    }


    /**
     * Needs mNewsEntity from initBundle. Tapping the cover closes the small window and pauses
     * music before playback starts, so only one audio source runs at a time.
     */
    private void initVideo() {
        View vCoverPage = LayoutInflater.from(mContext).inflate(R.layout.video_short_cover, null);
        vCoverPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SmallWinManager.getInstance().dismiss();
                MusicPlayerController.pause();
                danmakuVideoPlayer.startPlay();
            }
        });
        ImageView coverImageView = (ImageView) vCoverPage.findViewById(R.id.iv_player_cover);
        // Only the first image is used, and anything from the first '?' onward is cut off; for
        // example, "a.jpg?w=100" becomes "a.jpg". A URL with no '?' stays whole.
        if (mNewsEntity.getImglist() != null && !mNewsEntity.getImglist().isEmpty()) {
            String url = mNewsEntity.getImglist().get(0);
            String[] array = url.split("\\?");
            url = array[0];
            ImageLoader.with(mContext).load(url).into(coverImageView);
        }
        new GSYVideoOptionBuilder()
                .setUrl(mNewsEntity.getVideourl())
                .setCacheWithPlay(true)
                .setPlayTag("name")
                .setLooping(false)
                .setPlayPosition(mPosition)
                .setPlayTag(getVideoPlayTag())
                .setAutoFullWithSize(true)
                .setThumbImageView(vCoverPage)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setSeekOnStart(seekPosition)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // With auto-next enabled and the comment panel closed, EmptyEventOne is
                        // posted to the bus. With the panel open, or with auto-next disabled, the
                        // same video starts again.
                        if (danmakuVideoPlayer.isAutoPlayNext()) {
                            if (isShowContainer) {
                                danmakuVideoPlayer.startPlayLogic();
                            } else {
                                EventBus.getDefault().post(new EmptyEventOne());
                            }
                        } else {
                            danmakuVideoPlayer.startPlayLogic();
                        }

                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        // Any play error releases every video held by the global manager, not just
                        // this one.
                        GSYVideoManager.releaseAllVideos();
                    }

                    @Override
                    public void onComplete(String url, Object... objects) {
                        // Position and duration are read before the superclass handles completion,
                        // and then reported together with the id and channel.
                        long cTime = danmakuVideoPlayer.getGSYVideoManager().getCurrentPosition();
                        long tTime = danmakuVideoPlayer.getGSYVideoManager().getDuration();
                        VideoTracker.getInstance().reportVideoDuration(mNewsEntity.getId(), cTime, tTime, mNewsEntity.getChannelId());
                        super.onComplete(url, objects);
                    }

                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        // The start is reported when preparation begins, not when the first frame
                        // shows.
                        VideoTracker.getInstance().reportVideoStart(mNewsEntity.getId(), mNewsEntity.getChannelId());
                    }
                }).build(danmakuVideoPlayer);


        // Registers this fragment as the player's callback, so taps on the player's buttons reach
        // the interaction methods below.
        danmakuVideoPlayer.setHostName(ShortVideoDetailPlayerFragment.class.getName());
        danmakuVideoPlayer.setCallInterface(this);

    }


    /**
     * Static, so one debounce time is shared by every instance of this fragment.
     */
    private static long lastClickTime;

    /**
     * Taps closer than 1000 ms are ignored, but the time is still updated; with calls at 5000 and
     * 5800 the second is dropped, and a third at 6500 is dropped too. The cast requires
     * rlCommentInputLayout to sit in a RelativeLayout.
     */
    private void removeVirtualCommentLayout() {
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastClickTime <= 1000) {
            lastClickTime = nowTime;
            return;
        }
        lastClickTime = nowTime;
        View root = findViewById(R.id.rl_comment_layout_container);
        if (root != null) {
            root.setVisibility(View.GONE);
        }
        View bottomLayout = findViewById(R.id.rlCommentInputLayout);
        if (bottomLayout != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
            layoutParams.bottomMargin = 0;
            bottomLayout.setLayoutParams(layoutParams);
        }
    }


    /**
     * Static entry point that runs the private resume for this fragment; showCommetWhenFull hands
     * the fragment to a ShortVideoDetailCancelListener.
     */
    public static void runCommentWhenFull(ShortVideoDetailPlayerFragment shortVideoDetailPlayerFragment) {
        shortVideoDetailPlayerFragment.resumeVideoAfterComment();
    }

    /**
     * Undoes the pause and danmaku close done in showCommetWhenFull.
     */
    private void resumeVideoAfterComment() {
        if (danmakuVideoPlayer != null) {
            danmakuVideoPlayer.onVideoResume();
            danmakuVideoPlayer.openDanmaku();
        }
    }


    /**
     * The module receives this fragment as the view, and inject fills mPresenter; focus, support
     * and loadBarrages check mPresenter for null before using it.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerShortVideoDetailPlayerComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .shortVideoDetailPlayerModule(new ShortVideoDetailPlayerModule(this))
                .build()
                .inject(this);
    }


    /**
     * The featured flag is stored under a literal key rather than a constant; initBundle reads the
     * same literal.
     */
    public static ShortVideoDetailPlayerFragment newInstance(NewsEntity newsEntity, long seekPosition, int position, boolean isFeaturedVideos) {
        ShortVideoDetailPlayerFragment videoFragment = new ShortVideoDetailPlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_BUNDLE_NEWSENTITY, newsEntity);
        bundle.putLong(KEY_BUNDLE_SEEK_POSITION, seekPosition);
        bundle.putInt(KEY_VIDEO_POSITION, position);
        bundle.putBoolean("KEY_BUNDLE_FEATURED_VIDEOS", isFeaturedVideos);
        videoFragment.setArguments(bundle);
        return videoFragment;
    }


    @Override
    public void setData(Object data) {

    }

    @Override
    protected void initBundle(Bundle bundle) {
        // These values are read before the superclass call; initWidget and initData rely on
        // mNewsEntity being set here.
        mNewsEntity = (NewsEntity) bundle.getSerializable(KEY_BUNDLE_NEWSENTITY);
        seekPosition = bundle.getLong(KEY_BUNDLE_SEEK_POSITION);
        mPosition = bundle.getInt(KEY_VIDEO_POSITION, -1);
        isFeaturedVideos = bundle.getBoolean("KEY_BUNDLE_FEATURED_VIDEOS", false);
        super.initBundle(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_short_video_detail_player;
    }


    /**
     * mContext is cast to Activity, so the fragment must be attached to an Activity context.
     * initVideo must run after initBundle because it reads mNewsEntity.
     */
    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        StatusBarUtils.setStatusBarColor((Activity) mContext, Color.BLACK);
        StatusBarUtils.setLightMode((Activity) mContext, false);
        initVideo();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing config counts as allowing comments. Comments are enabled only when the
        // entity's commentStatus is non-zero and the config allows them, so commentStatus 0
        // disables them either way.
        AppConfigEntity appConfig = AppCacheUtils.getAppConfig(MainApplication.getInstance());
        boolean allowComment = true;
        if (appConfig != null) {
            allowComment = appConfig.allowComment();
        }
        if (0 != mNewsEntity.getCommentStatus() && allowComment) {
            danmakuVideoPlayer.setCanComment(true);
        } else {
            danmakuVideoPlayer.setCanComment(false);
        }
        // The follow button appears only for a column with a non-zero id, and it is enabled only
        // when examine is 1. A cached subscribe status of 1 shows the author as already followed.
        if (mNewsEntity.getColumn() != null && 0 != mNewsEntity.getColumn().getColumnid()) {
            danmakuVideoPlayer.setFocusedVisibility(true);
            if (mNewsEntity.getColumn().getExamine() == 1) {
                danmakuVideoPlayer.setCanFocused(true);
            } else {
                danmakuVideoPlayer.setCanFocused(false);
            }
            danmakuVideoPlayer.bindAuthorInfo(1 == AppCacheUtils.getSubscribeStatus("" + mNewsEntity.getColumn().getColumnid()), mNewsEntity.getColumn().getImg(), mNewsEntity.getColumn().getName());
        } else {
            danmakuVideoPlayer.setFocusedVisibility(false);
        }

        if (mNewsEntity != null) {
            // The fullscreen button appears only for landscape video: 1920x1080 shows it, while
            // 1080x1920 or a square video hides it.
            danmakuVideoPlayer.setShowFullscreenButton(mNewsEntity.getVideoWidth() > mNewsEntity.getVideoHeight());
            // Called directly with null to fill the like and comment counts from the cache; the
            // handler ignores its argument.
            handleStatisticNewsInfoEvent(null);
        }

    }


    private void showTalkContainer() {
        if (null == readAndChatReplyFragment) {
            readAndChatReplyFragment = VideoChatRecycViewFragment.newInstance(mNewsEntity.getId());
            readAndChatReplyFragment.setBridge(this);
            // commitAllowingStateLoss lets the add go through even after the host state has been
            // saved, where a plain commit would throw.
            FragmentTransaction mFTransaction = getChildFragmentManager().beginTransaction();
            mFTransaction.add(R.id.rl_talk_container, readAndChatReplyFragment, VideoChatRecycViewFragment.class.getName());
            mFTransaction.commitAllowingStateLoss();
        } else {
            readAndChatReplyFragment.refresh();
        }

        layout_comment_fragment.setVisibility(View.VISIBLE);
        bottomCommentBar.showTopShadow(false);
        // FlagEvent(false) marks the panel as open; hideContainer posts true when it closes.
        EventBus.getDefault().post(new FlagEvent(false));
    }


    /**
     * Only events for this entity's column apply; status 1 means followed, and any other status
     * means not followed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnSupportChangedSubscribe(ProgressEvent2 progressEvent2) {
        if (null != progressEvent2) {
            if (null != mNewsEntity && null != mNewsEntity.getColumn() && mNewsEntity.getColumn().getColumnid() == progressEvent2.getColumnId()) {
                if (progressEvent2.getStatus() == 1) {
                    danmakuVideoPlayer.setFocused(true);
                } else {
                    danmakuVideoPlayer.setFocused(false);
                }
            }
        }
    }

    /**
     * The 100 ms delay gives onEvent(ScoreEvent) on other pages a chance to cancel their own
     * pending starts; repeated calls queue further messages, and PlayerHandler skips any that
     * arrive while the player is already playing.
     */
    public void autoPlay() {
        if (null == myHandler) {
            myHandler = new PlayerHandler(this);
        }
        myHandler.sendEmptyMessageDelayed(mPlayEvent, 100);
    }

    @Override
    public void closeRecycleFragment() {
        hideContainer();
    }

    @Override
    public void collect(boolean isCollect) {
        VideoCollectHelper.collect(this, isCollect);
    }

    @Override
    public void finishActivity() {
        // Releases all videos first so playback cannot outlive the activity being finished.
        GSYVideoManager.releaseAllVideos();
        getActivity().finish();
    }

    /**
     * The column id goes to the presenter as a string, with 1 to follow and 0 to unfollow; nothing
     * happens without a column or with column id 0.
     */
    @Override
    public void focus(boolean isFocused) {
        if (null != mNewsEntity && null != mNewsEntity.getColumn() && 0 != mNewsEntity.getColumn().getColumnid()) {
            if (isFocused) {
                if (null != mPresenter) {
                    mPresenter.subscribe(mContext, 1, "" + mNewsEntity.getColumn().getColumnid(), 1);
                }
            } else {
                if (null != mPresenter) {
                    mPresenter.subscribe(mContext, 1, "" + mNewsEntity.getColumn().getColumnid(), 0);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleStatisticNewsInfoEvent(SignalEvent13 statisticInfo) {
        // Reads the static map in ShortVideoRecyclerActivity keyed by news id; any SignalEvent13
        // triggers a fresh read. A supportType of 1 is passed on as true.
        if (ShortVideoRecyclerActivity.infoMap.containsKey(mNewsEntity.getId())) {
            NewsStaticInfoEntity entity = ShortVideoRecyclerActivity.infoMap.get(mNewsEntity.getId());
            if (null != entity) {
                danmakuVideoPlayer.setCommentCount(entity.getCommentCount());
                long supportCount = entity.getSupportCount();
                danmakuVideoPlayer.setSupportInfo(UserStateManager.getInstance().isSupportNews(mNewsEntity.getId()), supportCount, mNewsEntity.getSupportType() == 1);
            }
        }
    }


    @Override
    public void handleSupport(BaseResponse<Boolean> baseResponse) {
        if (null != mNewsEntity && null != danmakuVideoPlayer) {
            // The id is recorded as liked before the count is computed, so the isSupportNews call
            // below returns true.
            UserStateManager.getInstance().addSupportNews(mNewsEntity.getId());

            // The new count has two cases. If there is a cached entry, it is that entry plus one,
            // written back, e.g. 41 becomes 42. If the id is absent from the cache or maps to null,
            // it is 1.
            long supportCount = 1;
            NewsStaticInfoEntity entity = ShortVideoRecyclerActivity.infoMap.get(mNewsEntity.getId());
            if (null != entity) {
                supportCount = entity.getSupportCount() + 1;
                entity.setSupportCount(supportCount);
            }
            danmakuVideoPlayer.setSupportInfo(UserStateManager.getInstance().isSupportNews(mNewsEntity.getId()), supportCount, mNewsEntity.getSupportType() == 1);
            // The event carries the news id parsed as a long in its start field and the new count
            // in its end field; for example, id "1001" with count 42 gives start 1001 and end 42.
            // An empty id gives 0, and a non-numeric id makes parseLong throw
            // NumberFormatException.
            TimeRangeEvent event = new TimeRangeEvent();
            event.setStartTime(!TextUtils.isEmpty(mNewsEntity.getId()) ? Long.parseLong(mNewsEntity.getId()) : 0);
            event.setEndTime(supportCount);
            EventBus.getDefault().post(event);
            EventBus.getDefault().post(new TokenTimeEvent(mNewsEntity.getId(), supportCount));
        }
    }


    @Override
    public void hideContainer() {
        // The flag is cleared before playback resumes, so an onAutoComplete that follows takes the
        // closed-panel branch.
        isShowContainer = false;
        danmakuVideoPlayer.onVideoResume();
        danmakuVideoPlayer.openDanmaku();
        layout_comment_fragment.setVisibility(View.GONE);
        EventBus.getDefault().post(new FlagEvent(true));
    }

    @Override
    public void hideLoading() {
        LoadMoreHelper.hideLoading(this);
    }

    @Override
    public void killMyself() {
        LoadMoreHelper.killMyself(this);
    }

    @Override
    public void launchActivity(Intent intent) {
        LoadMoreHelper.launchActivity(this, intent);
    }

    @Override
    public void loadBarrages() {
        // When there is no entity the parameter stays null, yet it is still passed to the
        // presenter.
        CommentListRequestParam commentListRequestParam = null;
        if (null != mNewsEntity) {
            commentListRequestParam = new CommentListRequestParam(mContext);
            commentListRequestParam.setDocid(mNewsEntity.getId());
            commentListRequestParam.setDoctype(CommentEnums.CommentPageType.NEWS_DETAIL.getCode());
        }
        if (null != mPresenter) {
            mPresenter.getNewsCommentList(commentListRequestParam);
        }
    }

    @Override
    public void noMoreData(boolean isLastPage) {
        LoadMoreHelper.noMoreData(this, isLastPage);
    }

    @Override
    public void onCommentSuccess() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLoading() {
        LoadMoreHelper.showLoading(this);
    }

    /**
     * The score is the index of the newly selected page. The matching page schedules play; a page
     * that is playing releases its player, clears its danmaku and shows its cover again; and any
     * pending start is cancelled so a page scrolled away within 100 ms does not begin playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScoreEvent scoreEvent) {
        if (mPosition == scoreEvent.getScore()) {
            autoPlay();
        } else {
            if (null != danmakuVideoPlayer && danmakuVideoPlayer.isInPlayingState()) {
                danmakuVideoPlayer.release();
                danmakuVideoPlayer.resetPlayerUi();
                danmakuVideoPlayer.clearDanmaku();
                danmakuVideoPlayer.getThumbImageView().setVisibility(View.VISIBLE);
            }
            if (null != myHandler) {
                if (myHandler.hasMessages(mPlayEvent)) {
                    myHandler.removeMessages(mPlayEvent);
                }
            }
        }
    }

    /**
     * Any non-null SendEvent completes this player; there is no play-tag check, so every
     * subscribed page reacts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoDestroySubscribe(SendEvent sendEvent) {
        if (null != sendEvent) {
            if (null != danmakuVideoPlayer) {
                danmakuVideoPlayer.onCompletion();
            }
        }
    }

    /**
     * There is no threadMode, so this runs on the posting thread. Because every page is
     * subscribed, the play-tag check makes sure only the page that is playing opens the reply box.
     */
    @Subscribe
    public void onEventRouter(ReportCommentEntity reportCommentEntity) {
        if (null != reportCommentEntity && null != bottomCommentBar) {
            if (!GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
                return;
            }
            bottomCommentBar.show_comment_4_reply(reportCommentEntity, reportCommentEntity.getId(), null, CommentEnums.CommentNewsType.NEWS.getCode());
        }
    }

    /**
     * A finished page sets the author as followed and an unfinished one clears it, for every page,
     * since there is no tag filter; an event with no URL is ignored.
     */
    @Subscribe
    public void onEventBus(WebPageEvent webPageEvent) {
        if (null != webPageEvent && null != webPageEvent.getUrl()) {
            if (webPageEvent.isFinished()) {
                danmakuVideoPlayer.setFocused(true);
            } else {
                danmakuVideoPlayer.setFocused(false);
            }
        }
    }

    /**
     * While the covering view is visible, danmaku pause; when it is hidden they reopen. Only the
     * page that is playing reacts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoDanmuStatusEvent(VisibilityEvent visibilityEvent) {
        if (null != visibilityEvent) {
            if (!GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
                return;
            }
            if (null != danmakuVideoPlayer) {
                if (visibilityEvent.isVisible()) {
                    danmakuVideoPlayer.pauseDanmaku();
                } else {
                    danmakuVideoPlayer.openDanmaku();
                }
            }
        }
    }


    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Only the first page starts here; the other pages wait for a ScoreEvent.
        if (mPosition == 0) {
            MusicPlayerController.pause();
            danmakuVideoPlayer.startPlay();
        }
    }

    @Override
    public void skipToAccountDetail() {
        // Needs a non-null column. The entity is built from a freshly obtained Parcel, and a
        // subscribed value of 1 opens the page in the followed state.
        OrderEntity orderEntity = new OrderEntity(Parcel.obtain());
        orderEntity.setId("" + mNewsEntity.getColumn().getColumnid());
        orderEntity.setName(mNewsEntity.getColumn().getName());
        orderEntity.setUnselectThumb(mNewsEntity.getColumn().getImg());
        RouteNavigator.openMediaOrder(getActivity(), orderEntity, 1 == mNewsEntity.getColumn().getSubscribed());
    }

    @Override
    public void skipNews() {
        // Changes the shared entity itself, so the flag stays on it after the news page opens.
        mNewsEntity.setZoneVideo(isFeaturedVideos);
        NewsLinkRouter.openNews(getActivity(), mNewsEntity);
    }


    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void support(boolean isSupport) {
        if (null != mPresenter) {
            // An empty id is sent as 0, and a non-numeric id throws NumberFormatException.
            // Statistics are tracked only when both the id and newstype are non-empty.
            mPresenter.support(TextUtils.isEmpty(mNewsEntity.getId()) ? 0 : Long.parseLong(mNewsEntity.getId()));
            if (null != mNewsEntity && !android.text.TextUtils.isEmpty(mNewsEntity.getId()) && !android.text.TextUtils.isEmpty(mNewsEntity.getNewstype())) {
                StatisticTracker.getInstance().trackSupport(mNewsEntity.getId(), mNewsEntity.getNewstype(), NewsStatUtils.getLikeSource(mNewsEntity.getNewstype()));
            }
        }
    }

    @Override
    public void setChatReplayMode(boolean b, ReportCommentEntity replyComment) {
        if (null != bottomCommentBar) {
            bottomCommentBar.setChatReplayMode(b, replyComment);
        }

    }


    /**
     * Returns true only when the player was in landscape and fullscreen has been exited; otherwise
     * nothing changes.
     */
    public boolean quitFullscreen() {
        if (null != danmakuVideoPlayer && danmakuVideoPlayer.isLandscape()) {
            danmakuVideoPlayer.exitFullscreen();
            return true;
        }
        return false;
    }

    @Override
    public void share() {
        // Copies only the fields the share dialog needs from the list entity.
        NewsDetailEntity entity = new NewsDetailEntity();
        entity.setId(mNewsEntity.getId());
        entity.setNewstype(mNewsEntity.getNewstype());
        entity.setTopic(mNewsEntity.getTopic());
        entity.setShareurl(mNewsEntity.getShareurl());
        entity.setOpentype(mNewsEntity.getOpentype());
        entity.setShareImage(mNewsEntity.getShareImage());
        entity.setShareurl(mNewsEntity.getShareurl());
        entity.setSummary(mNewsEntity.getSummary());

        // Enables the four social targets and link copying; the font size bar, poster, collection,
        // report and night mode options are turned off.
        new ShareBoardDialog.Builder(getActivity()).withNeedShowFontSizeBar(false).withNeedShareQQ(true).withNeedShareWeiXin(true).withNeedShareWeiBo(true).withNeedShareCircle(true).withNeedShowPoster(false).withNeedCopyLink(true).withNeedCollection(false).withNeedShowReport(false).withNeedShowNightBar(false)
                .withDetailEntity(entity).build().show();
    }


    //显示评论//打开底部评论栏
    public void showBottomBar() {
        // Builds a minimal detail entity with commentStatus "1", so the bar opens in comment-list
        // mode; the more, store and share buttons are hidden while the panel is open.
        if (null != mNewsEntity) {
            NewsDetailEntity entity = new NewsDetailEntity();
            entity.setId(mNewsEntity.getId());
            entity.setCommentStatus("1");
            bottomCommentBar.setOnCommentActionStateCallback(this);
            bottomCommentBar.showCommentMore(false);
            bottomCommentBar.showStore(false);
            bottomCommentBar.showShare(false);
            bottomCommentBar.show(entity, CommentBottomBar.DetailShowType.COMMENT_LIST_TYPE);

        }


    }

    @Override
    public void showCommentBar(boolean isCommentAllowed) {
        if (null != bottomCommentBar) {
            if (isCommentAllowed) {
                bottomCommentBar.setVisibility(View.VISIBLE);
            } else {
                bottomCommentBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showCommentList(ReportCommentComplexEntity commentComplexEntity) {
        if (null != commentComplexEntity) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    // The conversion runs later on the looper of the thread that called
                    // showCommentList. The list is reversed before adding, so comments [a, b, c]
                    // are added as c, b, a with indexes 0, 1 and 2.
                    List<BarrageItem> barrageItemList = LiveAppointmentHelper.toBarrageList(commentComplexEntity.getFullCommentModels());
                    Collections.reverse(barrageItemList);
                    if (barrageItemList != null && !barrageItemList.isEmpty()) {
                        for (int index = 0; index < barrageItemList.size(); index++) {
                            danmakuVideoPlayer.addDanmaku(true, barrageItemList.get(index).getText(), index);
                        }
                    }
                }
            };
            new Handler().post(runnable);

        }

    }

    @Override
    public void showCommetWhenFull() {
        if (null != bottomCommentBar) {
            if (null != danmakuVideoPlayer) {
                // Playback and danmaku stop while the comment input is open;
                // resumeVideoAfterComment undoes both.
                danmakuVideoPlayer.onVideoPause();//^_^暂停视频
                danmakuVideoPlayer.closeDanmaku();//^_^关闭弹幕
            }
            // The listener holds this fragment; see runCommentWhenFull.
            bottomCommentBar.setStateListener(new ShortVideoDetailCancelListener(this));
            if (null != mNewsEntity) {
                NewsDetailEntity entity = new NewsDetailEntity();
                entity.setId(mNewsEntity.getId());
                entity.setCommentStatus("1");

                bottomCommentBar.performAddComment(entity, true, 120);
            }
        }
    }

    @Override
    public void showContainer() {
        // The flag is set before pausing, so an onAutoComplete that arrives while the panel is
        // open replays instead of posting EmptyEventOne.
        isShowContainer = true;
        danmakuVideoPlayer.onVideoPause();//^_^暂停视频
        danmakuVideoPlayer.closeDanmaku();//^_^关闭弹幕
        showBottomBar();
        showTalkContainer();
    }


    /**
     * A static nested class with a weak reference, so a delayed message does not keep a destroyed
     * fragment alive; once the fragment is collected, messages are dropped.
     */
    static class PlayerHandler extends Handler {
        private WeakReference<ShortVideoDetailPlayerFragment> fragmentRef;

        PlayerHandler(ShortVideoDetailPlayerFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null == fragmentRef.get()) {
                return;
            }
            switch (msg.what) {
                case mPlayEvent:
                    ShortVideoDetailPlayerFragment fragment = fragmentRef.get();
                    // Does not start playback if the player is already playing, so duplicate
                    // messages do not restart the video; music is paused first, as the cover tap
                    // does.
                    if (null != fragment.danmakuVideoPlayer && !fragment.danmakuVideoPlayer.isInPlayingState()) {
                        MusicPlayerController.pause();
                        fragment.danmakuVideoPlayer.startPlay();
                    }
                    break;
            }

        }
    }


}
