/*
 * Wraps NativeNui speech recognition behind the Recognizer interface. start() checks the
 * record-audio permission and takes a token from the options or from a TokenLoader. startWithToken
 * then creates an AudioRecord, initializes NativeNui and starts a dialog on the UI thread.
 * NativeNui calls back into this class to pull audio read from the AudioRecord, to report audio
 * states that start, pause or free recording, and to report events whose JSON results are parsed
 * into RecognizeInfo and delivered to the callback on the UI thread. The context must be an
 * Activity, because each UI-thread hop casts it.
 */
package com.dravator.intelligentspeech.aWordRecognize.recognizer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.idst.nui.AsrResult;
import com.alibaba.idst.nui.CommonUtils;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeNuiCallback;
import com.alibaba.idst.nui.KwsResult;
import com.alibaba.idst.nui.NativeNui;
import com.google.gson.Gson;
import com.dravator.intelligentspeech.aWordRecognize.utils.RecognizerUtils;
import com.dravator.intelligentspeech.token.TokenCallback;
import com.dravator.intelligentspeech.token.TokenLoader;
import com.dravator.intelligentspeech.token.TokenResult;

import app.recognize.RecognizeCallback;
import app.recognize.RecognizeInfo;
import app.recognize.RecognizeListener;

import recognizeparam.RecognizerParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 基于阿里云 NUI SDK 的语音识别
 *
 * @see AliWordRecognizer#builder(Context)
 */
public class AliWordRecognizer implements INativeNuiCallback, Recognizer<RecognizeInfo> {
    private static final String TAG = "NewAliWordRecognizer";
    /**
     * Bytes per audio frame; initNui sizes the AudioRecord buffer at four frames, 640 * 4 = 2560
     * bytes.
     */
    static final int FRAME_SIZE = 640;
    /**
     * Capture rate in Hz, used for the AudioRecord and sent to NativeNui as the string "16000".
     */
    public static final int SAMPLE_RATE = 16000;

    private Context context;

    private NativeNui nui = new NativeNui();
    /**
     * Set only when NativeNui.initialize returns 0; until then cancel, stop and release do
     * nothing.
     */
    private boolean nuiInitialized = false;
    private String[] permissions = {Manifest.permission.RECORD_AUDIO};
    private AudioRecord audioRecord;
    /**
     * Created lazily by whichever JSON helper runs first and then reused.
     */
    private Gson gson;

    private RecognizeCallback<RecognizeInfo> callback;

    /**
     * Set by cancel() and cleared by stop() and release(). While it is true, start and result
     * notifications are dropped, but errors and pauses still reach the callback.
     */
    private boolean ignoreResults;

    /**
     * Holds the app key, the token and the recognition switches; start() may fill in the token and
     * app key from a TokenLoader.
     */
    private RecognizerParams options;


    public AliWordRecognizer(Context context, RecognizerParams options, RecognizeListener callback) {
        this.context = context;
        this.options = options;
        this.callback = callback;
    }

    private void startWithToken(String token) {
        // An empty token ends here silently: no recorder is created, NativeNui is not set up and
        // no callback fires.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        //音频输入，麦克风
        initNui();
        //音频处理 nui
        showDialog();
    }

    public static AliWordRecognizerBuilder builder(Context context) {
        return new AliWordRecognizerBuilder(context);
    }

    /**
     * Unlike Objects.requireNonNull, throws IllegalArgumentException with the given message.
     */
    private static <T> T requireNonNull(T obj, String message) {
        if (obj == null) {
            throw new IllegalArgumentException(message);
        }
        return obj;
    }

    /**
     * Ends any running dialog before freeing NativeNui and the recorder; release() runs this on
     * the UI thread.
     */
    private void releaseNui() {
        nui.stopDialog();
        nui.release();
        audioRecord.release();
    }

    /**
     * The dialog always starts on the UI thread, even when startWithToken is reached from the
     * TokenLoader callback.
     */
    private void showDialog() {
        ((Activity) context).runOnUiThread(this::startDialog);
    }

    private void startDialog() {
        // Push-to-talk voice mode, with the empty JSON object from buildEmptyParams as dialog
        // parameters.
        nui.startDialog(Constants.VadMode.TYPE_P2T, buildEmptyParams());
    }

    private void stopDialog() {
        nui.stopDialog();
    }

    private void cancelDialog() {
        nui.cancelDialog();
    }

