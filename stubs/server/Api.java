/*
 * Endpoint table of the stand-in backend server (see StubServer): path -> handler for every
 * relative path the app's Retrofit services declare (18 services), plus the static JSON files
 * ("/json/...": .index files answer a URL back to this server and the data version as timestamp).
 * Answers are built from the seed collections and what the app posted (Store); list endpoints
 * with nothing in the seed answer an empty list.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.StubServer.Fail;
import server.StubServer.Handler;
import server.StubServer.Req;

import static server.Store.num;
import static server.Store.str;

class Api {
    private static final String N = "1107/n/newsapi/", C = "1107/c/", U = "1107/u/", A = "1107/a/activityapi/";
    private static final String IMPORTANT = "4001";
    /** Items per static JSON page. */
    private static final int PAGE = 10;
    private static final long DAY = 24L * 3600 * 1000;

    private final StubServer srv;
    private final Store st;
    private final Map<String, Handler> routes = new HashMap<>();

    Api(StubServer srv) {
        this.srv = srv;
        this.st = srv.store;
        startPath();
        news();
        users();
        live();
        audioAndBooks();
        others();
    }

    Handler route(String path) {
        Handler h = routes.get(path);
        if (h == null && path.startsWith(N + "news-detail/equity/")) {
            return this::equityDetail;
        }
        return h;
    }

    private void on(String path, Handler h) {
        routes.put(path, h);
    }

    // ------------------------------------------------------------------ start path

    private void startPath() {
        on(C + "appapi/app/init", r -> {
            // The body's data is SM2-encrypted for the real backend; this stand-in does not read it.
            JsonObject dev = new JsonObject();
            dev.addProperty("deviceAccessId", st.randomId());
            dev.addProperty("appVersion", r.s("appVersion"));
            dev.addProperty("deviceType", r.s("deviceType"));
            st.add("devices", dev);
            JsonObject d = new JsonObject();
            d.addProperty("deviceAccessId", str(dev, "deviceAccessId"));
            d.addProperty("configFileUrl", "{base}/json/config/app.index");
            d.addProperty("channelFileUrl", "{base}/json/channel/list.index");
            d.addProperty("commonConfigFileUrl", "{base}/json/config/common.json");
            d.addProperty("versionFileUrl", "{base}/json/version/android.index");
            d.addProperty("manualVersionFileUrl", "{base}/json/version/manual.index");
            d.addProperty("splashAdvertisingFileUrl", "{base}/json/ad/splash/list.index");
            return d;
        });
        on(C + "appapi/v708/config/configs", r -> appConfig());
        on(C + "appapi/config/getui/save", keep("pushClients"));
        on(C + "appapi/voice/token", r -> {
            JsonObject t = new JsonObject();
            t.addProperty("token", st.randomId());
            t.addProperty("expireTime", System.currentTimeMillis() + DAY);
            return t;
        });
        on(U + "userapi/user/token/refresh", r -> {
            JsonObject u = needUser(r);
            long exp = System.currentTimeMillis() + 30 * DAY;
            JsonObject t = new JsonObject();
            t.addProperty("token", st.issueToken(str(u, "userId"), exp));
            t.addProperty("expireAt", exp);
            return t;
        });
        on(N + "news/valid", r -> {
            JsonObject s = new JsonObject();
            s.addProperty("state", st.find("news", "id", r.s("id")) != null ? 1 : 0);
            return s;
        });
    }

    /** The app config as the config file carries it: a JSON text (the real one is encrypted). */
    private String appConfig() {
        JsonObject c = st.obj("appConfig");
        c.addProperty("httpPicFilePath", "{base}");
        return c.toString();
    }

    // ------------------------------------------------------------------ static JSON files

    Object staticFile(Req r) {
        String p = r.path.substring("json/".length());
        if (p.endsWith(".index")) {
            return index(p.substring(0, p.length() - ".index".length()));
        }
        if (p.endsWith(".json")) {
            Object o = json(p.substring(0, p.length() - ".json".length()), r);
            if (o != null) {
                return o;
            }
        }
        throw new Fail("404", "no such file: /" + r.path);
    }

    private Object index(String stem) {
        Matcher m;
        if (stem.equals("home_news/list")) {
            String id = importantId();
            return pageUrls("channel_news_list_page/" + id, newsOf(id).size());
        }
        if ((m = match("channel_news_list_page/(\\w+)", stem)) != null) {
            return pageUrls(stem, newsOf(m.group(1)).size());
        }
        if ((m = match("channel_news_list/(\\w+)", stem)) != null) {
            String type = str(st.find("channels", "id", m.group(1)), "columnType");
            String url = "{base}/json/" + stem + ".json";
            // sub-field and learning channels read one URL; the others a list of page URLs
            return "4028".equals(type) || "4019".equals(type) ? url : Collections.singletonList(url);
        }
        if ((m = match("live/scene/page/c_(\\w+)", stem)) != null) {
            return pageUrls(stem, st.where("lives", "columnid", m.group(1)).size());
        }
        if ((m = match("theme/subcolumn/news_list/(\\w+)", stem)) != null) {
            return pageUrls(stem, st.where("news", "themeId", m.group(1)).size());
        }
        if ((m = match("theme/page_home_index/(\\w+)", stem)) != null) {
            return pageUrls(stem, st.where("news", "themeId", m.group(1)).size());
        }
        if ((m = match("zone/zone_list_page/(\\w+)", stem)) != null) {
            return pageUrls(stem, st.where("news", "zoneType", m.group(1)).size());
        }
        if ((m = match("live/report/list/l_(\\w+)/report_list", stem)) != null) {
            String b = "{base}/json/live/report/list/l_" + m.group(1) + "/";
            JsonObject u = new JsonObject();
            u.addProperty("ascUrl", b + "asc.json");
            u.addProperty("descUrl", b + "desc.json");
            u.addProperty("selectedUrl", b + "selected.json");
            u.addProperty("multiAscUrl", b + "multi_asc.json");
            u.addProperty("multiDescUrl", b + "multi_desc.json");
            return u;
        }
        if (stem.equals("ad/splash/list")) {
            JsonObject map = new JsonObject();
            if (st.obj("splashAd").size() > 0) {
                JsonObject e = new JsonObject();
                e.addProperty("url", "{base}/json/ad/splash/0.json");
                e.addProperty("timestamp", String.valueOf(st.version));
                map.add("0", e);
            }
            return map;
        }
        if ((m = match("ad/column/column_ad(?:_index)?_(\\w+)", stem)) != null) {
            JsonElement ads = st.obj("channelAds").get(m.group(1));
            return ads != null ? ads : new JsonObject();
        }
        if (stem.startsWith("version/")) {
            stem = "version/android";
        }
        for (String known : SINGLE_FILES) {
            if (stem.matches(known)) {
                return "{base}/json/" + stem + ".json";
            }
        }
        throw new Fail("404", "no such file: /json/" + stem + ".index");
    }

    private Object json(String p, Req r) {
        Matcher m;
        switch (p) {
            case "config/app": return appConfig();
            case "config/common": return st.obj("commonConfig");
            case "channel/list": return arr(st.c("channels"));
            case "version/android": return st.obj("version");
            case "ad/splash/0": return st.obj("splashAd");
            case "top_news/list": return top();
            case "core/date/year": return years();
            default:
        }
        if ((m = match("channel_news_list_page/(\\w+)/(\\d+)", p)) != null) {
            return newsMain(slice(newsOf(m.group(1)), Integer.parseInt(m.group(2)), PAGE), m.group(1));
        }
        if ((m = match("channel_news_list/(\\w+)", p)) != null) {
            return newsMain(newsOf(m.group(1)), m.group(1));
        }
        if ((m = match("news/detail/(\\w+)", p)) != null) {
            return detailText(m.group(1), r);
        }
        if ((m = match("comment/(?:news|handshoot)/(\\w+)", p)) != null) {
            return commentComplex(m.group(1), null, r);
        }
        if ((m = match("live/scene/detail/l_(\\w+)", p)) != null) {
            return liveMain(m.group(1), 1, Integer.MAX_VALUE, false, r);
        }
        if ((m = match("live/scene/state/(\\w+)", p)) != null) {
            JsonObject s = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonObject rep : st.where("reports", "newsid", m.group(1))) {
                JsonObject i = new JsonObject();
                i.addProperty("reportId", num(rep, "id"));
                i.addProperty("liveType", num(rep, "livetype"));
                i.addProperty("liveState", num(rep, "livestate"));
                i.addProperty("mediaUrl", str(rep, "mediaurl"));
                list.add(i);
            }
            s.add("reportStateList", list);
            s.addProperty("version", st.version);
            return s;
        }
        if ((m = match("live/scene/page/c_(\\w+)/(\\d+)", p)) != null) {
            return newsArr(slice(st.where("lives", "columnid", m.group(1)), Integer.parseInt(m.group(2)), PAGE));
        }
        if ((m = match("live/report/list/l_(\\w+)/(asc|desc|selected)", p)) != null) {
            return liveMain(m.group(1), 1, Integer.MAX_VALUE, "asc".equals(m.group(2)), r);
        }
        if ((m = match("live/report/list/l_(\\w+)/multi_(asc|desc)", p)) != null) {
            return arr(reportsOf(m.group(1), "asc".equals(m.group(2))));
        }
        if ((m = match("live/report/detail/r_(\\w+)", p)) != null) {
            return reportDetail(m.group(1), r);
        }
        if ((m = match("live/point/report/(\\w+)/(\\w+)", p)) != null) {
            String point = m.group(2);
            return arr(filter(reportsOf(m.group(1), false), o -> point.equals(str(o, "pointId"))));
        }
        if ((m = match("theme/(?:home|page_home_index)/(\\w+)(?:/(\\d+))?", p)) != null) {
            return subject(m.group(1), m.group(2) == null ? 1 : Integer.parseInt(m.group(2)), PAGE);
        }
        if ((m = match("theme/subcolumn/news_list/(\\w+)/(\\d+)", p)) != null) {
            return page(st.where("news", "themeId", m.group(1)), Integer.parseInt(m.group(2)), PAGE, true);
        }
        if ((m = match("zone/zone_list_page/(\\w+)/(\\d+)", p)) != null) {
            return page(st.where("news", "zoneType", m.group(1)), Integer.parseInt(m.group(2)), PAGE, true);
        }
        if ((m = match("zone_playlet_list_page/(\\w+)/(\\d+)", p)) != null) {
            return newsArr(slice(st.where("news", "zoneId", m.group(1)), Integer.parseInt(m.group(2)), PAGE));
        }
        if ((m = match("core/date/(\\d+)", p)) != null) {
            return monthDays(m.group(1));
        }
        return null;
    }

    /** JSON files that have an .index of their own answering their URL. */
    private static final String[] SINGLE_FILES = {"config/app", "channel/list", "version/android", "top_news/list",
            "news/detail/\\w+", "comment/(?:news|handshoot)/\\w+", "live/scene/detail/l_\\w+", "live/report/detail/r_\\w+",
            "theme/home/\\w+"};

    private static Matcher match(String regex, String s) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.matches() ? m : null;
    }

    private static List<String> pageUrls(String stem, int items) {
        List<String> urls = new ArrayList<>();
        int pages = Math.max(1, (items + PAGE - 1) / PAGE);
        for (int i = 1; i <= pages; i++) {
            urls.add("{base}/json/" + stem + "/" + i + ".json");
        }
        return urls;
    }

    // ------------------------------------------------------------------ news

    private void news() {
        Handler list = r -> newsMain(slice(newsOf(r.s("columnId", "columnid", "id")), r), r.s("columnId", "columnid"));
        for (String p : new String[]{"news/getColumnNewsList", "news/channelIndexlist", "learn/indexList",
                "learn/subChannelNewsList", "local/localIndex", "industry/indexList", "mainColumn/indexList"}) {
            on(N + p, list);
        }
        on(N + "news/indexlist", r -> newsMain(slice(newsOf(importantId()), r), importantId()));
        on(N + "recommend/recommendlist", r -> newsMain(slice(filter(newsOf(null), o -> num(o, "recommend") == 1), r), null));
        on(N + "recommend/recommend", r -> newsArr(slice(filter(newsOf(null), o -> num(o, "recommend") == 1), r)));
        on(N + "news/topScrollNewsList", r -> top());
        on(N + "learn/coreNewsList", r -> newsArr(filter(newsOf(r.s("columnId", "columnid")),
                o -> r.s("date", "coreDate") == null || String.valueOf(str(o, "releasedate")).startsWith(r.s("date", "coreDate")))));
        on(N + "learn/coreDateList", r -> weekDays());
        on(N + "zone/video/weekly/date", r -> weekDays());
        on(N + "zone/video/date", r -> weekDays());
        on(N + "theme/index", r -> subject(r.s("id", "themeId"), r.i(1, "pageNum"), 100));
        on(N + "theme/fastThemes", r -> subject(r.s("id", "themeId"), r.i(1, "pageNum"), 100));
        on(N + "theme/newsList", r -> newsPage(st.where("news", "themeId", r.s("id", "themeId", "columnId")), r));
        on(N + "news/extend", r -> {
            JsonObject n = st.find("news", "id", r.s("id", "newsId", "docId"));
            JsonObject e = new JsonObject();
            e.addProperty("bannerStyle", num(n, "bannerStyle"));
            e.add("posterAd", n != null && n.has("posterAd") ? n.get("posterAd") : null);
            return e;
        });
        on(N + "ad/poster", r -> {
            JsonObject n = st.find("news", "id", r.s("id", "newsId", "docId"));
            return n != null && n.has("posterAd") ? n.get("posterAd") : new JsonObject();
        });
        Handler zone = r -> newsPage(filter(newsOf(null), o -> has(o, "zoneId")
                && (r.s("zoneId", "id") == null || r.s("zoneId", "id").equals(str(o, "zoneId")))), r);
        for (String p : new String[]{"zone/list", "zone/tab/new/list", "zone/video/recommend/list", "zone/video/list",
                "zone/playlet/list", "zone/collection/list"}) {
            on(N + p, zone);
        }
        on(N + "zone/film/list", r -> arr(st.c("films")));
        on(N + "zone/info", r -> {
            JsonObject z = st.find("zones", "id", r.s("id", "zoneId", "newsId"));
            return z != null ? z : new JsonObject();
        });
        on(U + "dataapi/zone/stats", r -> {
            String id = r.s("id", "zoneId");
            JsonObject z = new JsonObject();
            z.addProperty("id", id);
            z.addProperty("commentQty", commentsOf(id).size());
            z.addProperty("supportQty", st.count("support|" + id));
            z.addProperty("videoPlayQty", st.count("views|" + id));
            z.addProperty("collectQty", st.count("collects|" + id));
            return z;
        });
        on(U + "dataapi/cmsNewsRate/listStatisticsByIds", r -> {
            Map<String, JsonObject> map = new LinkedHashMap<>();
            for (String id : ids(r, "docIds", "ids")) {
                JsonObject s = new JsonObject();
                JsonObject n = st.find("news", "id", id);
                s.addProperty("docId", id);
                s.addProperty("browseCount", num(n, "clicks") + st.count("views|" + id));
                s.addProperty("commentCount", String.valueOf(commentsOf(id).size()));
                s.addProperty("supportCount", num(n, "supportcount") + st.count("support|" + id));
                s.addProperty("videoPlayQty", st.count("views|" + id));
                s.addProperty("collectNum", String.valueOf(st.count("collects|" + id)));
                map.put(id, s);
            }
            return map;
        });
        on(U + "dataapi/comment/count", r -> {
            Map<String, Long> map = new LinkedHashMap<>();
            for (String id : ids(r, "docIds", "ids")) {
                map.put(id, (long) commentsOf(id).size());
            }
            return map;
        });
        on(U + "dataapi/cmsNewsRate/addShare", r -> st.bump("shares|" + r.s("docId", "docid"), 1));
        on(N + "news-detail/detail", r -> readState(r));
        on(N + "news-detail/detail.js", r -> readState(r));
        on(N + "news-detail/getNewsInfoForPush", r -> detail(r.s("id", "newsId", "docId", "docid"), r));
        on(N + "picture/pictureDetail", r -> {
            JsonObject n = need("news", r.s("id"));
            JsonObject p = n.deepCopy();
            JsonArray photos = new JsonArray();
            for (JsonElement img : n.has("imglist") ? n.getAsJsonArray("imglist") : new JsonArray()) {
                JsonObject ph = new JsonObject();
                ph.add("imageurl", img);
                ph.addProperty("summary", str(n, "summary"));
                photos.add(ph);
            }
            p.add("photolist", photos);
            p.addProperty("comment", commentsOf(str(n, "id")).size());
            p.addProperty("hasCollection", collected(r, str(n, "id")));
            p.addProperty("iscollect", collected(r, str(n, "id")) ? 1 : 0);
            return p;
        });
        on(U + "userdataapi/cmsNewsSupport/support", r -> support(r, "supportNews", r.s("id", "docId")));
        on(U + "userdataapi/cmsCollection/collectionNews", r -> {
            String id = r.s("newsid", "newsId", "docId");
            boolean on = r.i(1, "operateType") == 1;
            if (on != st.set(owner(r), "collect").contains(id)) {
                st.bump("collects|" + id, on ? 1 : -1);
            }
            st.toggle(st.set(owner(r), "collect"), id, on);
            return on;
        });
        on(U + "userdataapi/cmsCollection/listUserCollection", r -> newsPage(inSet(newsOf(null), owner(r), "collect"), r));
        on(U + "userdataapi/cmsCollection/upUserCollection", r -> {
            List<String> ids = ids(r, "idList", "ids", "newsid");
            for (String id : ids) {
                st.toggle(st.set(owner(r), "collect"), id, false);
            }
            return ids.size();
        });
        on(U + "userdataapi/zone/collect", r -> {
            String id = r.s("zoneId", "id");
            boolean on = r.i(1, "operateType") == 1;
            st.toggle(st.set(owner(r), "collectZone"), id, on);
            return on;
        });
        on(U + "userdataapi/zone/collect/list", r -> page(inSet(st.c("zones"), owner(r), "collectZone"), r));
        on(U + "userdataapi/zone/collect/cancel/batch", r -> {
            for (String id : ids(r, "zoneIds", "ids", "idList")) {
                st.toggle(st.set(owner(r), "collectZone"), id, false);
            }
            return null;
        });
        // comments
        on(U + "userdataapi/userComment/addComment", this::addComment);
        on(U + "userdataapi/userComment/addSupport", r -> support(r, "supportComment", r.s("commentId", "id")));
        on(N + "news-detail/newscomment", r -> commentComplex(r.s("docid", "docId"), r, r));
        on(U + "userdataapi/userComment/myUserComment", r -> page(commentsBy(owner(r)), r));
        on(U + "userdataapi/userComment/addCommentInform", keep("complaints"));
        on(C + "liveapi/comment/listLiveComment", r -> arr(slice(commentList(r.s("docid", "docId"), r), r)));
        on(C + "liveapi/comment/commentreply", r -> arr(slice(withFloors(
                st.where("comments", "pcomid", r.s("pcomId", "pcomid", "commentId")), r), r)));
        // solicitation, votes
        on(A + "solicitation/submit", keep("solicitations"));
        on(A + "solicitation/comment/add", this::addComment);
        on(A + "solicitation/comment/support", r -> support(r, "supportComment", r.s("commentId", "id")));
        on(A + "solicitation/comment/page", r -> {
            JsonObject o = new JsonObject();
            List<JsonObject> all = commentList(r.s("recordId", "docId"), r);
            JsonArray real = new JsonArray();
            for (JsonObject c : slice(all, r)) {
                JsonObject x = new JsonObject();
                x.addProperty("id", num(c, "id"));
                x.addProperty("commentContent", str(c, "comment"));
                x.addProperty("commentdate", str(c, "commentdate"));
                x.addProperty("recordId", str(c, "docid"));
                x.addProperty("userId", str(c, "userid"));
                x.addProperty("supportCount", num(c, "good"));
                x.addProperty("suportedBefore", num(c, "hassupport"));
                real.add(x);
            }
            o.add("allComment", real);
            o.add("hotComment", new JsonArray());
            return o;
        });
        on(A + "vote/info", r -> vote(r));
        on(A + "vote/user/info", r -> {
            JsonObject v = new JsonObject();
            v.add("optionIds", toArray(st.set(owner(r), "vote" + r.s("id", "interactionId"))));
            return v;
        });
        on(A + "vote/update", r -> {
            String vid = r.s("interactionId", "id");
            Set<String> mine = st.set(owner(r), "vote" + vid);
            if (!mine.isEmpty()) {
                throw new Fail("1", "already voted");
            }
            for (String o : ids(r, "optionIds")) {
                st.toggle(mine, o, true);
                st.bump("vote|" + vid + "|" + o, 1);
            }
            return vote(r);
        });
        // channels and subscriptions
        on(C + "youthapi/column/orderColumn", r -> {
            String id = r.s("columnId", "id");
            boolean on = r.i(1, "opType") == 1;
            st.toggle(st.set(owner(r), "columns"), id, on);
            JsonObject c = st.find("channels", "id", id);
            JsonObject out = c != null ? c.deepCopy() : account(st.find("accounts", "columnId", id), r);
            out.addProperty("examine", on ? 1 : 0);
            return out;
        });
        on(C + "youthapi/column/orderColumn/batch", r -> {
            boolean on = r.i(1, "opType") == 1;
            for (String id : ids(r, "columnIds")) {
                st.toggle(st.set(owner(r), "columns"), id, on);
            }
            return null;
        });
        on(C + "youthapi/column/orderColumns", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("owner", owner(r));
            o.addProperty("columnIds", r.s("columnIds"));
            st.remove("columnOrders", "owner", owner(r));
            st.add("columnOrders", o);
            return r.s("columnIds");
        });
        on(C + "youthapi/user/column/userlattice", r -> accounts(r, true));
        on(C + "youthapi/user/column/subcolumns", r -> accounts(r, true));
        on(C + "youthapi/user/column/myuserlattice", r -> {
            JsonObject o = new JsonObject();
            o.add("orderLatticeList", accounts(r, true));
            o.add("taglist", arr(st.c("orderTags")));
            return o;
        });
        on(C + "youthapi/column/recommendedColumns", r -> accounts(r, false));
        on(C + "kitapi/core/recommend-gov-column", r -> arr(filter(accountList(r), o -> num(o, "gov") == 1)));
        on(C + "youthapi/suggest/attention", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("allowYouthRecommendColumn", 1);
            o.addProperty("youthRecommendColumnPosition", 3);
            o.add("columns", accounts(r, false));
            return o;
        });
        on(C + "youthapi/column/latticelist", r -> lattices(r));
        on(C + "youthapi/column/channelColumns", r -> lattices(r));
        on(C + "youthapi/more/attention", r -> page(accountList(r), r));
        on(C + "youthapi/subscribe/index", r -> newsMain(slice(subscribedNews(r), r), null));
        on(C + "youthapi/mine/attention", r -> newsPage(subscribedNews(r), r));
        on(C + "youthapi/index", r -> newsMain(slice(newsOf(idOfType("4030")), r), idOfType("4030")));
        on(C + "youthapi/user/column/pushButton", keep("pushToggles"));
        on(C + "youthapi/column/columnnewslist", r -> newsMain(slice(newsOf(r.s("columnId", "columnid", "id")), r), r.s("columnId")));
        on(C + "youthapi/column/sub", r -> arr(st.where("channels", "parentId", r.s("columnId", "id", "parentId"))));
        on(C + "youthapi/column/provincenav", r -> arr(st.where("channels", "columnType", "4004")));
        on(C + "youthapi/column/queryVideoColumn", r -> {
            JsonObject v = st.find("channels", "columnType", "4017");
            return v != null ? v : new JsonObject();
        });
        on(C + "youthapi/column/province", r -> arr(st.c("localChannels")));
        on(C + "youthapi/column/local/subtree", r -> arr(st.where("localChannels", "parentId", r.s("id", "provinceId", "parentId"))));
        on(C + "youthapi/column/local/sub", r -> {
            JsonObject o = new JsonObject();
            o.add("cityColumns", arr(st.where("localChannels", "parentId", r.s("id", "provinceId", "parentId"))));
            o.add("districtColumns", new JsonArray());
            return o;
        });
        on(C + "youthapi/user/column/local/sub", r -> arr(inSet(st.c("localChannels"), owner(r), "columns")));
        on(C + "youthapi/column/local", r -> {
            JsonObject c = st.find("localChannels", "id", r.s("id", "columnId"));
            return c != null ? c : new JsonObject();
        });
        on(C + "youthapi/column/local/weather", r -> st.obj("weather"));
        on(C + "liveapi/live/scenelist", r -> newsArr(slice(filter(st.c("lives"),
                o -> r.s("tagId") == null || "0".equals(r.s("tagId")) || r.s("tagId").equals(str(o, "tagId"))), r)));
        // search
        on(C + "searchapi/search/list", r -> {
            String k = r.s("keyword", "keyWord", "word", "q");
            List<JsonObject> hits = filter(newsOf(null), o -> k != null && (String.valueOf(str(o, "topic")).contains(k)
                    || String.valueOf(str(o, "summary")).contains(k)));
            List<JsonObject> s = slice(hits, r);
            JsonObject o = new JsonObject();
            o.add("categories", new JsonArray());
            o.add("resultList", newsArr(s));
            o.addProperty("hasMore", pageNum(r) * pageSize(r) < hits.size() ? 1 : 0);
            return o;
        });
        on(C + "searchapi/search/suggest-words", r -> {
            String k = r.s("keyword", "keyWord", "word");
            JsonArray out = new JsonArray();
            for (JsonObject n : newsOf(null)) {
                if (k != null && String.valueOf(str(n, "topic")).contains(k) && out.size() < 10) {
                    JsonObject w = new JsonObject();
                    w.addProperty("suggestWord", str(n, "topic"));
                    out.add(w);
                }
            }
            return out;
        });
        on(C + "searchapi/search/hot-words", r -> arr(st.c("hotWords")));
        on(C + "kitapi/chinaso/hot", r -> arr(st.c("hotWords")));
        Handler accountSearch = r -> {
            String k = r.s("keyword", "keyWord");
            JsonObject o = new JsonObject();
            o.add("resultList", arr(filter(accountList(r), a -> k == null || String.valueOf(str(a, "name")).contains(k))));
            o.add("categories", new JsonArray());
            return o;
        };
        on(C + "youthapi/column/searchSubColumn", accountSearch);
        on(C + "kitapi/search/search-gov-column", accountSearch);
        on(C + "kitapi/core/recommend-columns", r -> {
            JsonObject o = new JsonObject();
            o.add("data", (JsonElement) accountSearch.handle(r));
            return o;
        });
        // older v600 video API (VideoService, BaseResult)
        on("v600/news/videolist", r -> {
            JsonObject o = new JsonObject();
            o.add("advlist", new JsonArray());
            o.add("videolist", videoItems(slice(videoNews(), r.i(1, "pn", "pageNum"), PAGE)));
            return o;
        });
        on("v600/news/videodetail", r -> {
            JsonObject n = need("news", r.s("newsid", "id", "newsId"));
            JsonObject d = videoItem(n);
            d.add("commentlist", arr(commentList(str(n, "id"), r)));
            d.addProperty("commentCount", commentsOf(str(n, "id")).size());
            d.addProperty("iscollect", collected(r, str(n, "id")) ? 1 : 0);
            d.add("videolist", videoItems(filter(videoNews(), o -> !str(o, "id").equals(str(n, "id")))));
            return d;
        });
        on("v600/open/recommendvideolist", r -> newsMain(slice(videoNews(), r.i(1, "pn", "pageNum"), PAGE), null));
    }

    // ------------------------------------------------------------------ users

    private void users() {
        String ua = U + "userapi/user/", ud = U + "userdataapi/";
        on(ua + "getVerifyCode", r -> {
            String phone = r.s("phone", "account", "mobile");
            if (phone == null) {
                throw new Fail("1", "phone number missing");
            }
            String code = st.randomDigits(6);
            st.codes.put(phone, code);
            System.out.println("stub server: sign-in code for " + phone + " is " + code);
            return null;
        });
        on(ua + "quickLogin", r -> {
            String phone = r.s("account", "phone");
            checkCode(phone, r.s("verifyCode", "code"));
            JsonObject u = st.find("users", "account", phone);
            if (u == null) {
                u = new JsonObject();
                u.addProperty("userId", nextUserId());
                u.addProperty("account", phone);
                u.addProperty("usernick", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
                u.addProperty("headimage", "");
                u.addProperty("usertype", 0);
                u.addProperty("isRegister", 1);
                u.addProperty("countryCode", r.s("countryCode"));
                st.add("users", u);
            }
            return signIn(u);
        });
        on(ua + "login", r -> {
            JsonObject u = st.find("users", "account", r.s("account"));
            if (u == null || str(u, "pwd") == null || !str(u, "pwd").equals(r.s("pwd"))) {
                throw new Fail("1", "wrong account or password");
            }
            return signIn(u);
        });
        on(ua + "checklogin", r -> {
            JsonObject u = needUser(r);
            JsonObject o = new JsonObject();
            o.addProperty("userId", str(u, "userId"));
            o.addProperty("login", true);
            return o;
        });
        on(ua + "quitlogin", r -> {
            st.tokens.remove(token(r));
            JsonObject o = new JsonObject();
            o.addProperty("login", false);
            return o;
        });
        Handler cancel = r -> {
            JsonObject u = needUser(r);
            if (r.s("pwd") != null && str(u, "pwd") != null && !str(u, "pwd").equals(r.s("pwd"))) {
                throw new Fail("1", "wrong password");
            }
            String id = str(u, "userId");
            st.remove("users", "userId", id);
            st.tokens.values().removeIf(id::equals);
            JsonObject o = new JsonObject();
            o.addProperty("userStatus", 3);
            return o;
        };
        on(U + "userapi/v708/user/logout", cancel);
        on(U + "userapi/v708/user/quickLogout", cancel);
        on(ua + "upPassword", r -> {
            JsonObject u = needUser(r);
            String old = r.s("oldPwd", "oldPassword");
            if (str(u, "pwd") != null && old != null && !str(u, "pwd").equals(old)) {
                throw new Fail("1", "wrong password");
            }
            u.addProperty("pwd", r.s("newPwd", "pwd", "password"));
            st.touch();
            return null;
        });
        on(ua + "changePhone", r -> {
            JsonObject u = needUser(r);
            String phone = r.s("newPhone", "phone");
            checkCode(phone, r.s("verifyCode", "code"));
            u.addProperty("account", phone);
            st.touch();
            return phone;
        });
        on(ua + "bindingPhone", r -> {
            JsonObject u = needUser(r);
            String phone = r.s("phone");
            checkCode(phone, r.s("verifyCode"));
            u.addProperty("account", phone);
            u.addProperty("alreadyBind", true);
            st.touch();
            return userOut(u, token(r));
        });
        on(ua + "getinternationalcode", r -> arr(st.c("countries")));
        // third-party sign-in is a vendor service: this stand-in refuses it
        Handler third = r -> {
            throw new Fail("1", "third-party sign-in is not available");
        };
        for (String p : new String[]{"thirdparty/authorize", "thirdparty/authorizeverify", "thirdparty/userinfo", "regthird"}) {
            on(ua + p, third);
        }
        on(U + "userapi/open/auth", third);
        on(ud + "userUserInfo/getUserHomeInfo", r -> homeInfo(need("users", "userId", r.s("reporterUserId", "userId")), r));
        on(ud + "userUserInfo/upData", r -> {
            JsonObject u = needUser(r);
            copy(r, u, "uiName", "usernick");
            copy(r, u, "uiName", "userName");
            copy(r, u, "uiSex", "usersex");
            copy(r, u, "uiSignature", "userSignature");
            copy(r, u, "userBirthday", "userbirthday");
            copy(r, u, "uiEmail", "email");
            st.touch();
            return null;
        });
        on(ud + "userUserInfo/upHead", r -> {
            JsonObject u = needUser(r);
            copy(r, u, "headimage", "headimage");
            st.touch();
            JsonObject o = new JsonObject();
            o.addProperty("url", str(u, "headimage"));
            o.addProperty("headimage", str(u, "headimage"));
            return o;
        });
        on(ud + "userUserInfo/getUserExtendsInfo", r -> {
            JsonObject u = needUser(r);
            JsonObject o = new JsonObject();
            String id = str(u, "userId");
            o.addProperty("askMeNum", st.where("asks", "answeruid", id).size());
            o.addProperty("myAskReplyNum", filter(st.where("asks", "askuid", id), a -> num(a, "hasreply") == 1).size());
            o.addProperty("uiHeadImage", str(u, "headimage"));
            o.addProperty("uiName", str(u, "usernick"));
            o.addProperty("userSex", str(u, "usersex"));
            return o;
        });
        on(ud + "userUserInfo/userHomeNews", r -> newsPage(st.where("news", "userid", r.s("reportUserId", "userId")), r));
        on(ud + "userUserInfo/getUserBehavior", r -> {
            String o = owner(r);
            JsonObject b = new JsonObject();
            b.add("supportNewsIds", toArray(st.set(o, "supportNews")));
            b.add("orderLiveIds", toArray(st.set(o, "orderLive")));
            b.add("followColumnIds", toArray(st.set(o, "columns")));
            b.add("collectZoneIds", toArray(st.set(o, "collectZone")));
            b.add("supportCommentIds", toArray(st.set(o, "supportComment")));
            return b;
        });
        Handler ranking = r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject u : filter(st.c("users"), u -> num(u, "usertype") == 1)) {
                list.add(homeInfo(u, r));
            }
            list.sort((a, b) -> Long.compare(num(b, "popularity"), num(a, "popularity")));
            return page(list, r);
        };
        on(ud + "userUserInfo/popularityReporter", ranking);
        on(ud + "user/reporter-week-popularity", ranking);
        on(ud + "cmsAttention/attentionOrCancel", r -> {
            String id = r.s("attentionUserId");
            Set<String> s = st.set(owner(r), "follow");
            st.toggle(s, id, !s.contains(id));
            return s.contains(id) ? "1" : "0";
        });
        on(ud + "cmsSupport/support", r -> support(r, "supportUser", r.s("supportUserId")));
        on(ud + "userSugges/feedback", keep("feedback"));
        on(ud + "cmsLive/myReportList", r -> page(st.where("reports", "userid", owner(r)), r));
        on(U + "dataapi/push/pushlist", r -> page(st.c("pushMessages"), r));
        on(C + "appapi/v600/push/config/getPushConfig", r -> {
            JsonObject c = st.find("pushConfigs", "owner", owner(r) + "|" + r.s("type", "pushType"));
            return c == null ? 1 : num(c, "value");
        });
        on(C + "appapi/v600/push/config/pushConfig", r -> {
            String key = owner(r) + "|" + r.s("type", "pushType");
            st.remove("pushConfigs", "owner", key);
            JsonObject c = new JsonObject();
            c.addProperty("owner", key);
            c.addProperty("value", r.i(1, "value", "status", "isOpen", "state"));
            st.add("pushConfigs", c);
            return true;
        });
        on(C + "handshootapi/upload/sts/authorize", r -> {
            throw new Fail("1", "file upload storage is not available");
        });
        // points
        String ia = C + "integralapi/";
        on(ia + "user/getIntegralWork", r -> arr(st.c("integralWorks")));
        on(ia + "user/getIntegralRange", r -> arr(st.c("gradeRules")));
        on(ia + "user/getUserIntegral", r -> {
            JsonObject u = needUser(r);
            long pts = points(u);
            JsonObject g = new JsonObject();
            g.addProperty("userId", str(u, "userId"));
            g.addProperty("integral", pts);
            g.addProperty("score", pts);
            for (JsonObject rule : st.c("gradeRules")) {
                if (pts >= num(rule, "range")) {
                    g.addProperty("grade", str(rule, "rangeName"));
                }
            }
            return g;
        });
        on(ia + "user/add-integral", r -> {
            JsonObject u = needUser(r);
            JsonObject work = st.find("integralWorks", "type", r.s("type", "action"));
            long add = work == null ? 0 : num(work, "score");
            st.bump("points|" + str(u, "userId"), add);
            JsonObject o = new JsonObject();
            o.addProperty("score", add);
            o.addProperty("total", points(u));
            return o;
        });
        on(ia + "user/reward", r -> transfer(r, r.s("toUserId", "userId")));
        on(ia + "askuser/reward", r -> transfer(r, r.s("toUserId", "userId")));
        on(ia + "askuser/scorecode", r -> arr(st.c("scoreCodes")));
        on(ia + "askuser/integral/log", r -> page(st.where("exchanges", "owner", owner(r)), r));
    }

    // ------------------------------------------------------------------ live

    private void live() {
        String la = C + "liveapi/live/", ud = U + "userdataapi/";
        on(la + "scenedetail", r -> liveMain(r.s("newsId", "id"), pageNum(r), pageSize(r), r.i(0, "sorttype") == 1, r));
        on(la + "reportlist", r -> liveMain(r.s("newsId", "id"), pageNum(r), pageSize(r), r.i(0, "sorttype") == 1, r));
        on(la + "multiReportlist", r -> arr(slice(reportsOf(r.s("newsId", "id"), r.i(0, "sorttype") == 1), r)));
        on(la + "reportdetail", r -> reportDetail(r.s("id", "reportId", "docid"), r));
        on(la + "getreportinfo", r -> need("reports", r.s("id", "reportId")));
        on(la + "point/reports", r -> arr(filter(reportsOf(r.s("newsId", "liveId", "id"), false), o -> has(o, "pointId"))));
        on(la + "reportlistrelevant", r -> {
            JsonObject l = need("lives", r.s("id", "newsId", "liveId"));
            JsonObject o = new JsonObject();
            o.addProperty("id", num(l, "id"));
            o.addProperty("topic", str(l, "topic"));
            o.addProperty("summary", str(l, "summary"));
            o.addProperty("releasedate", str(l, "releasedate"));
            o.add("linelist", new JsonArray());
            o.add("relevancescenelist", arr(filter(st.c("lives"), x -> !str(x, "id").equals(str(l, "id")))));
            return o;
        });
        on(la + "updatelivestate", r -> {
            JsonObject l = need("lives", r.s("id", "newsId", "liveId"));
            copy(r, l, "livestate", "scenestate");
            copy(r, l, "state", "scenestate");
            st.touch();
            JsonObject o = new JsonObject();
            o.addProperty("id", str(l, "id"));
            o.addProperty("scenestate", num(l, "scenestate"));
            return o;
        });
        on(la + "addLiveReport", r -> {
            JsonObject u = needUser(r);
            JsonObject l = new JsonObject();
            l.addProperty("topic", r.s("content", "topic"));
            l.addProperty("newstype", "1008");
            l.addProperty("showtype", "3003");
            l.addProperty("scenestate", 1);
            l.addProperty("userid", str(u, "userId"));
            l.addProperty("releasedate", now());
            st.add("lives", l);
            JsonObject rep = addReport(r, u, str(l, "id"));
            JsonObject o = new JsonObject();
            o.addProperty("cid", str(l, "id"));
            o.addProperty("reportid", num(rep, "id"));
            o.addProperty("reportsn", r.s("sn"));
            return o;
        });
        on(la + "addreport", r -> addReport(r, needUser(r), r.s("docid", "newsId")));
        on(la + "authentication", r -> {
            throw new Fail("1", "multi-person live rooms are not available");
        });
        on(la + "sceneTaglist", r -> arr(st.c("liveTags")));
        on(la + "previewScenelist", r -> {
            JsonObject o = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonObject l : filter(st.c("lives"), x -> num(x, "scenestate") == 0)) {
                JsonObject a = new JsonObject();
                a.addProperty("sceneid", num(l, "id"));
                a.addProperty("topic", str(l, "topic"));
                a.addProperty("releasedate", str(l, "releasedate"));
                a.addProperty("scenestartdate", str(l, "scenestartdate"));
                a.addProperty("scenetype", num(l, "newstype"));
                a.addProperty("isorder", st.set(owner(r), "orderLive").contains(str(l, "id")) ? 1 : 0);
                list.add(a);
            }
            o.addProperty("ordernum", st.set(owner(r), "orderLive").size());
            o.add("scenetaglist", arr(st.c("liveTags")));
            o.add("scenelist", list);
            o.add("scenecloudlist", new JsonArray());
            return o;
        });
        on(ud + "cmsLive/addSceneOrder", r -> {
            String id = r.s("sceneId", "sceneid", "id", "docId");
            Set<String> s = st.set(owner(r), "orderLive");
            st.toggle(s, id, r.i(s.contains(id) ? 0 : 1, "opType", "operateType", "type") == 1);
            return s.contains(id);
        });
        on(ud + "cmsLive/addLiveSupport", r -> {
            st.bump("support|" + r.s("docId"), Math.max(1, r.i(1, "supportCount")));
            return true;
        });
        on(C + "liveapi/music/page", r -> page(st.c("music"), r));
        // questions to reporters
        on(ud + "userQuestion/addAskReporter", r -> {
            JsonObject u = needUser(r);
            JsonObject a = new JsonObject();
            a.addProperty("docid", r.s("docId", "docid"));
            a.addProperty("askcontent", r.s("content", "askcontent"));
            a.addProperty("askuid", str(u, "userId"));
            a.addProperty("askusername", str(u, "usernick"));
            a.addProperty("askuserhead", str(u, "headimage"));
            a.addProperty("answeruid", r.s("reporterId", "answeruid", "userId"));
            a.addProperty("asktime", now());
            a.addProperty("hasreply", 0);
            a.addProperty("good", "0");
            return st.add("asks", a);
        });
        on(ud + "userQuestion/getAskList", r -> page(filter(st.where("asks", "docid", r.s("docId", "docid")),
                a -> num(a, "hasreply") == 1 || str(a, "askuid").equals(owner(r))), r));
        on(ud + "userQuestion/getAskUser", r -> page(filter(st.c("asks"),
                a -> owner(r).equals(str(a, "askuid")) || owner(r).equals(str(a, "answeruid"))), r));
        on(ud + "userQuestion/submitOrRemoveReply", r -> {
            JsonObject u = needUser(r);
            JsonObject a = need("asks", r.s("id", "askId"));
            String text = r.s("answercontent", "content", "reply");
            a.addProperty("answercontent", text);
            a.addProperty("answeruid", str(u, "userId"));
            a.addProperty("answerusername", str(u, "usernick"));
            a.addProperty("answeruserhead", str(u, "headimage"));
            a.addProperty("answertime", now());
            a.addProperty("hasreply", text == null ? 0 : 1);
            st.touch();
            return null;
        });
        on(ud + "userQuestion/upAskUserState", keep("askStates"));
        on(ud + "userQuestion/support", r -> support(r, "supportAsk", r.s("id", "askId")));
    }

    // ------------------------------------------------------------------ audio, books

    private void audioAndBooks() {
        String fm = C + "knowledgeapi/fm/", ka = C + "knowledgeapi/";
        on(fm + "index", r -> {
            JsonObject o = new JsonObject();
            o.add("carouselList", arr(filter(st.c("audios"), a -> num(a, "carousel") == 1)));
            o.add("channelList", arr(st.c("audioChannels")));
            o.add("aiCarousel", arr(st.c("aiCarousel")));
            return o;
        });
        on(fm + "index/more", r -> page(st.where("audios", "channelId", r.s("id", "channelId")), r));
        on(fm + "page", r -> page(st.where("audios", "channelId", r.s("id", "channelId")), r));
        on(fm + "audio/page", r -> {
            List<JsonObject> list = st.where("audios", "specialID", r.s("id"));
            if (r.i(0, "sort") == 1) {
                list = reversed(list);
            }
            return page(list, r);
        });
        on(fm + "detail", r -> audioDetail(need("audios", r.s("id")), r));
        on(fm + "details", r -> {
            JsonArray out = new JsonArray();
            for (String id : ids(r, "ids")) {
                JsonObject a = st.find("audios", "id", id);
                if (a != null) {
                    out.add(audioDetail(a, r));
                }
            }
            return out;
        });
        on(fm + "channel/list", r -> arr(st.c("audioChannels")));
        on(ka + "zone/audio/list", r -> arr(st.c("aiCarousel")));
        on(ka + "zone/audio/news/list", r -> arr(filter(st.c("audios"), a -> num(a, "ai") == 1)));
        on(U + "userdataapi/userOrderInfo/audioAttention", r -> arr(inSet(st.c("audioChannels"), owner(r), "columns")));
        // books ("new knowledge")
        on(ka + "index", r -> {
            JsonObject o = new JsonObject();
            o.add("carouselList", arr(filter(st.c("books"), b -> num(b, "carousel") == 1)));
            o.add("newsBookListResponses", page(st.c("books"), r));
            return o;
        });
        on(ka + "page", r -> page(st.where("books", "category", r.s("id", "category")), r));
        on(ka + "detail", r -> {
            JsonObject b = need("books", r.s("id")).deepCopy();
            b.addProperty("exchanged", st.set(owner(r), "books").contains(str(b, "id")));
            return b;
        });
        on(ka + "integral/exchange", r -> {
            JsonObject u = needUser(r);
            JsonObject b = need("books", r.s("id"));
            Set<String> mine = st.set(str(u, "userId"), "books");
            if (!mine.contains(str(b, "id"))) {
                long price = num(b, "integral");
                if (points(u) < price) {
                    throw new Fail("1", "not enough points");
                }
                st.bump("points|" + str(u, "userId"), -price);
                st.toggle(mine, str(b, "id"), true);
                JsonObject log = new JsonObject();
                log.addProperty("owner", str(u, "userId"));
                log.addProperty("name", str(b, "name"));
                log.addProperty("integral", -price);
                log.addProperty("createTime", now());
                st.add("exchanges", log);
            }
            return true;
        });
        on(ka + "exchange/list", r -> arr(inSet(st.c("books"), owner(r), "books")));
        on(ka + "search", r -> {
            String k = r.s("keyword", "keyWord", "name");
            return page(filter(st.c("books"), b -> k == null || String.valueOf(str(b, "name")).contains(k)), r);
        });
    }

    // ------------------------------------------------------------------ hand-shot, postcards, services, assistant

    private void others() {
        String hs = C + "handshootapi/", pc = C + "kitapi/postcard/";
        on(hs + "channel/tags", r -> arr(st.c("handshootTags")));
        on(hs + "tags", r -> arr(st.c("handshootTags")));
        on(hs + "types", r -> arr(st.c("handshootTypes")));
        on(hs + "area", r -> arr(st.where("areas", "parentId", r.s("parentId", "code", "id"))));
        on(hs + "topic", r -> page(st.c("handshootTopics"), r));
        Handler shots = r -> page(filter(published(), o -> r.s("tagId", "tag") == null || r.s("tagId", "tag").equals(str(o, "tagId"))), r);
        on(hs + "list", shots);
        on(hs + "around", r -> page(filter(published(), o -> r.s("areaCode", "code") == null
                || String.valueOf(str(o, "areaCode")).startsWith(r.s("areaCode", "code").replaceAll("0+$", ""))), r));
        on(hs + "topic/detail", r -> page(st.where("handshoot", "topicId", r.s("topicId", "id")), r));
        Handler hot = r -> {
            List<JsonObject> l = new ArrayList<>(published());
            l.sort((a, b) -> Long.compare(num(b, "clicks") + st.count("views|hs" + str(b, "id")),
                    num(a, "clicks") + st.count("views|hs" + str(a, "id"))));
            return page(l, r);
        };
        on(hs + "hot", hot);
        on(hs + "energy", hot);
        on(hs + "submit", r -> {
            JsonObject u = needUser(r);
            JsonObject o = r.body.deepCopy();
            o.addProperty("userid", str(u, "userId"));
            o.addProperty("nickname", str(u, "usernick"));
            o.addProperty("status", 0);
            o.addProperty("releasedate", now());
            st.add("handshoot", o);
            return true;
        });
        on(hs + "update", r -> {
            JsonObject u = needUser(r);
            JsonObject o = need("handshoot", r.s("id"));
            if (!str(u, "userId").equals(str(o, "userid"))) {
                throw new Fail("1", "not your post");
            }
            for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
                o.add(e.getKey(), e.getValue());
            }
            st.touch();
            return true;
        });
        on(hs + "mine", r -> page(st.where("handshoot", "userid", owner(r)), r));
        on(hs + "detail", r -> {
            JsonObject o = need("handshoot", r.s("id", "newsId")).deepCopy();
            st.bump("views|hs" + str(o, "id"), 1);
            o.addProperty("isFocus", st.set(owner(r), "focus").contains(str(o, "id")) ? 1 : 0);
            o.addProperty("focusNum", st.count("focus|" + str(o, "id")));
            return o;
        });
        on(hs + "focus", r -> {
            String id = r.s("newsId", "id");
            boolean on = r.i(0, "cancel") == 0;
            if (on != st.set(owner(r), "focus").contains(id)) {
                st.bump("focus|" + id, on ? 1 : -1);
            }
            st.toggle(st.set(owner(r), "focus"), id, on);
            return on;
        });
        on(hs + "mine/focus", r -> page(inSet(st.c("handshoot"), owner(r), "focus"), r));
        // postcards
        on(pc + "create", r -> {
            JsonObject u = needUser(r);
            JsonObject o = r.body.deepCopy();
            o.addProperty("sender", str(u, "userId"));
            o.addProperty("senderName", str(u, "usernick"));
            o.addProperty("createTime", now());
            o.addProperty("read", 0);
            return st.add("postcards", o);
        });
        on(pc + "send/page", r -> page(filter(st.where("postcards", "sender", owner(r)), o -> num(o, "removed") == 0), r));
        on(pc + "receive/page", r -> page(received(r), r));
        on(pc + "receive/unread-qty", r -> filter(received(r), o -> num(o, "read") == 0).size());
        on(pc + "send/remove", r -> {
            int n = 0;
            for (String id : ids(r, "ids", "idList")) {
                JsonObject o = st.find("postcards", "id", id);
                if (o != null && owner(r).equals(str(o, "sender"))) {
                    o.addProperty("removed", 1);
                    n++;
                }
            }
            st.touch();
            return n;
        });
        on(pc + "read", r -> {
            need("postcards", r.s("id")).addProperty("read", 1);
            st.touch();
            return null;
        });
        on(pc + "detail", r -> need("postcards", r.s("id")));
        on(pc + "generate", r -> {
            JsonObject o = new JsonObject();
            String id = st.randomId();
            o.addProperty("id", id);
            o.addProperty("imageUrl", "{base}/img/postcard_" + id + ".png");
            return o;
        });
        // city services
        on(C + "kitapi/service/city-service", r -> arr(st.c("cityServices")));
        on(C + "kitapi/service/cities", r -> arr(st.c("cities")));
        on(C + "kitapi/service/service-param", r -> {
            JsonObject s = st.find("cityServices", "id", r.s("id", "serviceId"));
            return s != null ? s : new JsonObject();
        });
        // assistant: the answering robot is not part of this stand-in
        on(C + "kitapi/robot/xiaoxin", r -> {
            throw new Fail("1", "assistant is not available");
        });
        on(C + "kitapi/robot/service", r -> arr(st.c("robotTags")));
        on(C + "kitapi/robot/function/state", keep("robotStates"));
    }

    // ------------------------------------------------------------------ helpers: users

    private String token(Req r) {
        String t = r.header("token");
        if (t == null) {
            t = r.header("authorization");
        }
        if (t != null && t.startsWith("Bearer ")) {
            t = t.substring(7);
        }
        return t == null || t.isEmpty() ? r.s("token") : t;
    }

    private JsonObject user(Req r) {
        String id = st.tokens.get(token(r) == null ? "" : token(r));
        return id == null ? null : st.find("users", "userId", id);
    }

    private JsonObject needUser(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            throw new Fail("401", "not signed in");
        }
        return u;
    }

    /** Whose collections/likes/subscriptions a request touches: the user, else the device, else "0". */
    private String owner(Req r) {
        JsonObject u = user(r);
        if (u != null) {
            return str(u, "userId");
        }
        String dev = r.header("deviceaccessid");
        return dev != null ? "d:" + dev : "0";
    }

    private JsonObject signIn(JsonObject u) {
        return userOut(u, st.issueToken(str(u, "userId"), System.currentTimeMillis() + 30 * DAY));
    }

    private static JsonObject userOut(JsonObject u, String token) {
        JsonObject o = u.deepCopy();
        o.remove("pwd");
        o.addProperty("token", token);
        return o;
    }

    private void checkCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(st.codes.get(phone))) {
            throw new Fail("1", "wrong verification code");
        }
        st.codes.remove(phone);
    }

    private long nextUserId() {
        long max = 0;
        for (JsonObject u : st.c("users")) {
            max = Math.max(max, num(u, "userId"));
        }
        return max + 1;
    }

    private JsonObject homeInfo(JsonObject u, Req r) {
        String id = str(u, "userId");
        JsonObject o = new JsonObject();
        o.addProperty("userId", num(u, "userId"));
        o.addProperty("uiName", str(u, "usernick"));
        o.addProperty("uiHeadImage", str(u, "headimage"));
        o.addProperty("uiSignature", str(u, "userSignature"));
        o.addProperty("uiUserStatus", num(u, "usertype"));
        o.addProperty("attentionNum", st.set(id, "follow").size());
        long followers = 0;
        for (JsonObject other : st.c("users")) {
            followers += st.set(str(other, "userId"), "follow").contains(id) ? 1 : 0;
        }
        o.addProperty("followerNum", followers);
        o.addProperty("supportNum", st.count("support|" + id));
        o.addProperty("docNum", st.where("news", "userid", id).size());
        o.addProperty("popularity", num(u, "popularity") + st.count("support|" + id));
        o.addProperty("isSupport", st.set(owner(r), "supportUser").contains(id) ? 1 : 0);
        return o;
    }

    private long points(JsonObject u) {
        return num(u, "integral") + st.count("points|" + str(u, "userId"));
    }

    private boolean transfer(Req r, String to) {
        JsonObject u = needUser(r);
        JsonObject code = st.find("scoreCodes", "code", r.s("scoreCode"));
        long n = code != null ? num(code, "score") : Math.max(0, r.i(0, "integral", "score"));
        if (points(u) < n) {
            throw new Fail("1", "not enough points");
        }
        st.bump("points|" + str(u, "userId"), -n);
        st.bump("points|" + to, n);
        return true;
    }

    /** Likes once per owner; a second like of the same thing answers false. */
    private boolean support(Req r, String set, String id) {
        if (id == null || st.set(owner(r), set).contains(id)) {
            return false;
        }
        st.toggle(st.set(owner(r), set), id, true);
        st.bump("support|" + id, 1);
        JsonObject c = "supportComment".equals(set) ? st.find("comments", "id", id) : null;
        if (c != null) {
            c.addProperty("good", num(c, "good") + 1);
        }
        return true;
    }

    // ------------------------------------------------------------------ helpers: news

    private String importantId() {
        String id = idOfType(IMPORTANT);
        return id != null ? id : str(st.c("channels").isEmpty() ? null : st.c("channels").get(0), "id");
    }

    private String idOfType(String columnType) {
        return str(st.find("channels", "columnType", columnType), "id");
    }

    private List<JsonObject> newsOf(String columnId) {
        return columnId == null ? st.c("news") : st.where("news", "columnid", columnId);
    }

    private List<JsonObject> videoNews() {
        return filter(st.c("news"), o -> "1006".equals(str(o, "newstype")));
    }

    private JsonObject newsOut(JsonObject n) {
        JsonObject o = n.deepCopy();
        if (!o.has("detailurl")) {
            o.addProperty("detailurl", "{base}/json/news/detail/" + str(n, "id") + ".json");
        }
        if (!o.has("jsonPath")) {
            o.addProperty("jsonPath", str(o, "detailurl"));
        }
        return o;
    }

    private JsonArray newsArr(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject n : list) {
            a.add(newsOut(n));
        }
        return a;
    }

    private JsonObject newsMain(List<JsonObject> items, String channelId) {
        JsonObject m = new JsonObject();
        m.add("data", newsArr(items));
        m.addProperty("channelId", channelId);
        return m;
    }

    private JsonObject top() {
        JsonObject t = new JsonObject();
        t.add("topNews", newsArr(filter(st.c("news"), o -> num(o, "top") == 1)));
        t.add("scrollNews", newsArr(filter(st.c("news"), o -> num(o, "scroll") == 1)));
        return t;
    }

    private JsonObject subject(String id, int page, int size) {
        JsonObject s = st.find("subjects", "id", id);
        JsonObject o = s == null ? new JsonObject() : s.deepCopy();
        List<JsonObject> all = st.where("news", "themeId", id);
        o.add("dataNews", newsArr(slice(all, page, size)));
        o.addProperty("hasmore", page * size < all.size() ? 1 : 0);
        o.addProperty("commentCount", String.valueOf(commentsOf(id).size()));
        return o;
    }

    private List<JsonObject> subscribedNews(Req r) {
        Set<String> cols = st.set(owner(r), "columns");
        return filter(st.c("news"), n -> cols.contains(str(n, "columnid")));
    }

    private boolean collected(Req r, String id) {
        return st.set(owner(r), "collect").contains(id);
    }

    /** The detail as the detail template reads it: JSON text in data. */
    private String detailText(String id, Req r) {
        return detail(id, r).toString();
    }

    private JsonObject detail(String id, Req r) {
        JsonObject n = need("news", id);
        st.bump("views|" + id, 1);
        JsonObject d = newsOut(n);
        d.addProperty("docid", id);
        d.addProperty("releaseDate", str(n, "releasedate"));
        d.addProperty("commentCount", commentsOf(id).size());
        d.addProperty("supportcount", num(n, "supportcount") + st.count("support|" + id));
        d.addProperty("clicks", String.valueOf(num(n, "clicks") + st.count("views|" + id)));
        d.addProperty("iscollection", collected(r, id) ? 1 : 0);
        d.add("relatenews", newsArr(slice(filter(newsOf(str(n, "columnid")), o -> !id.equals(str(o, "id"))), 1, 3)));
        return d;
    }

    /** Read state of one article (views, comments, collected) as JSON text. */
    private String readState(Req r) {
        String id = r.s("docid", "docId", "id");
        JsonObject n = need("news", id);
        JsonObject o = new JsonObject();
        o.addProperty("docid", num(n, "id"));
        long pv = num(n, "clicks") + st.count("views|" + id);
        o.addProperty("pv", pv);
        o.addProperty("pvs", pv);
        o.addProperty("cv", commentsOf(id).size());
        o.addProperty("cvs", commentsOf(id).size());
        o.addProperty("storestate", collected(r, id) ? 1 : 0);
        o.addProperty("timestamp", st.version);
        return o.toString();
    }

    private Object equityDetail(Req r) {
        String id = r.path.substring((N + "news-detail/equity/").length());
        JsonObject n = need("news", id);
        // rights-only articles stay closed: this stand-in grants no rights
        if (num(n, "isEquity") == 1) {
            throw new Fail("403", "no rights to this article");
        }
        return detailText(id, r);
    }

    private JsonArray weekDays() {
        JsonArray out = new JsonArray();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat w = new SimpleDateFormat("EEE");
        long today = System.currentTimeMillis();
        for (int i = 6; i >= 0; i--) {
            Date d = new Date(today - i * DAY);
            String date = f.format(d);
            JsonObject o = new JsonObject();
            o.addProperty("date", date);
            o.addProperty("week", w.format(d));
            o.addProperty("day", Integer.parseInt(date.substring(8)));
            o.addProperty("enable", filter(st.c("news"), n -> String.valueOf(str(n, "releasedate")).startsWith(date)).isEmpty() ? 0 : 1);
            out.add(o);
        }
        return out;
    }

    private JsonArray years() {
        Set<Integer> ys = new java.util.TreeSet<>(Collections.reverseOrder());
        for (JsonObject n : st.c("news")) {
            String d = str(n, "releasedate");
            if (d != null && d.matches("\\d{4}.*")) {
                ys.add(Integer.parseInt(d.substring(0, 4)));
            }
        }
        JsonArray a = new JsonArray();
        ys.forEach(a::add);
        return a;
    }

    private JsonArray monthDays(String year) {
        Map<String, Set<String>> months = new java.util.TreeMap<>();
        for (JsonObject n : st.c("news")) {
            String d = str(n, "releasedate");
            if (d != null && d.startsWith(year + "-") && d.length() >= 10) {
                months.computeIfAbsent(d.substring(5, 7), k -> new java.util.TreeSet<>()).add(d.substring(0, 10));
            }
        }
        JsonArray a = new JsonArray();
        months.forEach((m, days) -> {
            JsonObject o = new JsonObject();
            o.addProperty("month", Integer.parseInt(m));
            o.add("days", toArray(days));
            a.add(o);
        });
        return a;
    }

    private JsonObject videoItem(JsonObject n) {
        JsonObject v = newsOut(n);
        v.addProperty("newsid", num(n, "id"));
        v.addProperty("imageurl", n.has("imglist") && n.getAsJsonArray("imglist").size() > 0
                ? n.getAsJsonArray("imglist").get(0).getAsString() : null);
        v.addProperty("videourl", str(n, "videourl"));
        v.addProperty("clickcount", num(n, "clicks") + st.count("views|" + str(n, "id")));
        return v;
    }

    private JsonArray videoItems(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(n -> a.add(videoItem(n)));
        return a;
    }

    private JsonObject vote(Req r) {
        String vid = r.s("id", "interactionId");
        JsonObject v = need("votes", vid).deepCopy();
        long total = 0;
        for (JsonElement e : v.has("optionList") ? v.getAsJsonArray("optionList") : new JsonArray()) {
            JsonObject opt = e.getAsJsonObject();
            long c = num(opt, "count") + st.count("vote|" + vid + "|" + str(opt, "id"));
            opt.addProperty("count", c);
            total += c;
        }
        v.addProperty("totleCount", total);
        v.addProperty("hasCommitByUser", st.set(owner(r), "vote" + vid).isEmpty() ? 0 : 1);
        return v;
    }

    // ------------------------------------------------------------------ helpers: comments

    /** Top-level comments of a document, newest first. */
    private List<JsonObject> commentsOf(String docid) {
        return reversed(filter(st.where("comments", "docid", docid), c -> str(c, "pcomid") == null || "0".equals(str(c, "pcomid"))));
    }

    private List<JsonObject> commentsBy(String userId) {
        return reversed(st.where("comments", "userid", userId));
    }

    private List<JsonObject> commentList(String docid, Req r) {
        return withFloors(commentsOf(docid), r);
    }

    private List<JsonObject> withFloors(List<JsonObject> list, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : list) {
            JsonObject o = c.deepCopy();
            List<JsonObject> replies = st.where("comments", "pcomid", str(c, "id"));
            JsonArray floor = arr(replies);
            o.add("floor", floor);
            o.addProperty("floorNumber", replies.size());
            o.addProperty("replyNum", replies.size());
            o.addProperty("hassupport", st.set(owner(r), "supportComment").contains(str(c, "id")) ? 1 : 0);
            out.add(o);
        }
        return out;
    }

    private JsonObject commentComplex(String docid, Req paging, Req r) {
        List<JsonObject> all = commentList(docid, r);
        JsonObject o = new JsonObject();
        o.add("fullCommentModels", arr(paging == null ? all : slice(all, paging)));
        List<JsonObject> hot = filter(all, c -> num(c, "isHot") == 1 || num(c, "good") >= 10);
        hot.sort((a, b) -> Long.compare(num(b, "good"), num(a, "good")));
        o.add("hotCommentModels", arr(hot));
        return o;
    }

    private Object addComment(Req r) {
        JsonObject u = user(r);
        String content = r.s("content", "comment", "commentContent");
        String docid = r.s("docId", "docid", "recordId", "liveId", "newsId");
        if (content == null || content.trim().isEmpty() || docid == null) {
            throw new Fail("1", "empty comment");
        }
        JsonObject c = new JsonObject();
        c.addProperty("docid", docid);
        c.addProperty("doctype", r.i(0, "docType", "doctype"));
        c.addProperty("comment", content);
        c.addProperty("commentdate", now());
        c.addProperty("userid", owner(r));
        c.addProperty("nickname", u == null ? "游客" : str(u, "usernick"));
        c.addProperty("photourl", u == null ? "" : str(u, "headimage"));
        c.addProperty("good", 0);
        c.addProperty("states", 1);
        String pcom = r.s("pcomId", "pcomid", "pcommentId");
        if (pcom != null && !"0".equals(pcom)) {
            c.addProperty("pcomid", pcom);
            c.addProperty("pcomname", str(st.find("comments", "id", pcom), "nickname"));
        }
        JsonObject n = st.find("news", "id", docid);
        if (n == null) {
            n = st.find("lives", "id", docid);
        }
        c.addProperty("doctopic", str(n, "topic"));
        return st.add("comments", c);
    }

    // ------------------------------------------------------------------ helpers: live

    private List<JsonObject> reportsOf(String liveId, boolean asc) {
        List<JsonObject> l = st.where("reports", "newsid", liveId);
        return asc ? l : reversed(l);
    }

    private JsonObject liveMain(String id, int page, int size, boolean asc, Req r) {
        JsonObject l = need("lives", id);
        JsonObject m = newsOut(l);
        List<JsonObject> reps = reportsOf(id, asc);
        m.add("reportlist", arr(slice(reps, page, size)));
        m.add("normalReportList", arr(slice(filter(reps, x -> num(x, "isstick") == 0), page, size)));
        m.add("liveReportList", arr(filter(reps, x -> num(x, "isstick") == 1)));
        m.addProperty("commentcount", String.valueOf(commentsOf(id).size()));
        m.addProperty("supportcount", num(l, "supportcount") + st.count("support|" + id));
        m.addProperty("isorder", st.set(owner(r), "orderLive").contains(id) ? 1 : 0);
        m.addProperty("sorttype", asc ? 1 : 0);
        m.addProperty("pvs", num(l, "clicks") + st.bump("views|" + id, 1));
        return m;
    }

    private JsonObject reportDetail(String id, Req r) {
        JsonObject rep = need("reports", id);
        JsonObject d = rep.deepCopy();
        d.add("commentlist", arr(commentList(id, r)));
        d.addProperty("commentnum", commentsOf(id).size());
        List<JsonObject> asks = filter(st.where("asks", "docid", id), a -> num(a, "hasreply") == 1);
        d.add("asklist", arr(asks));
        d.addProperty("asknum", asks.size());
        return d;
    }

    private JsonObject addReport(Req r, JsonObject u, String liveId) {
        need("lives", liveId);
        JsonObject rep = new JsonObject();
        rep.addProperty("newsid", liveId);
        rep.addProperty("content", r.s("content"));
        rep.addProperty("livetype", r.i(0, "livetype"));
        rep.addProperty("livemode", r.i(0, "livemode"));
        rep.addProperty("mediaurl", r.s("mediaurl"));
        rep.addProperty("medialength", r.i(0, "medialength"));
        rep.addProperty("nsaddress", r.s("nsaddress"));
        JsonArray imgs = new JsonArray();
        String list = r.s("imglist");
        if (list != null) {
            for (String s : list.split(",")) {
                if (!s.trim().isEmpty()) {
                    JsonObject img = new JsonObject();
                    img.addProperty("imgurl", s.trim());
                    imgs.add(img);
                }
            }
        }
        rep.add("imglist", imgs);
        rep.addProperty("userid", str(u, "userId"));
        rep.addProperty("nickname", str(u, "usernick"));
        rep.addProperty("reporticon", str(u, "headimage"));
        rep.addProperty("releasedate", now());
        rep.addProperty("releaseTimestamp", System.currentTimeMillis());
        rep.addProperty("verifystate", "1");
        return st.add("reports", rep);
    }

    private JsonObject audioDetail(JsonObject a, Req r) {
        JsonObject d = a.deepCopy();
        d.addProperty("collected", collected(r, str(a, "id")) ? "1" : "0");
        d.addProperty("commentCount", commentsOf(str(a, "id")).size());
        d.addProperty("clickCount", num(a, "clicks") + st.bump("views|" + str(a, "id"), 1));
        return d;
    }

    // ------------------------------------------------------------------ helpers: accounts

    private List<JsonObject> accountList(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : st.c("accounts")) {
            out.add(account(a, r));
        }
        return out;
    }

    private JsonObject account(JsonObject a, Req r) {
        JsonObject o = a == null ? new JsonObject() : a.deepCopy();
        boolean on = st.set(owner(r), "columns").contains(str(o, "columnId"));
        o.addProperty("id", str(o, "columnId"));
        o.addProperty("subscribedBefore", on ? 1 : 0);
        o.addProperty("hasorder", on ? 1 : 0);
        o.addProperty("examine", on ? 1 : 0);
        o.addProperty("subscribedCount", num(a, "subscribedCount") + (on ? 1 : 0));
        return o;
    }

    private JsonArray accounts(Req r, boolean onlySubscribed) {
        return arr(filter(accountList(r), a -> !onlySubscribed || num(a, "hasorder") == 1));
    }

    private JsonArray lattices(Req r) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject a : accountList(r)) {
            String g = String.valueOf(str(a, "group"));
            JsonObject grp = groups.computeIfAbsent(g, k -> {
                JsonObject x = new JsonObject();
                x.addProperty("id", k);
                x.addProperty("name", k);
                x.add("items", new JsonArray());
                return x;
            });
            a.addProperty("unselectThumb", str(a, "img"));
            grp.getAsJsonArray("items").add(a);
        }
        return arr(new ArrayList<>(groups.values()));
    }

    private List<JsonObject> published() {
        return filter(st.c("handshoot"), o -> num(o, "status") == 1);
    }

    private List<JsonObject> received(Req r) {
        JsonObject u = needUser(r);
        return filter(st.c("postcards"), o -> str(u, "account") != null && str(u, "account").equals(str(o, "receiverPhone"))
                || str(u, "userId").equals(str(o, "receiver")));
    }

    // ------------------------------------------------------------------ helpers: generic

    /** Keeps the posted body in a collection (with owner and time); answers the kept record's id. */
    private Handler keep(String coll) {
        return r -> {
            JsonObject o = r.body.deepCopy();
            o.remove("id");
            o.addProperty("owner", owner(r));
            o.addProperty("createTime", now());
            return str(st.add(coll, o), "id");
        };
    }

    private JsonObject need(String coll, String id) {
        return need(coll, "id", id);
    }

    private JsonObject need(String coll, String field, String id) {
        JsonObject o = st.find(coll, field, id);
        if (o == null) {
            throw new Fail("1", "not found: " + coll + " " + id);
        }
        return o;
    }

    private static void copy(Req r, JsonObject into, String param, String field) {
        String v = r.s(param);
        if (v != null) {
            into.addProperty(field, v);
        }
    }

    private static boolean has(JsonObject o, String f) {
        return str(o, f) != null;
    }

    private static List<String> ids(Req r, String... names) {
        List<String> out = new ArrayList<>();
        for (String n : names) {
            JsonElement e = r.body.get(n);
            if (e != null && e.isJsonArray()) {
                e.getAsJsonArray().forEach(x -> out.add(x.getAsString()));
                return out;
            }
            String s = r.s(n);
            if (s != null) {
                for (String p : s.replaceAll("[\\[\\]\"]", "").split(",")) {
                    if (!p.trim().isEmpty()) {
                        out.add(p.trim());
                    }
                }
                return out;
            }
        }
        return out;
    }

    private static <T> List<T> filter(List<T> list, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T t : list) {
            if (p.test(t)) {
                out.add(t);
            }
        }
        return out;
    }

    private static <T> List<T> reversed(List<T> list) {
        List<T> out = new ArrayList<>(list);
        Collections.reverse(out);
        return out;
    }

    private List<JsonObject> inSet(List<JsonObject> list, String owner, String set) {
        Set<String> s = st.set(owner, set);
        List<JsonObject> out = new ArrayList<>();
        for (String id : reversed(new ArrayList<>(s))) {
            for (JsonObject o : list) {
                if (id.equals(str(o, "id")) || id.equals(str(o, "columnId"))) {
                    out.add(o);
                    break;
                }
            }
        }
        return out;
    }

    private static JsonArray arr(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    private static JsonArray toArray(Iterable<String> values) {
        JsonArray a = new JsonArray();
        values.forEach(a::add);
        return a;
    }

    private static int pageNum(Req r) {
        return Math.max(1, r.i(1, "pageNum", "pn", "page", "current", "pageNo"));
    }

    private static int pageSize(Req r) {
        int s = r.i(10, "pageSize", "size", "ps");
        return s <= 0 ? 10 : s;
    }

    private static List<JsonObject> slice(List<JsonObject> all, Req r) {
        return slice(all, pageNum(r), pageSize(r));
    }

    private static List<JsonObject> slice(List<JsonObject> all, int page, int size) {
        int from = (int) Math.min(all.size(), (long) (Math.max(1, page) - 1) * size);
        return new ArrayList<>(all.subList(from, (int) Math.min(all.size(), (long) from + size)));
    }

    private JsonObject page(List<JsonObject> all, Req r) {
        return page(all, pageNum(r), pageSize(r), false);
    }

    private JsonObject newsPage(List<JsonObject> all, Req r) {
        return page(all, pageNum(r), pageSize(r), true);
    }

    /** The paged list shape: records, total, size, current, pages. */
    private JsonObject page(List<JsonObject> all, int page, int size, boolean asNews) {
        List<JsonObject> s = slice(all, page, size);
        JsonObject p = new JsonObject();
        p.add("records", asNews ? newsArr(s) : arr(s));
        p.addProperty("total", all.size());
        p.addProperty("size", size);
        p.addProperty("current", page);
        p.addProperty("pages", (all.size() + size - 1) / size);
        return p;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
