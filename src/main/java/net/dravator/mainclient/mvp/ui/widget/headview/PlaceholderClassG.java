/*
 * Declares an empty final class that holds no state and defines no behavior.
 */
package net.dravator.mainclient.mvp.ui.widget.headview;

public final class PlaceholderClassG {
}
