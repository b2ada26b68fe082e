/*
 * Lets the user pick a 5 to 60 second span of a recorded report video and hands the cut job to
 * VideoMixedService. onCreate reads the ReportSubmitEntity extra, saves it as a draft, measures
 * the video length, and starts a background thread. That thread decodes six evenly spaced
 * thumbnails and posts them to the handler for the timeline strip. The DoubleSeekBar callbacks
 * store the two cursor positions as percentages of the total duration. When a drag ends, the span
 * is validated and the time labels and preview frame are refreshed. Submitting validates again,
 * converts the percentages to milliseconds, and starts the service with the crop settings, the
 * report and the draft id returned by the save.
 */
package net.dravator.mainclient.activity.live;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duanqu.qupai.importsdk.QupaiImportTask;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.User.DraftReportAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.comm.AppConstantFile;
import net.dravator.mainclient.entity.live.ReportSaveEntity;
import net.dravator.mainclient.entity.live.ReportSubmitEntity;
import net.dravator.mainclient.entity.live.VideoCropTaskBean;
import net.dravator.mainclient.util.datetime.SimpleDate;
import net.dravator.mainclient.util.datetime.TimeUtil;
import net.dravator.mainclient.util.device.DensityUtil;
import net.dravator.mainclient.util.device.ScreenSize;
import net.dravator.mainclient.util.file.FileRwUtil;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.util.midea.BitmapScaleUtil;
import net.dravator.mainclient.util.midea.VideoFileUtil;
import net.dravator.mainclient.util.midea.VideoFrameDecoder;
import net.dravator.mainclient.util.midea.VideoMixedService;
import net.dravator.mainclient.widget.ToastView;
import net.dravator.mainclient.widget.live_wgt.DoubleSeekBar;
import net.dravator.mainclient.widget.video.PlayerStateListener;
import net.dravator.mainclient.widget.video.VideoPlayEntity;
import net.dravator.mainclient.widget.video.VideoView;

public class QuPai_VideoCropActivity extends BaseActivity implements DoubleSeekBar.OnSeekBarChangeListener, View.OnClickListener {
    private static final String TAG = "VideoCropActivity";
    /**
     * Crop spans are checked against these millisecond bounds twice: after each drag in
     * onProgressAfter and again before submitting in dataValidate.
     */
    private static final long VIDEO_CROP_MAX_TIME = 60 * 1000; // 视频裁剪最大时间
    private static final long VIDEO_CROP_MIN_TIME = 5 * 1000; // 视频裁剪最小时间
    private static final int CHECK_NUM_MAX_LINMIT = 10;

    /**
     * Must match the six ivFrame views and the handler cases 100 to 105, because thumbnail i is
     * posted with what equal to 100 + i.
     */
    private static final int MAIN_FARME_COUNT = 6;// 主视频时间轴的帧个数
    private static final int MIN_ZOOM_IMG_SIZE = 200;


    private DoubleSeekBar doubleSeekBar;

    private TextView tvLow, tvHigh, tvSubmit, tvVideoTotalTime;
    private ImageView ivVideoPlay, ivVideoFrame;
    private RelativeLayout rlVideo;
    /**
     * Read only by the handler's 4369 case, which cancels it when it is set.
     */
    QupaiImportTask task;
    // 转换后视频的宽
    int width = 640;
    // 转换后视频的高
    int height = 360;

    private String inputVideoPath = null;
    private String cropVideoPath = null;
    private long videoTotalTime = 0;
    /**
     * Cursor positions as percentages of videoTotalTime, from 0 to 100. The defaults select the
     * whole video, and startCropTask treats exactly 0 and 100 as needing no crop.
     */
    int lowCorpIndex = 0;
    int highCorpIndex = 100;

    private ImageView ivFrame0, ivFrame1, ivFrame2, ivFrame3, ivFrame4, ivFrame5;


    private VideoView videoView = null;

    VideoFrameDecoder videoFrameDecoder = null;
    /**
     * Holds the result of the latest preview decode, which may be null.
     */
    Bitmap currentMoveCursorBm = null;
    private boolean lastMovedIsMinCursor = true;// 标识最后一次滑动的是否是最小游标，默认是


