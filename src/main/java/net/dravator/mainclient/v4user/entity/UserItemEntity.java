package net.dravator.mainclient.v4user.entity;

/**
 * One row of the user centre: its name, its icon and whether a divider follows it.
 */
public class UserItemEntity {

    private String name;
    private int icon;
    private boolean hasDivider;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isHasDivider() {
        return hasDivider;
    }

    public void setHasDivider(boolean hasDivider) {
        this.hasDivider = hasDivider;
    }
}
