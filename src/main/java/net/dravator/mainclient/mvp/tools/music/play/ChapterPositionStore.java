/*
 * Keeps the last chapter index of each album in shared preferences, keyed by the current user id
 * and the album id so each user has separate positions. recordBookChapterPosition writes only for
 * book play queues.
 */
package net.dravator.mainclient.mvp.tools.music.play;

import android.content.Context;
import android.text.TextUtils;

import com.dravator.xinhuasdk.utils.SpUtils;

import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.mvp.tools.music.entity.Constants;
import net.dravator.mainclient.mvp.tools.music.entity.Music;

/**
 * SP 中存储每张专辑的章节播放位置
 */
public class ChapterPositionStore {

    public static int getChapterPosition(Context context, final long albumId) {
        // Returns 0 when nothing has been saved for this user and album.
        return SpUtils.getInt(context, "RECORD_AUDIO_CHAPTER_POSITION_" + AppCacheUtils.getUserId2(context)
                + "_" + albumId, 0);
    }

    public static void saveChapterPosition(Context context, final long albumId, final int position) {
        SpUtils.putInt(context, "RECORD_AUDIO_CHAPTER_POSITION_" + AppCacheUtils.getUserId2(context)
                + "_" + albumId, position);
    }

    public static void recordBookChapterPosition(Context context, String from, Music music, final int index) {

        // Returns silently for a null context, an empty source id, a null item or a queue id
        // without "book". Otherwise it stores the index under the item's album id.
        if (context == null || TextUtils.isEmpty(from)) {
            return;
        }

        if (music == null) {
            return;
        }

        if (!Constants.isBookPlayQueue(from)) {
            return;
        }

        saveChapterPosition(context, music.getMusicAlbumId(), index);
    }
}
