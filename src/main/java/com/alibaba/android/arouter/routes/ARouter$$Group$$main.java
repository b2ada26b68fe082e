/*
 * Registers the main group's eight activity routes in the supplied map. Targets come from the
 * main, assisant and attention packages, but every path starts with "/main/" and carries the group
 * string "main". All entries use priority -1, extra Integer.MIN_VALUE and no parameter types.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import net.dravator.mainclient.mvp.ui.assisant.activity.AssistantActivity;
import net.dravator.mainclient.mvp.ui.attention.activity.SubscribeSubDetailActivity;
import net.dravator.mainclient.mvp.ui.main.activity.AllLocalChannelActivity;
import net.dravator.mainclient.mvp.ui.main.activity.ChannelAllProvActivity;
import net.dravator.mainclient.mvp.ui.main.activity.ChooseCityActivity;
import net.dravator.mainclient.mvp.ui.main.activity.FlashNewsListActivity;
import net.dravator.mainclient.mvp.ui.main.activity.LocalChannelSubscribeActivity;
import net.dravator.mainclient.mvp.ui.main.activity.NewKnowledgeTypeListActivity;

public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Some keys are full class names, such as "/main/AllLocalChannelActivity", while others are
    // short camel-case words like "/main/chooseCity"; both forms are stored lower-cased in the
    // meta.
    atlas.put("/main/AllLocalChannelActivity", RouteMeta.build(RouteType.ACTIVITY, AllLocalChannelActivity.class, "/main/alllocalchannelactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/Assistant", RouteMeta.build(RouteType.ACTIVITY, AssistantActivity.class, "/main/assistant", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/LocalChannelSubscribeActivity", RouteMeta.build(RouteType.ACTIVITY, LocalChannelSubscribeActivity.class, "/main/localchannelsubscribeactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/NewKnowledgeTypeListActivity", RouteMeta.build(RouteType.ACTIVITY, NewKnowledgeTypeListActivity.class, "/main/newknowledgetypelistactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/channelAllProv", RouteMeta.build(RouteType.ACTIVITY, ChannelAllProvActivity.class, "/main/channelallprov", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/chooseCity", RouteMeta.build(RouteType.ACTIVITY, ChooseCityActivity.class, "/main/choosecity", "main", null, -1, Integer.MIN_VALUE));
    // "/main/dingyuelistIndependent" opens SubscribeSubDetailActivity from the attention package,
    // so its key cannot be inferred from the class name.
    atlas.put("/main/dingyuelistIndependent", RouteMeta.build(RouteType.ACTIVITY, SubscribeSubDetailActivity.class, "/main/dingyuelistindependent", "main", null, -1, Integer.MIN_VALUE));
    // Entries are independent puts: inserting one here changes no other route, though reusing an
    // existing key would replace that entry's target.
    atlas.put("/main/flash", RouteMeta.build(RouteType.ACTIVITY, FlashNewsListActivity.class, "/main/flash", "main", null, -1, Integer.MIN_VALUE));
  }
}
