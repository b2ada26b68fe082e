/*
 * Fills the supplied route map with the live group's twelve activity routes, one put per path.
 * Each RouteMeta is built with no parameter-type map, priority -1 and extra Integer.MIN_VALUE, and
 * keeps a lower-cased copy of the path beside the mixed-case key. Entries are independent, so
 * adding a screen means one more put with a key not used elsewhere in the map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import net.dravator.mainclient.mvp.ui.live.activity.AskJornerlistDetailActivity;
import net.dravator.mainclient.mvp.ui.live.activity.LiveAppointActivity;
import net.dravator.mainclient.mvp.ui.live.activity.LiveCloundsActivity;
import net.dravator.mainclient.mvp.ui.live.activity.LiveImageTxtDetailActivity;
import net.dravator.mainclient.mvp.ui.live.activity.LiveMultiDetailActivity;
import net.dravator.mainclient.mvp.ui.live.activity.LiveVideoDetailActivity;
import net.dravator.mainclient.mvp.ui.live.activity.MapReportDetailActivity;
import net.dravator.mainclient.mvp.ui.live.activity.RecordActivity;
import net.dravator.mainclient.mvp.ui.live.activity.ReportCreateActivity;
import net.dravator.mainclient.mvp.ui.live.activity.ReportDetailActivity;
import net.dravator.mainclient.mvp.ui.live.activity.VideoCropSuccActivity;
import net.dravator.mainclient.mvp.ui.live.activity.XianChangLocationActivity;

public class ARouter$$Group$$live implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys and classes often differ in wording: "/live/AskReporterMore" opens
    // AskJornerlistDetailActivity, so callers must use the key string, not a name derived from the
    // class.
    atlas.put("/live/AskReporterMore", RouteMeta.build(RouteType.ACTIVITY, AskJornerlistDetailActivity.class, "/live/askreportermore", "live", null, -1, Integer.MIN_VALUE));
    atlas.put("/live/MapReportDetailActivity", RouteMeta.build(RouteType.ACTIVITY, MapReportDetailActivity.class, "/live/mapreportdetailactivity", "live", null, -1, Integer.MIN_VALUE));
    atlas.put("/live/appointment", RouteMeta.build(RouteType.ACTIVITY, LiveAppointActivity.class, "/live/appointment", "live", null, -1, Integer.MIN_VALUE));
    // "/live/cutSucc" opens VideoCropSuccActivity; its stored path is "/live/cutsucc".
    atlas.put("/live/cutSucc", RouteMeta.build(RouteType.ACTIVITY, VideoCropSuccActivity.class, "/live/cutsucc", "live", null, -1, Integer.MIN_VALUE));
    atlas.put("/live/image", RouteMeta.build(RouteType.ACTIVITY, LiveImageTxtDetailActivity.class, "/live/image", "live", null, -1, Integer.MIN_VALUE));
    // "/live/location" opens XianChangLocationActivity, while "/live/xianchangyun" below opens
    // LiveCloundsActivity. The same word therefore appears in a key for one screen and in a class
    // name for another.
    atlas.put("/live/location", RouteMeta.build(RouteType.ACTIVITY, XianChangLocationActivity.class, "/live/location", "live", null, -1, Integer.MIN_VALUE));
    atlas.put("/live/multiDetail", RouteMeta.build(RouteType.ACTIVITY, LiveMultiDetailActivity.class, "/live/multidetail", "live", null, -1, Integer.MIN_VALUE));
    // The key reads "recode" while the target is RecordActivity; a lookup spelled "/live/record"
    // would not match.
    atlas.put("/live/recode", RouteMeta.build(RouteType.ACTIVITY, RecordActivity.class, "/live/recode", "live", null, -1, Integer.MIN_VALUE));
    atlas.put("/live/reportCreate", RouteMeta.build(RouteType.ACTIVITY, ReportCreateActivity.class, "/live/reportcreate", "live", null, -1, Integer.MIN_VALUE));
    atlas.put("/live/reportdetail", RouteMeta.build(RouteType.ACTIVITY, ReportDetailActivity.class, "/live/reportdetail", "live", null, -1, Integer.MIN_VALUE));
    atlas.put("/live/video", RouteMeta.build(RouteType.ACTIVITY, LiveVideoDetailActivity.class, "/live/video", "live", null, -1, Integer.MIN_VALUE));
    atlas.put("/live/xianchangyun", RouteMeta.build(RouteType.ACTIVITY, LiveCloundsActivity.class, "/live/xianchangyun", "live", null, -1, Integer.MIN_VALUE));
  }
}
