/*
 * Abstract factory: subclasses decide which BarrangePlayer to build for a context and a fold flag.
 */
package net.dravator.mainclient.mvp.ui.widget.barrangegsy;

import android.content.Context;

public abstract class PlayerFactory2 {

    /**
     * custom your player
     */
    public abstract BarrangePlayer createPlayer(Context context, boolean fold);

}
