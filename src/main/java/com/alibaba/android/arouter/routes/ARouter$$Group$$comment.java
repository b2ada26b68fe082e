/*
 * Registers one activity route, "/comment/commentList", under the comment group; its target class
 * sits in the live package, so the group follows the path rather than where the class lives.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import net.dravator.mainclient.mvp.ui.live.activity.CommentListActivity;

public class ARouter$$Group$$comment implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/comment/commentList", RouteMeta.build(RouteType.ACTIVITY, CommentListActivity.class, "/comment/commentlist", "comment", null, -1, Integer.MIN_VALUE));
  }
}
