package net.dravator.mainclient.entity;

import java.util.List;

/**
 * Answer of the list of actions the user can follow: {"state":"success","data":[groups]}.
 */
public class ActionListAddEntity {

    private String state;
    private List<ActionListAddParentEntity> data;

    public String getState() {
        return state;
    }

    public List<ActionListAddParentEntity> getData() {
        return data;
    }
}
