/*
 * Parsed home navigation answer: state carries the status text and data the entries. Both stay
 * null unless filled from the JSON, since no setters exist.
 */
package net.dravator.mainclient.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the home navigation: {"state":"success","data":[entries]}.
 */
public class NavigationEntity {

    private String state;
    private ArrayList<NavigationListEntity> data;

    public String getState() {
        return state;
    }

    public ArrayList<NavigationListEntity> getData() {
        return data;
    }
}
