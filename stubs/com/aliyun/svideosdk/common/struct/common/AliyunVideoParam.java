// Stand-in for the Aliyun short-video SDK (svideosdk; not served by any registry): output settings of a project.
package com.aliyun.svideosdk.common.struct.common;

import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;

public class AliyunVideoParam implements java.io.Serializable {
    private int frameRate = 30;
    private int gop = 250;
    private int bitrate;
    private int crf;
    private float scaleRate = 1f;
    private int outputWidth;
    private int outputHeight;
    private VideoQuality videoQuality = VideoQuality.HD;
    private VideoDisplayMode scaleMode = VideoDisplayMode.FILL;
    private VideoCodecs videoCodec = VideoCodecs.H264_HARDWARE;

    public int getFrameRate() {
        return frameRate;
    }

    public int getGop() {
        return gop;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getCrf() {
        return crf;
    }

    public float getScaleRate() {
        return scaleRate;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public void setOutputWidth(int outputWidth) {
        this.outputWidth = outputWidth;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    public void setOutputHeight(int outputHeight) {
        this.outputHeight = outputHeight;
    }

    public VideoQuality getVideoQuality() {
        return videoQuality;
    }

    public VideoDisplayMode getScaleMode() {
        return scaleMode;
    }

    public VideoCodecs getVideoCodec() {
        return videoCodec;
    }

    public static class Builder {
        private final AliyunVideoParam param = new AliyunVideoParam();

        public Builder frameRate(int frameRate) {
            param.frameRate = frameRate;
            return this;
        }

        public Builder gop(int gop) {
            param.gop = gop;
            return this;
        }

        public Builder bitrate(int bitrate) {
            param.bitrate = bitrate;
            return this;
        }

        public Builder crf(int crf) {
            param.crf = crf;
            return this;
        }

        public Builder scaleRate(float scaleRate) {
            param.scaleRate = scaleRate;
            return this;
        }

        public Builder outputWidth(int width) {
            param.outputWidth = width;
            return this;
        }

        public Builder outputHeight(int height) {
            param.outputHeight = height;
            return this;
        }

        public Builder videoQuality(VideoQuality quality) {
            param.videoQuality = quality;
            return this;
        }

        public Builder scaleMode(VideoDisplayMode mode) {
            param.scaleMode = mode;
            return this;
        }

        public Builder videoCodec(VideoCodecs codec) {
            param.videoCodec = codec;
            return this;
        }

        public AliyunVideoParam build() {
            return param;
        }
    }
}
