/*
 * Holder contract: createView builds a view, and UpdateUI binds data at a position.
 */
package net.dravator.mainclient.widget.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder <T>{
    View createView(Context context);
    void UpdateUI(Context context, int position, T data);
}
