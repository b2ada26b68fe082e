// Stand-in for a data class of the ShiNc statistics SDK (its other parts sit in the tree; this one
// is missing and no registry serves it): one stay on a fragment.
package com.norsavel.shincdatastatisticssdk.bean;

public class FragmentBean {

    private String fragments;
    private long fragment_start;
    private long fragment_end;
    private String fragment_start_millis;
    private String fragment_end_millis;
    private String fragment_duration;
    private String activity;
    private String version;
    private String appkey;
    private String userId;
    private String device_id;

    public String getFragments() {
        return fragments;
    }

    public void setFragments(String fragments) {
        this.fragments = fragments;
    }

    public long getFragment_start() {
        return fragment_start;
    }

    public void setFragment_start(long fragment_start) {
        this.fragment_start = fragment_start;
    }

    public long getFragment_end() {
        return fragment_end;
    }

    public void setFragment_end(long fragment_end) {
        this.fragment_end = fragment_end;
    }

    public String getFragment_start_millis() {
        return fragment_start_millis;
    }

    public void setFragment_start_millis(String fragment_start_millis) {
        this.fragment_start_millis = fragment_start_millis;
    }

    public String getFragment_end_millis() {
        return fragment_end_millis;
    }

    public void setFragment_end_millis(String fragment_end_millis) {
        this.fragment_end_millis = fragment_end_millis;
    }

    public String getFragment_duration() {
        return fragment_duration;
    }

    public void setFragment_duration(String fragment_duration) {
        this.fragment_duration = fragment_duration;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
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
}
