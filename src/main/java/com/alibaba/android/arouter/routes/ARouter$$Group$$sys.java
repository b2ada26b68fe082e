/*
 * Adds five activity routes of the sys group to the table it is given, pairing each path key with
 * the screen class it opens and with a lowercased copy of the path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import net.dravator.mainclient.mvp.tools.ScreenCapture.EditorScreenCaptureActivity;
import net.dravator.mainclient.mvp.ui.ar.ArHelpActivity;
import net.dravator.mainclient.mvp.ui.sysconfig.activity.FirstEnterActivity;
import net.dravator.mainclient.mvp.ui.sysconfig.activity.JustPlayVideoActivity;
import net.dravator.mainclient.mvp.ui.sysconfig.activity.LinkPersonActivity;

public class ARouter$$Group$$sys implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each entry passes null for the parameter type map and -1 and Integer.MIN_VALUE as the
    // priority and extra values, the same as every entry in these route classes.
    atlas.put("/sys/ArHelp", RouteMeta.build(RouteType.ACTIVITY, ArHelpActivity.class, "/sys/arhelp", "sys", null, -1, Integer.MIN_VALUE));
    atlas.put("/sys/SYS_EDIT_SCREEN_CAPTURE", RouteMeta.build(RouteType.ACTIVITY, EditorScreenCaptureActivity.class, "/sys/sys_edit_screen_capture", "sys", null, -1, Integer.MIN_VALUE));
    // Keys need not echo the class name: /sys/contacts opens LinkPersonActivity, so search by key
    // when tracing which screen a path leads to.
    atlas.put("/sys/contacts", RouteMeta.build(RouteType.ACTIVITY, LinkPersonActivity.class, "/sys/contacts", "sys", null, -1, Integer.MIN_VALUE));
    atlas.put("/sys/firstEnter", RouteMeta.build(RouteType.ACTIVITY, FirstEnterActivity.class, "/sys/firstenter", "sys", null, -1, Integer.MIN_VALUE));
    atlas.put("/sys/gsyPlayer", RouteMeta.build(RouteType.ACTIVITY, JustPlayVideoActivity.class, "/sys/gsyplayer", "sys", null, -1, Integer.MIN_VALUE));
  }
}
