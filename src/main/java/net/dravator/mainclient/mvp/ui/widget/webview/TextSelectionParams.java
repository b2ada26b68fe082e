/*
 * Mutable holder for one page text selection. It keeps the text and the box in whole units, and
 * getBottom is derived as top plus height.
 */
package net.dravator.mainclient.mvp.ui.widget.webview;

public class TextSelectionParams {
    private String selectedText;
    private int top, left, width, height;

    /**
     * Leaves the text null and all numbers zero; the selection bridge delivers this when it cannot
     * parse a payload.
     */
    public TextSelectionParams() {
    }

    public TextSelectionParams(String selectedText, int top, int left, int width, int height) {
        this.selectedText = selectedText;
        this.top = top;
        this.left = left;
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    /**
     * Computed rather than stored: top 350 with height 20 gives 370.
     */
    public int getBottom() {
        return top + height;
    }

    public String getSelectedText() {
        return selectedText;
    }


    public void setHeight(int height) {
        this.height = height;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setSelectedText(String selectedText) {
        this.selectedText = selectedText;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "WebTextSelectionParams{" +
                "selectedText='" + selectedText + '\'' +
                ", top=" + top +
                ", left=" + left +
                ", width=" + width +
                ", height=" + height +
                '}';
    }
}
