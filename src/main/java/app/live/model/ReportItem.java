package app.live.model;

/**
 * Plain mutable holder with no validation. Every field stays null until its setter is called, and
 * setters accept null.
 */
public class ReportItem {
    private String title;
    private String content;
    private String url;
    private String source;
    private String imageUrl;
    private String title2;
    private String author;

    public String getContent() {
        return this.content;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    public String getSource() {
        return this.source;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getTitle2() {
        return this.title2;
    }

    public String getAuthor() {
        return this.author;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