    private ReportSubmitEntity reportSubmitEntity = null;
    private DraftReportAction draftReportAction;
    /**
     * Stays 0 until the draft save reports back, so a submit made before that passes 0 to the
     * service.
     */
    private long draftReportId = 0;// 草稿ID


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // findView must run first: initVideoTime writes the total-time label, and every later step
        // uses the views it looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qupai_crop_video);
        findView();
        requestGPSright();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            reportSubmitEntity = (ReportSubmitEntity) bundle.getSerializable("reportSubmitEntity");
            if (reportSubmitEntity != null) {
                // The draft is saved before any duration check, so a video rejected as too short
                // still leaves a draft behind.
                saveReport2DraftBox(reportSubmitEntity);// 保存草稿箱
                inputVideoPath = reportSubmitEntity.getMediaurl();
                FileRwUtil.initFilePath(AppConstantFile.LIVE_VIDEO_DIR);
                // Each opening of the screen picks a new random .mp4 name inside LIVE_VIDEO_DIR as
                // the crop output.
                cropVideoPath = AppConstantFile.LIVE_VIDEO_DIR + FileRwUtil.randomFileName(".mp4", 10);

                // 初始化视频总时长
                videoTotalTime = initVideoTime(inputVideoPath);

                // Below 5 seconds, including a failed length read of 0, no decoder is created and
                // the screen closes. In that state onProgressAfter never reaches
                // updateIndicatorTxt, because any span is at most videoTotalTime and so fails its
                // 5 second check.
                if (videoTotalTime >= VIDEO_CROP_MIN_TIME) {
                    // 初始化视频帧解码器
                    videoFrameDecoder = new VideoFrameDecoder(inputVideoPath);

                    // 初始化提示语
                    updateIndicatorTxt(lowCorpIndex, highCorpIndex, true);

                    // 获取主时间轴帧大小
                    mainFrameSize = getMainFrameSize();

                    // 开始添加主时间轴帧图片
                    startDividerFrameImages(getMainFrameTimeLine(videoTotalTime));
                } else {
                    ToastView.showShort("视频时间小于5秒，请重新选择视频");
                    finishactivity(this);
                }

            }
        }
    }

    /**
     * 保存草稿箱
     *
     * @param reportEntity
     */
    private void saveReport2DraftBox(ReportSubmitEntity reportEntity) {
        // Copies the report fields into a draft record with send state 0 and a creation label
        // built from the current date.
        ReportSaveEntity entity = new ReportSaveEntity();
        entity.setDocId(reportEntity.getDocid());
        entity.setTitle(reportEntity.getLiveTitle());
        entity.setContent(reportEntity.getContent());
        // A null livetype falls back to type 6003; otherwise the string must parse as an integer,
        // or Integer.valueOf throws.
        entity.setType(reportEntity.getLivetype() == null ? 6003 : Integer.valueOf(reportEntity.getLivetype()));
        entity.setCreateTime("创建于 " + SimpleDate.getYMDTime_());
        entity.setNsAddress(reportEntity.getNsaddress());
        entity.setNsLat(reportEntity.getNslat());
        entity.setNsLng(reportEntity.getNslng());
        entity.setVedioFilePath(reportEntity.getMediaurl());
        entity.setSendState(0);

        draftReportAction = new DraftReportAction(this);
        draftReportAction.setTaskListener(new BaseAction.TaskListener() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute() {
                // The save's result data is read as the draft id through its string form; with no
                // data the id becomes 0.
                draftReportId = Long.parseLong(draftReportAction.getData() == null ? "0" : draftReportAction.getData().toString());
                LogXhs.i(TAG, "草稿保存成功，draftId=" + draftReportId);
            }
        });
        draftReportAction.save(entity);
    }


    private int[] mainFrameSize = null;

    private List<Long> getMainFrameTimeLine(long totalTime) {
        // Integer division spreads the sample times evenly from 0. For a 30000 ms video the split
        // is 5000 and the times are 0, 5000, ..., 25000, so the last thumbnail sits one split
        // before the end.
        long splitTimeDuring = totalTime / MAIN_FARME_COUNT;
        List<Long> result = new ArrayList<Long>();
        for (int i = 0; i < MAIN_FARME_COUNT; i++) {
            result.add(i * splitTimeDuring);
        }
        return result;
    }

    /**
     * 初始化视频时长
     *
     * @param path 视频路径
     * @return
     */
    private long initVideoTime(String path) {
        // Tries the first duration reader, then the MediaPlayer-based one when the first returns
        // 0. The result, which may still be 0, is also written to the total-time label.
        long videoTimeLength = 0;
        if (path == null) {
            return videoTimeLength;
        }
        videoTimeLength = VideoFileUtil.getVideoTimeLength(QuPai_VideoCropActivity.this, path); // 使用方法1
        LogXhs.i(TAG, "videoTimeLength=" + videoTimeLength);
        if (videoTimeLength == 0) {
            LogXhs.i(TAG, "方法1失败，使用方法2");
            videoTimeLength = VideoFileUtil.getVideoTimeMediaPlayer(path);
        }

        tvVideoTotalTime.setText(TimeUtil.formatShortTimeByMills(videoTimeLength));
        return videoTimeLength;
    }

    /**
     * 更新提示文字
     *
     * @param lowcursor
     * @param highCursor
     */
    private void updateIndicatorTxt(int lowcursor, int highCursor, boolean isMovedIsMinCursor) {
        // Cursor percentages become milliseconds as videoTotalTime * percent / 100. With 90000 ms,
        // low 10 and high 50, the labels show 9000 and 45000 ms and the span label shows 36000 ms.
        tvLow.setText(TimeUtil.formatShortTimeByMills(videoTotalTime * lowcursor / 100));
        tvHigh.setText(TimeUtil.formatShortTimeByMills(videoTotalTime * highCursor / 100));

        // 下面刷新下视频的帧图片
        currentMoveCursorBm = videoFrameDecoder.decodeFrame(isMovedIsMinCursor ? videoTotalTime * lowcursor / 100 : videoTotalTime * highCursor / 100);
        if (currentMoveCursorBm != null) {
            ivVideoFrame.setImageBitmap(currentMoveCursorBm);
        }

        // 更新底部时间份显示
        tvVideoTotalTime.setText(TimeUtil.formatShortTimeByMills(videoTotalTime * (highCursor - lowcursor) / 100));
    }

    /**
     * 动态获取相关权限方法
     */
    private void requestGPSright() {
        // Asks for external storage write access with request code 100 when it is not yet granted;
        // the request does not block, so onCreate carries on straight after it.
        if (ContextCompat
                .checkSelfPermission(QuPai_VideoCropActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat
                    .requestPermissions(
                            QuPai_VideoCropActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            100);
        }
    }

    private void findView() {
        doubleSeekBar = (DoubleSeekBar) findViewById(R.id.doubleSeekBar);
        doubleSeekBar.setOnSeekBarChangeListener(this);

        tvLow = (TextView) findViewById(R.id.tv_low);
        tvHigh = (TextView) findViewById(R.id.tv_high);

        rlVideo = (RelativeLayout) findViewById(R.id.rlVideo);
        ivVideoPlay = (ImageView) findViewById(R.id.ivVideoPlay);
        ivVideoFrame = (ImageView) findViewById(R.id.ivVideoFrame);
        // Both the preview image and the video container take the screen width and 0.5625 of it as
        // height, a 16:9 frame.
        RelativeLayout.LayoutParams videoWinParam = new RelativeLayout.LayoutParams(DensityUtil.getScreenWidth(QuPai_VideoCropActivity.this),
                (int) (DensityUtil.getScreenWidth(QuPai_VideoCropActivity.this) * 0.5625));
        ivVideoFrame.setLayoutParams(videoWinParam);
        ivVideoFrame.requestLayout();
        ivVideoFrame.setOnClickListener(this);

        rlVideo.getLayoutParams().height = (int) (DensityUtil.getScreenWidth(QuPai_VideoCropActivity.this) * 0.5625);
        rlVideo.requestLayout();
        tvVideoTotalTime = (TextView) findViewById(R.id.tvVideoTotalTime);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        tvSubmit.setOnClickListener(this);

        //主视频截取帧
        ivFrame0 = (ImageView) findViewById(R.id.ivFrame0);
        ivFrame1 = (ImageView) findViewById(R.id.ivFrame1);
        ivFrame2 = (ImageView) findViewById(R.id.ivFrame2);
        ivFrame3 = (ImageView) findViewById(R.id.ivFrame3);
        ivFrame4 = (ImageView) findViewById(R.id.ivFrame4);
        ivFrame5 = (ImageView) findViewById(R.id.ivFrame5);
    }


    /**
     * Bound to the looper of the thread that constructs the activity, the main thread, so the
     * thumbnail thread posts bitmaps here instead of touching views itself. what 100 to 105 select
     * the six timeline views, and a null obj leaves that view unchanged.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4369: {
                    if (task != null)
                        task.cancel();
                }
                break;
                case 100: {
                    if (msg.obj != null) {
                        ivFrame0.setImageBitmap((Bitmap) msg.obj);
                    }
                }
                break;
                case 101: {
                    if (msg.obj != null) {
                        ivFrame1.setImageBitmap((Bitmap) msg.obj);
                    }
                }
                break;
                case 102: {
                    if (msg.obj != null) {
                        ivFrame2.setImageBitmap((Bitmap) msg.obj);
                    }
                }
                break;
                case 103: {
                    if (msg.obj != null) {
                        ivFrame3.setImageBitmap((Bitmap) msg.obj);
                    }
                }
                break;
                case 104: {
                    if (msg.obj != null) {
                        ivFrame4.setImageBitmap((Bitmap) msg.obj);
                    }
                }
                break;
                case 105: {
                    if (msg.obj != null) {
                        ivFrame5.setImageBitmap((Bitmap) msg.obj);
                    }
                }
                break;
            }
        }
    };

    /**
     * 开线程获取主视频的拆分图片
     *
     * @param timelines
     */
    private void startDividerFrameImages(final List<Long> timelines) {
        if (timelines == null || timelines.size() == 0) {
            return;
        }
        // Relies on mainFrameSize and videoFrameDecoder being set before it runs, as onCreate
        // does. Each frame is decoded and scaled off the main thread. A decode or scale error is
        // printed, but the message is still sent with a null obj, which the handler ignores. The
        // 100 ms pause spaces out the posts.
        Thread frameThread = new Thread() {
            public void run() {
                for (int i = 0; i < timelines.size(); i++) {
                    Message msg = new Message();
                    msg.what = 100 + i;
                    try {
                        msg.obj = BitmapScaleUtil.zoomBtimapBySize(videoFrameDecoder.decodeFrame(timelines.get(i)), mainFrameSize[0], mainFrameSize[1], MIN_ZOOM_IMG_SIZE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    handler.sendMessage(msg);
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        frameThread.start();
    }

    /**
     * 主时间轴帧大小，返回值数组的含义依次是width height
     *
     * @return
     */
    private int[] getMainFrameSize() {
        // Width shares the screen minus 20 dp among six frames, and height is a fixed 40 dp. On a
        // 1080 px screen at 3 px per dp, that gives (1080 - 60) / 6 = 170 by 120 px.
        int[] frameSize = new int[]{(DensityUtil.getScreenWidth(this) - DensityUtil.dip2px(this, 20)) / MAIN_FARME_COUNT, DensityUtil.dip2px(this, 40)};
        return frameSize;
    }

    @Override
    public void onProgressBefore() {
        // A drag first stops and removes any preview video that is playing.
        releasePlay();
    }

    @Override
    public void onProgressChanged(DoubleSeekBar seekBar, int progressLow, int progressHigh) {
        LogXhs.i(TAG, "progressLow=" + progressLow + ";progressHigh=" + progressHigh);
        // This compares against the previous low value, so it must run before lowCorpIndex is
        // overwritten. It is true when the low value changed in this move, false when only the
        // high value changed, and kept when neither changed.
        if (lowCorpIndex != progressLow) {
            lastMovedIsMinCursor = true;
        } else if (highCorpIndex != progressHigh) {
            lastMovedIsMinCursor = false;
        }
        lowCorpIndex = progressLow;
        highCorpIndex = progressHigh;

    }

    @Override
    public void onProgressAfter() {
        // The checks run in order, and only a valid span refreshes the labels and preview. With
        // 90000 ms, low 0 and high 100, the span is 90000 ms, above 60000, so only the 60 second
        // warning shows and the labels keep their last values.
        if (lowCorpIndex >= highCorpIndex) {
            ToastView.showShort("起点时间大于终点时间，请重新选择");
        } else if ((highCorpIndex - lowCorpIndex) * videoTotalTime / 100 < VIDEO_CROP_MIN_TIME) {
            ToastView.showShort("裁剪时间不能小于5秒");
        } else if ((highCorpIndex - lowCorpIndex) * videoTotalTime / 100 > VIDEO_CROP_MAX_TIME) {
            ToastView.showShort("裁剪时间不能超过60秒");
        } else {
            updateIndicatorTxt(lowCorpIndex, highCorpIndex, lastMovedIsMinCursor);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSubmit:
                startCropTask();
                break;
            case R.id.ivVideoFrame:
                // Tapping the preview plays the whole source video, not just the selected span.
                playVideo(inputVideoPath);
                break;
        }
    }

    private void playVideo(String videoPath) {
        // An empty or null path does nothing. Each tap builds a new VideoView inside rlVideo at
        // screen width and 0.5625 of it in height, and that view removes itself when playback
        // completes.
        if (!TextUtils.isEmpty(videoPath)) {
            VideoPlayEntity videoPlayEntity = new VideoPlayEntity();
            videoPlayEntity.setWidth(ScreenSize.getDisplay(QuPai_VideoCropActivity.this).getWidth());
            videoPlayEntity.setHeight((int) (ScreenSize.getDisplay(QuPai_VideoCropActivity.this).getWidth() * 0.5625));
            videoPlayEntity.setMarginTop(0);
            videoPlayEntity.setMarginLeft(0);
            videoPlayEntity.setVideoUrl(videoPath);
            videoView = new VideoView(QuPai_VideoCropActivity.this, videoPlayEntity);
            videoView.initVideoPlayer(rlVideo);
            videoView.setPlayerStateListener(new PlayerStateListener() {
                @Override
                public void videoSizeAdapter(int videoWidth, int videoHeight) {

                }

                @Override
                public void updateUi(int current) {

                }

                @Override
                public void fullScreenState() {

                }

                @Override
                public void unFullScreenState(boolean isComplete) {

                }

                @Override
                public void complete() {
                    videoView.removedFromParent();
                }

                @Override
                public void stop() {

                }
            });
        }
    }

    /**
     * 释放播放
     */
    private void releasePlay() {
        // Only a playing view is stopped and removed; a paused or finished one is left in place.
        if (videoView != null && videoView.isPlaying()) {
            videoView.stop();
            videoView.removedFromParent();
        }
    }

    /**
     * 数据校验
     *
     * @return
     */
    private boolean dataValidate() {
        // Repeats the drag checks, because the cursors can be left on an invalid span, and adds
        // the zero-length case for a failed length read or a screen opened without a report.
        if (videoTotalTime == 0) {
            ToastView.showShort("视频总时长读取失败，无法裁剪");
            return false;
        } else if (lowCorpIndex >= highCorpIndex) {
            ToastView.showShort("裁剪开始点必须小于结束点");
            return false;
        } else if (videoTotalTime * (highCorpIndex - lowCorpIndex) / 100 < VIDEO_CROP_MIN_TIME) {
            ToastView.showShort("裁剪视频小于：" + (VIDEO_CROP_MIN_TIME) / 1000 + "秒");
            return false;
        } else if (videoTotalTime * (highCorpIndex - lowCorpIndex) / 100 > VIDEO_CROP_MAX_TIME) {
            ToastView.showShort("裁剪视频超过：" + (VIDEO_CROP_MAX_TIME) / 1000 + "秒");
            return false;
        } else {
            return true;
        }
    }

    private void startCropTask() {
        releasePlay();
        try {
            if (dataValidate()) {
                VideoCropTaskBean videoCropTaskBean = new VideoCropTaskBean(inputVideoPath, cropVideoPath);
                // The full 0 to 100 range sends no crop request. Start and end are in
                // milliseconds: 90000 ms with low 20 and high 80 gives 18000 to 72000.
                videoCropTaskBean.setNeedCrop(lowCorpIndex != 0 || highCorpIndex != 100);
                videoCropTaskBean.setStartTime(videoTotalTime * lowCorpIndex / 100);
                videoCropTaskBean.setEndTime(videoTotalTime * highCorpIndex / 100);
                // Every task is sent with the fixed 640 by 360 output size held in the width and
                // height fields.
                videoCropTaskBean.setOutVideoWidth(width);
                videoCropTaskBean.setOutVideoHeight(height);

                // The screen returns RESULT_OK and closes only after the service has been started.
                // Any exception while building the task is printed and the screen stays open.
                if (startService(videoCropTaskBean, reportSubmitEntity, draftReportId)) {
                    setResult(Activity.RESULT_OK);
                    finishactivity(this);
                } else {
                    ToastView.showShort("输入参数有误");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启视频处理服务
     */
    private boolean startService(VideoCropTaskBean videoCropTaskBean, ReportSubmitEntity reportSubmitEntity, long draftReportId) {
        // Returns false without starting anything when the task or report is missing. The three
        // extras carry the crop task, the report and the draft id, which may still be 0 if the
        // save has not finished.
        if (videoCropTaskBean == null || reportSubmitEntity == null) {
            return false;
        }
        Intent intent = new Intent();
        intent.setClass(QuPai_VideoCropActivity.this, VideoMixedService.class);
        intent.putExtra("videoCropTaskBean", videoCropTaskBean);
        intent.putExtra("reportSubmitEntity", reportSubmitEntity);
        intent.putExtra("draftReportId", draftReportId);
        startService(intent);
        return true;
    }
}
