/*
 * Holds integer codes for the custom audio categories: programme, special and TTS news.
 */
package net.dravator.mainclient.mvp.model.entity.voice;

/**
 * 自定义的音频类型
 */
public class AudioType {
    public static final int  AUDIO_TYPE_AUDIO_PROGRAM = 24; // 精彩节目
    public static final int  AUDIO_TYPE_AUDIO_SPECIAL = 25; // 专题节目
    public static final int  AUDIO_TYPE_TTS_NEWS = 26; // TTS 合成的音频
}
