package net.dravator.mainclient.entity;

/**
 * One channel of the learning-channel list: id, name, the unselected picture and the show type with its data.
 */
public class XxpdListEntity {

    private String id;
    private String name;
    private String unSelectThumb;
    private String showType;
    private String showData;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUnSelectThumb() {
        return unSelectThumb;
    }

    public String getShowType() {
        return showType;
    }

    public String getShowData() {
        return showData;
    }
}
