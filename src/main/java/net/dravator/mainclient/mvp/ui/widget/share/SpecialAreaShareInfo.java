/*
 * Declares a public class with no fields or methods.
 */
package net.dravator.mainclient.mvp.ui.widget.share;

public class SpecialAreaShareInfo {
}
