/*
 * Registers the account group's three activity routes: loadInto puts one RouteMeta per path into
 * the map it is given, keyed by the path exactly as callers write it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import net.dravator.mainclient.mvp.ui.attention.activity.AttentionCenterActivity;
import net.dravator.mainclient.mvp.ui.attention.activity.AttentionMoreActivity;
import net.dravator.mainclient.mvp.ui.attention.activity.FirstBloodSubscirbeActivity;

public class ARouter$$Group$$account implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each meta has no parameter-type map, priority -1 and extra Integer.MIN_VALUE, and it stores
    // a lower-cased copy of the path. So "/account/attentionCenter" is the key while the meta
    // reports "/account/attentioncenter".
    atlas.put("/account/attentionCenter", RouteMeta.build(RouteType.ACTIVITY, AttentionCenterActivity.class, "/account/attentioncenter", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/attentionMore", RouteMeta.build(RouteType.ACTIVITY, AttentionMoreActivity.class, "/account/attentionmore", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/attentionToChannel", RouteMeta.build(RouteType.ACTIVITY, FirstBloodSubscirbeActivity.class, "/account/attentiontochannel", "account", null, -1, Integer.MIN_VALUE));
  }
}
