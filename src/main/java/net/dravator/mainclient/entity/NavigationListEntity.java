package net.dravator.mainclient.entity;

/**
 * One entry of the home navigation: its name, the type id and how the home page shows it (show type and its data).
 */
public class NavigationListEntity {

    private String name;
    private String typeId;
    private String showType;
    private String showData;

    public String getName() {
        return name;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getShowType() {
        return showType;
    }

    public String getShowData() {
        return showData;
    }
}
