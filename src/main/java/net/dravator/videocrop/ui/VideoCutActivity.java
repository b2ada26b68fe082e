/*
 * Lets the user pick a start and end time inside one video, preview that span, and hand it to a
 * background merge service that writes the cut file. onCreate reads the VideoProcessBean and the
 * limits from the intent extras and builds a thumbnail strip for the RangeSeekBar on a
 * HandlerThread. The MediaPlayer is created only once the TextureView surface exists. Range-bar
 * callbacks keep nowLeftSeek and nowRightSeek current, and both playback and the confirm click
 * read them. After confirm, a receiver registered between onResume and onPause shows merge
 * progress in a dialog and returns the cut bean with RESULT_OK once progress reaches 100.
 */
package net.dravator.videocrop.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;

import net.dravator.videocrop.R;
import net.dravator.videocrop.alicut.MergeAliVideoService;
import net.dravator.videocrop.bean.VideoProcessBean;
import net.dravator.videocrop.filecut.RangeSeekBar;
import net.dravator.videocrop.util.HQToast;
import net.dravator.videocrop.util.TimeFormatter;
import net.dravator.videocrop.util.DensityUtils;
import net.dravator.videocrop.util.VideoFrameUtils;

/**
 * 视频裁剪
 */

public class VideoCutActivity extends AppCompatActivity implements
        View.OnClickListener,
        TextureView.SurfaceTextureListener,
        MediaPlayer.OnVideoSizeChangedListener {

    /**
     * The what code for mHandler messages that carry the first-frame bitmap. It shares the value
     * 1000 with PLAY_VIDEO, but the two are never compared with each other: one is a message code
     * and the other a playState value.
     */
    private static final int MSG_GET_THUMB_SUCC = 1000;

    /**
     * States of the play button. END_VIDEO makes the next click seek to the left handle before
     * playing, while PAUSE_VIDEO resumes from the current position without seeking.
     */
    private static final int PLAY_VIDEO = 1000;
    private static final int PAUSE_VIDEO = 1001;
    private static final int END_VIDEO = 1003;
    private ImageButton btnBack;
    private TextView tvTitle;
    private TextView tvRight;
    ImageView iv_video_thumb;
    private RangeSeekBar rangeBar;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextView tvCutTime;
    private TextureView textureview;
    private MediaPlayer mPlayer;
    private Surface mSurface;
    /**
     * Minimum cut length in ms. It is replaced in initBundle, which uses 4001 when the extra is
     * absent, so 5000 applies only if initBundle returns early.
     */
    private long minLimitTime = 5000;
    /**
     * Maximum cut length: 1000 * 60 * 10 = 600000 ms, which is ten minutes.
     */
    private long maxLimitTime = 1000 * 60 * 10;
    private VideoProcessBean mVideoProcessBean;
    /**
     * Target size of one strip thumbnail in px. Both values are recomputed in initBundle from the
     * screen width and mRangeThumbImgCount.
     */
    private int small_thumb_image_width = 45;
    private int small_thumb_image_height = 50;
    /**
     * Handle positions in ms, kept as floats because RangeSeekBar reports floats. They are
     * truncated to long when copied into mCutPicesBean.
     */
    private float nowRightSeek;
    private float nowLeftSeek = 0;
    /**
     * Full length of the source video in ms, parsed from metadata in setData and used as the right
     * bound of the range bar.
     */
    private long origin_video_full_time = 0;
    private Handler drawProgressHandler = new Handler();
    /**
     * Interval of the progress-polling runnable.
     */
    private long DELAY_MILLIS = 100; //ms
    private ImageView ivPlayState;
    private int playState = END_VIDEO;
    private String mCropVideoFolder;
    /**
     * Bean built on confirm from the handle positions. The same instance is sent to the merge
     * service and returned by setOk.
     */
    VideoProcessBean mCutPicesBean = new VideoProcessBean();
    /**
     * Number of frames drawn side by side in the range-bar background.
     */
    private int mRangeThumbImgCount = 8;
    /**
     * Worker thread and its handler that extract strip frames away from the main thread. Both must
     * exist before setData calls setRangeSeekBarBack.
     */
    HandlerThread mCheckMsgThread;
    Handler thumbHandler;
    private VideoMergeSuccReceiver mReceiver;
    TextView progressTv;
    Dialog dialog;
    /**
     * Shared retriever used by every metadata and frame helper. Each helper calls setDataSource
     * before reading. It is created in onCreate just before setData, so no helper can run earlier.
     */
    MediaMetadataRetriever mmr;
    /**
     * Set to true when the right handle is released before the full duration. No code here sets it
     * back to false.
     */
    boolean isChangeRight;

    /**
     * Main-thread handler that receives the decoded first frame from the worker in
     * getFristFrame2Thumb and shows it in iv_video_thumb. A null obj is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_GET_THUMB_SUCC) {
                Object thumb = msg.obj;
                if (thumb != null) {
                    Bitmap bitmap = (Bitmap) thumb;
                    iv_video_thumb.setImageBitmap(bitmap);
                }
            }
        }


    };

    /**
     * Polls the player every DELAY_MILLIS while playing. It moves the bar's progress marker as a
     * fraction of the bean's duration, so a position of 3000 with a duration of 12000 gives 0.25.
     * It stops once the right handle is reached.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mVideoProcessBean == null) {
                return;
            }
            int progress = mPlayer.getCurrentPosition();
            // The end is read from the bar itself rather than nowRightSeek, so it reflects the
            // handle even while it is being dragged.
            int end = (int) rangeBar.getCurrentRange()[1];
            rangeBar.setProgress((float) progress / mVideoProcessBean.getDurationTime());
            // Past the right handle, playback pauses and the state becomes END_VIDEO, so the next
            // click restarts from the left handle.
            if (progress >= end) {
                pauseVideo();
                playState = END_VIDEO;
            } else {
                drawProgressHandler.postDelayed(runnable, DELAY_MILLIS);
            }

        }
    };

    /**
     * Every call site passes status 0.
     */
    private String convertTime(float progress, int status) {
        return DensityUtils.formatTime(progress, status);
    }

    //裁剪后保存的路径
    private String getCropedSaveFile(String savePath) {
        // A null folder falls back to the external storage root.
        if (savePath == null) {
            savePath = Environment.getExternalStorageDirectory().getPath();
        }
        // The name is the folder plus a fixed prefix, a timestamp, an underscore, a random number
        // from 0 to 99, and ".mp4".
        StringBuilder sb = new StringBuilder(1024);
        sb.append(new File(savePath, "xinhua_cut_video_").getPath()).append(TimeFormatter.formatTimestamp(System.currentTimeMillis(), ""))
                .append("_");
        sb.append((int) (Math.random() * 100));
        sb.append(".mp4");
        return sb.toString();
    }


    /**
     * 获取第一帧数据
     */
    private void getFristFrame2Thumb(final String path) {
        if (path == null) {
            return;
        }
        // The frame is decoded on a one-off thread and handed to mHandler. If extraction returns
        // null, the thumbnail simply stays unchanged.
        new Thread() {
            @Override
            public void run() {
                Bitmap bmFromBuffer = VideoFrameUtils.extractFrame(path, 0);
                if (bmFromBuffer != null) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = MSG_GET_THUMB_SUCC;
                    msg.obj = bmFromBuffer;
                    mHandler.sendMessage(msg);
                }
            }
        }.start();
    }

    /**
     * Integer.valueOf throws NumberFormatException if the bitrate key is missing and
     * extractMetadata returns null.
     */
    private int getVideoBitRate(String path) {
        mmr.setDataSource(path);
        Integer bit_rate = Integer.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
        return bit_rate;
    }

    /**
     * Returns the raw millisecond string; callers parse it with Long.valueOf or Integer.valueOf.
     */
    private String getVideoDuration(String path) {
        mmr.setDataSource(path);
        return mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
    }

    //根据文件路径来获取视频的高
    @Deprecated
    private int getVideoHeight(String path) {
        mmr.setDataSource(path);
        Integer height = Integer.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        return height;
    }

    //根据文件路径来获取视频的宽
    @Deprecated
    private int getVideoWidth(String path) {
        mmr.setDataSource(path);
        Integer width = Integer.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        return width;
    }

    /**
     * Screen width in px, used as the width of the strip bitmap.
     */
    private int getWindowWidth() {
        return DensityUtils.getScreenMetrics(this).widthPixels;
    }


    /**
     * Needs the views found in initWidget, which calls this method last.
     */
    private void initListener() {
        btnBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        ivPlayState.setOnClickListener(this);

    }

    /**
     * Runs on every resume, so the still frame covers the TextureView until playVideo hides it.
     */
    private void initVideo() {
        //显示第一帧
        iv_video_thumb.setVisibility(View.VISIBLE);
    }

    //没有移动 左右完整的seekbar的时候
    private boolean notMoveRangeSeekBar(float left, float right) {
        // True only when the left value is exactly 0 and the truncated right value equals the full
        // duration. With a 15000 ms video, a left of 0 and a right of 15000 count as unchanged.
        return (left == 0 && ((long) right) == origin_video_full_time);
    }

    /**
     * The null guard matters because onPause, onStop and videoDestroy may run after the player was
     * released. Besides pausing, it stops the polling runnable and the bar's progress marker.
     */
    private void pauseVideo() {
        if (mPlayer == null) {
            return;
        }
        drawProgressHandler.removeCallbacks(runnable);
        rangeBar.stopProgress();
        mPlayer.pause();
    }

    /**
     * Playback does not start here. The seek to the left handle finishes in onSeekComplete, which
     * calls start because onClick sets playState to PLAY_VIDEO right after this returns.
     */
    private void playVideo() {
        if (iv_video_thumb.getVisibility() == View.VISIBLE) {
            iv_video_thumb.setVisibility(View.GONE);
        }
        drawProgressHandler.post(runnable);
        mPlayer.seekTo((int) nowLeftSeek);
    }

    private void resetRangBar(VideoProcessBean mVideoProcessBean) {
        //从第一帧开始设置seekbar的背景，left为0
        setRangeSeekBarBack(mVideoProcessBean.getPath(), 0, origin_video_full_time);
        // Minimum span as a fraction of the bean's duration, for example 5000 / 20000 = 0.25.
        float reservePercent = 1f * minLimitTime / mVideoProcessBean.getDurationTime();
        rangeBar.setReservePercent(reservePercent);
        rangeBar.initRange(0, origin_video_full_time, minLimitTime, 1);
        rangeBar.refresh();
        // A saved end beyond the real length is clamped: 31000 against a full time of 30000
        // becomes 30000.
        rangeBar.setCurrentRange(mVideoProcessBean.getStartTime(), mVideoProcessBean.getEndTime() <= origin_video_full_time ?
                mVideoProcessBean.getEndTime() : origin_video_full_time);
    }

    /**
     * Continues from the paused position with no seek, unlike playVideo.
     */
    private void resumeVideo() {
        drawProgressHandler.post(runnable);
        mPlayer.start();
    }

    /**
     * The result code is RESULT_CANCELED whichever flag is passed. The flag and the rotation
     * degree travel only as extras.
     */
    private void setCancel(boolean isCancel) {
        Intent intent = new Intent();
        intent.putExtra("", isCancel);
        intent.putExtra("degree", mVideoProcessBean.getDegree());
        setResult(RESULT_CANCELED, intent);
        this.finish();
    }


    /**
     * Needs mVideoProcessBean and mmr to be set. An end time of 0 is treated as "up to the full
     * length". The preview frame comes from an earlier merge output when the bean carries one,
     * otherwise from the source path.
     */
    private void setData() {
        origin_video_full_time = Long.valueOf(getVideoDuration(mVideoProcessBean.getPath()));

        if (mVideoProcessBean.getEndTime() == 0) {
            mVideoProcessBean.setEndTime(origin_video_full_time);
        }
        resetRangBar(mVideoProcessBean);

        tvStartTime.setText(convertTime(mVideoProcessBean.getStartTime(), 0));
        tvEndTime.setText(convertTime(mVideoProcessBean.getEndTime(), 0));
        tvCutTime.setText(convertTime(mVideoProcessBean.getDurationTime(), 0));
        // Seeding the handle fields from the bean means confirming without dragging still yields
        // the saved range.
        nowRightSeek = mVideoProcessBean.getEndTime();
        nowLeftSeek = mVideoProcessBean.getStartTime();
        if (mVideoProcessBean.getMergePath() != null && !mVideoProcessBean.getMergePath().isEmpty()) {
            getFristFrame2Thumb(mVideoProcessBean.getMergePath());
        } else {
            getFristFrame2Thumb(mVideoProcessBean.getPath());
        }

    }

    /**
     * Returns the bean under the same extra key the launcher uses, then closes the screen.
     */
    private void setOk(VideoProcessBean mVideoProcessBean) {
        Intent intent = new Intent();
        intent.putExtra("videoProcessBean", mVideoProcessBean);
        setResult(RESULT_OK, intent);
        this.finish();
    }


    /**
     * The general callback only refreshes the three time labels and the play icon. The left and
     * right callbacks move the player and reset the state machine.
     */
    private void setRangeBarMoveListener() {
        rangeBar.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar bar, float leftValue, float rightValue) {
                tvStartTime.setText(convertTime(leftValue, 0));
                tvEndTime.setText(convertTime(rightValue, 0));
                tvCutTime.setText(convertTime(rightValue - leftValue, 0));
                iv_video_thumb.setVisibility(View.GONE);
                ivPlayState.setImageResource(R.drawable.video_play_pressed);
            }
        });
        rangeBar.setOnRangeLeftChangedListener(new RangeSeekBar.OnRangeLeftChangedListener() {
            @Override
            public void onRangeLeftChanged(RangeSeekBar bar, float leftValue) {
                //播放开始位置
                nowLeftSeek = leftValue;
                // Seeking shows the frame at the new start. END_VIDEO makes the next play seek
                // here again, and onSeekComplete pauses rather than starts.
                if (mPlayer != null) {
                    mPlayer.seekTo((int) nowLeftSeek);
                    playState = END_VIDEO;
                }
            }
        });
        rangeBar.setOnRangeRightChangedListener(new RangeSeekBar.OnRangeRightChangedListener() {
            @Override
            public void onRangeRightChanged(RangeSeekBar bar, float rightValue) {
                //播放结束位置
                nowRightSeek = rightValue;
                if (mPlayer != null) {
                    // Seeks to the new end so the frame there is shown. Because the state is
                    // END_VIDEO, onSeekComplete will not start playback.
                    mPlayer.seekTo((int) nowRightSeek);
                    playState = END_VIDEO;
                }
                // Re-reads the duration from metadata on each release of the right handle.
                if (((int) nowRightSeek) < Integer.valueOf(getVideoDuration(mVideoProcessBean.getPath()))) {
                    isChangeRight = true;
                }

            }
        });
    }

    /**
     * 设置缩略图  截取帧数
     *
     * @param mVideoPath  视频路径
     * @param startFrames 开始位置
     */
    private void setRangeSeekBarBack(final String mVideoPath, final long startFrames, final long duration) {
        //截取帧后绘制出来
        Paint mBitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBitPaint.setFilterBitmap(true);
        mBitPaint.setDither(true);
        //第二个参数是毫秒数
        final Bitmap capture = getVideoThumb(mVideoPath, startFrames);
        // The first frame is taken synchronously on the calling thread only to learn the thumbnail
        // height. The strip is screen-wide at that height.
        Bitmap resultBitmap = Bitmap.createBitmap(getWindowWidth(), capture.getHeight(), Bitmap.Config.ARGB_4444);
        final Canvas canvas = new Canvas(resultBitmap);
        // Step between sampled frames. A 16000 ms video with 8 thumbs gives 2000, so frames are
        // taken at 0, 2000, … 14000. The offsets are i * average without adding startFrames, whose
        // only caller passes 0.
        final long average = (duration - startFrames) / mRangeThumbImgCount;
        // Frames are extracted on the drawBack thread. After each frame is drawn, setBack is
        // posted to the UI thread, so the strip fills in progressively.
        thumbHandler.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mRangeThumbImgCount; i++) {
                    Bitmap frameTime = getVideoThumb(mVideoPath, i * average);
                    // Each frame is placed at i times the first capture's width, so the thumbnails
                    // sit edge to edge when all share that width.
                    canvas.drawBitmap(frameTime, i * capture.getWidth(), 0, mBitPaint);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rangeBar.setBack(resultBitmap);
                        }
                    });
                }
            }
        });

    }

    /**
     * The context must be an AppCompatActivity, or the cast throws ClassCastException. The extra
     * keys match those read in initBundle.
     */
    public static void startCropForResult(Context mContext, VideoProcessBean mVideoProcessBean,
                                          String mCropVideoFolder, int req,
                                          int rangeThumbImgCount, long minLimitTime, long maxLimitTime) {
        Intent intent = new Intent(mContext, VideoCutActivity.class);
        intent.putExtra("videoProcessBean", mVideoProcessBean);
        intent.putExtra("cropVideoFolder", mCropVideoFolder);
        intent.putExtra("rangeThumbImgCount", rangeThumbImgCount);
        intent.putExtra("minLimitTime", minLimitTime);
        intent.putExtra("maxLimitTime", maxLimitTime);
        ((AppCompatActivity) mContext).startActivityForResult(intent, req);
    }

    /**
     * Always returns true. Merge progress comes back only through the broadcasts handled by
     * VideoMergeSuccReceiver.
     */
    private boolean startServiceMerge(VideoProcessBean item) {
        Intent intent = new Intent();
        intent.putExtra("videoProcessBean", item);
        intent.setClass(VideoCutActivity.this, MergeAliVideoService.class);
        startService(intent);
        return true;
    }


    /**
     * Scales the video to fit the TextureView while keeping its aspect ratio. In portrait, a
     * 1920×1080 video in a 1080×1920 view gives ratio max(1.78, 0.56) = 1.78 and a size of
     * 1080×608. In landscape, the view's width and height are swapped in the ratio.
     */
    public void changeVideoSize() {
        int videoWidth, videoHeight;
        videoWidth = mPlayer.getVideoWidth();
        videoHeight = mPlayer.getVideoHeight();

        float ratio;

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            ratio = Math.max((float) videoWidth / textureview.getWidth(), (float) videoHeight / textureview.getHeight());
        } else {
            ratio = Math.max((float) videoWidth / textureview.getHeight(), (float) videoHeight / textureview.getWidth());
        }

        videoHeight = (int) Math.ceil((float) videoHeight / ratio);
        videoWidth = (int) Math.ceil((float) videoWidth / ratio);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        textureview.setLayoutParams(layoutParams);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    //path：路径 seconds:时间（毫秒）
    public Bitmap getVideoThumb(String path, long seconds) {
        mmr.setDataSource(path);
        Bitmap bitmap = mmr.getFrameAtTime(seconds * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
        if (bitmap != null) {
            bitmap = Bitmap.createScaledBitmap(bitmap, small_thumb_image_width, small_thumb_image_height, false);
            return bitmap;
        }
        return BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_qk);
    }

    /**
     * 1、初始化bundle中数据
     */
    protected void initBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        mVideoProcessBean = (VideoProcessBean) bundle.getSerializable("videoProcessBean");
        if (mVideoProcessBean == null) {
            return;
        }
        mCropVideoFolder = bundle.getString("cropVideoFolder");
        mRangeThumbImgCount = bundle.getInt("rangeThumbImgCount", 8);
        // These defaults differ from the field initialisers; for example, minLimitTime becomes
        // 4001 here, not 5000.
        minLimitTime = bundle.getLong("minLimitTime", 4001);
        maxLimitTime = bundle.getLong("maxLimitTime", 1000 * 60 * 10);
        // Divides the screen width, less twice the bar's left offset converted with dpToPx, by the
        // thumb count. On a 1080 px screen with a zero offset and 8 thumbs, each thumbnail is 135
        // px wide.
        small_thumb_image_width = (DensityUtils.getScreenMetrics(this).widthPixels - DensityUtils.dpToPx(this, rangeBar.getLeft() * 2)) / mRangeThumbImgCount;
        small_thumb_image_height = DensityUtils.dpToPx(this, 60);
    }

    /**
     * 2、初始化显示组件
     */
    protected void initWidget() {
        // Registering the surface listener here defers player creation until the surface is ready.
        textureview = (TextureView) this.findViewById(R.id.aliyun_video_textureview);
        textureview.setSurfaceTextureListener(this);
        btnBack = (ImageButton) this.findViewById(R.id.imgbtn_left);
        btnBack.setBackgroundResource(R.drawable.ic_back);
        tvTitle = (TextView) this.findViewById(R.id.tv_title);
        tvRight = (TextView) this.findViewById(R.id.tv_right);
        tvStartTime = (TextView) this.findViewById(R.id.tv_start_time);
        tvCutTime = (TextView) this.findViewById(R.id.tv_cut_time);
        tvEndTime = (TextView) this.findViewById(R.id.tv_end_time);
        rangeBar = (RangeSeekBar) this.findViewById(R.id.range_bar);
        iv_video_thumb = (ImageView) findViewById(R.id.iv_video_thumb);
        ivPlayState=  (ImageView) findViewById(R.id.iv_play_state);
        initListener();
    }

    /**
     * Back pauses and finishes without setting a result. Confirm validates the range and starts
     * the merge. The play icon cycles END_VIDEO → PLAY_VIDEO → PAUSE_VIDEO → PLAY_VIDEO.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imgbtn_left) {
            pauseVideo();
            this.finish();
        }
        if (view.getId() == R.id.tv_right) {
            pauseVideo();

            // The fractional handle values are truncated to whole milliseconds before validation.
            mCutPicesBean.setStartTime((long) nowLeftSeek);
            mCutPicesBean.setEndTime((long) nowRightSeek);
            mCutPicesBean.setPath(mVideoProcessBean.getPath());
            mCutPicesBean.setDegree(mVideoProcessBean.getDegree());

            //没有移动左右按钮时直接取消
            if (notMoveRangeSeekBar(mCutPicesBean.getStartTime(), mCutPicesBean.getEndTime())) {
                setCancel(true);
                return;
            }
            // Splits the limit for the message: 90000 ms gives minute 1 and second 30, and the
            // seconds part is omitted when it is 0.
            if (mCutPicesBean.getDurationTime() > maxLimitTime) {
                long minute=maxLimitTime/1000/60;
                long second=maxLimitTime/1000%60;
                HQToast.showTextWithDuration("请勿超过最大裁剪时长:"+minute+ ""+(second>0?second+"":""), 0);
                return;
            }
            if (mCutPicesBean.getDurationTime() < minLimitTime) {
                HQToast.showTextWithDuration("所选时间小于:" + minLimitTime/1000 + "秒,请调整裁剪时间", 0);
                return;
            }

            // Confirm stays disabled during the merge. The completion broadcast either re-enables
            // it or finishes the screen.
            tvRight.setEnabled(false);

            // The dimensions come from the player, so this path needs mPlayer to be non-null,
            // meaning the surface must be available.
            int width = mPlayer.getVideoWidth();
            int height = mPlayer.getVideoHeight();
            int bitrate = getVideoBitRate(mVideoProcessBean.getPath());

            mCutPicesBean.setWidth(width);
            mCutPicesBean.setHeight(height);
            mCutPicesBean.setBitRate(bitrate);
            // The output path goes into mergePath, which setOk returns to the caller.
            mCutPicesBean.setMergePath(getCropedSaveFile(mCropVideoFolder));
            //启动合成服务
            startServiceMerge(mCutPicesBean);

            showProgressDialog(true);
        }else if(view.getId()==R.id.iv_play_state){
            if(playState==END_VIDEO){
                ivPlayState.setImageResource(R.drawable.video_pause_pressed);
                playVideo();
                playState=PLAY_VIDEO;
            }else if(playState==PLAY_VIDEO){
                pauseVideo();
                ivPlayState.setImageResource(R.drawable.video_play_pressed);
                playState=PAUSE_VIDEO;
            }else if(playState==PAUSE_VIDEO){
                ivPlayState.setImageResource(R.drawable.video_pause_pressed);
                resumeVideo();
                playState=PLAY_VIDEO;
            }
        }
    }

    /**
     * 3、处理业务逻辑
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters here. initBundle reads rangeBar, so initWidget runs first. setData needs
        // mmr and thumbHandler, so it runs last.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_video_cut);
        HQToast.initialize(this.getApplicationContext());
        this.initWidget();
        this.initBundle(this.getIntent().getExtras());
        mReceiver = new VideoMergeSuccReceiver();
        mCheckMsgThread = new HandlerThread("drawBack");
        mCheckMsgThread.start();
        thumbHandler = new Handler(mCheckMsgThread.getLooper());
        DensityUtils.setFullscreen(this, false);
        tvTitle.setText("");
        tvRight.setText("");
        mmr = new MediaMetadataRetriever();
        setRangeBarMoveListener();
        setData();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Quitting the looper drops any strip frames still queued.
        mCheckMsgThread.quit();
        videoDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always returns RESULT_CANCELED with the flag false and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setCancel(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The receiver is registered only while resumed, so merge broadcasts sent while the screen
        // is in the background are not received.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        pauseVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction(VideoMergeSuccReceiver.ACTION_NAME_UPDATE);
        filter.addAction(VideoMergeSuccReceiver.ACTION_NAME_COMPLETE);
        this.registerReceiver(mReceiver, filter);
        // Shows the preview frame again on every return to the foreground.
        initVideo();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the player whenever the screen stops. onSurfaceTextureAvailable builds a new
        // one only when mPlayer is null.
        videoDestroy();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // prepare runs synchronously. An IOException is only logged, and the listeners are still
        // attached to the unprepared player.
        if (mPlayer == null) {
            mSurface = new Surface(surface);
            mPlayer = new MediaPlayer();
            mPlayer.setSurface(mSurface);
            try {
                mPlayer.setDataSource(mVideoProcessBean.getPath());
                mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        ivPlayState.setImageResource(R.drawable.video_play_pressed);
                    }
                });
                mPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mPlayer.setOnVideoSizeChangedListener(this);
            // Natural end of the file: resets the state and stops progress polling and the marker.
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    ivPlayState.setImageResource(R.drawable.video_play_pressed);
                    playState = END_VIDEO;
                    drawProgressHandler.removeCallbacks(runnable);
                    rangeBar.stopProgress();
                }
            });
            // Every seek lands here. Playback starts only in the PLAY_VIDEO state, so seeks from
            // dragging a handle just show a frame.
            mPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mp) {
                    if (playState == PLAY_VIDEO) {
                        mPlayer.start();
                    }else {
                        if(mPlayer.isPlaying())
                            pauseVideo();
                    }
                }
            });
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Releasing here pairs with the creation in onSurfaceTextureAvailable, so a later surface
        // builds a fresh player.
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
            mSurface = null;
        }
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Fires once the player knows the frame size, which is the earliest point changeVideoSize
        // can read it.
        changeVideoSize();
    }

    /**
     * The dialog is built on the first call and shown at once, sized to 80% of the screen width.
     * Later calls only show or dismiss it.
     */
    public void showProgressDialog(boolean isShow) {
        if (dialog == null) {

            View view = LayoutInflater.from(this).inflate(R.layout.dialog_submit_layout, null);
            progressTv = view.findViewById(R.id.tvTitle);
            progressTv.setText("视频合成中：0%");
            dialog = new Dialog(this, R.style.Dialog);
            dialog.setContentView(view);
            dialog.show();
            Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); //获取对话框当前的参数值
            p.width = (int) (d.getWidth() * 0.8); //宽度设置为屏幕的0.8
            dialog.getWindow().setAttributes(p);     //设置生效
        }
        if (isShow) {
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    /**
     * Called from both onStop and onDestroy. The null checks make a second call do nothing
     * harmful.
     */
    public void videoDestroy() {
        pauseVideo();

        if (drawProgressHandler != null) {
            drawProgressHandler.removeCallbacksAndMessages(null);
        }
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;
        }

    }

    /**
     * An inner class, so it can reach the activity's dialog, button and result bean.
     */
    class VideoMergeSuccReceiver extends BroadcastReceiver {

        public static final String ACTION_NAME_UPDATE = "net.dravator.videocrop.ACTION_NAME_UPDATE";
        public static final String ACTION_NAME_COMPLETE = "net.dravator.videocrop.ACTION_NAME_COMPLETE";

        @Override
        public void onReceive(Context context, final Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();

            if (action != null && ACTION_NAME_COMPLETE.equals(action)) {
                showProgressDialog(false);
                // A failed cut (progress 0) is not returned; the screen stays open to cut again.
                if (intent.getIntExtra("progress", 0) < 100) {
                    tvRight.setEnabled(true);
                    return;
                }
                // Progress of 100 or more counts as success and returns the cut bean.
                setOk(mCutPicesBean);
            } else if (action != null && ACTION_NAME_UPDATE.equals(action)) {

                // Reads the progress extra and writes it into the dialog label.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setProgressTv("视频合成中：" + intent.getIntExtra("progress", 0) + "%");
                    }
                });

            }
        }
    }

    /**
     * Does nothing until showProgressDialog has created the label.
     */
    private void setProgressTv(String progress) {
        if (progressTv != null) {
            progressTv.setText(progress);
        }
    }
}
