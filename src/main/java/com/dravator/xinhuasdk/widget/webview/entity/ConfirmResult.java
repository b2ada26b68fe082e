/*
 * Plain bean: the app sets result and value through the setters, and nothing here checks their
 * contents.
 */
package com.dravator.xinhuasdk.widget.webview.entity;

/**
 * Answer of a confirm dialog to the page.
 */
public class ConfirmResult {
    private String result;
    private String value;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
