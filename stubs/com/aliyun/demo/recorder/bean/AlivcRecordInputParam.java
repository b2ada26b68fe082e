// Stand-in for the Aliyun short-video demo module recorder (com.aliyun.demo; not served by any registry): settings handed to the recording screen.
package com.aliyun.demo.recorder.bean;

import android.os.Environment;

import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;

import java.io.File;
import java.io.Serializable;

public class AlivcRecordInputParam implements Serializable {

    public static final String DEFAULT_VALUE_VIDEO_OUTPUT_PATH = Environment.getExternalStorageDirectory()
            + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;

    private int resolutionMode = 3;
    private int ratioMode = 2;
    private int maxDuration = 15 * 1000;
    private int minDuration = 2 * 1000;
    private int frame = 30;
    private int gop = 250;
    private VideoQuality videoQuality = VideoQuality.HD;
    private VideoCodecs videoCodec = VideoCodecs.H264_HARDWARE;
    private String videoOutputPath = DEFAULT_VALUE_VIDEO_OUTPUT_PATH;
    private boolean openVideoTail;
    private boolean openWaterMark;

    public int getResolutionMode() {
        return resolutionMode;
    }

    public int getRatioMode() {
        return ratioMode;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public int getMinDuration() {
        return minDuration;
    }

    public int getFrame() {
        return frame;
    }

    public int getGop() {
        return gop;
    }

    public VideoQuality getVideoQuality() {
        return videoQuality;
    }

    public VideoCodecs getVideoCodec() {
        return videoCodec;
    }

    public boolean isOpenVideoTail() {
        return openVideoTail;
    }

    public boolean isOpenWaterMark() {
        return openWaterMark;
    }

    public static class Builder {
        private final AlivcRecordInputParam param = new AlivcRecordInputParam();

        public Builder setResolutionMode(int resolutionMode) {
            param.resolutionMode = resolutionMode;
            return this;
        }

        public Builder setRatioMode(int ratioMode) {
            param.ratioMode = ratioMode;
            return this;
        }

        public Builder setMaxDuration(int maxDuration) {
            param.maxDuration = maxDuration;
            return this;
        }

        public Builder setMinDuration(int minDuration) {
            param.minDuration = minDuration;
            return this;
        }

        public Builder setFrame(int frame) {
            param.frame = frame;
            return this;
        }

        public Builder setGop(int gop) {
            param.gop = gop;
            return this;
        }

        public Builder setVideoQuality(VideoQuality videoQuality) {
            param.videoQuality = videoQuality;
            return this;
        }

        public Builder setVideoCodec(VideoCodecs videoCodec) {
            param.videoCodec = videoCodec;
            return this;
        }

        public Builder setVideoOutputPath(String videoOutputPath) {
            param.videoOutputPath = videoOutputPath;
            return this;
        }

        public Builder setIsOpenVideoTail(boolean openVideoTail) {
            param.openVideoTail = openVideoTail;
            return this;
        }

        public Builder setIsOpenWaterMark(boolean openWaterMark) {
            param.openWaterMark = openWaterMark;
            return this;
        }

        public AlivcRecordInputParam build() {
            return param;
        }
    }
}
