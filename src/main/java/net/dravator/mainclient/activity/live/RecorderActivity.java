/*
 * Records camera video either to an MP4 file or as a live stream through LiveCloudRecorder, and
 * the isLive flag of the PubReportIntentParmaBean from the launching intent picks the mode. The
 * camera opens on a background thread when the preview surface first appears. The record button
 * then creates a recorder session, and that session's sn callback starts encoding and the
 * per-second clock, which the main-thread handler drives. For live streams, a recorder review
 * event sends a report with retries, and a successful report starts a timer that polls the
 * report's state. Recorder events and broadcasts that signal an interruption show a dialog whose
 * confirm button stops the recording through the same button click.
 */
package net.dravator.mainclient.activity.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.qihoo.livecloud.LiveCloudRecorder;
import com.qihoo.livecloud.recorder.callback.RecorderCallBack;
import com.qihoo.livecloud.recorder.setting.MediaSettings;
import com.qihoo.livecloud.recorder.setting.PublishSettings;
import com.qihoo.livecloud.tools.LiveCloudConfig;
import com.qihoo.livecloud.tools.Logger;
import com.qihoo.livecloud.tools.MD5;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.Live.ReportAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.comm.AppConstantFile;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.live.LiveItemEntity;
import net.dravator.mainclient.entity.live.NoticeEntity;
import net.dravator.mainclient.entity.live.PubReportIntentParmaBean;
import net.dravator.mainclient.entity.live.ReportAddRequestParamter;
import net.dravator.mainclient.entity.live.ReportVideoStateRequestParamter;
import net.dravator.mainclient.network.NetWork;
import net.dravator.mainclient.util.file.FileRwUtil;
import net.dravator.mainclient.util.file.SharedPreferencesBase;
import net.dravator.mainclient.util.file.SharedPreferencesDao;
import net.dravator.mainclient.util.log.LogService;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.util.midea.BitmapScaleUtil;
import net.dravator.mainclient.web.Live.LiveReportResponse;
import net.dravator.mainclient.widget.ToastView;

public class RecorderActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener {
    /**
     * Minimum length in seconds before the record button may stop a running recording.
     */
    private static final int VIDEO_MIN_TIME_SEC = 5;
    private static final String TAG = "RecorderActivity";
    private static final String CID = "YOUR_CID";
    private static final String BID = "YOUR_BID";
    /**
     * Camera indices found by the last scan in changeCamera, where -1 means no camera of that
     * facing was seen. Because they are static, every instance of this activity shares them.
     */
    public static int frontCameraID = -1;
    public static int backCameraID = -1;
    private LiveCloudRecorder mCloudRecorder = null;

    /**
     * Set when the recorder reports a non-empty sn or failure event 5. startRecorder starts
     * encoding only when this is true and mSn is non-empty.
     */
    private boolean isSnReturn = false;
    private String mSn = null;

    /**
     * -10 marks that no camera has been chosen yet, which keeps it apart from the -1 used for a
     * missing camera. Because of it, the first changeCamera call picks a camera even when not
     * asked to switch.
     */
    public int mCurrentCameraID = -10;
    protected int degree = 90;
    protected int previewWidth = 720;
    protected int previewHeight = 480;
    /**
     * Guards changeCamera; every exit path of that method resets it to false.
     */
    boolean changeLock = false;
    /**
     * True from the click that starts a recording until the click that stops it. It decides what
     * the record button, onKeyDown and onPause do.
     */
    private boolean isCording = false;
    /**
     * Copied from isCording in onPause so that onResume knows the pause interrupted a running
     * recording.
     */
    private boolean isLivingPasue = false;

    PowerManager powerManager = null;
    PowerManager.WakeLock wakeLock = null;
    private PubReportIntentParmaBean intentParmaBean = null;
    private ReportAction reportAction;
    private Timer liveStateTimer = null;
    Intent logService;

