package net.dravator.mainclient.entity.user;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

/**
 * Parameters of changing the state of a question of the user (user/upAskUserState).
 */
public class UpdateUserStateRequestParamter extends BaseRequestParamters {

    public UpdateUserStateRequestParamter(String actionUrl) {
        super(actionUrl);
    }

    private int id;
    private int ctype;

    public void setId(int id) {
        this.id = id;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }
}
