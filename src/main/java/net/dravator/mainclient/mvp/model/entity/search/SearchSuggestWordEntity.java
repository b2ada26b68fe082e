/*
 * Holds one suggested search word, which defaults to an empty string rather than null.
 */
package net.dravator.mainclient.mvp.model.entity.search;

public class SearchSuggestWordEntity {
    private String suggestWord = "";

    public String getSuggestWord() {
        return suggestWord;
    }

    public void setSuggestWord(String suggestWord) {
        this.suggestWord = suggestWord;
    }
}
