/*
 * Chinese voice keywords for the pause, play, next, previous and stop commands, held as string
 * constants.
 */
package net.dravator.mainclient.mvp.tools.music.entity;

public class WeakKeyWord {
    public static final String KEY_WORD_PAUSE = "暂停";
    public static final String KEY_WORD_PLAY = "播放";
    public static final String KEY_WORD_NEXT = "下一首";
    public static final String KEY_WORD_PRE = "上一首";
    public static final String KEY_WORD_CANCEL = "停止";

}
