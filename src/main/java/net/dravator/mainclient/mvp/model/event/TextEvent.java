/*
 * Holds one string; setText returns this, so creating and filling the event chain in one
 * expression.
 */
package net.dravator.mainclient.mvp.model.event;

public class TextEvent {
    private String text;

    public String getText() {
        return text;
    }

    public TextEvent setText(String text) {
        this.text = text;
        return this;
    }
}
