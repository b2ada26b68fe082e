/*
 * Holds the old and new password for one change request; both are set after construction, and
 * nothing here checks that they differ or are non-empty.
 */
package net.dravator.mainclient.entity.user;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

/**
 * Parameters of changing the password (user/upPassword).
 */
public class UpdatePasswordRequestParamter extends BaseRequestParamters {

    public UpdatePasswordRequestParamter(String actionUrl) {
        super(actionUrl);
    }

    private String oldPwd;
    private String newPwd;

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }
}
