/*
 * Plain bean the app fills one field at a time through its setters. All four fields are strings
 * and start as null, so any field never set stays null in what is handed over.
 */
package com.dravator.xinhuasdk.widget.webview.entity;

/**
 * Login data handed to the page after the user logged in.
 */
public class JsLoginResult {
    private String userId;
    private String token;
    private String nickName;
    private String headImage;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }
}
