package com.dravator.carousel;

/**
 * Page changes of a carousel; positions are indexes in the data list (not in the looping pager).
 */
public interface OnPageChangeListener {

    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    void onPageSelected(int position);

    default void onPageScrollStateChanged(int state) {
    }
}
