/*
 * Two content part kinds, title and content, each pairing code 1 or 2 with a display label.
 */
package net.dravator.mainclient.mvp.ui.handphoto.adapter.Enum;

public enum ContentPartType {

    TITLE(1, "标题"),

    CONTENT(2, "内容");


    String label;
    int code;

    ContentPartType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }
}
