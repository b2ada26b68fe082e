// Stand-in for the Aliyun short-video SDK (svideosdk; not served by any registry): crop settings (times in microseconds).
package com.aliyun.svideosdk.crop;

import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;

public class CropParam {
    private String inputPath;
    private String outputPath;
    private int outputWidth;
    private int outputHeight;
    private long startTime;
    private long endTime;
    private VideoDisplayMode scaleMode = VideoDisplayMode.FILL;
    private int frameRate;
    private int gop;
    private int videoBitrate;
    private VideoQuality quality = VideoQuality.HD;
    private int fillColor;
    private boolean useGPU;

    public String getInputPath() {
        return inputPath;
    }

    public void setInputPath(String inputPath) {
        this.inputPath = inputPath;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public void setOutputWidth(int outputWidth) {
        this.outputWidth = outputWidth;
    }

    public void setOutputHeight(int outputHeight) {
        this.outputHeight = outputHeight;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setScaleMode(VideoDisplayMode scaleMode) {
        this.scaleMode = scaleMode;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setGop(int gop) {
        this.gop = gop;
    }

    public void setVideoBitrate(int videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public void setQuality(VideoQuality quality) {
        this.quality = quality;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public void setUseGPU(boolean useGPU) {
        this.useGPU = useGPU;
    }
}
