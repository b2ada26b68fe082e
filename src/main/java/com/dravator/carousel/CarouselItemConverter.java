package com.dravator.carousel;

import android.view.View;

/**
 * Creates the page view of one carousel item: the layout to inflate and how to bind an item into it.
 */
public interface CarouselItemConverter<T> {

    int layoutId();

    void convert(View view, T data);
}
