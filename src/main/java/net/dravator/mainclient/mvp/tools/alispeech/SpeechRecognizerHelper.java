/*
 * Runs speech recognition through a native speech SDK and delivers live partial transcripts,
 * volume levels and errors to one listener. The helper is a process-wide singleton, and init()
 * must run before anything else: it creates a worker thread, a 16 kHz mono 16-bit AudioRecord and
 * the model files, then initializes the SDK with credentials taken from the cached app config.
 * After that the SDK calls back into this class to open, pause and close the recorder and to pull
 * audio samples from it. startDialog() and stop() run on the worker thread, while every listener
 * callback is posted to the main thread. release() shuts down the SDK, the recorder and the worker
 * thread.
 */
package net.dravator.mainclient.mvp.tools.alispeech;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.nui.AsrResult;
import com.alibaba.idst.nui.CommonUtils;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeNuiCallback;
import com.alibaba.idst.nui.KwsResult;
import com.alibaba.idst.nui.NativeNui;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dravator.xinhuasdk.utils.ClientLabelUtils;

import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.utils.MapCoordUtils;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;

public class SpeechRecognizerHelper implements INativeNuiCallback {

    private static final String TAG = "SpeechRecognizerHelper";
    /**
     * Created once with the helper and reused across init()/release() cycles, since the singleton
     * is never rebuilt.
     */
    NativeNui nui_instance = new NativeNui();
    /** Debug/log directory handed to the SDK by the last init(). */
    private String debugPath;
    /**
     * Becomes true only when the SDK initialize call returns 0; stop() checks it before posting
     * work.
     */
    private boolean mInit = false;
    /**
     * volatile is required for the double-checked locking in getInstance(), so other threads never
     * see a half-built instance.
     */
    private static volatile SpeechRecognizerHelper mInstance = null;
    private AudioRecord mAudioRecorder;
    /**
     * 640 bytes is 20 ms at 16 kHz, 16-bit, mono: 16000 samples/s × 2 bytes × 0.02 s = 640.
     */
    static final int WAVE_FRAM_SIZE = 640; //20ms audio for 16k/16bit/mono
    public static final int SAMPLE_RATE = 16000; //16kHz
    Context mContext;
    private HandlerThread mHanderThread;
    /**
     * Bound to the worker HandlerThread, so startDialog() and stop() reach the SDK from the same
     * thread.
     */
    private Handler mHandler;
    private Handler mainHandler;
    /**
     * Read on SDK callback threads and on the main thread, so each posted runnable checks it for
     * null again before use, because it may be cleared in between.
     */
    RecognizerListener recognizerListener;

    /**
     * Returns true when the helper is initialized; callers give up when it returns false.
     */
    private boolean checkNotInitToast() {
        if (!mInit) {
            return false;
        }
        return true;
    }

