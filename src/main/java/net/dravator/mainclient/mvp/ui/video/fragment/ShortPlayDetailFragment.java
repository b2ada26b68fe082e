/*
 * Hosts one episode page of a short-play video pager: it builds the danmaku-capable player for a
 * single NewsEntity, fills in its counts, collect, like and follow state, and opens the comment
 * panel and the episode picker. Pages share state through EventBus. Selection events compare their
 * index with mPosition, so only the matching page plays and the others release. Events that act on
 * the global player check getVideoPlayTag against GSYVideoManager's current tag. Counts come from
 * the static ShortPlayActivity.infoMap. The presenter performs network actions and calls back
 * through the View contract methods (handleCollect, handleSupport, showCommentList).
 */
package net.dravator.mainclient.mvp.ui.video.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.HToast;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.dravator.liveplayer.barrange.BarrageItem;
import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.track.StatisticTracker;
import net.dravator.mainclient.app.utils.NewsStatUtils;
import net.dravator.mainclient.app.utils.UserStateManager;
import net.dravator.mainclient.di.component.video.DaggerShortPlayDetailComponent;
import net.dravator.mainclient.di.module.video.ShortPlayDetailModule;
import net.dravator.mainclient.mvp.contract.video.ShortPlayDetailContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentComplexEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.CommentListRequestParam;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.OrderEntity;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.model.entity.video.SpecialZoneDetailEntity;
import net.dravator.mainclient.mvp.model.event.BooleanEvent;
import net.dravator.mainclient.mvp.model.event.EmptyEventOne;
import net.dravator.mainclient.mvp.model.event.FlagEvent;
import net.dravator.mainclient.mvp.model.event.NewsSupportEvent;
import net.dravator.mainclient.mvp.model.event.PagingStateEvent;
import net.dravator.mainclient.mvp.model.event.PositionEvent2;
import net.dravator.mainclient.mvp.model.event.ProgressEvent2;
import net.dravator.mainclient.mvp.model.event.RefreshingEvent;
import net.dravator.mainclient.mvp.model.event.ScoreEvent;
import net.dravator.mainclient.mvp.model.event.SendEvent;
import net.dravator.mainclient.mvp.model.event.SignalEvent13;
import net.dravator.mainclient.mvp.model.event.SpecialZoneDetailEvent;
import net.dravator.mainclient.mvp.model.event.SupportCountEvent;
import net.dravator.mainclient.mvp.model.event.VisibilityEvent;
import net.dravator.mainclient.mvp.model.event.WebPageEvent;
import net.dravator.mainclient.mvp.presenter.video.ShortPlayDetailPresenter;
import net.dravator.mainclient.mvp.tools.business.LiveAppointmentHelper;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayerController;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.live.fragment.ReportBottomBarCallback;
import net.dravator.mainclient.mvp.ui.video.activity.ShortPlayActivity;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;
import net.dravator.mainclient.mvp.ui.widget.CommentBottomBar;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;
import net.dravator.mainclient.mvp.ui.widget.bottomsheet.EpisodesBottomSheet;
import net.dravator.mainclient.mvp.ui.widget.smallwin.SmallWinManager;
import net.dravator.mainclient.mvp.ui.widget.video.DanmakuVideoPlayer;
import net.dravator.mainclient.mvp.ui.widget.video.ShortPlayDetailVideoPlayer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's View, the player's InteractionCallback and the comment bar's callback.
 * Player buttons therefore land in collect, focus, support, share and showContainer, and results
 * return through the handle and show methods.
 */
