/*
 * Serializable holder for one media entry: a duration, text fields for summary, cover, author,
 * title and url, a list of MusicTrack segments, and a downloaded flag. Every field goes through
 * plain accessors with no checks, so any of them can be null or zero. When the item is serialized,
 * a non-empty segments list also needs its MusicTrack elements to be serializable.
 */
package app.music;

import java.io.Serializable;
import java.util.List;

public class MediaItem implements Serializable {
    private long duration;
    private String summary;
    private String cover;
    private String author;
    private String title;
    private String url;
    private List<MusicTrack> segments;
    private boolean downloaded;

    public long getDuration() {
        return duration;
    }

    public String getSummary() {
        return summary;
    }

    public String getCover() {
        return cover;
    }

    public String getAuthor() {
        return author;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this item.
     */
    public List<MusicTrack> getSegments() {
        return segments;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSegments(List<MusicTrack> segments) {
        this.segments = segments;
    }
}
