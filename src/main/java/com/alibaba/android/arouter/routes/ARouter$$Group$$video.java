/*
 * Adds five activity routes for the video group to the given map, each keyed by path and pointing
 * at one screen class with its lowercased path and the group video.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import net.dravator.mainclient.mvp.ui.video.activity.FilmDetailActivity;
import net.dravator.mainclient.mvp.ui.video.activity.ShortPlayActivity;
import net.dravator.mainclient.mvp.ui.video.activity.ShortVideoRecyclerActivity;
import net.dravator.mainclient.mvp.ui.video.activity.VideoDetailActivity;
import net.dravator.mainclient.mvp.ui.video.activity.VideoRecommendActivity;

public class ARouter$$Group$$video implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Some keys carry the Activity suffix and others do not, e.g. /video/FilmDetailActivity beside
    // /video/videoDetail; callers must match each key as written.
    atlas.put("/video/FilmDetailActivity", RouteMeta.build(RouteType.ACTIVITY, FilmDetailActivity.class, "/video/filmdetailactivity", "video", null, -1, Integer.MIN_VALUE));
    atlas.put("/video/ShortPlayActivity", RouteMeta.build(RouteType.ACTIVITY, ShortPlayActivity.class, "/video/shortplayactivity", "video", null, -1, Integer.MIN_VALUE));
    // This key starts lowercase, /video/shortVideoRecyclerActivity, while its class begins with an
    // uppercase letter; the stored path lowercases the whole string to
    // /video/shortvideorecycleractivity.
    atlas.put("/video/shortVideoRecyclerActivity", RouteMeta.build(RouteType.ACTIVITY, ShortVideoRecyclerActivity.class, "/video/shortvideorecycleractivity", "video", null, -1, Integer.MIN_VALUE));
    atlas.put("/video/videoDetail", RouteMeta.build(RouteType.ACTIVITY, VideoDetailActivity.class, "/video/videodetail", "video", null, -1, Integer.MIN_VALUE));
    atlas.put("/video/videoRecommend", RouteMeta.build(RouteType.ACTIVITY, VideoRecommendActivity.class, "/video/videorecommend", "video", null, -1, Integer.MIN_VALUE));
  }
}
