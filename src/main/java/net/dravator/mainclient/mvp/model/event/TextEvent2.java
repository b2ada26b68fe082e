/*
 * Holds a text string, null until withText sets it and returns this.
 */
package net.dravator.mainclient.mvp.model.event;

public class TextEvent2 {
    private String text;

    public String getText() {
        return text;
    }

    public TextEvent2 withText(String text) {
        this.text = text;
        return this;
    }
}
