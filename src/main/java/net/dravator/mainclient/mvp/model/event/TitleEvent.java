/*
 * Holds a title string, which stays null until setTitle is called.
 */
package net.dravator.mainclient.mvp.model.event;

public class TitleEvent {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
