/*
 * Shows a single video's detail page: the intent supplies a news id and either a cover URL or a
 * FrameInfo rect, the cover and a 16:9 player area are laid out, and the presenter fetches the
 * detail entity. When the presenter calls showVideoDetailOperate, the stored mVideoDetail fills
 * the comment bar, the duration label and the info, hot-comment and recommendation views, and a
 * recommendation request follows whose result replaces that list. Tapping the play icon opens a
 * network warning dialog, and confirming it either routes to the VR player or builds the embedded
 * GSY player. The lifecycle callbacks pause, resume and release the shared GSY playback unless the
 * small floating window is active.
 */
package net.dravator.mainclient.mvp.ui.video.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import java.util.ArrayList;

import app.callback2.CommentLoveListener;
import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.video.DaggerVideoDetailComponent;
import net.dravator.mainclient.di.module.video.VideoDetailModule;
import net.dravator.mainclient.mvp.contract.video.VideoDetailContract;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.video.VideoDetailEntity;
import net.dravator.mainclient.mvp.model.entity.video.VideoItemEntity;
import net.dravator.mainclient.mvp.presenter.video.VideoDetailPresenter;
import net.dravator.mainclient.mvp.tools.datetime.TimeUtil;
import net.dravator.mainclient.mvp.ui.video.widget.MyNestedScrollView;
import net.dravator.mainclient.mvp.ui.video.widget.NetWarnDialog;
import net.dravator.mainclient.mvp.ui.video.widget.VideoAnimView;
import net.dravator.mainclient.mvp.ui.video.widget.VideoHotCommentView;
import net.dravator.mainclient.mvp.ui.video.widget.VideoRecommendView;
import net.dravator.mainclient.mvp.ui.widget.CommentBottomBar;
import net.dravator.mainclient.mvp.ui.widget.smallwin.SmallWinManager;
import net.dravator.statistic.StatisticTracker;

import frame.FrameInfo;

