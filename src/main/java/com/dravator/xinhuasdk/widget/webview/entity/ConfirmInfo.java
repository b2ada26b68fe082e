package com.dravator.xinhuasdk.widget.webview.entity;

/**
 * Page request for a confirm dialog: texts, button texts (cancel, confirm) and the values
 * returned to the page for each button.
 */
public class ConfirmInfo {
    private String title;
    private String content;
    private String[] buttons;
    private String confirmValue;
    private String cancelValue;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String[] getButtonText() {
        return buttons;
    }

    public String getConfirmValue() {
        return confirmValue;
    }

    public String getCancelValue() {
        return cancelValue;
    }

    /**
     * Text of the confirm (last) button, or null.
     */
    public String getPositiveText() {
        return buttons == null || buttons.length == 0 ? null : buttons[buttons.length - 1];
    }
}
