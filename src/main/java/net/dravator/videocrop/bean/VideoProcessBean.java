/*
 * Carries one clip job as plain fields: source path, trim start and end, rotation degree, and the
 * output path, width, height and bit rate. Being Serializable lets it be passed whole between
 * screens and the service. No field is checked on set; the duration is derived on demand and comes
 * out negative if the end is set before the start.
 */
package net.dravator.videocrop.bean;

import java.io.Serializable;

/**
 * 视频剪辑任务：原视频路径、剪辑区间(毫秒)、旋转角度，以及剪辑输出的路径、宽高和码率。
 * 在剪辑页、合成服务和发稿页之间以 "videoProcessBean" 传递。
 */
public class VideoProcessBean implements Serializable {

    private int id;
    private String path;
    private String mergePath;
    private long startTime;
    private long endTime;
    private int degree;
    private int width;
    private int height;
    private int bitRate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMergePath() {
        return mergePath;
    }

    public void setMergePath(String mergePath) {
        this.mergePath = mergePath;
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

    /**
     * Length of the selected range, end minus start.
     */
    public long getDurationTime() {
        // Example: start 2000 and end 7500 give 5500 ms.
        return endTime - startTime;
    }

    public int getDegree() {
        return degree;
    }

    public void setDegree(int degree) {
        this.degree = degree;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getBitRate() {
        return bitRate;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }
}
