/*
 * Lets the user trim one media clip and, optionally, change its playback speed, previewing the
 * selection in a loop. initData rebuilds the edit parameters from Intent extras and imports every
 * passed clip into a project file. initEditor then plays that file through the SDK editor on a
 * SurfaceView, under a horizontal thumbnail strip with a RangeSeekBar laid over it. The range is
 * held as leftProgress and rightProgress in absolute milliseconds. The seek bar reports values
 * relative to the visible window, and the strip's scroll offset scrollPos is added to them.
 * Confirming either returns the trimmed MediaInfo to the caller (multi-enter mode) or opens
 * EditorActivity with only that clip.
 */
package com.aliyun.svideo.editor.editor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.common.utils.DeviceUtils;
import com.aliyun.demo.crop.VideoEditAdapter;
import com.aliyun.svideo.base.utils.ScreenUtils;
import com.aliyun.svideo.base.widget.RangeSeekBar;
import com.aliyun.svideo.editor.R;
import com.aliyun.svideo.editor.bean.AlivcEditInputParam;
import com.aliyun.svideo.editor.util.FixedToastUtils;
import com.aliyun.svideo.editor.util.RecordTimeDurationInfo;
import com.aliyun.svideo.media.MediaInfo;
import com.aliyun.svideosdk.common.AliyunIClipConstructor;
import com.aliyun.svideosdk.common.AliyunIThumbnailFetcher;
import com.aliyun.svideosdk.common.impl.AliyunThumbnailFetcherFactory;
import com.aliyun.svideosdk.common.struct.common.AliyunImageClip;
import com.aliyun.svideosdk.common.struct.common.AliyunVideoClip;
import com.aliyun.svideosdk.common.struct.common.AliyunVideoParam;
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;
import com.aliyun.svideosdk.editor.AliyunIEditor;
import com.aliyun.svideosdk.editor.EditorCallBack;
import com.aliyun.svideosdk.editor.impl.AliyunEditorFactory;
import com.aliyun.svideosdk.importer.AliyunIImport;
import com.aliyun.svideosdk.importer.impl.AliyunImportCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 单独分段编辑界面
 */
