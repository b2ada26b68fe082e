// Stand-in for the Aliyun short-video demo module svideo-editor (not served by any registry): settings and clips handed to the editing screens.
package com.aliyun.svideo.editor.bean;

import com.aliyun.svideo.media.MediaInfo;
import com.aliyun.svideosdk.common.struct.common.AliyunVideoParam;
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;

import java.util.ArrayList;
import java.util.List;

public class AlivcEditInputParam {

    /** Output widths of resolution modes 0..3 (360p, 480p, 540p, 720p). */
    private static final int[] WIDTHS = {360, 480, 540, 720};

    private int frameRate = 30;
    private int gop = 250;
    private int ratio = 2;
    private VideoQuality videoQuality = VideoQuality.HD;
    private int resolutionMode = 3;
    private VideoCodecs videoCodec = VideoCodecs.H264_HARDWARE;
    private int crf = 23;
    private float scaleRate = 1f;
    private VideoDisplayMode scaleMode = VideoDisplayMode.FILL;
    private boolean hasTailAnimation;
    private boolean canReplaceMusic = true;
    private ArrayList<MediaInfo> mediaInfos = new ArrayList<>();
    private boolean hasWaterMark;
    private boolean isMixRecorder;

    public int getFrameRate() {
        return frameRate;
    }

    public int getGop() {
        return gop;
    }

    public int getRatio() {
        return ratio;
    }

    public VideoQuality getVideoQuality() {
        return videoQuality;
    }

    public int getResolutionMode() {
        return resolutionMode;
    }

    public VideoCodecs getVideoCodec() {
        return videoCodec;
    }

    public int getCrf() {
        return crf;
    }

    public float getScaleRate() {
        return scaleRate;
    }

    public VideoDisplayMode getScaleMode() {
        return scaleMode;
    }

    public boolean isHasTailAnimation() {
        return hasTailAnimation;
    }

    public boolean isCanReplaceMusic() {
        return canReplaceMusic;
    }

    public ArrayList<MediaInfo> getMediaInfos() {
        return mediaInfos;
    }

    public void setMediaInfos(ArrayList<MediaInfo> mediaInfos) {
        this.mediaInfos = mediaInfos;
    }

    public boolean isHasWaterMark() {
        return hasWaterMark;
    }

    public boolean isMixRecorder() {
        return isMixRecorder;
    }

    /** Output settings: width from the resolution mode, height from the ratio (0 3:4, 1 1:1, else 9:16). */
    public AliyunVideoParam generateVideoParam() {
        int width = WIDTHS[Math.max(0, Math.min(resolutionMode, WIDTHS.length - 1))];
        int height;
        if (ratio == 0) {
            height = width * 4 / 3;
        } else if (ratio == 1) {
            height = width;
        } else {
            height = width * 16 / 9;
        }
        return new AliyunVideoParam.Builder()
                .frameRate(frameRate)
                .gop(gop)
                .crf(crf)
                .scaleRate(scaleRate)
                .outputWidth(width)
                .outputHeight(height)
                .videoQuality(videoQuality)
                .scaleMode(scaleMode)
                .videoCodec(videoCodec)
                .build();
    }

    /** Output settings of a mixed (side by side) recording: twice the width of a single picture. */
    public AliyunVideoParam generateMixVideoParam() {
        AliyunVideoParam param = generateVideoParam();
        param.setOutputWidth(param.getOutputWidth() * 2);
        return param;
    }

    public static class Builder {
        private final AlivcEditInputParam param = new AlivcEditInputParam();

        public Builder setFrameRate(int frameRate) {
            param.frameRate = frameRate;
            return this;
        }

        public Builder setGop(int gop) {
            param.gop = gop;
            return this;
        }

        public Builder setRatio(int ratio) {
            param.ratio = ratio;
            return this;
        }

        public Builder setVideoQuality(VideoQuality videoQuality) {
            param.videoQuality = videoQuality;
            return this;
        }

        public Builder setResolutionMode(int resolutionMode) {
            param.resolutionMode = resolutionMode;
            return this;
        }

        public Builder setVideoCodec(VideoCodecs videoCodec) {
            param.videoCodec = videoCodec;
            return this;
        }

        public Builder setCrf(int crf) {
            param.crf = crf;
            return this;
        }

        public Builder setScaleRate(float scaleRate) {
            param.scaleRate = scaleRate;
            return this;
        }

        public Builder setScaleMode(VideoDisplayMode scaleMode) {
            param.scaleMode = scaleMode;
            return this;
        }

        public Builder setHasTailAnimation(boolean hasTailAnimation) {
            param.hasTailAnimation = hasTailAnimation;
            return this;
        }

        public Builder setCanReplaceMusic(boolean canReplaceMusic) {
            param.canReplaceMusic = canReplaceMusic;
            return this;
        }

        public Builder addMediaInfos(List<MediaInfo> infos) {
            if (infos != null) {
                param.mediaInfos.addAll(infos);
            }
            return this;
        }

        public Builder setHasWaterMark(boolean hasWaterMark) {
            param.hasWaterMark = hasWaterMark;
            return this;
        }

        public Builder setIsMixRecorder(boolean isMixRecorder) {
            param.isMixRecorder = isMixRecorder;
            return this;
        }

        public AlivcEditInputParam build() {
            return param;
        }
    }
}
