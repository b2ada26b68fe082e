package bookpage;

/**
 * One page of the book detail pager: type 1 is the introduction, any other type the chapter list.
 */
public class BookPageType {

    private final int type;
    private final String title;

    public BookPageType(int type, String title) {
        this.type = type;
        this.title = title;
    }

    /**
     * The extra page a voice book shows before the chapter list: its introduction.
     */
    public static BookPageType voicePage() {
        return new BookPageType(1, "简介");
    }

    /**
     * The page every book shows: the chapter list.
     */
    public static BookPageType defaultPage() {
        return new BookPageType(0, "目录");
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
