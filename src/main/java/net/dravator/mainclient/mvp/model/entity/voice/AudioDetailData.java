/*
 * Holds the detail of one audio item: links to the audio and its summary, a list of AudioResource
 * entries, a subscription column, text, counters and sharing data. It can pass between components
 * through Java serialization or as an Android Parcel. The Parcel path uses three routines that
 * must match. writeToParcel flattens fields in a fixed order, the protected constructor (reached
 * through CREATOR) reads them into a new object, and readFromParcel reads the same sequence into
 * an existing object. getShareTitle chooses between the short title and the full title for
 * sharing.
 */
package net.dravator.mainclient.mvp.model.entity.voice;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class also implements Serializable, Java serialization walks every non-static,
 * non-transient field. AudioResource and SubscribeColumnBean must therefore be serializable
 * themselves for that path to succeed.
 */
public class AudioDetailData implements Serializable, Parcelable {


    private String audioUrl;
    private String summaryUrl;
    private List<AudioResource> audios;
    private String collected;
    private int commentCount;
    private int commentStatus;
    private String content;
    private String cover;
    private long id;
    private SubscribeColumnBean subscribeColumn;
    private String summary;
    private String title;
    private String shortTitle;
    private String type;
    private String shareUrl;
    private String shareImage;
    private int clickCount;
    private String lastUpdateTime;
    private int shareposter;
    private long relaseDateTimeStamp;
    private String intelligentSummaryUri;
    /**
     * Both boolean flags default to false. Their setters are named setZoneAudio and
     * setZoneAudioProvide, without the "is" prefix.
     */
    private boolean isZoneAudio;
    private boolean isZoneAudioProvide;


    public String getAudioUrl() {
        return audioUrl;
    }

    public List<AudioResource> getAudios() {
        return audios;
    }

    public int getClickCount() {
        return clickCount;
    }

