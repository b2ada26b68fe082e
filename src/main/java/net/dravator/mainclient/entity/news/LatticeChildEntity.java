package net.dravator.mainclient.entity.news;

import java.util.List;

/**
 * A subscribable column group: its name, whether it is the selected one (examine "1") and its columns.
 */
public class LatticeChildEntity {

    private String name;
    private String examine;
    private List<LatticeChildListEntity> items;

    public String getName() {
        return name;
    }

    public String getExamine() {
        return examine;
    }

    public void setExamine(String examine) {
        this.examine = examine;
    }

    public List<LatticeChildListEntity> getItems() {
        return items;
    }
}
