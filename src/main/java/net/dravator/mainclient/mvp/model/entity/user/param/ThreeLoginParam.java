/*
 * Collects app key, nickname, head image, public key and user status for this login, each set by a
 * chained method that returns this.
 */
package net.dravator.mainclient.mvp.model.entity.user.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class ThreeLoginParam extends BaseCommonParam {

    public String appKey;
    public String nickname;
    public String headimage;
    public String publickey;
    public int userstatus;

    public ThreeLoginParam(Context context) {
        super(context);
    }

    public ThreeLoginParam appKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public ThreeLoginParam headimage(String headimage) {
        this.headimage = headimage;
        return this;
    }

    public ThreeLoginParam nickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public ThreeLoginParam publickey(String publickey) {
        this.publickey = publickey;
        return this;
    }

    /**
     * userstatus is the only int here and stays 0 if never set; the string fields stay null.
     */
    public ThreeLoginParam userstatus(int userstatus) {
        this.userstatus = userstatus;
        return this;
    }
}
