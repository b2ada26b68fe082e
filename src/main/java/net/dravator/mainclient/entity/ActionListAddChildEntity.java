package net.dravator.mainclient.entity;

/**
 * One followable action: its id, name and whether the user follows it (examine 1) or not (0).
 */
public class ActionListAddChildEntity {

    private String id;
    private String name;
    private int examine;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getExamine() {
        return examine;
    }

    public void setExamine(int examine) {
        this.examine = examine;
    }
}
