// Stand-in for a data class of the ShiNc statistics SDK (its other parts sit in the tree; this one
// is missing and no registry serves it): one batch of records of one type, kept for sending.
package com.norsavel.shincdatastatisticssdk.bean;

import java.util.ArrayList;

public class StatistivsBean {

    private String type;
    private ArrayList<PostClientBean> clientData;
    private ArrayList<ActivityStaBean> activityInfo;
    private ArrayList<FragmentBean> fragmentInfo;
    private ArrayList<EventStaBean> eventInfo;
    private ArrayList<ErrorStaBean> errorInfo;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<PostClientBean> getClientData() {
        return clientData;
    }

    public void setClientData(ArrayList<PostClientBean> clientData) {
        this.clientData = clientData;
    }

    public ArrayList<ActivityStaBean> getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(ArrayList<ActivityStaBean> activityInfo) {
        this.activityInfo = activityInfo;
    }

    public ArrayList<FragmentBean> getFragmentInfo() {
        return fragmentInfo;
    }

    public void setFragmentInfo(ArrayList<FragmentBean> fragmentInfo) {
        this.fragmentInfo = fragmentInfo;
    }

    public ArrayList<EventStaBean> getEventInfo() {
        return eventInfo;
    }

    public void setEventInfo(ArrayList<EventStaBean> eventInfo) {
        this.eventInfo = eventInfo;
    }

    public ArrayList<ErrorStaBean> getErrorInfo() {
        return errorInfo;
    }
}
