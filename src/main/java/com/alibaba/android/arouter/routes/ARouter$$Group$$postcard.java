/*
 * Adds the postcard group's three activity routes to the supplied map. Each key is already
 * lower-case, so it equals the path stored in its RouteMeta.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import net.dravator.mainclient.mvp.ui.satellitePostcard.activity.SatellitePostcardCenterActivity;
import net.dravator.mainclient.mvp.ui.satellitePostcard.activity.SatellitePostcardDetailActivity;
import net.dravator.mainclient.mvp.ui.satellitePostcard.activity.SatellitePostcardInformationActivity;

public class ARouter$$Group$$postcard implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/postcard/center", RouteMeta.build(RouteType.ACTIVITY, SatellitePostcardCenterActivity.class, "/postcard/center", "postcard", null, -1, Integer.MIN_VALUE));
    // "/postcard/detail" ends like "/picture/detail", but the group prefix keeps the two keys
    // distinct, so both can sit in one map without one replacing the other.
    atlas.put("/postcard/detail", RouteMeta.build(RouteType.ACTIVITY, SatellitePostcardDetailActivity.class, "/postcard/detail", "postcard", null, -1, Integer.MIN_VALUE));
    atlas.put("/postcard/information", RouteMeta.build(RouteType.ACTIVITY, SatellitePostcardInformationActivity.class, "/postcard/information", "postcard", null, -1, Integer.MIN_VALUE));
  }
}
