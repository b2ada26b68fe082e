/*
 * Lets carousel items supply a title and a cover string through one interface.
 */
package net.dravator.mainclient.mvp.model.entity.news;

public interface CarouselData {

     String getTitle();
     String getCarouseCover();
}
