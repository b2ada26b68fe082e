/*
 * Endpoint table of the stand-in backend server (see StubServer): path -> handler for every
 * relative path the app's Retrofit services declare, plus the static JSON files ("/json/...";
 * an .index answers a URL back to this server, with the data version as timestamp). Answers are
 * built from the seed collections and what the app posted (Store); a list the seed lacks is empty.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import cn.hutool.core.util.HexUtil;
import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.SM2;

import okio.ByteString;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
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

import server.StubServer.Body;
import server.StubServer.Fail;
import server.StubServer.Handler;
import server.StubServer.Req;

import static server.Store.num;
import static server.Store.str;

/**
 * Request handling is driven from outside: the constructor fills the route table once, then the
 * server looks up a handler with route, asks staticFile for "json/..." paths and file for answers
 * that are raw bytes. Handlers read the request through Req, change the shared Store and build
 * Gson trees with o, arr and the news helpers. Per-owner state (likes, collections, subscriptions)
 * lives in Store sets keyed by owner, and counters such as views and supports live in Store
 * counters keyed "kind|id".
 */
class Api {
    /**
     * Every route below starts with one of these three prefixes, except the activity routes
     * ("1107/a/...") and the older "v600/..." video routes.
     */
    private static final String N = "1107/n/newsapi/", C = "1107/c/", U = "1107/u/";
    /** Items per static JSON page. */
    private static final int PAGE = 10;
    /**
     * Milliseconds in a day, 86,400,000; token lifetimes are multiples of it.
     */
    private static final long DAY = 24L * 3600 * 1000;
    /** JSON files that have an .index of their own answering their URL. */
    private static final String[] SINGLE_FILES = {"config/app", "channel/list", "version/android", "top_news/list",
            "news/detail/\\w+", "comment/(?:news|handshoot)/\\w+", "live/scene/detail/l_\\w+", "live/report/detail/r_\\w+",
            "theme/home/\\w+"};

    private final Store st;
    /** The server's own address (the "{base}" of the seed), for what is answered as it is (encrypted, files). */
    private final String base;
    /**
     * Exact path to handler; registering the same path twice keeps the later handler, because put
     * replaces.
     */
    private final Map<String, Handler> routes = new HashMap<>();

    /**
     * The areas register in a fixed order; within users the order matters, because a later
     * registration there reuses a handler already in the table.
     */
    Api(StubServer srv) {
        st = srv.store;
        base = srv.base();
        startPath();
        news();
        users();
        live();
        audio();
        handShoot();
        activities();
        locals();
        asks();
        books();
        kits();
        video();
    }

    /**
     * Exact paths come first; equity detail paths end with the article id, so they can only be
     * matched by prefix. For example "1107/n/newsapi/news-detail/equity/42" finds no exact route
     * and goes to equityDetail. Null means no handler.
     */
    Handler route(String path) {
        Handler h = routes.get(path);
        return h == null && path.startsWith(N + "news-detail/equity/") ? this::equityDetail : h;
    }

    private void on(String path, Handler h) {
        routes.put(path, h);
    }

    /**
     * Registers one handler under several paths that share a prefix.
     */
    private void on(String prefix, String[] paths, Handler h) {
        for (String p : paths) {
            routes.put(prefix + p, h);
        }
    }

    // ------------------------------------------------------------------ start path

    private void startPath() {
        // Each init stores a new device record with a fresh random id, so repeated inits do not
        // reuse a device id.
        on(C + "appapi/app/init", r -> {
            // The body's data is SM2-encrypted for the real backend; this stand-in does not read it.
            JsonObject dev = st.add("devices", o("deviceAccessId", st.randomId(), "appVersion", r.s("appVersion")));
            // The URLs keep the "{base}" placeholder; the .index files they name are answered by
            // index.
            return o("deviceAccessId", str(dev, "deviceAccessId"),
                    "configFileUrl", "{base}/json/config/app.index",
                    "channelFileUrl", "{base}/json/channel/list.index",
                    "commonConfigFileUrl", "{base}/json/config/common.json",
                    "versionFileUrl", "{base}/json/version/android.index",
                    "manualVersionFileUrl", "{base}/json/version/manual.index",
                    "splashAdvertisingFileUrl", "{base}/json/ad/splash/list.index");
        });
        // Answers the encrypted hex text, not a JSON object.
        on(C + "appapi/v708/config/configs", r -> appConfig());
        on(C + "appapi/config/getui/save", keep("pushClients"));
        // The voice token is a random id valid for one day; nothing here records it.
        on(C + "appapi/voice/token", r -> o("token", st.randomId(), "expireTime", System.currentTimeMillis() + DAY));
        // Needs a signed-in user: needUser fails with "401" when the token maps to no user.
        on(U + "userapi/user/token/refresh", r -> {
            long exp = System.currentTimeMillis() + 30 * DAY;
            return o("token", st.issueToken(str(needUser(r), "userId"), exp), "expireAt", exp);
        });
        // State 1 when a news record has that id, else 0; lives are not looked at.
        on(N + "news/valid", r -> o("state", st.find("news", "id", r.s("id")) != null ? 1 : 0));
    }

    /**
     * The app config as the config file carries it: its JSON text encrypted (SM2, hex) with the public half of
     * the server's key pair; the app decrypts it with the private half its manifest names.
     */
    private String appConfig() {
        // The picture path is set to the placeholder so that the same replacement below turns it
        // into this server's address.
        JsonObject c = st.obj("appConfig");
        c.addProperty("httpPicFilePath", "{base}");
        String text = c.toString().replace("{base}", base).replace("{port}", base.substring(base.lastIndexOf(':') + 1));
        // The key pair is built with no private key and the seed's public key decoded from hex, so
        // this object can only encrypt; the output is hex text.
        return new SM2(null, HexUtil.decodeHex(str(st.obj("sm2"), "publicKey"))).encryptHex(text, StandardCharsets.UTF_8, KeyType.PublicKey);
    }

    // ------------------------------------------------------------------ static JSON files

    Object staticFile(Req r) {
        // The path has no leading slash, so "json/channel/list.index" becomes "channel/list.index"
        // and then stem "channel/list", which index answers from SINGLE_FILES.
        String p = r.path.substring("json/".length());
        // Only .index and .json names are served; any other suffix, or a name neither method
        // knows, ends in the 404 below.
        Object o = p.endsWith(".index") ? index(p.substring(0, p.length() - 6))
                : p.endsWith(".json") ? json(p.substring(0, p.length() - 5), r) : null;
        if (o == null) {
            throw new Fail("404", "no such file: /" + r.path);
        }
        return o;
    }

    /**
     * Branches run from the most specific stems to the SINGLE_FILES fallback, so a stem that one
     * of the patterns matches never reaches the fallback.
     */
    private Object index(String stem) {
        Matcher m;
        if (stem.equals("home_news/list")) {
            // The home list is the paged list of the important channel; 23 items give three page
            // URLs.
            return pageUrls("channel_news_list_page/" + importantId(), newsOf(importantId()).size());
        }
        if ((m = match("channel_news_list_page/(\\w+)", stem)) != null) {
            return pageUrls(stem, newsOf(m.group(1)).size());
        }
        if ((m = match("channel_news_list/(\\w+)", stem)) != null) {
            // The column type decides the answer's shape; an unknown column gives a null type and
            // so a list.
            String type = str(st.find("channels", "id", m.group(1)), "columnType");
            String url = "{base}/json/" + stem + ".json";
            // sub-field and learning channels read one URL; the others a list of page URLs
            return "4028".equals(type) || "4019".equals(type) ? url : Collections.singletonList(url);
        }
        // "c_" is followed by a live tag; tag 0 stands for all lives.
        if ((m = match("live/scene/page/c_(\\w+)", stem)) != null) {
            return pageUrls(stem, livesOfTag(m.group(1)).size());
        }
        if ((m = match("theme/(?:subcolumn/news_list|page_home_index)/(\\w+)", stem)) != null) {
            // Both theme stems page the news of the subject whose id follows.
            return pageUrls(stem, st.where("news", "themeId", m.group(1)).size());
        }
        if ((m = match("live/report/list/l_(\\w+)/report_list", stem)) != null) {
            // Five file URLs for one live's reports; json answers asc, desc and selected through
            // liveMain, and the multi_ files as bare report arrays.
            String b = "{base}/json/live/report/list/l_" + m.group(1) + "/";
            return o("ascUrl", b + "asc.json", "descUrl", b + "desc.json", "selectedUrl", b + "selected.json",
                    "multiAscUrl", b + "multi_asc.json", "multiDescUrl", b + "multi_desc.json");
        }
        if (stem.equals("ad/splash/list")) {
            // A single entry "0" exists only when the seed's splash ad object has at least one
            // field; its timestamp is the data version as text.
            boolean any = st.obj("splashAd").size() > 0;
            return any ? o("0", o("url", "{base}/json/ad/splash/0.json", "timestamp", String.valueOf(st.version))) : o();
        }
        if ((m = match("ad/column/column_ad(?:_index)?_(\\w+)", stem)) != null) {
            // Both the column_ad_ and column_ad_index_ stems read the same per-channel entry of
            // the seed, answered as the seed holds it.
            JsonElement ads = st.obj("channelAds").get(m.group(1));
            return ads != null ? ads : o();
        }
        // Every "version/..." stem, manual included, is answered with the android version file.
        String one = stem.startsWith("version/") ? "version/android" : stem;
        for (String known : SINGLE_FILES) {
            if (one.matches(known)) {
                return "{base}/json/" + one + ".json";
            }
        }
        // Null makes staticFile answer 404.
        return null;
    }

    /**
     * Fixed names are answered by the switch; everything else goes through the regex branches
     * below in order, and the first whole match wins.
     */
    private Object json(String p, Req r) {
        Matcher m;
        switch (p) {
            case "config/app": return appConfig();
            case "config/common": return st.obj("commonConfig");
            case "channel/list": return arr(st.c("channels"));
            case "version/android": return st.obj("version");
            case "ad/splash/0": return st.obj("splashAd");
            case "top_news/list": return top();
            default:
        }
        if ((m = match("channel_news_list_page/(\\w+)/(\\d+)", p)) != null) {
            int page = Integer.parseInt(m.group(2));
            // A page file is a PAGE-sized slice; home adds the home rows only to page 1 of the
            // important channel.
            return home(newsMain(slice(newsOf(m.group(1)), page, PAGE), m.group(1)), page);
        }
        if ((m = match("channel_news_list/(\\w+)", p)) != null) {
            // The unpaged form: the whole column list in one file.
            return newsMain(newsOf(m.group(1)), m.group(1));
        }
        if ((m = match("news/detail/(\\w+)", p)) != null) {
            // The article goes out as JSON text, not as a JSON object.
            return detail(m.group(1), r).toString();
        }
        if ((m = match("comment/(?:news|handshoot)/(\\w+)", p)) != null) {
            // Passing null as paging returns all comments, not a slice.
            return commentComplex(m.group(1), null, r);
        }
        if ((m = match("live/scene/detail/l_(\\w+)", p)) != null) {
            // Page 1 of size Integer.MAX_VALUE takes every report; slice computes in long, so the
            // size cannot overflow.
            return liveMain(m.group(1), 1, Integer.MAX_VALUE, false, r);
        }
        // One entry per report of the live, with the data version, so the app can tell whether a
        // state changed since it last read.
        if ((m = match("live/scene/state/(\\w+)", p)) != null) {
            JsonArray list = new JsonArray();
            for (JsonObject rep : st.where("reports", "newsid", m.group(1))) {
                list.add(o("reportId", num(rep, "id"), "liveType", num(rep, "livetype"),
                        "liveState", num(rep, "livestate"), "mediaUrl", str(rep, "mediaurl")));
            }
            return o("reportStateList", list, "version", st.version);
        }
        if ((m = match("live/scene/page/c_(\\w+)/(\\d+)", p)) != null) {
            // Static live pages use the same tag filter as the request-driven scene list.
            return newsArr(slice(livesOfTag(m.group(1)), Integer.parseInt(m.group(2)), PAGE));
        }
        if ((m = match("live/report/list/l_(\\w+)/(asc|desc|selected)", p)) != null) {
            // Only "asc" sorts oldest first; "desc" and "selected" both answer newest first.
            return liveMain(m.group(1), 1, Integer.MAX_VALUE, "asc".equals(m.group(2)), r);
        }
        if ((m = match("live/report/list/l_(\\w+)/multi_(asc|desc)", p)) != null) {
            // Bare report arrays without the live's own fields.
            return arr(reportsOf(m.group(1), "asc".equals(m.group(2))));
        }
        if ((m = match("live/report/detail/r_(\\w+)", p)) != null) {
            return reportDetail(m.group(1), r);
        }
        if ((m = match("theme/(?:home|page_home_index)/(\\w+)(?:/(\\d+))?", p)) != null) {
            // Without a page number in the path, page 1 is served.
            return subject(m.group(1), m.group(2) == null ? 1 : Integer.parseInt(m.group(2)), PAGE);
        }
        if (p.equals("core/date/year")) {
            // the years that have learning core news, then each year's months with their days
            return toArray(new java.util.TreeSet<>(map(newsOf(idOfType("4019")), n -> String.valueOf(str(n, "releasedate")).substring(0, 4))));
        }
        if ((m = match("core/date/(\\d{4})", p)) != null) {
            // The learning core column is the channel whose columnType is 4019.
            List<JsonObject> core = newsOf(idOfType("4019"));
            JsonArray months = new JsonArray();
            // Twelve months, each with every day of that month; lengthOfMonth accounts for leap
            // years.
            for (int mo = 1; mo <= 12; mo++) {
                JsonArray days = new JsonArray();
                java.time.YearMonth ym = java.time.YearMonth.of(Integer.parseInt(m.group(1)), mo);
                for (int d = 1; d <= ym.lengthOfMonth(); d++) {
                    java.time.LocalDate day = ym.atDay(d);
                    // Weekday index: Monday gives getValue 1 and so WEEK[0]. A day is enabled when
                    // a core article's releasedate text starts with that day's ISO date.
                    days.add(o("date", day.toString(), "day", d, "week", WEEK[day.getDayOfWeek().getValue() - 1], "enable", onDay(core, day.toString()) ? 1 : 0));
                }
                months.add(o("month", mo, "days", days));
            }
            return months;
        }
        if ((m = match("zone_playlet_list_page/(\\w+)/(\\d+)", p)) != null) {
            // Short-play episodes are paged 60 at a time, in episode order.
            return newsArr(slice(episodes(m.group(1)), Integer.parseInt(m.group(2)), 60));
        }
        if ((m = match("theme/subcolumn/news_list/(\\w+)/(\\d+)", p)) != null) {
            // The subcolumn files use the paged list shape, with each record run through newsOut.
            return page(st.where("news", "themeId", m.group(1)), Integer.parseInt(m.group(2)), PAGE, true);
        }
        // Null makes staticFile answer 404.
        return null;
    }