    /**
     * Serializes an empty JSON object and passes it to startDialog() as the dialog parameters.
     */
    private String genDialogParams() {
        String params = "";
        try {
            JSONObject dialog_param = new JSONObject();
            params = dialog_param.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Builds the SDK init JSON. The three credential fields fall back to empty strings when no app
     * config is cached, and the token is read from the app cache. If a JSONException is thrown,
     * the method returns an empty string.
     */
    private String genInitParams(String workpath, String debugpath) {
        String initParams = "";
        try {
            JSONObject object = new JSONObject();
            AppConfigEntity appConfigEntity=AppCacheUtils.getAppConfig(MainApplication.application);
            String akId = "";
            String akSecret = "";
            String appKey = "";
            if(appConfigEntity!=null){
                akId=appConfigEntity.getIsiAkId();
                akSecret= appConfigEntity.getIsiAkSecret();
                appKey= appConfigEntity.getIsiAppKey();
            }
            object.put("ak_id", akId);
            object.put("ak_secret", akSecret);
            object.put("app_key",appKey);
            object.put("token",AppCacheUtils.getSpeechToken());
            object.put("url", "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1");
            // Identifies this device to the service by the client label.
            object.put("device_id", ClientLabelUtils.getClientLabel(MainApplication.getInstance()));
            // 工作目录路径，SDK从该路径读取配置文件
            object.put("workspace", workpath);
            object.put("debug_path", debugpath);
            // Must agree with SAMPLE_RATE, because the recorder built in init() captures at that
            // rate.
            object.put("sample_rate", "16000");
            object.put("format", "opus");
            object.put("sdk_code", "nls_wakeup");
            object.put("service_mode", "4");
            initParams = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return initParams;
    }

    /**
     * Intermediate results are enabled because onNuiEventCallback forwards only partial-result
     * events to the listener and ignores final ones.
     */
    private String genParams() {
        String strResult = ""; //上传的识别参数 json 格式,不能有注释。
        try {
            JSONObject nls_config = new JSONObject();
            nls_config.put("enable_intermediate_result", true);

            JSONObject tmp = new JSONObject();

            tmp.put("nls_config", nls_config);//asr配置参数，固定值
            tmp.put("service_type", 0);//服务类型
            strResult = tmp.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return strResult;
    }


    public static SpeechRecognizerHelper getInstance() {
        if (mInstance == null) {
            synchronized (SpeechRecognizerHelper.class) {
                if (mInstance == null) {
                    mInstance = new SpeechRecognizerHelper();
                }
            }
        }
        return mInstance;
    }

    public RecognizerListener getRecognizerListener() {
        return recognizerListener;
    }

    /**
     * Safe to call again: the previous recorder and thread are released before new ones are
     * created. The recorder is built before the asset copy. If the copy fails, the method returns
     * without initializing the SDK and leaves mInit unchanged, but the new thread and recorder
     * stay in place.
     */
    public void init() {
        mContext = MainApplication.getInstance().getApplicationContext();
        releaseThreadAndRecorder();
        mHanderThread = new HandlerThread("SpeechRecognizer_process_thread");
        mHanderThread.start();
        mHandler = new Handler(mHanderThread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
        String workpath = CommonUtils.getModelPath(mContext);

        // The timestamp gives each init() call its own debug directory, which is also kept in
        // debugPath.
        String debugpath = PathUtils.getInternalAppCachePath() + "/debug_" + System.currentTimeMillis();
        this.debugPath = debugpath;
        // The buffer holds four 640-byte frames: 2560 bytes, or 80 ms of audio.
        mAudioRecorder = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, WAVE_FRAM_SIZE * 4);
        if (!CommonUtils.copyAssetsData(mContext)) {
            return;
        }
        String initParams = genInitParams(workpath, debugpath);
        // Passes this object as the callback, so the SDK drives recording through
        // onNuiAudioStateChanged and onNuiNeedAudioData.
        int ret = nui_instance.initialize(this, initParams, Constants.LogLevel.LOG_LEVEL_VERBOSE, true);
        if (ret == 0) mInit = true;
        // setParams runs even if initialize did not return 0.
        nui_instance.setParams(genParams());
    }

    @Override
    public void onNuiAudioRMSChanged(float vol) {
        // The SDK value is shifted up by 160, normalized against 160, then scaled to a whole
        // percentage; the listener receives it on the main thread.
        final int percentage = (int) (MapCoordUtils.normalize(vol + 160.0F, 160.0, 2) * 100.0);
        if (recognizerListener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (recognizerListener != null) recognizerListener.onNuiAudioRMSChanged(percentage);
                }
            });
        }
    }

    @Override
    public void onNuiAudioStateChanged(Constants.AudioState state) {
        // OPEN starts capture and PAUSE stops it. CLOSE releases the recorder, so audio capture
        // needs another init(), which builds a new recorder.
        if (state == Constants.AudioState.STATE_OPEN) {
            mAudioRecorder.startRecording();
        } else if (state == Constants.AudioState.STATE_CLOSE) {
            mAudioRecorder.release();
        } else if (state == Constants.AudioState.STATE_PAUSE) {
            mAudioRecorder.stop();
        }
    }

    @Override
    public void onNuiEventCallback(Constants.NuiEvent event, final int resultCode, int arg2, KwsResult kwsResult,final AsrResult asrResult) {
        // Only partial results and errors reach the listener; final-result events fall through
        // without action.
        if (event == Constants.NuiEvent.EVENT_ASR_RESULT) {
            // 最终结果不做处理
        } else if (event == Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT) {
            if (StringUtils.isEmpty(asrResult.asrResult))
                return;
            // NUI result: {"header":{"status":20000000,...},"payload":{"result":"..."}}.
            JSONObject asrData = JSON.parseObject(asrResult.asrResult);
            String curResult = "";
            // Text is forwarded only when the header reports success (status 20000000) and the
            // payload exists. Empty text is dropped.
            JSONObject header = asrData == null ? null : asrData.getJSONObject("header");
            JSONObject payload = asrData == null ? null : asrData.getJSONObject("payload");
            if (header != null && payload != null && header.getIntValue("status") == 20000000) {
                curResult = payload.getString("result");
            }
            if (recognizerListener != null && !StringUtils.isEmpty(curResult)) {
                // A final copy is needed so the anonymous Runnable can capture the text.
                final String finalResult = curResult;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (recognizerListener != null) recognizerListener.onResult(finalResult);
                    }
                });
            }
        } else if (event == Constants.NuiEvent.EVENT_ASR_ERROR) {
            if (recognizerListener != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The message carries the raw SDK code; for example, resultCode 5 becomes
                        // "ERROR with 5".
                        if (recognizerListener != null) recognizerListener.onerror("ERROR with " + resultCode);
                    }
                });
            }

        }
    }

    @Override
    public int onNuiNeedAudioData(byte[] buffer, int len) {
        if (mAudioRecorder.getState() != AudioRecord.STATE_INITIALIZED) {
            return -1;
        }
        int ret = 0;
        ret = mAudioRecorder.read(buffer, 0, len);
        return ret;
    }

    @Override
    public void onNuiVprEventCallback(Constants.NuiVprEvent event) {
    }


    /**
     * The SDK release is wrapped in try/catch so that an exception from it does not stop the
     * recorder and thread cleanup that follows.
     */
    public void release() {
        try {
            nui_instance.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        releaseThreadAndRecorder();
    }

    private void releaseThreadAndRecorder() {
        if (mAudioRecorder != null) {
            mAudioRecorder.release();
        }
        if (mHanderThread != null) {
            // quitSafely lets start and stop tasks that were already posted run before the worker
            // looper exits.
            mHanderThread.quitSafely();
        }
    }

    public void setRecognizerListener(RecognizerListener recognizerListener) {
        this.recognizerListener = recognizerListener;
    }

    /**
     * Requires init() to have run first, because mHandler is created there.
     */
    public void startDialog() {
        // start与stop要在同一个线程
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                nui_instance.startDialog(Constants.VadMode.TYPE_P2T, genDialogParams());
            }
        });
    }

    /**
     * Does nothing until init() has succeeded; otherwise it posts to the same worker thread as
     * startDialog().
     */
    public void stop() {
        if (!checkNotInitToast()) return;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                nui_instance.stopDialog();
            }
        });
    }

    /**
     * Every method is invoked on the main thread through mainHandler.
     */
    public interface RecognizerListener {
        void onResult(String text);


        //        音量变化监听
        void onNuiAudioRMSChanged(int percentage);

        void onerror(String error);
    }
}
