/*
 * Callback that returns the divider style for an adapter position, or null for none.
 */
package net.dravator.mainclient.mvp.ui.widget.divider.newsdivider;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public interface DividerProvider {
    @Nullable
    DividerStyle getDivider(int itemPosition, RecyclerView parent);

}
