// Stand-in for the Aliyun short-video demo module svideo-editor (not served by any registry): upload progress of a report video, shown by the publishing dialog.
package com.aliyun.svideo.editor.event;

public class ReportAudioDialogProgressEvent {

    private int percent;
    private boolean closeFlag;

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public boolean isCloseFlag() {
        return closeFlag;
    }

    public void setCloseFlag(boolean closeFlag) {
        this.closeFlag = closeFlag;
    }
}
