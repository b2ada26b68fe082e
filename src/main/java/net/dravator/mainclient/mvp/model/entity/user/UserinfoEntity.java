/*
 * Serializable holder of one int registration flag, write-only through setIsRegister.
 */
package net.dravator.mainclient.mvp.model.entity.user;

import java.io.Serializable;

public class UserinfoEntity implements Serializable {
    private int isRegister;

    public void setIsRegister(int isRegister) {
        this.isRegister = isRegister;
    }
}
