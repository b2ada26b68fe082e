/*
 * Describes one attention page by a numeric tag and a display name; the no-argument constructor
 * leaves the tag at 0 and the name null.
 */
package net.dravator.mainclient.mvp.model.entity.attention;

public class AttentionPage {

    /**
     * Tag values for attentionPageTag; the normal tag equals the default 0 that an instance gets
     * from the empty constructor.
     */
    public static int ATTENTION_NAVIGATION_TAG_NORMAL = 0;
    public static int ATTENTION_NAVIGATION_TAG_GOVERNMENT = 1;

    private int attentionPageTag;

    private String attentionPageName;

    public AttentionPage(int attentionPageTag, String attentionPageName) {

        this.attentionPageTag = attentionPageTag;
        this.attentionPageName = attentionPageName;
    }

    public AttentionPage() {

    }

    public String getAttentionPageName() {
        return attentionPageName;
    }

    public int getAttentionPageTag() {
        return attentionPageTag;
    }

    public void setAttentionPageName(String attentionPageName) {
        this.attentionPageName = attentionPageName;
    }

    public void setAttentionPageTag(int attentionPageTag) {
        this.attentionPageTag = attentionPageTag;
    }
}
