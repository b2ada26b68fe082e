// Stand-in for the Aliyun live pusher SDK (AlivcLivePusher; not served by any registry): push settings.
package com.alivc.live.pusher;

/**
 * Setters only store values. This stub has no getters and nothing reads the fields, so no setting
 * here affects AlivcLivePusher.
 */
public class AlivcLivePushConfig {
    private boolean externMainStream;
    private AlivcImageFormat imageFormat;
    private AlivcSoundFormat soundFormat;
    private AlivcResolutionEnum resolution = AlivcResolutionEnum.RESOLUTION_540P;
    private AlivcAudioSampleRateEnum audioSampleRate = AlivcAudioSampleRateEnum.AUDIO_SAMPLE_RATE_32000;
    private AlivcAudioChannelEnum audioChannels = AlivcAudioChannelEnum.AUDIO_CHANNEL_TWO;
    private int audioBitRate;
    private AlivcPreviewDisplayMode previewDisplayMode = AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FIT;
    private int initialVideoBitrate;
    private int minVideoBitrate;
    private int targetVideoBitrate;
    private AlivcFpsEnum fps = AlivcFpsEnum.FPS_20;
    private int connectRetryCount;
    private int connectRetryInterval;
    private AlivcLivePushCameraTypeEnum cameraType = AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT;
    private AlivcPreviewOrientationEnum previewOrientation = AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT;

    public void setExternMainStream(boolean enable) {
        externMainStream = enable;
    }

    public void setExternMainStream(boolean enable, AlivcImageFormat imageFormat, AlivcSoundFormat soundFormat) {
        externMainStream = enable;
        this.imageFormat = imageFormat;
        this.soundFormat = soundFormat;
    }

    public void setResolution(AlivcResolutionEnum resolution) {
        this.resolution = resolution;
    }

    public void setAudioSamepleRate(AlivcAudioSampleRateEnum rate) {
        audioSampleRate = rate;
    }

    public void setAudioChannels(AlivcAudioChannelEnum channels) {
        audioChannels = channels;
    }

    public void setAudioBitRate(int bitRate) {
        audioBitRate = bitRate;
    }

    public void setPreviewDisplayMode(AlivcPreviewDisplayMode mode) {
        previewDisplayMode = mode;
    }

    public void setInitialVideoBitrate(int bitrate) {
        initialVideoBitrate = bitrate;
    }

    public void setMinVideoBitrate(int bitrate) {
        minVideoBitrate = bitrate;
    }

    public void setTargetVideoBitrate(int bitrate) {
        targetVideoBitrate = bitrate;
    }

    public void setFps(AlivcFpsEnum fps) {
        this.fps = fps;
    }

    public void setConnectRetryCount(int count) {
        connectRetryCount = count;
    }

    public void setConnectRetryInterval(int intervalMs) {
        connectRetryInterval = intervalMs;
    }

    public void setCameraType(AlivcLivePushCameraTypeEnum type) {
        cameraType = type;
    }

    public void setPreviewOrientation(AlivcPreviewOrientationEnum orientation) {
        previewOrientation = orientation;
    }
}
