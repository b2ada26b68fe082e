package com.dravator.carousel;

/**
 * Click on a carousel page; position is the index in the data list.
 */
public interface OnItemClickListener<T> {
    void onItemClick(T item, int position);
}
