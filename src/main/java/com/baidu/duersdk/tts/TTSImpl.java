/*
 * Wraps a single Baidu SpeechSynthesizer for text-to-speech playback and synthesis, and fans its
 * callbacks out to registered listeners. The constructor only prepares model files in the
 * background; the public initTTS checks a TTSParam, stores it, and then builds the engine on a
 * worker thread. When the SDK config says TTS is offline, model and license files are first copied
 * from assets into a folder on external storage, and the engine is pointed at them. Every control
 * call shares mLock with initialization, so it waits until setup has finished. The ttsIsOpen flag
 * gates play and synthesize.
 */
package com.baidu.duersdk.tts;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.baidu.duersdk.DuerSDKImpl;
import com.baidu.duersdk.utils.AppLogger;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * Expected order of use: construct, call the public initTTS to create the engine, then play,
 * synthesize or the pause/resume/stop controls, and finally destory. Listeners may be added at any
 * time.
 */
public class TTSImpl implements TTSInterface {

    /**
     * 资源文件所在的目录
     */
    private final static String SAMPLE_DIR_NAME = "baiduDuerTTS";


    private final static String TAG = "TTSPlayerManager";
    private final static String TAG_TIME = "TTSPlayerManager";

    /**
     * Listeners that receive every engine event. The dispatch loops below read this list while
     * add, remove and destory change it.
     */
    private final List<ITTSListener> stateListeners = new CopyOnWriteArrayList<>();

    /**
     * 声音：女声
     */
    private static final String SPEECH_FEMALE_MODEL_NAME = "bd_etts_speech_female.dat";
    /**
     * 声音：男声
     */
    private static final String SPEECH_MALE_MODEL_NAME = "bd_etts_speech_male.dat";
    /**
     * 文本模型
     */
    private static final String TEXT_MODEL_NAME = "bd_etts_text.dat";

    /**
     * English model files. They are read from an "english" subfolder of the assets and written
     * flat into mSampleDirPath next to the Chinese ones.
     */
    private static final String ENGLISH_SPEECH_FEMALE_MODEL_NAME = "bd_etts_speech_female_en.dat";
    private static final String ENGLISH_SPEECH_MALE_MODEL_NAME = "bd_etts_speech_male_en.dat";
    private static final String ENGLISH_TEXT_MODEL_NAME = "bd_etts_text_en.dat";
    /**
     * License文件
     */
    private static final String LICENSE_FILE_NAME = "license-android-etts-dumisdk.dat";

    /**
     * Credentials passed to the engine in offline mode when the TTSParam does not supply all three
     * of appId, apiKey and secretKey.
     */
    private static final String DEFAULT_APPID_FOR_ONLINE_TTS = "YOUR_APP_ID";
    private static final String DEFAULT_APPKEY_FOR_ONLINE_TTS = "YOUR_API_KEY";
    private static final String DEFAULT_SECRETKEY_FOR_ONLINE_TTS = "YOUR_SECRET_KEY";
    /**
     * 语音合成器
     */
    private SpeechSynthesizer mSpeechSynthesizer;

    /**
     * 本地模型文件目录
     */
    private String mSampleDirPath;
    /**
     * InitTTSListener
     */
    private InitTTSListener initTTSListener;
    /**
     * TTS控制的开关
     * 如果为false，play就不执行
     * open为true
     * close为false
     */
    private boolean ttsIsOpen = true;

    /**
     * Held by the worker for the whole of initialization and by every control call. A pause, stop
     * or play issued during setup therefore blocks until setup completes.
     */
    final Object mLock = new Object();

    /**
     * Set and cleared only by the engine callbacks onSpeechStart/onSpeechFinish and
     * onSynthesizeStart/onSynthesizeFinish. isSpeaking() and isSynthesizing() report these flags.
     */
    private boolean isSpeaking = false;
    private boolean isSynthesizing = false;

