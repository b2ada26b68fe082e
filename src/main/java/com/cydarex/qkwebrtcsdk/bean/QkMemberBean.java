/*
 * Participant record whose string getters return empty strings for null and whose push list is
 * created on first access. Audio and video state are not stored as fields but derived from the
 * PushBean entries. The readers look at the first entry whose type is not "screen", and the
 * writers update every such entry.
 */
package com.cydarex.qkwebrtcsdk.bean;

import java.util.ArrayList;
import java.util.List;

public class QkMemberBean {

    private String avatar;
    private String battery;
    private String clientType;
    private String id;
    private String memberId;
    private String name;
    private List<PushBean> pushList;
    private int pushState;
    private String resolution;
    private String role;
    private String roomId;

    public String getAvatar() {
        return avatar==null?"":avatar;
    }

    public String getBattery() {
        return battery==null?"":battery;
    }

    public String getClientType() {
        return clientType==null?"":clientType;
    }

    public String getId() {
        return id==null?"":id;
    }

    public String getMemberId() {
        return memberId==null?"":memberId;
    }

    public String getName() {
        return name==null?"":name;
    }

    /**
     * Stores the new list, so callers and the loops below share one instance and additions made
     * through the result are kept.
     */
    public List<PushBean> getPushList() {
        if (pushList==null)pushList = new ArrayList<>();

        return pushList;
    }

    public int getPushState() {
        return pushState;
    }

    public String getResolution() {
        return resolution==null?"":resolution;
    }

    public String getRole() {
        return role==null?"":role;
    }

    /**
     * Returns on the first non-screen entry, so later entries are never checked. For example,
     * [screen audio 1, camera audio 0, other audio 1] gives false, and an empty or screen-only
     * list also gives false.
     */
    public boolean hasAudio(){
        for (PushBean b:getPushList()) {
            if (b.getType().equals("screen"))continue;
            return b.getAudio() == 1;
        }
        return false;
    }

    /**
     * Follows the same rule as hasAudio, using the video flag.
     */
    public boolean hasVideo(){
        for (PushBean b:getPushList()) {
            if (b.getType().equals("screen"))continue;
            return b.getVideo() == 1;
        }
        return false;
    }

    /**
     * Writes every non-screen entry, not only the one hasAudio reads. With no such entry nothing
     * changes, and hasAudio stays false.
     */
    public void setAudio(int audio) {
        for (PushBean b:getPushList()) {
            if (b.getType().equals("screen"))continue;
            b.setAudio((audio));
        }
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPushList(List<PushBean> pushList) {
        this.pushList = pushList;
    }

    public void setPushState(int pushState) {
        this.pushState = pushState;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setVideo(int video) {
        for (PushBean b:getPushList()) {
            if (b.getType().equals("screen"))continue;
            b.setVideo(video);
        }
    }
}
