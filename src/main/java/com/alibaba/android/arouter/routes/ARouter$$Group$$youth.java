/*
 * Puts two activity routes of the youth group into the given map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import net.dravator.mainclient.mvp.ui.youth.activity.YouthAttentionMoreActivity;
import net.dravator.mainclient.mvp.ui.youth.activity.YouthHomeActivity;

public class ARouter$$Group$$youth implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Paths may have more than two segments: /youth/attention/more still names youth as its group
    // and is stored unchanged, as it has no uppercase letters.
    atlas.put("/youth/attention/more", RouteMeta.build(RouteType.ACTIVITY, YouthAttentionMoreActivity.class, "/youth/attention/more", "youth", null, -1, Integer.MIN_VALUE));
    atlas.put("/youth/home", RouteMeta.build(RouteType.ACTIVITY, YouthHomeActivity.class, "/youth/home", "youth", null, -1, Integer.MIN_VALUE));
  }
}
