/*
 * Abstract base for a playable item, either an audio track or text read aloud by TTS. It exposes
 * metadata, the lock, playing and history flags, and the full and summary TTS texts. Identity
 * rests on getMusicAlbumId, which defaults to the track id. A few optional getters return fixed
 * defaults until a subclass overrides them.
 */
package net.dravator.mainclient.mvp.tools.music.entity;

import androidx.annotation.Nullable;

import java.io.Serializable;

public abstract class Music implements Serializable {

    @Override
    public boolean equals(@Nullable Object obj) {
        // Two items are equal when their album ids match, whatever their concrete class or track
        // id.
        return obj instanceof Music && getMusicAlbumId() == ((Music) obj).getMusicAlbumId();
    }

    @Override
    public int hashCode() {
        // Hashes by the album id, matching equals; ids are narrowed to int, so ids beyond the int
        // range wrap.
        return (int) getMusicAlbumId();
    }

    public abstract long getMusicId();

    public abstract String getMusicName();

    public abstract String getMusicTitle();

    public abstract String getMusicUrl();

    public abstract String getMusicAuthor();

    public abstract String getMusicCover();

    public abstract boolean isLock();

    public abstract void setLock(boolean lock);

    public abstract String getMusicAlbum();

    public abstract boolean playing();

    public abstract void setPlaying(final boolean playing);

    public abstract boolean isTTSMode();

    public abstract boolean isPlayHistory();

    public abstract void setPlayHistory(boolean playHistory);

    /**
     * equals and hashCode both go through this method, so a subclass that returns a shared album
     * id makes every track of that album equal.
     */
    public long getMusicAlbumId() {
        return getMusicId();
    }

    /**
     * @return music 的 分享图片, 默认为 {@link #getMusicCover()}
     */
    public String getMusicShareImage() {
        return getMusicCover();
    }


    public abstract String getTTSContentNewsFull();

    public abstract String getTTSContentNewsSummary();

    public abstract void setTTSContentNewsSummary(String ttsContentNewsSummary);

    public abstract void setTTSContentNewsFull(String ttsContentNewsFull);

    /**
     * @return 文章摘要的音频链接
     */
    public String getSummaryMusicUrl() {
        // An empty string means the item has no summary audio unless a subclass overrides this.
        return "";
    }

    /**
     * @return 是否是全局报道消息
     */
    public boolean isGlobalReport() {
        return false;
    }


    public boolean isPlayAudio() {
        return false;
    }


    /**
     * When a subclass does not override this, the chapter position is 1.
     */
    public int getBookChapterPosition() {
        return 1;
    }


    public abstract boolean isZoneAudioDirectSupply();

}
