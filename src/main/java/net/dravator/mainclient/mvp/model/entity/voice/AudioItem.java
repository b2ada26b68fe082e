/*
 * Holds one audio or news item from the voice feed and adapts it to the player's Music contract,
 * the list adapter's multi-item contract and carousel display. Several getters choose between
 * fields rather than returning one field. Titles prefer shortTitle, and the music id prefers a
 * positive audioId. Cover and summary URL switch on fromAiAudio and isZoneAudio. getItemType and
 * getKeywordValue also write back to itemType and keywordValue on their first run, so their later
 * results depend on earlier calls. equals and hashCode use only the id field.
 */
package net.dravator.mainclient.mvp.model.entity.voice;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

import net.dravator.mainclient.mvp.model.entity.news.CarouselData;
import net.dravator.mainclient.mvp.tools.music.entity.Music;

public class AudioItem extends Music implements  MultiItemEntity,Serializable,Cloneable, CarouselData {
    private String   carouselImg;//轮播图
    private long specialID;
    private long id;
    private int  newsType;
    private String publishTime;
    private String shareImg;
    private String shareUrl;
    private int showType;
    private String summary;
    /// 内容标题
    private String title;
    /**
     * Takes precedence over title in getTitle and getMusicName whenever it is non-empty;
     * getMusicTitle ignores it.
     */
    private String shortTitle;
    private int type;
    private List<String> keywords;
    /**
     * Returned by getSummaryMusicUrl in place of summaryMusicUrl when the item is AI audio or zone
     * audio.
     */
    private String intelligentSummaryUri;
    private List<String> listImgs;
    private List<String>  updateNews;
    private AudioDetailData detail;
    private long channelId;//频道id
    private long audioId;//专题节目id ，大于0 则表示为专题节目
    private String audioUrl;
    private String summaryMusicUrl;
    //自定义变量
    private int itemType;//列表 item 类型
    private int titleType;// AUDIO_TYPE_AUDIO_PROGRAM=24  // 精彩节目 , AUDIO_TYPE_AUDIO_SPECIAL=25 //专题节目
    private String audioTitle;
    private boolean inPlayQueue;//是否在播放器的播放队列中
    private boolean  download;//是否已经下载到本地
    private String startAudioUrl;
    private String insertAudioUrl;
    private List<AudioItem> bookList;//专题节目(音频节目集合)
    private boolean isTTSMode;//是否 tts 播放
    private int titleTextCount;
    private String comment;
    /**
     * Switches getMusicCover to read cover and getSummaryMusicUrl to read intelligentSummaryUri.
     */
    private boolean fromAiAudio;
    private String cover;
    private long intelligentSummaryDuration;
    private int isInsertNews;//是否插入新闻 0--否 1--是
    /**
     * Cache filled by getKeywordValue when keywords has two or more entries; once non-empty, it
     * wins over keywords on every later call.
     */
    private String keywordValue;
    private boolean playHistory;
    /**
     * Backs both playing() and setPlaying from the player interface.
     */
    private boolean playing;
    private String ttsContentNewsFull;
    private String ttsContentNewsSummary;
    private boolean globalReport;
    private boolean isZoneAudio;//音频是否属地化
    private boolean isZoneAudioProvide;//（属地化音频）是否是当地提供

    public long getId() {
        return id;
    }

