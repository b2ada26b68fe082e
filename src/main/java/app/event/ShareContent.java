/*
 * Serializable bean for one shareable item: title, url, summary, image URL, date, channel, author
 * and source, each a String with a plain getter and setter and no validation.
 */
package app.event;

import java.io.Serializable;

public class ShareContent implements Serializable {

    /**
     * Java serialization compares this number when reading objects back; changing it makes earlier
     * serialized instances fail to load.
     */
    private static final long serialVersionUID = 3747698223554173955L;

    private String title;
    private String url;
    private String summary;
    private String imageUrl;
    /**
     * Stored as text, so no date format is parsed or checked here.
     */
    private String date;

    private String channel;
    private String author;
    private String source;

    public String getDate() {
        return date;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getChannel() {
        return channel;
    }

    public String getSummary() {
        return summary;
    }

    public String getAuthor() {
        return author;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

}
