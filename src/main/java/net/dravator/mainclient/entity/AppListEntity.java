/*
 * Parsed local app list answer: state carries the status text and data the apps. Both stay null
 * unless filled from the JSON, since no setters exist.
 */
package net.dravator.mainclient.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the local app list: {"state":"success","data":[apps]}.
 */
public class AppListEntity {

    private String state;
    private ArrayList<LocationAppEntity> data;

    public String getState() {
        return state;
    }

    public ArrayList<LocationAppEntity> getData() {
        return data;
    }
}
