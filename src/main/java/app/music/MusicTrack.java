/*
 * Holds one track's name, author, album, URL, cover and id as a Music entry, with plain getters
 * and setters alongside the Music overrides that read the same fields. A track with no URL reports
 * TTS mode, and its two TTS getters then give fixed text shared by every instance. Lock and
 * direct-supply checks always return false, and setLock and the two TTS setters leave state
 * unchanged, so only the playing and play-history flags change through the overrides.
 */
package app.music;

import android.text.TextUtils;

import java.io.Serializable;

import net.dravator.mainclient.mvp.tools.music.entity.Music;

public class MusicTrack extends Music implements Serializable {
    /**
     * Static and final, so every instance returns this same full text and no setter can replace
     * it.
     */
    private final static String ttsNewsFullText = "人们对西方的立法机构总有一种印象，就是辩论与争吵不断。在“一国两制”框架下，澳门特别行政区实行资本主义制度，特区立法会在议事时同样也有争论。但澳门立法会有一个最大的特点，即立法事项一旦涉及国家安全层面，总是能快速、顺利地取得一致。“在涉及国家安全的时候，我们都有一个共识，就是要维护国家安全和利益，在这样的共识下，涉及国家安全的法案都会在立法会比较快速顺利地通过。”在澳门回归祖国20周年之际，澳门特区立法会主席高开贤受访时说,“维护国家安全是我们共同的利益。”今年7月刚高票当选澳门特区立法会主席的高开贤，是特区第一至第五届立法会议员，也曾在澳葡时期担任三届立法会议员，见证了澳门回归前后立法机关的发展变化。“作为澳门特区的立法机关，我们最重要的工作，就是支持澳门特区政府依法施政，在澳门全面贯彻落实宪法和基本法，保障‘一国两制’、‘澳人治澳’、高度自治方针的实施，促进澳门经济社会发展和居民生活水平不断提高。”高开贤说。目前，澳门特区第六届立法会议员共33人，任期4年，包括14名直选议员和12名间选议员，另外7名议员由行政长官委任。高开贤表示，根据基本法，澳门的政治体制是行政主导。从回归祖国到现在，立法会与特区政府之间互相配合、互相支持，彼此间建立了良好的默契。“澳门特区的立法会不是反对机构，在立法过程中主要是监督政府的提案符不符合社会广泛的利益。”高开贤说。";
    private final static String ttsNewsSummaryText = "维护国家安全是我们共同的利益——访澳门特区立法会主席高开贤";

    private String musicName;
    // 音乐来源
    private String musicAuthor;
    // 音乐专辑
    private String musicAlbum;
    // 音乐地址
    private String musicUrl;
    // 音乐封面
    private String musicCover;
    private long musicId;
    private boolean playing;

    /**
     * Read by isPlayHistory and written by setPlayHistory; starts false as a field default.
     */
    private boolean playHistory;

    public String getName() {
        return musicName;
    }

    public String getAlbum() {
        return musicAlbum;
    }

    public String getAuthor() {
        return musicAuthor;
    }

    public String getCover() {
        return musicCover;
    }

    public String getUrl() {
        return musicUrl;
    }

    public void setName(String musicName) {
        this.musicName = musicName;
    }

    public void setAlbum(String album) {
        this.musicAlbum = album;
    }

    /**
     * Returns the same field as getMusicId, which is 0 until setId is called.
     */
    public long getId() {
        return musicId;
    }

    @Override
    public String getMusicAlbum() {
        return this.musicAlbum;
    }

    @Override
    public String getMusicAuthor() {
        return this.musicAuthor;
    }

    @Override
    public String getMusicCover() {
        return this.musicCover;
    }


    @Override
    public long getMusicId() {
        return this.musicId;
    }

    @Override
    public String getMusicName() {
        return this.musicName;
    }

    /**
     * Title and name both read musicName, so setName changes what both getters return.
     */
    @Override
    public String getMusicTitle() {
        return this.musicName;
    }

    @Override
    public String getMusicUrl() {
        return this.musicUrl;
    }

    @Override
    public String getTTSContentNewsFull() {
        return ttsNewsFullText;
    }

    @Override
    public String getTTSContentNewsSummary() {
        return ttsNewsSummaryText;
    }

    public void setAuthor(String musicAuthor) {
        this.musicAuthor = musicAuthor;
    }

    public void setCover(String musicCover) {
        this.musicCover = musicCover;
    }

    /**
     * Returns false whatever was passed to setLock, since that setter stores nothing.
     */
    @Override
    public boolean isLock() {
        return false;
    }

    @Override
    public boolean isPlayHistory() {
        return playHistory;
    }

    /**
     * TextUtils.isEmpty is true for a null or zero-length URL, so a track whose setUrl was never
     * called is in TTS mode.
     */
    @Override
    public boolean isTTSMode() {
        return TextUtils.isEmpty(this.musicUrl);
    }

    @Override
    public boolean isZoneAudioDirectSupply() {
        return false;
    }

    public void setUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    /**
     * Reports the flag stored by setPlaying; false until it is set.
     */
    @Override
    public boolean playing() {
        return playing;
    }

    public void setId(long musicId) {
        this.musicId = musicId;
    }

    @Override
    public void setLock(boolean locked) {

    }

    @Override
    public void setPlayHistory(boolean playHistory) {
        this.playHistory = playHistory;
    }

    @Override
    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /**
     * Keeps nothing, so getTTSContentNewsFull still returns the shared static text.
     */
    @Override
    public void setTTSContentNewsFull(String text) {

    }

    @Override
    public void setTTSContentNewsSummary(String text) {

    }
}
