// Stand-in for the QK WebRTC meeting SDK's PreviewBean (part of the vendor SDK not in the tree; written from the in-tree SDK files' calls).
package com.cydarex.qkwebrtcDemo.bean;

import com.cydarex.qkwebrtcsdk.widget.RtcVideoView;

/**
 * One member tile of the meeting screen: who it is, whether their video and audio are on,
 * whether the tile is on screen, and the view their video is drawn into.
 */
public class PreviewBean {

    public String id;
    public String name;
    public String avatar;
    public boolean isVideoOpen;
    public boolean isAudioOpen;
    public boolean isShow = true;
    public boolean isShowLoading;
    public RtcVideoView rtcVideoView;
}