    @Override
    public boolean playing() {
        return playing;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSpecialID() {
        return specialID;
    }

    public void setSpecialID(long specialID) {
        this.specialID = specialID;
    }

    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public List<AudioData> getAudios() {
        return audios;
    }

    public void setAudios(List<AudioData> audios) {
        this.audios = audios;
    }

    private List<AudioData> audios;


    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    @Override
    public String getTitle() {
        // A null or zero-length shortTitle falls back to title, which may itself be null. For
        // example, shortTitle "" with title "Morning" yields "Morning".
        if(shortTitle != null && shortTitle.length() > 0){
            return shortTitle;
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    public List<String> getListImgs() {
        return listImgs;
    }

    public void setListImgs(List<String> listImgs) {
        this.listImgs = listImgs;
    }

    public List<String> getUpdateNews() {
        return updateNews;
    }

    public String getUpDataNewsValue(){
        // Returns only the first entry. A null list, an empty list or a null first element all
        // give null.
        if(updateNews != null&& updateNews.size()>0&& updateNews.get(0)!= null){
            return updateNews.get(0);
        }else {
            return null;
        }

    }

    public void setUpdateNews(List<String> updateNews) {
        this.updateNews = updateNews;
    }

    public AudioDetailData getDetail() {
        return detail;
    }

    public void setDetail(AudioDetailData detail) {
        this.detail = detail;
    }

    public String getItemImage() {
        // Returns an empty string when there are no images, so callers get a non-null value,
        // unlike getMusicCover.
        if(listImgs != null &&!listImgs.isEmpty()){
            return listImgs.get(0);
        }else {
            return  "";
        }
    }

    @Override
    public int getItemType() {
        // Accepted types are 1001 and 1 through 5. For example, a fresh item whose itemType is
        // still 0 falls through, gets 5 stored, and every later call returns 5 from this first
        // branch.
        if(itemType == 1001
         ||itemType == 1
                ||itemType == 2
                ||itemType == 4
                ||itemType == 3
                ||itemType == 5
        ){
            return itemType;
        }
        // 未知类型按 5 处理
        this.itemType = 5;
        return 5;
    }

    /**
     * Stores any value unchecked; the range check happens lazily in getItemType on the next read.
     */
    public void setItemType(int aType) {
        this.itemType = aType;
    }

    public int getTitleType() {
        return titleType;
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }

    public long getAudioId() {
        return audioId;
    }

    public void setAudioId(long audioId) {
        this.audioId = audioId;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }


    @Override
    public String getSummaryMusicUrl() {
        // AI and zone audio take their summary from intelligentSummaryUri. Every other item uses
        // summaryMusicUrl, so setSummaryMusicUrl has no visible effect on AI or zone items.
        if(fromAiAudio  || isZoneAudio){
            return intelligentSummaryUri;
        }
        return summaryMusicUrl;
    }

    public void setSummaryMusicUrl(String summaryMusicUrl) {
        this.summaryMusicUrl = summaryMusicUrl;
    }

    @Override
    public boolean isLock() {
        // Items never report locked, and setLock below discards its argument, so no lock state is
        // kept here.
        return false;
    }
    @Override
    public void setLock(boolean aLock) {
    }

    @Override
    public boolean isPlayAudio() {
        // True when audioUrl is null or zero-length, as TextUtils.isEmpty decides, and false once
        // any URL is set.
        return TextUtils.isEmpty(audioUrl);
    }

    @Override
    public boolean isTTSMode() {
        return isTTSMode;
    }

    public void setTTSMode(boolean TTSMode) {
        isTTSMode = TTSMode;
    }

    public long getChannelId() {
        return channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public String getAudioTitle() {
        return audioTitle;
    }

    public void setAudioTitle(String audioTitle) {
        this.audioTitle = audioTitle;
    }

    public boolean isInPlayQueue() {
        return inPlayQueue;
    }

    public void setInPlayQueue(boolean inPlayQueue) {
        this.inPlayQueue = inPlayQueue;
    }

    public boolean isDownload() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }

    public List<AudioItem> getBookList() {
        return bookList;
    }

    public void setBookList(List<AudioItem> bookList) {
        this.bookList = bookList;
    }

    public int getTitleTextCount() {
        return titleTextCount;
    }

    public void setTitleTextCount(int titleTextCount) {
        this.titleTextCount = titleTextCount;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public boolean isFromAiAudio() {
        return fromAiAudio;
    }

    public void setFromAiAudio(boolean fromAiAudio) {
        this.fromAiAudio = fromAiAudio;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getIntelligentSummaryUri() {
        return intelligentSummaryUri;
    }

    public void setIntelligentSummaryUri(String intelligentSummaryUri) {
        this.intelligentSummaryUri = intelligentSummaryUri;
    }

    public long getIntelligentSummaryDuration() {
        return intelligentSummaryDuration;
    }

    public void setIntelligentSummaryDuration(long intelligentSummaryDuration) {
        this.intelligentSummaryDuration = intelligentSummaryDuration;
    }

    public String getCarouselImg() {
        return carouselImg;
    }

    public void setCarouselImg(String carouselImg) {
        this.carouselImg = carouselImg;
    }

    public String getKeywordValue() {
        // A cached or externally set value is returned first, so a setKeywords call after this is
        // non-empty does not change the result.
        if (!TextUtils.isEmpty(keywordValue)){
            return keywordValue;
        }
        if(keywords==null ||keywords.isEmpty()){
            return null;
        }else if(keywords.size()==1){
            // A single keyword is returned directly and is not cached.
            return keywords.get(0);
        }else {
            // Puts " | " after the first keyword and "/" between the rest. For example, [a, b]
            // gives "a | b" and [a, b, c] gives "a | b/c".
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < keywords.size(); i++) {
                builder.append(keywords.get(i));
                if(i==0){
                    builder.append(" | ");
                }else if(i<keywords.size()-1){
                    builder.append("/");
                }

            }
            keywordValue = builder.toString();
            return keywordValue;
        }
    }

    @Override
    public boolean isPlayHistory() {
        return playHistory;
    }

    @Override
    public void setPlayHistory(boolean playHistory) {
        this.playHistory = playHistory;
    }

    @Override
    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    //----------------实现播放器接口
    @Override
    public long getMusicId() {
        // A positive audioId marks a special programme and becomes the player id; otherwise id is
        // used. For example, audioId 0 with id 42 gives 42, while audioId 7 gives 7.
        if(audioId>0){
            return audioId;
        }
        return id;
    }
    @Override
    public long getMusicAlbumId() {
        // Always id, even when getMusicId returned audioId.
        return id;
    }
    @Override
    public String getMusicAlbum() {
        return null;
    }
    @Override
    public String getMusicAuthor() {
        return null;
    }

    @Override
    public String getMusicCover() {
        // AI audio uses cover even when cover is null; other items take the first list image, or
        // null when there is none.
        if(isFromAiAudio()){
            return cover;
        }
        if(listImgs != null && !listImgs.isEmpty()){
            return listImgs.get(0);
        }
        return null;
    }

    @Override
    public String getMusicName() {
        // Same shortTitle-first rule as getTitle.
        if(shortTitle != null && shortTitle.length() > 0){
            return shortTitle;
        }
        return title;
    }

    @Override
    public String getTTSContentNewsFull() {
        return ttsContentNewsFull;
    }

    @Override
    public void setTTSContentNewsFull(String ttsContentNewsFull) {
        this.ttsContentNewsFull = ttsContentNewsFull;
    }

    @Override
    public String getTTSContentNewsSummary() {
        return ttsContentNewsSummary;
    }

    @Override
    public void setTTSContentNewsSummary(String ttsContentNewsSummary) {
        this.ttsContentNewsSummary = ttsContentNewsSummary;
    }

    @Override
    public String getMusicTitle() {
        // Full title regardless of shortTitle, unlike getMusicName.
        return title;
    }

    @Override
    public String getMusicUrl() {
        return audioUrl;
    }

    @Override
    public String getCarouseCover() {
        return carouselImg;
    }

    @Override
    public String getMusicShareImage() {
        return shareImg;
    }
    //-----------------

    public String getStartAudioUrl() {
        return startAudioUrl;
    }

    public void setStartAudioUrl(String startAudioUrl) {
        this.startAudioUrl = startAudioUrl;
    }

    public String getInsertAudioUrl() {
        return insertAudioUrl;
    }

    public void setInsertAudioUrl(String insertAudioUrl) {
        this.insertAudioUrl = insertAudioUrl;
    }

    public int getIsInsertNews() {
        return isInsertNews;
    }

    public void setIsInsertNews(int insertNews) {
        isInsertNews = insertNews;
    }

    @Override
    public boolean isGlobalReport() {
        return globalReport;
    }

    public void setGlobalReport(boolean globalReport) {
        this.globalReport = globalReport;
    }

    public boolean isZoneAudio() {
        return isZoneAudio;
    }

    public void setZoneAudio(boolean zoneAudio) {
        isZoneAudio = zoneAudio;
    }

    public boolean isZoneAudioProvide() {
        return isZoneAudioProvide;
    }

    public void setZoneAudioProvide(boolean zoneAudioProvide) {
        isZoneAudioProvide = zoneAudioProvide;
    }

    @Override
    public boolean isZoneAudioDirectSupply() {
        // The player-facing name reads the same flag as isZoneAudioProvide.
        return isZoneAudioProvide;
    }

    @Override
    public boolean equals(Object obj) {
        // Only id is compared, so items sharing an id but differing in audioId, titles or URLs are
        // equal, and collection lookups match on id alone. A subclass instance with the same id
        // also counts as equal because of instanceof.
        if(obj==null){
            return false;
        }
        if(this == obj){
            return true;
        }else {
            if(obj instanceof AudioItem){
                AudioItem audioItem = (AudioItem) obj;
                if(audioItem.id ==this.id){
                    return true;
                }else {
                    return false;
                }
            }else {
                return false;
            }
        }

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits the same way Long.hashCode does, matching equals. For
        // example, id 0x100000002 gives 1 ^ 2 = 3.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public String toString() {
        return "AudioItem{" +
                "specialID=" + specialID +
                ", carouselImg='" + carouselImg + '\'' +
                ", id=" + id +
                ", newsType=" + newsType +
                ", publishTime='" + publishTime + '\'' +
                ", shareImg='" + shareImg + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", showType=" + showType +
                ", summary='" + summary + '\'' +
                ", title='" + title + '\'' +
                ", shortTitle='" + shortTitle + '\'' +
                ", type=" + type +
                ", keywords=" + keywords +
                ", listImgs=" + listImgs +
                ", updateNews=" + updateNews +
                ", detail=" + detail +
                ", itemType=" + itemType +
                ", titleType=" + titleType +
                ", channelId=" + channelId +
                ", audioId=" + audioId +
                ", audioUrl='" + audioUrl + '\'' +
                ", summaryMusicUrl='" + summaryMusicUrl + '\'' +
                ", isTTSMode=" + isTTSMode +
                ", audioTitle='" + audioTitle + '\'' +
                ", inPlayQueue=" + inPlayQueue +
                ", download=" + download +
                ", bookList=" + bookList +
                ", titleTextCount=" + titleTextCount +
                ", comment='" + comment + '\'' +
                ", fromAiAudio=" + fromAiAudio +
                ", cover='" + cover + '\'' +
                ", intelligentSummaryUri='" + intelligentSummaryUri + '\'' +
                ", intelligentSummaryDuration=" + intelligentSummaryDuration +
                ", keywordValue='" + keywordValue + '\'' +
                ", playHistory=" + playHistory +
                ", playing=" + playing +
               ", ttsContentNewsFull='" +ttsContentNewsFull + '\'' +
                ", ttsContentNewsSummary='" + ttsContentNewsSummary + '\'' +
                '}';
    }


    @Override
    public AudioItem clone() throws CloneNotSupportedException {
        // Delegates to the superclass clone and narrows the return type, so callers get an
        // AudioItem without a cast.
        return (AudioItem) super.clone();
    }
}
