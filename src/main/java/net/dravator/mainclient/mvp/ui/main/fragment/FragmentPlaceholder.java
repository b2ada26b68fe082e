/*
 * Declares an empty public class with no fields or methods.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

public class FragmentPlaceholder {
}
