/*
 * Immutable pair of a token string and a long time value; the constructor takes the token first,
 * then the time.
 */
package net.dravator.mainclient.mvp.model.event;

public class TokenTimeEvent {
    private long time;
    private String token;

    public TokenTimeEvent(String string, long value) {
        this.token = string;
        this.time = value;
    }

    public long getTime() {
        return time;
    }

    public String getToken() {
        return token;
    }
}
