/*
 * Mutable holder for a single query string, with no validation; the text may be null.
 */
package net.dravator.mainclient.mvp.ui.search.engine;

public class SearchQuery {
    String text ;

    public SearchQuery(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
