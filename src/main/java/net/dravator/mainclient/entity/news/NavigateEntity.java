/*
 * Holds only a name, readable through its getter and never set here.
 */
package net.dravator.mainclient.entity.news;

/**
 * One navigation entry.
 */
public class NavigateEntity {

    private String name;

    public String getName() {
        return name;
    }
}
