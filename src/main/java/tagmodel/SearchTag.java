package tagmodel;

/**
 * One word shown as a tag in the search screens (hot word or history entry).
 */
public class SearchTag {
    private int id;
    private String title;
    /** Position of the tag in its list. */
    private int index;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
