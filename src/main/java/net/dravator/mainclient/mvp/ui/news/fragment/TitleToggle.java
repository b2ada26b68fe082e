/*
 * Contract for components that can show or hide a title.
 */
package net.dravator.mainclient.mvp.ui.news.fragment;

public interface TitleToggle {
    void showTitle();
    void hindTitle();
}