public class SingleClipEditorActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Extra key under which the confirm button returns the trimmed MediaInfo; the delete result
     * carries no such extra.
     */
    public static final String RESULT_KEY_MEDIA_PARAM = "RESULT_KEY_MEDIA_PARAM";
    public static final String BUNDLE_KEY_MULTI_ENTER = "BUNDLE_KEY_MULTI_ENTER";
    public static final String BUNDLE_KEY_IS_SINGLE = "BUNDLE_KEY_IS_SINGLE";

    /**
     * 最大裁剪长度
     */
    private static final long MAX_CUT_DURATION = 60 * 1000;
    /**
     * 最小裁剪长度
     */
    private static final long MIN_CUT_DURATION = 5 * 1000;
    /**
     * Horizontal inset in dp, converted to pixels wherever used; it pads both ends of the strip
     * and offsets the play-position icon.
     */
    private static final int LEFT_RIGHT_MARGIN = 15;
    private static final String NEXT_ACTIVITY_CLASS_NAME = "com.aliyun.svideo.editor.publish.PublishActivity";
    /**
     * 时间转换
     */
    private int THOUSAND = 1000;

    /**
     * Log tag; it names the general editor screen rather than this class.
     */
    private static final String TAG = "EditorActivity";
    /**
     * Number of thumbnails that fill exactly one screen width (mMaxWidth); longer media get
     * proportionally more.
     */
    private static final int MAX_COUNT_RANGE = 8;
    /**
     * SDK提供的播放器
     */
    private AliyunIEditor mAliyunIEditor;
    private AliyunIClipConstructor mAliyunIClipConstructor;
    private RecyclerView mRecyclerView;
    private LinearLayout seekBarLayout;
    private RangeSeekBar seekBar;
    private SurfaceView mSurfaceView;
    private ConstraintLayout mGlSurfaceContainer;
    private VideoEditAdapter videoEditAdapter;
    private TextView mTvTotalDuration;
    private ImageView positionIcon;
    /**
     * Left end of the selection in absolute ms of the editor timeline, equal to the seek bar's min
     * value plus scrollPos.
     */
    private long leftProgress;
    /**
     * Right end of the selection in absolute ms, always recomputed together with leftProgress.
     */
    private long rightProgress;
    /**
     * How many ms the thumbnail strip is scrolled past its start; zero unless the media is longer
     * than MAX_CUT_DURATION, since only then is the scroll listener attached.
     */
    private long scrollPos = 0;
    private int mScaledTouchSlop;
    private int lastScrollX;
    /**
     * Start of the selection restored from the incoming MediaInfo and reset to 0 after a rate
     * change; initSeekBar seeds leftProgress from it.
     */
    private long mStartTime;
    /**
     * Length of the restored selection in ms; initSeekBar caps the right end at MAX_CUT_DURATION
     * past mStartTime.
     */
    private int mDuration;
    private boolean isOverScaledTouchSlop;
    /**
     * Milliseconds represented by one pixel of the strip, used to turn a scroll offset into
     * scrollPos.
     */
    private double averageMsPx;
    /**
     * Pixels per millisecond, the inverse of averageMsPx, used to place the play-position icon and
     * to restore a saved scroll.
     */
    private double averagePxMs;
    /**
     * Possibly fractional thumbnail count; initSeekBar rounds it up for the spacing decoration and
     * the adapter receives it as is.
     */
    private double thumbnailsCount;
    private Uri mUri;
    private MediaInfo mCurrentMediaInfo;
    private ImageView mBtnBack;
    private ImageView mBtnBackBottom;
    private TextView mBtnNext;
    private ImageView mBtnRight;
    private ImageView mBtnDelete;
    private boolean mIsMultiEnter;
    private boolean mIsSingle;
    /**
     * Layout params of positionIcon, kept so onPlayProgress can move the icon by changing only
     * leftMargin.
     */
    private FrameLayout.LayoutParams mPositionParams;
    private boolean isNeedResume = true;
    private int mMaxWidth;
    private int mScreenWidth;
    private int mThumbnailSize;
    /**
     * Editor volume passed to setVolume during init.
     */
    private int mVolume = 50;
    private AlivcEditInputParam mInputParam;
    private AliyunVideoParam mVideoParam;
    private AliyunIThumbnailFetcher mThumbnailFetcher;

    /**
     * 功能控制
     */
    private float mRate = 1.0f;
    /**
     * Id of the current speed time effect, so setRate can delete the previous effect before adding
     * a new one.
     */
    private int mRateId = 0;
    private LinearLayout rateBar;
    private TextView rateVerySlowTxt;
    private TextView rateSlowTxt;
    private TextView rateStandardTxt;
    private TextView rateFastTxt;
    private TextView rateVeryFastTxt;


    /**
     * Editor callbacks arrive off the UI thread, so each one that touches views hands its work to
     * the main thread first.
     */
    private EditorCallBack mEditorCallback = new EditorCallBack() {

        private int c = 0;

        @Override
        public void onError(int errorCode) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        // Returns the source texture unchanged, so no custom processing is applied to frames.
        @Override
        public int onCustomRender(int srcTextureID, int width, int height) {
            return srcTextureID;
        }

        @Override
        public int onTextureRender(int srcTextureID, int width, int height) {
            return 0;
        }

        // Reaching the end of the media restarts playback at the left handle, so the selection
        // keeps looping.
        @Override
        public void onEnd(int ret) {
            seekBarLayout.post(new Runnable() {
                @Override
                public void run() {
                    videoReplay();
                }
            });
        }

        // Moves the position icon along the strip in step with playback and shows it again after
        // videoPause has hidden it.
        @Override
        public void onPlayProgress(long currentTime, long progress) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (positionIcon.getVisibility() == View.GONE) {
                        positionIcon.setVisibility(View.VISIBLE);
                    }

                    // The current play position in ms. Once it passes the right handle, playback
                    // jumps back to the left handle, so only the selected range loops.
                    long playPositionMs = currentTime / THOUSAND;
                    if(playPositionMs > SingleClipEditorActivity.this.rightProgress){
                        videoReplay();
                    }else {
                        // Pixel x of the icon: time past the strip's scroll start times px per ms,
                        // plus the inset. Example: playback at 30000 ms, scrollPos 0, 1/60 px per
                        // ms and a 45 px inset gives 500 + 45 = 545.
                        int offset = (int)((playPositionMs - scrollPos) * averagePxMs + DeviceUtils.dip2px(SingleClipEditorActivity.this, LEFT_RIGHT_MARGIN));
                        mPositionParams.leftMargin = offset;
                        positionIcon.setLayoutParams(mPositionParams);
                    }
                }
            });
        }

        @Override
        public void onDataReady() {
        }
    };

    /**
     * Starts this screen for a plain trim that then continues to EditorActivity. It does nothing
     * when the parameter or its media list is null or empty. Output settings travel as separate
     * extras that initData reads back.
     */
    public static void startSingleEdit(Activity activity, AlivcEditInputParam mInputParam) {
        if (mInputParam == null || mInputParam.getMediaInfos() == null || mInputParam
            .getMediaInfos().size() == 0) {
            return;
        }
        Intent intent = new Intent(activity, SingleClipEditorActivity.class);
        intent.putExtra("mFrame", mInputParam.getFrameRate());
        intent.putExtra("mGop", mInputParam.getGop());
        intent.putExtra("mRatioMode", mInputParam.getRatio());
        intent.putExtra("mVideoQuality", mInputParam.getVideoQuality());
        intent.putExtra("mResolutionMode", mInputParam.getResolutionMode());
        intent.putExtra("mVideoCodec", mInputParam.getVideoCodec());
        intent.putExtra("mCrf", mInputParam.getCrf());
        intent.putExtra("mScaleRate", mInputParam.getScaleRate());
        intent.putExtra("mScaleMode", mInputParam.getScaleMode());
        intent.putExtra("mHasTailAnimation", mInputParam.isHasTailAnimation());
        intent.putExtra("canReplaceMusic", mInputParam.isCanReplaceMusic());
        intent.putExtra("hasWaterMark", mInputParam.isHasWaterMark());
        intent.putExtra("mRatioMode", mInputParam.getRatio());
        intent.putExtra("isMixRecord", mInputParam.isMixRecorder());
        intent.putParcelableArrayListExtra("mediaInfos", mInputParam.getMediaInfos());
        activity.startActivity(intent);
    }

    /**
     * Same extras as startSingleEdit plus the multi-enter flags; it is started for a result so the
     * caller gets the trimmed clip or a delete signal back. isSingle hides the delete button.
     */
    public static void startSingleEditForMultiEnter(Activity activity,
                                                    AlivcEditInputParam mInputParam,
                                                    int requestCode,
                                                    boolean isSingle
    ) {
        if (mInputParam == null || mInputParam.getMediaInfos() == null || mInputParam
            .getMediaInfos().size() == 0) {
            return;
        }
        Intent intent = new Intent(activity, SingleClipEditorActivity.class);
        intent.putExtra("mFrame", mInputParam.getFrameRate());
        intent.putExtra("mGop", mInputParam.getGop());
        intent.putExtra("mRatioMode", mInputParam.getRatio());
        intent.putExtra("mVideoQuality", mInputParam.getVideoQuality());
        intent.putExtra("mResolutionMode", mInputParam.getResolutionMode());
        intent.putExtra("mVideoCodec", mInputParam.getVideoCodec());
        intent.putExtra("mCrf", mInputParam.getCrf());
        intent.putExtra("mScaleRate", mInputParam.getScaleRate());
        intent.putExtra("mScaleMode", mInputParam.getScaleMode());
        intent.putExtra("mHasTailAnimation", mInputParam.isHasTailAnimation());
        intent.putExtra("canReplaceMusic", mInputParam.isCanReplaceMusic());
        intent.putExtra("hasWaterMark", mInputParam.isHasWaterMark());
        intent.putExtra("mRatioMode", mInputParam.getRatio());
        intent.putExtra("isMixRecord", mInputParam.isMixRecorder());
        intent.putParcelableArrayListExtra("mediaInfos", mInputParam.getMediaInfos());
        // These two flags switch initView to the bottom confirm/delete bar and decide the result
        // path in onClick.
        intent.putExtra(BUNDLE_KEY_MULTI_ENTER, true);
        intent.putExtra(BUNDLE_KEY_IS_SINGLE, isSingle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Runs initData, initView and initEditor in that order: the view set-up needs the multi-enter
     * flags from initData, and the editor needs the project Uri and video parameters it builds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ScreenUtils.setTranslucentStatus(this);
        setContentView(R.layout.alivc_editor_acitvity_single_clip_edit);

        initData();
        initView();
        initEditor();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Records whether playback was running before pausing; onResume restarts playback from the
        // left handle in either case.
        isNeedResume = mAliyunIEditor.isPlaying();
        playingPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoReplay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mThumbnailFetcher != null) {
            mThumbnailFetcher.release();
        }
        mAliyunIEditor.onDestroy();
        mRecyclerView.removeOnScrollListener(mOnScrollListener);
    }

    /**
     * Each missing extra falls back to a default: 30 fps, GOP 250, HD quality, hardware H.264, CRF
     * 23 and FILL scale mode.
     */
    private void initData() {
        Intent intent = getIntent();
        mIsMultiEnter = intent.getBooleanExtra(BUNDLE_KEY_MULTI_ENTER, false);
        mIsSingle = intent.getBooleanExtra(BUNDLE_KEY_IS_SINGLE, false);
        //视频输出参数
        int mFrameRate = intent.getIntExtra("mFrame", 30);//帧率
        int mGop = intent.getIntExtra("mGop", 250); //gop
        int mRatioMode = intent.getIntExtra("mRatioMode", 2);
        VideoQuality mVideoQuality = (VideoQuality)intent.getSerializableExtra("mVideoQuality");
        if (mVideoQuality == null) {
            mVideoQuality = VideoQuality.HD;
        }
        int mResolutionMode = intent.getIntExtra("mResolutionMode", 3);
        VideoCodecs mVideoCodec = (VideoCodecs)intent.getSerializableExtra("mVideoCodec");
        if (mVideoCodec == null) {
            mVideoCodec = VideoCodecs.H264_HARDWARE;
        }
        int mCrf = intent.getIntExtra("mCrf", 23);
        float mScaleRate = intent.getFloatExtra("mScaleRate", 1.0f);
        VideoDisplayMode mScaleMode = (VideoDisplayMode)intent.getSerializableExtra("mScaleMode");
        if (mScaleMode == null) {
            mScaleMode = VideoDisplayMode.FILL;
        }
        boolean mHasTailAnimation = intent.getBooleanExtra("mHasTailAnimation", false);
        boolean canReplaceMusic = intent.getBooleanExtra("canReplaceMusic", true);
        ArrayList<MediaInfo> mediaInfos = intent.getParcelableArrayListExtra("mediaInfos");
        boolean hasWaterMark = intent.getBooleanExtra("hasWaterMark", false);
        boolean mixRecorder = intent.getBooleanExtra("isMixRecord", false);

        mInputParam = new AlivcEditInputParam
            .Builder()
            .setFrameRate(mFrameRate)
            .setGop(mGop)
            .setRatio(mRatioMode)
            .setVideoQuality(mVideoQuality)
            .setResolutionMode(mResolutionMode)
            .setVideoCodec(mVideoCodec)
            .setCrf(mCrf)
            .setScaleRate(mScaleRate)
            .setScaleMode(mScaleMode)
            .setHasTailAnimation(mHasTailAnimation)
            .setCanReplaceMusic(canReplaceMusic)
            .addMediaInfos(mediaInfos)
            .setHasWaterMark(hasWaterMark)
            .setIsMixRecorder(mixRecorder)
            .build();
        // Mix-record input selects a separate parameter generator; either result then gets the
        // same fixed output size.
        if (mixRecorder) {
            mVideoParam = mInputParam.generateMixVideoParam();
        } else {
            mVideoParam = mInputParam.generateVideoParam();
        }
        // The output is fixed at 540x960 whatever ratio and resolution mode came in.
        mVideoParam.setOutputWidth(540);
        mVideoParam.setOutputHeight(960);
        boolean hasTailAnimation = mInputParam.isHasTailAnimation();
        boolean canReplaceMusic1 = mInputParam.isCanReplaceMusic();
        boolean mixRecorder1 = mInputParam.isMixRecorder();

        // Pixel sizes are taken once here: the square thumbnail size, the system touch slop for
        // scroll detection, and mMaxWidth, which is the screen width minus the inset on both
        // sides.
        mThumbnailSize = getResources().getDimensionPixelOffset(R.dimen.aliyun_editor_size_square_thumbnail);
        mScaledTouchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        mScreenWidth = DeviceUtils.getScreenPix(this).widthPixels;
        mMaxWidth = mScreenWidth - DeviceUtils.dip2px(this, LEFT_RIGHT_MARGIN) * 2;


        String projectJsonPath = getProjectJsonPath(mInputParam.getMediaInfos());
        mUri = Uri.fromFile(new File(projectJsonPath));
        // Only the first MediaInfo is trimmed; its saved startTime, duration and scroll restore a
        // previous selection, all zero on a first visit to a clip.
        mCurrentMediaInfo = mInputParam.getMediaInfos().get(0);
        mStartTime = mCurrentMediaInfo.startTime;
        mDuration = mCurrentMediaInfo.duration;
        scrollPos = mCurrentMediaInfo.scroll;
    }

    /**
     * 根据选择的多个视频文件生成工程文件
     */
    private String getProjectJsonPath(List<MediaInfo> data) {

        AliyunIImport mImport = AliyunImportCreator.getImportInstance(this);
        //设置参数
        mImport.setVideoParam(mVideoParam);
        int size = data.size();
        MediaInfo itemData;
        //循环添加
        for (int i = 0; i < size; i++) {
            itemData = data.get(i);
            // Clips are told apart by mimeType prefix, so a null mimeType would throw here.
            if (itemData.mimeType.startsWith("video")) {
                AliyunVideoClip.Builder builder = new AliyunVideoClip.Builder();
                AliyunVideoClip clip = builder.source(itemData.filePath)
                                              .startTime(0)
                                              .endTime(itemData.totalTime).build();
                mImport.addMediaClip(clip);
            } else if (itemData.mimeType.startsWith("image")) {
                AliyunImageClip.Builder builder = new AliyunImageClip.Builder();
                AliyunImageClip clip = builder.source(itemData.filePath)
                                              .duration(itemData.duration).build();
                mImport.addMediaClip(clip);
            }

        }

        // The config file must be generated before release, since the importer cannot be used
        // afterwards.
        String projectJsonPath = mImport.generateProjectConfigure();
        mImport.release();
        return projectJsonPath;

    }

    /**
     * Binds views and click handlers. In multi-enter mode the top bar and the speed bar are hidden
     * in favour of the bottom operation bar, and delete is offered only when the caller has more
     * than one segment.
     */
    private void initView() {
        seekBarLayout = findViewById(R.id.id_seekBarLayout);
        positionIcon = findViewById(R.id.positionIcon);
        mRecyclerView = (RecyclerView)findViewById(R.id.id_rv_id);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        mSurfaceView = findViewById(R.id.play_view);
        mTvTotalDuration = findViewById(R.id.tv_duration_value);
        mGlSurfaceContainer = findViewById(R.id.glsurface_view);

        rateBar = (LinearLayout) findViewById(R.id.aliyun_rate_bar);


        rateVerySlowTxt = (TextView) findViewById(R.id.aliyun_rate_quarter);
        rateVerySlowTxt.setOnClickListener(this);
        rateSlowTxt = (TextView) findViewById(R.id.aliyun_rate_half);
        rateSlowTxt.setOnClickListener(this);
        rateStandardTxt = (TextView) findViewById(R.id.aliyun_rate_origin);
        rateStandardTxt.setOnClickListener(this);
        rateFastTxt = (TextView) findViewById(R.id.aliyun_rate_double);
        rateFastTxt.setOnClickListener(this);
        rateVeryFastTxt = (TextView) findViewById(R.id.aliyun_rate_double_power2);
        rateVeryFastTxt.setOnClickListener(this);

        FrameLayout layoutTop = (FrameLayout)findViewById(R.id.layout_top);
        FrameLayout layoutOperate = (FrameLayout)findViewById(R.id.layout_operate_container);

        mBtnBackBottom = (ImageView)findViewById(R.id.iv_back_bottom);
        mBtnBackBottom.setOnClickListener(this);
        mBtnRight = (ImageView)findViewById(R.id.iv_right_bottom);
        mBtnRight.setOnClickListener(this);

        mBtnBack = (ImageView)findViewById(R.id.iv_back);
        mBtnBack.setOnClickListener(this);

        mBtnNext = (TextView)findViewById(R.id.tv_right);
        mBtnNext.setOnClickListener(this);

        mBtnDelete = (ImageView)findViewById(R.id.btn_delete);
        mBtnDelete.setOnClickListener(this);

        if (mIsMultiEnter) {
            layoutTop.setVisibility(View.GONE);
            rateBar.setVisibility(View.GONE);
            layoutOperate.setVisibility(View.VISIBLE);
            // 判断是不是只有一个的时候分段裁剪
            if (!mIsSingle) {
                mBtnDelete.setVisibility(View.VISIBLE);
            }
        }

        // Must run after the layout is set, since onPlayProgress mutates these params in place.
        mPositionParams = (FrameLayout.LayoutParams)positionIcon.getLayoutParams();
    }
    

    /**
     * Creates and initialises the editor, then builds the strip and seek bar. A non-zero init
     * result shows a toast and finishes before anything else is touched. The thumbnail fetcher and
     * initSeekBar must come before the adapter, which takes thumbnailsCount and the fetcher.
     */
    private void initEditor() {
        // Set on the callback before the editor is created with it.
        mEditorCallback.mNeedRenderCallback = 2;
        mAliyunIEditor = AliyunEditorFactory.creatAliyunEditor(mUri, mEditorCallback);
        initGlSurfaceView();

        //设置摆放
        VideoDisplayMode preview = mVideoParam.getScaleMode();
        //初始化
        int init = mAliyunIEditor.init(mSurfaceView, this);
        mAliyunIEditor.setDisplayMode(preview);
        mAliyunIEditor.setVolume(mVolume);
        mAliyunIEditor.setFillBackgroundColor(Color.BLACK);

        if (init != 0) { //init初始化失败
            FixedToastUtils.show(this, getResources().getString(R.string.alivc_editor_edit_tip_init_failed));
            finish();
            return;
        }
        // Clip manager from the editor.
        mAliyunIClipConstructor = mAliyunIEditor.getSourcePartManager();


        //添加缩略图获取
        initThumbnailFetcher(mUri);

        initSeekBar();
        videoEditAdapter = new VideoEditAdapter(this, mMaxWidth, thumbnailsCount, mThumbnailFetcher);
        mRecyclerView.setAdapter(videoEditAdapter);

        // Restores the saved scroll after 100 ms by converting ms to px. Example: scroll 30000 ms
        // at 1/60 px per ms scrolls 500 px. The scroll listener then turns the new offset back
        // into scrollPos and shifts both handles.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This local shadows the scrollPos field and holds pixels, not ms.
                int scrollPos = (int)(mCurrentMediaInfo.scroll * averagePxMs);
                mRecyclerView.scrollBy(scrollPos, 0);
            }
        }, 100);
        //title的总时间
        mTvTotalDuration.setText(convertDuration2Text(rightProgress - leftProgress));

        // Starts playback at leftProgress, the seek bar's left handle.
        videoReplay(); //从左边界开始播放
    }

    private void initGlSurfaceView() {
    }

    /**
     * Sizes the strip to the media length and rebuilds the seek bar for the current range. Media
     * up to MAX_CUT_DURATION fits one screen and the seek bar spans the whole duration. Longer
     * media get a wider, scrollable strip, and the seek bar spans a one-minute window.
     */
    private void initSeekBar() {
        // Editor time divided by THOUSAND gives ms, matching the ms units of the range fields.
        long duration = mAliyunIEditor.getDuration() / THOUSAND;
        boolean hasCropTime = true;
        double totalWidth;

        if (duration <= MAX_CUT_DURATION) {
            hasCropTime = false;
            thumbnailsCount = MAX_COUNT_RANGE;
            totalWidth = mMaxWidth;
        } else {
            // Example: 120000 ms media gives speedVal 2, 16 thumbnails and a strip twice
            // mMaxWidth; with mMaxWidth 1000 px that is 60 ms per px.
            double speedVal = duration * 1.0d / (MAX_CUT_DURATION);
            thumbnailsCount = MAX_COUNT_RANGE * 1.0d * speedVal;
            totalWidth = mMaxWidth * 1.0d * (thumbnailsCount / (double)MAX_COUNT_RANGE);
        }

        averageMsPx = duration * 1.0d / totalWidth;
        leftProgress = mStartTime;
        // The right end is at most MAX_CUT_DURATION past the start, so a restored selection longer
        // than the window is cut to one minute.
        if (mDuration > MAX_CUT_DURATION) {
            rightProgress = mStartTime + MAX_CUT_DURATION;
        } else {
            rightProgress = mStartTime + mDuration;
        }

        averagePxMs = totalWidth / duration;
        // Clearing first keeps a rebuild after a rate change from registering the scroll listener
        // twice; short media get no listener, so scrollPos stays as set.
        mRecyclerView.clearOnScrollListeners();
        if (hasCropTime) {
            // The seek bar values are window-relative, so the absolute range has scrollPos taken
            // off.
            seekBar = new RangeSeekBar(this, 0L, MAX_CUT_DURATION);
            seekBar.setSelectedMinValue(leftProgress - scrollPos);
            seekBar.setSelectedMaxValue(rightProgress - scrollPos);
            mRecyclerView.addOnScrollListener(mOnScrollListener);
        } else {
            seekBar = new RangeSeekBar(this, 0L, duration);
            seekBar.setSelectedMinValue(leftProgress - scrollPos);
            seekBar.setSelectedMaxValue(rightProgress - scrollPos);
        }
        // Handles cannot be dragged closer together than MIN_CUT_DURATION.
        seekBar.setMin_cut_time(MIN_CUT_DURATION);//设置最小裁剪时间
        seekBar.setNotifyWhileDragging(true);
        seekBar.setOnRangeSeekBarChangeListener(mOnRangeSeekBarChangeListener);
        seekBarLayout.removeAllViews();
        seekBarLayout.addView(seekBar);
        // Removes the decoration added by an earlier call so the spacing isn't applied twice after
        // setRate.
        if (mRecyclerView.getItemDecorationCount() > 0) {
            mRecyclerView.removeItemDecorationAt(0);
        }
        mRecyclerView.addItemDecoration(new EditSpacingItemDecoration(DeviceUtils.dip2px(this, LEFT_RIGHT_MARGIN), (int)Math.ceil(thumbnailsCount)));
    }

    /**
     * Builds the thumbnail fetcher from the same project config the editor plays, producing square
     * thumbnails of mThumbnailSize cropped from the middle.
     */
    private void initThumbnailFetcher(Uri uri) {
        mThumbnailFetcher = AliyunThumbnailFetcherFactory.createThumbnailFetcher();
        mThumbnailFetcher.fromConfigJson(uri.getPath());
        mThumbnailFetcher.setParameters(mThumbnailSize, mThumbnailSize, AliyunIThumbnailFetcher.CropMode.Mediate,
                VideoDisplayMode.SCALE, 1);
    }

    /**
     * Rounds ms to whole seconds for the duration label. Example: 5499 ms shows 5 s and 5500 ms
     * shows 6 s.
     */
    private String convertDuration2Text(long duration) {
        int du = Math.round(duration / 1000.0f);
        // Also stores the seconds in a static shared field, so every label refresh updates it.
        RecordTimeDurationInfo.durationTime = du;
        return String.format("已选取 %ds", du);
    }

    /**
     * Pauses only if playing and hides the position icon; onPlayProgress shows the icon again on
     * the next progress tick.
     */
    private void videoPause() {
        if (mAliyunIEditor.isPlaying()) {
            mAliyunIEditor.pause();
        }
        if (positionIcon.getVisibility() == View.VISIBLE) {
            positionIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Resumes only a paused editor, so an idle scroll leaves a stopped editor stopped.
     */
    private void videoPlay() {
        if (mAliyunIEditor.isPaused()) {
            mAliyunIEditor.play();
        }
    }

    /**
     * Seeks to the left handle before playing; onPlayProgress and onEnd call this to loop the
     * selection.
     */
    private void videoReplay() {
        mAliyunIEditor.seek(THOUSAND * leftProgress);
        mAliyunIEditor.play();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    /**
     * Routes every click. Both back buttons just finish. Confirm writes the selection into the
     * MediaInfo and returns it. Next opens EditorActivity with only this clip. Delete asks first.
     * Each speed button sets mRate and applies it through setRate.
     */
    @Override
    public void onClick(View v) {
        if (v == mBtnBackBottom) {
            finish();
        } else if (v == mBtnBack) {
            finish();
        } else if (v == mBtnRight) {
            // The MediaInfo gets the absolute start, the selected length and the strip scroll,
            // which initData reads back if the clip is edited again.
            mCurrentMediaInfo.startTime = leftProgress;
            mCurrentMediaInfo.duration = (int)(rightProgress - leftProgress);
            mCurrentMediaInfo.scroll = scrollPos;
            Intent intent = new Intent();
            intent.putExtra(RESULT_KEY_MEDIA_PARAM, mCurrentMediaInfo);
            setResult(RESULT_OK, intent);
            finish();
        } else if (v == mBtnNext) {
            // Replaces the media list with only the trimmed clip; scroll is not written back on
            // this path.
            ArrayList<MediaInfo> infos = new ArrayList<>();
            mCurrentMediaInfo.startTime = leftProgress;
            mCurrentMediaInfo.duration = (int)(rightProgress - leftProgress);
            infos.add(mCurrentMediaInfo);
            mInputParam.setMediaInfos(infos);

            EditorActivity.startEdit(
                    this,
                    mInputParam,
                    false);

        } else if (v == mBtnDelete) {
            // Cancel does nothing further, so the dialog closes and editing continues.
            new AlertDialog.Builder(this).setTitle("是否删除此片段?").setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // A RESULT_OK with no RESULT_KEY_MEDIA_PARAM extra marks the segment as
                    // deleted.
                    dialog.dismiss();
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }).create().show();

        } else if (v == rateVerySlowTxt) {
            mRate = 0.5f;
            setRate(v, 0.5f);
        } else if (v == rateSlowTxt) {
            mRate = 0.75f;
            setRate(v, 0.75f);
        } else if (v == rateStandardTxt) {
            mRate = 1.0f;
            setRate(v, 1.0f);
        } else if (v == rateFastTxt) {
            mRate = 1.5f;
            setRate(v, 1.5f);
        } else if (v == rateVeryFastTxt) {
            mRate = 2.0f;
            setRate(v, 2.0f);
        }
    }

    /**
     * Applies a speed change and starts the selection over. Playback stops and the previous speed
     * effect is removed by its id. The new rate is applied across the whole timeline, and the
     * strip and seek bar are rebuilt from the editor's new duration. Start, scroll and the strip
     * position all reset to zero before playback restarts.
     */
    private void setRate(View v, float rate) {
        setSelectRateItem(v);
        mAliyunIEditor.stop();
        mAliyunIEditor.deleteTimeEffect(mRateId);
        mRateId = mAliyunIEditor.rate(rate, 0, 1000000000, false); //速度 开始位置（微秒） 结束位置（微秒） 系统加入true 用户主动加入false
        mStartTime = 0;
        // The duration is read after the effect, so the range and strip are sized to the sped-up
        // or slowed-down timeline.
        mDuration = (int)(mAliyunIEditor.getDuration() / THOUSAND);
        scrollPos = 0;
        initSeekBar();
        // initSeekBar has just recomputed thumbnailsCount, so the adapter must be refreshed after
        // it.
        videoEditAdapter.setData(thumbnailsCount, mThumbnailFetcher);
        mTvTotalDuration.setText(convertDuration2Text(rightProgress - leftProgress));
        mRecyclerView.scrollToPosition(0);
        videoReplay();
    }

    /**
     * Clears the selected state on all five speed labels, then marks the tapped one, so only one
     * shows as active.
     */
    private void setSelectRateItem(View v) {
        rateVerySlowTxt.setSelected(false);
        rateSlowTxt.setSelected(false);
        rateStandardTxt.setSelected(false);
        rateFastTxt.setSelected(false);
        rateVeryFastTxt.setSelected(false);

        v.setSelected(true);
    }

    /**
     * 滚动事件
     */
    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        // Playback resumes when scrolling settles. While scrolling, it pauses only after
        // onScrolled has seen movement beyond the touch slop.
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                videoPlay();
            } else {
                if (isOverScaledTouchSlop) {
                    if (mAliyunIEditor.isPlaying()) {
                        videoPause();
                    }
                }
            }
        }

        // Turns strip scrolling into a new scrollPos and shifts both handles by it, seeking the
        // preview to the new left end.
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int scrollXDistance = getScrollXDistance();
            // lastScrollX is not updated on this path, so small moves add up until together they
            // pass the slop.
            if (Math.abs(lastScrollX - scrollXDistance) < mScaledTouchSlop) {
                isOverScaledTouchSlop = false;
                return;
            }
            // Past the slop, the flag lets onScrollStateChanged pause playback.
            isOverScaledTouchSlop = true;

            //初始位置
            if (scrollXDistance == -DeviceUtils.dip2px(SingleClipEditorActivity.this, LEFT_RIGHT_MARGIN)) {
                // At offset minus the inset the strip is at its start, so the scroll is exactly
                // zero.
                scrollPos = 0;
            } else {
                // We should pause play when scrolling
                if (mAliyunIEditor.isPlaying()) {
                    videoPause();
                }
                // Converts the strip offset to ms. The margin is added because the offset is
                // -margin at the start. Example: offset 940 px, margin 60 px and 60 ms per px give
                // scrollPos 60000 ms.
                scrollPos = (long)(averageMsPx * (DeviceUtils.dip2px(SingleClipEditorActivity.this, LEFT_RIGHT_MARGIN) + scrollXDistance));
            }
            // Both handles shift by scrollPos, and playback seeks to the left one.
            leftProgress = seekBar.getSelectedMinValue() + scrollPos;
            rightProgress = seekBar.getSelectedMaxValue() + scrollPos;
            mAliyunIEditor.seek(leftProgress * THOUSAND);
            lastScrollX = scrollXDistance;
        }
    };

    /**
     * 获取recyclerview滚动距离
     */
    private int getScrollXDistance() {
        // Estimates the strip's pixel offset from the first visible item, assuming all items share
        // its width. Example: position 3, width 300 px and left -40 gives 940. At the start the
        // first item sits at the inset, giving minus the inset.
        LinearLayoutManager layoutManager = (LinearLayoutManager)mRecyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        int itemWidth = firstVisibleChildView.getWidth();
        return (position) * itemWidth - firstVisibleChildView.getLeft();
    }

    /**
     * Seek-bar values are relative to the visible window, so scrollPos is added back to get
     * absolute ms. Pressing pauses, dragging seeks the preview to the moved handle and updates the
     * label, and releasing restarts the loop from the left handle.
     */
    private final RangeSeekBar.OnRangeSeekBarChangeListener mOnRangeSeekBarChangeListener = new RangeSeekBar.OnRangeSeekBarChangeListener() {
        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action,
                                                boolean isMin, RangeSeekBar.Thumb pressedThumb) {
            leftProgress = minValue + scrollPos;
            rightProgress = maxValue + scrollPos;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    videoPause();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Seeks to whichever handle is dragged, so the preview frame follows the
                    // finger.
                    mAliyunIEditor.seek((pressedThumb == RangeSeekBar.Thumb.MIN ? leftProgress : rightProgress) * THOUSAND);
                    mTvTotalDuration.setText(convertDuration2Text(rightProgress - leftProgress));
                    break;
                case MotionEvent.ACTION_UP:
                    videoReplay();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * play prepare to resume
     */
    private void playingResume() {
        // Resumes a paused editor, otherwise starts it, and does nothing while it is already
        // playing.
        if (!mAliyunIEditor.isPlaying()) {
            if (mAliyunIEditor.isPaused()) {
                mAliyunIEditor.resume();
            } else {
                mAliyunIEditor.play();
            }
        }
    }

    /**
     * play prepare to pause
     */
    protected void playingPause() {
        // Called from onPause, so the editor does not keep playing while the screen is hidden.
        if (mAliyunIEditor.isPlaying()) {
            mAliyunIEditor.pause();
        }
    }
}
