package net.dravator.mainclient.widget.convenientbanner.listener;

/**
 * Banner click callback; the item is identified only by its position.
 */
public interface OnItemClickListener {

    /**
     * callback method to be invoked when an item in this view has been
     * clicked
     * @param position Position of the item whose data we want within the adapter's
     *                 data set.
     */
    void onItemClick(int position);
}
