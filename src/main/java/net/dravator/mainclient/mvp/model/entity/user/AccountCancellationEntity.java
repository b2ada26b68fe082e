/*
 * Holds a user status read by Gson under the JSON key userStatus and exposes a check for whether
 * the account is cancelled.
 */
package net.dravator.mainclient.mvp.model.entity.user;

import com.google.gson.annotations.SerializedName;

public class AccountCancellationEntity {

    @SerializedName("userStatus")
    private int userStatus;

    public int getUserStatus() {
        return userStatus;
    }

    /**
     * 已注销
     * @return
     */
    public boolean isLogoutSucceeded(){
        // Only status 3 counts; any other value, including the default 0, gives false.
        return userStatus == 3;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }
}
