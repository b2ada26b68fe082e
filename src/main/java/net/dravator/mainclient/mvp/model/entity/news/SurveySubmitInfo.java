/*
 * Serializable, set-only survey contact record with address, name and phone strings, none checked.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import java.io.Serializable;

public class SurveySubmitInfo implements Serializable {
    private String address;
    private String name;
    private String phone;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
