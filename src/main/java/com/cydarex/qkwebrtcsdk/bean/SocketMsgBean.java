/*
 * Socket message envelope with an event type, a long message id and a data string. getData(Class)
 * parses the raw data field as JSON into the requested type, using a new Gson on each call.
 */
package com.cydarex.qkwebrtcsdk.bean;

import com.google.gson.Gson;

public class SocketMsgBean {

    private String data;
    private String eventType="";
    private long mId;

    public String getData() {
        return data==null?"":data;
    }

    public String getEventType() {
        return eventType==null?"":eventType;
    }

    public long getMId() {
        return mId;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setMId(long mId) {
        this.mId = mId;
    }

    public <T> T getData(Class<T> cls){
        return new Gson().fromJson(data,cls);
    }
}
