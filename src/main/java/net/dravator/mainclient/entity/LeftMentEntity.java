/*
 * Parsed left menu answer: state carries the status text and data the menu items. Both stay null
 * unless filled from the JSON, since no setters exist.
 */
package net.dravator.mainclient.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the left menu items: {"state":"success","data":[items]}.
 */
public class LeftMentEntity {

    private String state;
    private ArrayList<LeftMenuItemEntity> data;

    public String getState() {
        return state;
    }

    public ArrayList<LeftMenuItemEntity> getData() {
        return data;
    }
}
