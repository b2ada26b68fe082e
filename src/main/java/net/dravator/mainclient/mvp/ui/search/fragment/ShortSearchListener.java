/*
 * Callback from the suggestion list to its host for searches and visibility.
 */
package net.dravator.mainclient.mvp.ui.search.fragment;

public interface ShortSearchListener {

    void shortSearch(String query);

    void callSuggestVisible(boolean visible);
}
