package net.dravator.mainclient.entity.news;

/**
 * One channel of the learning-channel list: name and unselected picture.
 */
public class XxpdListEntity {

    private String name;
    private String unSelectThumb;

    public String getName() {
        return name;
    }

    public String getUnSelectThumb() {
        return unSelectThumb;
    }
}
