package net.dravator.mainclient.entity;

import java.util.List;

/**
 * A group of followable actions: its name and its actions.
 */
public class ActionListAddParentEntity {

    private String name;
    private List<ActionListAddChildEntity> sublist;

    public String getName() {
        return name;
    }

    public List<ActionListAddChildEntity> getSublist() {
        return sublist;
    }
}