    /**
     * The pattern is compiled on every call and must match the whole text; the matcher is returned
     * so callers can read its groups.
     */
    private static Matcher match(String regex, String s) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.matches() ? m : null;
    }

    /**
     * Ceiling division with at least one page: 0 items and 10 items give one URL, 11 give two.
     */
    private static List<String> pageUrls(String stem, int items) {
        List<String> urls = new ArrayList<>();
        for (int i = 1; i <= Math.max(1, (items + PAGE - 1) / PAGE); i++) {
            urls.add("{base}/json/" + stem + "/" + i + ".json");
        }
        return urls;
    }

    // ------------------------------------------------------------------ news, comments, collections, channels

    private void news() {
        // Seven list routes share one handler. The column comes from columnId, columnid or id;
        // onDate filters by day when newsDate is sent, then the page is sliced, and home adds home
        // rows on page 1. home only sees columnId or columnid, so a request naming the column as
        // id alone never gets the home rows.
        on(N, new String[]{"news/getColumnNewsList", "news/channelIndexlist", "learn/indexList", "learn/subChannelNewsList",
                "local/localIndex", "industry/indexList", "mainColumn/indexList"},
                r -> home(newsMain(slice(onDate(newsOf(r.s("columnId", "columnid", "id")), r), r), r.s("columnId", "columnid")), pageNum(r)));
        // the column itself with its news (ColumnNewsListEntity); the column comes as cid
        on(C + "youthapi/column/columnnewslist", r -> {
            String cid = r.s("cid", "columnId", "columnid", "id");
            JsonObject column = st.find("channels", "id", cid);
            // The column is copied, so adding newsList does not change the stored channel; an
            // unknown column answers just the news list.
            JsonObject out = column == null ? new JsonObject() : column.deepCopy();
            out.add("newsList", newsArr(slice(newsOf(cid), r)));
            return out;
        });
        // The important channel's list, with the home rows on page 1.
        on(N + "news/indexlist", r -> home(newsMain(slice(newsOf(importantId()), r), importantId()), pageNum(r)));
        // The column of type 4030, wrapped like a channel list.
        on(C + "youthapi/index", r -> newsMain(slice(newsOf(idOfType("4030")), r), idOfType("4030")));
        // Recommended items are news whose recommend field is 1; this route wraps them like a
        // channel list, the next one answers them as a bare array.
        on(N + "recommend/recommendlist", r -> newsMain(slice(flagged("recommend"), r), null));
        on(N + "recommend/recommend", r -> newsArr(slice(flagged("recommend"), r)));
        on(N + "news/topScrollNewsList", r -> top());
        // A subject with up to 100 of its news and no further paging.
        on(N, new String[]{"theme/index", "theme/fastThemes"}, r -> subject(r.s("id", "themeId", "relId"), 1, 100));
        // a subject's sub-column by its cid; else the subject's news by its id
        on(N + "theme/newsList", r -> newsPage(r.s("cid") != null ? st.where("news", "columnid", r.s("cid"))
                : st.where("news", "themeId", r.s("id", "themeId", "columnId")), r));
        on(N + "news/extend", r -> {
            JsonObject n = st.find("news", "id", r.s("id", "newsId", "docId"));
            // Only two fields of the article; with no article both are null.
            return o("bannerStyle", num(n, "bannerStyle"), "posterAd", n == null ? null : n.get("posterAd"));
        });
        // The article's posterAd, or an empty object when the article or the field is missing.
        on(N + "ad/poster", r -> orEmpty(st.find("news", "id", r.s("id", "newsId", "docId")), "posterAd"));
        // special areas (zones): a zone's news, by tab, by day, its videos; zones of a type
        on(N + "zone/list", r -> { // a broadcast's zone list (local 2, finance 3): each zone as its entry
            List<JsonObject> entries = new ArrayList<>();
            // Zones match on the type text; with no zoneType sent, the compared text is "null", so
            // nothing matches unless a zone's type is that text.
            filter(st.c("zones"), z -> String.valueOf(r.s("zoneType")).equals(str(z, "type"))).forEach(z -> entries.add(zoneEntry(z)));
            return newsPage(entries, r);
        });
        on(N + "zone/tab/new/list", r -> newsPage(filter(zoneNews(r.s("zoneId")),
                n -> r.i(0, "tabId") == 0 || r.s("tabId").equals(str(n, "zoneTabId"))), r));
        on(N + "zone/collection/list", r -> newsPage(zoneNews(r.s("id")), r));
        on(N + "zone/playlet/list", r -> newsPage(episodes(r.s("id")), r));
        on(N + "zone/video/list", r -> newsPage(filter(zoneVideos(r.s("id")),
                n -> r.s("date") == null || String.valueOf(str(n, "releasedate")).startsWith(r.s("date"))), r));
        // The video being watched is left out of its own recommendations.
        on(N + "zone/video/recommend/list", r -> newsPage(filter(zoneVideos(r.s("id")), n -> !String.valueOf(r.s("newsId")).equals(str(n, "id"))), r));
        on(N + "zone/film/list", r -> {
            // a film zone's columns are its tabs, each with its videos
            JsonObject z = need("zones", r.s("specialZoneId"));
            JsonArray out = new JsonArray();
            for (JsonElement t : z.has("tabList") ? z.getAsJsonArray("tabList") : new JsonArray()) {
                String tab = str(t.getAsJsonObject(), "tabId");
                // The tab id is parsed as a long, so a tab id that is not all digits makes
                // Long.parseLong throw.
                out.add(o("columnId", Long.parseLong(tab), "columnName", str(t.getAsJsonObject(), "tabName"),
                        "videoList", newsArr(filter(zoneVideos(str(z, "id")), n -> tab.equals(str(n, "zoneTabId"))))));
            }
            return out;
        });
        on(N + "zone/info", r -> {
            // A copy, so the added counts are not written into the stored zone.
            JsonObject z = need("zones", r.s("id", "zoneId", "newsId")).deepCopy();
            List<JsonObject> news = zoneNews(str(z, "id"));
            z.addProperty("newsNum", news.size());
            // Play count is the sum of the counted views of each of the zone's items.
            z.addProperty("videoPlayQty", news.stream().mapToLong(n -> st.count("views|" + str(n, "id"))).sum());
            return z;
        });
        on(U + "dataapi/zone/stats", r -> {
            String id = r.s("id", "zoneId");
            // All four figures are live counters keyed by the zone id; the seed's own figures are
            // not added.
            return o("id", id, "commentQty", commentsOf(id).size(), "supportQty", st.count("support|" + id),
                    "videoPlayQty", st.count("views|" + id), "collectQty", st.count("collects|" + id));
        });
        on(U + "dataapi/cmsNewsRate/listStatisticsByIds", r -> {
            // LinkedHashMap keeps the ids in request order in the answer map.
            Map<String, JsonObject> map = new LinkedHashMap<>();
            for (String id : ids(r, "docIds", "ids")) {
                JsonObject n = st.find("news", "id", id);
                // Browse and support counts are the seed figure plus what this server counted;
                // comment and collect counts are sent as text, as the app reads them.
                map.put(id, o("docId", id, "browseCount", num(n, "clicks") + st.count("views|" + id),
                        "commentCount", String.valueOf(commentsOf(id).size()),
                        "supportCount", num(n, "supportcount") + st.count("support|" + id),
                        "videoPlayQty", st.count("views|" + id), "collectNum", String.valueOf(st.count("collects|" + id))));
            }
            return map;
        });
        on(U + "dataapi/comment/count", r -> {
            Map<String, Integer> map = new LinkedHashMap<>();
            // Counts only top-level comments, through commentsOf.
            ids(r, "docIds", "ids").forEach(id -> map.put(id, commentsOf(id).size()));
            return map;
        });
        // Answers whatever the counter bump returns.
        on(U + "dataapi/cmsNewsRate/addShare", r -> st.bump("shares|" + r.s("docId", "docid"), 1));
        on(N, new String[]{"news-detail/detail", "news-detail/detail.js"}, this::readState);
        on(N + "news-detail/getNewsInfoForPush", r -> detail(r.s("id", "newsId", "docId", "docid"), r));
        on(N + "picture/pictureDetail", r -> {
            // n is the stored article, p its copy that receives the extra fields.
            JsonObject n = need("news", r.s("id")), p = n.deepCopy();
            JsonArray photos = new JsonArray();
            for (JsonElement img : n.has("imglist") ? n.getAsJsonArray("imglist") : new JsonArray()) {
                // Every picture gets the article summary as its caption.
                photos.add(o("smallImageLink", img, "descriptor", str(n, "summary")));
            }
            // The collected flag is sent twice, as a boolean and as 0/1.
            boolean c = collected(r, str(n, "id"));
            p.add("photolist", photos);
            p.addProperty("comment", commentsOf(str(n, "id")).size());
            p.addProperty("hasCollection", c);
            p.addProperty("iscollect", c ? 1 : 0);
            return p;
        });
        // support allows one like per owner and answers false for a repeat.
        on(U + "userdataapi/cmsNewsSupport/support", r -> support(r, "supportNews", r.s("id", "docId")));
        on(U + "userdataapi/cmsCollection/collectionNews", r -> {
            String id = r.s("newsid", "newsId", "docId");
            // operateType 0 collects, 1 cancels (CollectionParam as the app's callers fill it)
            boolean on = r.i(0, "operateType") == 0;
            // The counter moves only when the state really changes, so collecting twice does not
            // count twice.
            if (on != st.set(owner(r), "collect").contains(id)) {
                st.bump("collects|" + id, on ? 1 : -1);
            }
            st.toggle(st.set(owner(r), "collect"), id, on);
            return on;
        });
        on(U + "userdataapi/cmsCollection/listUserCollection", r -> newsPage(inSet(newsOf(null), owner(r), "collect"), r));
        on(U + "userdataapi/cmsCollection/upUserCollection", r -> unset(r, "collect", ids(r, "idList", "ids", "newsid")));
        // Here operateType defaults to 1 and 1 collects, the opposite of the news collection
        // above, where 0 collects.
        on(U + "userdataapi/zone/collect", r -> {
            boolean on = r.i(1, "operateType") == 1;
            st.toggle(st.set(owner(r), "collectZone"), r.s("zoneId", "id"), on);
            return on;
        });
        on(U + "userdataapi/zone/collect/list", r -> page(inSet(st.c("zones"), owner(r), "collectZone"), r));
        // unset answers how many ids were sent, not how many were removed.
        on(U + "userdataapi/zone/collect/cancel/batch", r -> unset(r, "collectZone", ids(r, "zoneIds", "ids", "idList")));
        // comments
        on(U + "userdataapi/userComment/addComment", this::addComment);
        on(U + "userdataapi/userComment/addSupport", r -> support(r, "supportComment", r.s("commentId", "id")));
        on(N + "news-detail/newscomment", r -> commentComplex(r.s("docid", "docId"), r, r));
        on(U + "userdataapi/userComment/myUserComment", r -> {
            List<JsonObject> mine = new ArrayList<>();
            // each with the title of the article it comments on
            reversed(st.where("comments", "userid", owner(r))).forEach(c -> {
                JsonObject o = c.deepCopy();
                JsonObject doc = st.find("news", "id", str(c, "docid"));
                // The title comes from the news record, else from the live.
                o.addProperty("doctopic", str(doc != null ? doc : st.find("lives", "id", str(c, "docid")), "topic"));
                mine.add(o);
            });
            return page(mine, r);
        });
        on(U + "userdataapi/userComment/addCommentInform", keep("complaints"));
        // Live comments arrive with their replies and like state, then sliced by the request's
        // paging.
        on(C + "liveapi/comment/listLiveComment", r -> arr(slice(commentList(r.s("docid", "docId"), r), r)));
        // Replies of one comment, each with its own replies as floor.
        on(C + "liveapi/comment/commentreply", r -> arr(slice(withFloors(
                st.where("comments", "pcomid", r.s("pcomId", "pcomid", "commentId")), r), r)));
        // channels and subscriptions
        on(C + "youthapi/column/orderColumn", r -> {
            String id = r.s("columnId", "id");
            // opType defaults to 1, which subscribes; any other value unsubscribes.
            boolean on = r.i(1, "opType") == 1;
            st.toggle(st.set(owner(r), "columns"), id, on);
            // The answer is the channel or local channel with that id, copied; if neither exists,
            // the subscribable account whose columnId matches, in its per-owner view.
            JsonObject c = st.find("channels", "id", id) != null ? st.find("channels", "id", id) : st.find("localChannels", "id", id);
            JsonObject out = c != null ? c.deepCopy() : account(st.find("accounts", "columnId", id), r);
            out.addProperty("examine", on ? 1 : 0);
            return out;
        });
        on(C + "youthapi/column/orderColumn/batch", r -> {
            boolean on = r.i(1, "opType") == 1;
            // Each id is toggled on its own; the answer is always null.
            ids(r, "columnIds").forEach(id -> st.toggle(st.set(owner(r), "columns"), id, on));
            return null;
        });
        on(C + "youthapi/column/orderColumns", r -> {
            // Removing before adding keeps one saved order per owner; the order is stored as the
            // text the app sent.
            st.remove("columnOrders", "owner", owner(r));
            st.add("columnOrders", o("owner", owner(r), "columnIds", r.s("columnIds")));
            return r.s("columnIds");
        });
        // Both paths list only the accounts this owner subscribed to.
        on(C + "youthapi/user/column/", new String[]{"userlattice", "subcolumns"}, r -> accounts(r, true));
        on(C + "youthapi/user/column/myuserlattice", r -> o("orderLatticeList", accounts(r, true), "taglist", arr(st.c("orderTags"))));
        on(C + "youthapi/column/recommendedColumns", r -> accounts(r, false));
        // Only accounts marked gov == 1.
        on(C + "kitapi/core/recommend-gov-column", r -> arr(filter(accountList(r), a -> num(a, "gov") == 1)));
        // The position and allow flag are fixed; the columns are every account with this owner's
        // state.
        on(C + "youthapi/suggest/attention", r -> o("allowYouthRecommendColumn", 1, "youthRecommendColumnPosition", 3,
                "columns", accounts(r, false)));
        on(C + "youthapi/column/", new String[]{"latticelist", "channelColumns"}, this::lattices);
        on(C + "youthapi/more/attention", r -> page(accountList(r), r));
        on(C + "youthapi/subscribe/index", r -> newsMain(slice(subscribedNews(r), r), null));
        on(C + "youthapi/mine/attention", r -> newsPage(subscribedNews(r), r));
        on(C + "youthapi/user/column/pushButton", keep("pushToggles"));
        on(C + "youthapi/column/sub", r -> {
            // the sub channels of a channel, or of a local channel (its cities)
            List<JsonObject> subs = st.where("channels", "parentId", r.s("columnId", "id", "parentId"));
            subs.addAll(st.where("localChannels", "parentId", r.s("columnId", "id", "parentId")));
            return arr(subs);
        });
        // Province navigation is every channel of column type 4004.
        on(C + "youthapi/column/provincenav", r -> arr(st.where("channels", "columnType", "4004")));
        // A copy of the first channel of type 4017, or an empty object.
        on(C + "youthapi/column/queryVideoColumn", r -> orEmpty(st.find("channels", "columnType", "4017"), null));
        on(C + "youthapi/column/local/weather", r -> st.obj("weather"));
        // search
        on(C + "searchapi/search/list", r -> {
            String k = r.s("keyword", "keyWord", "word");
            // A missing keyword matches nothing here; has itself would match everything when the
            // keyword is null, so the explicit check matters.
            Predicate<JsonObject> hit = n -> k != null && has(n, k, "topic", "summary");
            // all starts as a new list from filter, so adding the live hits does not change the
            // store.
            List<JsonObject> lives = filter(st.c("lives"), hit), all = filter(newsOf(null), hit);
            all.addAll(lives);
            // the categories the app knows (a result page each): all (0), lives (9004), accounts (9006: the
            // account page searches them itself), the web (8001: the search page the config names)
            JsonArray categories = new JsonArray();
            categories.add(o("categoryId", 0, "categoryName", "全部"));
            // Category 0 and 8001 are always listed; 9004 and 9006 only when they have hits.
            if (!lives.isEmpty()) {
                categories.add(o("categoryId", 9004, "categoryName", "直播"));
            }
            if (!filter(st.c("accounts"), a -> k != null && has(a, k, "name", "memo")).isEmpty()) {
                categories.add(o("categoryId", 9006, "categoryName", "账号"));
            }
            categories.add(o("categoryId", 8001, "categoryName", "网页"));
            // Only 9004 narrows the list to lives; every other category id answers news and lives
            // together.
            List<JsonObject> hits = r.i(0, "categoryId") == 9004 ? lives : all;
            return o("categories", categories, "resultList", newsArr(slice(hits, r)),
                    "hasMore", pageNum(r) * pageSize(r) < hits.size() ? 1 : 0);
        });
        on(C + "searchapi/search/suggest-words", r -> {
            String k = r.s("keyword", "keyWord", "word");
            JsonArray out = new JsonArray();
            // Suggestions look at titles only, unlike the search above, which also looks at
            // summaries.
            for (JsonObject n : filter(newsOf(null), n -> k != null && String.valueOf(str(n, "topic")).contains(k))) {
                out.add(o("suggestWord", str(n, "topic")));
            }
            return out;
        });
        on(C + "searchapi/search/hot-words", r -> arr(st.c("hotWords")));
        on(C + "kitapi/chinaso/hot", r -> arr(st.c("hotWords")));
    }

    // ------------------------------------------------------------------ users, sign-in, points

    private void users() {
        String ua = U + "userapi/user/", ud = U + "userdataapi/", ia = C + "integralapi/";
        on(ua + "getVerifyCode", r -> {
            // The phone may come as phone, account or mobile.
            String phone = r.s("phone", "account", "mobile");
            if (phone == null) {
                throw new Fail("1", "phone number missing");
            }
            // what an SMS would carry: kept for quickLogin/changePhone/bindingPhone, and printed
            st.codes.put(phone, st.randomDigits(6));
            System.out.println("stub server: sign-in code for " + phone + " is " + st.codes.get(phone));
            return null;
        });
        on(ua + "quickLogin", r -> {
            String phone = r.s("account", "phone");
            // checkCode fails on a null phone, which keeps the substring below from being reached
            // with null.
            checkCode(phone, r.s("verifyCode", "code"));
            JsonObject u = st.find("users", "account", phone);
            // First sign-in of a number creates the user with the next numeric id; the nick is the
            // fixed text plus the last four digits, or the whole number when it is shorter than
            // four.
            if (u == null) {
                u = st.add("users", o("userId", nextUserId(), "account", phone, "usernick", "用户" + phone.substring(Math.max(0,
                        phone.length() - 4)), "headimage", "", "usertype", 0, "isRegister", 1, "countryCode", r.s("countryCode")));
            }
            return signIn(u);
        });
        on(ua + "login", r -> {
            JsonObject u = st.find("users", "account", r.s("account"));
            // A user without a stored password can only sign in with a code.
            if (u == null || str(u, "pwd") == null || !pwdMatches(u, r.s("pwd"))) {
                throw new Fail("1", "wrong account or password");
            }
            return signIn(u);
        });
        // Answers only for a valid token; needUser answers "401" otherwise.
        on(ua + "checklogin", r -> o("userId", str(needUser(r), "userId"), "login", true));
        on(ua + "quitlogin", r -> {
            // Removes only the token of this request; other tokens of the user stay valid.
            st.tokens.remove(String.valueOf(token(r)));
            return o("login", false);
        });
        on(U + "userapi/v708/user/", new String[]{"logout", "quickLogout"}, r -> {
            // Deleting the account removes the user record and every token mapped to that user id.
            JsonObject u = needUser(r);
            // The password is checked only when both the request and the record have one; a
            // code-only account is deleted without a password.
            if (r.s("pwd") != null && str(u, "pwd") != null && !pwdMatches(u, r.s("pwd"))) {
                throw new Fail("1", "wrong password");
            }
            String id = str(u, "userId");
            st.remove("users", "userId", id);
            st.tokens.values().removeIf(id::equals);
            // 3 is the state the app reads after a deletion.
            return o("userStatus", 3);
        });
        on(ua + "upPassword", r -> {
            // a new password for the account of the phone the code was sent to (UpPasswordParam)
            String phone = r.s("phone");
            // The account is looked up before the code is checked, so an unknown phone fails as
            // "not found" and keeps its code.
            JsonObject u = need("users", "account", phone);
            checkCode(phone, r.s("vefiryCode"));
            if (r.s("newPwd") == null) {
                throw new Fail("1", "password missing");
            }
            return set(u, "pwd", r.s("newPwd"));
        });
        on(ua + "changePhone", r -> {
            JsonObject u = needUser(r);
            // The code must have been sent to the new number, not the current one.
            checkCode(r.s("newPhone", "phone"), r.s("verifyCode", "code"));
            return set(u, "account", r.s("newPhone", "phone"));
        });
        on(ua + "bindingPhone", r -> {
            JsonObject u = needUser(r);
            checkCode(r.s("phone"), r.s("verifyCode"));
            set(u, "account", r.s("phone"));
            u.addProperty("alreadyBind", true);
            // The answer carries the token the request came with, so the session continues.
            return userOut(u, token(r));
        });
        on(ua + "getinternationalcode", r -> arr(st.c("countries")));
        // a web page's app (appKey) asks for the signed-in user's info: verify tells whether the user consented for
        // that app, authorize records the consent, userinfo answers the user's fields (bare, as its caller reads them)
        on(ua + "thirdparty/authorizeverify", r -> consents(r).contains(r.s("appKey")));
        on(ua + "thirdparty/authorize", r -> {
            if (r.s("appKey") == null) {
                throw new Fail("1", "appKey missing");
            }
            // Adding an appKey twice changes nothing, as consents is a set.
            st.toggle(consents(r), r.s("appKey"), true);
            return true;
        });
        on(ua + "thirdparty/userinfo", r -> {
            if (!consents(r).contains(r.s("appKey"))) {
                throw new Fail("1", "the user has not authorized this app");
            }
            JsonObject u = needUser(r).deepCopy();
            // The copy loses the password; the stored user keeps it.
            u.remove("pwd");
            // raw makes the server send the object without its usual envelope.
            r.raw = true;
            return u;
        });
        // third-party and one-key sign-in: vendor services this stand-in refuses
        on(ua + "regthird", r -> {
            // Always fails with code "1".
            throw new Fail("1", "third-party sign-in is not available");
        });
        // This reads the handler registered just above, so it must stay after that registration.
        on(U + "userapi/", new String[]{"open/auth", "onepass/validate"}, routes.get(ua + "regthird"));
        on(C + "handshootapi/upload/sts/authorize", r -> {
            // temporary credentials for this server's own object storage (the config's ossEndpoint), an hour long
            String ak = "STS." + st.randomId(), token = st.randomId() + st.randomId();
            // The access key id maps to its security token; storage accepts a request only when
            // both match.
            st.stsKeys.put(ak, token);
            JsonObject c = st.obj("appConfig");
            return o("accessKeyId", ak, "accessKeySecret", st.randomId(), "securityToken", token,
                    "expiration", java.time.Instant.now().plusSeconds(3600).truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString(),
                    "endpoint", str(c, "ossEndpoint"), "host", "{base}", "bucketHost", "{base}", "bucket", str(c, "imageBucket"),
                    "dir", "Live/", "region", "local");
        });
        // The profile of any user, looked up by reporterUserId or userId; the signed-in user is
        // not needed.
        on(ud + "userUserInfo/getUserHomeInfo", r -> homeInfo(need("users", "userId", r.s("reporterUserId", "userId")), r));
        on(ud + "userUserInfo/upData", r -> {
            JsonObject u = needUser(r);
            // Pairs of request field and stored field; uiName is written to both usernick and
            // userName, and only fields the request carries change.
            String[] map = {"uiName", "usernick", "uiName", "userName", "uiSex", "usersex", "uiSignature", "userSignature",
                    "userBirthday", "userbirthday", "uiEmail", "email"};
            for (int i = 0; i < map.length; i += 2) {
                if (r.s(map[i]) != null) {
                    set(u, map[i + 1], r.s(map[i]));
                }
            }
            return null;
        });
        on(ud + "userUserInfo/upHead", r -> {
            String head = set(needUser(r), "headimage", r.s("headimage"));
            return o("url", head, "headimage", head);
        });
        on(ud + "userUserInfo/getUserExtendsInfo", r -> {
            JsonObject u = needUser(r);
            String id = str(u, "userId");
            // Questions to this user, and the user's own questions that have a reply.
            return o("askMeNum", st.where("asks", "answeruid", id).size(),
                    "myAskReplyNum", filter(st.where("asks", "askuid", id), a -> num(a, "hasreply") == 1).size(),
                    "uiHeadImage", str(u, "headimage"), "uiName", str(u, "usernick"), "userSex", str(u, "usersex"));
        });
        // Articles whose userid is the requested reporter.
        on(ud + "userUserInfo/userHomeNews", r -> newsPage(st.where("news", "userid", r.s("reportUserId", "userId")), r));
        on(ud + "userUserInfo/getUserBehavior", r -> {
            String w = owner(r);
            // Each list is this owner's set as ids; a device owner gets the device's sets.
            return o("supportNewsIds", toArray(st.set(w, "supportNews")), "orderLiveIds", toArray(st.set(w, "orderLive")),
                    "followColumnIds", toArray(st.set(w, "columns")), "collectZoneIds", toArray(st.set(w, "collectZone")),
                    "supportCommentIds", toArray(st.set(w, "supportComment")));
        });
        on(ud, new String[]{"userUserInfo/popularityReporter", "user/reporter-week-popularity"}, r -> {
            List<JsonObject> list = new ArrayList<>();
            // Reporters are users of usertype 1, sorted by popularity, highest first.
            filter(st.c("users"), u -> num(u, "usertype") == 1).forEach(u -> list.add(homeInfo(u, r)));
            list.sort((a, b) -> Long.compare(num(b, "popularity"), num(a, "popularity")));
            JsonObject p = page(list, r);
            if (r.path.endsWith("week-popularity")) {
                // mon is the Monday of the current week.
                java.time.LocalDate d = java.time.LocalDate.now(), mon = d.minusDays(d.getDayOfWeek().getValue() - 1);
                p.addProperty("monthNum", String.valueOf(mon.getMonthValue()));
                // Week of the month counts from that Monday's day: a Monday on the 15th gives (15
                // - 1) / 7 + 1 = 3.
                p.addProperty("weekNum", String.valueOf((mon.getDayOfMonth() - 1) / 7 + 1));
                p.addProperty("startDate", mon.toString());
                p.addProperty("endDate", mon.plusDays(6).toString());
            }
            return p;
        });
        on(ud + "cmsAttention/attentionOrCancel", r -> {
            String id = r.s("attentionUserId");
            Set<String> s = st.set(owner(r), "follow");
            // Each call flips the follow; the answer is the new state, "1" or "0".
            st.toggle(s, id, !s.contains(id));
            return s.contains(id) ? "1" : "0";
        });
        on(ud + "cmsSupport/support", r -> support(r, "supportUser", r.s("supportUserId")));
        on(ud + "userSugges/feedback", keep("feedback"));
        on(ud + "cmsLive/myReportList", r -> {
            // newest first, each under its live's title (the list's topic)
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject x : reversed(st.where("reports", "userid", owner(r)))) {
                JsonObject o = x.deepCopy();
                o.addProperty("topic", str(st.find("lives", "id", str(x, "newsid")), "topic"));
                mine.add(o);
            }
            return page(mine, r);
        });
        on(U + "dataapi/push/pushlist", r -> page(st.c("pushMessages"), r));
        on(C + "appapi/v600/push/config/getPushConfig", r -> {
            // Configs are keyed "owner|type"; with none stored the push type counts as on (1).
            JsonObject c = st.find("pushConfigs", "owner", owner(r) + "|" + r.s("type", "pushType"));
            return c == null ? 1 : num(c, "value");
        });
        on(C + "appapi/v600/push/config/pushConfig", r -> {
            String key = owner(r) + "|" + r.s("type", "pushType");
            // Remove then add keeps one record per owner and type; openPush defaults to 1.
            st.remove("pushConfigs", "owner", key);
            st.add("pushConfigs", o("owner", key, "value", r.i(1, "openPush")));
            return true;
        });
        // points
        on(ia + "user/getIntegralWork", r -> arr(st.c("integralWorks")));
        on(ia + "user/getIntegralRange", r -> arr(st.c("gradeRules")));
        on(ia + "user/add-integral", r -> {
            JsonObject u = needUser(r);
            // The score of the points task of that type; the running total comes from points,
            // which adds the counter to the seed's integral.
            long add = num(st.find("integralWorks", "type", r.s("type", "action")), "score");
            st.bump("points|" + str(u, "userId"), add);
            return o("score", add, "total", points(u));
        });
        on(ia + "user/getUserIntegral", r -> {
            JsonObject u = needUser(r);
            long pts = points(u);
            JsonObject grade = new JsonObject();
            // Rules are read in seed order and the last one whose lower bound the points reach
            // wins: with rules "0-99", "100-499", "500+" and 300 points, the second one.
            for (JsonObject rule : st.c("gradeRules")) {
                // scoreRange "100-499" or "500+": the level holds from its lower bound
                grade = pts >= Long.parseLong(String.valueOf(str(rule, "scoreRange")).replaceAll("[^0-9].*", "")) ? rule : grade;
            }
            return o("userId", str(u, "userId"), "score", pts, "range", str(grade, "range"), "rangeName", str(grade, "rangeName"));
        });
    }

    // ------------------------------------------------------------------ live

    private void live() {
        String la = C + "liveapi/live/", ud = U + "userdataapi/";
        // sorttype 1 sorts reports oldest first; any other value, newest first.
        on(la, new String[]{"scenedetail", "reportlist"},
                r -> liveMain(r.s("newsId", "id"), pageNum(r), pageSize(r), r.i(0, "sorttype") == 1, r));
        // The report arrays alone, sliced by the request's paging.
        on(la + "multiReportlist", r -> arr(slice(reportsOf(r.s("newsId", "id"), r.i(0, "sorttype") == 1), r)));
        on(la + "reportdetail", r -> reportDetail(r.s("id", "reportId", "docid"), r));
        // The stored report as is.
        on(la + "getreportinfo", r -> need("reports", r.s("id", "reportId")));
        // addReport checks that the live exists before storing.
        on(la + "addreport", r -> addReport(r, needUser(r), r.s("docid", "newsId")));
        on(C + "liveapi/live/scenelist", r -> newsArr(slice(livesOfTag(r.s("tagId")), r)));
        on(la + "sceneTaglist", r -> arr(st.c("liveTags")));
        on(la + "previewScenelist", r -> {
            Set<String> mine = st.set(owner(r), "orderLive");
            JsonArray list = new JsonArray();
            // scene state 1: not started yet (a preview)
            for (JsonObject l : filter(st.c("lives"), x -> num(x, "scenestate") == 1)) {
                list.add(o("sceneid", num(l, "id"), "topic", str(l, "topic"), "releasedate", str(l, "releasedate"),
                        "scenestartdate", str(l, "scenestartdate"), "scenetype", num(l, "newstype"),
                        "isorder", mine.contains(str(l, "id")) ? 1 : 0));
            }
            return o("ordernum", mine.size(), "scenetaglist", arr(st.c("liveTags")), "scenelist", list,
                    "scenecloudlist", new JsonArray());
        });
        on(ud + "cmsLive/addSceneOrder", r -> {
            String id = r.s("sceneId", "sceneid", "id", "docId");
            Set<String> s = st.set(owner(r), "orderLive");
            // With no op field the default flips the current state: 1 when not booked, 0 when
            // booked.
            st.toggle(s, id, r.i(s.contains(id) ? 0 : 1, "opType", "operateType", "type") == 1);
            return s.contains(id);
        });
        // A support adds at least 1; the answer is whether the counter is now above 0.
        on(ud + "cmsLive/addLiveSupport", r -> st.bump("support|" + r.s("docId"), Math.max(1, r.i(1, "supportCount"))) > 0);
        on(la + "addLiveReport", r -> {
            JsonObject rep = addReport(r, needUser(r), r.s("docid", "newsId"));
            // The pusher's serial number is written onto the report after it is stored.
            rep.addProperty("sn", r.s("sn"));
            // the stream the reporter's pusher sends to (this machine; no media server takes it)
            rep.addProperty("livestream", "rtmp://127.0.0.1/live/report_" + str(rep, "id"));
            return o("cid", str(rep, "newsid"), "reportsn", r.s("sn"), "reportid", num(rep, "id"));
        });
        on(la + "updatelivestate", r -> {
            JsonObject rep = need("reports", r.s("id"));
            // Only the reporter who posted may change its state; other owners get code "1".
            if (!owner(r).equals(str(rep, "userid"))) {
                throw new Fail("1", "not your report");
            }
            set(rep, "livestate", String.valueOf(r.i(0, "state")));
            return o("mediaUrl", str(rep, "mediaurl"));
        });
        on(la + "point/reports", r -> arr(st.where("reports", "pointId", r.s("pointId"))));
        on(la + "reportlistrelevant", r -> {
            JsonObject l = need("lives", r.s("newsId", "id"));
            JsonArray rel = new JsonArray();
            // Related lives are all lives but this one, each with its first picture or null.
            for (JsonObject x : filter(st.c("lives"), x -> !str(l, "id").equals(str(x, "id")))) {
                JsonArray imgs = x.has("imglist") ? x.getAsJsonArray("imglist") : new JsonArray();
                rel.add(o("sceneid", num(x, "id"), "topic", str(x, "topic"), "releasedate", str(x, "releasedate"),
                        "imgurl", imgs.size() > 0 ? imgs.get(0) : null, "newstype", num(x, "newstype"), "showtype", num(x, "showtype"),
                        "opentype", num(x, "opentype"), "commentcountstr", String.valueOf(commentsOf(str(x, "id")).size())));
            }
            return o("id", num(l, "id"), "topic", str(l, "topic"), "summary", str(l, "summary"), "releasedate", str(l, "releasedate"),
                    "linelist", l.has("linelist") ? l.get("linelist") : new JsonArray(), "relevancescenelist", rel);
        });
        on(C + "liveapi/music/page", r -> page(st.c("music"), r));
        on(la + "authentication", r -> {
            JsonObject u = needUser(r), l = need("lives", r.s("newsId"));
            // The auth code is "1" and eight random digits, nine digits in all, which fits a long;
            // the signature is a token valid for one day.
            return o("roomId", num(l, "id"), "authCode", Long.parseLong("1" + st.randomDigits(8)), "sig",
                    st.issueToken(str(u, "userId"), System.currentTimeMillis() + DAY));
        });
    }

    // ------------------------------------------------------------------ audio

    private void audio() {
        String fm = C + "knowledgeapi/fm/", ka = C + "knowledgeapi/";
        // The carousel holds audios whose carousel field is 1.
        on(fm + "index", r -> o("carouselList", arr(flaggedIn("audios", "carousel")), "channelList", audioChannels(),
                "aiCarousel", arr(st.c("aiCarousel"))));
        // Both paths page the audios of one channel, by id or channelId.
        on(fm, new String[]{"index/more", "page"}, r -> page(st.where("audios", "channelId", r.s("id", "channelId")), r));
        on(fm + "audio/page", r -> {
            List<JsonObject> list = new ArrayList<>();
            // an album's item carries its detail with the playable audios, as the download list reads it
            st.where("audios", "specialID", r.s("id")).forEach(a -> {
                JsonObject item = a.deepCopy(), detail = a.deepCopy();
                detail.add("audios", audios(a));
                item.add("detail", detail);
                list.add(item);
            });
            // Sort 1 reverses the order of the album's programmes.
            return page(r.i(0, "sort") == 1 ? reversed(list) : list, r);
        });
        on(fm + "detail", r -> {
            // The id is tried as a single audio first, then as an album.
            JsonObject a = st.find("audios", "id", r.s("id"));
            if (a != null) {
                return audioDetail(a, r);
            }
            // an album: its programmes, and the audio channel it belongs to with this owner's subscription
            JsonObject album = need("audioAlbums", r.s("id")).deepCopy();
            JsonObject ch = st.find("audioChannels", "id", str(album, "columnId"));
            album.add("audios", arr(st.where("audios", "specialID", str(album, "id"))));
            album.add("subscribeColumn", o("columnid", num(ch, "id"), "name", str(ch, "name"), "img", str(album, "cover"),
                    "subscribed", st.set(owner(r), "columns").contains(str(ch, "id")) ? 1 : 0));
            return album;
        });
        on(fm + "details", r -> {
            JsonArray out = new JsonArray();
            // Ids that match no audio are skipped.
            ids(r, "ids").stream().map(id -> st.find("audios", "id", id)).filter(a -> a != null).forEach(a -> out.add(audioDetail(a, r)));
            return out;
        });
        on(fm + "channel/list", r -> audioChannels());
        on(ka + "zone/audio/list", r -> arr(st.c("aiCarousel")));
        on(ka + "zone/audio/news/list", r -> {
            // sort 0: newest first, 1: oldest first (no paging: the app sends none)
            List<JsonObject> list = st.where("audios", "aiZoneId", r.s("id"));
            // publishTime is compared as text, newest first.
            list.sort((a, b) -> String.valueOf(str(b, "publishTime")).compareTo(String.valueOf(str(a, "publishTime"))));
            return arr(r.i(0, "sort") == 1 ? reversed(list) : list);
        });
        // Audio channels this owner subscribed to, from the owner's columns set.
        on(U + "userdataapi/userOrderInfo/audioAttention", r -> arr(inSet(st.c("audioChannels"), owner(r), "columns")));
    }

    /** The audio channels, each with its programmes (list) and the row type the index shows them in (insideType). */
    private JsonArray audioChannels() {
        // Each channel is copied before its programmes are added.
        JsonArray out = new JsonArray();
        for (JsonObject c : st.c("audioChannels")) {
            JsonObject o = c.deepCopy();
            o.add("list", arr(st.where("audios", "channelId", str(c, "id"))));
            out.add(o);
        }
        return out;
    }

    // ------------------------------------------------------------------ hand-shot (citizen photo) reports

    private void handShoot() {
        String hs = C + "handshootapi/";
        on(hs, new String[]{"tags", "channel/tags"}, r -> arr(st.c("handShootTags")));
        on(hs + "types", r -> arr(st.c("handShootTypes")));
        // Areas are matched on their parentId text; with none sent the parent is "0".
        on(hs + "area", r -> arr(st.where("areas", "parentId", String.valueOf(r.i(0, "parentId")))));
        // A missing keyword lists every topic.
        on(hs + "topic", r -> page(filter(st.c("handTopics"), t -> has(t, r.s("keywords"), "title")), r));
        on(hs + "list", r -> handPage(r, h -> r.s("type") == null || r.s("type").equals(str(h, "type"))));
        on(hs + "around", r -> handPage(r, h -> r.s("provinceCode") == null || r.s("provinceCode").equals(str(h, "provinceCode"))));
        on(hs + "energy", r -> handPage(r, h -> num(h, "energy") == 1));
        on(hs + "hot", r -> {
            List<JsonObject> l = handShown(r);
            // Sorted by focus plus support count, highest first.
            l.sort((a, b) -> Long.compare(num(b, "focusNum") + num(b, "supportNum"), num(a, "focusNum") + num(a, "supportNum")));
            return handOut(l, r, 0);
        });
        // A report belongs to the topic when its topic list holds that topicId.
        on(hs + "topic/detail", r -> handPage(r, h -> anyIn(h.get("topicList"), "topicId", r.s("topicId"))));
        // The user's own reports, newest first, in review or not, marked as item type 1.
        on(hs + "mine", r -> handOut(reversed(st.where("handShoots", "userId", str(needUser(r), "userId"))), r, 1));
        on(hs + "mine/focus", r -> handOut(inSet(handShown(r), owner(r), "handFocus"), r, 0));
        on(hs + "detail", r -> {
            JsonObject h = need("handShoots", r.s("newsId", "id"));
            // Others see only published reports (status 1); the author sees theirs at any status.
            if (num(h, "status") != 1 && !String.valueOf(str(h, "userId")).equals(owner(r))) {
                throw new Fail("1", "this report is under review");
            }
            JsonObject d = handItem(h, r, 0);
            d.addProperty("commentCount", commentsOf(str(h, "id")).size());
            return d;
        });
        on(hs + "submit", r -> {
            JsonObject u = needUser(r);
            // A new report starts at status 0, waiting for review, with zero counts.
            st.add("handShoots", handFields(o("userId", num(u, "userId"), "userHeadImg", str(u, "headimage"), "status", 0,
                    "verifyStatus", 0, "focusNum", 0, "supportNum", 0, "attentionType", 1, "createTime", now()), r, u));
            return true;
        });
        on(hs + "update", r -> {
            JsonObject u = needUser(r), h = need("handShoots", r.s("id"));
            if (!str(u, "userId").equals(str(h, "userId"))) {
                throw new Fail("1", "not your report");
            }
            // An edited report goes back to status 0 and so waits for review again.
            handFields(h, r, u).addProperty("status", 0);
            // The fields changed in place, so the store is told that its data changed.
            st.touch();
            return true;
        });
        on(hs + "focus", r -> {
            JsonObject h = need("handShoots", r.s("newsId"));
            // cancel 0 focuses, 1 cancels.
            boolean on = r.i(0, "cancel") == 0;
            Set<String> s = st.set(owner(r), "handFocus");
            if (on != s.contains(str(h, "id"))) {
                // Which counter moves: the request's attentionType, defaulting to the report's
                // own; 2 means the support count, anything else the focus count.
                String f = r.i(num(h, "attentionType") == 2 ? 2 : 1, "attentionType") == 2 ? "supportNum" : "focusNum";
                // A change never takes a count below zero; a repeat of the same state changes
                // nothing.
                h.addProperty(f, Math.max(0, num(h, f) + (on ? 1 : -1)));
                st.toggle(s, str(h, "id"), on);
            }
            return on;
        });
    }

    /** The posted report fields (HandShootSubmitParam) copied onto a stored report. */
    private JsonObject handFields(JsonObject h, Req r, JsonObject u) {
        JsonArray topics = new JsonArray();
        // Topic ids that match no topic are dropped.
        for (String id : ids(r, "topicId")) {
            JsonObject t = st.find("handTopics", "id", id);
            if (t != null) {
                topics.add(o("topicId", num(t, "id"), "topicTitle", str(t, "title"), "shareUrl", str(t, "shareUrl")));
            }
        }
        JsonArray imgs = toArray(ids(r, "imgList"));
        // The type is stored as a number, but its name is looked up with the type as text.
        String type = String.valueOf(r.i(0, "type"));
        for (String f : new String[]{"content", "topic", "videoUrl", "audioUrl", "areaAddress", "provinceCode", "cityCode",
                "districtCode", "userAddress", "phone"}) {
            h.addProperty(f, r.s(f));
        }
        h.addProperty("type", r.i(0, "type"));
        h.addProperty("typeDes", str(st.find("handShootTypes", "type", type), "name"));
        h.addProperty("showVideoUrl", r.s("videoUrl"));
        h.addProperty("anonymity", r.i(0, "anonymity"));
        // Anonymous reports show the fixed anonymous name; otherwise the sent name, else the
        // user's nick.
        h.addProperty("userName", r.i(0, "anonymity") == 1 ? "匿名用户" : r.s("userName") != null ? r.s("userName") : str(u, "usernick"));
        h.addProperty("submitTime", now());
        h.add("imgList", imgs);
        // A separate copy, so the two picture arrays do not share one array.
        h.add("showImgList", imgs.deepCopy());
        h.add("topicList", topics);
        return h;
    }

    /** Published (passed) reports, newest first. */
    private List<JsonObject> handShown(Req r) {
        // A missing keyword keeps every published report.
        return filter(reversed(st.c("handShoots")), h -> num(h, "status") == 1 && has(h, r.s("keywords"), "content", "topic"));
    }

    private JsonObject handPage(Req r, Predicate<JsonObject> p) {
        return handOut(filter(handShown(r), p), r, 0);
    }

    private JsonObject handOut(List<JsonObject> all, Req r, int itemType) {
        // The page is cut first, then only its records are turned into list items.
        JsonObject p = page(all, r);
        JsonArray out = new JsonArray();
        p.getAsJsonArray("records").forEach(h -> out.add(handItem(h.getAsJsonObject(), r, itemType)));
        p.add("records", out);
        return p;
    }

    /** A report as the lists read it: list item type and whether this owner gave it a thumbs-up. */
    private JsonObject handItem(JsonObject h, Req r, int itemType) {
        // A copy without the reporter's phone, so lists do not show it.
        JsonObject o = h.deepCopy();
        o.addProperty("itemType", itemType);
        o.addProperty("isFocus", st.set(owner(r), "handFocus").contains(str(h, "id")));
        o.remove("phone");
        return o;
    }

    // ------------------------------------------------------------------ solicitations, votes, learning dates

    private void activities() {
        String aa = "1107/a/activityapi/";
        on(aa + "solicitation/submit", keep("solicitations"));
        on(aa + "solicitation/comment/add", r -> {
            JsonObject u = needUser(r);
            String content = r.s("commentContent");
            // Blank or missing text fails with code "1".
            if (content == null || content.trim().isEmpty()) {
                throw new Fail("1", "empty comment");
            }
            // The parent comment comes from pcomId, else mainId, 0 for a top-level comment; the
            // answer is the new record's id.
            return str(st.add("solComments", o("recordId", r.s("recordId"), "docId", r.s("docId"), "commentContent", content,
                    "pcommentId", r.i(0, "pcomId", "mainId"), "mainId", r.s("mainId"), "commentdate", now(),
                    "userId", str(u, "userId"), "supportCount", 0, "user", o("userId", num(u, "userId"),
                            "uiName", str(u, "usernick"), "uiHeadImage", str(u, "headimage"), "uiUserStatus", num(u, "usertype")))), "id");
        });
        on(aa + "solicitation/comment/support", r -> {
            String id = r.s("commentId");
            JsonObject c = need("solComments", id);
            // A repeat support by the same owner answers false and leaves the count alone.
            if (!support(r, "supportSolComment", id)) {
                return false;
            }
            c.addProperty("supportCount", num(c, "supportCount") + 1);
            return true;
        });
        on(aa + "solicitation/comment/page", r -> {
            List<JsonObject> all = new ArrayList<>();
            // Top-level comments only (pcommentId 0), newest first; their replies follow each as
            // floor.
            for (JsonObject c : reversed(filter(st.where("solComments", "recordId", r.s("recordId", "docId")), c -> num(c, "pcommentId") == 0))) {
                JsonObject o = solComment(c, r);
                JsonArray floor = new JsonArray();
                st.where("solComments", "pcommentId", str(c, "id")).forEach(x -> floor.add(solComment(x, r)));
                o.add("floor", floor);
                all.add(o);
            }
            List<JsonObject> hot = filter(all, c -> num(c, "supportCount") > 0);
            hot.sort((a, b) -> Long.compare(num(b, "supportCount"), num(a, "supportCount")));
            // Hot comments are those with supports, most first, at most three; loadType 1 leaves
            // the hot list empty.
            return o("allComment", arr(slice(all, r)), "hotComment", arr(r.i(0, "loadType") == 1 ? new ArrayList<>() : slice(hot, 1, 3)));
        });
        on(aa + "vote/info", r -> voteInfo(need("votes", r.s("id")), r));
        on(aa + "vote/update", r -> {
            JsonObject v = need("votes", r.s("interactionId"));
            long now = System.currentTimeMillis();
            List<String> chosen = ids(r, "optionIds");
            // Checks run in order: the voting window, sign-in when the vote asks for it, one vote
            // per owner, then the options.
            if (now < num(v, "beginTimestamp") || now > num(v, "endTimestamp")) {
                throw new Fail("1", "voting is closed");
            }
            if (num(v, "loginRestriction") == 1) {
                needUser(r);
            }
            // Votes are recorded per owner, so requests with neither user nor device all share
            // owner "0" and count as one voter.
            if (voteOf(r, str(v, "id")) != null) {
                throw new Fail("1", "already voted");
            }
            // From one up to optionSelectTimes options, each in the vote's option list; a limit of
            // 0 still allows one choice.
            if (chosen.isEmpty() || chosen.size() > Math.max(1, num(v, "optionSelectTimes"))
                    || chosen.stream().anyMatch(id -> !anyIn(v.get("optionList"), "id", id))) {
                throw new Fail("1", "invalid options");
            }
            // Each chosen option's counter goes up by one.
            chosen.forEach(id -> st.bump("vote|" + id, 1));
            st.add("voteRecords", o("voteId", str(v, "id"), "owner", owner(r), "optionIds", toArray(chosen),
                    "userName", r.s("userName"), "phone", r.s("phone"), "createTime", now()));
            return null;
        });
        on(aa + "vote/user/info", r -> {
            JsonObject v = need("votes", r.s("voteId")), mine = voteOf(r, str(v, "id"));
            JsonArray opts = new JsonArray();
            long total = 0;
        for (JsonElement e : v.getAsJsonArray("optionList")) {
                String id = str(e.getAsJsonObject(), "id");
                total += st.count("vote|" + id);
                // Option ids are parsed as longs, so a non-numeric option id throws.
                opts.add(o("optionId", Long.parseLong(id), "optionCount", st.count("vote|" + id),
                        "isSelected", mine != null && anyIn(mine.get("optionIds"), null, id) ? 1 : 0));
            }
            return o("voteId", num(v, "id"), "commitCount", st.where("voteRecords", "voteId", str(v, "id")).size(),
                    "totalCount", total, "optionList", opts);
        });
        // learning "core" days and featured-video days: which days have articles
        on(N + "learn/coreNewsList", r -> newsArr(slice(filter(newsOf(idOfType("4019")),
                n -> String.valueOf(str(n, "releasedate")).startsWith(String.valueOf(r.s("coreDate")))), r)));
        on(N + "learn/coreDateList", r -> week(r.s("coreDate"), newsOf(idOfType("4019"))));
        on(N + "zone/video/weekly/date", r -> week(r.s("date"), zoneVideos(r.s("zoneId"))));
        on(N + "zone/video/date", r -> {
            List<JsonObject> vids = zoneVideos(r.s("zoneId"));
            JsonArray out = new JsonArray();
            java.time.LocalDate d = day(r.s("startDate")), end = day(r.s("endDate"));
            // Every day from start to end inclusive, capped at 400 days; an end before the start
            // gives an empty list.
            for (int i = 0; !d.isAfter(end) && i < 400; d = d.plusDays(1), i++) {
                out.add(o("date", d.toString(), "day", d.getDayOfMonth(), "week", WEEK[d.getDayOfWeek().getValue() - 1],
                        "enable", onDay(vids, d.toString()) ? 1 : 0));
            }
            return out;
        });
    }

    /**
     * Weekday names, Monday first, indexed by getDayOfWeek().getValue() - 1.
     */
    private static final String[] WEEK = {"一", "二", "三", "四", "五", "六", "日"};

    /** The week (Monday to Sunday) around a yyyy-MM-dd day, each day enabled when an article fell on it. */
    private JsonArray week(String date, List<JsonObject> news) {
        // Without a date the week of today is used, from the first ten characters of now.
        java.time.LocalDate d = day(date == null ? now().substring(0, 10) : date);
        JsonArray out = new JsonArray();
        // The loop starts on the Monday of that week and stops after seven days.
        for (java.time.LocalDate x = d.minusDays(d.getDayOfWeek().getValue() - 1), e = x.plusDays(7); x.isBefore(e); x = x.plusDays(1)) {
            out.add(o("date", x.toString(), "days", String.valueOf(x.getDayOfMonth()),
                    "weekDays", WEEK[x.getDayOfWeek().getValue() - 1], "enable", onDay(news, x.toString()) ? 1 : 0));
        }
        return out;
    }

    private static java.time.LocalDate day(String yyyyMMdd) {
        try {
            // Only the first ten characters are parsed, so a full time stamp works too; a null
            // gives "null", which fails to parse.
            return java.time.LocalDate.parse(String.valueOf(yyyyMMdd).substring(0, Math.min(10, String.valueOf(yyyyMMdd).length())));
        } catch (RuntimeException e) {
            // Any parse failure becomes a code "1" failure naming the bad date.
            throw new Fail("1", "bad date: " + yyyyMMdd);
        }
    }

    private static boolean onDay(List<JsonObject> news, String day) {
        // Dates are compared as text prefixes of releasedate.
        return news.stream().anyMatch(n -> String.valueOf(str(n, "releasedate")).startsWith(day));
    }

    /** The lives of a tag of the live tag strip (all for none or 0), as the scene list and its static pages answer. */
    private List<JsonObject> livesOfTag(String tag) {
        return filter(st.c("lives"), l -> tag == null || "0".equals(tag) || tag.equals(str(l, "tagId")));
    }

    private List<JsonObject> zoneVideos(String zoneId) {
        // Only news with a video address; with no zone, videos of any zone.
        return filter(newsOf(null), n -> str(n, "videourl") != null && (zoneId == null ? str(n, "zoneId") != null : zoneId.equals(str(n, "zoneId"))));
    }

    private List<JsonObject> zoneNews(String zoneId) {
        // With no zone, the empty id is looked up instead.
        return st.where("news", "zoneId", zoneId == null ? "" : zoneId);
    }

    /** A short play's episodes, in their order (sort: the episode's number). */
    private List<JsonObject> episodes(String zoneId) {
        List<JsonObject> list = zoneNews(zoneId);
        // Episodes sort by their sort number, smallest first.
        list.sort((a, b) -> Long.compare(num(a, "sort"), num(b, "sort")));
        return list;
    }

    /** A vote with its counts so far, and (for a request) whether this owner voted and for what. */
    private JsonObject voteInfo(JsonObject vote, Req r) {
        // With no request (list items through newsOut) there is no owner, so nothing is marked as
        // chosen.
        JsonObject v = vote.deepCopy(), mine = r == null ? null : voteOf(r, str(v, "id"));
        long total = 0;
        for (JsonElement e : v.getAsJsonArray("optionList")) {
            JsonObject op = e.getAsJsonObject();
            long n = st.count("vote|" + str(op, "id"));
            total += n;
            op.addProperty("interactionId", num(v, "id"));
            op.addProperty("optionCount", n);
            op.addProperty("isSelectByLoginUser", mine != null && anyIn(mine.get("optionIds"), null, str(op, "id")) ? 1 : 0);
        }
        v.addProperty("totleCount", total);
        v.addProperty("hasCommitByUser", mine != null ? 1 : 0);
        v.addProperty("cureent", System.currentTimeMillis());
        return v;
    }

    private JsonObject voteOf(Req r, String voteId) {
        // The owner's vote record for this vote, or null.
        return filter(st.where("voteRecords", "voteId", voteId), x -> owner(r).equals(str(x, "owner"))).stream().findFirst().orElse(null);
    }

    private JsonObject solComment(JsonObject c, Req r) {
        JsonObject o = c.deepCopy();
        // Marks whether this owner already supported the comment.
        o.addProperty("suportedBefore", st.set(owner(r), "supportSolComment").contains(str(c, "id")) ? 1 : 0);
        return o;
    }

    // ------------------------------------------------------------------ local channels, accounts, city services

    private void locals() {
        String col = C + "youthapi/column/";
        // Provinces are the local channels of level 1.
        on(col + "province", r -> localList(st.where("localChannels", "level", "1"), r));
        on(col + "local/sub", r -> {
            List<JsonObject> cities = st.where("localChannels", "parentId", r.s("id"));
            // Districts are local channels whose parent is one of those cities.
            List<JsonObject> districts = filter(st.c("localChannels"), l -> cities.stream().anyMatch(c -> str(c, "id").equals(str(l, "parentId"))));
            return o("cityColumns", localList(cities, r), "districtColumns", localList(districts, r));
        });
        on(col + "local/subtree", r -> {
            JsonArray out = localList(st.where("localChannels", "parentId", r.s("id")), r);
            // Two levels: each city gets its own children as subColumns.
            out.forEach(c -> c.getAsJsonObject().add("subColumns", localList(st.where("localChannels", "parentId", str(c.getAsJsonObject(), "id")), r)));
            return out;
        });
        on(C + "youthapi/user/column/local/sub", r -> localList(inSet(st.c("localChannels"), owner(r), "columns"), r));
        on(col + "local", r -> {
            JsonObject l = st.find("localChannels", "id", r.s("id"));
            // A local channel is tried first, then an ordinary channel; usedType tells which one
            // answered.
            JsonObject c = l != null ? l : need("channels", r.s("id"));
            return o("id", str(c, "id"), "name", str(c, "name"), "backgroundImg", str(c, "backgroundImg"),
                    "hasBackgroundImg", str(c, "backgroundImg") != null ? 1 : 0, "shareTitle", str(c, "shareTitle"),
                    "shareUrl", str(c, "shareUrl"), "bannerStyle", num(c, "bannerStyle"), "usedType", l != null ? 1 : 0);
        });
        // subscribable accounts found by keyword
        on(col + "searchSubColumn", r -> accountSearch(r, a -> true));
        on(C + "kitapi/search/search-gov-column", r -> accountSearch(r, a -> num(a, "gov") == 1));
        on(C + "kitapi/core/recommend-columns", r -> o("data", accountSearch(r, a -> true)));
        on(C + "kitapi/service/cities", r -> arr(st.c("serviceCities")));
        on(C + "kitapi/service/city-service", r -> arr(filter(st.c("cityServices"), s -> str(s, "city") == null
                || r.s("city") == null || r.s("city").startsWith(str(s, "city")))));
        on(C + "kitapi/service/service-param", r -> {
            JsonObject u = user(r);
            // The inner object goes out as JSON text inside the answer.
            return o("data", o("tel", r.s("tel"), "city", r.s("city"), "userId", u == null ? null : str(u, "userId")).toString());
        });
    }

    private JsonArray localList(List<JsonObject> list, Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject l : list) {
            JsonObject o = l.deepCopy();
            // isSubs is 1 when this owner's columns set holds the id.
            o.addProperty("isSubs", st.set(owner(r), "columns").contains(str(l, "id")) ? 1 : 0);
            out.add(o);
        }
        return out;
    }

    private JsonObject accountSearch(Req r, Predicate<JsonObject> p) {
        String k = r.s("keyword");
        // Accounts match the keyword in name or memo, and the columnId filter when one is sent; a
        // missing keyword matches all.
        List<JsonObject> hits = filter(accountList(r), a -> p.test(a) && has(a, k, "name", "memo")
                && (r.s("columnId") == null || r.s("columnId").equals(str(a, "columnId"))));
        JsonArray cats = new JsonArray();
        // Categories are the distinct groups in first-seen order, numbered from 1; cats.size() is
        // read before the add.
        hits.stream().map(a -> str(a, "group")).distinct().forEach(g -> cats.add(o("categoryId", cats.size() + 1, "categoryName", g)));
        // accountList made copies, so this field does not reach the stored accounts.
        hits.forEach(a -> a.addProperty("categoryDetailName", str(a, "group")));
        return o("resultList", arr(slice(hits, r)), "categories", cats);
    }

    // ------------------------------------------------------------------ questions to reporters, rewards, points log

    private void asks() {
        String uq = U + "userdataapi/userQuestion/", ia = C + "integralapi/";
        on(uq + "addAskReporter", r -> {
            JsonObject u = needUser(r), to = need("users", "userId", r.s("answeruid"));
            String q = r.s("askcontent");
            // Blank or missing questions fail with code "1".
            if (q == null || q.trim().isEmpty()) {
                throw new Fail("1", "empty question");
            }
            // The new question starts without reply; the asker's copy counts as read and the
            // reporter's as unread.
            return str(st.add("asks", o("docid", r.s("docId"), "doctype", r.i(0, "docType"), "askcontent", q, "asktime", now(),
                    "askuid", str(u, "userId"), "askusername", str(u, "usernick"), "askuserhead", str(u, "headimage"),
                    "answeruid", str(to, "userId"), "answerusername", str(to, "usernick"), "answeruserhead", str(to, "headimage"),
                    "hasreply", 0, "good", 0, "askReadState", 1, "answerReadState", 0)), "id");
        });
        on(uq + "getAskList", r -> page(filter(reversed(st.where("asks", "docid", r.s("docId"))),
                a -> num(a, "hasreply") == 1 || owner(r).equals(str(a, "askuid"))), r));
        on(uq + "submitOrRemoveReply", r -> {
            JsonObject u = needUser(r), a = need("asks", r.s("id"));
            if (!str(u, "userId").equals(str(a, "answeruid"))) {
                throw new Fail("1", "not asked to you");
            }
            // Sending any answer field records an answer; sending none removes the reply and
            // clears all three fields.
            boolean answer = r.s("answercontent", "answerVoiceUrl", "answerVideoUrl") != null;
            for (String f : new String[]{"answercontent", "answerVoiceUrl", "answerVideoUrl"}) {
                a.addProperty(f, answer ? r.s(f) : null);
            }
            a.addProperty("answerVoiceLength", r.i(0, "answerVoiceLength"));
            a.addProperty("answertime", answer ? now() : null);
            a.addProperty("hasreply", answer ? 1 : 0);
            // A new answer marks the asker's copy unread.
            a.addProperty("askReadState", answer ? 0 : 1);
            st.touch();
            return null;
        });
        on(uq + "support", r -> {
            JsonObject a = need("asks", r.s("questionId"));
            boolean on = r.i(0, "cancel") == 0;
            Set<String> s = st.set(owner(r), "supportAsk");
            if (on != s.contains(str(a, "id"))) {
                // The count is stored as text and never goes below zero.
                a.addProperty("good", String.valueOf(Math.max(0, num(a, "good") + (on ? 1 : -1))));
                st.toggle(s, str(a, "id"), on);
            }
            return on;
        });
        on(uq + "getAskUser", r -> {
            String me = str(needUser(r), "userId");
            List<JsonObject> out = new ArrayList<>();
            // ctype 0 lists questions this user asked; any other value lists questions asked to
            // them.
            for (JsonObject a : reversed(st.where("asks", r.i(0, "ctype") == 0 ? "askuid" : "answeruid", me))) {
                JsonObject o = a.deepCopy(), doc = st.find("news", "id", str(a, "docid"));
                doc = doc != null ? doc : st.find("lives", "id", str(a, "docid"));
                // The title comes from the news, else the live, else the report's content.
                o.addProperty("title", doc != null ? str(doc, "topic") : str(st.find("reports", "id", str(a, "docid")), "content"));
                o.addProperty("hasreply", str(a, "hasreply"));
                out.add(o);
            }
            return page(out, r);
        });
        on(uq + "upAskUserState", r -> {
            JsonObject a = need("asks", r.s("id"));
            set(a, r.i(0, "ctype") == 0 ? "askReadState" : "answerReadState", "1");
            return "1";
        });
        on(ia + "askuser/scorecode", r -> arr(st.c("scoreCodes")));
        on(ia, new String[]{"askuser/reward", "user/reward"}, r -> {
            JsonObject u = needUser(r), to = need("users", "userId", r.s("toUserId"));
            long score = num(need("scoreCodes", "code", r.s("scoreCode")), "score");
            // Rewarding oneself and lacking points fail with the same message.
            if (str(u, "userId").equals(str(to, "userId")) || points(u) < score) {
                throw new Fail("1", "not enough points");
            }
            // The sender's points drop and the receiver's rise by the same score, each with a log
            // line.
            addPoints(u, -score, "打赏 " + str(to, "usernick"), "打赏");
            addPoints(to, score, "收到 " + str(u, "usernick") + " 的打赏", "打赏");
            return true;
        });
        on(ia + "askuser/integral/log", r -> page(reversed(st.where("pointsLog", "userId", str(needUser(r), "userId"))), r));
    }

    /** Moves a user's points and keeps a line of the points log (ExchangeRecord). */
    private void addPoints(JsonObject u, long by, String content, String typeDesc) {
        // Only the stored integral changes; points() adds the counter to it.
        u.addProperty("integral", num(u, "integral") + by);
        st.add("pointsLog", o("userId", str(u, "userId"), "content", content, "typeDesc", typeDesc, "score", by, "createTime", now()));
    }

    // ------------------------------------------------------------------ knowledge (books)

    private void books() {
        String ka = C + "knowledgeapi/";
        // Carousel books have carousel 1; the rest are paged.
        on(ka + "index", r -> o("carouselList", arr(flaggedIn("books", "carousel")), "newsBookListResponses", page(st.c("books"), r)));
        on(ka + "page", r -> page(st.where("books", "categoryId", r.s("id")), r));
        // Type 0 means any type.
        on(ka + "search", r -> page(filter(st.c("books"), b -> has(b, r.s("keywords"), "title", "author", "summary", "keyWord")
                && (r.i(0, "type") == 0 || r.i(0, "type") == num(b, "type"))), r));
        on(ka + "detail", r -> {
            JsonObject b = need("books", r.s("id")), d = b.deepCopy();
            // A bought or free book shows all chapters; otherwise only chapters marked free keep
            // their url.
            boolean bought = owned(r, b);
            JsonArray chapters = new JsonArray();
            for (JsonObject c : st.where("bookChapters", "bookId", str(b, "id"))) {
                JsonObject x = c.deepCopy();
                x.addProperty("buyStatus", bought ? 1 : 0);
                if (!bought && num(c, "free") != 1) {
                    x.remove("url");
                }
                chapters.add(x);
            }
            if (!bought) {
                d.remove("url");
            }
            d.addProperty("buyStatus", bought ? 1 : 0);
            d.add("contentsResponses", chapters);
            d.add("keywords", toArray(java.util.Arrays.asList(String.valueOf(str(b, "keyWord")).split(","))));
            // Each detail view counts a read before answering the new count.
            d.addProperty("readCount", String.valueOf(st.bump("views|book" + str(b, "id"), 1)));
            d.addProperty("shareUrl", "{base}/h5/book/" + str(b, "id"));
            return d;
        });
        on(ka + "integral/exchange", r -> {
            JsonObject u = needUser(r), b = need("books", r.s("id"));
            // A book already owned answers true and costs nothing.
            if (owned(r, b)) {
                return true;
            }
            if (points(u) < num(b, "integral")) {
                throw new Fail("1", "not enough points");
            }
            // The book's price is taken off and logged before the exchange is recorded.
            addPoints(u, -num(b, "integral"), "兑换《" + str(b, "title") + "》", "兑换");
            st.add("bookExchanges", o("owner", str(u, "userId"), "bookId", str(b, "id"), "createTime", now()));
            return true;
        });
        on(ka + "exchange/list", r -> {
            String next = r.s("nextTime"), prev = r.s("prevTime");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : reversed(st.where("bookExchanges", "owner", str(needUser(r), "userId")))) {
                String t = str(x, "createTime");
                // createTime is compared as text: items before nextTime and after prevTime, each
                // bound left out.
                if ((next == null || t.compareTo(next) < 0) && (prev == null || t.compareTo(prev) > 0)) {
                    JsonObject b = need("books", str(x, "bookId")).deepCopy();
                    b.addProperty("createTime", t);
                    out.add(b);
                }
            }
            return out;
        });
    }

    /** Free books, and books the signed-in user exchanged points for. */
    private boolean owned(Req r, JsonObject b) {
        JsonObject u = user(r);
        // A book with integral 0 is free for everyone, signed in or not.
        return num(b, "integral") == 0 || u != null && st.where("bookExchanges", "owner", str(u, "userId")).stream()
                .anyMatch(x -> str(b, "id").equals(str(x, "bookId")));
    }

    // ------------------------------------------------------------------ satellite postcards, assistant robot

    private void kits() {
        String pc = C + "kitapi/postcard/";
        on(pc + "generate", r -> {
            String lat = r.s("latitude"), lon = r.s("longitude");
            if (lat == null || lon == null) {
                throw new Fail("1", "location missing");
            }
            // The picture name keeps only digits, points and minus signs of the coordinates.
            String name = "postcard_" + lat.replaceAll("[^0-9.-]", "") + "_" + lon.replaceAll("[^0-9.-]", "");
            // The style is 1 to 3, from the hash of the two texts joined.
            return o("imgPath", name + ".png", "imgUrl", "{base}/img/" + name + ".png", "style", 1 + Math.abs((lat + lon).hashCode()) % 3);
        });
        on(pc + "create", r -> {
            JsonObject u = needUser(r);
            if (r.s("imgPath") == null) {
                throw new Fail("1", "picture missing");
            }
            // Only the file name after the last slash is kept.
            String img = "{base}/img/" + r.s("imgPath").replaceAll(".*/", "");
            st.add("postcards", o("senderId", str(u, "userId"), "senderName", r.s("senderName") != null ? r.s("senderName")
                    : str(u, "usernick"), "senderHeadImg", r.s("senderHeadImg") != null ? r.s("senderHeadImg") : str(u, "headimage"),
                    "receiverName", r.s("receiverName"), "receiverPhone", r.s("receiverPhone"), "content", r.s("content"),
                    "address", r.s("address"), "style", r.i(1, "style"), "imgUrl", img, "thumbnailUrl", img,
                    "sendTime", r.s("sendTime") != null ? r.s("sendTime") : now(), "readable", 0, "width", 64, "height", 36));
            return null;
        });
        on(pc + "receive/page", r -> page(cardsTo(r), r));
        on(pc + "send/page", r -> page(filter(reversed(st.where("postcards", "senderId", str(needUser(r), "userId"))),
                c -> num(c, "senderRemoved") == 0), r));
        on(pc + "send/remove", r -> {
            String me = str(needUser(r), "userId");
            int n = 0;
            for (String id : ids(r, "ids")) {
                JsonObject c = st.find("postcards", "id", id);
                // Only the sender's own cards that are not yet removed count; the answer is how
                // many were removed.
                if (c != null && me.equals(str(c, "senderId")) && num(c, "senderRemoved") == 0) {
                    c.addProperty("senderRemoved", 1);
                    n++;
                }
            }
            st.touch();
            return n;
        });
        // Unread means readable 0.
        on(pc + "receive/unread-qty", r -> filter(cardsTo(r), c -> num(c, "readable") == 0).size());
        on(pc + "detail", r -> card(r));
        on(pc + "read", r -> {
            set(card(r), "readable", "1");
            return null;
        });
        // assistant robot: fast tags, their use records, and answers (a raw bot answer, no envelope)
        String rb = C + "kitapi/robot/";
        on(rb + "service", r -> arr(st.c("robotTags")));
        on(rb + "function/state", r -> {
            JsonArray list = r.body.has("serviceUpdateParamList") ? r.body.getAsJsonArray("serviceUpdateParamList") : new JsonArray();
            list.forEach(x -> st.add("robotTagRecords", o("owner", owner(r), "record", x, "createTime", now())));
            return list;
        });
        on(rb + "xiaoxin", r -> {
            // The robot answer goes out without the usual envelope.
            r.raw = true;
            String q = r.s("threadId", "prompt", "title");
            JsonObject res = o("status", 0, "id", st.randomId());
            // A question with the weather keyword is answered from the seed's weather record.
            if (q != null && q.contains("天气")) {
                JsonObject w = st.obj("weather");
                String text = str(w, "weather") + "，" + str(w, "minTemp") + "～" + str(w, "maxTemp") + "℃";
                res.add("result", o("bot_id", "duer_weather", "views", arrOf(o("type", "txt", "content", text))));
                return res;
            }
            JsonArray items = new JsonArray();
            // Otherwise the answer lists news whose title or summary holds the question.
            filter(newsOf(null), n -> q != null && has(n, q, "topic", "summary")).forEach(n -> items.add(o("title", str(n, "topic"),
                    "image", n.has("imglist") && n.getAsJsonArray("imglist").size() > 0 ? n.getAsJsonArray("imglist").get(0) : "",
                    "summary", str(n, "summary"), "url", str(newsOut(n), "detailurl"))));
            if (items.size() == 0) {
                res.addProperty("msg", "没有找到与“" + q + "”相关的内容。");
                res.add("result", o("bot_id", "NO_RESULT", "views", new JsonArray()));
            } else {
                res.add("result", o("bot_id", "xhs_news", "views", arrOf(o("type", "list", "list", items))));
            }
            return res;
        });
    }

    private List<JsonObject> cardsTo(Req r) {
        // Cards whose receiver phone is the signed-in user's account, newest first.
        return reversed(st.where("postcards", "receiverPhone", str(needUser(r), "account")));
    }

    /** A postcard its sender or receiver asks for. */
    private JsonObject card(Req r) {
        JsonObject u = needUser(r), c = need("postcards", r.s("id"));
        // Neither sender nor receiver gets code "1".
        if (!str(u, "userId").equals(str(c, "senderId")) && !str(u, "account").equals(str(c, "receiverPhone"))) {
            throw new Fail("1", "not your postcard");
        }
        return c;
    }

    // ------------------------------------------------------------------ older v600 video API (envelope with state/hasMore)

    private void video() {
        on("v600/news/videolist", r -> {
            List<JsonObject> vids = videos();
            // pn is at least 1; hasMore goes in the envelope's extra fields, not in the data.
            int pn = Math.max(1, r.i(1, "pn"));
            r.extra.addProperty("hasMore", pn * PAGE < vids.size());
            JsonArray list = new JsonArray();
            slice(vids, pn, PAGE).forEach(n -> list.add(videoItem(n)));
            return o("advlist", new JsonArray(), "videolist", list);
        });
        on("v600/news/videodetail", r -> {
            String id = r.s("newsid", "newsId", "id");
            JsonObject n = need("news", id), d = videoItem(n);
            JsonArray more = new JsonArray();
            // Up to five other videos as a "more" list.
            slice(filter(videos(), x -> !id.equals(str(x, "id"))), 1, 5).forEach(x -> more.add(videoItem(x)));
            for (String f : new String[]{"content", "summary", "releasedate", "videourl", "docSource"}) {
                d.addProperty(f, str(n, f));
            }
            d.addProperty("iscollect", collected(r, id) ? 1 : 0);
            d.addProperty("commentCount", commentsOf(id).size());
            // Each detail view counts a play before answering.
            d.addProperty("pvs", num(n, "clicks") + st.bump("views|" + id, 1));
            d.addProperty("shareurl", str(newsOut(n), "detailurl"));
            d.addProperty("commentstatus", "1");
            d.add("videolist", more);
            d.add("commentlist", arr(slice(commentList(id, r), 1, 10)));
            return d;
        });
        on("v600/open/recommendvideolist", r -> {
            int pn = Math.max(1, r.i(1, "pn"));
            // The same hasMore rule as the video list.
            r.extra.addProperty("hasMore", pn * PAGE < videos().size());
            return newsMain(slice(videos(), pn, PAGE), null);
        });
    }

    private List<JsonObject> videos() {
        // News with a video address.
        return filter(newsOf(null), n -> str(n, "videourl") != null);
    }

    private JsonObject videoItem(JsonObject n) {
        JsonArray imgs = n.has("imglist") ? n.getAsJsonArray("imglist") : new JsonArray();
        return o("newsid", num(n, "id"), "topic", str(n, "topic"), "imageurl", imgs.size() > 0 ? imgs.get(0) : null,
                "medialength", num(n, "medialength"), "newstype", str(n, "newstype"),
                "clickcount", String.valueOf(num(n, "clicks") + st.count("views|" + str(n, "id"))));
    }

    // ------------------------------------------------------------------ files: storage, audio, books, pages

    /** Answers that are files rather than the envelope (null: the path is the envelope's). */
    Body file(Req r) {
        // Checks run in order: storage requests by their authorization, stored objects, audio,
        // books, the search page, seed pages; null sends the request on to the JSON routes.
        String auth = r.header("authorization");
        if (auth != null && auth.startsWith("OSS ")) {
            return storage(r, auth.substring(4));
        }
        // Uploaded objects are read back at their own path with the type they were stored with.
        if (st.objects.containsKey(r.path) && ("GET".equals(r.method) || "HEAD".equals(r.method))) {
            return new Body(200, st.objectTypes.get(r.path), st.objects.get(r.path));
        }
        Matcher m;
        if (match("media/\\w+\\.mp3", r.path) != null) {
            // Any media .mp3 path answers 30 seconds of silence.
            return new Body(200, "audio/mpeg", silentMp3(30));
        }
        if ((m = match("h5/book/(\\w+)(/free)?", r.path)) != null) {
            JsonObject b = st.find("books", "id", m.group(1));
            // "/free" gives only the first page; an unknown book falls through as null.
            return b == null ? null : new Body(200, "application/pdf", bookPdf(b, m.group(2) != null));
        }
        if (r.path.equals("h5/search")) {
            // the web search page (the config's chinasoUrl): the news whose title holds the words
            String q = r.s("q");
            StringBuilder items = new StringBuilder();
            filter(newsOf(null), n -> q != null && has(n, q, "topic", "summary")).forEach(n -> items.append("<li><a href=\"")
                    .append(str(newsOut(n), "detailurl").replace("{base}", base)).append("\">").append(str(n, "topic")).append("</a></li>"));
            return html("搜索：" + q, items.length() == 0 ? "<p>没有找到相关内容。</p>" : "<ul>" + items + "</ul>");
        }
        // Seed pages are looked up by the path after "h5/".
        JsonObject page = r.path.startsWith("h5/") ? st.find("pages", "path", r.path.substring(3)) : null;
        return page == null ? null : html(str(page, "title"), str(page, "body"));
    }

    private static Body html(String title, String body) {
        return new Body(200, "text/html;charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * This server's object storage, as the OSS SDK talks to an endpoint under its own name (the config's
     * ossEndpoint, localhost: the object key is the path): PUT an object, or a multipart upload (initiate, parts,
     * list, complete, abort); GET/HEAD/DELETE an object. Requests must carry credentials this server issued
     * (access key id and its security token).
     */
    private Body storage(Req r, String credential) {
        // Only the access key id before the colon is looked at.
        String ak = credential.contains(":") ? credential.substring(0, credential.indexOf(':')) : credential;
        // The key must be one this server issued, and its security token header must match.
        if (st.stsKeys.get(ak) == null || !st.stsKeys.get(ak).equals(r.header("x-oss-security-token"))) {
            return ossXml(403, "<Error><Code>InvalidAccessKeyId</Code><Message>unknown access key</Message></Error>");
        }
        // Bucket and key for the answers' XML: the host header and the request path.
        String uploadId = r.query.get("uploadId"), head = "<Bucket>" + r.header("host") + "</Bucket><Key>" + r.path + "</Key>";
        if ("POST".equals(r.method) && r.query.containsKey("uploads")) {
            String id = st.randomId();
            // The upload's parts are kept sorted by part number; its content type waits under the
            // upload id until completion.
            st.uploads.put(id, new java.util.TreeMap<>());
            st.objectTypes.put(id, r.header("content-type"));
            return ossXml(200, "<InitiateMultipartUploadResult>" + head + "<UploadId>" + id + "</UploadId></InitiateMultipartUploadResult>");
        }
        if (uploadId != null) {
            java.util.TreeMap<Integer, byte[]> parts = st.uploads.get(uploadId);
            if (parts == null) {
                return ossXml(404, "<Error><Code>NoSuchUpload</Code><Message>no such upload</Message></Error>");
            }
            switch (r.method) {
                case "PUT":
                    // Uploading the same part number again replaces that part.
                    parts.put(Integer.parseInt(r.query.get("partNumber")), r.bytes);
                    return etag(new Body(200, "text/plain", new byte[0]), r.bytes);
                case "GET":
                    StringBuilder list = new StringBuilder("<ListPartsResult>" + head + "<UploadId>" + uploadId + "</UploadId>");
                    // ETags of parts are uppercase MD5 hex in quotes, the same form etag sends.
                    parts.forEach((n, b) -> list.append("<Part><PartNumber>").append(n).append("</PartNumber><ETag>\"")
                            .append(ByteString.of(b).md5().hex().toUpperCase()).append("\"</ETag><Size>").append(b.length).append("</Size></Part>"));
                    return ossXml(200, list + "</ListPartsResult>");
                case "DELETE":
                    st.uploads.remove(uploadId);
                    return new Body(204, "text/plain", new byte[0]);
                // Any other method (the completing POST) joins the parts in part-number order and
                // stores them as one object.
                default:
                    ByteArrayOutputStream all = new ByteArrayOutputStream();
                    parts.values().forEach(b -> all.write(b, 0, b.length));
                    st.uploads.remove(uploadId);
                    keepObject(r.path, all.toByteArray(), st.objectTypes.remove(uploadId));
                    return etag(ossXml(200, "<CompleteMultipartUploadResult><Location>" + base + "/" + r.path + "</Location>" + head
                            + "<ETag>\"" + ByteString.of(all.toByteArray()).md5().hex().toUpperCase() + "\"</ETag></CompleteMultipartUploadResult>"),
                            all.toByteArray());
            }
        }
        switch (r.method) {
            case "PUT":
                keepObject(r.path, r.bytes, r.header("content-type"));
                return etag(new Body(200, "text/plain", new byte[0]), r.bytes);
            case "DELETE":
                // Deleting a missing object still answers 204.
                st.objects.remove(r.path);
                return new Body(204, "text/plain", new byte[0]);
            default:
                // GET, HEAD and any other method read the object or answer NoSuchKey.
                byte[] b = st.objects.get(r.path);
                return b == null ? ossXml(404, "<Error><Code>NoSuchKey</Code><Message>no such key</Message></Error>")
                        : etag(new Body(200, st.objectTypes.get(r.path), b), b);
        }
    }

    private void keepObject(String path, byte[] bytes, String type) {
        st.objects.put(path, bytes);
        // Objects without a content type are stored as octet-stream.
        st.objectTypes.put(path, type == null ? "application/octet-stream" : type);
        st.touch();
    }

    private Body ossXml(int status, String xml) {
        Body b = new Body(status, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + xml).getBytes(StandardCharsets.UTF_8));
        b.headers.put("x-oss-request-id", st.randomId());
        return b;
    }

    private static Body etag(Body b, byte[] content) {
        // ETag is the content's MD5 as uppercase hex in quotes; the request id is the content's
        // SHA-1, replacing ossXml's random one.
        b.headers.put("ETag", "\"" + ByteString.of(content).md5().hex().toUpperCase() + "\"");
        b.headers.put("x-oss-request-id", ByteString.of(content).sha1().hex());
        return b;
    }

    /**
     * Seconds of silence as an MPEG-1 Layer III file: 128 kbit/s, 44.1 kHz, mono frames of 417 bytes (38.28 a
     * second) whose side information and main data are all zero, which decoders play as silence.
     */
    static byte[] silentMp3(int seconds) {
        // 30 seconds give ceil(1,323,000 / 1152) = 1149 frames, each of 1152 samples, so the file
        // is 1149 × 417 = 479,133 bytes.
        int frames = (int) Math.ceil(seconds * 44100 / 1152.0);
        // 417 bytes is 144 × 128,000 / 44,100 rounded down, the unpadded frame length at this
        // rate; the zeroed rest of each frame is side information and main data.
        byte[] out = new byte[frames * 417];
        for (int f = 0; f < frames; f++) {
            out[f * 417] = (byte) 0xFF;
            out[f * 417 + 1] = (byte) 0xFB; // MPEG-1, Layer III, no CRC
            out[f * 417 + 2] = (byte) 0x90; // 128 kbit/s, 44.1 kHz, no padding
            out[f * 417 + 3] = (byte) 0xC4; // mono, original
        }
        return out;
    }

    /**
     * A book's file as the reader opens it: a PDF (the free part: its first page), a page for each of its pages
     * naming the book and the page, its title in the document information.
     */
    private static byte[] bookPdf(JsonObject book, boolean free) {
        // A book with fewer than one page, or no page count, still gets one page.
        int pages = free ? 1 : (int) Math.max(1, num(book, "pages"));
        List<String> objs = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        objs.add("<< /Type /Catalog /Pages 2 0 R >>");
        objs.add(null); // the page tree, once the kids are known
        objs.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        // The title as UTF-16 hex with the FEFF byte order mark, four hex digits for each char.
        StringBuilder title = new StringBuilder("FEFF");
        for (char ch : String.valueOf(str(book, "title")).toCharArray()) {
            title.append(String.format("%04X", (int) ch));
        }
        // Object 4 is the document information the trailer names.
        objs.add("<< /Title <" + title + "> /Author (stub server) >>");
        for (int i = 1; i <= pages; i++) {
            String text = "BT /F1 24 Tf 72 720 Td (Book " + str(book, "id") + ") Tj 0 -40 Td (Page " + i + " of " + pages + ") Tj ET";
            // Each page adds two objects, its content stream and then the page.
            objs.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
            objs.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + objs.size() + " 0 R >>");
            kids.append(objs.size()).append(" 0 R ");
        }
        // The page tree is filled in last, once the page object numbers are known.
        objs.set(1, "<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + pages + " >>");
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.size(); i++) {
            // All text is ASCII, so character counts are byte offsets for the cross-reference
            // table.
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objs.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        // Entry 0 is the free head of the table, then one ten-digit offset for each object.
        pdf.append("xref\n0 ").append(objs.size() + 1).append("\n0000000000 65535 f \n");
        offsets.forEach(o -> pdf.append(String.format("%010d 00000 n \n", o)));
        pdf.append("trailer\n<< /Size ").append(objs.size() + 1).append(" /Root 1 0 R /Info 4 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    // ------------------------------------------------------------------ helpers: users

    private String token(Req r) {
        // The token header wins; otherwise the authorization header, minus "Bearer "; otherwise a
        // token parameter.
        String t = r.header("token") != null ? r.header("token") : r.header("authorization");
        t = t != null && t.startsWith("Bearer ") ? t.substring(7) : t;
        return t == null || t.isEmpty() ? r.s("token") : t;
    }

    private JsonObject user(Req r) {
        // A missing token is looked up as "null".
        String id = st.tokens.get(String.valueOf(token(r)));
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
        String dev = r.header("deviceaccessid");
        // Device owners get a "d:" prefix, which keeps their ids apart from user ids.
        return u != null ? str(u, "userId") : dev != null ? "d:" + dev : "0";
    }

    /** The page apps (appKeys) the signed-in user consented to hand their info to. */
    private Set<String> consents(Req r) {
        return st.set(str(needUser(r), "userId"), "authorizedApps");
    }

    private JsonObject signIn(JsonObject u) {
        // Sign-in tokens last 30 days.
        return userOut(u, st.issueToken(str(u, "userId"), System.currentTimeMillis() + 30 * DAY));
    }

    private static JsonObject userOut(JsonObject u, String token) {
        JsonObject o = u.deepCopy();
        o.remove("pwd");
        o.addProperty("token", token);
        // a user with a phone number needs no binding step after sign-in
        if (!o.has("alreadyBind")) {
            // Only users without the flag get it, from whether they have an account number.
            o.addProperty("alreadyBind", str(u, "account") != null);
        }
        return o;
    }

    private void checkCode(String phone, String code) {
        // A code is checked against the last one sent to that phone and removed on success, so it
        // works once.
        if (phone == null || code == null || !code.equals(st.codes.get(phone))) {
            throw new Fail("1", "wrong verification code");
        }
        st.codes.remove(phone);
    }

    private long nextUserId() {
        // The next id is the highest numeric user id plus one, 1 when there are no users.
        return st.c("users").stream().mapToLong(u -> num(u, "userId")).max().orElse(0) + 1;
    }

    private JsonObject homeInfo(JsonObject u, Req r) {
        String id = str(u, "userId");
        // Followers are counted by scanning every user's follow set.
        long followers = st.c("users").stream().filter(x -> st.set(str(x, "userId"), "follow").contains(id)).count();
        return o("userId", num(u, "userId"), "uiName", str(u, "usernick"), "uiHeadImage", str(u, "headimage"),
                "uiSignature", str(u, "userSignature"), "uiUserStatus", num(u, "usertype"),
                "attentionNum", st.set(id, "follow").size(), "followerNum", followers,
                "supportNum", st.count("support|" + id), "docNum", st.where("news", "userid", id).size(),
                "popularity", num(u, "popularity") + st.count("support|" + id),
                "isSupport", st.set(owner(r), "supportUser").contains(id) ? 1 : 0);
    }

    private long points(JsonObject u) {
        return num(u, "integral") + st.count("points|" + str(u, "userId"));
    }

    /** Likes once per owner; a second like of the same thing answers false. */
    private boolean support(Req r, String set, String id) {
        if (id == null || st.set(owner(r), set).contains(id)) {
            return false;
        }
        st.toggle(st.set(owner(r), set), id, true);
        st.bump("support|" + id, 1);
        // A comment's like also raises its good count, which the hot comment list reads.
        JsonObject c = "supportComment".equals(set) ? st.find("comments", "id", id) : null;
        if (c != null) {
            c.addProperty("good", num(c, "good") + 1);
        }
        return true;
    }

    private int unset(Req r, String set, List<String> ids) {
        // Each id is removed from the owner's set; ids not in it change nothing.
        ids.forEach(id -> st.toggle(st.set(owner(r), set), id, false));
        return ids.size();
    }

    // ------------------------------------------------------------------ helpers: news

    private String importantId() {
        String id = idOfType("4001");
        // The important channel is the one of type 4001, else the first channel; null only with
        // neither.
        return id != null || st.c("channels").isEmpty() ? id : str(st.c("channels").get(0), "id");
    }

    private String idOfType(String columnType) {
        return str(st.find("channels", "columnType", columnType), "id");
    }

    /** All news, or the items of one column: its news and its lives (a live column keeps its items in lives). */
    private List<JsonObject> newsOf(String columnId) {
        if (columnId == null) {
            // With no column, only the news collection: lives and zones are not added.
            return st.c("news");
        }
        List<JsonObject> out = st.where("news", "columnid", columnId);
        out.addAll(st.where("lives", "columnid", columnId));
        // a zone placed in the column is listed as the entry that opens it (its type as zoneType)
        for (JsonObject z : st.where("zones", "columnid", columnId)) {
            out.add(zoneEntry(z));
        }
        return out;
    }

    /**
     * A zone as the list entry that opens it: a featured-videos zone (4) carries its videos (its card's carousel); a
     * local (2) or finance (3) broadcast is its card (3047, 3048) with a stack of its tabs (areas), each with the
     * zone's news of that tab.
     */
    private JsonObject zoneEntry(JsonObject z) {
        JsonArray img = new JsonArray();
        img.add(str(z, "listImg"));
        String type = str(z, "type");
        boolean broadcast = "2".equals(type) || "3".equals(type);
        JsonArray cards = new JsonArray();
        if (broadcast && z.has("tabList")) {
            for (JsonElement t : z.getAsJsonArray("tabList")) {
                String tab = str(t.getAsJsonObject(), "tabId");
                cards.add(o("isMain", 0, "areaId", num(t.getAsJsonObject(), "tabId"), "keywords", str(t.getAsJsonObject(), "tabName"),
                        "shareurl", str(z, "shareUrl"), "newsList", newsArr(filter(zoneNews(str(z, "id")), n -> tab.equals(str(n, "zoneTabId"))))));
            }
        }
        // Broadcast zones show as card 3047 (local, type 2) or 3048 (finance, type 3), others as
        // 3002; only type 4 carries a video list.
        return o("id", str(z, "id"), "columnid", str(z, "columnid"), "zoneType", type, "topic", str(z, "name"),
                "summary", str(z, "description"), "newstype", "1001", "showtype", broadcast ? ("2".equals(type) ? "3047" : "3048") : "3002",
                "imglist", img, "zoneShareUrl", str(z, "shareUrl"), "releasedate", str(z, "releasedate"), "showTitle", num(z, "showTitle"),
                "zoneVideoList", newsArr("4".equals(type) ? zoneVideos(str(z, "id")) : new ArrayList<>()), "broadcastNewsList", cards);
    }

    /**
     * A dated column list (quick reports: newsDate yyyy-MM-dd): with needMore 0 that day's items, else the items
     * up to the end of that day; newest first. Without a date the list as it is.
     */
    private List<JsonObject> onDate(List<JsonObject> list, Req r) {
        String date = r.s("newsDate");
        if (date == null) {
            return list;
        }
        List<JsonObject> out = filter(list, n -> r.i(0, "needMore") == 0 ? String.valueOf(str(n, "releasedate")).startsWith(date)
                : String.valueOf(str(n, "releasedate")).compareTo(date + " 99") < 0);
        out.sort((a, b) -> String.valueOf(str(b, "releasedate")).compareTo(String.valueOf(str(a, "releasedate"))));
        return out;
    }

    /**
     * The first page of the important channel also carries the home rows the seed enables: the flash news bar
     * (with the news of its column) and the satellite postcard entry.
     */
    private JsonObject home(JsonObject main, int page) {
        // Only page 1 of the important channel gets the home rows; any other list is answered
        // unchanged.
        if (page > 1 || importantId() == null || !importantId().equals(str(main, "channelId"))) {
            return main;
        }
        JsonObject extras = st.obj("homeExtras");
        JsonElement fast = extras.get("fastNewsData");
        if (fast != null && fast.isJsonObject()) {
            String cid = str(fast.getAsJsonObject(), "fastnewsCategoryId");
            main.add("fastNewsData", fast);
            main.add("data_fastnews", o("fastnewsCategoryId", num(fast.getAsJsonObject(), "fastnewsCategoryId"),
                    "data_fastnews", newsArr(slice(newsOf(cid), 1, 5))));
        }
        if (extras.has("satellitePostcardData")) {
            main.add("satellitePostcardData", extras.get("satellitePostcardData"));
        }
        return main;
    }

    private List<JsonObject> flagged(String flag) {
        return flaggedIn("news", flag);
    }

    private List<JsonObject> flaggedIn(String coll, String flag) {
        return filter(st.c(coll), x -> num(x, flag) == 1);
    }

    private JsonObject newsOut(JsonObject n) {
        // Fields the seed sets win; only missing ones are filled in, on a copy.
        JsonObject o = n.deepCopy();
        if (!o.has("detailurl")) {
            o.addProperty("detailurl", "{base}/json/news/detail/" + str(n, "id") + ".json");
        }
        if (!o.has("jsonPath")) {
            o.addProperty("jsonPath", str(o, "detailurl"));
        }
        if (!o.has("columntype")) {
            // the type of the item's column, as list items carry it
            o.addProperty("columntype", str(st.find("channels", "id", str(n, "columnid")), "columnType"));
        }
        if (!o.has("relaseDateTimeStamp") && str(n, "releasedate") != null) {
            try {
                // The text is parsed in the server's default time zone.
                o.addProperty("relaseDateTimeStamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(n, "releasedate")).getTime());
            } catch (java.text.ParseException e) {
                // a date the app can't read either: no time stamp
            }
        }
        JsonObject vote = st.find("votes", "id", str(n, "voteId"));
        if (vote != null) {
            // a vote item carries its vote with the counts so far
            o.add("voteDetail", voteInfo(vote, null));
        }
        return o;
    }

    private JsonArray newsArr(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(n -> a.add(newsOut(n)));
        return a;
    }

    private JsonObject newsMain(List<JsonObject> items, String channelId) {
        JsonObject main = o("data", newsArr(items), "channelId", channelId);
        if (channelId != null && channelId.equals(idOfType("4019"))) {
            // the learning list's core-log carousel: the column's news, newest first, each with its day and time
            List<JsonObject> core = filter(newsOf(channelId), n -> str(n, "releasedate") != null);
            core.sort((a, b) -> str(b, "releasedate").compareTo(str(a, "releasedate")));
            JsonArray scroll = newsArr(core);
            // coreDate is the first 16 characters of releasedate, which is date, hour and minute.
            scroll.forEach(n -> n.getAsJsonObject().addProperty("coreDate", str(n.getAsJsonObject(), "releasedate").substring(0, 16)));
            main.add("coreDataScroll", scroll);
        }
        return main;
    }

    private JsonObject top() {
        return o("topNews", newsArr(flagged("top")), "scrollNews", newsArr(flagged("scroll")));
    }

    private JsonObject subject(String id, int page, int size) {
        // orEmpty with no field returns a copy, so the added fields do not reach the stored
        // subject.
        JsonObject o = orEmpty(st.find("subjects", "id", id), null).getAsJsonObject();
        List<JsonObject> all = st.where("news", "themeId", id);
        o.add("dataNews", newsArr(slice(all, page, size)));
        o.addProperty("hasmore", page * size < all.size() ? 1 : 0);
        o.addProperty("commentCount", String.valueOf(commentsOf(id).size()));
        return o;
    }

    private List<JsonObject> subscribedNews(Req r) {
        Set<String> cols = st.set(owner(r), "columns");
        // An item counts when this owner subscribed to its column or to its account.
        return filter(st.c("news"), n -> cols.contains(str(n, "columnid")) || cols.contains(str(n, "accountId")));
    }

    private boolean collected(Req r, String id) {
        return st.set(owner(r), "collect").contains(id);
    }

    /** The article as the detail template reads it (a JSON text in data when served as a file). */
    private JsonObject detail(String id, Req r) {
        JsonObject n = need("news", id), d = newsOut(n);
        // The view is counted first, so the clicks below include this read.
        st.bump("views|" + id, 1);
        d.addProperty("docid", id);
        d.addProperty("releaseDate", str(n, "releasedate"));
        d.addProperty("commentCount", commentsOf(id).size());
        d.addProperty("comment", String.valueOf(commentsOf(id).size()));
        d.addProperty("supportcount", num(n, "supportcount") + st.count("support|" + id));
        d.addProperty("clicks", String.valueOf(num(n, "clicks") + st.count("views|" + id)));
        d.addProperty("iscollection", collected(r, id) ? 1 : 0);
        d.addProperty("shareurl", "{base}/h5/news/" + id);
        // Up to three other items of the same column.
        d.add("relatenews", newsArr(slice(filter(newsOf(str(n, "columnid")), x -> !id.equals(str(x, "id"))), 1, 3)));
        return d;
    }

    /** Read state of one article (views, comments, collected) as JSON text. */
    private Object readState(Req r) {
        String id = r.s("docid", "docId", "id");
        // a live's docid (its detail screen records its read) answers from the live, its detail address the live's
        boolean live = st.find("news", "id", id) == null && st.find("lives", "id", id) != null;
        JsonObject n = need(live ? "lives" : "news", id);
        // Reading the state does not count a view.
        long pv = num(n, "clicks") + st.count("views|" + id);
        int cv = commentsOf(id).size();
        return o("docid", num(n, "id"), "pv", pv, "pvs", pv, "cv", cv, "cvs", cv,
                "storestate", collected(r, id) ? 1 : 0, "timestamp", st.version,
                "url", live ? "{base}/json/live/scene/detail/l_" + id + ".json" : "{base}/json/news/detail/" + id + ".json").toString();
    }

    private Object equityDetail(Req r) {
        String id = r.path.substring((N + "news-detail/equity/").length());
        // rights-only articles stay closed: this stand-in grants no rights
        if (num(need("news", id), "isEquity") == 1) {
            throw new Fail("403", "no rights to this article");
        }
        return detail(id, r).toString();
    }

    // ------------------------------------------------------------------ helpers: comments, live, audio

    /** Top-level comments of a document, newest first. */
    private List<JsonObject> commentsOf(String docid) {
        // Top-level means no parent or parent "0".
        return reversed(filter(st.where("comments", "docid", docid), c -> str(c, "pcomid") == null || "0".equals(str(c, "pcomid"))));
    }

    private List<JsonObject> commentList(String docid, Req r) {
        return withFloors(commentsOf(docid), r);
    }

    /** Comments with their replies ("floor") and whether the asking owner liked them. */
    private List<JsonObject> withFloors(List<JsonObject> list, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : list) {
            JsonObject o = c.deepCopy();
            // Replies are the comments whose pcomid is this comment's id.
            List<JsonObject> replies = st.where("comments", "pcomid", str(c, "id"));
            o.add("floor", arr(replies));
            o.addProperty("floorNumber", replies.size());
            o.addProperty("replyNum", replies.size());
            o.addProperty("hassupport", st.set(owner(r), "supportComment").contains(str(c, "id")) ? 1 : 0);
            out.add(o);
        }
        return out;
    }

    private JsonObject commentComplex(String docid, Req paging, Req r) {
        List<JsonObject> all = commentList(docid, r);
        // Hot comments are flagged isHot or have at least 10 likes, most likes first; the hot list
        // is never paged.
        List<JsonObject> hot = filter(all, c -> num(c, "isHot") == 1 || num(c, "good") >= 10);
        hot.sort((a, b) -> Long.compare(num(b, "good"), num(a, "good")));
        return o("fullCommentModels", arr(paging == null ? all : slice(all, paging)), "hotCommentModels", arr(hot));
    }

    private Object addComment(Req r) {
        JsonObject u = user(r);
        String content = r.s("content", "comment", "commentContent");
        String docid = r.s("docId", "docid", "recordId", "liveId", "newsId");
        // Missing text or document fails with code "1".
        if (content == null || content.trim().isEmpty() || docid == null) {
            throw new Fail("1", "empty comment");
        }
        String pcom = r.s("pcomId", "pcomid", "pcommentId");
        // Parent "0" is stored as no parent, so commentsOf treats both forms alike.
        pcom = "0".equals(pcom) ? null : pcom;
        JsonObject doc = st.find("news", "id", docid) != null ? st.find("news", "id", docid) : st.find("lives", "id", docid);
        // Signed-out owners may comment under the fixed guest name; userid is the owner, which may
        // be a device.
        return st.add("comments", o("docid", docid, "doctype", r.i(0, "docType", "doctype"), "comment", content,
                "commentdate", now(), "userid", owner(r), "nickname", u == null ? "游客" : str(u, "usernick"),
                "photourl", u == null ? "" : str(u, "headimage"), "good", 0, "states", 1, "pcomid", pcom,
                "pcomname", str(st.find("comments", "id", pcom), "nickname"), "doctopic", str(doc, "topic")));
    }

    private List<JsonObject> reportsOf(String liveId, boolean asc) {
        List<JsonObject> l = st.where("reports", "newsid", liveId);
        // Reports are stored in posting order, so ascending is the stored order.
        return asc ? l : reversed(l);
    }

    private JsonObject liveMain(String id, int page, int size, boolean asc, Req r) {
        JsonObject l = need("lives", id), m = newsOut(l);
        List<JsonObject> reps = reportsOf(id, asc);
        // The full list and the unstuck list are paged alike; the stuck list is always sent whole.
        m.add("reportlist", arr(slice(reps, page, size)));
        m.add("normalReportList", arr(slice(filter(reps, x -> num(x, "isstick") == 0), page, size)));
        m.add("liveReportList", arr(filter(reps, x -> num(x, "isstick") == 1)));
        m.addProperty("commentcount", String.valueOf(commentsOf(id).size()));
        m.addProperty("supportcount", num(l, "supportcount") + st.count("support|" + id));
        m.addProperty("isorder", st.set(owner(r), "orderLive").contains(id) ? 1 : 0);
        m.addProperty("sorttype", asc ? 1 : 0);
        // the tabs: the reports, the chat while comments are open, related lives when there are others
        JsonArray tabs = arrOf(o("operatetype", 1, "tabname", "直播"));
        // The chat tab is left out only when commentstatus is "0".
        if (!"0".equals(str(l, "commentstatus"))) {
            tabs.add(o("operatetype", 2, "tabname", "聊天"));
        }
        if (st.c("lives").size() > 1) {
            tabs.add(o("operatetype", 3, "tabname", "相关"));
        }
        m.add("tablist", tabs);
        // Each read counts a view.
        m.addProperty("pvs", num(l, "clicks") + st.bump("views|" + id, 1));
        return m;
    }

    private JsonObject reportDetail(String id, Req r) {
        JsonObject d = need("reports", id).deepCopy();
        // Only answered questions are listed.
        List<JsonObject> asks = filter(st.where("asks", "docid", id), a -> num(a, "hasreply") == 1);
        d.add("commentlist", arr(commentList(id, r)));
        d.addProperty("commentnum", commentsOf(id).size());
        d.add("asklist", arr(asks));
        d.addProperty("asknum", asks.size());
        return d;
    }

    private JsonObject addReport(Req r, JsonObject u, String liveId) {
        need("lives", liveId);
        // the pictures as posted (imglistnew: src, width, height), else the addresses alone (imglist)
        JsonArray imgs = r.body.get("imglistnew") instanceof JsonArray ? r.body.getAsJsonArray("imglistnew").deepCopy() : new JsonArray();
        for (String s : String.valueOf(r.s("imglist")).split(",")) {
            if (imgs.size() == 0 && r.s("imglist") != null && !s.trim().isEmpty()) {
                imgs.add(o("src", s.trim()));
            }
        }
        // A new report stores verifystate "2" and waits for review.
        return st.add("reports", o("newsid", liveId, "content", r.s("content"), "livetype", r.i(0, "livetype"),
                "livemode", r.i(0, "livemode"), "mediaurl", r.s("mediaurl"), "medialength", r.i(0, "medialength"),
                "nsaddress", r.s("nsaddress"), "imglist", imgs, "userid", str(u, "userId"), "nickname", str(u, "usernick"),
                "reporticon", str(u, "headimage"), "releasedate", now(), "releaseTimestamp", System.currentTimeMillis(),
                "verifystate", "2")); // 4: published, 2: under review, 0: refused (a new report waits for review)
    }

    private JsonObject audioDetail(JsonObject a, Req r) {
        JsonObject d = a.deepCopy();
        String id = str(a, "id");
        d.addProperty("collected", collected(r, id) ? "1" : "0");
        d.addProperty("commentCount", commentsOf(id).size());
        // Each detail read counts a click.
        d.addProperty("clickCount", num(a, "clicks") + st.bump("views|" + id, 1));
        d.add("audios", audios(a));
        return d;
    }

    /** The playable audio resources of an audio item (one: its own file). */
    private JsonArray audios(JsonObject a) {
        JsonArray out = new JsonArray();
        out.add(o("id", num(a, "id"), "albumId", num(a, "specialID"), "title", str(a, "title"), "url", str(a, "audioUrl"),
                "cover", str(a, "cover")));
        return out;
    }

    /**
     * The app sends a password as typed or as its MD5 hex (either case); the seed keeps it as typed, a changed
     * password is kept as the app sent it (MD5 hex).
     */
    private static boolean pwdMatches(JsonObject u, String given) {
        String pwd = str(u, "pwd");
        // Three forms match: the stored text itself, its MD5 hex in either case, or, when the
        // stored text is already 32 hex digits, that text in either case.
        return given != null && (given.equals(pwd) || given.equalsIgnoreCase(ByteString.encodeUtf8(pwd).md5().hex())
                || pwd.matches("[0-9a-fA-F]{32}") && given.equalsIgnoreCase(pwd));
    }

    // ------------------------------------------------------------------ helpers: accounts

    private List<JsonObject> accountList(Req r) {
        List<JsonObject> out = new ArrayList<>();
        st.c("accounts").forEach(a -> out.add(account(a, r)));
        return out;
    }

    /** A subscribable column as the subscription screens read it, with this owner's state. */
    private JsonObject account(JsonObject a, Req r) {
        JsonObject o = a == null ? new JsonObject() : a.deepCopy();
        // The owner's subscription is looked up by the account's columnId.
        int on = st.set(owner(r), "columns").contains(str(o, "columnId")) ? 1 : 0;
        for (Map.Entry<String, JsonElement> e : o("id", str(o, "columnId"), "subscribedBefore", on, "hasorder", on,
                "examine", on, "unselectThumb", str(o, "img"), "subscribedCount", num(a, "subscribedCount") + on).entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    private JsonArray accounts(Req r, boolean onlySubscribed) {
        // onlySubscribed keeps accounts whose hasorder, set by account, is 1.
        return arr(filter(accountList(r), a -> !onlySubscribed || num(a, "hasorder") == 1));
    }

    private Object lattices(Req r) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject a : accountList(r)) {
            String g = String.valueOf(str(a, "group"));
            // Accounts are grouped by group in first-seen order; a missing group becomes the group
            // "null".
            groups.computeIfAbsent(g, k -> o("id", k, "name", k, "items", new JsonArray())).getAsJsonArray("items").add(a);
        }
        return arr(new ArrayList<>(groups.values()));
    }

    // ------------------------------------------------------------------ helpers: generic

    /** Keeps the posted body in a collection (with owner and time); answers the kept record's id. */
    private Handler keep(String coll) {
        return r -> {
            JsonObject p = r.body.deepCopy();
            // The sent id is dropped, so the store assigns the record's id.
            p.remove("id");
            p.addProperty("owner", owner(r));
            p.addProperty("createTime", now());
            return str(st.add(coll, p), "id");
        };
    }

    /** Sets a field on a stored record and answers the value. */
    private String set(JsonObject into, String field, String value) {
        into.addProperty(field, value);
        // The record changed in place, so the store is told its data changed.
        st.touch();
        return value;
    }

    private JsonObject need(String coll, String id) {
        return need(coll, "id", id);
    }

    private JsonObject need(String coll, String field, String id) {
        JsonObject o = st.find(coll, field, id);
        if (o == null) {
            // Missing records fail with code "1" naming the collection and id.
            throw new Fail("1", "not found: " + coll + " " + id);
        }
        return o;
    }

    /** The record (or one field of it) when present, else an empty object. */
    private static JsonElement orEmpty(JsonObject o, String field) {
        JsonElement e = o == null ? null : field == null ? o.deepCopy() : o.get(field);
        // A JSON null field also gives the empty object.
        return e == null || e.isJsonNull() ? new JsonObject() : e;
    }

    /** A JSON object from name/value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            // Gson elements go in as they are, numbers and booleans as primitives, null as JSON
            // null, anything else as its text; names must be Strings and pairs must be complete.
            j.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(v.toString()));
        }
        return j;
    }

    private static List<String> ids(Req r, String... names) {
        List<String> out = new ArrayList<>();
        for (String n : names) {
            // The first name present wins: a JSON array as it is, or text split at commas.
            JsonElement e = r.body.get(n);
            if (e != null && e.isJsonArray()) {
                e.getAsJsonArray().forEach(x -> out.add(x.getAsString()));
                return out;
            }
            if (r.s(n) != null) {
                // Brackets and quotes are stripped first, so the text ["3","5"] gives the ids 3
                // and 5; empty pieces are dropped.
                for (String p : r.s(n).replaceAll("[\\[\\]\"]", "").split(",")) {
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
        list.forEach(t -> {
            if (p.test(t)) {
                out.add(t);
            }
        });
        return out;
    }

    private static List<String> map(List<JsonObject> list, java.util.function.Function<JsonObject, String> f) {
        List<String> out = new ArrayList<>();
        list.forEach(x -> out.add(f.apply(x)));
        return out;
    }

    private static <T> List<T> reversed(List<T> list) {
        List<T> out = new ArrayList<>(list);
        Collections.reverse(out);
        return out;
    }

    /** The records whose id (or columnId) is in the owner's set, most recently added first. */
    private List<JsonObject> inSet(List<JsonObject> list, String owner, String set) {
        List<JsonObject> out = new ArrayList<>();
        // Each owner id adds at most one record; ids that match nothing are skipped.
        for (String id : reversed(new ArrayList<>(st.set(owner, set)))) {
            list.stream().filter(x -> id.equals(str(x, "id")) || id.equals(str(x, "columnId"))).findFirst().ifPresent(out::add);
        }
        return out;
    }

    private static JsonArray arr(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    private static JsonArray arrOf(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    /** Whether an array holds the value (itself, or under the field of its objects). */
    private static boolean anyIn(JsonElement array, String field, String value) {
        if (array == null || !array.isJsonArray() || value == null) {
            return false;
        }
        for (JsonElement e : array.getAsJsonArray()) {
            // With no field the array's own primitive values are compared; otherwise that field of
            // each object.
            String v = field == null ? (e.isJsonPrimitive() ? e.getAsString() : null) : e.isJsonObject() ? str(e.getAsJsonObject(), field) : null;
            if (value.equals(v)) {
                return true;
            }
        }
        return false;
    }

    /** Whether one of the fields contains the keyword (a missing keyword matches everything). */
    private static boolean has(JsonObject o, String keyword, String... fields) {
        for (String f : fields) {
            // A null keyword matches; a missing field is read as the text "null".
            if (keyword == null || String.valueOf(str(o, f)).contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray toArray(Iterable<String> values) {
        JsonArray a = new JsonArray();
        values.forEach(a::add);
        return a;
    }

    private static int pageNum(Req r) {
        // Page numbers default to 1 and never go below 1.
        return Math.max(1, r.i(1, "pageNum", "pn", "page", "current", "pageNo"));
    }

    private static int pageSize(Req r) {
        int s = r.i(10, "pageSize", "size");
        // A size of zero or less falls back to 10.
        return s <= 0 ? 10 : s;
    }

    private static List<JsonObject> slice(List<JsonObject> all, Req r) {
        return slice(all, pageNum(r), pageSize(r));
    }

    private static List<JsonObject> slice(List<JsonObject> all, int page, int size) {
        // Pages below 1 count as page 1; long math keeps page × size from overflowing. 25 items,
        // page 3, size 10 give items 20 to 24; page 4 gives an empty list.
        int from = (int) Math.min(all.size(), (long) (Math.max(1, page) - 1) * size);
        // A new list, so callers may change it without touching the source.
        return new ArrayList<>(all.subList(from, (int) Math.min(all.size(), (long) from + size)));
    }

    private JsonObject page(List<JsonObject> all, Req r) {
        return page(all, pageNum(r), pageSize(r), false);
    }

    private JsonObject newsPage(List<JsonObject> all, Req r) {
        return page(all, pageNum(r), pageSize(r), true);
    }

    /** The paged list shape (BaseListResponse): records, total, size, current, pages. */
    private JsonObject page(List<JsonObject> all, int page, int size, boolean news) {
        List<JsonObject> s = slice(all, page, size);
        // pages is ceiling division: 25 items of 10 give 3, no items give 0.
        return o("records", news ? newsArr(s) : arr(s), "total", all.size(), "size", size, "current", page,
                "pages", (all.size() + size - 1) / size);
    }

    private static String now() {
        // Local time of the server, in the same text form as the seed's dates.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
