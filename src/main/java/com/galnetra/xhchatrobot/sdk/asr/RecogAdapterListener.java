/*
 * Turns Baidu speech engine events into calls on an IRecogListener by matching the event name
 * string. Partial, finish and volume events have their params JSON parsed before forwarding.
 * Partial results go to the final or partial callback depending on flags in RecogResult. Finish
 * results go to an error callback with a translated message when an error is present, otherwise to
 * onAsrFinish. Loaded, unloaded and audio events reach no listener method.
 */
package com.galnetra.xhchatrobot.sdk.asr;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.baidu.speech.EventListener;
import com.galnetra.xhchatrobot.sdk.log.SdkLogger;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class RecogAdapterListener implements EventListener {
    private final static String TAG = "RecogAdapterListener";

    /**
     * Dispatch calls this listener with no null check, so it must be non-null for every event that
     * is forwarded.
     */
    private IRecogListener listener;
    private String currentJson;

    /**
     * Both numbers start at -1, so a field the parser never reached reads as -1.
     */
    private class VolumeInfo {
        private int volumePercent = -1;
        private int volume = -1;
        private String rawJson;
    }

    public RecogAdapterListener(IRecogListener listener) {
        this.listener = listener;
    }

    @NonNull
    private VolumeInfo parseVolumeJson(String jsonStr) {
        VolumeInfo info = new VolumeInfo();
        info.rawJson = jsonStr;
        // Missing keys or malformed JSON are caught and printed. Fields set before the failure
        // keep their values: a payload with "volume-percent": 40 but no "volume" yields (40, -1).
        try {
            JSONObject json = new JSONObject(jsonStr);
            info.volumePercent = json.getInt("volume-percent");
            info.volume = json.getInt("volume");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * asr.ready 引擎准备就绪，可以开始说话
     * asr.begin 检测到用户的已经开始说话
     * asr.end 检测到用户的已经停止说话
     * asr.partial 临时识别结果, 长语音模式需要
     * asr.finish 识别结束结果。
     * asr.volume 音量变化反馈
     * asr.audio 返回原始音频数据，命令词模式无效。
     * asr.exit 识别引擎结束并空闲中
     * asr.loaded 引擎已经加载离线资源。
     * asr.unloaded 引擎已经卸载离线资源。
     *
     * @param name    事件类型
     * @param params  事件带的参数
     * @param data    一些数据结构体，比如原始音频
     * @param offset  data的偏移量
     * @param dataLen 数据长度
     */
    @Override
    public void onEvent(@NonNull final String name, final String params, @NonNull final byte[] data, final int offset, final int dataLen) {
        // This is overwritten on every event before dispatch, including events that forward
        // nothing.
        currentJson = params;

        SdkLogger.debug(TAG, "name:" + name + "; params:" + params);
        if (name.equals("asr.loaded")) {

        } else if (name.equals("asr.unloaded")) {

        } else if (name.equals("asr.ready")) {
            listener.onAsrReady();
        } else if (name.equals("asr.begin")) {
            listener.onAsrBegin();
        } else if (name.equals("asr.end")) {
            listener.onAsrEnd();
        } else if (name.equals("asr.partial")) {
            // One asr.partial event may hold a final, partial or NLU result. The checks run in
            // that order, so a result flagged final never reaches onAsrPartialResult. NLU results
            // go nowhere.
            RecogResult rp = RecogResult.parseJson(params);
            String[] names = rp.getResultsRecognition();
            if (rp.isFinalResult()) {
                listener.onAsrFinalResult(names, rp);
            } else if (rp.isPartialResult()) {
                listener.onAsrPartialResult(names, rp);
            } else if (rp.isNluResult()) {
                // 一句话的语义解析结果
            }
        } else if (name.equals("asr.finish")) {
            // 识别结束， 最终识别结果或可能的错误
            RecogResult rp = RecogResult.parseJson(params);
            // On error the raw code, the sub-code, a message from RecogErrorTranslation and the
            // engine's description are all forwarded, and the full params string is logged first.
            if (rp.hasError()) {
                int errorCode = rp.getError();
                int subErrorCode = rp.getSubError();
                SdkLogger.error(TAG, "asr error:" + params);

                listener.onAsrFinishError(errorCode, subErrorCode, RecogErrorTranslation.translate(errorCode), rp.getDesc(), rp);
            } else {
                listener.onAsrFinish(rp);
            }
        } else if (name.equals("asr.long-speech.finish")) {
            // 长语音
            listener.onAsrLongFinish();
        } else if (name.equals("asr.exit")) {
            // 识别引擎结束并空闲中
            listener.onAsrExit();
        } else if (name.equals("asr.volume")) {
            VolumeInfo info = parseVolumeJson(params);
            // Either value may be -1 when the volume JSON could not be fully parsed.
            listener.onAsrVolume(info.volumePercent, info.volume);
        } else if (name.equals("asr.audio")) {
            // The audio bytes are not passed on; this branch only logs when the array length
            // differs from dataLen.
            if (data.length != dataLen) {
                SdkLogger.error(TAG, "internal error: asr.audio callback data length is not equal to length param");
            }
        }
    }
}