    /**
     * Every notify method checks the callback for null, so a recognizer built without a listener
     * still runs but reports nothing.
     */
    private void notifyStart() {
        if (callback != null) {
            callback.onRecognizeStart(null, 0);
        }
    }

    private void notifyPause() {
        if (callback != null) {
            callback.onRecognizePause();
        }
    }

    /**
     * result.asrResult is a JSON string; parseResult turns it into RecognizeInfo or null, and a
     * null is passed on unchanged.
     */
    private void notifyFinalResult(AsrResult result) {
        if (callback != null) {
            callback.onRecognizeResult(parseResult(result.asrResult), 0);
        }
    }

    private void notifyPartialResult(AsrResult result) {
        if (callback != null) {
            callback.onRecognizePartialResult(parseResult(result.asrResult), 0);
        }
    }

    private void notifyError(int code) {
        if (callback != null) {
            // Errors carry no RecognizeInfo, only the code: NativeNui's result code, or -1 when
            // loading the token failed.
            callback.onRecognizeError(null, code);
        }
    }


    private void initNui() {
        // A repeated start frees the previous recorder before creating a new one.
        if (audioRecord != null) {
            audioRecord.release();
        }
        // Mono 16-bit PCM from the default source, with a buffer of 2560 bytes.
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                FRAME_SIZE * 4);
        //拷贝资源数据到对应目录
        if (CommonUtils.copyAssetsData(context)) {
            //初始化 nui，返回 0 表示成功
            if (nui.initialize(this, buildInitParams(options.getAppKey(), options.getToken()), Constants.LogLevel.LOG_LEVEL_VERBOSE, false) == 0) {
                nuiInitialized = true;
            }
            // Recognition options are applied even if initialize did not return 0, but are skipped
            // entirely when copying the assets fails.
            nui.setParams(buildParams());
        }
    }


    /**
     * Serializes an empty map, which gives the JSON text {}.
     */
    private String buildEmptyParams() {
        Map<String, Object> parameters = new HashMap<>(1);
        if (gson == null) {
            gson = new Gson();
        }
        return gson.toJson(parameters);
    }

    private String buildInitParams(String askKey, String token) {
        // Each initialization gets a new directory under the external cache, named debug_ followed
        // by the current time in milliseconds. A null cache directory throws
        // IllegalArgumentException.
        String debugPath = requireNonNull(context.getExternalCacheDir(), "ExternalCacheDir may be null!").getAbsolutePath() + "/debug_" + System.currentTimeMillis();
        RecognizerUtils.createDirectory(debugPath);
        Map<String, Object> parameters = new HashMap<>(8);
        String deviceId = RecognizerUtils.getDeviceId();
        // app_key and token come from options, which a TokenLoader may have filled in; the audio
        // format is opus at the 16000 sample rate.
        parameters.put("app_key", askKey);
        parameters.put("token", token);
        parameters.put("url", "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1");
        parameters.put("device_id", deviceId);
        parameters.put("sample_rate", String.valueOf(SAMPLE_RATE));
        parameters.put("format", "opus");
        parameters.put("workspace", CommonUtils.getModelPath(context));
        parameters.put("debug_path", debugPath);
        if (gson == null) {
            gson = new Gson();
        }
        return gson.toJson(parameters);
    }

    /**
     * Nests the six switches under nls_config next to service_type 0, for example
     * {"nls_config":{"enable_intermediate_result":true,...},"service_type":0}.
     */
    private String buildParams() {
        Map<String, Object> paramMap = new HashMap<>(6);
        paramMap.put("enable_intermediate_result", options.isEnableIntermediate());
        paramMap.put("enable_punctuation_prediction", options.isEnablePunctuation());
        paramMap.put("enable_inverse_text_normalization", options.isEnableInverseTextNormalization());
        paramMap.put("enable_voice_detection", options.isEnableVoiceDetection());
        paramMap.put("customization_id", options.getCustomizationId());
        paramMap.put("vocabulary_id", options.getVocabularyId());

        Map<String, Object> parameters = new HashMap<>(2);
        parameters.put("nls_config", paramMap);
        parameters.put("service_type", 0);
        if (gson == null) {
            gson = new Gson();
        }
        return gson.toJson(parameters);
    }

    /**
     * Returns null for empty input or for JSON that Gson cannot map; the callback receives that
     * null.
     */
    private RecognizeInfo parseResult(String result) {
        if (!TextUtils.isEmpty(result)) {
            if (gson == null) {
                gson = new Gson();
            }
            try {
                return gson.fromJson(result, RecognizeInfo.class);
            } catch (Exception e) {
                //解析失败时返回 null
            }
        }
        return null;
    }

    @SuppressLint("CheckResult")
    @Override
    public void start() {
        //权限检查
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(context, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            // Without the permission, start() only requests it with request code 321 and returns;
            // recognition begins only when start() is called again.
            Activity activity = requireNonNull((Activity) context, "context maybe null !!");
            activity.requestPermissions(permissions, 321);
        } else {
            requireNonNull(options, "the recognizerRequestParam maybe null");
            String token = this.options.getToken();
            // A preset token is used directly. Otherwise a TokenLoader is required, and start()
            // throws if there is none.
            if (TextUtils.isEmpty(token)) {
                TokenLoader tokenLoader = options.getTokenLoader();
                if (tokenLoader == null) {
                    throw new IllegalArgumentException("tokenLoader and token all null !!!");
                }
                tokenLoader.load(new TokenCallback() {
                    @Override
                    public void onSuccess(TokenResult tokenResult) {
                        if (tokenResult == null) {
                            return;
                        }
                        // Only a non-empty token is stored, together with its app key, because
                        // initNui reads both from options.
                        if (!TextUtils.isEmpty(tokenResult.getToken()) && options != null) {
                            options.setToken(tokenResult.getToken());
                            options.setAppKey(tokenResult.getAppKey());
                        }
                        // Called even with an empty token; startWithToken then returns without
                        // doing anything.
                        startWithToken(tokenResult.getToken());
                    }

                    @Override
                    public void onFailure() {
                        // A failed token load is reported as an error with code -1.
                        ((Activity) context).runOnUiThread(() -> notifyError(-1));
                    }
                });

            } else {
                startWithToken(token);
            }
        }
    }

    @Override
    public void cancel() {
        // Sets ignoreResults before asking NativeNui to cancel on the UI thread, so results that
        // arrive afterwards are dropped.
        if (nuiInitialized) {
            ignoreResults = true;
            ((Activity) context).runOnUiThread(this::cancelDialog);
        }
    }

    @Override
    public void stop() {
        if (nuiInitialized) {
            // Unlike cancel, stop keeps results enabled, so the final result of this dialog is
            // still delivered.
            ignoreResults = false;
            ((Activity) context).runOnUiThread(this::stopDialog);
        }
    }

    @Override
    public void setCallback(RecognizeCallback<RecognizeInfo> callback) {
        this.callback = callback;
    }

    @Override
    public void onNuiAudioStateChanged(Constants.AudioState state) {
        // Recording starts even after cancel(); only the start notification is held back.
        if (state == Constants.AudioState.STATE_OPEN) {
            audioRecord.startRecording();

            //已取消时不再通知
            if (ignoreResults) {
                return;
            }
            ((Activity) context).runOnUiThread(this::notifyStart);
        } else if (state == Constants.AudioState.STATE_CLOSE) {
            // Closing frees the recorder; a later start() creates a new one in initNui.
            audioRecord.release();
        } else if (state == Constants.AudioState.STATE_PAUSE) {
            // Pausing stops recording but keeps the recorder, and the pause is reported even after
            // cancel().
            audioRecord.stop();
            ((Activity) context).runOnUiThread(this::notifyPause);
        }
    }

    @Override
    public int onNuiNeedAudioData(byte[] buffer, int len) {
        // Returns -1 to NativeNui when the recorder is not initialized, for example after release.
        // Otherwise it returns what read gives back: the number of bytes read, or a negative error
        // code.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            return -1;
        }
        return audioRecord.read(buffer, 0, len);
    }

    @Override
    public void onNuiAudioRMSChanged(float vol) {

    }

    @Override
    public void onNuiEventCallback(Constants.NuiEvent nuiEvent, final int resultCode,
                                   int arg2, KwsResult kwsResult, AsrResult asrResult) {
        // Final and partial results are dropped after cancel(), while errors are always passed on
        // with NativeNui's result code.
        if (nuiEvent == Constants.NuiEvent.EVENT_ASR_RESULT) {
            if (ignoreResults) {
                return;
            }
            Activity activity = (Activity) context;
            activity.runOnUiThread(() -> notifyFinalResult(asrResult));
        } else if (nuiEvent == Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT) {
            if (ignoreResults) {
                return;
            }
            ((Activity) context).runOnUiThread(() -> notifyPartialResult(asrResult));
        } else if (nuiEvent == Constants.NuiEvent.EVENT_ASR_ERROR) {
            ((Activity) context).runOnUiThread(() -> notifyError(resultCode));
        }
    }

    @Override
    public void onNuiVprEventCallback(Constants.NuiVprEvent nuiVprEvent) {
    }

    @Override
    public void release() {
        if (nuiInitialized) {
            // Clearing ignoreResults means a later start on this object reports results again.
            ignoreResults = false;
            ((Activity) context).runOnUiThread(this::releaseNui);
        }
    }


    /**
     * Collects settings and copies them into a new RecognizerParams on each build(); the context
     * and listener go straight to the recognizer.
     */
    public static class AliWordRecognizerBuilder {
        private String deviceId;

        private String appKey;

        private String token;

        private TokenLoader tokenLoader;

        private long maxDuration;

        private long idleTimeout;

        private String workspace;

        private Context context;

        private RecognizeListener listener;

        private boolean enableIntermediate;

        private boolean enablePunctuation;

        private boolean debugEnabled;

        private boolean enableVad;

        public AliWordRecognizerBuilder(Context context) {
            this.context = context;
        }

        public AliWordRecognizerBuilder setToken(String token) {
            this.token = token;
            return this;
        }

        /**
         * Settings left unset stay false or 0, and strings stay null. If neither a token nor a
         * tokenLoader is set, start() on the built recognizer throws.
         */
        public AliWordRecognizer build() {
            RecognizerParams requestParam = new RecognizerParams();
            requestParam.setAppKey(getAppKey());
            requestParam.setToken(getToken());
            requestParam.setWorkspace(getWorkspace());
            requestParam.setDeviceId(getDeviceId());
            requestParam.setIdleTimeout(getIdleTimeout());
            requestParam.setMaxDuration(getMaxDuration());
            requestParam.setEnableIntermediate(isEnableIntermediate());
            requestParam.setEnablePunctuation(isEnablePunctuation());
            requestParam.setDebugEnabled(isDebugEnabled());
            requestParam.setEnableVad(isEnableVad());
            requestParam.setTokenLoader(getTokenLoader());
            return new AliWordRecognizer(context, requestParam, listener);
        }

        public AliWordRecognizerBuilder setWorkspace(String workspace) {
            this.workspace = workspace;
            return this;
        }

        public AliWordRecognizerBuilder setDebugEnabled(boolean debugEnabled) {
            this.debugEnabled = debugEnabled;
            return this;
        }

        public AliWordRecognizerBuilder setEnableIntermediate(boolean enableIntermediate) {
            this.enableIntermediate = enableIntermediate;
            return this;
        }

        public AliWordRecognizerBuilder setEnablePunctuation(boolean enablePunctuation) {
            this.enablePunctuation = enablePunctuation;
            return this;
        }

        public AliWordRecognizerBuilder setEnableVad(boolean enableVad) {
            this.enableVad = enableVad;
            return this;
        }

        public String getToken() {
            return token;
        }

        public Context getContext() {
            return context;
        }

        public String getWorkspace() {
            return workspace;
        }

        public long getMaxDuration() {
            return maxDuration;
        }

        public long getIdleTimeout() {
            return idleTimeout;
        }

        public RecognizeListener getListener() {
            return listener;
        }

        public String getAppKey() {
            return appKey;
        }

        public TokenLoader getTokenLoader() {
            return tokenLoader;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public boolean isDebugEnabled() {
            return debugEnabled;
        }

        public boolean isEnableIntermediate() {
            return enableIntermediate;
        }

        public boolean isEnablePunctuation() {
            return enablePunctuation;
        }

        public boolean isEnableVad() {
            return enableVad;
        }

        public AliWordRecognizerBuilder setMaxDuration(long maxDuration) {
            this.maxDuration = maxDuration;
            return this;
        }

        public AliWordRecognizerBuilder setIdleTimeout(long idleTimeout) {
            this.idleTimeout = idleTimeout;
            return this;
        }

        public AliWordRecognizerBuilder setListener(RecognizeListener listener) {
            this.listener = listener;
            return this;
        }

        public AliWordRecognizerBuilder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public AliWordRecognizerBuilder setTokenLoader(TokenLoader tokenLoader) {
            this.tokenLoader = tokenLoader;
            return this;
        }

        public AliWordRecognizerBuilder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }
    }
}
