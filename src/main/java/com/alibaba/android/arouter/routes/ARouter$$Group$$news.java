/*
 * Fills the supplied route map with the news group's twenty activity routes, the largest set in
 * these groups. Each put pairs a path key with a RouteMeta of type ACTIVITY, the target class, a
 * lower-cased path copy, the group "news", no parameter types, priority -1 and extra
 * Integer.MIN_VALUE. Two targets come from the main package even though their paths start with
 * "/news/".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import net.dravator.mainclient.mvp.ui.main.activity.LocalSubListActivity;
import net.dravator.mainclient.mvp.ui.main.activity.TradeSubListActivity;
import net.dravator.mainclient.mvp.ui.news.activity.CoreLogNewsListActivity;
import net.dravator.mainclient.mvp.ui.news.activity.FeaturedVideoNewsListActivity;
import net.dravator.mainclient.mvp.ui.news.activity.GlobalQuickReportActivity;
import net.dravator.mainclient.mvp.ui.news.activity.MagazineDetailActivity;
import net.dravator.mainclient.mvp.ui.news.activity.NFTWebLinkActivity;
import net.dravator.mainclient.mvp.ui.news.activity.NewsDetailActivity;
import net.dravator.mainclient.mvp.ui.news.activity.NewsInteractiveActivity;
import net.dravator.mainclient.mvp.ui.news.activity.SpecialAreaCollectionActivity;
import net.dravator.mainclient.mvp.ui.news.activity.SpecialAreaHotActivity;
import net.dravator.mainclient.mvp.ui.news.activity.SpecialAreaTimelineActivity;
import net.dravator.mainclient.mvp.ui.news.activity.SubjectActivity;
import net.dravator.mainclient.mvp.ui.news.activity.SubjectFastActivity;
import net.dravator.mainclient.mvp.ui.news.activity.SubjectSubNewsActivity;
import net.dravator.mainclient.mvp.ui.news.activity.SysWebLinkActivity;
import net.dravator.mainclient.mvp.ui.news.activity.WebLinkActivity;
import net.dravator.mainclient.mvp.ui.news.activity.ZhengJiSubmitActivity;
import net.dravator.mainclient.mvp.ui.news.activity.ZhengJiSubmitCompseActivity;
import net.dravator.mainclient.mvp.ui.news.activity.ZoneListActivity;

public class ARouter$$Group$$news implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The first eight keys are the class name after "/news/", for example "/news/ZoneListActivity"
    // opening ZoneListActivity.
    atlas.put("/news/CoreLogNewsListActivity", RouteMeta.build(RouteType.ACTIVITY, CoreLogNewsListActivity.class, "/news/corelognewslistactivity", "news", null, -1, Integer.MIN_VALUE));
    atlas.put("/news/FeaturedVideoNewsListActivity", RouteMeta.build(RouteType.ACTIVITY, FeaturedVideoNewsListActivity.class, "/news/featuredvideonewslistactivity", "news", null, -1, Integer.MIN_VALUE));
    atlas.put("/news/GlobalQuickReportActivity", RouteMeta.build(RouteType.ACTIVITY, GlobalQuickReportActivity.class, "/news/globalquickreportactivity", "news", null, -1, Integer.MIN_VALUE));
    // "/news/NFTWebLinkActivity" keeps its capitals in the key, while the meta path becomes
    // "/news/nftweblinkactivity".
    atlas.put("/news/NFTWebLinkActivity", RouteMeta.build(RouteType.ACTIVITY, NFTWebLinkActivity.class, "/news/nftweblinkactivity", "news", null, -1, Integer.MIN_VALUE));
    atlas.put("/news/SpecialAreaCollectionActivity", RouteMeta.build(RouteType.ACTIVITY, SpecialAreaCollectionActivity.class, "/news/specialareacollectionactivity", "news", null, -1, Integer.MIN_VALUE));
    atlas.put("/news/SpecialAreaHotActivity", RouteMeta.build(RouteType.ACTIVITY, SpecialAreaHotActivity.class, "/news/specialareahotactivity", "news", null, -1, Integer.MIN_VALUE));
    atlas.put("/news/SpecialAreaTimelineActivity", RouteMeta.build(RouteType.ACTIVITY, SpecialAreaTimelineActivity.class, "/news/specialareatimelineactivity", "news", null, -1, Integer.MIN_VALUE));
    atlas.put("/news/ZoneListActivity", RouteMeta.build(RouteType.ACTIVITY, ZoneListActivity.class, "/news/zonelistactivity", "news", null, -1, Integer.MIN_VALUE));
    // "/news/interactive" opens NewsInteractiveActivity; a key that is already lower-case is
    // stored unchanged as its path.
    atlas.put("/news/interactive", RouteMeta.build(RouteType.ACTIVITY, NewsInteractiveActivity.class, "/news/interactive", "news", null, -1, Integer.MIN_VALUE));
    // Snake-case keys such as "/news/local_sub_list" are already lower-case, so key and stored
    // path are identical. The target, LocalSubListActivity, comes from the main package.
    atlas.put("/news/local_sub_list", RouteMeta.build(RouteType.ACTIVITY, LocalSubListActivity.class, "/news/local_sub_list", "news", null, -1, Integer.MIN_VALUE));
    // "/news/magazineDetail" opens MagazineDetailActivity and is stored as "/news/magazinedetail".
    atlas.put("/news/magazineDetail", RouteMeta.build(RouteType.ACTIVITY, MagazineDetailActivity.class, "/news/magazinedetail", "news", null, -1, Integer.MIN_VALUE));
    // "/news/newsDetailX5" opens NewsDetailActivity; the key's suffix does not appear in the class
    // name.
    atlas.put("/news/newsDetailX5", RouteMeta.build(RouteType.ACTIVITY, NewsDetailActivity.class, "/news/newsdetailx5", "news", null, -1, Integer.MIN_VALUE));
    // "/news/newsWepLink" and "/news/newsWepLinkSys" are separate keys for WebLinkActivity and
    // SysWebLinkActivity. Map lookup compares whole strings, so the shared prefix never makes one
    // match the other.
    atlas.put("/news/newsWepLink", RouteMeta.build(RouteType.ACTIVITY, WebLinkActivity.class, "/news/newsweplink", "news", null, -1, Integer.MIN_VALUE));
    atlas.put("/news/newsWepLinkSys", RouteMeta.build(RouteType.ACTIVITY, SysWebLinkActivity.class, "/news/newsweplinksys", "news", null, -1, Integer.MIN_VALUE));
    // Three subject keys map to three classes: "/news/subject" to SubjectActivity,
    // "/news/subjectFast" to SubjectFastActivity and "/news/subjectNews" to
    // SubjectSubNewsActivity.
    atlas.put("/news/subject", RouteMeta.build(RouteType.ACTIVITY, SubjectActivity.class, "/news/subject", "news", null, -1, Integer.MIN_VALUE));
    atlas.put("/news/subjectFast", RouteMeta.build(RouteType.ACTIVITY, SubjectFastActivity.class, "/news/subjectfast", "news", null, -1, Integer.MIN_VALUE));
    atlas.put("/news/subjectNews", RouteMeta.build(RouteType.ACTIVITY, SubjectSubNewsActivity.class, "/news/subjectnews", "news", null, -1, Integer.MIN_VALUE));
    atlas.put("/news/trade_sub_list", RouteMeta.build(RouteType.ACTIVITY, TradeSubListActivity.class, "/news/trade_sub_list", "news", null, -1, Integer.MIN_VALUE));
    // "/news/zhengji" opens ZhengJiSubmitActivity, and "/news/zhengjiCompose" below opens
    // ZhengJiSubmitCompseActivity, whose class name is spelled differently from the key.
    atlas.put("/news/zhengji", RouteMeta.build(RouteType.ACTIVITY, ZhengJiSubmitActivity.class, "/news/zhengji", "news", null, -1, Integer.MIN_VALUE));
    atlas.put("/news/zhengjiCompose", RouteMeta.build(RouteType.ACTIVITY, ZhengJiSubmitCompseActivity.class, "/news/zhengjicompose", "news", null, -1, Integer.MIN_VALUE));
  }
}
