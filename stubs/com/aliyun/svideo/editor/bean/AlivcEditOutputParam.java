// Stand-in for the Aliyun short-video demo module svideo-editor (not served by any registry): what the editor hands on to publishing.
package com.aliyun.svideo.editor.bean;

import com.aliyun.svideosdk.common.struct.common.AliyunVideoParam;

public class AlivcEditOutputParam {

    private String configPath;
    private String thumbnailPath;
    private int outputVideoWidth;
    private int outputVideoHeight;
    private float videoRatio;
    private AliyunVideoParam videoParam;

    public AlivcEditOutputParam(String configPath, String thumbnailPath, AliyunVideoParam videoParam) {
        this.configPath = configPath;
        this.thumbnailPath = thumbnailPath;
        this.videoParam = videoParam;
        if (videoParam != null) {
            outputVideoWidth = videoParam.getOutputWidth();
            outputVideoHeight = videoParam.getOutputHeight();
            videoRatio = outputVideoHeight == 0 ? 0f : (float) outputVideoWidth / outputVideoHeight;
        }
    }

    public String getConfigPath() {
        return configPath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public int getOutputVideoWidth() {
        return outputVideoWidth;
    }

    public int getOutputVideoHeight() {
        return outputVideoHeight;
    }

    public float getVideoRatio() {
        return videoRatio;
    }

    public AliyunVideoParam getVideoParam() {
        return videoParam;
    }
}
