/*
 * Describes one cut job. The constructor binds the input and output paths for good; the cut window
 * and output size are set afterwards through setters, before the job is handed on. All the numeric
 * fields default to 0 and needCrop to false, so a job built with only the constructor carries
 * needCrop false and zero dimensions.
 */
package net.dravator.mainclient.entity.live;

import java.io.Serializable;

/**
 * A video cut job: the input and output files, whether and where to cut (start and end time in ms) and the output size and encoding (frame rate, key-frame interval, bit rate).
 */
public class VideoCropTaskBean implements Serializable {

    private String inFilePath;
    private String outFilePath;
    private boolean needCrop;
    /**
     * startTime and endTime are two independent longs: nothing here checks that startTime lies
     * below endTime or that either is non-negative, so any such rule must be kept by the caller.
     */
    private long startTime;
    private long endTime;
    private int outVideoWidth;
    private int outVideoHeight;
    private int fps;
    private int gop;
    private int bps;

    public VideoCropTaskBean(String inFilePath, String outFilePath) {
        this.inFilePath = inFilePath;
        this.outFilePath = outFilePath;
    }

    public String getInFilePath() {
        return inFilePath;
    }

    public String getOutFilePath() {
        return outFilePath;
    }

    public boolean isNeedCrop() {
        return needCrop;
    }

    public void setNeedCrop(boolean needCrop) {
        this.needCrop = needCrop;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getOutVideoWidth() {
        return outVideoWidth;
    }

    public void setOutVideoWidth(int outVideoWidth) {
        this.outVideoWidth = outVideoWidth;
    }

    public int getOutVideoHeight() {
        return outVideoHeight;
    }

    public void setOutVideoHeight(int outVideoHeight) {
        this.outVideoHeight = outVideoHeight;
    }

    public int getFps() {
        return fps;
    }

    public int getGop() {
        return gop;
    }

    public int getBps() {
        return bps;
    }
}
