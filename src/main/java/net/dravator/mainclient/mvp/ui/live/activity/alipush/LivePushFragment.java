/*
 * Drives the live-streaming push screen on top of an AlivcLivePusher obtained from
 * LivePushActivity. It builds the push address, optionally appending an auth_key query signed with
 * MD5, and starts pushing through the pusher. Button taps all go to one click listener, which
 * handles view-only toggles on the UI thread and passes exit, camera switch and record start/stop
 * to a single background thread. A Handler ticks a once-per-second timer that writes the elapsed
 * time to a TextView and to an optional RecordListener. The pusher is either set through
 * setLivePusher or fetched from the activity on the first click, and record start/stop is reported
 * to RecordControlListener and PushStateListener.
 */
package net.dravator.mainclient.mvp.ui.live.activity.alipush;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.alivc.live.pusher.AlivcLivePushCameraTypeEnum;
import com.alivc.live.pusher.AlivcLivePushError;
import com.alivc.live.pusher.AlivcLivePushErrorListener;
import com.alivc.live.pusher.AlivcLivePushInfoListener;
import com.alivc.live.pusher.AlivcLivePushNetworkListener;
import com.alivc.live.pusher.AlivcLivePusher;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.alivc.live.pusher.AlivcResolutionEnum;
import com.dravator.xinhuasdk.utils.HToast;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import net.dravator.liveplayer.bean.BeautyShapeParams;
import net.dravator.liveplayer.view.BeautyShapeDetailSettingView;
import net.dravator.liveplayer.view.ResolutionSettingView;
import net.dravator.mainclient.R;

/**
 * 直播推流界面
 */
