/*
 * Registers five activity routes under the sysconfig group by putting one RouteMeta per path into
 * the caller's map; the group string in every entry matches the key that the root table uses for
 * this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import net.dravator.mainclient.mvp.ui.sysconfig.activity.ChildCityActivity;
import net.dravator.mainclient.mvp.ui.sysconfig.activity.PdfReadActivity;
import net.dravator.mainclient.mvp.ui.sysconfig.activity.PoliticsCityActivity;
import net.dravator.mainclient.mvp.ui.sysconfig.activity.ScreenCaptureRightBarActivity;
import net.dravator.mainclient.mvp.ui.sysconfig.activity.VR_player_activity;

public class ARouter$$Group$$sysconfig implements IRouteGroup {
  /**
   * Map.put replaces any value already held for a key, so a matching path put into the same map by
   * another group would leave only the later entry.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Only the case changes between key and stored path: /sysconfig/ChildCity becomes
    // /sysconfig/childcity.
    atlas.put("/sysconfig/ChildCity", RouteMeta.build(RouteType.ACTIVITY, ChildCityActivity.class, "/sysconfig/childcity", "sysconfig", null, -1, Integer.MIN_VALUE));
    atlas.put("/sysconfig/PoliticsCity", RouteMeta.build(RouteType.ACTIVITY, PoliticsCityActivity.class, "/sysconfig/politicscity", "sysconfig", null, -1, Integer.MIN_VALUE));
    atlas.put("/sysconfig/ScreenCaptureRightBar", RouteMeta.build(RouteType.ACTIVITY, ScreenCaptureRightBarActivity.class, "/sysconfig/screencapturerightbar", "sysconfig", null, -1, Integer.MIN_VALUE));
    atlas.put("/sysconfig/pdfRead", RouteMeta.build(RouteType.ACTIVITY, PdfReadActivity.class, "/sysconfig/pdfread", "sysconfig", null, -1, Integer.MIN_VALUE));
    atlas.put("/sysconfig/vrPlayer", RouteMeta.build(RouteType.ACTIVITY, VR_player_activity.class, "/sysconfig/vrplayer", "sysconfig", null, -1, Integer.MIN_VALUE));
  }
}
