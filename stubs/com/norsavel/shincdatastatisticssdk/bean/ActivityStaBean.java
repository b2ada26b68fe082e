// Stand-in for a data class of the ShiNc statistics SDK (its other parts sit in the tree; this one
// is missing and no registry serves it): one stay on an activity, as stored and sent by the SDK.
package com.norsavel.shincdatastatisticssdk.bean;

public class ActivityStaBean {

    private String session_id;
    private String start_millis;
    private String end_millis;
    private String duration;
    private String version;
    private String activities;
    private String appkey;
    private String userId;
    private String device_id;
    private Long saveTime;
    private String secrect_key;
    private String parent_activity;

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getStart_millis() {
        return start_millis;
    }

    public void setStart_millis(String start_millis) {
        this.start_millis = start_millis;
    }

    public String getEnd_millis() {
        return end_millis;
    }

    public void setEnd_millis(String end_millis) {
        this.end_millis = end_millis;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getActivities() {
        return activities;
    }

    public void setActivities(String activities) {
        this.activities = activities;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public Long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(Long saveTime) {
        this.saveTime = saveTime;
    }

    public String getSecrect_key() {
        return secrect_key;
    }

    public void setSecrect_key(String secrect_key) {
        this.secrect_key = secrect_key;
    }

    public String getParent_activity() {
        return parent_activity;
    }

    public void setParent_activity(String parent_activity) {
        this.parent_activity = parent_activity;
    }
}
