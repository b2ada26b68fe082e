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
    private static final String N = "1107/n/newsapi/", C = "1107/c/", U = "1107/u/";
    /** Items per static JSON page. */
    private static final int PAGE = 10;
    private static final long DAY = 24L * 3600 * 1000;
    /** JSON files that have an .index of their own answering their URL. */
    private static final String[] SINGLE_FILES = {"config/app", "channel/list", "version/android", "top_news/list",
            "news/detail/\\w+", "comment/(?:news|handshoot)/\\w+", "live/scene/detail/l_\\w+", "live/report/detail/r_\\w+",
            "theme/home/\\w+"};

    private final Store st;
    private final Map<String, Handler> routes = new HashMap<>();

    Api(StubServer srv) {
        st = srv.store;
        startPath();
        news();
        users();
        live();
        audio();
    }

    Handler route(String path) {
        Handler h = routes.get(path);
        return h == null && path.startsWith(N + "news-detail/equity/") ? this::equityDetail : h;
    }

    private void on(String path, Handler h) {
        routes.put(path, h);
    }

    private void on(String prefix, String[] paths, Handler h) {
        for (String p : paths) {
            routes.put(prefix + p, h);
        }
    }

    // ------------------------------------------------------------------ start path

    private void startPath() {
        on(C + "appapi/app/init", r -> {
            // The body's data is SM2-encrypted for the real backend; this stand-in does not read it.
            JsonObject dev = st.add("devices", o("deviceAccessId", st.randomId(), "appVersion", r.s("appVersion")));
            return o("deviceAccessId", str(dev, "deviceAccessId"),
                    "configFileUrl", "{base}/json/config/app.index",
                    "channelFileUrl", "{base}/json/channel/list.index",
                    "commonConfigFileUrl", "{base}/json/config/common.json",
                    "versionFileUrl", "{base}/json/version/android.index",
                    "manualVersionFileUrl", "{base}/json/version/manual.index",
                    "splashAdvertisingFileUrl", "{base}/json/ad/splash/list.index");
        });
        on(C + "appapi/v708/config/configs", r -> appConfig());
        on(C + "appapi/config/getui/save", keep("pushClients"));
        on(C + "appapi/voice/token", r -> o("token", st.randomId(), "expireTime", System.currentTimeMillis() + DAY));
        on(U + "userapi/user/token/refresh", r -> {
            long exp = System.currentTimeMillis() + 30 * DAY;
            return o("token", st.issueToken(str(needUser(r), "userId"), exp), "expireAt", exp);
        });
        on(N + "news/valid", r -> o("state", st.find("news", "id", r.s("id")) != null ? 1 : 0));
    }

    /** The app config as the config file carries it: JSON text (the real backend encrypts it). */
    private String appConfig() {
        JsonObject c = st.obj("appConfig");
        c.addProperty("httpPicFilePath", "{base}");
        return c.toString();
    }

    // ------------------------------------------------------------------ static JSON files

    Object staticFile(Req r) {
        String p = r.path.substring("json/".length());
        Object o = p.endsWith(".index") ? index(p.substring(0, p.length() - 6))
                : p.endsWith(".json") ? json(p.substring(0, p.length() - 5), r) : null;
        if (o == null) {
            throw new Fail("404", "no such file: /" + r.path);
        }
        return o;
    }

    private Object index(String stem) {
        Matcher m;
        if (stem.equals("home_news/list")) {
            return pageUrls("channel_news_list_page/" + importantId(), newsOf(importantId()).size());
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
        if ((m = match("theme/(?:subcolumn/news_list|page_home_index)/(\\w+)", stem)) != null) {
            return pageUrls(stem, st.where("news", "themeId", m.group(1)).size());
        }
        if ((m = match("live/report/list/l_(\\w+)/report_list", stem)) != null) {
            String b = "{base}/json/live/report/list/l_" + m.group(1) + "/";
            return o("ascUrl", b + "asc.json", "descUrl", b + "desc.json", "selectedUrl", b + "selected.json",
                    "multiAscUrl", b + "multi_asc.json", "multiDescUrl", b + "multi_desc.json");
        }
        if (stem.equals("ad/splash/list")) {
            boolean any = st.obj("splashAd").size() > 0;
            return any ? o("0", o("url", "{base}/json/ad/splash/0.json", "timestamp", String.valueOf(st.version))) : o();
        }
        if ((m = match("ad/column/column_ad(?:_index)?_(\\w+)", stem)) != null) {
            JsonElement ads = st.obj("channelAds").get(m.group(1));
            return ads != null ? ads : o();
        }
        String one = stem.startsWith("version/") ? "version/android" : stem;
        for (String known : SINGLE_FILES) {
            if (one.matches(known)) {
                return "{base}/json/" + one + ".json";
            }
        }
        return null;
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
            default:
        }
        if ((m = match("channel_news_list_page/(\\w+)/(\\d+)", p)) != null) {
            return newsMain(slice(newsOf(m.group(1)), Integer.parseInt(m.group(2)), PAGE), m.group(1));
        }
        if ((m = match("channel_news_list/(\\w+)", p)) != null) {
            return newsMain(newsOf(m.group(1)), m.group(1));
        }
        if ((m = match("news/detail/(\\w+)", p)) != null) {
            return detail(m.group(1), r).toString();
        }
        if ((m = match("comment/(?:news|handshoot)/(\\w+)", p)) != null) {
            return commentComplex(m.group(1), null, r);
        }
        if ((m = match("live/scene/detail/l_(\\w+)", p)) != null) {
            return liveMain(m.group(1), 1, Integer.MAX_VALUE, false, r);
        }
        if ((m = match("live/scene/state/(\\w+)", p)) != null) {
            JsonArray list = new JsonArray();
            for (JsonObject rep : st.where("reports", "newsid", m.group(1))) {
                list.add(o("reportId", num(rep, "id"), "liveType", num(rep, "livetype"),
                        "liveState", num(rep, "livestate"), "mediaUrl", str(rep, "mediaurl")));
            }
            return o("reportStateList", list, "version", st.version);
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
        if ((m = match("theme/(?:home|page_home_index)/(\\w+)(?:/(\\d+))?", p)) != null) {
            return subject(m.group(1), m.group(2) == null ? 1 : Integer.parseInt(m.group(2)), PAGE);
        }
        if ((m = match("theme/subcolumn/news_list/(\\w+)/(\\d+)", p)) != null) {
            return page(st.where("news", "themeId", m.group(1)), Integer.parseInt(m.group(2)), PAGE, true);
        }
        return null;
    }

    private static Matcher match(String regex, String s) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.matches() ? m : null;
    }

    private static List<String> pageUrls(String stem, int items) {
        List<String> urls = new ArrayList<>();
        for (int i = 1; i <= Math.max(1, (items + PAGE - 1) / PAGE); i++) {
            urls.add("{base}/json/" + stem + "/" + i + ".json");
        }
        return urls;
    }

    // ------------------------------------------------------------------ news, comments, collections, channels

    private void news() {
        on(N, new String[]{"news/getColumnNewsList", "news/channelIndexlist", "learn/indexList", "learn/subChannelNewsList",
                "local/localIndex", "industry/indexList", "mainColumn/indexList"},
                r -> newsMain(slice(newsOf(r.s("columnId", "columnid", "id")), r), r.s("columnId", "columnid")));
        on(C + "youthapi/column/columnnewslist", routes.get(N + "news/getColumnNewsList"));
        on(N + "news/indexlist", r -> newsMain(slice(newsOf(importantId()), r), importantId()));
        on(C + "youthapi/index", r -> newsMain(slice(newsOf(idOfType("4030")), r), idOfType("4030")));
        on(N + "recommend/recommendlist", r -> newsMain(slice(flagged("recommend"), r), null));
        on(N + "recommend/recommend", r -> newsArr(slice(flagged("recommend"), r)));
        on(N + "news/topScrollNewsList", r -> top());
        on(N, new String[]{"theme/index", "theme/fastThemes"}, r -> subject(r.s("id", "themeId"), 1, 100));
        on(N + "theme/newsList", r -> newsPage(st.where("news", "themeId", r.s("id", "themeId", "columnId")), r));
        on(N + "news/extend", r -> {
            JsonObject n = st.find("news", "id", r.s("id", "newsId", "docId"));
            return o("bannerStyle", num(n, "bannerStyle"), "posterAd", n == null ? null : n.get("posterAd"));
        });
        on(N + "ad/poster", r -> orEmpty(st.find("news", "id", r.s("id", "newsId", "docId")), "posterAd"));
        on(N, new String[]{"zone/list", "zone/tab/new/list", "zone/video/recommend/list", "zone/video/list",
                "zone/playlet/list", "zone/collection/list"}, r -> {
            String z = r.s("zoneId", "id");
            return newsPage(filter(newsOf(null), n -> str(n, "zoneId") != null && (z == null || z.equals(str(n, "zoneId")))), r);
        });
        on(N + "zone/film/list", r -> arr(st.c("films")));
        on(N + "zone/info", r -> orEmpty(st.find("zones", "id", r.s("id", "zoneId", "newsId")), null));
        on(U + "dataapi/zone/stats", r -> {
            String id = r.s("id", "zoneId");
            return o("id", id, "commentQty", commentsOf(id).size(), "supportQty", st.count("support|" + id),
                    "videoPlayQty", st.count("views|" + id), "collectQty", st.count("collects|" + id));
        });
        on(U + "dataapi/cmsNewsRate/listStatisticsByIds", r -> {
            Map<String, JsonObject> map = new LinkedHashMap<>();
            for (String id : ids(r, "docIds", "ids")) {
                JsonObject n = st.find("news", "id", id);
                map.put(id, o("docId", id, "browseCount", num(n, "clicks") + st.count("views|" + id),
                        "commentCount", String.valueOf(commentsOf(id).size()),
                        "supportCount", num(n, "supportcount") + st.count("support|" + id),
                        "videoPlayQty", st.count("views|" + id), "collectNum", String.valueOf(st.count("collects|" + id))));
            }
            return map;
        });
        on(U + "dataapi/comment/count", r -> {
            Map<String, Integer> map = new LinkedHashMap<>();
            ids(r, "docIds", "ids").forEach(id -> map.put(id, commentsOf(id).size()));
            return map;
        });
        on(U + "dataapi/cmsNewsRate/addShare", r -> st.bump("shares|" + r.s("docId", "docid"), 1));
        on(N, new String[]{"news-detail/detail", "news-detail/detail.js"}, this::readState);
        on(N + "news-detail/getNewsInfoForPush", r -> detail(r.s("id", "newsId", "docId", "docid"), r));
        on(N + "picture/pictureDetail", r -> {
            JsonObject n = need("news", r.s("id")), p = n.deepCopy();
            JsonArray photos = new JsonArray();
            for (JsonElement img : n.has("imglist") ? n.getAsJsonArray("imglist") : new JsonArray()) {
                photos.add(o("imageurl", img, "summary", str(n, "summary")));
            }
            boolean c = collected(r, str(n, "id"));
            p.add("photolist", photos);
            p.addProperty("comment", commentsOf(str(n, "id")).size());
            p.addProperty("hasCollection", c);
            p.addProperty("iscollect", c ? 1 : 0);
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
        on(U + "userdataapi/cmsCollection/upUserCollection", r -> unset(r, "collect", ids(r, "idList", "ids", "newsid")));
        on(U + "userdataapi/zone/collect", r -> {
            boolean on = r.i(1, "operateType") == 1;
            st.toggle(st.set(owner(r), "collectZone"), r.s("zoneId", "id"), on);
            return on;
        });
        on(U + "userdataapi/zone/collect/list", r -> page(inSet(st.c("zones"), owner(r), "collectZone"), r));
        on(U + "userdataapi/zone/collect/cancel/batch", r -> unset(r, "collectZone", ids(r, "zoneIds", "ids", "idList")));
        // comments
        on(U + "userdataapi/userComment/addComment", this::addComment);
        on(U + "userdataapi/userComment/addSupport", r -> support(r, "supportComment", r.s("commentId", "id")));
        on(N + "news-detail/newscomment", r -> commentComplex(r.s("docid", "docId"), r, r));
        on(U + "userdataapi/userComment/myUserComment", r -> page(reversed(st.where("comments", "userid", owner(r))), r));
        on(U + "userdataapi/userComment/addCommentInform", keep("complaints"));
        on(C + "liveapi/comment/listLiveComment", r -> arr(slice(commentList(r.s("docid", "docId"), r), r)));
        on(C + "liveapi/comment/commentreply", r -> arr(slice(withFloors(
                st.where("comments", "pcomid", r.s("pcomId", "pcomid", "commentId")), r), r)));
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
            ids(r, "columnIds").forEach(id -> st.toggle(st.set(owner(r), "columns"), id, on));
            return null;
        });
        on(C + "youthapi/column/orderColumns", r -> {
            st.remove("columnOrders", "owner", owner(r));
            st.add("columnOrders", o("owner", owner(r), "columnIds", r.s("columnIds")));
            return r.s("columnIds");
        });
        on(C + "youthapi/user/column/", new String[]{"userlattice", "subcolumns"}, r -> accounts(r, true));
        on(C + "youthapi/user/column/myuserlattice", r -> o("orderLatticeList", accounts(r, true), "taglist", arr(st.c("orderTags"))));
        on(C + "youthapi/column/recommendedColumns", r -> accounts(r, false));
        on(C + "kitapi/core/recommend-gov-column", r -> arr(filter(accountList(r), a -> num(a, "gov") == 1)));
        on(C + "youthapi/suggest/attention", r -> o("allowYouthRecommendColumn", 1, "youthRecommendColumnPosition", 3,
                "columns", accounts(r, false)));
        on(C + "youthapi/column/", new String[]{"latticelist", "channelColumns"}, this::lattices);
        on(C + "youthapi/more/attention", r -> page(accountList(r), r));
        on(C + "youthapi/subscribe/index", r -> newsMain(slice(subscribedNews(r), r), null));
        on(C + "youthapi/mine/attention", r -> newsPage(subscribedNews(r), r));
        on(C + "youthapi/user/column/pushButton", keep("pushToggles"));
        on(C + "youthapi/column/sub", r -> arr(st.where("channels", "parentId", r.s("columnId", "id", "parentId"))));
        on(C + "youthapi/column/provincenav", r -> arr(st.where("channels", "columnType", "4004")));
        on(C + "youthapi/column/queryVideoColumn", r -> orEmpty(st.find("channels", "columnType", "4017"), null));
        on(C + "youthapi/column/local/weather", r -> st.obj("weather"));
        // search
        on(C + "searchapi/search/list", r -> {
            String k = r.s("keyword", "keyWord", "word");
            List<JsonObject> hits = filter(newsOf(null), n -> k != null && (String.valueOf(str(n, "topic")).contains(k)
                    || String.valueOf(str(n, "summary")).contains(k)));
            return o("categories", new JsonArray(), "resultList", newsArr(slice(hits, r)),
                    "hasMore", pageNum(r) * pageSize(r) < hits.size() ? 1 : 0);
        });
        on(C + "searchapi/search/suggest-words", r -> {
            String k = r.s("keyword", "keyWord", "word");
            JsonArray out = new JsonArray();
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
            checkCode(phone, r.s("verifyCode", "code"));
            JsonObject u = st.find("users", "account", phone);
            if (u == null) {
                u = st.add("users", o("userId", nextUserId(), "account", phone, "usernick", "用户" + phone.substring(Math.max(0,
                        phone.length() - 4)), "headimage", "", "usertype", 0, "isRegister", 1, "countryCode", r.s("countryCode")));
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
        on(ua + "checklogin", r -> o("userId", str(needUser(r), "userId"), "login", true));
        on(ua + "quitlogin", r -> {
            st.tokens.remove(String.valueOf(token(r)));
            return o("login", false);
        });
        on(U + "userapi/v708/user/", new String[]{"logout", "quickLogout"}, r -> {
            JsonObject u = needUser(r);
            if (r.s("pwd") != null && str(u, "pwd") != null && !str(u, "pwd").equals(r.s("pwd"))) {
                throw new Fail("1", "wrong password");
            }
            String id = str(u, "userId");
            st.remove("users", "userId", id);
            st.tokens.values().removeIf(id::equals);
            return o("userStatus", 3);
        });
        on(ua + "upPassword", r -> {
            JsonObject u = needUser(r);
            String old = r.s("oldPwd", "oldPassword");
            if (str(u, "pwd") != null && old != null && !str(u, "pwd").equals(old)) {
                throw new Fail("1", "wrong password");
            }
            return set(u, "pwd", r.s("newPwd", "pwd", "password"));
        });
        on(ua + "changePhone", r -> {
            JsonObject u = needUser(r);
            checkCode(r.s("newPhone", "phone"), r.s("verifyCode", "code"));
            return set(u, "account", r.s("newPhone", "phone"));
        });
        on(ua + "bindingPhone", r -> {
            JsonObject u = needUser(r);
            checkCode(r.s("phone"), r.s("verifyCode"));
            set(u, "account", r.s("phone"));
            u.addProperty("alreadyBind", true);
            return userOut(u, token(r));
        });
        on(ua + "getinternationalcode", r -> arr(st.c("countries")));
        // third-party and one-key sign-in, third-party auth: vendor services this stand-in refuses
        on(ua, new String[]{"thirdparty/authorize", "thirdparty/authorizeverify", "thirdparty/userinfo", "regthird"}, r -> {
            throw new Fail("1", "third-party sign-in is not available");
        });
        on(U + "userapi/", new String[]{"open/auth", "onepass/validate"}, routes.get(ua + "regthird"));
        on(C + "handshootapi/upload/sts/authorize", r -> {
            throw new Fail("1", "file upload storage is not available");
        });
        on(ud + "userUserInfo/getUserHomeInfo", r -> homeInfo(need("users", "userId", r.s("reporterUserId", "userId")), r));
        on(ud + "userUserInfo/upData", r -> {
            JsonObject u = needUser(r);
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
            return o("askMeNum", st.where("asks", "answeruid", id).size(),
                    "myAskReplyNum", filter(st.where("asks", "askuid", id), a -> num(a, "hasreply") == 1).size(),
                    "uiHeadImage", str(u, "headimage"), "uiName", str(u, "usernick"), "userSex", str(u, "usersex"));
        });
        on(ud + "userUserInfo/userHomeNews", r -> newsPage(st.where("news", "userid", r.s("reportUserId", "userId")), r));
        on(ud + "userUserInfo/getUserBehavior", r -> {
            String w = owner(r);
            return o("supportNewsIds", toArray(st.set(w, "supportNews")), "orderLiveIds", toArray(st.set(w, "orderLive")),
                    "followColumnIds", toArray(st.set(w, "columns")), "collectZoneIds", toArray(st.set(w, "collectZone")),
                    "supportCommentIds", toArray(st.set(w, "supportComment")));
        });
        on(ud, new String[]{"userUserInfo/popularityReporter", "user/reporter-week-popularity"}, r -> {
            List<JsonObject> list = new ArrayList<>();
            filter(st.c("users"), u -> num(u, "usertype") == 1).forEach(u -> list.add(homeInfo(u, r)));
            list.sort((a, b) -> Long.compare(num(b, "popularity"), num(a, "popularity")));
            return page(list, r);
        });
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
            st.add("pushConfigs", o("owner", key, "value", r.i(1, "value", "status", "isOpen", "state")));
            return true;
        });
        // points
        on(ia + "user/getIntegralWork", r -> arr(st.c("integralWorks")));
        on(ia + "user/getIntegralRange", r -> arr(st.c("gradeRules")));
        on(ia + "user/add-integral", r -> {
            JsonObject u = needUser(r);
            long add = num(st.find("integralWorks", "type", r.s("type", "action")), "score");
            st.bump("points|" + str(u, "userId"), add);
            return o("score", add, "total", points(u));
        });
        on(ia + "user/getUserIntegral", r -> {
            JsonObject u = needUser(r);
            long pts = points(u);
            String grade = null;
            for (JsonObject rule : st.c("gradeRules")) {
                grade = pts >= num(rule, "range") ? str(rule, "rangeName") : grade;
            }
            return o("userId", str(u, "userId"), "integral", pts, "score", pts, "grade", grade);
        });
    }

    // ------------------------------------------------------------------ live

    private void live() {
        String la = C + "liveapi/live/", ud = U + "userdataapi/";
        on(la, new String[]{"scenedetail", "reportlist"},
                r -> liveMain(r.s("newsId", "id"), pageNum(r), pageSize(r), r.i(0, "sorttype") == 1, r));
        on(la + "multiReportlist", r -> arr(slice(reportsOf(r.s("newsId", "id"), r.i(0, "sorttype") == 1), r)));
        on(la + "reportdetail", r -> reportDetail(r.s("id", "reportId", "docid"), r));
        on(la + "getreportinfo", r -> need("reports", r.s("id", "reportId")));
        on(la + "addreport", r -> addReport(r, needUser(r), r.s("docid", "newsId")));
        on(C + "liveapi/live/scenelist", r -> {
            String tag = r.s("tagId");
            return newsArr(slice(filter(st.c("lives"), l -> tag == null || "0".equals(tag) || tag.equals(str(l, "tagId"))), r));
        });
        on(la + "sceneTaglist", r -> arr(st.c("liveTags")));
        on(la + "previewScenelist", r -> {
            Set<String> mine = st.set(owner(r), "orderLive");
            JsonArray list = new JsonArray();
            for (JsonObject l : filter(st.c("lives"), x -> num(x, "scenestate") == 0)) {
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
            st.toggle(s, id, r.i(s.contains(id) ? 0 : 1, "opType", "operateType", "type") == 1);
            return s.contains(id);
        });
        on(ud + "cmsLive/addLiveSupport", r -> st.bump("support|" + r.s("docId"), Math.max(1, r.i(1, "supportCount"))) > 0);
    }

    // ------------------------------------------------------------------ audio

    private void audio() {
        String fm = C + "knowledgeapi/fm/", ka = C + "knowledgeapi/";
        on(fm + "index", r -> o("carouselList", arr(flaggedIn("audios", "carousel")), "channelList", arr(st.c("audioChannels")),
                "aiCarousel", arr(st.c("aiCarousel"))));
        on(fm, new String[]{"index/more", "page"}, r -> page(st.where("audios", "channelId", r.s("id", "channelId")), r));
        on(fm + "audio/page", r -> {
            List<JsonObject> list = st.where("audios", "specialID", r.s("id"));
            return page(r.i(0, "sort") == 1 ? reversed(list) : list, r);
        });
        on(fm + "detail", r -> audioDetail(need("audios", r.s("id")), r));
        on(fm + "details", r -> {
            JsonArray out = new JsonArray();
            ids(r, "ids").stream().map(id -> st.find("audios", "id", id)).filter(a -> a != null).forEach(a -> out.add(audioDetail(a, r)));
            return out;
        });
        on(fm + "channel/list", r -> arr(st.c("audioChannels")));
        on(ka + "zone/audio/list", r -> arr(st.c("aiCarousel")));
        on(ka + "zone/audio/news/list", r -> arr(flaggedIn("audios", "ai")));
        on(U + "userdataapi/userOrderInfo/audioAttention", r -> arr(inSet(st.c("audioChannels"), owner(r), "columns")));
    }

    // ------------------------------------------------------------------ helpers: users

    private String token(Req r) {
        String t = r.header("token") != null ? r.header("token") : r.header("authorization");
        t = t != null && t.startsWith("Bearer ") ? t.substring(7) : t;
        return t == null || t.isEmpty() ? r.s("token") : t;
    }

    private JsonObject user(Req r) {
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
        return u != null ? str(u, "userId") : dev != null ? "d:" + dev : "0";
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
        return st.c("users").stream().mapToLong(u -> num(u, "userId")).max().orElse(0) + 1;
    }

    private JsonObject homeInfo(JsonObject u, Req r) {
        String id = str(u, "userId");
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
        JsonObject c = "supportComment".equals(set) ? st.find("comments", "id", id) : null;
        if (c != null) {
            c.addProperty("good", num(c, "good") + 1);
        }
        return true;
    }

    private int unset(Req r, String set, List<String> ids) {
        ids.forEach(id -> st.toggle(st.set(owner(r), set), id, false));
        return ids.size();
    }

    // ------------------------------------------------------------------ helpers: news

    private String importantId() {
        String id = idOfType("4001");
        return id != null || st.c("channels").isEmpty() ? id : str(st.c("channels").get(0), "id");
    }

    private String idOfType(String columnType) {
        return str(st.find("channels", "columnType", columnType), "id");
    }

    private List<JsonObject> newsOf(String columnId) {
        return columnId == null ? st.c("news") : st.where("news", "columnid", columnId);
    }

    private List<JsonObject> flagged(String flag) {
        return flaggedIn("news", flag);
    }

    private List<JsonObject> flaggedIn(String coll, String flag) {
        return filter(st.c(coll), x -> num(x, flag) == 1);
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
        list.forEach(n -> a.add(newsOut(n)));
        return a;
    }

    private JsonObject newsMain(List<JsonObject> items, String channelId) {
        return o("data", newsArr(items), "channelId", channelId);
    }

    private JsonObject top() {
        return o("topNews", newsArr(flagged("top")), "scrollNews", newsArr(flagged("scroll")));
    }

    private JsonObject subject(String id, int page, int size) {
        JsonObject o = orEmpty(st.find("subjects", "id", id), null).getAsJsonObject();
        List<JsonObject> all = st.where("news", "themeId", id);
        o.add("dataNews", newsArr(slice(all, page, size)));
        o.addProperty("hasmore", page * size < all.size() ? 1 : 0);
        o.addProperty("commentCount", String.valueOf(commentsOf(id).size()));
        return o;
    }

    private List<JsonObject> subscribedNews(Req r) {
        Set<String> cols = st.set(owner(r), "columns");
        return filter(st.c("news"), n -> cols.contains(str(n, "columnid")) || cols.contains(str(n, "accountId")));
    }

    private boolean collected(Req r, String id) {
        return st.set(owner(r), "collect").contains(id);
    }

    /** The article as the detail template reads it (a JSON text in data when served as a file). */
    private JsonObject detail(String id, Req r) {
        JsonObject n = need("news", id), d = newsOut(n);
        st.bump("views|" + id, 1);
        d.addProperty("docid", id);
        d.addProperty("releaseDate", str(n, "releasedate"));
        d.addProperty("commentCount", commentsOf(id).size());
        d.addProperty("supportcount", num(n, "supportcount") + st.count("support|" + id));
        d.addProperty("clicks", String.valueOf(num(n, "clicks") + st.count("views|" + id)));
        d.addProperty("iscollection", collected(r, id) ? 1 : 0);
        d.add("relatenews", newsArr(slice(filter(newsOf(str(n, "columnid")), x -> !id.equals(str(x, "id"))), 1, 3)));
        return d;
    }

    /** Read state of one article (views, comments, collected) as JSON text. */
    private Object readState(Req r) {
        String id = r.s("docid", "docId", "id");
        JsonObject n = need("news", id);
        long pv = num(n, "clicks") + st.count("views|" + id);
        int cv = commentsOf(id).size();
        return o("docid", num(n, "id"), "pv", pv, "pvs", pv, "cv", cv, "cvs", cv,
                "storestate", collected(r, id) ? 1 : 0, "timestamp", st.version).toString();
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
        List<JsonObject> hot = filter(all, c -> num(c, "isHot") == 1 || num(c, "good") >= 10);
        hot.sort((a, b) -> Long.compare(num(b, "good"), num(a, "good")));
        return o("fullCommentModels", arr(paging == null ? all : slice(all, paging)), "hotCommentModels", arr(hot));
    }

    private Object addComment(Req r) {
        JsonObject u = user(r);
        String content = r.s("content", "comment", "commentContent");
        String docid = r.s("docId", "docid", "recordId", "liveId", "newsId");
        if (content == null || content.trim().isEmpty() || docid == null) {
            throw new Fail("1", "empty comment");
        }
        String pcom = r.s("pcomId", "pcomid", "pcommentId");
        pcom = "0".equals(pcom) ? null : pcom;
        JsonObject doc = st.find("news", "id", docid) != null ? st.find("news", "id", docid) : st.find("lives", "id", docid);
        return st.add("comments", o("docid", docid, "doctype", r.i(0, "docType", "doctype"), "comment", content,
                "commentdate", now(), "userid", owner(r), "nickname", u == null ? "游客" : str(u, "usernick"),
                "photourl", u == null ? "" : str(u, "headimage"), "good", 0, "states", 1, "pcomid", pcom,
                "pcomname", str(st.find("comments", "id", pcom), "nickname"), "doctopic", str(doc, "topic")));
    }

    private List<JsonObject> reportsOf(String liveId, boolean asc) {
        List<JsonObject> l = st.where("reports", "newsid", liveId);
        return asc ? l : reversed(l);
    }

    private JsonObject liveMain(String id, int page, int size, boolean asc, Req r) {
        JsonObject l = need("lives", id), m = newsOut(l);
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
        JsonObject d = need("reports", id).deepCopy();
        List<JsonObject> asks = filter(st.where("asks", "docid", id), a -> num(a, "hasreply") == 1);
        d.add("commentlist", arr(commentList(id, r)));
        d.addProperty("commentnum", commentsOf(id).size());
        d.add("asklist", arr(asks));
        d.addProperty("asknum", asks.size());
        return d;
    }

    private JsonObject addReport(Req r, JsonObject u, String liveId) {
        need("lives", liveId);
        JsonArray imgs = new JsonArray();
        for (String s : String.valueOf(r.s("imglist")).split(",")) {
            if (r.s("imglist") != null && !s.trim().isEmpty()) {
                imgs.add(o("imgurl", s.trim()));
            }
        }
        return st.add("reports", o("newsid", liveId, "content", r.s("content"), "livetype", r.i(0, "livetype"),
                "livemode", r.i(0, "livemode"), "mediaurl", r.s("mediaurl"), "medialength", r.i(0, "medialength"),
                "nsaddress", r.s("nsaddress"), "imglist", imgs, "userid", str(u, "userId"), "nickname", str(u, "usernick"),
                "reporticon", str(u, "headimage"), "releasedate", now(), "releaseTimestamp", System.currentTimeMillis(),
                "verifystate", "1"));
    }

    private JsonObject audioDetail(JsonObject a, Req r) {
        JsonObject d = a.deepCopy();
        String id = str(a, "id");
        d.addProperty("collected", collected(r, id) ? "1" : "0");
        d.addProperty("commentCount", commentsOf(id).size());
        d.addProperty("clickCount", num(a, "clicks") + st.bump("views|" + id, 1));
        return d;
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
        int on = st.set(owner(r), "columns").contains(str(o, "columnId")) ? 1 : 0;
        for (Map.Entry<String, JsonElement> e : o("id", str(o, "columnId"), "subscribedBefore", on, "hasorder", on,
                "examine", on, "unselectThumb", str(o, "img"), "subscribedCount", num(a, "subscribedCount") + on).entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    private JsonArray accounts(Req r, boolean onlySubscribed) {
        return arr(filter(accountList(r), a -> !onlySubscribed || num(a, "hasorder") == 1));
    }

    private Object lattices(Req r) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject a : accountList(r)) {
            String g = String.valueOf(str(a, "group"));
            groups.computeIfAbsent(g, k -> o("id", k, "name", k, "items", new JsonArray())).getAsJsonArray("items").add(a);
        }
        return arr(new ArrayList<>(groups.values()));
    }

    // ------------------------------------------------------------------ helpers: generic

    /** Keeps the posted body in a collection (with owner and time); answers the kept record's id. */
    private Handler keep(String coll) {
        return r -> {
            JsonObject p = r.body.deepCopy();
            p.remove("id");
            p.addProperty("owner", owner(r));
            p.addProperty("createTime", now());
            return str(st.add(coll, p), "id");
        };
    }

    /** Sets a field on a stored record and answers the value. */
    private String set(JsonObject into, String field, String value) {
        into.addProperty(field, value);
        st.touch();
        return value;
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

    /** The record (or one field of it) when present, else an empty object. */
    private static JsonElement orEmpty(JsonObject o, String field) {
        JsonElement e = o == null ? null : field == null ? o.deepCopy() : o.get(field);
        return e == null || e.isJsonNull() ? new JsonObject() : e;
    }

    /** A JSON object from name/value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            j.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(v.toString()));
        }
        return j;
    }

    private static List<String> ids(Req r, String... names) {
        List<String> out = new ArrayList<>();
        for (String n : names) {
            JsonElement e = r.body.get(n);
            if (e != null && e.isJsonArray()) {
                e.getAsJsonArray().forEach(x -> out.add(x.getAsString()));
                return out;
            }
            if (r.s(n) != null) {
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

    private static <T> List<T> reversed(List<T> list) {
        List<T> out = new ArrayList<>(list);
        Collections.reverse(out);
        return out;
    }

    /** The records whose id (or columnId) is in the owner's set, most recently added first. */
    private List<JsonObject> inSet(List<JsonObject> list, String owner, String set) {
        List<JsonObject> out = new ArrayList<>();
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

    private static JsonArray toArray(Iterable<String> values) {
        JsonArray a = new JsonArray();
        values.forEach(a::add);
        return a;
    }

    private static int pageNum(Req r) {
        return Math.max(1, r.i(1, "pageNum", "pn", "page", "current", "pageNo"));
    }

    private static int pageSize(Req r) {
        int s = r.i(10, "pageSize", "size");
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

    /** The paged list shape (BaseListResponse): records, total, size, current, pages. */
    private JsonObject page(List<JsonObject> all, int page, int size, boolean news) {
        List<JsonObject> s = slice(all, page, size);
        return o("records", news ? newsArr(s) : arr(s), "total", all.size(), "size", size, "current", page,
                "pages", (all.size() + size - 1) / size);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
