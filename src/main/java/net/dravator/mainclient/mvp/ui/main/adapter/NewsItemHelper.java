/*
 * Declares a static binding helper taking a list event listener, a news entity and a page number.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;

public final class NewsItemHelper {

    public static void bindNewsItem(BaseNewsListAdapter.NewsListEventListener listener, NewsEntity newsEntity, int currentPage) {
    }
}
