/*
 * A paged list request that holds a user id and ctype, both 0 until their setters run. It extends
 * BasePageListParam rather than the common base.
 */
package net.dravator.mainclient.mvp.model.entity.user.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;

public class MyProblemListRequestParamter extends BasePageListParam {

    private long userID;

    private int ctype;

    /**
     * The superclass no-arg constructor runs implicitly here.
     */
    public MyProblemListRequestParamter(Context context) {
    }

    public int getCtype() {
        return ctype;
    }

    public long getUserID() {
        return userID;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }
}
