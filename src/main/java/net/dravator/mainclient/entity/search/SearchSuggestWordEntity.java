/*
 * Wraps one suggested search word, which stays an empty string rather than null until
 * setSuggestWord replaces it.
 */
package net.dravator.mainclient.entity.search;

public class SearchSuggestWordEntity {
    private String suggestWord;
    public SearchSuggestWordEntity(){
        suggestWord="";
    }

    public String getSuggestWord() {
        return suggestWord;
    }

    public void setSuggestWord(String suggestWord) {
        this.suggestWord = suggestWord;
    }
}
