/*
 * Serializable hot-search entry: an event name and its hot value, both read-only strings.
 */
package net.dravator.mainclient.mvp.model.entity.youth;

import java.io.Serializable;

public class HotSearchData implements Serializable {
    private String eventName;
    private String hotValue;

    public String getEventName() {
        return eventName;
    }

    public String getHotValue() {
        return hotValue;
    }
}
