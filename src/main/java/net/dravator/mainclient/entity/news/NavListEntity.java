/*
 * Groups channels under one named, identified entry, with a plain getter and setter for each
 * field; items stays null until set.
 */
package net.dravator.mainclient.entity.news;

import java.util.List;

/**
 * A navigation group (e.g. a province) with its channels.
 */
public class NavListEntity {

    private String id;
    private String name;
    private List<NavChildEntity> items;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this object.
     */
    public List<NavChildEntity> getItems() {
        return items;
    }

    public void setItems(List<NavChildEntity> items) {
        this.items = items;
    }
}
