// Stand-in for a data class of the ShiNc statistics SDK (its other parts sit in the tree; this one
// is missing and no registry serves it): one custom event with its label, count and remarks.
package com.norsavel.shincdatastatisticssdk.bean;

import android.content.Context;
import android.text.TextUtils;

import com.norsavel.shincdatastatisticssdk.utils.CommonUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class EventStaBean {

    private String event_id;
    private String label;
    private String acc;
    private String time;
    private String remarks;
    private HashMap<String, String> remarkByMap;

    public EventStaBean(String event_id, String label, String acc, Context context, Map<String, String> remarks) {
        this.event_id = event_id;
        this.label = label;
        this.acc = acc;
        this.time = CommonUtil.getTime();
        if (remarks != null) {
            remarkByMap = new HashMap<String, String>(remarks);
            this.remarks = new JSONObject(remarks).toString();
        }
    }

    /** An event needs its id. */
    public boolean verification() {
        return !TextUtils.isEmpty(event_id);
    }

    public String getEvent_id() {
        return event_id;
    }

    public String getLabel() {
        return label;
    }

    public String getAcc() {
        return acc;
    }

    public String getTime() {
        return time;
    }

    public String getRemarks() {
        return remarks;
    }

    public Map<String, String> getRemarkByMap() {
        return remarkByMap;
    }
}
