/*
 * Lets a book chapter stand wherever a Music is expected by answering the Music getters from
 * chapter fields: id is the music id, bookId the album id, title both the name and the title, and
 * url the stream address. Identity rests on id alone, shared by equals and hashCode. Lock state is
 * derived from buyStatus and free, while setLock writes only buyStatus. The text-to-speech and
 * zone-supply hooks return fixed values or do nothing.
 */
package net.dravator.mainclient.mvp.model.entity.knowledge;

import androidx.annotation.Nullable;

import net.dravator.mainclient.mvp.tools.music.entity.Music;

public class BookChapter extends Music {

    private long id;
    private long bookId;
    private int chapterPosition;
    private int buyStatus;
    private int free;
    private String author;
    private String cover;
    private String title;
    private String url;
    /**
     * playing and history are runtime flags set through setPlaying and setPlayHistory; no other
     * field derives them.
     */
    private boolean playing;
    private boolean history;

    @Override
    public boolean equals(@Nullable Object obj) {
        // Two chapters are equal when their ids match, whatever their titles or urls differ in.
        // This agrees with hashCode, since equal ids always give equal hashes.
        return obj instanceof BookChapter && id == ((BookChapter) obj).getId();
    }

    public String getAuthor() {
        return author;
    }

    @Override
    public int getBookChapterPosition() {
        return chapterPosition;
    }

    public long getBookId() {
        return bookId;
    }

    public int getBuyStatus() {
        return buyStatus;
    }

    public int getChapterPosition() {
        return chapterPosition;
    }

    public String getCover() {
        return cover;
    }

    public int getFree() {
        return free;
    }

    public long getId() {
        return id;
    }

    @Override
    public String getMusicAlbum() {
        // A chapter has no album name, so code reading it through Music gets null.
        return null;
    }

    @Override
    public long getMusicAlbumId() {
        // The book acts as the album, so every chapter of one book reports the same album id.
        return bookId;
    }

    @Override
    public String getMusicAuthor() {
        return author;
    }

    @Override
    public String getMusicCover() {
        return cover;
    }

    @Override
    public long getMusicId() {
        return id;
    }

    @Override
    public String getMusicName() {
        return title;
    }

    @Override
    public String getMusicTitle() {
        return title;
    }

    @Override
    public String getMusicUrl() {
        return url;
    }

    @Override
    public String getTTSContentNewsFull() {
        // Chapters carry no text-to-speech content: both TTS getters return null, isTTSMode
        // returns false, and the matching setters discard their input.
        return null;
    }

    @Override
    public String getTTSContentNewsSummary() {
        return null;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Ids are cast to int, so ids above Integer.MAX_VALUE wrap. For example, 4294967297L
     * hashes to 1.
     */
    @Override
    public int hashCode() {
        return (int) id;
    }

    @Override
    public boolean isLock() {
        // A chapter is locked only when buyStatus and free are both 0. For example, buyStatus 0
        // with free 1 is unlocked, and buyStatus 1 with free 0 is unlocked too.
        return buyStatus == 0 && free == 0;
    }

    @Override
    public boolean isPlayHistory() {
        return history;
    }

    @Override
    public boolean isTTSMode() {
        return false;
    }

    @Override
    public boolean isZoneAudioDirectSupply() {
        return false;
    }

    @Override
    public boolean playing() {
        return playing;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public void setBuyStatus(int buyStatus) {
        this.buyStatus = buyStatus;
    }

    public void setChapterPosition(int chapterPosition) {
        this.chapterPosition = chapterPosition;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public void setLock(boolean lock) {
        // Only buyStatus changes here. setLock(false) stores 1, which always unlocks.
        // setLock(true) stores 0, which locks only if free is also 0.
        if (lock) {
            buyStatus = 0;
        } else {
            buyStatus = 1;
        }
    }

    @Override
    public void setPlayHistory(boolean volume) {
        // The boolean argument is stored as the history flag that isPlayHistory returns.
        this.history = volume;
    }

    @Override
    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    @Override
    public void setTTSContentNewsFull(String content) {

    }

    @Override
    public void setTTSContentNewsSummary(String content) {

    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
