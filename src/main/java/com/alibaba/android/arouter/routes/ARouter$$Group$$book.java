/*
 * Adds the book group's three activity routes to the supplied map; each key is a path whose first
 * segment, "book", matches the group string given to RouteMeta.build.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import net.dravator.mainclient.mvp.ui.book.activity.BookDetailActivity;
import net.dravator.mainclient.mvp.ui.book.activity.BookReadActivity;
import net.dravator.mainclient.mvp.ui.book.activity.VoiceBookPlayActivity;

public class ARouter$$Group$$book implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys mix styles, one naming the class and two using short words. A lookup must spell
    // "/book/bookDetail" exactly, since the lower-case "/book/bookdetail" is only the stored path.
    atlas.put("/book/VoiceBookPlayActivity", RouteMeta.build(RouteType.ACTIVITY, VoiceBookPlayActivity.class, "/book/voicebookplayactivity", "book", null, -1, Integer.MIN_VALUE));
    atlas.put("/book/bookDetail", RouteMeta.build(RouteType.ACTIVITY, BookDetailActivity.class, "/book/bookdetail", "book", null, -1, Integer.MIN_VALUE));
    atlas.put("/book/bookRead", RouteMeta.build(RouteType.ACTIVITY, BookReadActivity.class, "/book/bookread", "book", null, -1, Integer.MIN_VALUE));
  }
}
