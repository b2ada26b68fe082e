package com.dravator.intelligentspeech.speechSynthesizer;

/**
 * One piece of text to speak: an id, a title and the text itself.
 */
public class SpeechItem {
    private long id;
    private String title;
    private String text;

    public SpeechItem(long id, String title, String text) {
        this.id = id;
        this.title = title;
        this.text = text;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
