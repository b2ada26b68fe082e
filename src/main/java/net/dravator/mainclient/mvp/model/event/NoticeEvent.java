/*
 * Holds a title and content string pair; the no-argument constructor leaves both null, and the
 * two-argument one takes title first, then content.
 */
package net.dravator.mainclient.mvp.model.event;

public class NoticeEvent {

    private String title;
    private String content;

    public NoticeEvent() {
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public NoticeEvent(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
