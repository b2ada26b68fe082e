/*
 * Adds the home group's three activity routes to the supplied map, each with no parameter types,
 * priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import net.dravator.mainclient.mvp.ui.attention.activity.AccountDetailActivity;
import net.dravator.mainclient.mvp.ui.user.activity.ReporterRankingListActivity;
import net.dravator.mainclient.mvp.ui.user.activity.UserHomePageActivity;

public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys here do not echo class names: "/home/jornerlist" opens UserHomePageActivity, and
    // "/home/medias" opens AccountDetailActivity, which comes from the attention package.
    atlas.put("/home/jornerRank", RouteMeta.build(RouteType.ACTIVITY, ReporterRankingListActivity.class, "/home/jornerrank", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/jornerlist", RouteMeta.build(RouteType.ACTIVITY, UserHomePageActivity.class, "/home/jornerlist", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/medias", RouteMeta.build(RouteType.ACTIVITY, AccountDetailActivity.class, "/home/medias", "home", null, -1, Integer.MIN_VALUE));
  }
}
