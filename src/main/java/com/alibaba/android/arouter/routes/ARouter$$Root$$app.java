/*
 * Builds the top-level index by mapping each of nineteen group names to the class that holds that
 * group's routes; only classes are stored, so no route entries are created by this call.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Each key matches the group string inside that group's entries, as with search or youth;
    // putting an existing key again replaces its class.
    routes.put("account", ARouter$$Group$$account.class);
    routes.put("ar", ARouter$$Group$$ar.class);
    routes.put("book", ARouter$$Group$$book.class);
    routes.put("comment", ARouter$$Group$$comment.class);
    routes.put("handphoto", ARouter$$Group$$handphoto.class);
    routes.put("home", ARouter$$Group$$home.class);
    routes.put("live", ARouter$$Group$$live.class);
    routes.put("main", ARouter$$Group$$main.class);
    routes.put("news", ARouter$$Group$$news.class);
    routes.put("picture", ARouter$$Group$$picture.class);
    routes.put("postcard", ARouter$$Group$$postcard.class);
    routes.put("search", ARouter$$Group$$search.class);
    routes.put("sys", ARouter$$Group$$sys.class);
    routes.put("sysconfig", ARouter$$Group$$sysconfig.class);
    routes.put("ui", ARouter$$Group$$ui.class);
    routes.put("user", ARouter$$Group$$user.class);
    routes.put("video", ARouter$$Group$$video.class);
    routes.put("voice", ARouter$$Group$$voice.class);
    routes.put("youth", ARouter$$Group$$youth.class);
  }
}
