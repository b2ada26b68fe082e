/*
 * Adds the ar group's two activity routes to the map passed to loadInto, one entry per path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import net.dravator.mainclient.mvp.ui.ar.ArInSightActivity;
import net.dravator.mainclient.mvp.ui.baiduAr.BaiduArInSightActivity;

public class ARouter$$Group$$ar implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Map.put replaces any earlier entry under the same key, so registering one path twice keeps
    // only the last target class.
    atlas.put("/ar/ArAchieve", RouteMeta.build(RouteType.ACTIVITY, ArInSightActivity.class, "/ar/arachieve", "ar", null, -1, Integer.MIN_VALUE));
    atlas.put("/ar/BaiduArAchieve", RouteMeta.build(RouteType.ACTIVITY, BaiduArInSightActivity.class, "/ar/baiduarachieve", "ar", null, -1, Integer.MIN_VALUE));
  }
}
