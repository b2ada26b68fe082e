/*
 * Parsed province list answer: state carries the status text and data the entries. Both stay null
 * unless filled from the JSON, since no setters exist.
 */
package net.dravator.mainclient.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the province list: {"state":"success","data":[...]}.
 */
public class ProvinceListEntity {

    private String state;
    private ArrayList<LocationThreeEntity> data;

    public String getState() {
        return state;
    }

    public ArrayList<LocationThreeEntity> getData() {
        return data;
    }
}
