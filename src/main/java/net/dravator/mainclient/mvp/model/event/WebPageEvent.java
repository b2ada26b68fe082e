/*
 * Holds a page title, url and finished flag, passed to the constructor in that order and each
 * replaceable through its own setter.
 */
package net.dravator.mainclient.mvp.model.event;

public class WebPageEvent {

    String title;

    String url;

    boolean finished;

    public WebPageEvent(String title, String url, boolean finished) {
        this.title = title;
        this.url = url;
        this.finished = finished;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
