/*
 * Request parameters for a config call. They carry a client version, a client type that defaults
 * to 2, and a signature computed once when the object is built.
 */
package net.dravator.mainclient.entity.sysconfig;

import java.util.Calendar;
import java.util.Date;

import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.util.encrypt.Encrypts;

public class XhsConfigRequestParamter extends BaseRequestParamters {
    private String clientVer;
    private int clientType=2;
    private String sign;
    public XhsConfigRequestParamter(String _actionUrl) {
        super(_actionUrl);
        // Computed in the constructor, so the signature's timestamp is the creation time of the
        // object; setSign can replace it afterwards.
        sign=siganature();
    }

    // sign = md5(md5(secret) + timestamp) + timestamp
    String siganature(){
        Calendar c=Calendar.getInstance();
        //设置时间为当前时间
        c.setTime(new Date());
        // Milliseconds since the epoch, taken from the current time just set on the calendar.
        long stamp=c.getTimeInMillis();
       String d1= Encrypts.encryptMD5("SIGN_SECRET_PLACEHOLDER");
        // Hashes the first hash followed by the decimal timestamp, so two objects built in
        // different milliseconds get different hashes.
        String d2=Encrypts.encryptMD5(d1+stamp);
        // Appends the decimal timestamp after the hash, so the result is the hash text immediately
        // followed by the millisecond count.
        String d3=d2+""+stamp;
        return d3;
    }

    public String getClientVer() {
        return clientVer;
    }

    public void setClientVer(String clientVer) {
        this.clientVer = clientVer;
    }

    public int  getClientType() {
        return clientType;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
