/*
 * Represents one hot search word that also serves as an input hint through HintSource, with
 * getHint returning hotWord. The RollingTitleField and RollingColorField annotations mark hotWord
 * and topicother for RollingTextView. Equality and hashing use hotWord alone.
 */
package net.dravator.mainclient.mvp.model.entity.search;

import net.dravator.mainclient.mvp.ui.widget.searchview.AnimatedInputLayout.HintSource;
import net.dravator.mainclient.mvp.ui.widget.text.RollingTextView.RollingColorField;
import net.dravator.mainclient.mvp.ui.widget.text.RollingTextView.RollingTitleField;

public class SearchHotEntity implements HintSource {
    @RollingTitleField
    private String hotWord;
    @RollingColorField
    private String topicother;

    public String getTopicother() {
        return topicother;
    }

    /**
     * Stores the value that getTopicother returns.
     */
    public void setTextColor(String topicother) {
        this.topicother = topicother;
    }

    public String getHotWord() {
        return hotWord;
    }

    public void setHotWord(String hotWord) {
        this.hotWord = hotWord;
    }

    @Override
    public String getHint() {
        return hotWord;
    }

    public SearchHotEntity() {
        // Starting from an empty string keeps equals and hashCode from failing on a default-built
        // instance.
        hotWord = "";
    }

    public SearchHotEntity(String hotWords) {
        this.hotWord = hotWords;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {

            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof SearchHotEntity) {
            SearchHotEntity other = (SearchHotEntity) obj;
            // topicother is ignored, so two entries with the same word but different colours are
            // equal. hotWord must be non-null here and in hashCode.
            return other.hotWord.equals(hotWord);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return hotWord.hashCode();
    }
}
