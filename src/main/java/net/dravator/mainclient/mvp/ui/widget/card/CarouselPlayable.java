/*
 * Contract for starting or pausing carousel playback on a card view.
 */
package net.dravator.mainclient.mvp.ui.widget.card;

import android.view.View;

public interface CarouselPlayable {

    void setPlaying(View cardView, boolean playing);

}
