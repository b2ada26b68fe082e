/*
 * One account shown in search results: type, category name, review state, an id, description, name
 * and an image for the unselected state. Only hasorder has a setter, so it is the single field the
 * client changes after the object is filled.
 */
package net.dravator.mainclient.mvp.model.entity.search;

import java.io.Serializable;

public class AccountEntity implements Serializable {
    private int accountType;
    private String categoryDetailName;
    private int examine;
    private int hasorder;
    private int id;
    private String memo;
    private String name;
    private String unselectThumb;

    public int getAccountType() {
        return accountType;
    }

    public String getCategoryDetailName() {
        return categoryDetailName;
    }

    public int getExamine() {
        return examine;
    }

    public int getHasorder() {
        return hasorder;
    }

    public int getId() {
        return id;
    }

    public String getMemo() {
        return memo;
    }

    public String getName() {
        return name;
    }

    public String getUnselectThumb() {
        return unselectThumb;
    }

    /**
     * Lets the client change hasorder locally without fetching the account again.
     */
    public void setHasorder(int hasorder) {
        this.hasorder = hasorder;
    }
}