    public String getCollected() {
        return collected;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public long getId() {
        return id;
    }

    public String getIntelligentSummaryUri() {
        return intelligentSummaryUri;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public long getRelaseDateTimeStamp() {
        return relaseDateTimeStamp;
    }

    public String getShareImage() {
        return shareImage;
    }

    /**
     * Prefers shortTitle and falls back to title when TextUtils.isEmpty finds shortTitle null or
     * of length 0. For example, a null shortTitle with title "Morning News" returns "Morning
     * News", while a shortTitle of a single space is not empty and is returned as it is.
     */
    public String getShareTitle(){
        if (TextUtils.isEmpty(shortTitle)){
            return title;
        }else {
            return shortTitle;
        }
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getShareposter() {
        return shareposter;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public SubscribeColumnBean getSubscribeColumn() {
        return subscribeColumn;
    }

    public String getSummary() {
        return summary;
    }

    public String getSummaryUrl() {
        return summaryUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isZoneAudio() {
        return isZoneAudio;
    }

    public boolean isZoneAudioProvide() {
        return isZoneAudioProvide;
    }

    /**
     * Repeats the constructor's reads in the same order but overwrites fields on an object that
     * already exists. The parcel's read position must sit at the start of this object's data, and
     * this method must stay in step with writeToParcel whenever a field is added or moved.
     */
    public void readFromParcel(Parcel source) {
        this.audioUrl = source.readString();
        this.summaryUrl = source.readString();
        // Builds a new ArrayList through AudioResource.CREATOR from the count that writeTypedList
        // stored. A list written as null comes back as null.
        this.audios = source.createTypedArrayList(AudioResource.CREATOR);
        this.collected = source.readString();
        this.commentCount = source.readInt();
        this.commentStatus = source.readInt();
        this.content = source.readString();
        this.cover = source.readString();
        this.id = source.readLong();
        // Passes SubscribeColumnBean's class loader so the framework can find that class when it
        // unflattens the value. writeParcelable stores the class name first, so a null column
        // comes back as null.
        this.subscribeColumn = source.readParcelable(SubscribeColumnBean.class.getClassLoader());
        this.summary = source.readString();
        this.title = source.readString();
        this.shortTitle = source.readString();
        this.type = source.readString();
        this.shareUrl = source.readString();
        this.shareImage = source.readString();
        this.clickCount = source.readInt();
        this.lastUpdateTime = source.readString();
        this.shareposter = source.readInt();
        this.relaseDateTimeStamp = source.readLong();
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setAudios(List<AudioResource> audios) {
        this.audios = audios;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public void setCollected(String collected) {
        this.collected = collected;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIntelligentSummaryUri(String intelligentSummaryUri) {
        this.intelligentSummaryUri = intelligentSummaryUri;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setRelaseDateTimeStamp(long relaseDateTimeStamp) {
        this.relaseDateTimeStamp = relaseDateTimeStamp;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShareposter(int shareposter) {
        this.shareposter = shareposter;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public void setSubscribeColumn(SubscribeColumnBean subscribeColumn) {
        this.subscribeColumn = subscribeColumn;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setSummaryUrl(String summaryUrl) {
        this.summaryUrl = summaryUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setZoneAudio(boolean zoneAudio) {
        isZoneAudio = zoneAudio;
    }

    public void setZoneAudioProvide(boolean zoneAudioProvide) {
        isZoneAudioProvide = zoneAudioProvide;
    }

    /**
     * Leaves every field at its default of null, 0 or false, for code that fills the object
     * through the setters.
     */
    public AudioDetailData() {

    }

    /**
     * Returns 0 because the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order binds both the constructor and readFromParcel: two strings, the typed list,
     * a string, two ints, two strings, id as a long, the nested column with flags passed on, then
     * the sharing fields and the timestamp. If id were written with writeInt, for example,
     * readLong would also take the start of the next field, and every later read would shift.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.audioUrl);
        dest.writeString(this.summaryUrl);
        dest.writeTypedList(this.audios);
        dest.writeString(this.collected);
        dest.writeInt(this.commentCount);
        dest.writeInt(this.commentStatus);
        dest.writeString(this.content);
        dest.writeString(this.cover);
        dest.writeLong(this.id);
        dest.writeParcelable(this.subscribeColumn, flags);
        dest.writeString(this.summary);
        dest.writeString(this.title);
        dest.writeString(this.shortTitle);
        dest.writeString(this.type);
        dest.writeString(this.shareUrl);
        dest.writeString(this.shareImage);
        dest.writeInt(this.clickCount);
        dest.writeString(this.lastUpdateTime);
        dest.writeInt(this.shareposter);
        dest.writeLong(this.relaseDateTimeStamp);
    }

    /**
     * Reads the same sequence as readFromParcel, but into a fresh instance that CREATOR returns.
     */
    protected AudioDetailData(Parcel in) {
        this.audioUrl = in.readString();
        this.summaryUrl = in.readString();
        this.audios = in.createTypedArrayList(AudioResource.CREATOR);
        this.collected = in.readString();
        this.commentCount = in.readInt();
        this.commentStatus = in.readInt();
        this.content = in.readString();
        this.cover = in.readString();
        this.id = in.readLong();
        this.subscribeColumn = in.readParcelable(SubscribeColumnBean.class.getClassLoader());
        this.summary = in.readString();
        this.title = in.readString();
        this.shortTitle = in.readString();
        this.type = in.readString();
        this.shareUrl = in.readString();
        this.shareImage = in.readString();
        this.clickCount = in.readInt();
        this.lastUpdateTime = in.readString();
        this.shareposter = in.readInt();
        this.relaseDateTimeStamp = in.readLong();
    }

    /**
     * The framework finds this public static field by name to rebuild instances from a Parcel, and
     * newArray supplies typed arrays of the requested size.
     */
    public static final Creator<AudioDetailData> CREATOR = new Creator<AudioDetailData>() {
        @Override
        public AudioDetailData createFromParcel(Parcel in) {
            return new AudioDetailData(in);
        }

        @Override
        public AudioDetailData[] newArray(int size) {
            return new AudioDetailData[size];
        }
    };
}
