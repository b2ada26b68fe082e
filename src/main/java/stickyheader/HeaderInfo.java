package stickyheader;

/**
 * Sticky-header info of one list row: whether the row starts a section (gets a header above it) and
 * the adapter position of its section header (-1 when it has none).
 */
public class HeaderInfo {
    private final boolean header;
    private final int headerPosition;

    public HeaderInfo(boolean header, int headerPosition) {
        this.header = header;
        this.headerPosition = headerPosition;
    }

    public boolean isHeader() {
        return header;
    }

    public int getHeaderPosition() {
        return headerPosition;
    }
}
