/*
 * Reports paging state as a count and three flags: whether data loaded, whether more pages remain
 * and whether this is the first page.
 */
package net.dravator.mainclient.mvp.model.event;

public class PagingStateEvent {

    boolean loaded;
    boolean hasMore;
    boolean firstPage;

    int count;

    /**
     * Argument order is count, hasMore, firstPage, loaded, the reverse of the flag field order, so
     * positional calls must follow it.
     */
    public PagingStateEvent(int count, boolean hasMore, boolean firstPage, boolean loaded) {
        this.count = count;
        this.hasMore = hasMore;
        this.firstPage = firstPage;
        this.loaded = loaded;
    }

    public int getCount() {
        return count;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public boolean isFirstPage() {
        return firstPage;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }
}
