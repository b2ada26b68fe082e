/*
 * PlayerFactory2 implementation that returns a new GsyBarrangePlayer for the given context on
 * every call.
 */
package net.dravator.mainclient.mvp.ui.widget.barrangegsy;

import android.content.Context;

public class GsyPlayerFactory extends PlayerFactory2 {

    @Override
    public BarrangePlayer createPlayer(Context context, boolean fold) {
        return new GsyBarrangePlayer(context);
    }
}
