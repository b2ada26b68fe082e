/*
 * Records a portrait video through the QuPai RecordView and, if the clip runs longer than five
 * timer ticks, hands the video and cover image paths back to the caller with RESULT_OK. onCreate
 * sizes and lays out the preview and configures the recorder, and onResume and onPause forward the
 * lifecycle to the view. The record button toggles between startRecord and stopRecord. Recorder
 * callbacks then drive the rest: onProgress stops at the time limit, onPartCompletion marks a
 * pause, and OnCompletion saves to the album and finishes. Most steps share the ret field,
 * recordState, the second counter videoTimeLength and recordRotate.
 */
package net.dravator.mainclient.activity.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.duanqu.qupai.minisdk.RecorderCallback;
import com.duanqu.qupai.minisdk.RecorderInterface;
import com.duanqu.qupai.minisdk.view.DisplayRotationObserver;
import com.duanqu.qupai.minisdk.view.RecordView;

import java.util.Timer;
import java.util.TimerTask;

import net.dravator.mainclient.R;
import net.dravator.mainclient.comm.AppConstantFile;
import net.dravator.mainclient.entity.live.VideoInsertMediaBean;
import net.dravator.mainclient.util.datetime.TimeUtil;
import net.dravator.mainclient.util.device.DensityUtil;
import net.dravator.mainclient.util.file.FileRwUtil;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.util.midea.VideoFileUtil;
import net.dravator.mainclient.widget.ToastView;

public class QuPai_VideoRecordActivity extends Activity implements RecorderCallback {
    private final String TAG = "QuPai_RecordVideo";
    /**
     * Output size in landscape terms; initBaseArgs swaps it for portrait recording, while
     * insertVideo2Albumn reports it unswapped as width 640 and height 360.
     */
    private static final int VIDEO_OUT_WIDTH = 640;
    private static final int VIDEO_OUT_HEIGHT = 360;
    private static final int MSG_ADD_VIDEO_TIME = 2008;

    private RecordView recordView;

    private ImageView ivSwitchLight;
    private ImageView ivSwitchBeauty;

    private ImageView ivStart;

    private TextView tvRecordTime;

    private ImageView ivCancelButton;
    private ImageView ivChangeCamera;

    /**
     * Return code of the latest recorder call; ButtonListener presets it, lets the chosen action
     * overwrite it, then reads it to decide whether to toast.
     */
    private RecorderInterface.ReturnCode ret;
    ButtonListener listener;

    Intent intent;

    int screenWidth, screenHeight;
    int recordViewWidth, recordViewHeight;
    int videoWidth, videoHeight;
    /**
     * Set only when recordView.onResume reports success or a warning, so onPause pauses the view
     * only after a resume that took.
     */
    boolean isResume = false;


    RecorderInterface.QupaiSwitch lightSwitch = RecorderInterface.QupaiSwitch.CLOSE;
    RecorderInterface.QupaiSwitch beautySwtich = RecorderInterface.QupaiSwitch.CLOSE;


    /**
     * Beauty levels on a 0 to 1 scale; all three are sent together whenever any beauty seek bar
     * moves.
     */
    float blurValue = 0.44f;
    float whiteValue = 0.75f;
    float satValue = 0.14f;

    long time;
    /**
     * Wall-clock time taken in stopRecord; OnCompletion subtracts it to log how long the final
     * merge took.
     */
    private long stopTime = 0;

    private RotationObserver rotationObserver;
    private int defaultRotate = 0;
    /**
     * Rotation applied at the next startRecord; RotationObserver updates it and a successful stop
     * resets it to defaultRotate.
     */
    private int recordRotate = 0;

