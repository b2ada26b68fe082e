/*
 * Wraps one hot search word. The no-argument constructor starts it as an empty string, while the
 * other constructor stores the value as given, null included.
 */
package net.dravator.mainclient.entity.search;

public class SearchHotEntity {
    private String hotWord;

    public SearchHotEntity(){
        hotWord="";
    }

    public SearchHotEntity(String hotWord){
        this.hotWord=hotWord;
    }

    public String getHotWord() {
        return hotWord;
    }

    public void setHotWord(String hotWord) {
        this.hotWord = hotWord;
    }
}
