/*
 * One entry of the hot search list: event name, the query to run, an int flag and a hot value kept
 * as text. It is read-only.
 */
package net.dravator.mainclient.mvp.model.entity.search;

import java.io.Serializable;

public class SearchHotPageEntity implements Serializable {
    private String event_name;
    private String event_query;
    /**
     * An int, so an absent flag reads as 0.
     */
    private int flag;
    private String hot_value;

    public String getEvent_name() {
        return event_name;
    }

    public String getEvent_query() {
        return event_query;
    }

    public int getFlag() {
        return flag;
    }

    public String getHot_value() {
        return hot_value;
    }
}
