/*
 * Binds a user's stream to its render view and mute state; keyId joins user id and type with no
 * separator, so "u1" and "camera" give "u1camera".
 */
package com.cydarex.qkwebrtcsdk.bean;

import com.cydarex.qkwebrtcsdk.widget.RtcVideoView;

public class UserInfo {
    public String userId;
    public String type;
    public String keyId;
    public RenderInfo renderInfo = new RenderInfo();

    public UserInfo(String id, String type, RtcVideoView view){
        userId = id;
        this.type = type;
        keyId = userId+type;
        renderInfo.view = view;
    }

    public static class RenderInfo{
        public long id;
        public RtcVideoView view = null;
        public boolean muteVideo = false, muteAudio = false;
    }
}