    boolean surfaceCreated = false;
    /**
     * Number of finished report requests since the last success; sendLive stops retrying once it
     * exceeds 3.
     */
    int count = 0;
    protected Camera mCamera;
    /**
     * First preview frame after scaling. While it is non-null the preview callback captures
     * nothing more, so at most one image is written.
     */
    private Bitmap bitmap;
    private View ibtnBack;
    private TextView tvTime;
    private TextView tvState;
    private ImageView ivRecord;
    private SurfaceView mSurfaceView;
    private ImageView ivChangeCamera;
    /**
     * Elapsed recording time in seconds, advanced by handler message 0.
     */
    private int recordTime = 0;
    private static final int ISONLYTOFILE = 1;
    /**
     * Runs on the main thread and drives the UI by message code. 0 is the one-second clock tick, 4
     * and 2 come from the state broadcast, and 3 shows the interruption dialog.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                recordTime++;
                // Re-posts itself, so the clock keeps ticking until something removes message 0.
                sendEmptyMessageDelayed(0, 1000);
                if (recordTime < 60) {
                    tvTime.setText(recordTime + "''");
                } else {
                    // Live streams keep counting in minutes and seconds, e.g. recordTime 75 gives
                    // m = 1 and shows 1' 15''. A file recording is instead stopped at 60 seconds:
                    // the tick just posted is removed and the record button is clicked, which
                    // passes the minimum-time check.
                    if (intentParmaBean.isLive()) {
                        int m = recordTime / 60;
                        String time = m + "' " + (recordTime - m * 60) + "''";
                        tvTime.setText(time);
                    } else {
                        handler.removeMessages(0);
                        ivRecord.performClick();
                    }
                }

            } else if (msg.what == 4) {
                tvState.setText("直播中断");
                // Removing the tick also lifts the minimum-time rule in onClick, because that rule
                // holds only while message 0 is pending.
                handler.removeMessages(0);
                handler.sendEmptyMessage(3);
            } else if (msg.what == 2) {
                tvState.setText("正在直播");
            } else if (msg.what == 3) {
                // A new dialog is built for each message 3. It cannot be cancelled, so its confirm
                // button, which stops the recording through the record button, is the only way
                // out.
                View layout = LayoutInflater.from(RecorderActivity.this).inflate(R.layout.dialog_status_layout,
                        null);
                TextView tvTitle = (TextView) layout.findViewById(R.id.tvTitle);
                TextView tvYes = (TextView) layout.findViewById(R.id.tvYes);

                final Dialog dialog = new Dialog(RecorderActivity.this, R.style.Dialog);
                dialog.setContentView(layout);
                dialog.setCancelable(false);
                tvYes.setText("确定");
                tvTitle.setText("直播中断");
                tvYes.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        ivRecord.performClick();
                    }
                });

                dialog.show();

                WindowManager windowManager = getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                // Sizes the dialog to 30% of the display width, e.g. 432 pixels on a
                // 1440-pixel-wide display.
                lp.width = (int) (display.getWidth() * 0.3); // 设置宽度
                dialog.getWindow().setAttributes(lp);
            }
        }

        ;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the screen on for the whole activity. The wake lock created next is acquired in
        // onResume and released in onPause.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
        // Stopped again in onDestroy.
        logService = new Intent(this, LogService.class);
        //开启日志文件写入服务
        startService(logService);
        initView();
        FileRwUtil.initFilePath(AppConstantFile.LIVE_VIDEO_DIR);
        // Without extras a default bean is used, and its isLive value then decides the mode.
        if (getIntent().getExtras() != null) {
            intentParmaBean = (PubReportIntentParmaBean) getIntent().getExtras().getSerializable("pubReportIntentParmaBean");
        } else {
            intentParmaBean = new PubReportIntentParmaBean();
        }
        // The video path is always replaced with a fresh random .mp4 name under the video
        // directory, whatever path the caller passed.
        intentParmaBean.setVideo_path(AppConstantFile.LIVE_VIDEO_DIR + FileRwUtil.randomFileName(".mp4", 1000));
        reportAction = new ReportAction(this);

        reportAction.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {

            }

            @SuppressWarnings("unchecked")
            @Override
            public void onPostExecute() {
                // Counted before the result is checked, so it tracks attempts. A failing report is
                // sent four times, at count 0, 1, 2 and 3; the next sendLive call sees 4, resets
                // count and sends nothing.
                count++;
                ResultModel<Integer> resultModel = (ResultModel<Integer>) reportAction.getData();
                if (resultModel != null) {
                    if (resultModel.isSuccState()) {
                        count = 0;
                        // The report id is kept in the bean, which goes to ReportResultActivity
                        // when a live stream stops, and it also keys the state polling.
                        intentParmaBean.setReportid(String.valueOf(resultModel.getData()) + "");
                        initLiveStateTimer(String.valueOf(resultModel.getData()) + "");
                    } else {
                        sendLive();
                    }
                } else {
                    sendLive();
                }
            }
        });
    }

    /**
     * Polls the report's state on the Timer's own thread, first after 5 s and then every 10 s, so
     * the network call stays off the main thread and only the text update is posted back. Any
     * earlier timer is cancelled first, so a single poll runs at a time. Polling ends when the
     * verify state is 4 or in onDestroy.
     */
    private void initLiveStateTimer(final String reportId) {
        if (liveStateTimer != null) {
            liveStateTimer.cancel();
            liveStateTimer = null;
        }
        liveStateTimer = new Timer();
        liveStateTimer.scheduleAtFixedRate(new TimerTask() {//查询直播状态，是否在直播中
            @Override
            public void run() {
                ReportVideoStateRequestParamter reportVideoStateRequestParamter = new ReportVideoStateRequestParamter("live/getreportinfo", reportId);
                ResultModel<LiveItemEntity> resultModel = new LiveReportResponse().getVideoReportState(reportVideoStateRequestParamter);
                if (resultModel != null && resultModel.isSuccState()) {
                    // Each part is null-checked because the response may lack data or a verify
                    // state; only the exact string "4" counts.
                    if (resultModel.getData()!=null&&resultModel.getData().getVerifystate()!=null&&resultModel.getData().getVerifystate().equals("4")) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvState.setText("正在直播");
                            }
                        });
                        // Cancelling from inside its own task prevents later runs while the
                        // current run finishes.
                        liveStateTimer.cancel();

                    }
                }
            }
        }, 5000, 10000);
    }

    @Override
    protected void onDestroy() {
        // Teardown order is the log service, then the clock, then recorder and camera through
        // closeCamera, then the polling timer.
        if (logService != null) {
            stopService(logService);
        }
        Logger.d(TAG, "onDestroy");
        handler.removeMessages(0);
        closeCamera();
        super.onDestroy();
        if (liveStateTimer != null) {
            liveStateTimer.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        Logger.d(TAG, "onBackPressed");
        // Releases the recorder and camera before the default handling finishes the activity.
        closeCamera();
        super.onBackPressed();
    }

    /**
     * Registers this activity as click listener for the three buttons and as the surface callback,
     * which opens the camera once the surface exists.
     */
    private void initView() {
        setContentView(R.layout.activity_recorder);
        ibtnBack = findViewById(R.id.ibtnBack);
        ibtnBack.setOnClickListener(this);
        mSurfaceView = (SurfaceView) findViewById(R.id.svLive);
        mSurfaceView.getHolder().addCallback(this);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvState = (TextView) findViewById(R.id.tvState);
        ivRecord = (ImageView) findViewById(R.id.ivRecord);
        ivRecord.setOnClickListener(this);
        ivChangeCamera = (ImageView) findViewById(R.id.ivChangeCamera);
        ivChangeCamera.setOnClickListener(this);
    }

    /**
     * Runs on the record-button click. It only creates and prepares a session; encoding starts
     * later, when snCallback receives an sn and calls startRecorder.
     */
    private void startLive() {
        ivRecord.setImageResource(R.drawable.record_end);
        ibtnBack.setVisibility(View.GONE);
        tvTime.setVisibility(View.VISIBLE);
        // The status text is shown only for live streams, while file recordings show just the
        // clock.
        if (intentParmaBean.isLive()) {
            tvState.setVisibility(View.VISIBLE);
        }
        // getConfig builds its token from whatever mSn holds now, and snCallback sets mSn only
        // after createSession and prepare.
        mCloudRecorder = LiveCloudRecorder.staticCreate(this);
        mCloudRecorder.setConfig(getConfig());
        LiveCloudRecorder.init();

        int id = mCloudRecorder.createSession(getPublishSettings());
        mCloudRecorder.setCloudPreviewCallback(new LiveCloudRecorder.CloudPreviewCallback() {
            public void onPreviewFrame(byte[] data, int width, int height) {
                // Only the first frame is captured. The NV21 data is compressed to a quality-100
                // JPEG, decoded back to a Bitmap, scaled, and written again as a quality-90 JPEG.
                // That file's path becomes video_bg, which is returned to the caller as
                // recorder_bg.
                if (bitmap == null) {
                    YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
                    ByteArrayOutputStream os = new ByteArrayOutputStream(data.length);
                    if (image.compressToJpeg(new Rect(0, 0, width, height), 100, os)) {
                        byte[] tmp = os.toByteArray();
                        bitmap = BitmapFactory.decodeByteArray(tmp, 0, tmp.length);
                        bitmap = BitmapScaleUtil.zoomBitmapBySize(bitmap);
                        intentParmaBean.setVideo_bg(AppConstantFile.LIVE_VIDEO_DIR + System.currentTimeMillis() + ".jpg");
                        File f = new File(intentParmaBean.getVideo_bg());
                        FileOutputStream out = null;
                        // Write errors are only printed, and video_bg keeps the path even if the
                        // file was not written.
                        try {
                            out = new FileOutputStream(f);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                            out.flush();
                            // The finally block closes the stream again, and closing an already
                            // closed FileOutputStream has no further effect.
                            out.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (out != null) {
                                try {
                                    out.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }


                    }
                }
            }
        });
        mCloudRecorder.setCallBack(new RecorderCallBack() {

            @Override
            public void snCallback(int sessionId, final String sn) {
                Logger.d(TAG, "snCallback sn = " + sn);
                if (!TextUtils.isEmpty(sn)) {
                    mSn = sn;
                    isSnReturn = true;
                    // Saved in shared preferences under the key saveSn before encoding starts.
                    SharedPreferencesBase.getInstance(RecorderActivity.this).saveParams("saveSn", mSn);
                    try {
                        startRecorder();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failure in setInput ends here, because startRecorder runs it on this
                        // callback's thread.
                        showStartFailed();
                    }
                } else {
                    mSn = null;
                }
            }

            @Override
            public void recorderState(int sessionId, int pubEvent, int param) {
                LogXhs.i(TAG, "直播状态,pub event= " + pubEvent);
                switch (pubEvent) {
                    case 1:
                        runOnUiThread(new Runnable() {
                            public void run() {
                                tvState.setText("审核中");
                            }
                        });
                        if (intentParmaBean.isLive()) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    LogXhs.printLog("recall sn and start sendLive");
                                    // Posted to the main thread, so the report and its retry chain
                                    // start from there, carrying this session's timestamp and mSn.
                                    sendLive();
                                }
                            });
                        }
                        break;
                    case 2:
                        runOnUiThread(new Runnable() {
                            public void run() {
                                tvState.setText("直播中断");
                            }
                        });
                        // The tick is removed before message 3, so the dialog's confirm click can
                        // stop the recording even under five seconds.
                        handler.removeMessages(0);
                        handler.sendEmptyMessage(3);

                        break;
                    case 3:
                        runOnUiThread(new Runnable() {
                            public void run() {
                                tvState.setText("直播中断");
                            }
                        });
                        handler.removeMessages(0);
                        handler.sendEmptyMessage(3);
                        break;
                    case 5:
                        // Marks the sn as returned but empty, so a later startRecorder call starts
                        // nothing.
                        mSn = null;
                        isSnReturn = true;

                        runOnUiThread(new Runnable() {
                            public void run() {
                                tvState.setText("直播失败");
                            }
                        });

                        break;
                    default:
                        break;
                }
            }
        });
        Logger.e(TAG, "createSession#id= " + id);
        // Both callbacks are already in place when prepare runs.
        id = mCloudRecorder.prepare();
        Logger.e(TAG, "prepare#id = " + id);
    }

    /**
     * Binds the open camera and the media settings on the calling thread, then starts encoding on
     * a new thread. Nothing starts unless an sn has been returned, mSn is non-empty and the
     * recorder still exists. After start, message 0 begins the one-second clock.
     */
    void startRecorder() {
        LogXhs.printLog("start Record on recorder");
        mCloudRecorder.setInput(0, mCamera, getMediaSettings());
        new Thread() {
            public void run() {
                try {
                    if (isSnReturn) {
                        Logger.d(TAG, "isSnReturn : " + isSnReturn);
                        if (!TextUtils.isEmpty(mSn) && mCloudRecorder != null) {
                            Logger.d(TAG, "LiveCloudRecorder start");
                            // File recordings get a watermark decoded without density scaling, so
                            // its size is the image's own pixels. x = 1270 - width places its
                            // right edge 10 pixels inside the 1280-pixel source width; e.g. a
                            // 200-pixel-wide image sits at x = 1070, 20 pixels from the top.
                            if (!intentParmaBean.isLive()) {
                                BitmapFactory.Options bfoOptions = new BitmapFactory.Options();
                                bfoOptions.inScaled = false;
                                bfoOptions.inPreferredConfig = android.graphics.Bitmap.Config.ARGB_8888;
                                Bitmap bitmap = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.shuiyin, bfoOptions);
                                mCloudRecorder.enableWaterMark(true, bitmap, 1270 - bitmap.getWidth(), 20);
                            }
                            mCloudRecorder.start();
                            handler.sendEmptyMessage(0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showStartFailed();
                }

            }

            ;
        }.start();

    }

    /**
     * Shows the failure state and a toast whose text depends on live or file mode. It can be
     * called from any thread because it posts to the UI thread.
     */
    private void showStartFailed() {
        runOnUiThread(new Runnable() {
            public void run() {
                tvState.setText("直播失败");
                Toast.makeText(RecorderActivity.this, intentParmaBean.isLive() ? "直播失败" : "录制失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each resource is released only if present and then set to null, so repeated calls from back,
     * stop, onBackPressed and onDestroy do nothing extra. The recorder goes first, then the
     * camera, whose preview callback is cleared before its preview stops. Elapsed milliseconds are
     * logged for each part.
     */
    private void closeCamera() {
        Logger.d(TAG, "closeCamera");
        long time = System.currentTimeMillis();
        if (mCloudRecorder != null) {
            mCloudRecorder.stop();
            mCloudRecorder.release();
            mCloudRecorder = null;
            Logger.d(TAG, "关闭LiveCloudRecorder时间：" + (System.currentTimeMillis() - time));
        }
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.lock();
            mCamera.release();
            mCamera = null;
            Logger.d(TAG, "关闭总时间：" + (System.currentTimeMillis() - time));
        }
    }

    /**
     * Opens the camera and starts the preview.
     *
     * @param changeCamera switch between back and front camera before opening
     */
    public synchronized void changeCamera(boolean changeCamera) {
        // Called on a background thread by surfaceCreated and on the main thread by the switch
        // button and by keys. synchronized serialises those calls.
        if (!changeLock) {
            changeLock = true;
            try {

                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                // Scans every camera; if several share a facing, the highest index of each facing
                // is kept.
                for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                    Camera.getCameraInfo(i, cameraInfo);
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        frontCameraID = i;
                    } else if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        backCameraID = i;
                    }
                }

                // Picks the back camera unless it is already current, and otherwise the front one.
                // With back 0 and front 1, the first call (-10) takes 0, a switch takes 1, and the
                // next switch takes 0 again. With a single camera the id stays the same and that
                // camera is reopened.
                if (changeCamera || mCurrentCameraID == -10) {
                    if (backCameraID != -1 && backCameraID != mCurrentCameraID) {
                        mCurrentCameraID = backCameraID;
                    } else if (frontCameraID != -1 && frontCameraID != mCurrentCameraID) {
                        mCurrentCameraID = frontCameraID;
                    }
                }

                // The held camera is released before Camera.open, because opening fails while a
                // camera is still in use.
                if (mCamera != null) {
                    mCamera.setPreviewCallback(null);
                    mCamera.stopPreview();
                    mCamera.lock();
                    mCamera.release();
                    mCamera = null;
                }
                mCamera = Camera.open(mCurrentCameraID);
                // The user is told on the UI thread, because this method can run on a background
                // thread.
                if (mCamera == null) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(RecorderActivity.this, "打开相机失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                    changeLock = false;
                    return;
                }
                Camera.Parameters parameters = mCamera.getParameters();
                // Continuous video focus is set only where the camera lists it as supported.
                if (parameters.getSupportedFocusModes().contains(
                        Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                }
                parameters.setPreviewFormat(ImageFormat.NV21);

                List<Camera.Size> list = parameters.getSupportedPreviewSizes();
                for (int i = 0; i < list.size(); i++) {
                    Camera.Size s = list.get(i);
                    Logger.d(TAG, s.width + "===支持的size===" + s.height);
                }
                try {
                    // 1280x720 matches the source size in getMediaSettings, and one device model
                    // gets 1024x576 instead. If this step throws, the catch sets 1280x720.
                    if (Build.BRAND.equals("Xiaomi") && Build.MODEL.equals("MI 3")) {
                        parameters.setPreviewSize(1024, 576);
                    } else {
                        parameters.setPreviewSize(1280, 720);
                    }
                } catch (Exception e) {
                    parameters.setPreviewSize(1280, 720);
                }

                mCamera.setParameters(parameters);
                // The orientation combines the display rotation with the camera's mount angle; see
                // getCameraDisplayOrientation.
                mCamera.setDisplayOrientation(getCameraDisplayOrientation(this, mCurrentCameraID));
                try {
                    // A failure to attach the surface is only printed, which leaves the camera
                    // open without a preview.
                    mCamera.setPreviewDisplay(mSurfaceView.getHolder());
                    mCamera.startPreview();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                // Any other camera error, including Camera.open throwing, ends here with a toast.
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(RecorderActivity.this, "相机出现问题", Toast.LENGTH_LONG).show();
                    }
                });
                e.printStackTrace();
                changeLock = false;
                return;
            }
            changeLock = false;
        }
    }

    /**
     * Timestamp from the last getPublishSettings call; sendLive sends the same value that went
     * into the sn hash.
     */
    private String timestamp;

    /**
     * Publish settings for one session. The sn is _XHS_ followed by the MD5 of _XHS_2_, the click
     * token, the user id and the millisecond timestamp joined by underscores. Retry count, both
     * timeouts and auto close are all set to 0.
     */
    private PublishSettings getPublishSettings() {

        PublishSettings setting = new PublishSettings();

        setting.setUid("YOUR_UID");
        setting.setVersion(1);
        setting.setPublishProtocol(2);

        // Kept in the field, so the later report request carries the same timestamp.
        timestamp = "" + System.currentTimeMillis();
        String deviceType_android = "2";
        String snCode = "_XHS_" + deviceType_android + "_" + SharedPreferencesDao.getClickToken(MainApplication.application) + "_"
                + MainApplication.getInstance().getUserId_2() + "_" + timestamp;
        String snMd5 = MD5.encryptMD5(snCode);
        String sn = "_XHS_" + snMd5;
        setting.setR_sn(sn);

        setting.setMax_retry(0);
        setting.setConnect_timeout(0);
        setting.setSend_timeout(0);
        setting.setAuto_close(0);
        setting.setLog_level(7);
        setting.setLog_module(0);
        setting.setLog_path("");
        // Only file recordings get the MP4 path and the only-to-file flag ISONLYTOFILE; live
        // streams leave both unset.
        if (!intentParmaBean.isLive()) {
            setting.setMp4FileName(intentParmaBean.getVideo_path());
            setting.setOnlyToFile(ISONLYTOFILE);
        }
        return setting;
    }

    /**
     * The 1280x720 source matches the usual preview size and is encoded at 640x360, half of each
     * side. Video averages 600 * 1024 = 614400 and peaks at 800 * 1024 = 819200 at 15 fps. Audio
     * is 16000 Hz, one channel, 16-bit, with a target of 32000.
     */
    private MediaSettings getMediaSettings() {

        MediaSettings setting = new MediaSettings();

        setting.setInputVideoFormat(4096);
        setting.setAnnexB(0);
        setting.setSourceWidth(1280);
        setting.setSourceHeight(720);
        setting.setCodecWidth(640);
        setting.setCodecHeight(360);

        if (mCurrentCameraID == frontCameraID) {
            setting.setRotate(0);
        } else if(mCurrentCameraID==backCameraID){
            setting.setRotate(0);
        }
        setting.setCropMode(0);
        setting.setAvgBitrate(600 * 1024);
        setting.setPeekBitrate(800 * 1024);
        setting.setFps(15);
        setting.setInputAudioFormat(4096);
        setting.setOutputAudioFormat(0);
        setting.setSampleRate(16000);
        setting.setTargetBitrate(32000);
        setting.setChannelConfig(1);
        setting.setSampleDepth(16);
        return setting;
    }

    /**
     * Reads the facing of the given camera index through getCameraInfo.
     */
    public boolean isFrontCamera(int cameraId) {
        CameraInfo2 cameraInfo = new CameraInfo2();
        getCameraInfo(cameraId, cameraInfo);
        return cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public void onOrientationChanged(int orientation) {
    }

    /**
     * Combines display rotation with the camera's mount angle. Front cameras add the two and then
     * negate to undo mirroring, e.g. mount 270 at ROTATION_0 gives 270, then (360 - 270) % 360 =
     * 90. Back cameras subtract instead, e.g. mount 90 at ROTATION_90 gives (90 - 90 + 360) % 360
     * = 0.
     */
    public int getCameraDisplayOrientation(Activity activity, int cameraId) {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        // A rotation outside the four cases leaves degrees at 0.
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        Logger.d(TAG, "degrees = " + degrees);
        CameraInfo2 cameraInfo = new CameraInfo2();
        getCameraInfo(cameraId, cameraInfo);
        Logger.d(TAG, "info.orientation = " + cameraInfo.orientation);

        int result;
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (cameraInfo.orientation + degrees) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else {  // back-facing
            result = (cameraInfo.orientation - degrees + 360) % 360;
        }

        return result;
    }


    /**
     * Holds just the facing and mount orientation that getCameraInfo copies from
     * Camera.CameraInfo.
     */
    public static class CameraInfo2 {
        public int facing;
        public int orientation;
    }

    /**
     * Fills the given holder in place; cameraId must be a valid camera index.
     */
    public void getCameraInfo(int cameraId, CameraInfo2 cameraInfo) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        cameraInfo.facing = info.facing;
        cameraInfo.orientation = info.orientation;
    }

    @Override
    public void onClick(View v) {
        // Back closes the camera and finishes, switch reopens the other camera, and record toggles
        // between startLive and stopping.
        switch (v.getId()) {
            case R.id.ibtnBack:
                closeCamera();
                RecorderActivity.this.finish();
                break;
            case R.id.ivChangeCamera:
                changeCamera(true);
                break;
            case R.id.ivRecord:
                // Starting needs the network, but stopping also works offline because isCording
                // passes the check. Back and switch are hidden once record is used, so the camera
                // cannot change mid-recording.
                if (NetWork.getNetworkStatus() || isCording) {
                    ibtnBack.setVisibility(View.GONE);
                    ivChangeCamera.setVisibility(View.GONE);
                    if (isCording) {
                        // Stopping is refused under VIDEO_MIN_TIME_SEC seconds while the clock
                        // runs. The same rule applies to the dialog's confirm button, which also
                        // clicks here.
                        if (recordTime < VIDEO_MIN_TIME_SEC && handler.hasMessages(0)) {
                            ToastView.showShort(intentParmaBean.isLive() ? "直播时间不能少于5秒" : "录制时间不能少于5秒");
                        } else {
                            // Everything is released before the result is set. File recordings
                            // return the image and video paths as recorder_bg and recorder_video.
                            // Live streams open ReportResultActivity with the bean, which holds
                            // the report id once a report succeeded.
                            closeCamera();
                            ivRecord.setImageResource(R.drawable.record_start);
                            isCording = false;
                            if (!intentParmaBean.isLive()) {
                                Intent data = new Intent();
                                data.putExtra("recorder_bg", intentParmaBean.getVideo_bg());
                                data.putExtra("recorder_video", intentParmaBean.getVideo_path());
                                setResult(Activity.RESULT_OK, data);
                            } else {
                                Bundle extras = new Bundle();
                                extras.putSerializable("pubReportIntentParmaBean", intentParmaBean);
                                BaseActivity.launcher(RecorderActivity.this, ReportResultActivity.class, extras);

                            }
                            finish();
                        }
                    } else {
                        // Set before startLive, so the next click is taken as a stop request.
                        isCording = true;
                        LogXhs.printLog("on click has performClick");
                        startLive();
                    }
                } else {
                    ToastView.showLong("当前网络不给力，请检查网络环境");
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!surfaceCreated) {     // only open the camera on the first creation
            new Thread(new Runnable() {
                public void run() {
                    Logger.d(TAG, "begin change");
                    changeCamera(false);
                    Logger.d(TAG, "end change");
                }
            }).start();
        }
        // Set after the check, and surfaceDestroyed clears it, so a recreated surface opens the
        // camera again.
        surfaceCreated = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceCreated = false;
    }

    /**
     * Builds the recorder's cloud config. The token is the MD5 of the CID, mSn, ts and the key,
     * joined with fixed channel, sn, ts and key markers. ts is in seconds, e.g. 12345678 ms gives
     * ts 12345.
     */
    LiveCloudConfig getConfig() {
        LiveCloudConfig config = new LiveCloudConfig();

        /*
         * cid: channel id.
         */
        config.setCid(CID);
        /*
         * uid: user id.
         */
        config.setUid("user001");

        /*
         * protocol version.
         */
        config.setVer("v2.0");
        /*
         * bid: business id.
         */
        config.setBid(BID);

        /*
         * token: md5 of channel, sn, timestamp and key.
         */
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        String token = "channel_" + "_" + CID + "sn_" + "_" + mSn + "ts_" + "_" + ts + "key_" + "YOUR_TOKEN_KEY";
        String utoken = MD5.encryptMD5(token);
        config.setToken(utoken);
        /*
         * ts: second level timestamp for checking.
         */
        config.setTs(ts);
        return config;
    }


    /**
     * Sends the live report with type 6005 and the bean's location, content and address, using
     * empty strings for nulls, plus this session's timestamp and mSn. Once count exceeds 3 it
     * resets count and sends nothing, which ends the retry chain from onPostExecute.
     */
    private void sendLive() {
        if (count > 3) {
            count = 0;
        } else {
            ReportAddRequestParamter reportAddRequestParamter = new ReportAddRequestParamter("soo/notifyqukanlive");
            reportAddRequestParamter.setLivetype(6005);
            reportAddRequestParamter.setNslng(intentParmaBean.getNsLng() == null ? "" : intentParmaBean.getNsLng());
            reportAddRequestParamter.setNslat(intentParmaBean.getNsLat() == null ? "" : intentParmaBean.getNsLat());
            reportAddRequestParamter.setDocid(intentParmaBean.getDocid());
            reportAddRequestParamter.setContent(intentParmaBean.getContent() == null ? "" : intentParmaBean.getContent());
            reportAddRequestParamter.setNsaddress(intentParmaBean.getAddress() == null ? "" : intentParmaBean.getAddress());
            reportAddRequestParamter.setTimestamp(timestamp);
            reportAddRequestParamter.setSn(mSn);
            reportAction.create(reportAddRequestParamter);
        }
    }

    /**
     * Registered in onResume and unregistered in onPause, so state broadcasts are handled only
     * while the activity is in the foreground.
     */
    private void registerBroadcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("net.dravator.live_state");
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    private void removeBroadcastReceiver() {
        unregisterReceiver(mBroadcastReceiver);
    }

    public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Livestate 4 takes the interruption path (message 4, then 3), and 2 sets the live
            // text; any other value is ignored.
            if (intent.getAction().equals("net.dravator.live_state")) {
                NoticeEntity entity = (NoticeEntity) intent.getSerializableExtra("entity");
                if (entity.getLivestate() == 4) {
                    handler.sendEmptyMessage(4);
                } else if (entity.getLivestate() == 2) {
                    handler.sendEmptyMessage(2);
                }
            }
        }
    };

    @Override
    protected void onResume() {
        // Pairs with onPause, which unregisters the receiver and releases the wake lock.
        registerBroadcastReceiver();
        wakeLock.acquire();
        super.onResume();
        // This flag is set in onPause while recording and never cleared here, so every resume
        // after a pause during recording shows the interruption dialog.
        if (isLivingPasue) {
            View layout = LayoutInflater.from(this).inflate(R.layout.dialog_status_layout,
                    null);
            TextView tvTitle = (TextView) layout.findViewById(R.id.tvTitle);
            TextView tvYes = (TextView) layout.findViewById(R.id.tvYes);

            final Dialog dialog = new Dialog(RecorderActivity.this, R.style.Dialog);
            dialog.setContentView(layout);
            dialog.setCancelable(false);
            tvYes.setText("确定");
            tvTitle.setText("直播中断");
            // onPause already removed the clock tick, so the minimum-time check in onClick lets
            // this stop through.
            tvYes.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    ivRecord.performClick();
                }
            });

            dialog.show();

            WindowManager windowManager = getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = (int) (display.getWidth() * 0.3); // 设置宽度
            dialog.getWindow().setAttributes(lp);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Released here to balance the acquire in onResume.
        wakeLock.release();
        removeBroadcastReceiver();
        isLivingPasue = isCording;

        if (mCloudRecorder != null) {
            // Only stopped here; closeCamera later stops it again and releases it.
            mCloudRecorder.stop();
        }
        // Removing the tick freezes recordTime while the activity is paused.
        handler.removeMessages(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key-down except back switches cameras when not recording. Back or home closes only
        // when not recording. The event is always consumed, so back during a recording does nothing.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode != KeyEvent.KEYCODE_BACK && !isCording) {
            changeCamera(true);
        } else if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)
                && !isCording) {
            closeCamera();
            finish();
        }
        return true; // consume event
    }

    public boolean onKeyBack(int keyCode, KeyEvent event) {
        return false;
    }
}
