/*
 * Pairs a display name with an int filerMode value. The constructor sets both, and the setters can
 * change them later.
 */
package net.dravator.mainclient.mvp.model.entity.search;

public class SearchFilerEntity {

    String name;
    int filerMode;

    public SearchFilerEntity(String name, int filerMode) {
        this.name = name;
        this.filerMode = filerMode;
    }

    public int getFilerMode() {
        return filerMode;
    }

    public String getName() {
        return name;
    }

    public void setFilerMode(int filerMode) {
        this.filerMode = filerMode;
    }

    public void setName(String name) {
        this.name = name;
    }
}
