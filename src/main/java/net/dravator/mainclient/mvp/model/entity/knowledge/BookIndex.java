/*
 * Serializable container for two Book collections: a plain carouselList and newsBookListResponses
 * wrapped in BaseListResponse. It only stores and returns the references it is given.
 */
package net.dravator.mainclient.mvp.model.entity.knowledge;

import java.io.Serializable;
import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;

public class BookIndex implements Serializable {

    private List<Book> carouselList;
    private BaseListResponse<Book> newsBookListResponses;

    public List<Book> getCarouselList() {
        return carouselList;
    }

    public BaseListResponse<Book> getNewsBookListResponses() {
        return newsBookListResponses;
    }

    public void setCarouselList(List<Book> carouselList) {
        this.carouselList = carouselList;
    }

    public void setNewsBookListResponses(BaseListResponse<Book> newsBookListResponses) {
        this.newsBookListResponses = newsBookListResponses;
    }

    @Override
    public String toString() {
        // The output relies on the toString of the list and of BaseListResponse, so nested content
        // prints only as far as those types render it. A null field prints as null.
        return "BookIndex{" +
                "carouselList=" + carouselList +
                ", newsBookListResponses=" + newsBookListResponses +
                '}';
    }
}
