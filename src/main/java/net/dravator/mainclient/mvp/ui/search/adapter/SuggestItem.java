/*
 * Holds one suggestion: the full text to show and the keyword to highlight within it.
 */
package net.dravator.mainclient.mvp.ui.search.adapter;

public class SuggestItem {
    public  String keyword;
    public String text;
}
