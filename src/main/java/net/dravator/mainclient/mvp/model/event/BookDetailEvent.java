/*
 * Wraps one BookDetail in a mutable holder: the constructor stores it, getBookDetail returns it
 * and setBookDetail replaces it.
 */
package net.dravator.mainclient.mvp.model.event;

import net.dravator.mainclient.mvp.model.entity.knowledge.BookDetail;

public class BookDetailEvent {
    private BookDetail bookDetail;

    public BookDetailEvent(BookDetail bookDetail) {
        this.bookDetail = bookDetail;
    }

    public BookDetail getBookDetail() {
        return bookDetail;
    }

    public void setBookDetail(BookDetail bookDetail) {
        this.bookDetail = bookDetail;
    }
}
