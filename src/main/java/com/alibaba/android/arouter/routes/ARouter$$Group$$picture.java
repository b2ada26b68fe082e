/*
 * Registers one activity route, "/picture/detail", which opens PhotoDetailActivity from the news
 * package, under the picture group with priority -1 and no parameter types.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import net.dravator.mainclient.mvp.ui.news.activity.PhotoDetailActivity;

public class ARouter$$Group$$picture implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/picture/detail", RouteMeta.build(RouteType.ACTIVITY, PhotoDetailActivity.class, "/picture/detail", "picture", null, -1, Integer.MIN_VALUE));
  }
}
