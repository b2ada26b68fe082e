/*
 * Fills a route table with three search screens, each keyed by its path and stored as an activity
 * route in the search group; the method only adds entries and reads nothing back.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import net.dravator.mainclient.mvp.ui.search.activity.HandPhotoSearchActivity;
import net.dravator.mainclient.mvp.ui.search.activity.NewKnowledgeSearchActivity;
import net.dravator.mainclient.mvp.ui.search.activity.SearchActivity;

public class ARouter$$Group$$search implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its mixed case, while the path stored inside the entry is lowercased, so
    // /search/HandPhotoSearchActivity holds path /search/handphotosearchactivity.
    atlas.put("/search/HandPhotoSearchActivity", RouteMeta.build(RouteType.ACTIVITY, HandPhotoSearchActivity.class, "/search/handphotosearchactivity", "search", null, -1, Integer.MIN_VALUE));
    atlas.put("/search/NewKnowledgeSearchActivity", RouteMeta.build(RouteType.ACTIVITY, NewKnowledgeSearchActivity.class, "/search/newknowledgesearchactivity", "search", null, -1, Integer.MIN_VALUE));
    atlas.put("/search/search", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/search/search", "search", null, -1, Integer.MIN_VALUE));
  }
}
