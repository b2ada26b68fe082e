/*
 * Lets the user arrange several imported clips into one timeline, pick a continuous range of it,
 * and pass that range on to the next editing screen as a list of trimmed media items. Media from
 * the launch intent is written into a project configuration file, which drives both the preview
 * editor and a horizontal thumbnail strip. Each reorder, trim, delete or add regenerates that file
 * and the thumbnail fetcher; trims, deletes and adds also rebuild the seek bar. A range seek bar
 * over the strip sets leftProgress and rightProgress, and scrolling the strip shifts both by
 * scrollPos when the timeline is longer than MAX_CUT_DURATION. The editor's callbacks move a
 * position marker and loop playback inside the selection, and initEditor needs the views from
 * initView and the project file, sizes and parameters from initData.
 */
package com.aliyun.svideo.editor.editor;

import android.app.Activity;
import android.content.Context;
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
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.common.utils.DeviceUtils;
import com.aliyun.demo.crop.VideoEditAdapter;
import com.aliyun.svideo.base.utils.ScreenUtils;
import com.aliyun.svideo.base.widget.RangeSeekBar;
import com.aliyun.svideo.editor.MediaActivity;
import com.aliyun.svideo.editor.R;
import com.aliyun.svideo.editor.bean.AlivcEditInputParam;
import com.aliyun.svideo.editor.util.FixedToastUtils;
import com.aliyun.svideo.editor.util.RecordTimeDurationInfo;
import com.aliyun.svideo.media.MediaImageLoader;
import com.aliyun.svideo.media.MediaInfo;
import com.aliyun.svideosdk.common.AliyunIClipConstructor;
import com.aliyun.svideosdk.common.AliyunIThumbnailFetcher;
import com.aliyun.svideosdk.common.impl.AliyunThumbnailFetcherFactory;
import com.aliyun.svideosdk.common.struct.common.AliyunClip;
import com.aliyun.svideosdk.common.struct.common.AliyunImageClip;
import com.aliyun.svideosdk.common.struct.common.AliyunVideoClip;
import com.aliyun.svideosdk.common.struct.common.AliyunVideoParam;
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;
import com.aliyun.svideosdk.editor.AliyunIEditor;
import com.aliyun.svideosdk.editor.AliyunPasterManager;
import com.aliyun.svideosdk.editor.EditorCallBack;
import com.aliyun.svideosdk.editor.impl.AliyunEditorFactory;
import com.aliyun.svideosdk.importer.AliyunIImport;
import com.aliyun.svideosdk.importer.impl.AliyunImportCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MixClipEditorActivity extends FragmentActivity implements View.OnClickListener {

    private static final String TAG = "EditorActivity";
    /**
     * Preview editor built from the project file; created in initEditor and released in onDestroy,
     * so every other method assumes it is non-null.
     */
    private AliyunIEditor mAliyunIEditor;

    private AliyunIThumbnailFetcher mThumbnailFetcher;

    private static final int REQUEST_CODE_ADD_MEDIA = 100;


    /**
     * Used both as the shortest span the seek bar allows and as the limit below which a single
     * clip may not be cropped; a clip of exactly 5000 ms is also refused.
     */
    private static final long MIN_CUT_DURATION = 5 * 1000L;
    /**
     * Timelines up to this length fit the strip width exactly; longer ones get a fixed-size
     * selection window and a scrollable strip.
     */
    private static final long MAX_CUT_DURATION = 1000 * 60L;
    private static final int REQUEST_CODE_SINGLE_VIDEO_CROP = 1;

    /**
     * 最大裁剪时长内显示的缩略图个数
     */
    public static final int MAX_COUNT_RANGE = 8;
    private static final int LEFT_RIGHT_MARGIN = 15;
    /**
     * Scroll changes smaller than this many pixels are ignored by the scroll listener, so tiny
     * jitter neither pauses playback nor moves the selection.
     */
    private int mScaledTouchSlop;

    /**
     * End of the selection on the whole timeline in milliseconds, including scrollPos;
     * onPlayProgress restarts playback once the play position passes it.
     */
    private long rightProgress;


    private int mScreenWidth;

    /**
     * 是否超过系统识别的滑动距离
     */
    private boolean isOverScaledTouchSlop;


    /**
     * Usable strip width in pixels: screen width minus the left and right margins, which
     * initSeekBar maps onto the timeline.
     */
    private int mMaxWidth;
    /**
     * Last scroll offset that passed the touch-slop check; it is updated only then, so slow drags
     * add up until they exceed the slop.
     */
    private int lastScrollX;

    /**
     * averageMsPx and averagePxMs are inverses set by initSeekBar: one turns strip pixels into
     * milliseconds for scrolling, the other turns milliseconds into marker pixels.
     */
    private double averageMsPx;//每px所占的毫秒
    private double averagePxMs;
    private ImageView positionIcon;
    private RangeSeekBar seekBar;
    private ImageView backBtn;
    private LinearLayout seekBarLayout;
    private TextView nextBtn;


    /**
     * Factor between the millisecond values used here and the editor's time unit: seeks multiply
     * by it, and getDuration and play positions are divided by it.
     */
    private int THOUSAND = 1000;

    private int mThumbnailSize;
    private FrameLayout.LayoutParams mPositionParams;


    /**
     * Milliseconds of timeline hidden to the left by scrolling the strip; added to both seek bar
     * thumb values to get leftProgress and rightProgress.
     */
    private long scrollPos = 0;
    /**
     * Start of the selection on the whole timeline in milliseconds; playback is always restarted
     * from here.
     */
    private long leftProgress;


    /**
     * 处理裁切相关逻辑
     */
    private VideoEditAdapter videoEditAdapter;
    private SurfaceView mSurfaceView;
    private TextView mTvTotalDuration;
    private ConstraintLayout mGlSurfaceContainer;

    /**
     * Number of thumbnails across the whole timeline; may be fractional when the timeline is
     * longer than MAX_CUT_DURATION, and is rounded up for the item decoration.
     */
    private double thumbnailsCount;
    private RecyclerView mRecyclerView;
    /**
     * Shows the chosen clips in timeline order plus a trailing placeholder item used to add media;
     * its order must stay aligned with the editor's clip list.
     */
    private RecyclerView rvSelectedVideo;
    private int mVolume = 50;//原音轨的音量

    private AliyunVideoParam mVideoParam;
    private AlivcEditInputParam mInputParam;


    private static final String NEXT_ACTIVITY_CLASS_NAME = "com.aliyun.svideo.editor.publish.PublishActivity";


    /**
     * 启动多段编辑页面
     *
     * @param context
     * @param clipParam
     */
    public static void startEdit(Context context, AlivcEditInputParam clipParam) {
        if (clipParam == null || clipParam.getMediaInfos() == null || clipParam.getMediaInfos().size() == 0) {
            return;
        }
        Intent intent = new Intent(context, MixClipEditorActivity.class);
        intent.putExtra("mFrame", clipParam.getFrameRate());
        intent.putExtra("mGop", clipParam.getGop());
        intent.putExtra("mRatioMode", clipParam.getRatio());
        //输出质量
        intent.putExtra("mVideoQuality", clipParam.getVideoQuality());
        //分辨率
        intent.putExtra("mResolutionMode", clipParam.getResolutionMode());
        //编码模式
        intent.putExtra("mVideoCodec", clipParam.getVideoCodec());

        intent.putExtra("mCrf", clipParam.getCrf());
        //缩放系数
        intent.putExtra("mScaleRate", clipParam.getScaleRate());
        //显示模式
        intent.putExtra("mScaleMode", clipParam.getScaleMode());
        //是否有片尾
        intent.putExtra("mHasTailAnimation", clipParam.isHasTailAnimation());
        intent.putExtra("canReplaceMusic", clipParam.isCanReplaceMusic());
        intent.putExtra("hasWaterMark", clipParam.isHasWaterMark());

        intent.putExtra("mRatioMode", clipParam.getRatio());
        intent.putExtra("isMixRecord", clipParam.isMixRecorder());
        intent.putParcelableArrayListExtra("mediaInfos", clipParam.getMediaInfos());
        context.startActivity(intent);

    }

    private Uri mUri;

    /**
     * Writes a new project configuration from the media list and returns its path: video items
     * become clips from startTime to startTime + duration, image items become still clips of the
     * given duration, and any other mime type is skipped. The importer is released once the file
     * is generated, so only the returned path is kept.
     */
    private String getProjectJsonPath(List<MediaInfo> clipParam) {
        AliyunIImport inputMusic = AliyunImportCreator.getImportInstance(this);
        inputMusic.setVideoParam(mVideoParam);
        for (int i = 0; i < clipParam.size(); i++) {
            MediaInfo mediaInfo = clipParam.get(i);
            if (mediaInfo.mimeType.startsWith("video")) {
                AliyunVideoClip clip = new AliyunVideoClip.Builder()
                        .source(mediaInfo.filePath)
                        .startTime(mediaInfo.startTime)
                        .endTime(mediaInfo.startTime + mediaInfo.duration)
                        .build();
                inputMusic.addMediaClip(clip);
            } else if (mediaInfo.mimeType.startsWith("image")) {
                AliyunImageClip clip = new AliyunImageClip.Builder()
                        .source(mediaInfo.filePath)
                        .duration(mediaInfo.duration)
                        .build();
                inputMusic.addMediaClip(clip);
            }
        }
        String cfgPath = inputMusic.generateProjectConfigure();
        inputMusic.release();
        return cfgPath;
    }

    private void initData() {
        Intent intent = getIntent();
        // Each extra falls back to a default when absent; the enum-valued extras are null-checked
        // because getSerializableExtra returns null for a missing key.
        int frameRate = intent.getIntExtra("mFrame", 30);
        int mGop = intent.getIntExtra("mGop", 250);
        int ratioMode = intent.getIntExtra("mRatioMode", 2);
        //输出质量
        VideoQuality mVideoQuality = (VideoQuality) intent.getSerializableExtra("mVideoQuality");
        if (null == mVideoQuality) {
            mVideoQuality = VideoQuality.HD;
        }
        //分辨率
        int mResolutionMode = intent.getIntExtra("mResolutionMode", 3);
        //编码模式
        VideoCodecs mVideoCodec = (VideoCodecs) intent.getSerializableExtra("mVideoCodec");
        if (null == mVideoCodec) {
            mVideoCodec = VideoCodecs.H264_HARDWARE;
        }
        int mCrf = intent.getIntExtra("mCrf", 23);
        //缩放系数
        float mScaleRate = intent.getFloatExtra("mScaleRate", 1.0f);
        //显示模式
        VideoDisplayMode mScaleMode = (VideoDisplayMode) intent.getSerializableExtra("mScaleMode");
        if (null == mScaleMode) {
            mScaleMode = VideoDisplayMode.FILL;
        }
        //是否有片尾
        boolean mHasTailAnimation = intent.getBooleanExtra("mHasTailAnimation", false);
        boolean canReplaceMusic = intent.getBooleanExtra("canReplaceMusic", true);
        ArrayList<MediaInfo> mMediaInfos = intent.getParcelableArrayListExtra("mediaInfos");

        boolean hasWaterMark = intent.getBooleanExtra("hasWaterMark", false);
        boolean isMixRecorder = intent.getBooleanExtra("isMixRecord", false);
        mInputParam = new AlivcEditInputParam.Builder()
                .setFrameRate(frameRate)
                .setGop(mGop)
                .setRatio(ratioMode)
                .setVideoQuality(mVideoQuality)
                .setResolutionMode(mResolutionMode)
                .setVideoCodec(mVideoCodec)
                .setCrf(mCrf)
                .setScaleRate(mScaleRate)
                .setScaleMode(mScaleMode)
                .setHasTailAnimation(mHasTailAnimation)
                .setCanReplaceMusic(canReplaceMusic)
                .addMediaInfos(mMediaInfos)
                .setHasWaterMark(hasWaterMark)
                .setIsMixRecorder(isMixRecorder)
                .build();


        // A mix recording takes its parameters from a different generator; either way the output
        // size is then overwritten to 540 by 960.
        if (isMixRecorder) {
            mVideoParam = mInputParam.generateMixVideoParam();
        } else {
            mVideoParam = mInputParam.generateVideoParam();
        }

        mVideoParam.setOutputWidth(540);
        mVideoParam.setOutputHeight(960);

        mInputParam.isHasTailAnimation();
        mInputParam.isCanReplaceMusic();
        mInputParam.isMixRecorder();

        this.mThumbnailSize = (getResources().getDimensionPixelOffset(R.dimen.aliyun_editor_size_square_thumbnail));
        mScaledTouchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        mScreenWidth = DeviceUtils.getScreenPix(this).widthPixels;
        // The strip leaves LEFT_RIGHT_MARGIN dp blank on both sides, converted to pixels here.
        mMaxWidth = mScreenWidth - (DeviceUtils.dip2px(this, LEFT_RIGHT_MARGIN) * 2);

        // The project file built from the launch media is the source for both the editor and the
        // thumbnail fetcher in initEditor.
        mUri = Uri.fromFile(new File(getProjectJsonPath(mInputParam.getMediaInfos())));

    }


    /**
     * Adapter position of the clip sent to single-clip editing; onActivityResult uses it to update
     * or delete that clip in both the adapter and the editor.
     */
    private int mClickPosition;

    private MixClipSelectedMediaAdapter mSelectedVideoAdapter;
    /**
     * Empty placeholder kept as the last adapter item; tapping it opens the media picker, and it
     * is removed and re-appended around every add so it stays last.
     */
    private MediaInfo mAddMediaItem;

    private void initEditor() {

        EditorCallBack editorCallBack = mEditorCallback;
        editorCallBack.mNeedRenderCallback = 2;
        // The editor is created from mUri, so initData must already have written the project file.
        mAliyunIEditor = AliyunEditorFactory.creatAliyunEditor(mUri, editorCallBack);
        initGlSurfaceView();
        VideoDisplayMode scaleMode = mVideoParam.getScaleMode();
        //将当前surface传递到sdk中
        int ret = mAliyunIEditor.init(mSurfaceView, this);
        //设置视频显示模式
        mAliyunIEditor.setDisplayMode(scaleMode);
        //设置原音轨音量
        mAliyunIEditor.setVolume(mVolume);
        //设置画面背景颜色
        mAliyunIEditor.setFillBackgroundColor(Color.BLACK);
        // init's result is checked only after display mode, volume and background have been set;
        // on failure the screen shows a toast and closes before any adapters are built.
        if (ret != 0) {
            FixedToastUtils.show(this, getResources().getString(R.string.alivc_editor_edit_tip_init_failed));
            finish();
            return;
        }
        //裁剪片段构造器
        mAliyunIClipConstructor = mAliyunIEditor.getSourcePartManager();

        initThumbnailFetcher(mUri);
        // initSeekBar must run before the strip adapter is created, because it sets
        // thumbnailsCount, which the adapter is built with.
        initSeekBar();


        videoEditAdapter = new VideoEditAdapter(MixClipEditorActivity.this, mMaxWidth, thumbnailsCount, mThumbnailFetcher);
        mRecyclerView.setAdapter(videoEditAdapter);

        mSelectedVideoAdapter = new MixClipSelectedMediaAdapter(new MediaImageLoader(this), 15 * 60 * 1000);
        rvSelectedVideo.setAdapter(mSelectedVideoAdapter);

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            // Set by any successful swap during a drag, so the editor and thumbnails are rebuilt
            // once when the drag ends instead of on every step.
            boolean isChange = false;

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // On drag end the editor applies the swapped order, and a fresh project file from
                // the reordered adapter data feeds a new thumbnail fetcher; the seek bar is left
                // as is because the same clips remain.
                if (isChange) {
                    mAliyunIEditor.applySourceChange();
                    mUri = Uri.fromFile(new File(getProjectJsonPath(mSelectedVideoAdapter.getAdapterData())));
                    initThumbnailFetcher(mUri);
                    videoEditAdapter.setData(thumbnailsCount, mThumbnailFetcher);
                    videoReplay();
                }
                isChange = false;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder2) {
                MixClipSelectedMediaViewHolder from = (MixClipSelectedMediaViewHolder) viewHolder;
                MixClipSelectedMediaViewHolder to = (MixClipSelectedMediaViewHolder) viewHolder2;

                //不让移动到添加视频的那个位置
                if (to.getAdapterPosition() == mSelectedVideoAdapter.getAdapterData().size()) {
                    return true;
                }

                // The adapter and the clip constructor are swapped together so that index i in one
                // still matches index i in the other, which onClick relies on.
                mSelectedVideoAdapter.swap(from, to);
                mAliyunIClipConstructor.swap(from.getCustomPosition(), to.getCustomPosition());
                isChange = true;
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

            }

            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

                // Drag is allowed in all four directions; swipe flags are given, but
                // isItemViewSwipeEnabled returns false, so swiping never starts.
                return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, ItemTouchHelper.UP | ItemTouchHelper.DOWN);
            }
        });

        itemTouchHelper.attachToRecyclerView(rvSelectedVideo);

        mSelectedVideoAdapter.setItemViewCallback(new MixClipSelectedMediaAdapter.OnItemViewCallback() {
            @Override
            public void onDurationChange(long duration, boolean isAdd) {
                mTvTotalDuration.setText(convertDuration2Text(duration));
            }

            @Override
            public void onItemPhotoClick(MediaInfo mediaInfo, int position) {
                // The last item is the add placeholder; any other item opens single-clip editing,
                // which receives mInputParam reduced to just that one media item.
                if (position == mSelectedVideoAdapter.getItemCount() - 1) {
                    //添加
                    MediaActivity.startImportForAdd(MixClipEditorActivity.this, REQUEST_CODE_ADD_MEDIA, mInputParam);
                } else {
                    mClickPosition = position;
                    if (mediaInfo.duration <= MIN_CUT_DURATION) {
                        FixedToastUtils.show(MixClipEditorActivity.this, "视频小于5秒，不支持裁剪");
                    } else {
                        final ArrayList<MediaInfo> mediaInfos = new ArrayList<>();
                        mediaInfos.add(mediaInfo);
                        mInputParam.setMediaInfos(mediaInfos);
                        SingleClipEditorActivity.startSingleEditForMultiEnter(MixClipEditorActivity.this, mInputParam, REQUEST_CODE_SINGLE_VIDEO_CROP,
                                mSelectedVideoAdapter.getItemCount() == 2);
                    }
                }
            }

            @Override
            public void onItemDeleteClick(MediaInfo mediaInfo, int position) {

            }


        });
        // Launch media is listed first and the placeholder is appended last, matching the order of
        // clips in the project file.
        for (MediaInfo mediaInfo : mInputParam.getMediaInfos()) {
            mSelectedVideoAdapter.addMedia(mediaInfo);
        }


        mSelectedVideoAdapter.addMedia(mAddMediaItem);

        // rightProgress and leftProgress were just set by initSeekBar, so this shows the length of
        // the initial selection.
        mTvTotalDuration.setText(convertDuration2Text(rightProgress - leftProgress));

        videoReplay();

    }


    /**
     * Rounds milliseconds to the nearest second, for example 4500 ms gives 5 and 4499 ms gives 4,
     * and also stores that value in the shared RecordTimeDurationInfo.durationTime.
     */
    private String convertDuration2Text(long duration) {
        int s = Math.round(duration / 1000f);
        RecordTimeDurationInfo.durationTime = s;
        return String.format("已选取 %ds，点击下列片段可进行单段编辑，长按可排序", s);
    }


    private AliyunIClipConstructor mAliyunIClipConstructor;

    private AliyunPasterManager mPasterManager;

    private void initGlSurfaceView() {
    }


    /**
     * Maps the timeline onto the strip and builds a new seek bar. For a 30 s timeline the seek bar
     * spans 0 to 30000 ms over 8 thumbnails in mMaxWidth. For 150 s, thumbnailsCount is 150000 /
     * 60000 * 8 = 20 and the strip is 2.5 times mMaxWidth; with mMaxWidth 1000 px this gives 60 ms
     * per pixel.
     */
    private void initSeekBar() {
        long duration = mAliyunIEditor.getDuration();
        long min = duration / THOUSAND;
        double rangeWidth;
        boolean isOverMaxCut;
        if (min <= MAX_CUT_DURATION) {
            thumbnailsCount = MAX_COUNT_RANGE;
            rangeWidth = mMaxWidth;
            isOverMaxCut = false;
        } else {
            thumbnailsCount = min * 1.0 / MAX_CUT_DURATION * MAX_COUNT_RANGE;
            rangeWidth = mMaxWidth * 1.0 * thumbnailsCount / MAX_COUNT_RANGE;
            isOverMaxCut = true;
        }

        // clearOnScrollListeners also removes the listener added in initView; it is added back
        // only when the strip can scroll, so a short timeline ignores scrolling.
        mRecyclerView.clearOnScrollListeners();
        if (isOverMaxCut) {
            //超过最大裁剪时长时，选取框固定为最大裁剪时长，通过滑动缩略图选择位置
            seekBar = new RangeSeekBar(this, 0L, MAX_CUT_DURATION);
            seekBar.setSelectedMinValue(0L);
            seekBar.setSelectedMaxValue(MAX_CUT_DURATION);
            mRecyclerView.addOnScrollListener(mOnScrollListener);
        } else {
            seekBar = new RangeSeekBar(this, 0L, min);
            seekBar.setSelectedMinValue(0L);
            seekBar.setSelectedMaxValue(min);
        }


        seekBar.setMin_cut_time(MIN_CUT_DURATION);
        //通知拖动
        seekBar.setNotifyWhileDragging(true);
        seekBar.setOnRangeSeekBarChangeListener(mOnRangeSeekBarChangeListener);
        seekBarLayout.removeAllViews();
        seekBarLayout.addView(seekBar);

        // Both ratios use the whole timeline and the whole strip width, so one pixel stands for
        // the same time everywhere on the strip.
        averageMsPx = min / rangeWidth;//每个px占多少毫秒 时长/像素
        // The selection resets to the start of the timeline, dropping any earlier scroll or thumb
        // positions.
        leftProgress = 0;
        if (isOverMaxCut) {
            rightProgress = MAX_CUT_DURATION;
        } else {
            rightProgress = min;
        }
        averagePxMs = rangeWidth / min;//每毫秒占多少像素 像素/时长

        // The old spacing decoration is removed first so repeated calls do not stack margins.
        if (mRecyclerView.getItemDecorationCount() > 0) {
            mRecyclerView.removeItemDecorationAt(0);
        }
        mRecyclerView.addItemDecoration(new EditSpacingItemDecoration(DeviceUtils.dip2px(this, LEFT_RIGHT_MARGIN), (int) Math.ceil(thumbnailsCount)));

    }


    private void initView() {
        backBtn = findViewById(R.id.iv_back);
        nextBtn = findViewById(R.id.tv_right);
        backBtn.setOnClickListener(MixClipEditorActivity.this);
        nextBtn.setOnClickListener(MixClipEditorActivity.this);
        seekBarLayout = findViewById(R.id.id_seekBarLayout);
        positionIcon = findViewById(R.id.positionIcon);
        mRecyclerView = findViewById(R.id.id_rv_id);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(MixClipEditorActivity.this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        mSurfaceView = findViewById(R.id.play_view);

        rvSelectedVideo = findViewById(R.id.rv_selected_video);
        mTvTotalDuration = findViewById(R.id.tv_duration_value);
        rvSelectedVideo.setLayoutManager(new LinearLayoutManager(MixClipEditorActivity.this, LinearLayoutManager.HORIZONTAL, false));

        mGlSurfaceContainer = findViewById(R.id.glsurface_view);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) positionIcon.getLayoutParams();
        mPositionParams = layoutParams;


    }


    /**
     * Estimates the strip's horizontal scroll from the first visible item, assuming every
     * thumbnail has that item's width. With no scrolling the first item's left edge sits at the
     * margin, so the result is minus the margin in pixels.
     */
    private int getScrollXDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        int itemWidth = firstVisibleChildView.getWidth();
        return (position) * itemWidth - firstVisibleChildView.getLeft();
    }

    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            //dx>0则表示右滑, dx<0表示左滑, dy<0表示上滑, dy>0表示下滑
            int scrollX = getScrollXDistance();
            // Moves smaller than the touch slop since the last accepted position are ignored and
            // clear isOverScaledTouchSlop, so a later state change does not pause playback.
            if (Math.abs(lastScrollX - scrollX) < mScaledTouchSlop) {
                isOverScaledTouchSlop = false;
                return;
            }
            isOverScaledTouchSlop = true;
            // At the unscrolled position the selection is just the seek bar thumb values.
            if (scrollX == -DeviceUtils.dip2px(MixClipEditorActivity.this, LEFT_RIGHT_MARGIN)) {
                //初始状态,why? 因为默认的时候有15dp的空白！
                scrollPos = 0;
                leftProgress = seekBar.getSelectedMinValue();
                rightProgress = seekBar.getSelectedMaxValue();
            } else {
                if (mAliyunIEditor.isPlaying()) {
                    videoPause();
                }
                // Converts the scroll to milliseconds, with the margin added back so the
                // unscrolled position maps to 0. For example, with a 45 px margin, scrollX 455 and
                // 60 ms per pixel, scrollPos is 500 * 60 = 30000.
                scrollPos = (long) (averageMsPx * (DeviceUtils.dip2px(MixClipEditorActivity.this, LEFT_RIGHT_MARGIN) + scrollX));

                leftProgress = seekBar.getSelectedMinValue() + scrollPos;
                rightProgress = seekBar.getSelectedMaxValue() + scrollPos;
                mAliyunIEditor.seek(leftProgress * THOUSAND);

            }
            lastScrollX = scrollX;
        }


        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // When scrolling stops, playback continues from the position sought during the scroll;
            // videoPlay starts only a paused editor.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                videoPlay();
            } else {
                if (isOverScaledTouchSlop && mAliyunIEditor.isPlaying()) {
                    videoPause();
                }
            }
        }
    };

    private final RangeSeekBar.OnRangeSeekBarChangeListener mOnRangeSeekBarChangeListener = new RangeSeekBar.OnRangeSeekBarChangeListener() {
        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action, boolean isMin,
                                                RangeSeekBar.Thumb pressedThumb) {
            // Thumb values are relative to the visible window, so scrollPos is added to place them
            // on the whole timeline.
            leftProgress = minValue + scrollPos;
            rightProgress = maxValue + scrollPos;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    videoPause();
                    break;
                case MotionEvent.ACTION_MOVE:
                    long current;
                    // While dragging, the preview follows whichever thumb is held and the label
                    // shows the new selection length.
                    if (pressedThumb == RangeSeekBar.Thumb.MIN) {
                        current = leftProgress;
                    } else {
                        current = rightProgress;
                    }
                    mAliyunIEditor.seek((int) (current * THOUSAND));
                    mTvTotalDuration.setText(convertDuration2Text(rightProgress - leftProgress));
                    break;
                case MotionEvent.ACTION_UP:
                    // On release, playback restarts from the new selection start.
                    videoReplay();

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Releases any previous fetcher before making one from the project file at uri, so only one
     * fetcher is alive; thumbnails are square, mThumbnailSize pixels per side.
     */
    private void initThumbnailFetcher(Uri uri) {
        //获取并设置缩略图
        if (mThumbnailFetcher != null) {
            mThumbnailFetcher.release();
        }
        mThumbnailFetcher = AliyunThumbnailFetcherFactory.createThumbnailFetcher();
        mThumbnailFetcher.fromConfigJson(uri.getPath());
        mThumbnailFetcher.setParameters(mThumbnailSize, mThumbnailSize, AliyunIThumbnailFetcher.CropMode.Mediate,
                VideoDisplayMode.SCALE, 1);

    }

    private boolean isNeedResume = true;
    private EditorCallBack mEditorCallback = new EditorCallBack() {

        // Not read by any of the callbacks here.
        private int count = 0;

        @Override
        public void onError(int errorCode) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                }
            });

        }

        @Override
        public void onEnd(int ret) {
            // Posting through a view runs the replay on the UI thread, so playback loops back to
            // leftProgress after the end.
            seekBarLayout.post(new Runnable() {
                @Override
                public void run() {
                    videoReplay();
                }
            });
        }

        @Override
        public void onDataReady() {


        }


        @Override
        public int onTextureRender(int id, int width, int height) {
            return 0;
        }

        @Override
        public int onCustomRender(int id, int width, int height) {
            // Returns the texture id it was given, so frames are passed through unchanged.
            return id;
        }

        @Override
        public void onPlayProgress(final long position, final long duration) {
            // Progress arrives off the UI thread, so the marker and any replay are handled on it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (positionIcon.getVisibility() == View.GONE) {
                        positionIcon.setVisibility(View.VISIBLE);
                    }

                    // Dividing by 1000 puts the editor position into the same milliseconds as
                    // rightProgress.
                    long playTimeSecond = position / 1000;

                    // Passing the selection end restarts from leftProgress, so preview loops
                    // inside the selection.
                    if (playTimeSecond > rightProgress) {
                        videoReplay();
                    } else {
                        // The marker is placed by the time since the visible window's start. For
                        // example, at 1/60 px per ms, scrollPos 30000 and a play time of 36000, it
                        // sits 6000 / 60 = 100 px past the margin.
                        int positionIconLeftMargin = (int) (DeviceUtils.dip2px(MixClipEditorActivity.this, LEFT_RIGHT_MARGIN)
                                + (playTimeSecond - scrollPos) * averagePxMs);
                        mPositionParams.leftMargin = positionIconLeftMargin;
                        positionIcon.setLayoutParams(mPositionParams);
                    }

                }
            });

        }

    };


    @Override
    public void onClick(View v) {
        if (v == backBtn) {
            finish();
        } else if (v == nextBtn) {
            //将选取范围内的片段及时间传递给下一个页面
            ArrayList<MediaInfo> mediaInfoArrayList = null;
            // Walks the editor's clips in order with a running start time, pairing clip i with
            // adapter item i, and keeps only the parts inside leftProgress to rightProgress.
            List<AliyunClip> clipList = mAliyunIClipConstructor.getAllClips();
            mediaInfoArrayList = new ArrayList<>();
            long time = 0;
            for (int i = 0; i < clipList.size(); i++) {
                MediaInfo mediaInfo = mSelectedVideoAdapter.getAdapterData().get(i);
                AliyunClip aliyunClip = clipList.get(i);
                boolean isVideo = aliyunClip instanceof AliyunVideoClip;
                AliyunVideoClip aliyunVideoClip = isVideo ? (AliyunVideoClip) aliyunClip : null;

                // Video clips use their trimmed length from the editor; image clips use the media
                // item's duration.
                long delTime = isVideo ? aliyunVideoClip.getEndTime() - aliyunVideoClip.getStartTime() : mediaInfo.duration;
                //当前片段结束时在总时长中的位置
                long endTime = time + delTime;
                // Clips that end before the selection starts are skipped but still advance the
                // running time.
                if (endTime >= leftProgress) {
                    MediaInfo oldMediaInfo;

                    // The media item is cloned so the adapter's item keeps its own times; if
                    // cloning throws, a blank item marked as video is used instead.
                    try {
                        oldMediaInfo = (MediaInfo) mediaInfo.clone();
                    } catch (Exception e) {
                        oldMediaInfo = new MediaInfo();
                        oldMediaInfo.mimeType = "video";

                    }
                    oldMediaInfo.filePath = isVideo ? aliyunVideoClip.getSource() : mediaInfo.filePath;
                    // The clip is trimmed at its head by the part of the selection before it
                    // that falls inside it, on top of its own start.
                    long offset = Math.max(0, leftProgress - time);
                    long startTime = (isVideo ? aliyunVideoClip.getStartTime() : 0) + offset;


                    oldMediaInfo.startTime = startTime;
                    // The clip holding the selection end is cut there and ends the walk. Example:
                    // clips of 10000 and 20000 ms with a selection of 4000 to 25000 give 6000 ms
                    // from offset 4000 of the first clip and 15000 ms of the second.
                    if (endTime >= rightProgress) {
                        oldMediaInfo.duration = (int) (rightProgress - time - offset);
                        mediaInfoArrayList.add(oldMediaInfo);
                        break;
                    } else {
                        oldMediaInfo.duration = (int) (delTime - offset);
                        mediaInfoArrayList.add(oldMediaInfo);
                    }


                }
                time = endTime;


            }

            // The trimmed list replaces the media in mInputParam before it is handed to the next
            // screen.
            mInputParam.setMediaInfos(mediaInfoArrayList);
            EditorActivity.startEdit(MixClipEditorActivity.this, mInputParam, false);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ScreenUtils.setTranslucentStatus(this);

        setContentView(R.layout.alivc_editor_acitvity_mix_clip_edit);
        // The placeholder must exist before initEditor appends it to the adapter.
        mAddMediaItem = new MediaInfo();
        initView();
        initData();
        initEditor();

    }

    @Override
    protected void onResume() {
        super.onResume();


        // Each resume restarts playback from the selection start rather than from where it was
        // paused.
        videoReplay();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Whether the editor was playing is recorded before playback is paused.
        isNeedResume = mAliyunIEditor.isPlaying();
        playingPause();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }



    /**
     * 暂停视频播放
     */
    protected void playingPause() {
        if (mAliyunIEditor.isPlaying()) {
            mAliyunIEditor.pause();
        }
    }

    /**
     * 重新恢复视频播放
     */
    private void playingResume() {
        if (!mAliyunIEditor.isPlaying()) {
            if (mAliyunIEditor.isPaused()) {
                mAliyunIEditor.resume();
            } else {
                mAliyunIEditor.play();
            }
        }
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
        // The fetcher is released before the editor is destroyed, and the scroll listener is
        // removed so later scroll events cannot call into the released editor.
        if (mThumbnailFetcher != null) {
            mThumbnailFetcher.release();
        }
        mAliyunIEditor.onDestroy();
        mRecyclerView.removeOnScrollListener(mOnScrollListener);

    }

    /**
     * Hides the position marker along with pausing; onPlayProgress shows it again once playback
     * reports progress.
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
     * Starts only a paused editor, so it resumes from the current seek point without jumping back
     * to leftProgress.
     */
    private void videoPlay() {
        if (mAliyunIEditor.isPaused()) {
            mAliyunIEditor.play();
        }
    }

    /**
     * Used after every change to the clips or the selection, so playback always restarts at the
     * selection start.
     */
    private void videoReplay() {
        mAliyunIEditor.seek(leftProgress * THOUSAND);
        mAliyunIEditor.play();
    }

    @Override
    protected void onActivityResult(int requestCode, int resCode, Intent data) {
        super.onActivityResult(requestCode, resCode, data);
        if (resCode != Activity.RESULT_OK) {
            return;
        }
        // mInputParam held only the clicked item when single-clip editing was launched, so index 0
        // is that item. A null result means the clip was deleted, and a changed start or duration
        // means it was trimmed; an unchanged result does nothing.
        if (requestCode == REQUEST_CODE_SINGLE_VIDEO_CROP) {
            MediaInfo mediaInfo = data.getParcelableExtra("RESULT_KEY_MEDIA_PARAM");
            //单个视频裁切的回调
            MediaInfo old = mInputParam.getMediaInfos().get(0);
            if (mediaInfo == null || (old.startTime != mediaInfo.startTime || old.duration != mediaInfo.duration)) {
                //片段被删除或裁剪范围变化时需要生成新的Project
                if (mediaInfo == null) {
                    //返回为空，表示删除该片段
                    mAliyunIClipConstructor.deleteMediaClip(mClickPosition);
                    mSelectedVideoAdapter.getAdapterData().remove(mClickPosition);
                } else {
                    //裁切完成
                    old.startTime = mediaInfo.startTime;
                    old.duration = mediaInfo.duration;
                    old.scroll = mediaInfo.scroll;

                    // Only video clips get new start and end times; an image clip in that slot is
                    // left as it was.
                    AliyunClip aliyunClip = mAliyunIClipConstructor.getMediaPart(mClickPosition);
                    if (aliyunClip instanceof AliyunVideoClip) {
                        AliyunVideoClip item = (AliyunVideoClip) aliyunClip;
                        item.setStartTime(old.startTime);
                        item.setEndTime(old.startTime + old.duration);
                    }
                }

                // The seek bar is rebuilt because the total length may have changed, which also
                // resets the selection to the start.
                mAliyunIEditor.applySourceChange();
                mSelectedVideoAdapter.notifyDataSetChanged();
                mUri = Uri.fromFile(new File(getProjectJsonPath(mSelectedVideoAdapter.getAdapterData())));
                initThumbnailFetcher(mUri);
                initSeekBar();
                videoEditAdapter.setData(thumbnailsCount, mThumbnailFetcher);
                mTvTotalDuration.setText(convertDuration2Text(rightProgress - leftProgress));
                videoReplay();
            }
        } else if (requestCode == REQUEST_CODE_ADD_MEDIA) {
            List<MediaInfo> adds = data.getParcelableArrayListExtra("RESULT_KEY_MEDIA_PARAM");
            if (adds == null) {
                return;
            }
            // The placeholder is taken out first so the new items go before it, and it is appended
            // again after them.
            mSelectedVideoAdapter.removeMedia(mAddMediaItem);
            for (MediaInfo add : adds) {
                mSelectedVideoAdapter.addMedia(add);
                // Every added item is built as a video clip from startTime to startTime +
                // duration.
                AliyunVideoClip source = new AliyunVideoClip.Builder()
                        .source(add.filePath)
                        .startTime(add.startTime)
                        .endTime(add.startTime + add.duration)
                        .build();
                mAliyunIClipConstructor.addMediaClip(source);

            }
            // Changes from the clip constructor take effect only once applySourceChange is called.
            mAliyunIEditor.applySourceChange();
            mSelectedVideoAdapter.addMedia(mAddMediaItem);

            mUri = Uri.fromFile(new File(getProjectJsonPath(mSelectedVideoAdapter.getAdapterData())));
            initThumbnailFetcher(mUri);
            initSeekBar();
            videoEditAdapter.setData(thumbnailsCount, mThumbnailFetcher);
            mTvTotalDuration.setText(convertDuration2Text(rightProgress - leftProgress));
            videoReplay();

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // finish is called even after the default back handling.
        finish();
    }


}