public class ShortPlayDetailFragment extends HBaseFragment<ShortPlayDetailPresenter> implements
        CommentBottomBar.CommentActionStateCallback, DanmakuVideoPlayer.InteractionCallback, ReportBottomBarCallback, ShortPlayDetailContract.View {

    public static String KEY_BUNDLE_NEWSENTITY = "KEY_BUNDLE_NEWSENTITY";
    /**
     * Argument key for the page index. initBundle reads it back with -1 as the fallback.
     */
    private static final String KEY_VIDEO_POSITION = "KEY_VIDEO_POSITION";
    private NewsEntity mNewsEntity;
    /**
     * Zero-based index of this episode in the pager. It is compared with ScoreEvent and
     * PositionEvent2 values to decide whether this page should play or stop.
     */
    private int mPosition;
    /**
     * Created lazily by autoPlay and reused afterwards, so pending play messages can be cancelled
     * from the selection handlers.
     */
    private AutoPlayHandler myHandler;

    @BindView(R.id.bottomCommentBar)
    CommentBottomBar bottomCommentBar;

    @BindView(R.id.view_player)
    ShortPlayDetailVideoPlayer danmakuVideoPlayer;

    @BindView(R.id.rl_talk_container)
    RelativeLayout rl_talk_container;
    @BindView(R.id.layout_comment_fragment)
    ConstraintLayout layout_comment_fragment;
    @BindView(R.id.layout_comment_top)
    View layout_comment_top;
    @BindView(R.id.layout_title_num)
    View layout_title_num;
    @BindView(R.id.layout_select_episode)
    View layout_select_episode;
    @BindView(R.id.tv_episode_num)
    TextView tv_episode_num;
    @BindView(R.id.tv_episode_title)
    TextView tv_episode_title;
    @BindView(R.id.tv_select_episode)
    TextView tv_select_episode;



    /**
     * Message code shared by autoPlay, AutoPlayHandler and the two removeMessages calls. It must
     * stay the same in all of them, or pending starts can no longer be cancelled.
     */
    private static final int mPlayEvent = 0x42;

    /**
     * Created on the first showTalkContainer call and kept afterwards. Later openings call refresh
     * instead of adding a second child fragment.
     */
    private VideoChatRecycViewFragment readAndChatReplyFragment;


    /**
     * Set from outside through setNewsEntities and only passed on to the episode bottom sheet. It
     * stays null until that setter runs.
     */
    List<NewsEntity> newsEntities;
    /**
     * Stays null until a sticky SpecialZoneDetailEvent arrives. Until then initBottomUI, collect,
     * handleCollect and showBottomSheetDialog all do nothing.
     */
    SpecialZoneDetailEntity specialZoneDetailEntity;

    long videoPlayQty;

    /**
     * True while the comment panel is open. onAutoComplete reads it to decide whether a finished
     * portrait video restarts in place.
     */
    boolean isShowContainer = false;
    /**
     * Set from PagingStateEvent.isLoaded. initWidget uses it to pick between the 16:9 height and
     * the measured full height.
     */
    boolean isCollapsed;

    /**
     * Stays 0 until the post in initWidget measures the player. Any animation back to this value
     * before then targets a height of 0.
     */
    private int originalMainContentHeight = 0; // 初始高度
    /**
     * Static nested class, so it holds no implicit reference to the fragment. The fragment is
     * reached only through the WeakReference and is skipped once it has been collected.
     */
    static class AutoPlayHandler extends Handler {

        private WeakReference<ShortPlayDetailFragment> fragmentRef;

        AutoPlayHandler(ShortPlayDetailFragment mRef) {
            this.fragmentRef = new WeakReference<>(mRef);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Each fragmentRef.get() may return null if the fragment has been collected between
            // posting and delivery. Both the page and the player view are therefore checked before
            // use.
            if (fragmentRef.get() != null) {
                if (msg.what == mPlayEvent) {
                    ShortPlayDetailFragment fragment = fragmentRef.get();

                    if (fragment.danmakuVideoPlayer != null) {
                        // Skips the start when the player is already playing. A repeated autoPlay
                        // therefore does not restart a running video.
                        if (!fragment.danmakuVideoPlayer.isInPlayingState()) {
                            // Background music is paused before the video starts so the two do not
                            // play over each other.
                            MusicPlayerController.pause();
                            fragment.danmakuVideoPlayer.startPlay();
                        }
                    }
                }
            }
        }
    }


    /**
     * Read by the owner of the pages. setCollapsed changes only the flag and does not resize the
     * player.
     */
    public boolean isCollapsed() {
        return isCollapsed;
    }

    public void setCollapsed(boolean collapsed) {
        isCollapsed = collapsed;
    }

    /**
     * Applies a follow-state change only to pages whose column id equals the event's total. A
     * percent of 1 means followed, any other value unfollowed. Example: column 77 with total 77
     * and percent 1 sets focused; a total of 78 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnSupportChangedSubscribe(ProgressEvent2 mSupportChangedEvent) {
        if (mSupportChangedEvent != null) {
            if (mNewsEntity != null && mNewsEntity.getColumn() != null && mNewsEntity.getColumn().getColumnid() == mSupportChangedEvent.getTotal()) {
                if (mSupportChangedEvent.getPercent() == 1) {
                    danmakuVideoPlayer.setFocused(true);
                } else {
                    danmakuVideoPlayer.setFocused(false);
                }
            }
        }
    }

    /**
     * Resizes the player when paging state changes. With more items the height animates, otherwise
     * it jumps at once. The collapsed mode is switched in both branches after the height change
     * starts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoHeightChangeEvent(PagingStateEvent event) {
        if (event != null) {
            isCollapsed = event.isLoaded();
            if (danmakuVideoPlayer != null) {
                if (event.isHasMore()) {
                    animateViewHeight(danmakuVideoPlayer, event.getCount(), event.isFirstPage());
                    danmakuVideoPlayer.setCollapsedMode(isCollapsed);
                } else {
                    setPlayerHeight(event.getCount());
                    danmakuVideoPlayer.setCollapsedMode(isCollapsed);
                }
            }
        }
    }

    /**
     * Animates the height field of the layout params from its current value over 250 ms. On the
     * first page it targets originalMainContentHeight, otherwise targetHeight. Example: from 1920
     * to 607, each frame writes the interpolated value back with setLayoutParams so the layout
     * updates.
     */
    private void animateViewHeight(View view, int targetHeight, boolean isAnimEnd_) {
        if (view == null) return;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(view.getLayoutParams().height, isAnimEnd_ ? originalMainContentHeight : targetHeight);
        valueAnimator.setDuration(250);
        valueAnimator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.height = (Integer) animation.getAnimatedValue();
            view.setLayoutParams(lp);
        });

        // The end listener is attached only when animating back to the original height. It writes
        // the final value once more so the player rests exactly at the measured height.
        if (isAnimEnd_) {
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(@NonNull Animator animation) {

                }

                @Override
                public void onAnimationEnd(@NonNull Animator animation) {
                    restoreVideoHeight();
                }

                @Override
                public void onAnimationCancel(@NonNull Animator animation) {
                }

                @Override
                public void onAnimationRepeat(@NonNull Animator animation) {
                }
            });
        }
        valueAnimator.start();
    }

    private void restoreVideoHeight() {
        setPlayerHeight(originalMainContentHeight);
    }

    /**
     * No-op when the view is unbound or has no layout params yet. Setting the params back is what
     * triggers the relayout.
     */
    private void setPlayerHeight(int height) {
        if (danmakuVideoPlayer != null) {
            ViewGroup.LayoutParams params = danmakuVideoPlayer.getLayoutParams();
            if (params != null) {
                params.height = height;
                danmakuVideoPlayer.setLayoutParams(params);
            }
        }
    }

    /**
     * Requests comments to use as danmaku. Without a news entity the presenter still gets called,
     * but with a null parameter. The list comes back through showCommentList.
     */
    @Override
    public void loadBarrages() {
        CommentListRequestParam commentListRequestParam = null;
        if (mNewsEntity != null) {
            commentListRequestParam = new CommentListRequestParam(mContext);
            commentListRequestParam.setDocid(mNewsEntity.getId());
            commentListRequestParam.setDoctype(CommentEnums.CommentPageType.NEWS_DETAIL.getCode());
        }

        if (mPresenter != null)
            mPresenter.getNewsCommentList(commentListRequestParam);

    }

    /**
     * Runs from initWidget and again 200 ms after the detail event. It needs both the zone detail
     * and the news entity, so whichever arrives second fills the header.
     */
    private void initBottomUI() {

        if (specialZoneDetailEntity != null && mNewsEntity != null) {
            // The collect icon reflects the cached state for the zone id, which is converted to a
            // string key.
            danmakuVideoPlayer.setCollectInfo(UserStateManager.getInstance().isCollectZone(specialZoneDetailEntity.getId() + ""));
            String systemResNl = specialZoneDetailEntity.getName();

            // Shows a one-based index over the zone's episode count. Example: mPosition 2 in a
            // 12-episode zone gives "(3/12)".
            tv_episode_num.setText("(" + (mPosition + 1) + "/" + specialZoneDetailEntity.getNewsNum() + ")");

            // 先测量控件尺寸（等布局完成后获取控件宽度）
            tv_episode_title.post(() -> {
                // Runs after layout so the measured widths are real. Example: a 720 px row with a
                // 120 px index leaves the title a 600 px maximum, so a long title cannot push the
                // index out.
                int layoutWidth = layout_title_num.getMeasuredWidth(); // 容器总宽度
                int indexWidth = tv_episode_num.getMeasuredWidth(); // 索引控件宽度
                int availableWidth = layoutWidth - indexWidth; // 标题可用宽度
                tv_episode_title.setMaxWidth(availableWidth);
                tv_episode_title.setText(systemResNl);
            });
        }
    }

    /**
     * Builds the cover view and the player options. The chosen play tag, the position and the
     * callbacks are bound here, so this must run before anything reads getVideoPlayTag against the
     * global manager.
     */
    private void initVideo() {
        View coverView = LayoutInflater.from(mContext).inflate(R.layout.video_short_cover, null);
        // Tapping the cover closes any floating small-window player and pauses music before
        // starting, so only this page produces sound.
        coverView.setOnClickListener(v -> {
            SmallWinManager.getInstance().dismiss();
            MusicPlayerController.pause();
            danmakuVideoPlayer.startPlay();

        });
        ImageView iv_player_cover = coverView.findViewById(R.id.iv_player_cover);
        if (mNewsEntity.getImglist() != null && !mNewsEntity.getImglist().isEmpty()) {
            // Uses only the part before the first "?". Example: "a.jpg?w=200" loads "a.jpg". A URL
            // without "?" is used unchanged.
            String imgUrl = mNewsEntity.getImglist().get(0).split("\\?")[0];
            ImageLoader.with(mContext).load(imgUrl).into(iv_player_cover);
        }
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setUrl(mNewsEntity.getVideourl())
                .setCacheWithPlay(true)
                .setPlayTag("name")
                .setLooping(false)
                .setPlayPosition(mPosition)
                .setPlayTag(getVideoPlayTag())
                .setAutoFullWithSize(true)
                .setThumbImageView(coverView)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setIsTouchWiget(false)
                .setIsTouchWigetFull(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {

                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        // Reports one play each time preparation begins, so a replay from
                        // onAutoComplete counts again.
                        StatisticTracker.getInstance().reportVideoPlay(mNewsEntity.getId(), mNewsEntity.getChannelId());


                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);

                        // After natural completion, a portrait video replays while the comment
                        // panel is open, otherwise an EmptyEventOne is posted for other listeners.
                        // In landscape the video always replays.
                        if (danmakuVideoPlayer.isPortraitMode()) {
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
                    public void onComplete(String url, Object... objects) {
                        // Position and duration are read before super.onComplete, while the
                        // manager still holds the finished video's values.
                        long playerPosition = danmakuVideoPlayer.getGSYVideoManager().getCurrentPosition();
                        long duration = danmakuVideoPlayer.getGSYVideoManager().getDuration();
                        StatisticTracker.getInstance().reportVideoDuration(mNewsEntity.getId(), playerPosition, duration, mNewsEntity.getChannelId());

                        super.onComplete(url, objects);
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        // Any playback error releases every GSY player, not only this page's.
                        GSYVideoManager.releaseAllVideos();
                    }

                }).build(danmakuVideoPlayer);

        // Gives the player this class name and the fragment as its callback target, so player
        // buttons reach the InteractionCallback methods below.
        danmakuVideoPlayer.setHostName(ShortPlayDetailFragment.class.getName());
        danmakuVideoPlayer.setCallInterface(this);
    }

    /**
     * Static entry point that lets the host resume this page's player without reaching into its
     * private methods.
     */
    public static void resumeVideo(ShortPlayDetailFragment shortPlayDetailFragment) {
        shortPlayDetailFragment.resumePlayer();
    }

    /**
     * 恢复播放
     */
    private void resumePlayer() {
        // Resumes both the video and the danmaku layer. Does nothing if the view is not bound.
        if (danmakuVideoPlayer != null) {
            danmakuVideoPlayer.onVideoResume();
            danmakuVideoPlayer.resumeDanmaku();
        }
    }

    /**
     * The entity is stored as a Serializable and the index as an int. Both are restored in
     * initBundle when the framework recreates the fragment.
     */
    public static ShortPlayDetailFragment newInstance(NewsEntity newsEntity, int position) {
        ShortPlayDetailFragment fragment = new ShortPlayDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_BUNDLE_NEWSENTITY, newsEntity);
        args.putInt(KEY_VIDEO_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        mNewsEntity = (NewsEntity) bundle.getSerializable(KEY_BUNDLE_NEWSENTITY);
        // Missing arguments give -1, which never equals a valid pager index, so such a page never
        // auto-plays.
        mPosition = bundle.getInt(KEY_VIDEO_POSITION, -1);
        // Fields are filled before the base class continues, so later setup already sees the
        // entity and position.
        super.initBundle(bundle);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void initData(Bundle savedInstanceState) {
        // Comments are allowed by default and are switched off when the entity's comment status is
        // 0 or the cached app config forbids comments.
        AppConfigEntity mAppConfigEntity = AppCacheUtils.getAppConfig(MainApplication.getInstance());
        boolean hasComment = true;
        if (mAppConfigEntity != null) {
            hasComment = mAppConfigEntity.allowComment();
        }
        if (mNewsEntity.getCommentStatus() == 0 || !hasComment) {
            danmakuVideoPlayer.setCanComment(false);
        } else {
            danmakuVideoPlayer.setCanComment(true);
        }

        // A column id of 0 means no author, so the follow area is hidden. Otherwise follow is
        // enabled only when examine is 1. The button state comes from the cached subscribe status,
        // where 1 means subscribed.
        if (mNewsEntity.getColumn() != null && mNewsEntity.getColumn().getColumnid() != 0) {
            danmakuVideoPlayer.setFocusedVisibility(true);

            if (mNewsEntity.getColumn().getExamine() == 1) {
                danmakuVideoPlayer.setCanFocused(true);
            } else {
                danmakuVideoPlayer.setCanFocused(false);
            }
            boolean focus = AppCacheUtils.getSubscribeStatus(mNewsEntity.getColumn().getColumnid() + "") == 1;

            danmakuVideoPlayer.bindAuthorInfo(focus, mNewsEntity.getColumn().getImg(), mNewsEntity.getColumn().getName());

        } else {
            danmakuVideoPlayer.setFocusedVisibility(false);
        }
        if (mNewsEntity != null && mNewsEntity != null) {
            // The fullscreen button shows only for landscape sources. Example: 1920x1080 shows it,
            // 1080x1920 hides it, and a square video hides it too.
            danmakuVideoPlayer.setShowFullscreenButton(mNewsEntity.getVideoWidth() > mNewsEntity.getVideoHeight());
            handleStatisticNewsInfoEvent(null);
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        // The order matters: the player must be built before counts are written into it, and the
        // collapsed mode is set before the height is measured.
        super.initWidget(savedInstanceState);
        initVideo();
        setInteractiveData();
        danmakuVideoPlayer.setCollapsedMode(isCollapsed);
        // Posted so the height is read after the first layout pass. Collapsed pages then shrink to
        // 16:9 of the screen width. Example: 1080 * 0.5625 = 607.5, which is cast to 607 px.
        danmakuVideoPlayer.post(() -> {
            originalMainContentHeight = danmakuVideoPlayer.getHeight();
            if (isCollapsed) {
                int smallPlayerHeight = (int) (ScreenUtils.getScreenWidth() * 0.5625f); // 16:9 ratio
                setPlayerHeight(smallPlayerHeight);
            } else {
                setPlayerHeight(originalMainContentHeight);
            }
        });

        layout_comment_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the panel's top strip closes the comment panel and resumes playback.
                hideContainer();
            }
        });

        layout_select_episode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the episode picker with navigation index 3.
                showBottomSheetDialog(3);
            }
        });

        initBottomUI();
    }

    /**
     * Delivered on the posting thread because no thread mode is given. Only the page whose tag
     * matches the currently playing tag opens a reply, so other pages subscribed to the same event
     * ignore it.
     */
    @Subscribe
    public void onEventRouter(ReportCommentEntity entity) {
        if (entity == null) {
            return;
        }
        if (bottomCommentBar == null) {
            return;
        }
        // GSYVideoManager is one global instance. Comparing tags picks the single page that owns
        // the active video.
        if (!GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
            return;
        }
        bottomCommentBar.show_comment_4_reply(entity, entity.getId(), null, CommentEnums.CommentNewsType.NEWS.getCode());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_short_play_detail;
    }

    /**
     * Only the first page starts itself on lazy load. Other pages are not started here.
     */
    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        if (mPosition == 0) {
            MusicPlayerController.pause();
            danmakuVideoPlayer.startPlay();
        }
    }

    /**
     * The tag is the class name followed by the news id, or 0 when there is no entity. Example: id
     * "123" gives the class name plus "123". Tag checks elsewhere rely on this format.
     */
    public String getVideoPlayTag() {
        return ShortPlayDetailFragment.class.getName() + (mNewsEntity == null ? 0 : mNewsEntity.getId());
    }

    /**
     * ScoreEvent carries the selected page index in its score. A page that is not selected
     * releases its player, resets speed and UI, shows the cover again and cancels any pending
     * start. The selected page schedules its start. Example: page 2 gets score 3 and stops, page 3
     * gets score 3 and plays.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScoreEvent event) {
        if (mPosition != event.getScore()) {
            if (danmakuVideoPlayer != null && danmakuVideoPlayer.isInPlayingState()) {
                // Release comes first, then the UI reset and cover, so the page returns to its
                // pre-play look for when it is shown again.
                danmakuVideoPlayer.release();
                danmakuVideoPlayer.resetSpeed();


                danmakuVideoPlayer.resetPlayerUi();
                danmakuVideoPlayer.getThumbImageView().setVisibility(View.VISIBLE);
            }

            // Removing the pending message stops a page that was selected a moment ago from
            // starting after the user has moved on.
            if (myHandler != null && myHandler.hasMessages(mPlayEvent)) {
                myHandler.removeMessages(mPlayEvent);
            }

        } else {
            autoPlay();
        }
    }

    /**
     * Same stop path as the ScoreEvent handler, but a page whose index matches is left alone and
     * nothing is started here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShortPlayItemClickEvent(PositionEvent2 event) {
        if (mPosition != event.getPosition()) {
            if (danmakuVideoPlayer != null && danmakuVideoPlayer.isInPlayingState()) {
                danmakuVideoPlayer.release();
                danmakuVideoPlayer.resetSpeed();
                danmakuVideoPlayer.resetPlayerUi();
                danmakuVideoPlayer.getThumbImageView().setVisibility(View.VISIBLE);
            }

            if (myHandler != null && myHandler.hasMessages(mPlayEvent)) {
                myHandler.removeMessages(mPlayEvent);
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Queues a start 100 ms later through the weak handler. The delay gives the selection handlers
     * a window to cancel it with removeMessages.
     */
    public void autoPlay() {
        if (myHandler == null) {
            myHandler = new AutoPlayHandler(this);
        }
        myHandler.sendEmptyMessageDelayed(mPlayEvent, 100);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public List<NewsEntity> getNewsEntities() {
        return newsEntities;
    }

    /**
     * Stores the caller's list reference. The list is read only when the episode sheet opens.
     */
    public void setNewsEntities(List<NewsEntity> newsEntities) {
        this.newsEntities = newsEntities;
    }


    @Override
    public void finishActivity() {
        // Releases all GSY players before finishing, so no audio continues after the activity
        // closes.
        GSYVideoManager.releaseAllVideos();
        getActivity().finish();
    }


    /**
     * Presenter callback after a zone collect request. The cached zone state is updated, and a
     * RefreshingEvent carries newState to every page, including this one through
     * onShortPlayCollectChange. A toast appears only when adding.
     */
    @Override
    public void handleCollect(long id, boolean newState) {
        if (specialZoneDetailEntity != null && danmakuVideoPlayer != null) {
            UserStateManager.getInstance().updateCollectZone(id + "", newState ? 0 : 1);
            EventBus.getDefault().post(new RefreshingEvent(newState));
            if (newState) {
                HToast.show("已添加至我的收藏");
            }
        }
    }

    /**
     * The count shown is the cached count plus one, written back into the shared static map so
     * later reads see it. For example, a cached 41 becomes 42. With no entry, or an entry mapped
     * to null, the count is 1.
     */
    @Override
    public void handleSupport(BaseResponse<Boolean> response) {
        if (mNewsEntity != null && danmakuVideoPlayer != null) {
            // The news id is recorded as liked first, so the isSupportNews read below already
            // returns true.
            UserStateManager.getInstance().addSupportNews(mNewsEntity.getId());
            Map<String, NewsStaticInfoEntity> infoMap = ShortPlayActivity.infoMap;
            long supportCount = 1L;
            NewsStaticInfoEntity newsStaticInfoEntity = infoMap.get(mNewsEntity.getId());
            if (newsStaticInfoEntity != null) {
                supportCount = newsStaticInfoEntity.getSupportCount() + 1L;
                newsStaticInfoEntity.setSupportCount(supportCount);
            }
            danmakuVideoPlayer.setSupportInfo(UserStateManager.getInstance().isSupportNews(mNewsEntity.getId()), supportCount, mNewsEntity.getSupportType() == 1);
            SupportCountEvent supportCountEvent = new SupportCountEvent();
            // An empty id is sent as 0. A non-empty id must be numeric for parseLong to succeed.
            supportCountEvent.setNewsId(!TextUtils.isEmpty(mNewsEntity.getId()) ? Long.parseLong(mNewsEntity.getId()) : 0L);
            supportCountEvent.setSupportCount(supportCount);
            // Two events carry the same count so listeners of either type stay in step.
            EventBus.getDefault().post(supportCountEvent);
            EventBus.getDefault().post(new NewsSupportEvent(mNewsEntity.getId(), supportCount));
        }
    }

    @Override
    public void setData(Object data) {

    }


    /**
     * Dagger injection supplies mPresenter, with this fragment as its view through the module.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerShortPlayDetailComponent.builder()
                .appComponent(appComponent)
                .shortPlayDetailModule(new ShortPlayDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(String s) {

    }

    @Override
    public void showLoading() {
        // Loading, finishing, paging and activity launching all go through LoadMoreHelper with
        // this fragment passed in.
        LoadMoreHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        LoadMoreHelper.hideLoading(this);
    }

    public static final String JSKEY_URL_NEWS = "news";
    public static final String JSKEY_URL_SYMBOL_OR = "/";
    public static final String JSKEY_URL_SUFFIX = ".js?ts=0&share=0";

    private String buildSecondStepFixUrl() {
        return "https://api.newsclient.example/v600/" + JSKEY_URL_NEWS +
                JSKEY_URL_SYMBOL_OR + mNewsEntity.getId() + JSKEY_URL_SUFFIX;
    }

    /**
     * Sticky, so a detail posted before this page registered is still delivered. The UI update
     * waits 200 ms on the main looper and is skipped if the views are gone by then.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onShortPlayDetailDataEvent(SpecialZoneDetailEvent event) {
        if (event == null) {
            return;
        }
        specialZoneDetailEntity = event.getDetail();

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (danmakuVideoPlayer != null) {
                    initBottomUI();
                }
            }
        }, 200);

    }

    /**
     * Clicks forwarded as events go the same way as a direct collect call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectClickEvent(BooleanEvent event) {
        if (event != null) {
            collect(event.isFlag());
        }

    }

    @Override
    public void onCommentSuccess() {

    }

    /**
     * Does nothing until the zone detail is known. The result arrives in handleCollect.
     */
    @Override
    public void collect(boolean newState) {
        if (mPresenter != null && specialZoneDetailEntity != null) {
            mPresenter.collectZone(specialZoneDetailEntity.getId(), newState);
        }
    }

    /**
     * Sends 1 to follow or 0 to unfollow for the author's column id. Columns with id 0 are
     * ignored.
     */
    @Override
    public void focus(boolean newState) {
        if (mNewsEntity != null && mNewsEntity.getColumn() != null && mNewsEntity.getColumn().getColumnid() != 0) {
            if (newState) {
                if (mPresenter != null) {
                    mPresenter.subscribe(mContext, 1, mNewsEntity.getColumn().getColumnid() + "", 1);
                }
            } else {
                if (mPresenter != null) {
                    mPresenter.subscribe(mContext, 1, mNewsEntity.getColumn().getColumnid() + "", 0);
                }
            }
        }
    }

    @Override
    public void skipNews() {
        NewsLinkRouter.openNews(getActivity(), mNewsEntity);
    }

    /**
     * The like request sends the numeric id, or 0 when it is empty. A like statistic is recorded
     * only when both id and news type are non-empty.
     */
    @Override
    public void support(boolean newState) {
        if (mPresenter != null) {
            mPresenter.support(TextUtils.isEmpty(mNewsEntity.getId()) ? 0 : Long.parseLong(mNewsEntity.getId()));
            if (mNewsEntity != null && !android.text.TextUtils.isEmpty(mNewsEntity.getId()) && !android.text.TextUtils.isEmpty(mNewsEntity.getNewstype())) {
                net.dravator.statistic.StatisticTracker.getInstance().trackNewsLike(mNewsEntity.getId(), mNewsEntity.getNewstype(),
                        NewsStatUtils.getLikeSource(mNewsEntity.getNewstype()));
            }
        }
    }

    /**
     * 创作者跳转其个人主页
     */
    @Override
    public void skipToAccountDetail() {
        // Passes the column's id, name and image to the author page, along with whether the
        // column's subscribed flag equals 1.
        OrderEntity mOrderEntity = new OrderEntity(Parcel.obtain());
        mOrderEntity.setId(mNewsEntity.getColumn().getColumnid() + "");
        mOrderEntity.setName(mNewsEntity.getColumn().getName());
        mOrderEntity.setUnselectThumb(mNewsEntity.getColumn().getImg());
        RouteNavigator.openMediaOrder(getActivity(), mOrderEntity, mNewsEntity.getColumn().getSubscribed() == 1);
    }

    @Override
    public void share() {
        // The share payload uses the zone name as the topic, and the summary combines the
        // episode's sort number and the news topic.
        NewsDetailEntity newsDetail = new NewsDetailEntity();
        newsDetail.setId(mNewsEntity.getId());
        newsDetail.setNewstype(mNewsEntity.getNewstype());
        newsDetail.setTopic(specialZoneDetailEntity.getName());
        newsDetail.setShareurl(mNewsEntity.getShareurl());
        newsDetail.setOpentype(mNewsEntity.getOpentype());
        newsDetail.setShareImage(mNewsEntity.getShareImage());
        newsDetail.setShareurl(mNewsEntity.getShareurl());
        newsDetail.setSummary("第" + mNewsEntity.getSort() + "集 | " + mNewsEntity.getTopic());

        // The share board offers copy link, system share, poster, more and browser, and turns off
        // font size, collection, report, refresh and "uninterested".
        new ShareBoardDialog.Builder(getActivity())
                .withNeedShowFontSizeBar(false)
                .withNeedCopyLink(true)
                .setShowSystemShare(true)
                .withNeedShowPoster(true)
                .setShowMoreShare(true)
                .withNeedCollection(false)
                .setShowBrowser(true)
                .withNeedShowReport(false)
                .setShowRefresh(false)
                .withShowUninterested(false)
                .withDetailEntity(newsDetail)
                .build()
                .show();
    }

    /**
     * 设置播放数、评论数和点赞数据
     */
    private void setInteractiveData() {
        // Reads the shared static map filled by the host activity. An id with no entry leaves
        // every count untouched, and an entry mapped to null returns early.
        Map<String, NewsStaticInfoEntity> infoMap = ShortPlayActivity.infoMap;
        if (infoMap.containsKey(mNewsEntity.getId())) {
            NewsStaticInfoEntity newsStaticInfoEntity = infoMap.get(mNewsEntity.getId());
            if (newsStaticInfoEntity == null) {
                return;
            }
            // The play count is only stored in the field. Comment and like counts go straight to
            // the player.
            videoPlayQty = newsStaticInfoEntity.getVideoPlayQty();

            danmakuVideoPlayer.setCommentCount(newsStaticInfoEntity.getCommentCount());
            long supportCount = newsStaticInfoEntity.getSupportCount();
            danmakuVideoPlayer.setSupportInfo(UserStateManager.getInstance().isSupportNews(mNewsEntity.getId()), supportCount, mNewsEntity.getSupportType() == 1);

        }
    }

    /**
     * The event's flag is used as the collect state for the icon, matching the newState that
     * handleCollect posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShortPlayCollectChange(RefreshingEvent event) {
        if (event != null) {
            if (danmakuVideoPlayer != null) {
                danmakuVideoPlayer.setCollectInfo(event.isRefreshing());
            }
        }
    }

    /**
     * Sticky, so statistics loaded before this page registered are applied on registration. Any
     * non-null event re-reads the shared map.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleStatisticNewsInfoEvent(SignalEvent13 event) {
        if (event != null) {
            setInteractiveData();
        }
    }


    /**
     * Shows or removes the bottom bar. GONE frees its layout space.
     */
    @Override
    public void showCommentBar(boolean showStatus) {
        if (bottomCommentBar != null) {
            if (showStatus) {
                bottomCommentBar.setVisibility(View.VISIBLE);
            } else {
                bottomCommentBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setChatReplayMode(boolean status, ReportCommentEntity replayCommentEntity) {
        if (bottomCommentBar != null) {
            bottomCommentBar.setChatReplayMode(status, replayCommentEntity);
        }

    }

    /**
     * Configures the bar for the comment list with a minimal detail whose comment status is "1".
     * The callback is set before show so the bar's actions reach this fragment.
     */
    public void showBottomBar() {
        if (mNewsEntity != null) {
            NewsDetailEntity newsDetail = new NewsDetailEntity();
            newsDetail.setId(mNewsEntity.getId());
            newsDetail.setCommentStatus("1");
            bottomCommentBar.setOnCommentActionStateCallback(this);
            // 隐藏更多、收藏和分享按钮
            bottomCommentBar.showCommentMore(false);
            bottomCommentBar.showStore(false);
            bottomCommentBar.showShare(false);

            bottomCommentBar.show(newsDetail, CommentBottomBar.DetailShowType.COMMENT_LIST_TYPE);
        }
    }


    /**
     * Sets the panel flag first so onAutoComplete sees it. Then video and danmaku pause before the
     * bar and list appear.
     */
    @Override
    public void showContainer() {
        isShowContainer = true;
        danmakuVideoPlayer.onVideoPause();
        danmakuVideoPlayer.pauseDanmaku();

        showBottomBar();

        showTalkContainer();
    }

    private static long lastClickTime;

    // 隐藏评论输入区域，1秒内的重复调用会被忽略
    private void removeVirtualCommentLayout() {
        if (System.currentTimeMillis() - lastClickTime <= 1000L) {
            lastClickTime = System.currentTimeMillis();
            return;
        }
        lastClickTime = System.currentTimeMillis();

        View commentLayout = findViewById(R.id.rl_comment_layout_container);
        if (commentLayout != null) {
            commentLayout.setVisibility(View.GONE);
        }
        View mBottomComentBar = findViewById(R.id.rlCommentInputLayout);
        if (mBottomComentBar != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBottomComentBar.getLayoutParams();
            layoutParams.bottomMargin = 0;
            mBottomComentBar.setLayoutParams(layoutParams);
        }
    }


    @Override
    public void killMyself() {
        LoadMoreHelper.killMyself(this);
    }

    /**
     * In fullscreen the video and danmaku pause first, then the add-comment input opens directly
     * with the listener attached for its state changes.
     */
    @Override
    public void showCommetWhenFull() {
        if (bottomCommentBar != null) {
            if (danmakuVideoPlayer != null) {
                danmakuVideoPlayer.onVideoPause();
                danmakuVideoPlayer.pauseDanmaku();
            }

            bottomCommentBar.setStateListener(new ShortPlayDetailCancelListener(this));
            if (mNewsEntity != null) {
                NewsDetailEntity newsDetail = new NewsDetailEntity();
                newsDetail.setId(mNewsEntity.getId());
                newsDetail.setCommentStatus("1");
                bottomCommentBar.performAddComment(newsDetail, true, 120);
            }
        }
    }


    @Override
    public void noMoreData(boolean noMoreData) {
        LoadMoreHelper.noMoreData(this, noMoreData);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        LoadMoreHelper.launchActivity(this, intent);
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    /**
     * Returns true only when it left landscape fullscreen, so the caller can treat the back press
     * as consumed. Otherwise it returns false.
     */
    public boolean quitFullscreen() {
        if (danmakuVideoPlayer != null && danmakuVideoPlayer.isLandscape()) {
            danmakuVideoPlayer.exitFullscreen();
            return true;
        }
        return false;
    }

    /**
     * Applies only to the page that owns the active video. A visible flag pauses the danmaku and a
     * hidden flag resumes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoDanmuStatusEvent(VisibilityEvent event) {
        if (event != null) {
            if (!GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
                return;
            }
            if (danmakuVideoPlayer != null) {
                if (event.isVisible()) {
                    danmakuVideoPlayer.pauseDanmaku();
                } else {
                    danmakuVideoPlayer.resumeDanmaku();
                }
            }
        }
    }


    /**
     * Delivered on the posting thread. A finished page sets focused to true, an unfinished one to
     * false, and events without a URL are ignored.
     */
    @Subscribe
    public void onEventBus(WebPageEvent event) {
        if (event != null && event.getUrl() != null) {
            if (event.isFinished()) {
                danmakuVideoPlayer.setFocused(true);
            } else {
                danmakuVideoPlayer.setFocused(false);
            }
        }
    }


    /**
     * Calls onCompletion on this page's player so it goes through its completion path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoDestroySubscribe(SendEvent event) {
        if (event != null) {
            if (danmakuVideoPlayer != null) {
                danmakuVideoPlayer.onCompletion();
            }
        }
    }

    /**
     * commitAllowingStateLoss lets the child fragment be added even after state was saved, where a
     * plain commit would throw. The panel is shown in both branches, and a FlagEvent(false) goes
     * out to other listeners.
     */
    private void showTalkContainer() {
        if (readAndChatReplyFragment == null) {
            readAndChatReplyFragment = VideoChatRecycViewFragment.newInstance(mNewsEntity.getId());
            readAndChatReplyFragment.setBridge(this);

            getChildFragmentManager().beginTransaction()
                    .add(R.id.rl_talk_container, readAndChatReplyFragment, VideoChatRecycViewFragment.class.getName()).commitAllowingStateLoss();
        } else {
            readAndChatReplyFragment.refresh();
        }
        layout_comment_fragment.setVisibility(View.VISIBLE);
        bottomCommentBar.showTopShadow(false);
        EventBus.getDefault().post(new FlagEvent(false));
    }

    /**
     * Undoes showContainer: it clears the flag, resumes video and danmaku, hides the panel and
     * posts FlagEvent(true) as the counterpart of the false event.
     */
    @Override
    public void hideContainer() {
        isShowContainer = false;
        danmakuVideoPlayer.onVideoResume();
        danmakuVideoPlayer.resumeDanmaku();
        layout_comment_fragment.setVisibility(View.GONE);
        EventBus.getDefault().post(new FlagEvent(true));
    }

    @Override
    public void closeRecycleFragment() {
        hideContainer();
    }


    /**
     * Converts the comments to barrage items, reverses their order and adds each with its index as
     * danmaku. The work is posted to the looper of the calling thread, and a null result does
     * nothing.
     */
    @Override
    public void showCommentList(ReportCommentComplexEntity reportCommentComplexEntity) {
        if (reportCommentComplexEntity == null) return;
        runnable = new Runnable() {
            @Override
            public void run() {
                List<BarrageItem> list = LiveAppointmentHelper.toBarrageList(reportCommentComplexEntity.getFullCommentModels());
                Collections.reverse(list);
                if (list == null || list.isEmpty()) return;
                String textStr;
                for (int index = 0; index < list.size(); index++) {
                    textStr = list.get(index).getText();
                    danmakuVideoPlayer.addDanmaku(true, textStr, index);
                }
            }
        };

        new Handler().post(runnable);
    }

    private Runnable runnable;

    /**
     * Opens the episode picker with the zone, the list, the current index and the navigation
     * index. It does nothing until the zone detail has arrived.
     */
    public void showBottomSheetDialog(int currentNaviIndex) {
        if (specialZoneDetailEntity == null) {
            return;
        }
        EpisodesBottomSheet episodesBottomSheet = new EpisodesBottomSheet(specialZoneDetailEntity, newsEntities, mPosition, currentNaviIndex);
        episodesBottomSheet.show(getParentFragmentManager(), "ShortPlayBottomSheet");
    }
}
