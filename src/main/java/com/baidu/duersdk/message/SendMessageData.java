/*
 * Holds the settings of one outgoing message as a plain mutable object: the query text, its type,
 * hint and speech ids, image links, content type and request flags. Callers fill it through
 * setters and read it back through getters, with no validation in between. Only getQueryType
 * applies a rule on read, substituting a default when no type is set.
 */
package com.baidu.duersdk.message;

import android.text.TextUtils;

/**
 * 封装querytype message hintID 和 speechId
 */
public class SendMessageData {

    /**
     * These four start as empty strings, so getQuery, getHintId and getSpeechId return "" rather
     * than null until a setter stores something else, which may itself be null.
     */
    private String query = "";  //文案
    private String queryType = ""; //消息类型
    private String hintId = ""; //sug 和提示语ID
    private String speechId = ""; //语音识别结果ID


    /**
     * The fields from here on start as null, and iswisecall as false. Their getters return
     * whatever was last set.
     */
    private String imMessageType;
    private String remoteImgUrl;
    private String thumbnailImgUrl;//缩略图
    private String oriImageUrl; //原始大图
    private String contentType;

    private boolean iswisecall;

    private String client_query_intent;//客户端流程控制关键字
    private String request_from;//请求源

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    // 未设置时默认为 "11"
    public String getQueryType() {
        // TextUtils.isEmpty is true for both null and "", so setQueryType(null) or
        // setQueryType("") also makes this getter fall back. Any non-empty value, such as "12", is
        // returned unchanged.
        if (!TextUtils.isEmpty(queryType)) {
            return queryType;
        }
        return "11";
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public String getHintId() {
        return hintId;
    }

    public void setHintId(String hintId) {
        this.hintId = hintId;
    }

    public String getSpeechId() {
        return speechId;
    }

    public void setSpeechId(String speechId) {
        this.speechId = speechId;
    }

    public String getImMessageType() {
        return imMessageType;
    }

    public void setImMessageType(String imMessageType) {
        this.imMessageType = imMessageType;
    }


    public boolean iswisecall() {
        return iswisecall;
    }

    public void setIswisecall(boolean iswisecall) {
        this.iswisecall = iswisecall;
    }


    public String getRemoteImgUrl() {
        return remoteImgUrl;
    }

    public void setRemoteImgUrl(String remoteImgUrl) {
        this.remoteImgUrl = remoteImgUrl;
    }

    public String getThumbnailImgUrl() {
        return thumbnailImgUrl;
    }

    public void setThumbnailImgUrl(String thumbnailImgUrl) {
        this.thumbnailImgUrl = thumbnailImgUrl;
    }

    public String getOriImageUrl() {
        return oriImageUrl;
    }

    public void setOriImageUrl(String oriImageUrl) {
        this.oriImageUrl = oriImageUrl;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getRequest_from() {
        return request_from;
    }

    public void setRequest_from(String request_from) {
        this.request_from = request_from;
    }

    public String getClient_query_intent() {
        return client_query_intent;
    }

    public void setClient_query_intent(String client_query_intent) {
        this.client_query_intent = client_query_intent;
    }
}
