/*
 * Holds shared request codes, the pieces of play queue ids and a process-wide TTS mode flag for
 * the music player; generatePlayQueueId builds the ids that isBookPlayQueue later tests.
 */
package net.dravator.mainclient.mvp.tools.music.entity;

import android.text.TextUtils;

public class Constants {

    public static final int REQUEST_CODE_LOGIN = 10001;
    public static final int REQUEST_CODE_FLOAT_WINDOW = 291;

    public static final String PLAYLIST_QUEUE_ID = "queue";
    public static final String PLAYLIST_CUSTOM_ID = "custom_online";

    public static final String IS_URL_HEADER = "http";
    public static final String SPLIT = "_";

    public static final String AUDIO_DEFAULT_COVER = "https://img.example/Column/201801/139f3aba094342b48f211ab40a3bd5fc.png";

    public static final String PLAYLIST_VOICE_MODE_CONTENT = "voice";
    public static final String PLAYLIST_BOOK_MODE_CONTENT = "book";

    /**
     * Joins the parts with "_" and leaves out an empty or null tail, so (false, "", 42) gives
     * "queue_book_42" and (true, "abc", 42) gives "queue_voice_abc_42".
     */
    public static String generatePlayQueueId(final boolean isVoice, final String urlTail, final long playProgramId) {
        String urlHead = isVoice ? PLAYLIST_VOICE_MODE_CONTENT : PLAYLIST_BOOK_MODE_CONTENT;
        return TextUtils.isEmpty(urlTail) ?
                PLAYLIST_QUEUE_ID + SPLIT + urlHead + SPLIT + playProgramId :
                PLAYLIST_QUEUE_ID + SPLIT + urlHead + SPLIT + urlTail + SPLIT + playProgramId;
    }

    public static boolean isBookPlayQueue(final String playQueueId) {
        // True when "book" appears anywhere in the id, not only in the mode slot; a null or empty
        // id gives false.
        return !TextUtils.isEmpty(playQueueId) && playQueueId.contains(PLAYLIST_BOOK_MODE_CONTENT);
    }

    /**
     * Mutable static shared by the whole process, starting true; written through setTtsType and
     * read through ttsTypeSummary.
     */
    public static boolean TTS_PLAY_TYPE_NEWS_SUMMARY = true;

    public static void setTtsType(final boolean ttsTypeSummary) {
        TTS_PLAY_TYPE_NEWS_SUMMARY = ttsTypeSummary;
    }

    public static boolean ttsTypeSummary() {
        return TTS_PLAY_TYPE_NEWS_SUMMARY;
    }

    public static final String DEAULT_NOTIFICATION = "notification";
}
