/*
 * Contract for players made by PlayerFactory2: show and hide, seeking, replacing data of element
 * type E, lifecycle forwarding, a thumbnail view and an on/off switch.
 */
package net.dravator.mainclient.mvp.ui.widget.barrangegsy;

import android.view.View;

import java.util.List;

public interface BarrangePlayer<E> {
    void show();
    void hide();
    void release();
    void seekTo(long time);
    boolean updateData(List<E> data);
    void onPause();

    void onResume();

    void onStop();

    void onStart();

    void onDestroy();

    void setThumb(View view);

    void setShowBarrange(boolean showBarrange);
}