    /**
     * Starts as a default TTSParam from the constructor. Only a successful public initTTS replaces
     * it. setTTSEngineMixMode and setTTSEngineAudioRate read this field, not the method argument.
     */
    private TTSParam ttsParam;



    public TTSImpl(Context context) {
        AppLogger.i(TAG, "TTSImpl-1:" + System.currentTimeMillis());
        if (ttsParam == null) {
            ttsParam = new TTSParam();
        }
        // isInitEngine is false here, so construction only copies model files (when offline) and
        // no engine exists yet. mSpeechSynthesizer stays null until the public initTTS runs.
        initTTS(context, ttsParam, false);

    }

    /**
     * Runs setup on a new thread. The caller is held only until that thread has taken mLock, not
     * until setup ends. The caller can return quickly, yet any later call that synchronizes on
     * mLock is queued behind the remaining setup work.
     */
    private void initTTS(final Context context, final TTSParam ttsParam, final boolean isInitEngine) {
        // 在后台线程中初始化，线程取得锁后即放行调用者
        final CountDownLatch countDownLock = new CountDownLatch(1);
        Runnable mTask = new Runnable() {
            @Override
            public void run() {
                synchronized (mLock) {
                    AppLogger.i(TAG, "TTSImpl-2-0-initTTS:" + System.currentTimeMillis());
                    // Counting down inside the synchronized block is what guarantees the lock is
                    // already held. If it were counted before the lock, a control call could slip
                    // in ahead of initialization.
                    countDownLock.countDown();
                    if (DuerSDKImpl.getSdkConfig().getIsTTSOffline()) {
                        initialEnv(context);
                    }
                    AppLogger.i(TAG, "TTSImpl-2-1-initTTS:" + System.currentTimeMillis());
                    // The offline file copy runs on every initialization. It is cheap after the
                    // first run because existing files are skipped.
                    if (isInitEngine) {
                        initTTSEngine(context, ttsParam);
                    }
                    AppLogger.i(TAG, "TTSImpl-3:" + System.currentTimeMillis());

                }
            }
        };
        Thread mThread = new Thread(mTask);
        mThread.start();
        try {
            countDownLock.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * 初始化环境
     */
    private void initialEnv(Context context) {
        // The directory is computed once and reused. Later initializations copy into the same
        // place.
        if (mSampleDirPath == null) {
            // 文本模型文件路径 (离线引擎使用)
            String sdcardPath = Environment.getExternalStorageDirectory().toString();
            mSampleDirPath = sdcardPath + File.separator
                    + SAMPLE_DIR_NAME;
        }
        // Every copy passes isCover=false, so files already on storage are kept and only missing
        // ones are written. An old model file is therefore never overwritten here.
        makeDir(mSampleDirPath);
        copyFromAssetsToSdcard(false, SPEECH_FEMALE_MODEL_NAME, mSampleDirPath
                + File.separator + SPEECH_FEMALE_MODEL_NAME,context);
        copyFromAssetsToSdcard(false, SPEECH_MALE_MODEL_NAME, mSampleDirPath
                + File.separator + SPEECH_MALE_MODEL_NAME,context);
        copyFromAssetsToSdcard(false, TEXT_MODEL_NAME, mSampleDirPath
                + File.separator + TEXT_MODEL_NAME,context);
        copyFromAssetsToSdcard(false, LICENSE_FILE_NAME, mSampleDirPath
                + File.separator + LICENSE_FILE_NAME,context);


        copyFromAssetsToSdcard(false, "english" + File.separator + ENGLISH_SPEECH_FEMALE_MODEL_NAME, mSampleDirPath
                + File.separator + ENGLISH_SPEECH_FEMALE_MODEL_NAME,context);

        copyFromAssetsToSdcard(false, "english" + File.separator + ENGLISH_SPEECH_MALE_MODEL_NAME, mSampleDirPath
                + File.separator + ENGLISH_SPEECH_MALE_MODEL_NAME,context);
        copyFromAssetsToSdcard(false, "english" + File.separator + ENGLISH_TEXT_MODEL_NAME, mSampleDirPath
                + File.separator + ENGLISH_TEXT_MODEL_NAME,context);

    }

    // 创建文件夹
    private void makeDir(String dir) {
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    // 将assets中的文件copy到Sdcard中
    private void copyFromAssetsToSdcard(boolean isCover, String source,
                                        String dest,Context context) {
        File file = new File(dest);
        // Copies when overwriting is requested or the destination does not exist. With
        // isCover=false and an existing file nothing happens.
        if (isCover || (!isCover && !file.exists())) {
            InputStream is = null;
            FileOutputStream fos = null;
            // Data goes to "<dest>.temp" first. The real name appears only after a complete copy,
            // so an interrupted copy never leaves a truncated model under the final name, and the
            // next run tries again.
            String tempPath = dest + ".temp";
            boolean copied = false;

            try {
                is = DuerSDKImpl.getRes().getAssets(context).open(source);
                fos = new FileOutputStream(tempPath);

                byte[] buffer = new byte[1024];
                int size = 0;
                // read returns -1 only at end of stream. A return of 0 is written as an empty
                // chunk and the loop continues.
                while ((size = is.read(buffer, 0, 1024)) >= 0) {
                    fos.write(buffer, 0, size);
                }
                // Reached only if every chunk was written. Any IOException leaves copied false, so
                // the rename below is skipped.
                copied = true;

            } catch (FileNotFoundException e) {
                // 资源不存在时静默跳过
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                        File tmpFile = new File(tempPath);
                        if (copied && tmpFile.isFile() && tmpFile.exists()) {
                            // The rename result is not checked. If it fails, the temp file stays
                            // and the destination is still missing, so the next call copies again.
                            tmpFile.renameTo(file);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 百度文本转音频引擎的设置
     *
     * @param context
     */
    private void initTTSEngine(Context context, TTSParam ttsParam) {
        //百度文本转音频引擎初始化
        AppLogger.i(TAG, "initTTSEngine-1:" + System.currentTimeMillis());
        //释放已有的合成器
        if (mSpeechSynthesizer != null) {
            // A re-initialization first pauses, stops and releases the existing synthesizer. The
            // new parameters then apply to a freshly obtained instance rather than to one that may
            // still be speaking.
            mSpeechSynthesizer.pause();
            mSpeechSynthesizer.stop();
            mSpeechSynthesizer.release();
            mSpeechSynthesizer = null;
        }
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        mSpeechSynthesizer.setContext(context);
        mSpeechSynthesizer.setSpeechSynthesizerListener(new SpeechSynthesizerListener() {
            @Override
            public void onSynthesizeStart(String s) {
                AppLogger.i(TAG, "onSynthesizeStart: " + System.currentTimeMillis());
                // Listeners are notified before isSynthesizing is set. A listener that calls
                // isSynthesizing() inside onSynthesizeStart still sees false.
                synthesizeStart(s);
                AppLogger.i(TAG, "tts start syc" + System.currentTimeMillis());
                isSynthesizing = true;
            }

            @Override
            public void onSynthesizeFinish(String s) {
                AppLogger.i(TAG, "onSynthesizeFinish:");
                // Listeners are notified before the flag is cleared. Inside onSynthesizeFinish,
                // isSynthesizing() still returns true.
                synthesizeFinish(s);
                isSynthesizing = false;
                AppLogger.i(TAG, "tts finish syc" + System.currentTimeMillis());
            }

            @Override
            public void onSynthesizeDataArrived(String s, byte[] bytes, int i) {
                AppLogger.i(TAG, "onSynthesizeDataArrived:" + s + " " + bytes.length + " " + i + " " + System.currentTimeMillis());
                synthesizeDataArrived(s, bytes, i);
            }

            @Override
            public void onSpeechStart(String s) {
                AppLogger.i(TAG, "onSpeechStart:" + s);
                // As with synthesis, isSpeaking() reads false inside listeners' onSpeechStart and
                // true inside onSpeechFinish, because the flag changes after dispatch.
                speechStart(s);
                isSpeaking = true;
                AppLogger.i(TAG, "tts start speech" + System.currentTimeMillis());
            }

            @Override
            public void onSpeechProgressChanged(String s, int i) {
                AppLogger.i(TAG, "onSpeechProgressChanged: utteranceId=" + s + " progress=" + i);
                speechProgressChanged(s, i);
            }

            @Override
            public void onSpeechFinish(String s) {
                AppLogger.i(TAG, "onSpeechFinish:" + s);
                speechFinish(s);
                isSpeaking = false;
                AppLogger.i(TAG, "tts finish speech" + System.currentTimeMillis());
            }

            @Override
            public void onError(String s, SpeechError speechError) {
                // The flags are not touched on error. After an error, isSpeaking and
                // isSynthesizing keep whatever value the last start or finish callback left.
                error(s, speechError);
                AppLogger.i(TAG, "onError:" + s + " " + speechError);
            }
        });

        // 设置初始化参数
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, mSampleDirPath
                + File.separator + TEXT_MODEL_NAME);

        // The Chinese engine always uses the female speech model file. The speaker parameter below
        // is a separate setting.
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, mSampleDirPath
                + File.separator + SPEECH_FEMALE_MODEL_NAME);

        if (DuerSDKImpl.getSdkConfig().getIsTTSOffline()) {
            // All three credentials must be non-empty to be used. If even one is empty, the whole
            // default set is used instead.
            if (!TextUtils.isEmpty(ttsParam.getAppId())
                    && !TextUtils.isEmpty(ttsParam.getApikey())
                    && !TextUtils.isEmpty(ttsParam.getSecretkey())) {
                mSpeechSynthesizer.setAppId(ttsParam.getAppId());
                mSpeechSynthesizer.setApiKey(ttsParam.getApikey(), ttsParam.getSecretkey());
            } else {
                mSpeechSynthesizer.setAppId(DEFAULT_APPID_FOR_ONLINE_TTS);
                mSpeechSynthesizer.setApiKey(DEFAULT_APPKEY_FOR_ONLINE_TTS, DEFAULT_SECRETKEY_FOR_ONLINE_TTS);
            }
        }
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_PRODUCT_ID,"132");

        // These values were range-checked by the public initTTS (0–9, speaker 0–4) and are passed
        // as decimal strings, e.g. speed 5 becomes "5".
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "" + ttsParam.speeaker);
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, "" + ttsParam.pitch);
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, "" + ttsParam.speed);
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "" + ttsParam.volume);
        // The baseline audio rate. setTTSEngineAudioRate may override it. An audioRate with no
        // case there, such as 10, keeps this AMR 15.85k setting.
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE, SpeechSynthesizer.AUDIO_BITRATE_AMR_15K85);
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_OPEN_XML, "1");
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_CUSTOM_SYNTH, "1");
        setTTSEngineMixMode();
        setTTSEngineAudioRate();


        // Initialization happens only after every parameter above is set, so the engine starts
        // with them.
        mSpeechSynthesizer.initTts(TtsMode.MIX);
        AppLogger.i(TAG, "path:" + mSampleDirPath + File.separator + ENGLISH_TEXT_MODEL_NAME + " AUDIO_BITRATE_AMR_6K6:" + SpeechSynthesizer.AUDIO_BITRATE_AMR_6K6);
        // The English model is loaded after initTts, using the female English speech model. The
        // result is only logged and does not affect initialization.
        int result = mSpeechSynthesizer.loadEnglishModel(mSampleDirPath + File.separator + ENGLISH_TEXT_MODEL_NAME, mSampleDirPath
                + File.separator + ENGLISH_SPEECH_FEMALE_MODEL_NAME);
        AppLogger.i(TAG, "initTTSEngine-2:" + System.currentTimeMillis());
        AppLogger.i(TAG, "loadEnglishModel：" + result);


    }

    /**
     * 设置混合模式
     */
    private void setTTSEngineMixMode() {
        // Maps ttsParam.mixmode 0–3 to the engine mix modes. Any other value falls to the same
        // mode as 3. The public initTTS rejects values outside 0–3.
        if (ttsParam.mixmode == 0) {
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_DEFAULT);
        } else if (1 == ttsParam.mixmode) {
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_HIGH_SPEED_NETWORK);
        } else if (2 == ttsParam.mixmode) {
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_HIGH_SPEED_SYNTHESIZE);
        } else if (3 == ttsParam.mixmode) {
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_HIGH_SPEED_SYNTHESIZE_WIFI);
        } else {
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_HIGH_SPEED_SYNTHESIZE_WIFI);
        }
    }

    /**
     * 设置音频流的格式和采样率
     */
    private void setTTSEngineAudioRate() {
        // Codes 0–9 and 11–16 each pick one format and bitrate. Code 10 passes the 0–16 check in
        // initTTS but hits default, so the rate set earlier in initTTSEngine stays.
        switch (ttsParam.getAudioRate()) {
            case 0:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE, SpeechSynthesizer.AUDIO_BITRATE_BV_16K);
                break;
            case 1:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE, SpeechSynthesizer.AUDIO_BITRATE_AMR_6K6);
                break;
            case 2:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE, SpeechSynthesizer.AUDIO_BITRATE_AMR_8K85);
                break;
            case 3:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE, SpeechSynthesizer.AUDIO_BITRATE_AMR_12K65);
                break;
            case 4:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE, SpeechSynthesizer.AUDIO_BITRATE_AMR_14K25);
                break;
            case 5:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE, SpeechSynthesizer.AUDIO_BITRATE_AMR_15K85);
                break;
            case 6:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE, SpeechSynthesizer.AUDIO_BITRATE_AMR_18K25);
                break;
            case 7:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE, SpeechSynthesizer.AUDIO_BITRATE_AMR_19K85);
                break;
            case 8:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE, SpeechSynthesizer.AUDIO_BITRATE_AMR_23K05);
                break;
            case 9:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE, SpeechSynthesizer.AUDIO_BITRATE_AMR_23K85);
                break;
            case 11:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE, SpeechSynthesizer.AUDIO_BITRATE_OPUS_8K);
                break;
            case 12:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE, SpeechSynthesizer.AUDIO_BITRATE_OPUS_16K);
                break;
            case 13:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE, SpeechSynthesizer.AUDIO_BITRATE_OPUS_18K);
                break;
            case 14:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE, SpeechSynthesizer.AUDIO_BITRATE_OPUS_20K);
                break;
            case 15:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE, SpeechSynthesizer.AUDIO_BITRATE_OPUS_24K);
                break;
            case 16:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE, SpeechSynthesizer.AUDIO_BITRATE_OPUS_32K);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化tts引擎参数
     *
     * @param context           上下文
     * @param ttsParam          初始化参数
     * @param initTTSListener   初始化的回调
     */
    @Override
    public boolean initTTS(final Context context, TTSParam ttsParam, InitTTSListener initTTSListener) {
        //参数检测
        if (null == ttsParam || null == initTTSListener) {
            // A null param or listener returns false without any callback, since there is no
            // listener to report to.
            return false;
        }
        //volume	音量的大小	0～9
        if (ttsParam.volume < 0 || ttsParam.volume > 9) {
            // Each failed range check reports a distinct code (1 volume, 2 speed, 3 pitch, 4
            // speaker, 5 mixmode, 6 audioRate) and returns false. The first failing check wins:
            // volume 10 with speed 12 reports only code 1. Nothing is stored on failure.
            initTTSListener.onInitResult(1, "volume 取值范围 (volume>=0 && volume<=9)");
            return false;
        }
        //speed	播放的语速	0～9
        if (ttsParam.speed < 0 || ttsParam.speed > 9) {
            initTTSListener.onInitResult(2, "speed 取值范围 (speed>=0 && speed<=9)");
            return false;
        }
        //pitch	音调的高低	0～9
        if (ttsParam.pitch < 0 || ttsParam.pitch > 9) {
            initTTSListener.onInitResult(3, "pitch 取值范围 (pitch>=0 && pitch<=9)");
            return false;
        }
        //speeaker	选择发声人	0～4
        if (ttsParam.speeaker < 0 || ttsParam.speeaker > 4) {
            initTTSListener.onInitResult(4, "speeaker 取值范围 (speeaker>=0 && speeaker<=4)");
            return false;
        }

        //mixmode	混合模式	0～3
        if (ttsParam.mixmode < 0 || ttsParam.mixmode > 3) {
            initTTSListener.onInitResult(5, "mixmode 取值范围 (MIX_MODE_DEFAULT,MIX_MODE_HIGH_SPEED_NETWORK,MIX_MODE_HIGH_SPEED_SYNTHESIZE_WIFI,MIX_MODE_HIGH_SPEED_SYNTHESIZE)");
            return false;
        }
        if (ttsParam.audioRate < 0 || ttsParam.audioRate > 16) {
            initTTSListener.onInitResult(6, "audioRate 取值范围 (audioRate>=0 && audioRate<= 16)");
            return false;
        }

        // The listener is only stored here. No success callback is made, and true means only that
        // initialization has been started.
        this.ttsParam = ttsParam;
        this.initTTSListener = initTTSListener;

        // Returns once the worker holds mLock. Engine creation may still be running when the
        // caller gets true.
        initTTS(context, this.ttsParam, true);
        return true;

    }


    private void addTTSPlayStateListener(ITTSListener listener) {
        // stateListeners is copy-on-write, so the dispatch loops below iterate over a snapshot
        // taken when the loop starts.
        if (listener != null) {
            stateListeners.add(listener);
        }
    }

    private void removeTTSPlayStateListener(ITTSListener listener) {
        stateListeners.remove(listener);
    }


    @Override
    public int openTTS() {
        AppLogger.i(TAG, "openTTS:");
        // Only re-enables play and synthesize. It does not restart anything that closeTTS stopped.
        ttsIsOpen = true;
        return 0;
    }

    @Override
    public int closeTTS() {
        AppLogger.i(TAG, "closeTTS:");
        // Stops current output before clearing the flag. The result is the stop result, and later
        // play or synthesize calls return -1 until openTTS.
        int result = reset();
        ttsIsOpen = false;
        return result;
    }


    @Override
    public int pause() {
        AppLogger.i(TAG, "pause:");
        synchronized (mLock) {
            // Relies on mSpeechSynthesizer having been created by the public initTTS. The same
            // holds for resume, stop and reset.
            int result = mSpeechSynthesizer.pause();
            AppLogger.i(TAG, "pause:result=" + result);
            return result;
        }

    }

    @Override
    public int resume() {
        synchronized (mLock) {
            int result = mSpeechSynthesizer.resume();
            AppLogger.i(TAG, "resume:result=" + result);
            return result;
        }
    }

    @Override
    public int stop() {
        AppLogger.i(TAG, "stop:");
        synchronized (mLock) {
            int result = mSpeechSynthesizer.stop();
            AppLogger.i(TAG, "stop:result=" + result);
            return result;
        }
    }

    @Override
    public int reset() {
        AppLogger.i(TAG, "reset:");
        synchronized (mLock) {
            // reset has the same effect as stop: both call the engine's stop under the lock.
            int result = mSpeechSynthesizer.stop();
            AppLogger.i(TAG, "reset:result=" + result);
            return result;
        }
    }

    @Override
    public int play(String playTxt) {
        // Passes a null id, so the text is spoken with the two-argument speak.
        return play(playTxt, null);
    }

    @Override
    public int play(String playTxt, String id) {
        AppLogger.i(TAG, "play:" + playTxt + " ttsIsOpen:" + ttsIsOpen);
        // While closed, returns -1 without touching the engine or the lock.
        if (ttsIsOpen) {
            synchronized (mLock) {
                AppLogger.i(TAG, "play mLock play");
                int result = -1;
                // The overload is chosen by the text, not the id: empty or null text goes to the
                // one-argument speak, and any other text is spoken with the id, which may be null.
                if (TextUtils.isEmpty(playTxt)) {
                    result = mSpeechSynthesizer.speak(playTxt);
                } else {
                    result = mSpeechSynthesizer.speak(playTxt, id);
                }
                return result;
            }
        } else {
            return -1;
        }
    }

    @Override
    public int synthesize(String synthesizeTxt) {
        // With a null id, the branch below uses the one-argument synthesize.
        return synthesize(synthesizeTxt, null);
    }

    @Override
    public int synthesize(String synthesizeTxt, String id) {
        AppLogger.i(TAG, "play:" + synthesizeTxt + " ttsIsOpen:" + ttsIsOpen);
        if (ttsIsOpen) {
            synchronized (mLock) {
                AppLogger.i(TAG, "play mLock synthesize");
                int result = -1;
                // Here the id decides the overload: a null or empty id uses the engine's
                // synthesize(text), otherwise the id is passed along.
                if (TextUtils.isEmpty(id)) {
                    result = mSpeechSynthesizer.synthesize(synthesizeTxt);
                } else {
                    result = mSpeechSynthesizer.synthesize(synthesizeTxt, id);
                }
                return result;

            }
        } else {
            return -1;
        }
    }


    @Override
    public boolean isSynthesizing() {
        boolean isSynthesizing = false;
        // With no synthesizer (before initTTS or after destory) the answer is false whatever the
        // flag holds.
        if (mSpeechSynthesizer == null) {
            isSynthesizing = false;
        } else {
            if (this.isSynthesizing) {
                isSynthesizing = true;
            } else {
                isSynthesizing = false;
            }
        }
        AppLogger.i(TAG, "isSynthesizing=" + isSynthesizing);
        return isSynthesizing;
    }

    @Override
    public boolean isSpeaking() {
        boolean isSpeaking = false;
        // Same rule as isSynthesizing: false without a synthesizer, otherwise the flag maintained
        // by the speech callbacks.
        if (mSpeechSynthesizer == null) {
            isSpeaking = false;
        } else {
            if (this.isSpeaking) {
                isSpeaking = true;
            } else {
                isSpeaking = false;
            }
        }
        AppLogger.i(TAG, "isSpeaking=" + isSpeaking);
        return isSpeaking;
    }

    @Override
    public void destory() {
        // Listeners are cleared first, so no events reach them while the engine is being released.
        stateListeners.clear();
        synchronized (mLock) {
            mSpeechSynthesizer.release();
            // After this, mSpeechSynthesizer is null, so isSpeaking and isSynthesizing report
            // false. A new public initTTS is needed to obtain an engine again.
            mSpeechSynthesizer = null;
        }
    }

    /**
     * 当前是否可以播放语音
     */
    @Override
    public boolean isAvailable() {
        // Returns true in every state, including before initialization and after destory.
        return true;
    }

    /**
     * [合成]开始事件
     *
     * @param utteranceId 用于唯一的区分一段文本合成为音频的过程，以及这段文本的合成音频播放的过程
     */
    private void synthesizeStart(String utteranceId) {
        AppLogger.i(TAG, "synthesizeStart: utteranceId=" + utteranceId);
        // Each event is delivered to listeners in the order they were added, on the thread that
        // invoked the engine callback.
        for (ITTSListener listener : stateListeners) {
            listener.onSynthesizeStart(utteranceId);
        }
    }

    /**
     * [合成]产生了部分合成音频时调用的回调
     *
     * @param utteranceId 用于唯一的区分一段文本合成为音频的过程，以及这段文本的合成音频播放的过程
     * @param audioData   部分合成音频
     * @param progress    合成进度
     */
    private void synthesizeDataArrived(String utteranceId, byte[] audioData, int progress) {
        AppLogger.i(TAG, "synthesizeDataArrived: utteranceId=" + utteranceId + " progress=" + progress);
        for (ITTSListener listener : stateListeners) {
            listener.onSynthesizeDataArrived(utteranceId, audioData, progress);
        }
    }

    /**
     * [合成]合成完成
     *
     * @param utteranceId 用于唯一的区分一段文本合成为音频的过程，以及这段文本的合成音频播放的过程
     */
    private void synthesizeFinish(String utteranceId) {
        AppLogger.i(TAG, "synthesizeFinish: utteranceId=" + utteranceId);
        for (ITTSListener listener : stateListeners) {
            listener.onSynthesizeFinish(utteranceId);
        }
    }

    /**
     * [播放] 开始播放
     *
     * @param utteranceId 用于唯一的区分一段文本合成为音频的过程，以及这段文本的合成音频播放的过程
     */
    private void speechStart(String utteranceId) {
        AppLogger.i(TAG, "speechStart: utteranceId=" + utteranceId);
        for (ITTSListener listener : stateListeners) {
            listener.onSpeechStart(utteranceId);
        }
    }

    /**
     * [播放] 播放的进度发生变化
     *
     * @param utteranceId 用于唯一的区分一段文本合成为音频的过程，以及这段文本的合成音频播放的过程
     * @param progress    播放进度
     */
    private void speechProgressChanged(String utteranceId, int progress) {
        AppLogger.i(TAG, "onSpeechProgressChanged: utteranceId=" + utteranceId + " progress=" + progress);
        for (ITTSListener listener : stateListeners) {
            listener.onSpeechProgressChanged(utteranceId, progress);
        }
    }

    /**
     * [播放] 播放结束
     *
     * @param utteranceId 用于唯一的区分一段文本合成为音频的过程，以及这段文本的合成音频播放的过程
     */
    private void speechFinish(String utteranceId) {
        AppLogger.i(TAG, "speechFinish: utteranceId=" + utteranceId);
        for (ITTSListener listener : stateListeners) {
            listener.onSpeechFinish(utteranceId);
        }
    }


    /**
     * 出错时回调的方法
     *
     * @param utteranceId - 用于唯一的区分一段文本合成为音频的过程，以及这段文本的合成音频播放的过程
     * @param error       该参数是一个SpeechError对象，包含错误码，错误描述等信息
     */
    private void error(String utteranceId, SpeechError error) {
        AppLogger.i(TAG, "error: utteranceId=" + utteranceId + " error=" + (error == null ? "null" : error.toString()));
        for (ITTSListener listener : stateListeners) {
            // A new TtsError is built for each listener, so one listener changing its copy does
            // not affect the others. With a null SpeechError, the fields keep the defaults of
            // TtsError.
            TtsError ttsError = new TtsError();
            if (null != error) {
                ttsError.code = error.code;
                ttsError.description = error.description;
            }
            listener.onError(utteranceId, ttsError);
        }
    }

    /**
     * 添加状态切换监听器
     */
    @Override
    public void addTTSStateListener(ITTSListener ttsListener) {
        // A null listener is ignored by addTTSPlayStateListener. Adding the same listener twice
        // makes it receive every event twice.
        addTTSPlayStateListener(ttsListener);
    }

    @Override
    public void removeTTSStateListener(ITTSListener ttsListener) {
        // Removes one registration of the listener. If it was added twice, one registration
        // remains.
        removeTTSPlayStateListener(ttsListener);
    }

}
