// Stand-in for the QK WebRTC meeting SDK's QKIgnoreOrShow (part of the vendor SDK not in the tree; written from the in-tree SDK files' calls).
package com.cydarex.qkwebrtcDemo.bean;

/**
 * A pending change for one member tile: ignore (stop receiving) or show its remote video.
 */
public class QKIgnoreOrShow {

    private PreviewBean previewBean;
    private boolean ignore;

    public PreviewBean getPreviewBean() {
        return previewBean;
    }

    public void setPreviewBean(PreviewBean previewBean) {
        this.previewBean = previewBean;
    }

    public boolean isIgnore() {
        return ignore;
    }

    public void setIgnore(boolean ignore) {
        this.ignore = ignore;
    }
}
