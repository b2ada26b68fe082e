/*
 * One stream a member publishes: owner id, type, and integer audio and video flags, which
 * QkMemberBean treats as on when they equal 1. String getters turn null into an empty string, so
 * type checks need no null test.
 */
package com.cydarex.qkwebrtcsdk.bean;

public class PushBean {

    private int audio;
    private String memberId;
    private String type;
    private int video;

    public int getAudio() {
        return audio;
    }

    public String getMemberId() {
        return memberId==null?"":memberId;
    }

    public String getType() {
        return type==null?"":type;
    }

    public int getVideo() {
        return video;
    }

    public void setAudio(int audio) {
        this.audio = audio;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideo(int video) {
        this.video = video;
    }
}
