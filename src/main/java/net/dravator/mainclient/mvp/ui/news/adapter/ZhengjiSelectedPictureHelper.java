/*
 * Static hook that accepts a ZhengjiSelectedPictureAdapter selection listener when the selection
 * changes.
 */
package net.dravator.mainclient.mvp.ui.news.adapter;

public final class ZhengjiSelectedPictureHelper {

    public static void onSelectionChanged(ZhengjiSelectedPictureAdapter.SelectedPictureListener selectedPictureListener) {

    }
}