@Route(path = "/video/videoDetail")
public class VideoDetailActivity extends HBaseActivity<VideoDetailPresenter> implements
        VideoDetailContract.View, View.OnClickListener, CommentLoveListener {
    /**
     * Intent extra keys read in initBundle: KEY_RECT_ENTITY carries a FrameInfo, KEY_VIDEO_ID a
     * long news id and KEY_VIDEO_URL a string URL.
     */
    public static final String KEY_RECT_ENTITY = "KEY_RECT_ENTITY";
    public static final String KEY_VIDEO_ID = "KEY_VIDEO_ID";
    public static final String KEY_VIDEO_URL = "KEY_VIDEO_URL";

    @BindView(R.id.player_frame)
    FrameLayout mPlayerFrame;

    @BindView(R.id.rl_video_cover_container)
    RelativeLayout mVideoCoverContainer;

    @BindView(R.id.iv_video_detail_def_cover)
    ImageView mIvCover;

    @BindView(R.id.iv_video_detail_play)
    ImageView mIvVideoPlay;

    @BindView(R.id.tv_video_detail_play_time)
    TextView mTvVideoTime;

    @BindView(R.id.xinhua_video)
    StandardGSYVideoPlayer xinhuaVideo;

    @BindView(R.id.scroll_video_detail_info)
    MyNestedScrollView mScrollView;

    /**
     * Set only when the page is launched with a FrameInfo; when non-null its URL replaces
     * KEY_VIDEO_URL and it drives the entry animation in initData.
     */
    private FrameInfo mRect;
    private String videoUrl;
    private VideoAnimView mVideoAnim;

    private RelativeLayout mRootView;
    private CommentBottomBar mCommentBar;
    private TextView mTvDetailTitle;
    private TextView mTvDetailTime;
    private TextView mTvDetailCount;
    private TextView mTvDetailDesc;
    private View tvShowAll;
    private TextView mDocSource;

    private VideoRecommendView mRecommendView;
    private VideoHotCommentView mHotCommentView;

    /**
     * Stays 0 when the bundle lacks KEY_VIDEO_ID, because Bundle.getLong defaults to 0.
     */
    private long mNewId;
    /**
     * Null until the presenter delivers the detail, so confirming the play dialog before then does
     * nothing.
     */
    private VideoDetailEntity mVideoDetail;

    /**
     * Player area height in pixels, computed in initWidget from the screen width.
     */
    private int height;

    /**
     * Builds the embedded player for url and starts it at once. An empty or null url returns
     * before any option is applied, so the player is left untouched. The callbacks report a video
     * start to StatisticTracker with newsId only for the three start and resume clicks; the other
     * overrides just call the superclass.
     */
    private void initVideoPlayer(String newsId, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setUrl(url)
                .setVideoTitle("")
                .setCacheWithPlay(true)
                .setRotateViewAuto(true)
                .setIsTouchWiget(true)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        super.onClickResume(url, objects);
                        StatisticTracker.getInstance().trackVideoStart(newsId);
                    }

                    @Override
                    public void onClickResumeFullscreen(String url, Object... objects) {
                        super.onClickResumeFullscreen(url, objects);
                        StatisticTracker.getInstance().trackVideoStart(newsId);
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);
                        StatisticTracker.getInstance().trackVideoStart(newsId);
                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {
                        super.onClickStop(url, objects);
                    }

                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {
                        super.onClickStopFullscreen(url, objects);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                    }
                }).build(xinhuaVideo);
        // The fullscreen button's default handler is replaced, so fullscreen opens through
        // startWindowFullscreen on this activity with both boolean flags true.
        xinhuaVideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xinhuaVideo.startWindowFullscreen(VideoDetailActivity.this, true, true);
            }
        });
        // Playback begins right after build, so the dialog's confirm tap is the only step between
        // the user's tap and playback.
        xinhuaVideo.startPlayLogic();
    }

    /**
     * Looks up the info views inside the scroll area by id and wires the hot-comment love listener
     * and the view-all click to this activity. It must run before loadViewStubData, which
     * dereferences every field set here.
     */
    private void initViewStub() {
        mTvDetailTitle = (TextView) findViewById(R.id.tv_video_detail_title);
        mTvDetailTime = (TextView) findViewById(R.id.tv_video_detail_time);
        mTvDetailCount = (TextView) findViewById(R.id.tv_video_detail_count);
        mDocSource = (TextView) findViewById(R.id.tv_video_doc_source);
        mTvDetailDesc = (TextView) findViewById(R.id.tv_video_detail_summary);
        mRecommendView = (VideoRecommendView) findViewById(R.id.vrm_video_detail_recommend);
        mHotCommentView = (VideoHotCommentView) findViewById(R.id.vrm_video_detail_hot_comment);
        mHotCommentView.setOnLoveClickListener(this);
        tvShowAll = findViewById(R.id.tvViewAll);
        tvShowAll.setOnClickListener(this);
    }

    /**
     * Fills the info area from mVideoDetail, which must already be set. For the count line,
     * clickcount 120 and pvs 300 give "120" plus how_many_play_number, a space, then page_view and
     * ": 300". With clickcount 0 the text starts empty, so no leading space is added.
     */
    private void loadViewStubData() {
        mScrollView.setVisibility(View.VISIBLE);
        mTvDetailTitle.setText(mVideoDetail.getTopic());
        mTvDetailTime.setText(mVideoDetail.getReleasedate());
        if (mVideoDetail.getClickcount() > 0) {
            mTvDetailCount.setText(mVideoDetail.getClickcount() + getString(R.string.how_many_play_number));
        } else {
            mTvDetailCount.setText("");
        }
        if (mVideoDetail.getPvs() > 0) {
            mTvDetailCount.append((mTvDetailCount.length() > 0 ? " " : "") + getString(R.string.page_view) + ": " + mVideoDetail.getPvs());
        }
        // TextUtils.isEmpty also covers a null source, so a missing source clears the label
        // instead of showing the prefix alone.
        if (TextUtils.isEmpty(mVideoDetail.getDocSource())) {
            mDocSource.setText("");
        } else {
            mDocSource.setText(getString(R.string.source) + ": " + mVideoDetail.getDocSource());
        }
        mTvDetailDesc.setText(mVideoDetail.getContent());
        // The detail's own video list fills the recommendation view first; the getVideoRecList
        // result later replaces it through showVideoRecOperate.
        mHotCommentView.setComments(mVideoDetail.getCommentlist(), mVideoDetail.getNewsid());
        mRecommendView.setVideos(mVideoDetail.getVideolist());
        mPresenter.getVideoRecList();
    }

    /**
     * Converts the video detail into a NewsDetailEntity for the shared comment bar. Numeric fields
     * become strings, and the summary falls back to showcontent when summary is null or empty.
     */
    private void setCommentBarData(VideoDetailEntity entity) {
        NewsDetailEntity newsDetailEntity = new NewsDetailEntity();
        newsDetailEntity.setId(String.valueOf(entity.getNewsid()));
        newsDetailEntity.setTopic(entity.getTopic());
        newsDetailEntity.setSummary(TextUtils.isEmpty(entity.getSummary())
                ? entity.getShowcontent() : entity.getSummary());
        newsDetailEntity.setNewstype(String.valueOf(entity.getNewstype()));
        newsDetailEntity.setCommentStatus(entity.getCommentstatus());
        newsDetailEntity.setComment(String.valueOf(entity.getCommentCount()));
        newsDetailEntity.setShareurl(entity.getShareurl());
        newsDetailEntity.setShareImage(entity.getShareImage());
        newsDetailEntity.setNewschannelname(this.getString(R.string.main_bottom_live));
        mCommentBar.show(newsDetailEntity);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (null != bundle) {
            // Reads the value with Bundle.get and casts it, so a value of another type under this
            // key throws ClassCastException here.
            mRect = (FrameInfo) bundle.get(KEY_RECT_ENTITY);
            videoUrl = bundle.getString(KEY_VIDEO_URL);
            if (mRect != null) {
                videoUrl = mRect.getUrl();
            }
            mNewId = bundle.getLong(KEY_VIDEO_ID);
        }

        return super.initBundle(bundle);
    }

    /**
     * Shows the cover container, plays the entry animation when a rect was given, loads the cover
     * image and requests the detail. mRootView is assigned in initWidget, which must have run
     * first or addView throws NullPointerException.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        mVideoCoverContainer.setVisibility(View.VISIBLE);

        if (mRect != null) {
            mVideoAnim = new VideoAnimView(this, 2, mRect, videoUrl);
            mRootView.addView(mVideoAnim, params);

            mVideoAnim.startAnimation(new VideoAnimView.AnimListener() {
                @Override
                public void onAnimationStart2() {
                }

                @Override
                public void onAnimationEnd() {
                    // The overlay removes itself when the animation ends, so it no longer covers
                    // the page.
                    mRootView.removeView(mVideoAnim);
                }
            });
        }
        // Loads videoUrl into the cover with a 16:9 placeholder and a black_alpha_25 colour
        // filter.
        ImageLoader.with(this).load(videoUrl).placeholder(R.drawable.bg_common_default_16_9).colorFilter(getResources().getColor(R.color.black_alpha_25)).into(mIvCover);
        // The result arrives asynchronously through showVideoDetailOperate.
        mPresenter.getVideoDetail(mNewId);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // 16:9 player area
        height = (int) (DensityUtils.getScreenWidth(this) * 9.0F / 16.0F);
        // With a 1080 px wide screen the height is 1080 * 9 / 16 = 607.5, which the int cast
        // truncates to 607.
        mPlayerFrame.getLayoutParams().height = height;
        mIvVideoPlay.setOnClickListener(this);
        initViewStub();
        // Looked up after the bound views exist; setCommentBarData later uses the comment bar, and
        // initData uses the root view.
        mCommentBar = (CommentBottomBar) findViewById(R.id.bcr_video_detail_comment);
        mRootView = (RelativeLayout) findViewById(R.id.rl_video_detail_root);
    }

    /**
     * Only the play icon is handled; other views that use this listener, such as the view-all
     * link, fall through with no action. On confirm, the embedded path shows the player and hides
     * the cover container once the player is built.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_video_detail_play) {
            NetWarnDialog dialog = new NetWarnDialog(VideoDetailActivity.this);
            dialog.setWarnListener(new NetWarnDialog.NetWarnListener() {
                @Override
                public void onConfirm() {
                    if (mVideoDetail != null) {
                        // news type 1102 is played in the VR player
                        if (mVideoDetail.getNewstype() == 1102) {
                            ARouter.getInstance().build("/sysconfig/vrPlayer").
                                    withString("url", mVideoDetail.getVideourl()).navigation();

                        } else {
                            initVideoPlayer(String.valueOf(mVideoDetail.getNewsid()), mVideoDetail.getVideourl());
                            xinhuaVideo.setVisibility(View.VISIBLE);
                            mVideoCoverContainer.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.show();
        }

    }

    /**
     * Checks the intent for null, then passes it to ToastUtils2.startActivity.
     */
    @Override
    public void launchActivity(@NonNull Intent intent) {
        LogUtils2.checkNotNull(intent);
        ToastUtils2.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Called by the presenter with the fetched detail. The parameter shadows the field, so it is
     * stored first and the helpers then read the field.
     */
    @Override
    public void showVideoDetailOperate(VideoDetailEntity mVideoDetail) {
        this.mVideoDetail = mVideoDetail;
        setCommentBarData(mVideoDetail);
        // medialength is multiplied by 1000L to turn seconds into milliseconds, and the long
        // arithmetic avoids int overflow; for example, 95 becomes 95000.
        mTvVideoTime.setText(TimeUtil.formatShortTimeByMills(this.mVideoDetail.getMedialength() * 1000L, false));
        loadViewStubData();
    }

    @Override
    public void showVideoRecOperate(ArrayList<VideoItemEntity> mData) {
        mRecommendView.setVideos(mData);
    }

    /**
     * The shared GSYVideoManager is left alone while SmallWinManager reports a floating window, so
     * that window's playback is not paused here; the same check guards onResume and onDestroy.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!SmallWinManager.getInstance().isFloating()) {
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!SmallWinManager.getInstance().isFloating()) {
            GSYVideoManager.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // While the small window is floating, videos are not released on destroy, so that window
        // keeps playing after this page closes.
        if (!SmallWinManager.getInstance().isFloating()) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void addLove(ReportCommentEntity reportCommentEntity) {

    }

    @Override
    public void cancelLove(ReportCommentEntity reportCommentEntity) {

    }

    @Override
    public int getContentView() {
        return R.layout.activity_video_detail;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Injects the presenter and its dependencies, passing this activity as the view through
        // VideoDetailModule.
        DaggerVideoDetailComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .videoDetailModule(new VideoDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // Checks the message for null, then shows it as a toast.
        LogUtils2.checkNotNull(message);
        HToast.show(message);
    }

    @Override
    public void noMoreData(boolean noMore) {
        // Passes the no-more-data state to LoadMoreHelper along with this activity.
        LoadMoreHelper.noMoreData(this, noMore);
    }

    /**
     * Entry point with an animation rect; a null rect starts nothing. context must be an Activity,
     * otherwise the cast throws ClassCastException after the launch has already happened.
     * overridePendingTransition(0, 0) removes the window transition, so the rect animation in
     * initData is what the user sees.
     */
    public static void show(Context context, FrameInfo rect, long id) {
        if (rect == null) return;
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra(KEY_RECT_ENTITY, rect);
        intent.putExtra(KEY_VIDEO_ID, id);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    /**
     * Entry point with a plain URL and no entry animation; it has the same Activity requirement
     * and zero transition as the rect variant.
     */
    public static void show(Context context, String url, long id) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra(KEY_VIDEO_ID, id);
        intent.putExtra(KEY_VIDEO_URL, url);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }
}
