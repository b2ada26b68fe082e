/*
 * Carries the ids of the saved items to remove in one request; the action URL goes to the base
 * class, and the id list is set afterwards and stays null until then.
 */
package net.dravator.mainclient.entity.news;

import java.util.ArrayList;
import java.util.List;
import net.dravator.mainclient.entity.base.BaseRequestParamters;

/**
 * Parameters of removing saved news from the user's collection (user/upUserCollection).
 */
public class CollectionDelRequestParamters extends BaseRequestParamters {

    public CollectionDelRequestParamters(String actionUrl) {
        super(actionUrl);
    }

    private ArrayList<String> idList;

    public void setIdList(ArrayList<String> idList) {
        this.idList = idList;
    }
}
