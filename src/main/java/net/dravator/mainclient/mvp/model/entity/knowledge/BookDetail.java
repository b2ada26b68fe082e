/*
 * Full record of one book: metadata, keywords, share data, a purchase status, an integral value
 * and a chapter list. Everything is read-only except contentsResponses, which can be replaced
 * after parsing.
 */
package net.dravator.mainclient.mvp.model.entity.knowledge;

import java.util.List;
import java.io.Serializable;

public class BookDetail implements Serializable {
    private String author;
    /**
     * buyStatus is a raw int, 0 when absent; no meaning is decoded here.
     */
    private int buyStatus;
    /**
     * The chapter list is null when the answer lacks it. setContentsResponses stores the given
     * list itself, so later edits to that list show here.
     */
    private List<BookChapter> contentsResponses;
    private String cover;
    private String freeUrl;
    private long id;
    private long integral;
    private List<String> keywords;
    /**
     * readCount is text, not a number, so it is shown as given and cannot be summed without
     * parsing.
     */
    private String readCount;
    private String shareImage;
    private String shareUrl;
    private String summary;
    private String title;
    private int type;
    private String url;

    public String getAuthor() {
        return author;
    }

    public int getBuyStatus() {
        return buyStatus;
    }

    public List<BookChapter> getContentsResponses() {
        return contentsResponses;
    }

    public String getCover() {
        return cover;
    }

    public String getFreeUrl() {
        return freeUrl;
    }

    public long getId() {
        return id;
    }

    public long getIntegral() {
        return integral;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public String getReadCount() {
        return readCount;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setContentsResponses(List<BookChapter> contentsResponses) {
        this.contentsResponses = contentsResponses;
    }
}
