/*
 * Holds a speech recognition token with its expiry as a long; it never checks expiry, and the
 * fields read null and 0 until set.
 */
package net.dravator.mainclient.mvp.model.entity.user;

/**
 * @Description: 语音识别token实体
 */
public class SpeechTokenInfo {

    private String token;
    private long expireTime;

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