public class LivePushFragment extends Fragment implements
        BeautyShapeDetailSettingView.BeautyParamsChangeListener,
        ResolutionSettingView.ResolutionChangeListener {

    public static final String TAG = "LivePushFragment";
    /* 自定义key定义开始 */
    private static final String ASYNC_KEY = "async_key";
    /**
     * Argument keys shared by newInstance and onCreate; changing a key string in only one of the
     * two places breaks that round trip.
     */
    private static final String QUALITY_MODE_KEY = "quality_mode_key";
    private static final String CAMERA_ID_KEY = "camera_id";
    private static final String AUTH_TIME_KEY = "auth_time";
    private static final String PRIVACY_KEY = "privacy_key";
    private static final String ORIENTATION_KEY = "orientatio_key";
    private static final String GLASSES_MODE_KEY = "glasses_mode";
    /* 自定义key定义结束 */
    private boolean glassesMode;  //眼镜模式
    /**
     * Query appended to the push url: the expiry timestamp in seconds, two fixed zeros, and the
     * MD5 hex of the signing string.
     */
    private String authQueryFormat = "?auth_key=%1$d-%2$d-%3$d-%4$s"; //拼接url参数鉴权字符串
    /**
     * Signing string hashed by md5Hex: the url path, the timestamp, the same two zeros and then
     * the private key, joined by hyphens.
     */
    private String authSignFormat = "%1$s-%2$d-%3$d-%4$d-%5$s"; //鉴权计算字符串
    /**
     * Last address returned by buildPushUrl; it is rebuilt on every call, so it carries the newest
     * timestamp.
     */
    private String resolvedUrl = null;  //解决url鉴权后地址
    private TextView stateText; //推流状态提示
    /**
     * Reset to 0 by startRecord and incremented once per timer tick; the stop branch of the record
     * button requires it to exceed 5.
     */
    private int recordSeconds = 0;  //已录制时间,单位:秒
    /**
     * Offset in milliseconds added to the current time before conversion to seconds; it is parsed
     * with Integer.valueOf, so a non-numeric string makes buildPushUrl throw
     * NumberFormatException.
     */
    private String authTime;  //鉴权时间字符串
    private String privacyKey;  //鉴权私钥字符串
    /**
     * Compared with the ordinal of ORIENTATION_PORTRAIT to choose both the layout and the beauty
     * panel arrangement.
     */
    private int orientation;  //直播视频帧方向
    private ResolutionSettingView resolutionView; //分辨率控制界面
    private BeautyShapeDetailSettingView beautyView;  //美颜控制界面
    private ImageView exitButton, switchCameraButton, recordButton, resolutionButton, beautyButton, flashButton, unlockButton;
    private LinearLayout switchCameraLayout, resolutionLayout, beautyLayout, flashLayout;    //眼镜模式操作按钮隐藏
    private RecordListener recordListener;  //录制时间显示监听
    private Toast toast;
    /**
     * Single thread, so clicks passed to handleClick run one at a time in tap order; shut down in
     * onDestroy.
     */
    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();    //线程池
    private AlivcLivePusher livePusher = null;
    private Handler handler = new Handler();    //主线程消息处理
    /**
     * Told false whenever pushing is stopped through this fragment, either by the record button or
     * by stopPush.
     */
    private LivePushActivity.PushStateListener pushStateListener = null;
    /**
     * 按钮可点击事件
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        // 在线程池中处理退出、切换摄像头和开始/停止录制
        private void handleClick(int id) {
            // Runs on the executor thread, so view changes are posted back with runOnUiThread
            // while pusher calls are made directly; IllegalArgumentException and
            // IllegalStateException from these calls are passed to showDialog.
            try {
                if (id == R.id.exit) {
                    getActivity().finish();   //退出按钮
                } else if (id == R.id.iv_switch_camera) {
                    // cameraId mirrors the active camera: front becomes back, anything else
                    // becomes front, and switchCamera is called once in either case.
                    if (cameraId == AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT
                            .getCameraId()) {
                        cameraId = AlivcLivePushCameraTypeEnum.CAMERA_TYPE_BACK
                                .getCameraId();
                    } else {
                        cameraId = AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT
                                .getCameraId();
                        // Moving to the front camera clears the flash state on both the button and
                        // the pusher.
                        getActivity().runOnUiThread(() -> flashButton.setSelected(false));
                        livePusher.setFlash(false);
                    }
                    livePusher.switchCamera();  //切换摄像头

                } else if (id == R.id.new_api_start_button) {
                    // recordIdle true means not recording: the UI is switched to the recording
                    // state on the UI thread and the control listener is told to start; this
                    // branch does not call startPush itself.
                    if (recordIdle) {
                        getActivity().runOnUiThread(() -> runStartRecord());
                        recordControlListener.onStartRecord();
                    } else {
                        // Stopping needs more than 5 elapsed seconds, that is at least six timer
                        // ticks; at 5 or fewer only a toast is shown and the push keeps running.
                        if (recordSeconds > 5) {
                            livePusher.stopPush();  //停止推流
                            pushStarted = false;
                            getActivity().runOnUiThread(() -> runStopRecord());
                            //推流停止
                            recordControlListener.onStopRecord();
                            if (pushStateListener != null)
                                pushStateListener.onPushStateChanged(false);
                        } else {
                            showToast("录制时间不能少于5秒");
                        }
                    }
                }
            } catch (IllegalArgumentException e) {
                showDialog(e.getMessage()); //显示异常对话框
                e.printStackTrace();
            } catch (IllegalStateException e) {
                showDialog(e.getMessage());
                e.printStackTrace();
            }
        }

        // Reached only through runOnUiThread from handleClick, because both wrappers touch views.
        private void runStartRecord() {
            startRecord();
        }

        private void runStopRecord() {
            stopRecordingUi();
        }


        @Override
        public void onClick(final View view) {
            // Runs on the UI thread. It first makes sure a pusher exists, pulling one from
            // LivePushActivity when none was set, and ignores the tap if none is available yet.
            final int id = view.getId();
            if (livePusher == null) {
                if (getActivity() != null) {
                    livePusher = ((LivePushActivity) getActivity()).getLivePusher();
                }
                if (livePusher == null) {
                    return;
                }
            }

            // Unlock, flash, beauty and resolution only change views or the flash, so they are
            // handled here; the id is still passed to handleClick, which ignores ids it does not
            // match.
            if (view.getId() == R.id.iv_live_unlock) {
                // A selected unlock button means the controls are locked away: selecting hides
                // them and deselecting shows them again.
                if (!unlockButton.isSelected()) {
                    unlockButton.setSelected(true);
                    setControlsVisible(false);
                } else {
                    unlockButton.setSelected(false);
                    setControlsVisible(true);
                }
            } else if (view.getId() == R.id.iv_switch_light) {
                if (!flashButton.isSelected()) {
                    flashButton.setSelected(true);
                    livePusher.setFlash(true);
                } else {
                    flashButton.setSelected(false);
                    livePusher.setFlash(false);
                }
            } else if (view.getId() == R.id.iv_beauty_face) {
                beautyView.setVisibility(View.VISIBLE);
            } else if (view.getId() == R.id.iv_resolution) {
                resolutionView.setVisibility(View.VISIBLE);
            }
            executor.execute(() -> handleClick(id));   //线程池执行
        }
    };

    /**
     * Returns the screen to idle: restores the start icon, marks recordIdle, cancels the pending
     * tick, hides the time and state labels and shows exit again; recordSeconds keeps its value
     * until the next start.
     */
    private void stopRecordingUi() {
        recordButton.setImageResource(R.mipmap.record_start);  //更改录制按钮样式
        recordIdle = true;
        timerHandler.removeCallbacks(timerTask);
        exitButton.setVisibility(View.VISIBLE);
        stateText.setVisibility(View.GONE);
        recordTimeText.setVisibility(View.GONE);
        if (recordListener != null) {
            recordListener.onRecordVisibilityChanged(View.GONE);
        }
    }

    /**
     * 往主线程发送消息
     *
     * @param message 发送的消息
     */
    private void postToMainThread(final String message) {
        if (getActivity() == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> ensureActivity());

    }

    //开始录制
    private void startRecord() {
        // Must run on the UI thread; the counter is zeroed before startRecordingUi schedules the
        // first tick.
        recordIdle = false;
        recordSeconds = 0;
        startRecordingUi();
    }

    private void startRecordingUi() {
        //开始录制,界面更改
        exitButton.setVisibility(View.GONE);
        stateText.setVisibility(View.VISIBLE);
        recordTimeText.setVisibility(View.VISIBLE);
        if (recordListener != null) {
            recordListener.onRecordVisibilityChanged(View.VISIBLE);
        }
        recordButton.setImageResource(R.mipmap.record_end);
        // The first tick runs one second after start, so the first label update shows 00:00:01.
        timerHandler.postDelayed(timerTask, 1000);
    }

    /**
     * 显示或隐藏操作按钮
     *
     * @param visible true为可见，false为隐藏
     */
    private void setControlsVisible(boolean visible) {
        // In glasses mode the camera, resolution, beauty and flash groups were already hidden in
        // onViewCreated, so only the record button is toggled; the null checks let this run before
        // the views are bound.
        if (glassesMode) {
            if (visible) {
                if (recordButton != null)
                    recordButton.setVisibility(View.VISIBLE);
            } else {
                if (recordButton != null)
                    recordButton.setVisibility(View.GONE);
            }
        } else {
            if (visible) {
                if (switchCameraLayout != null)
                    switchCameraLayout.setVisibility(View.VISIBLE);
                if (resolutionLayout != null)
                    resolutionLayout.setVisibility(View.VISIBLE);
                if (beautyLayout != null)
                    beautyLayout.setVisibility(View.VISIBLE);
                if (flashLayout != null)
                    flashLayout.setVisibility(View.VISIBLE);
                if (recordButton != null)
                    recordButton.setVisibility(View.VISIBLE);
            } else {
                // Hiding the controls also closes the beauty panel if it is open.
                if (beautyView != null)
                    beautyView.setVisibility(View.GONE);
                if (switchCameraLayout != null)
                    switchCameraLayout.setVisibility(View.GONE);
                if (resolutionLayout != null)
                    resolutionLayout.setVisibility(View.GONE);
                if (beautyLayout != null)
                    beautyLayout.setVisibility(View.GONE);
                if (flashLayout != null)
                    flashLayout.setVisibility(View.GONE);
                if (recordButton != null)
                    recordButton.setVisibility(View.GONE);
            }
        }
    }

    //计算url签名        拼接url参数鉴权字符串
    private String buildPushUrl(String authTime) {
        // A signature is added only when both authTime and privacyKey are non-empty; pushUrl must
        // already have been stored by startPush.
        if (!TextUtils.isEmpty(authTime) && !TextUtils.isEmpty(privacyKey)) {
            // Expiry in seconds, using integer division: with authTime 3600000 and a clock at
            // 1000000000000 ms the result is 1000003600.
            long ts = (System.currentTimeMillis() + Integer.valueOf(authTime)) / 1000;
            // Only the path is signed, for example /app/stream-1000003600-0-0 followed by the
            // private key, which is then hashed to 32 hex digits.
            String sstring = String.format(authSignFormat, extractPath(pushUrl), ts, 0, 0, privacyKey);
            sstring = md5Hex(sstring);
            sstring = String.format(authQueryFormat, ts, 0, 0, sstring);
            // The query is appended to pushUrl as it stands, with nothing merged or escaped.
            resolvedUrl = pushUrl + sstring;
        } else {
            // 如果没有配置授权信息,则直接推流
            resolvedUrl = pushUrl;
        }
        return resolvedUrl;
    }

    /**
     * Each digest byte becomes two lowercase hex digits: masking with 0xFF removes sign extension,
     * and bytes below 0x10 get a leading zero (0x0a becomes 0a), giving 32 characters. Returns
     * null if either exception is caught.
     */
    private String md5Hex(String message) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(message.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                if ((b & 0xFF) < 0x10) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 格式化时分秒计时
     *
     * @param recordSeconds 已录制秒数
     * @return "00:00:00", "hh:mm:ss"格式
     */
    private String formatTime(int recordSeconds) {
        // Example: 3725 seconds gives 3725/3600 = 1 hour, 125/60 = 2 minutes and 3725%60 = 5
        // seconds, so 01:02:05; hours are not capped at 24.
        return String.format(Locale.CHINA, "%02d:%02d:%02d",
                recordSeconds / 3600, recordSeconds % 3600 / 60, recordSeconds % 60);
    }

    private String extractPath(String url) {
        url = url.substring(7);
        if (url == null || url.isEmpty()) {
            return "";
        }
        url = url.substring(url.indexOf("/"));
        return url;
    }

    /**
     * Created with the no-argument constructor, so ticks run on the looper of the thread that
     * built the fragment, and that is where the time label is updated.
     */
    private Handler timerHandler = new Handler();
    private Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            //已录制时间增加1秒
            recordSeconds++;
            String recordTime = formatTime(recordSeconds);

            recordTimeText.setText(recordTime);
            if (recordListener != null) {
                recordListener.onRecordTimeChanged(recordTime);
            }

            // Reschedules itself every second until stopRecordingUi or onDestroy removes it; the
            // label and the listener get the same string.
            timerHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Returns without hiding anything if any of the four layouts is missing from the inflated
     * layout.
     */
    private void hideCameraControls() {
        //隐藏相机控制组件
        if (switchCameraLayout == null || resolutionLayout == null
                || beautyLayout == null || flashLayout == null) {
            return;
        }
        switchCameraLayout.setVisibility(View.GONE);
        resolutionLayout.setVisibility(View.GONE);
        beautyLayout.setVisibility(View.GONE);
        flashLayout.setVisibility(View.GONE);
    }


    private void hideBeautyView() {
        beautyView.setVisibility(View.GONE);
    }

    private void hideResolutionView() {
        resolutionView.setVisibility(View.GONE);
    }

    /**
     * Confirming the status error dialog closes the whole activity.
     */
    private void onDialogExit(DialogInterface dialog, int which) {
        if (getActivity() != null)
            getActivity().finish();
    }

    private void showStatusErrorDialog() {
        if (getActivity() != null) {
            AlertDialog.Builder patchHintDialog = new AlertDialog.Builder(
                    getActivity());
            patchHintDialog.setTitle("温馨提示");
            patchHintDialog
                    .setMessage("抱歉直播状态异常，请重试！");
            patchHintDialog.setNegativeButton("确定", (dialog, which) -> onDialogExit(dialog, which));
            patchHintDialog.show();
        }
    }

    private void ensureActivity() {
        getActivity();
    }

    private boolean pushStarted = false;

    /**
     * 停止推流
     */
    public void stopPush() {
        // A second way to stop: unlike the record button it has no five-second minimum and
        // tolerates a pusher that was never set. It touches views, so it must run on the UI thread
        // after the view exists.
        if (livePusher != null) {
            livePusher.stopPush();
        }
        pushStarted = false;
        stopRecordingUi();
        if (recordControlListener != null)
            recordControlListener.onStopRecord();
        if (pushStateListener != null)
            pushStateListener.onPushStateChanged(false);
    }

    private void showReconnectDialog(String message) {
        if (getActivity() != null) {
            AlertDialog.Builder patchHintDialog = new AlertDialog.Builder(
                    getActivity());
            patchHintDialog.setTitle("dialog_title");
            patchHintDialog.setMessage(message);
            patchHintDialog.setNegativeButton("ok",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            patchHintDialog.setNeutralButton("reconnect",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // Retries the push asynchronously; an IllegalStateException from
                                // the pusher is ignored, and the dialog just closes.
                                livePusher.reconnectPushAsync(null);
                            } catch (IllegalStateException e) {
                            }
                        }
                    });
            patchHintDialog.show();
        }
    }


    /**
     * Registered on the pusher only in onCreate; of its callbacks only onPushStarted acts, by
     * setting pushStarted.
     */
    AlivcLivePushInfoListener infoListener = new AlivcLivePushInfoListener() {

        @Override
        public void onPreviewStarted(AlivcLivePusher pusher) {
            //预览开始
        }

        @Override
        public void onPreviewStoped(AlivcLivePusher pusher) {
            //预览停止
        }

        @Override
        public void onPushStarted(AlivcLivePusher pusher) {
            //推流开始
            pushStarted = true;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        public void onFirstFramePreviewed(AlivcLivePusher pusher) {
            //首帧预览
        }

        @Override
        public void onPushPauesed(AlivcLivePusher pusher) {
            //推流暂停
        }

        @Override
        public void onPushResumed(AlivcLivePusher pusher) {
            //推流继续
        }

        @Override
        public void onPushStoped(AlivcLivePusher pusher) {
            //推流停止
        }

        @Override
        public void onPushRestarted(AlivcLivePusher pusher) {
            //推流重启
        }

        @Override
        public void onFirstAVFramePushed(AlivcLivePusher pusher) {
            //首个音视频帧上传成功
        }

        @Override
        public void onDropFrame(AlivcLivePusher pusher, int countBefore, int countAfter) {
            //丢帧通知
        }

        @Override
        public void onAdjustBitRate(AlivcLivePusher pusher, int currentBR, int targetBR) {
            //调整码率
        }

        @Override
        public void onAdjustFps(AlivcLivePusher pusher, int currentFPS, int targetFPS) {
            //调整帧率
        }
    };

    /**
     * Both callbacks are empty, so system and SDK errors are not shown from this listener.
     */
    AlivcLivePushErrorListener errorListener = new AlivcLivePushErrorListener() {
        @Override
        public void onSystemError(AlivcLivePusher pusher, AlivcLivePushError error) {
            //系统异常
        }

        @Override
        public void onSDKError(AlivcLivePusher pusher, AlivcLivePushError error) {
            //SDK异常
        }
    };

    /**
     * Of these callbacks only reconnect failure and authentication expiry take any action.
     */
    AlivcLivePushNetworkListener networkListener = new AlivcLivePushNetworkListener() {
        @Override
        public void onNetworkPoor(AlivcLivePusher pusher) {
            //网络异常
        }

        @Override
        public void onNetworkRecovery(AlivcLivePusher pusher) {
            //网络恢复
        }

        @Override
        public void onReconnectStart(AlivcLivePusher pusher) {
            //重连开始
        }

        // After a failed reconnect the record UI returns to idle; the pusher itself is not stopped
        // here.
        @Override
        public void onReconnectFail(AlivcLivePusher pusher) {
            //重连失败
            stopRecordingUi();
        }

        @Override
        public void onReconnectSucceed(AlivcLivePusher pusher) {
            //重连成功
        }

        // Called when the signed url expires: buildPushUrl signs again with a fresh timestamp,
        // using the stored pushUrl, authTime and privacyKey.
        @Override
        public String onPushURLAuthenticationOverdue(AlivcLivePusher pusher) {
            //推流鉴权过期,返回最新推流地址到SDK,进行地址的更新
            return buildPushUrl(authTime);
        }

        @Override
        public void onSendDataTimeout(AlivcLivePusher pusher) {
            //发送数据超时回调
        }

        @Override
        public void onConnectFail(AlivcLivePusher livePusher) {
            //与服务器连接失败回调
        }

        @Override
        public void onConnectionLost(AlivcLivePusher pusher) {
            //连接丢失
        }

        @Override
        public void onSendMessage(AlivcLivePusher pusher) {
            //发送message消息
        }

        @Override
        public void onPacketsLost(AlivcLivePusher pusher) {
            //丢包
        }
    };

    /**
     * Shown only while attached to an activity; showInfoToast and showHintToast behave the same.
     */
    private void showInfoToast(String message) {
        if (getActivity() != null) {
            HToast.show(message);
        }
    }

    private void showHintToast(String message) {
        if (getActivity() != null) {
            HToast.show(message);
        }
    }

    /**
     * The message only has to be non-null to trigger the dialog; the posted dialog shows its own
     * fixed text and closes the activity on confirm.
     */
    private void showDialog(final String message) {
        if (getActivity() != null && message != null) {
            new Handler(Looper.getMainLooper()).post(() -> showStatusErrorDialog());
        }
    }

    /**
     * 通过主线程发送消息
     *
     * @param message 待发送消息
     */
    private void showToast(final String message) {
        // Posts to the main looper so it can be called from the executor thread, as handleClick
        // does for the five-second warning.
        if (getActivity() != null && message != null) {
            new Handler(Looper.getMainLooper()).post(() -> showHintToast(message));
        }
    }

    private void postReconnectDialog(final String message) {
        if (getActivity() != null && message != null) {
            new Handler(Looper.getMainLooper()).post(() -> showReconnectDialog(message));
        }
    }

    private void postInfoToast(final String message) {
        if (getActivity() != null && message != null) {
            new Handler(Looper.getMainLooper()).post(() -> showInfoToast(message));
        }

    }

    /**
     * Receives the formatted hh:mm:ss string on each tick, and VISIBLE or GONE when recording
     * starts or stops.
     */
    public interface RecordListener {
        void onRecordTimeChanged(String time);

        void onRecordVisibilityChanged(int visibility);
    }

    //推流地址
    private String pushUrl = null;
    private boolean asyncMode = false;
    /**
     * Starts from the argument and is toggled by handleClick between the front and back camera
     * ids.
     */
    private int cameraId = 0;  //前置后置摄像头

    private boolean recordIdle = true;    //录制结束状态

    private RecordControlListener recordControlListener;

    /**
     * new出直播推流fragment,传递参数
     *
     * @param asyncMode 是否使用异步方式初始化
     * @return 直播推流fragment
     */
    public static LivePushFragment newInstance(
            boolean asyncMode,
            int qualityMode,
            int cameraId,
            String authTime,
            String privacyKey,
            int orientation, boolean glass) {

        // All values go into the argument Bundle, and onCreate reads them back from there.
        LivePushFragment fragment = new LivePushFragment();
        Bundle args = new Bundle();
        args.putBoolean(ASYNC_KEY, asyncMode);
        args.putInt(QUALITY_MODE_KEY, qualityMode);
        args.putInt(CAMERA_ID_KEY, cameraId);
        args.putString(AUTH_TIME_KEY, authTime);
        args.putString(PRIVACY_KEY, privacyKey);
        args.putInt(ORIENTATION_KEY, orientation);
        args.putBoolean(GLASSES_MODE_KEY, glass);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 开始推流
     *
     * @param pushUrl 直播推流地址
     */
    public void startPush(String pushUrl) {
        this.pushUrl = pushUrl;
        // livePusher must already be set. pushUrl is stored first because buildPushUrl and the
        // auth-expiry callback both read it.
        if (asyncMode) {    //异步推流
            livePusher.startPushAysnc(buildPushUrl(authTime));
        } else {
            livePusher.startPush(buildPushUrl(authTime));
        }
    }


    public RecordListener getRecordListener() {
        return recordListener;
    }

    @Override
    public void onParamsChanged(BeautyShapeParams params) {
        // Applies the ruddy, buffing and white levels; changes made before a pusher is known are
        // dropped.
        if (params != null && livePusher != null) {
            livePusher.setBeautyRuddy(params.ruddyLevel);
            livePusher.setBeautyBuffing(params.buffingLevel);
            livePusher.setBeautyWhite(params.whiteLevel);
        }
    }

    public void initBeautyView(View rootView) {
        beautyView = rootView.findViewById(R.id.beauty_shape_detail_settingView);
        beautyView.setOnBeautyParamsChangeListener(this);

        BeautyShapeParams beautyShapeParams = new BeautyShapeParams();  //需要初始化beautyView的初始化参数
        beautyView.setBeautyShapeSaveParams(beautyShapeParams);

        beautyView.setOnBlanckViewClickListener(() -> hideBeautyView());


        // Any non-portrait orientation calls adjustLayout, the same test onCreateView uses to pick
        // push_fragment_h.
        if (orientation != AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT.ordinal()) {
            beautyView.adjustLayout();
        }
    }

    /**
     * Tapping the blank area hides the panel; the chosen resolution comes back through
     * onResolutionChanged.
     */
    public void initResolutionView(View view) {
        resolutionView = view.findViewById(R.id.resolution_settingview);
        resolutionView.setOnResolutionChangeListener(this);
        resolutionView.setOnBlanckViewClickListener(() -> hideResolutionView());
    }

    @Override
    public void onResolutionChanged(AlivcResolutionEnum resolutionEnum) {
        // Only 480P and 720P are handled; null and any other value leave both the pusher and the
        // icon unchanged.
        if (resolutionEnum != null) {
            switch (resolutionEnum) {
                case RESOLUTION_480P:
                    livePusher.changeResolution(AlivcResolutionEnum.RESOLUTION_480P);
                    resolutionButton.setImageResource(R.mipmap.icon_resolution_480p);
                    break;
                case RESOLUTION_720P:
                    livePusher.changeResolution(AlivcResolutionEnum.RESOLUTION_720P);
                    resolutionButton.setImageResource(R.mipmap.icon_resolution_720p);
                    break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before onCreateView, because the layout choice depends on
        // orientation.
        if (getArguments() != null) {
            asyncMode = getArguments().getBoolean(ASYNC_KEY, false);
            cameraId = getArguments().getInt(CAMERA_ID_KEY);
            authTime = getArguments().getString(AUTH_TIME_KEY);
            privacyKey = getArguments().getString(PRIVACY_KEY);
            orientation = getArguments().getInt(ORIENTATION_KEY);
            glassesMode = getArguments().getBoolean(GLASSES_MODE_KEY, false);
        }
        // Listeners are attached only if setLivePusher ran before onCreate; a pusher fetched later
        // in onClick is not given them here.
        if (livePusher != null) {
            /* 设置直播推流过程中的信息监听回调 */
            livePusher.setLivePushInfoListener(infoListener);
            /* 设置直播推流过程中的错误监听回调 */
            livePusher.setLivePushErrorListener(errorListener);
            /* 设置直播推流过程中的网络状态监听回调 */
            livePusher.setLivePushNetworkListener(networkListener);
        }
    }

    /**
     * Portrait uses push_fragment_v, and every other orientation uses push_fragment_h.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //根据方向加载不同的布局
        if (orientation == AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT.ordinal()) {
            return inflater.inflate(R.layout.push_fragment_v, container,
                    false);
        } else {
            return inflater.inflate(R.layout.push_fragment_h, container,
                    false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is removed so no tick touches views after destroy; once the executor is shut
        // down, later execute calls are rejected.
        timerHandler.removeCallbacks(timerTask);
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }
    }

    @Override
    public void onStop() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        exitButton = view.findViewById(R.id.exit);
        exitButton.setOnClickListener(clickListener);
        switchCameraButton = view.findViewById(R.id.iv_switch_camera);
        switchCameraButton.setOnClickListener(clickListener);
        recordButton = view.findViewById(R.id.new_api_start_button);
        recordButton.setOnClickListener(clickListener);
        stateText = view.findViewById(R.id.tvState);
        recordTimeText = view.findViewById(R.id.record_time);
        resolutionButton = view.findViewById(R.id.iv_resolution);
        resolutionButton.setOnClickListener(clickListener);

        beautyButton = view.findViewById(R.id.iv_beauty_face);
        beautyButton.setOnClickListener(clickListener);
        flashButton = view.findViewById(R.id.iv_switch_light);
        flashButton.setOnClickListener(clickListener);
        unlockButton = view.findViewById(R.id.iv_live_unlock);
        unlockButton.setOnClickListener(clickListener);

        switchCameraLayout = view.findViewById(R.id.ll_switch_camera);
        resolutionLayout = view.findViewById(R.id.ll_resolution);
        beautyLayout = view.findViewById(R.id.ll_beauty_face);
        flashLayout = view.findViewById(R.id.ll_flash_light);

        // Glasses mode hides the camera, resolution, beauty and flash groups from the start.
        if (glassesMode) {
            hideCameraControls();
        }

        // Both panels are looked up in the inflated view; initBeautyView also reads the
        // orientation set in onCreate.
        initBeautyView(view);
        initResolutionView(view);
    }

    private TextView recordTimeText;

    /**
     * Goes through clickListener like a real tap, so the lazy pusher lookup and the five-second
     * stop rule still apply; nothing happens before the view is bound.
     */
    public void triggerRecordClick() {
        if (recordButton != null) {
            recordButton.performClick();
        }
    }

    /**
     * Must be called before onCreate for the info, error and network listeners to be registered
     * there.
     */
    public void setLivePusher(AlivcLivePusher pusher) {
        this.livePusher = pusher;
    }

    public void setRecordListener(RecordListener recordListener) {
        this.recordListener = recordListener;
    }

    public void setRecordControlListener(RecordControlListener recordControlListener) {
        this.recordControlListener = recordControlListener;
    }

    public void setPushStateListener(LivePushActivity.PushStateListener pushStateListener) {
        this.pushStateListener = pushStateListener;
    }

    /**
     * Needs onViewCreated to have run first, because stateText is bound there.
     */
    public void setStateText(String content) {
        this.stateText.setText(content);
    }

    /**
     * onStartRecord is called from the executor thread after the start UI is queued; onStopRecord
     * is called from there or from stopPush.
     */
    public interface RecordControlListener {
        void onStartRecord();

        void onStopRecord();
    }
}
