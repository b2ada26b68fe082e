/*
 * Text-type view carrying content and an optional link; the constructor fixes its type tag to
 * TYPE_TEXT.
 */
package net.dravator.mainclient.mvp.ui.search.engine.model.view;

public class BotTextView extends BotView {
    private String content;
    private String url;

    public BotTextView() {
        super(TYPE_TEXT);
    }

    public String getContent() {
        // Trims surrounding whitespace on each read while the stored content stays as it was set,
        // so "  hi " reads back as "hi".
        return content.trim();
    }

    public String getUrl() {
        return url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
