/*
 * Holds the result of a multi-user interaction authorization: an auth code, a room id and a
 * credential string. authCode starts at 0, so an object never filled in reads as not authorized.
 */
package net.dravator.mainclient.mvp.model.entity.live;

/**
 * 多人互动授权信息
 */

public class LiveMultiAuthentication {
    private long authCode;
    private long roomId;
    private String sig;//互动凭证

    public long getAuthCode() {
        return authCode;
    }

    public void setAuthCode(long authCode) {
        this.authCode = authCode;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    /**
     * 判断当前用户是否授权
     * @return authCode 为 1 时返回 true
     */
    public boolean isAuthorization() {
        return authCode == 1;
    }
}
