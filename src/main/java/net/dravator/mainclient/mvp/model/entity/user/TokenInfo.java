/*
 * Holds an upload token with its expireAt time as a long; nothing here checks expiry, and the
 * fields read null and 0 until set.
 */
package net.dravator.mainclient.mvp.model.entity.user;

/**
 * @Description: 直播问答上传图片token实体
 */
public class TokenInfo {

    private String token;
    private long expireAt;

    public long getExpireAt() {
        return expireAt;
    }

    public void setExpireAt(long expireAt) {
        this.expireAt = expireAt;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
