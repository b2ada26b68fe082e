/*
 * Video encoder settings: resolution as a string plus integer frame rate and bitrate, set through
 * the constructor or the public fields.
 */
package com.cydarex.qkwebrtcsdk.bean;

public class RTCVideoEncParam {
    public String videoResolution;
    public int videoFps;
    public int videoBitrate;

    public RTCVideoEncParam(String videoResolution, int videoFps, int videoBitrate){
        this.videoResolution = videoResolution;
        this.videoFps = videoFps;
        this.videoBitrate = videoBitrate;
    }
    public RTCVideoEncParam() {
    }
}