    private boolean isSupportSensor = false;
    private boolean isUseSensor = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);

        // Order matters: initBaseArgs computes recordViewHeight, which initView needs for padding,
        // and setCameraParamters needs the recordView that initView finds.
        initBaseArgs();
        initView();
        setCameraParamters();
    }

    private void initBaseArgs() {
        rotationObserver = new RotationObserver(this);
        screenWidth = DensityUtil.getScreenWidth(this);
        screenHeight = DensityUtil.getScreenHeight(this);
        // 竖屏录制：宽高与输出尺寸互换
        videoWidth = VIDEO_OUT_HEIGHT;
        videoHeight = VIDEO_OUT_WIDTH;
        recordViewWidth = screenWidth;
        recordViewHeight = (int) ((double) videoHeight / (double) videoWidth * recordViewWidth);

        // start() reports whether a rotation sensor could be used; isUseSensor stays true either
        // way, since it starts true and is only ever set to true.
        isSupportSensor = rotationObserver.start();

        if (isSupportSensor) {
            isUseSensor = true;
        }
    }


    private void initView() {
        setContentView(R.layout.activity_record_video_qupai);
        recordView = (RecordView) findViewById(R.id.record_view);
        recordView.setCallback(this);

        RelativeLayout topLayout = (RelativeLayout) findViewById(R.id.top);
        // The top bar gets at least one ninth of the screen height, which is also the preferred
        // top padding below.
        int topHeight = screenHeight / 9;
        topLayout.setMinimumHeight(topHeight);

        RelativeLayout recordLayout = (RelativeLayout) findViewById(R.id.record_view_layout);
        // Leftover height is split three ways: if the preview is taller than the screen, leave is
        // negative and is halved top and bottom; if more than topHeight is left, topHeight goes on
        // top and the rest below; otherwise everything goes below. Example: a 2400-pixel screen
        // with a 1920 preview leaves 480 > 266, so top 266 and bottom 214; a 2160-pixel screen
        // leaves 240, which is not > 240, so top 0 and bottom 240.
        int leave = screenHeight - recordViewHeight;
        int top = 0;
        int bootom = 0;
        if (recordViewHeight > screenHeight) {
            top = bootom = leave / 2;
        } else if (leave > topHeight) {
            top = topHeight;
            bootom = leave - top;
        } else {
            top = 0;
            bootom = leave;
        }
        recordLayout.setPadding(0, top, 0, bootom);// 调整摄影界面

        ivSwitchLight = (ImageView) findViewById(R.id.switch_light);
        ivStart = (ImageView) findViewById(R.id.ivStart);
        ivCancelButton = (ImageView) findViewById(R.id.cancle);
        ivChangeCamera = (ImageView) findViewById(R.id.change_camera);//切换摄像头
        listener = new ButtonListener();

        ivStart.setOnClickListener(new BtnRecordOnClickListener());
        ivSwitchLight.setOnClickListener(listener);
        ivChangeCamera.setOnClickListener(listener);
        ivCancelButton.setOnClickListener(listener);

        tvRecordTime = (TextView) findViewById(R.id.tvRecordTime);
        animRecordTimeView = AnimationUtils.loadAnimation(QuPai_VideoRecordActivity.this,
                R.anim.rotate_tv_video_time);
        // fillAfter keeps the rotated pose of the time label after the animation ends instead of
        // snapping back.
        animRecordTimeView.setFillAfter(true);
        tvRecordTime.setAnimation(animRecordTimeView);// 旋转显示视频进度
        tvRecordTime.setText("00:00");
    }


    private void setCameraParamters() {
        recordView.setDefaultFoucsImage(R.anim.qupai_focus_area_focus_qupai_start,
                R.drawable.btn_qupai_camera_focus);
        recordView.setVideoSize(videoWidth, videoHeight);
        // The directory is prepared before building the paths; both files get random 10-character
        // names and are kept in fields so OnCompletion can return them.
        FileRwUtil.initFilePath(AppConstantFile.LIVE_VIDEO_DIR);
        recordVideoPath = AppConstantFile.LIVE_VIDEO_DIR
                + FileRwUtil.randomFileName(".mp4", 10);
        recordFaceImgPath = AppConstantFile.LIVE_VIDEO_DIR
                + FileRwUtil.randomFileName(".jpg", 10);
        recordView.setGop(100);
        recordView.setBps(400 * 3);

        recordView.setPngPath(recordFaceImgPath);
        recordView.setOutputPath(recordVideoPath);  //设置输出路径

        recordView.setManualFocuse(RecorderInterface.QupaiSwitch.OPEN);

        recordView.switchZoom(RecorderInterface.QupaiSwitch.OPEN);

        recordView.switchBeauty(RecorderInterface.QupaiSwitch.CLOSE);
    }

    @Override
    public void onResume() {
        super.onResume();
        RecorderInterface.ReturnCode ret = recordView.onResume();
        // Across this class a code counts as success when its ordinal is at or before
        // WARNING_UNKNOWN; later codes are treated as errors.
        if (ret.ordinal() <= RecorderInterface.ReturnCode.WARNING_UNKNOWN.ordinal()) {
            isResume = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isResume) {
            recordView.onPause();
            isResume = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        recordView.onDestroy();
        // The timer is cancelled here so its task no longer posts label updates for this finished
        // activity.
        stopTimeRunTask();
        rotationObserver.stop();
    }

    private Timer timerVideoCount = null;
    TimerTask timeTask = null;

    /**
     * Cancels any earlier timer first, so only one counter ticks. The task fires at once and then
     * every second; each tick shows secs before incrementing and then stores the incremented
     * value. So after the tick showing 00:05, videoTimeLength is 6, one ahead of the label.
     */
    private void startTimeRunTask() {
        stopTimeRunTask();
        timerVideoCount = new Timer();
        timeTask = new TimerTask() {
            private int secs = 0;

            public void run() {

                runOnUiThread(new Runnable() {
                    public void run() {
                        tvRecordTime.setText(TimeUtil.formatShortTimeByMills(secs++ * 1000l));
                        videoTimeLength = secs;
                    }
                });

            }
        };
        timerVideoCount.schedule(timeTask, 0, 1000);
    }

    private void stopTimeRunTask() {
        // timerVideoCount is always created with timeTask, so checking the task is enough;
        // cancelling again after a stop is harmless.
        if (timeTask != null) {
            timeTask.cancel();
            timerVideoCount.cancel();
        }
    }


	/*========== 视频 start ============*/

    private final long MAX_TIME_PERIOD = 60000L;
    private final long MIN_TIME_PERIOD = 5000L;//最小录制视频5秒

    /**
     * Two-step delete: the first detailDelete call only arms this flag, and a second call removes
     * a part; resume and stop disarm it.
     */
    private boolean isDeleteActive = false;

    private State recordState = State.STOP;
    private enum State {
        START, RESUME, PAUSE, STOP
    }


    private Animation animRecordTimeView = null;

    private long videoTimeLength = 0;// 视频时长PS:timeTask存在延迟


    private RecorderInterface.ReturnCode startRecord() {
        // Rotation must be set before startRecord so the new recording uses the current
        // orientation.
        recordView.setRotation(recordRotate);

        ret = recordView.startRecord();
        if (ret.ordinal() <= RecorderInterface.ReturnCode.WARNING_UNKNOWN.ordinal()) {
            recordState = State.START;
            startTimeRunTask();
        } else {
            // On failure the button image is reset and recordState stays as it was, so the next
            // press tries to start again.
            ivStart.setImageResource(R.drawable.btn_qupai_camera_capture_normal);
        }
        return ret;
    }

    private RecorderInterface.ReturnCode pauseRecord() {
        // recordState is not changed here; onPartCompletion moves it to PAUSE when the recorder
        // reports the part finished.
        ret = recordView.pauseRecord();
        return ret;
    }

    private RecorderInterface.ReturnCode resumeRecord() {
        ret = recordView.resumeRecord();
        if (ret.ordinal() <= RecorderInterface.ReturnCode.WARNING_UNKNOWN.ordinal()) {
            isDeleteActive = false;
            recordState = State.RESUME;
        } else {
            ivStart.setImageResource(R.drawable.btn_qupai_camera_capture_normal);
        }
        // The return code is toasted on every resume, whether it succeeded or not.
        ToastView.showShort(ret.toString());
        return ret;
    }

    private RecorderInterface.ReturnCode stopRecord() {
        // Drops any queued pause request (what == 1) so it cannot reach the recorder after the
        // stop.
        mHandler.removeMessages(1);
        isDeleteActive = false;
        stopTime = System.currentTimeMillis();
        ret = recordView.stopRecord();
        stopTimeRunTask();
        // Five or fewer ticks counts as too short; OnCompletion uses the same test and then
        // neither returns a result nor finishes, so the user stays on this screen.
        if (videoTimeLength <= 5) {
            ToastView.showShort(" 视频时长小于:5秒，请重新录制" );
        }
        if (ret.ordinal() <= RecorderInterface.ReturnCode.WARNING_UNKNOWN.ordinal()) {
            // After a good stop the rotation goes back to the default until the sensor reports
            // again.
            recordRotate = defaultRotate;
        } else {
            ToastView.showShort(ret.toString());
        }

        ivStart.setImageResource(R.drawable.btn_qupai_camera_capture_normal);
        return ret;
    }

    private void detailDelete() {
        if (isDeleteActive) {
            // Passes the current part count to deletePart; the result only disarms the flag when
            // it counts as success.
            ret = recordView.deletePart(recordView.getPartCount());
            if (ret.ordinal() <= RecorderInterface.ReturnCode.WARNING_UNKNOWN.ordinal()) {
                isDeleteActive = false;
            }
        } else {
            isDeleteActive = true;
            ret = RecorderInterface.ReturnCode.SUCCESS;
        }
    }

    private void detailChangeCamera() {

        // Only a RESUME state pauses before switching, and a lit torch is toggled off first, so
        // the light state is not carried to the other camera.
        if (recordState == State.RESUME) {
            pauseRecord();
        }
        if (lightSwitch == RecorderInterface.QupaiSwitch.OPEN) {
            switchLight();
        }
        ret = recordView.changeCamera();
    }

    private RecorderInterface.ReturnCode switchLight() {
        RecorderInterface.QupaiSwitch toSwitch;
        // Computes the opposite state but commits it to lightSwitch and the icon only if the
        // recorder accepts it, keeping both in step with the hardware.
        toSwitch = (lightSwitch == RecorderInterface.QupaiSwitch.CLOSE) ? RecorderInterface.QupaiSwitch.OPEN
                : RecorderInterface.QupaiSwitch.CLOSE;
        ret = recordView.switchLight(toSwitch);
        if (ret.ordinal() <= RecorderInterface.ReturnCode.WARNING_UNKNOWN.ordinal()) {

            lightSwitch = toSwitch;
            if (lightSwitch == RecorderInterface.QupaiSwitch.OPEN) {
                ivSwitchLight.setActivated(true);
            } else {
                ivSwitchLight.setActivated(false);
            }
        }
        return ret;
    }

    private RecorderInterface.ReturnCode detailSwitchBeauty() {
        RecorderInterface.QupaiSwitch toSwitch;
        // Same toggle-then-commit pattern as switchLight, applied to the beauty filter.
        toSwitch = (beautySwtich == RecorderInterface.QupaiSwitch.CLOSE) ? RecorderInterface.QupaiSwitch.OPEN
                : RecorderInterface.QupaiSwitch.CLOSE;
        ret = recordView.switchBeauty(toSwitch);
        if (ret.ordinal() <= RecorderInterface.ReturnCode.WARNING_UNKNOWN.ordinal()) {

            beautySwtich = toSwitch;
            if (beautySwtich == RecorderInterface.QupaiSwitch.OPEN) {
                ivSwitchBeauty.setActivated(true);
            } else {
                ivSwitchBeauty.setActivated(false);
            }
        }
        return ret;
    }
	
	
	/*========== 视频 end============*/

    /**
     * 录制完成回调
     */
    @Override
    public void OnCompletion() {
        // Time between stopRecord and this callback, logged as the merge duration.
        long useTime = System.currentTimeMillis() - stopTime;
        recordState = State.STOP;
        Log.i("QuPai_RecordVideo", "视频合成时间" + useTime + "ms");
        Log.i("QuPai_RecordVideo", "视频时间长度：timerLong=" + recordView.getDuration());
        // The clip is added to the media library before the result is set, so the caller receives
        // paths to a file already registered there.
        if (videoTimeLength > 5) {
            insertVideo2Albumn();
            Intent intent = new Intent();
            intent.putExtra("videoPath", recordVideoPath);
            intent.putExtra("faceImagePath", recordFaceImgPath);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 初始路径参数
     */
    private String recordVideoPath = null;
    private String recordFaceImgPath = null;

    @Override
    public void onError(final Throwable error) {
        LogXhs.i("qupai", "onError");
        runOnUiThread(new Runnable() {
            public void run() {
                // Posted to the UI thread because it touches views; the timer is stopped and the
                // state is reset so the next press starts a new recording.
                stopTimeRunTask();
                recordState = State.STOP;
                ivStart.setImageResource(R.drawable.btn_qupai_camera_capture_normal);
                ToastView.showShort(String.valueOf(error));
            }
        });
    }

    @Override
    public void onProgress(long overallDurationMs) {
        Log.i("qupai", "onProgress");
        time = overallDurationMs;
        // overallDurationMs is compared with MAX_TIME_PERIOD, so recording stops once 60000 ms are
        // reached.
        if (time >= MAX_TIME_PERIOD) {
            stopRecord();
        }
    }

    @Override
    public void onPartCompletion(long partDurationMs) {
        recordState = State.PAUSE;

    }

    @Override
    public void poorCpu() {

    }

    class BtnRecordOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Any state other than STOP counts as recording, so a press after a pause also stops;
            // recordState is forced to STOP even if stopRecord failed.
            if (recordState == State.STOP) {
                startRecord();
            } else {
                stopRecord();
                recordState = State.STOP;
            }
        }
    }

    private class ButtonListener implements View.OnClickListener {
        long lastClickTime = 0;

        public void onClick(View v) {
            // Preset so the final check always sees a value, even for ids that make no recorder
            // call.
            ret = RecorderInterface.ReturnCode.ERROR_UNKNOWN;
            // Presses within 50 ms of the previous accepted press are ignored.
            if (System.currentTimeMillis() - lastClickTime < 50) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            switch (v.getId()) {
                case R.id.cancle:
                    ret = RecorderInterface.ReturnCode.SUCCESS;
                    finish();
                    break;
                case R.id.change_camera://切换摄像机
                    detailChangeCamera();
                    break;
                case R.id.switch_light://切换闪光灯
                    switchLight();

                    break;
                default:
                    break;

            }
            if (ret.ordinal() > RecorderInterface.ReturnCode.WARNING_UNKNOWN.ordinal()) {
                ToastView.showShort(ret.toString());
            }
        }
    }

    /*
    * 处理屏幕转向
    */
    private class RotationObserver extends DisplayRotationObserver {
        public RotationObserver(Context context) {
            super(context);
        }

        @Override
        protected void onRotationChange(int rotation) {
            Log.i("QuPai_RecordVideo", "rotate1 change " + rotation);
            if (isUseSensor) {
                // Rotation events only update the stored value; it takes effect at the next
                // startRecord.
                recordRotate = rotation;
            } else {
                recordRotate = defaultRotate;
            }

        }


    }


    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message what == 1 pauses recording; stopRecord removes any still queued.
                case 1:
                    pauseRecord();
                    break;
            }// switch 结束

        }// handleMessage 方法结束
    };

    private void insertVideo2Albumn() {
        VideoInsertMediaBean vimb = new VideoInsertMediaBean();
        vimb.setPath(recordVideoPath);
        // Takes the name between the last slash and ".mp4", for example "/dir/ab12cd34ef.mp4"
        // gives "ab12cd34ef".
        String fileName = recordVideoPath.substring(recordVideoPath.lastIndexOf("/") + 1, recordVideoPath.indexOf(".mp4"));
        vimb.setDisPlayName(fileName);
        vimb.setFileName(fileName);
        vimb.setWidth(VIDEO_OUT_WIDTH);
        vimb.setHeight(VIDEO_OUT_HEIGHT);
        // Seconds from the tick counter converted to milliseconds, so the stored length includes
        // the extra first tick.
        vimb.setDuration(videoTimeLength * 1000l);
        VideoFileUtil.insertVideo2Albumn(QuPai_VideoRecordActivity.this, vimb);
    }

    /**
     * 美颜回调
     */
    private SeekBar.OnSeekBarChangeListener beautyChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            int id = seekBar.getId();
            switch (id) {
                case R.id.blur://模糊度
                    // Seek bar progress maps to hundredths, for example 44 becomes 0.44, the same
                    // scale as the defaults.
                    blurValue = progress / 100.0f;
                    break;
                case R.id.white://美白程度
                    whiteValue = progress / 100.0f;
                    break;
                case R.id.sat://饱和度
                    satValue = progress / 100.0f;
                    break;
            }

            // All three levels are sent together, so changing one bar reapplies the others' last
            // values.
            recordView.setBeautyParam(blurValue, whiteValue, satValue);
        }
    };

}
