/*
 * The public entry point of the chat robot SDK. It offers three operations: asking a question with
 * a location, uploading a local audio file for speech recognition, and fetching a recognition
 * result by task id. The nested Factory holds static helpers that pass straight through to
 * SdkEntry: SDK init with a non-null ChatConfig, the shared IChatRobot instance, and ASR or TTS
 * clients built with either a caller's config or none.
 */
package com.galnetra.xhchatrobot.sdk;

import android.app.Application;
import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.JsonObject;
import com.galnetra.xhchatrobot.sdk.asr.RecogAdapterListener;
import com.galnetra.xhchatrobot.sdk.config.AsrConfig;
import com.galnetra.xhchatrobot.sdk.config.ChatConfig;
import com.galnetra.xhchatrobot.sdk.config.TtsConfig;
import com.galnetra.xhchatrobot.sdk.core.AsrClient;
import com.galnetra.xhchatrobot.sdk.core.TtsClient;
import com.galnetra.xhchatrobot.sdk.core.SdkEntry;
import com.galnetra.xhchatrobot.sdk.net.TranslateCallback;
import com.galnetra.xhchatrobot.sdk.net.UploadCallback;
import com.galnetra.xhchatrobot.sdk.tts.TtsAdapterListener;

import retrofit2.Callback;

@Keep
public interface IChatRobot {

    /**
     * 提问题，结果通过{@link Callback}返回
     */
    @Keep
    void ask(String question, double longitude, double latitude, Callback<JsonObject> callback);

    /**
     * 由用户提供音频文件数据，用于录音的语音转换成结果数据
     */
    @Keep
    void uploadLocalAudioFileForRecognize(String audioPath, UploadCallback callback);

    /**
     * 获取语音转换结果
     */
    @Keep
    void fetchRecoginzeResult(String taskId, TranslateCallback callback);

    /**
     * 用于初始化SDK并创建{@link AsrClient}和{@link TtsClient}客户端
     */
    @Keep
    class Factory {
        /**
         * 使用默认的配置去创建{@link AsrClient}客户端
         */
        @Keep
        public static AsrClient getAsrClient(Context context, RecogAdapterListener adapterListener) {
            // This overload differs from the AsrConfig one only in passing null as the config;
            // both end in the same SdkEntry call.
            return SdkEntry.createAsrClient(context, null, adapterListener);
        }

        /**
         * 使用用户的配置去创建{@link AsrClient}客户端
         */
        @Keep
        public static AsrClient getAsrClient(Context context, AsrConfig asrConfig, RecogAdapterListener adapterListener) {
            return SdkEntry.createAsrClient(context, asrConfig, adapterListener);
        }

        /**
         * 使用默认的配置去创建{@link TtsClient}客户端
         */
        @Keep
        public static TtsClient getTtsClent(Context context, TtsAdapterListener adapterListener) {
            // Passes a null TtsConfig to the same SdkEntry.createTtsClient call used by the
            // overload below.
            return SdkEntry.createTtsClient(context, null, adapterListener);
        }

        /**
         * 使用用户的配置去创建{@link TtsClient}客户端
         */
        @Keep
        public static TtsClient getTtsClent(Context context, TtsConfig ttsConfig, TtsAdapterListener adapterListener) {
            return SdkEntry.createTtsClient(context, ttsConfig, adapterListener);
        }

        /**
         * 初始化SDK
         */
        @Keep
        public static void init(Application application, @NonNull ChatConfig config) {
            // The config is annotated NonNull, so callers must always supply a ChatConfig rather
            // than rely on defaults.
            SdkEntry.init(application, config);
        }

        /**
         * The result comes from SdkEntry and is marked Nullable, so callers must null-check it
         * before calling ask or the audio methods.
         */
        @Keep
        @Nullable
        public static IChatRobot getInstance() {
            return SdkEntry.getInstance();
        }
    }
}
